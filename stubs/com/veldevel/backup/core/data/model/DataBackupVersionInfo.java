/*
 * Stand-in for the backup core module's parsed data backup version.
 */
package com.veldevel.backup.core.data.model;

import com.veldevel.backup.core.enums.BackupMode;
import com.veldevel.backup.core.enums.DataBackupMode;

import java.time.Instant;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class DataBackupVersionInfo {

    private BackupMode backupMode;
    private boolean clusterBackup;
    private DataBackupMode dataBackupMode;
    private long currentDataVersion;
    private Long fullBackupSetId;
    private Instant freezeTimeInstant;
    private Instant recoverableScnInstant;
}
