/*
 * Backup file modes LOGICAL, PHYSICAL and MIXED, with no extra data or behavior.
 */
package com.veldevel.ocp.backup.enums;

public enum BackupFileMode {
    LOGICAL,
    PHYSICAL,
    MIXED
}
