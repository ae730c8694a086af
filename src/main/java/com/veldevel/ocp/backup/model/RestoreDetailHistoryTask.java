/*
 * Class with no members, so each instance is distinguished only by identity.
 */
package com.veldevel.ocp.backup.model;

public class RestoreDetailHistoryTask {
}
