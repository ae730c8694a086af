/*
 * Stand-in for the backup core module's backup mode.
 */
package com.veldevel.backup.core.enums;

public enum BackupMode {
    LOGICAL_BACKUP,
    PHYSICAL_BACKUP
}
