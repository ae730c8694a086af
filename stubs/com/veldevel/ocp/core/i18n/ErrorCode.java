/*
 * Stand-in for the platform core's error code type.
 */
package com.veldevel.ocp.core.i18n;

public interface ErrorCode {
}
