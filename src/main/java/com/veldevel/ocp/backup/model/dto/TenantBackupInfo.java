/*
 * Carries one tenant's backup summary: its identifiers, backup dimension, strategy and schedule
 * status, data backup times, and log backup status, checkpoint and delay.
 */
package com.veldevel.ocp.backup.model.dto;

import com.veldevel.backup.core.enums.LogBackupTaskStatus;
import com.veldevel.ocp.backup.enums.BackupDimension;
import com.veldevel.ocp.backup.enums.BackupScheduleStatus;
import com.veldevel.ocp.backup.enums.ObBackupStrategyStatus;

import java.time.OffsetDateTime;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.FieldDefaults;

@FieldDefaults(level = AccessLevel.PRIVATE)
@Data
public class TenantBackupInfo {
    @Getter
    @Setter
    Long tenantId;

    @Getter
    @Setter
    Long obTenantId;

    @Getter
    @Setter
    String tenantName;

    @Getter
    @Setter
    BackupDimension backupDimension;

    @Getter
    @Setter
    ObBackupStrategyStatus backupStatus;

    @Getter
    @Setter
    BackupScheduleStatus backupScheduleStatus;

    @Getter
    @Setter
    OffsetDateTime lastDataBackupTime;

    @Getter
    @Setter
    OffsetDateTime nextDataBackupTime;

    @Getter
    @Setter
    LogBackupTaskStatus logBackupTaskStatus;

    @Getter
    @Setter
    OffsetDateTime latestLogBackupCheckpoint;

    /**
     * Every field is a boxed or object type, so any value not set stays null.
     */
    @Getter
    @Setter
    Long logBackupDelaySeconds;
}
