/*
 * Holds the secondary-backup schedule settings: separate switches for data and log backup, the log
 * backup period, expired-data cleanup, and days of data to keep. Lombok supplies the accessors,
 * builder and constructors, and bean validation rejects a null in the three @NotNull fields.
 */
package com.veldevel.ocp.backup.model.dto;

import com.veldevel.ocp.backup.enums.LogSecondaryBackupPeriod;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;

import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ObSecondaryBackupScheduleConfig {

    @Valid
    @NotNull
    @Schema(description = "数据二次备份开关")
    private Boolean dataBackupScheduleEnabled;

    @Valid
    @NotNull
    @Schema(description = "日志二次备份开关")
    private Boolean logBackupScheduleEnabled;

    @Valid
    @NotNull
    @Schema(description = "日志二次备份的调度周期")
    private LogSecondaryBackupPeriod logSecondaryBackupPeriod;

    /**
     * Primitive, so it defaults to false and needs no null check.
     */
    @Schema(description = "过期数据清理开关")
    private boolean cleanEnabled;

    @Schema(description = "二次备份数据保留天数，如7天，则保留最少最近7天的备份数据")
    private Long backupDataRetentionDays;


    /**
     * Overloads rather than overrides the Lombok equals(Object), so it is chosen only when the
     * argument's static type is this class. It reads the argument's getters, so a null argument
     * throws, and a null retention count matches only another null.
     */
    public boolean equals(ObSecondaryBackupScheduleConfig scheduleConfig) {
        return (dataBackupScheduleEnabled == scheduleConfig.getDataBackupScheduleEnabled())
                && (logBackupScheduleEnabled == scheduleConfig.getLogBackupScheduleEnabled())
                && (logSecondaryBackupPeriod == scheduleConfig.getLogSecondaryBackupPeriod())
                && (Objects.equals(backupDataRetentionDays, scheduleConfig.getBackupDataRetentionDays()))
                && (cleanEnabled == scheduleConfig.isCleanEnabled());
    }

    public boolean isLogSecondaryBackupOnceOneDay() {
        return logSecondaryBackupPeriod == LogSecondaryBackupPeriod.ONCE_A_DAY;
    }
}
