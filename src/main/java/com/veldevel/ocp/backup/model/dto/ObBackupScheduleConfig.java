/*
 * Holds a backup schedule: how often and at what time data backups run, which data backup mode
 * each scheduled day uses, whether log backup starts with them, and whether and when expired
 * backup data is cleaned. Full equality covers every field. Three narrower checks let a caller
 * compare the backup timing, the cleaning timing or the cleaning switch of two configurations on
 * their own. Each of these checks reads fields of its argument, so the argument must not be null.
 */
package com.veldevel.ocp.backup.model.dto;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.veldevel.backup.core.enums.DataBackupMode;
import com.veldevel.ocp.backup.enums.BackupScheduleMode;
import com.veldevel.ocp.common.json.JacksonFactory;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.constraints.NotEmpty;
import jakarta.validation.constraints.NotNull;

import java.time.OffsetTime;
import java.util.Map;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@Schema(description = "备份调度配置")
public class ObBackupScheduleConfig {

    /**
     * 备份调度周期
     */
    @NotNull
    @Schema(description = "备份调度周期")
    private BackupScheduleMode backupScheduleMode;

    /**
     * 是否开启备份任务调度的开关 默认为true
     */
    @Schema(description = "备份开关")
    @Builder.Default
    private boolean backupScheduleEnabled = true;

    /**
     * 调度的时间
     */
    @NotNull
    @Schema(description = "备份调度时间")
    @JsonSerialize(using = JacksonFactory.OffsetTimeSerializer.class)
    private OffsetTime backupScheduleTime;

    /**
     * 本周(月)调度的日期与其数据备份模式的映射
     */
    @NotEmpty
    @Schema(description = "调度日与其数据备份方式")
    private Map<String, DataBackupMode> dayAndDataBackupModelMap;

    /**
     * 本周(月)调度是否开启日志备份
     */
    @NotNull
    @Schema(description = "是否同时启动日志备份")
    private boolean startLogBackup;

    /**
     * 是否开启自动备份数据自动清理
     */
    @Schema(description = "过期数据清理开关")
    private boolean cleanEnabled;

    /**
     * 备份数据保留时间
     */
    @Schema(description = "备份数据保留天数，如7天，则保留最少最近7天的备份数据")
    private Long backupDataRetentionDays;

    /**
     * 备份数据清理的调度时间
     */
    @Schema(description = "过期数据清理的调度时间")
    @JsonSerialize(using = JacksonFactory.OffsetTimeSerializer.class)
    private OffsetTime cleanScheduleTime;

    /**
     * Booleans and the enum are compared with ==. Nullable objects use Objects.equals, so two
     * nulls count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ObBackupScheduleConfig that = (ObBackupScheduleConfig) o;

        return this.backupScheduleEnabled == that.backupScheduleEnabled &&
                this.startLogBackup == that.startLogBackup &&
                this.cleanEnabled == that.cleanEnabled &&
                this.backupScheduleMode == that.backupScheduleMode &&
                Objects.equals(this.backupScheduleTime, that.backupScheduleTime) &&
                Objects.equals(this.dayAndDataBackupModelMap, that.dayAndDataBackupModelMap) &&
                Objects.equals(this.backupDataRetentionDays, that.backupDataRetentionDays) &&
                Objects.equals(this.cleanScheduleTime, that.cleanScheduleTime);
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, so equal configs always get equal
        // hash codes.
        return Objects.hash(backupScheduleEnabled, startLogBackup, cleanEnabled, backupScheduleMode, backupScheduleTime,
                dayAndDataBackupModelMap, backupDataRetentionDays, cleanScheduleTime);
    }

    /**
     * Compares only what decides when and how backups run. The enabled switch and all cleaning
     * settings are ignored, so two configs that differ only in backupScheduleEnabled still return
     * true.
     */
    public boolean equalsBackupScheduleContent(ObBackupScheduleConfig obBackupScheduleConfig) {
        return this.backupScheduleMode == obBackupScheduleConfig.backupScheduleMode &&
                Objects.equals(this.startLogBackup, obBackupScheduleConfig.startLogBackup) &&
                Objects.equals(this.backupScheduleTime, obBackupScheduleConfig.backupScheduleTime) &&
                Objects.equals(this.dayAndDataBackupModelMap, obBackupScheduleConfig.dayAndDataBackupModelMap);
    }

    /**
     * Checks retention days and clean time only. A config that just flips cleanEnabled still
     * matches here, because that change is caught by isCleanEnabledChanged.
     */
    public boolean equalsCleanScheduleContent(ObBackupScheduleConfig obBackupScheduleConfig) {
        return Objects.equals(this.backupDataRetentionDays, obBackupScheduleConfig.backupDataRetentionDays) &&
                Objects.equals(this.cleanScheduleTime, obBackupScheduleConfig.cleanScheduleTime);
    }

    /**
     * True when the two clean switches differ, for example false here and true in the argument.
     */
    public boolean isCleanEnabledChanged(ObBackupScheduleConfig obBackupScheduleConfig) {
        return this.cleanEnabled != obBackupScheduleConfig.isCleanEnabled();
    }
}
