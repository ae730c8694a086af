/*
 * Stand-in for the platform common module's string utility: commons-lang3's StringUtils.
 */
package com.veldevel.ocp.common.util;

public class StringUtils extends org.apache.commons.lang3.StringUtils {
}
