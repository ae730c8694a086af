/*
 * Section item kinds with two predicates: both data backup kinds count as data, LOG_BACKUP counts
 * as log, and RECOVERABLE counts as neither.
 */
package com.veldevel.ocp.backup.enums;

public enum ObRecoverableSectionItemType {
    FULL_DATA_BACKUP,
    INCREMENTAL_DATA_BACKUP,
    LOG_BACKUP,
    RECOVERABLE;

    public boolean isDataBackup() {
        return this == FULL_DATA_BACKUP || this == INCREMENTAL_DATA_BACKUP;
    }

    public boolean isLogBackup() {
        return this == LOG_BACKUP;
    }
}
