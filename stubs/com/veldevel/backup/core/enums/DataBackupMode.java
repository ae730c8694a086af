/*
 * Stand-in for the backup core module's data backup mode.
 */
package com.veldevel.backup.core.enums;

public enum DataBackupMode {
    FULL_BACKUP,
    INCREMENTAL_BACKUP
}
