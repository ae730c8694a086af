/*
 * Holds the backup alarm and timeout thresholds sent by the API. It can write them onto a strategy
 * entity and tell whether they differ from an earlier snapshot.
 */
package com.veldevel.ocp.backup.model.dto;

import com.veldevel.ocp.backup.entity.OcpBackupStrategyEntity;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

import org.apache.commons.lang3.ObjectUtils;

@Builder
@AllArgsConstructor
@NoArgsConstructor
@Data
@ToString
@Schema(description = "备份相关的阈值设置")
public class ObBackupThresholdConfig {

    @NotNull
    @Schema(description = "数据备份调度超时时间，单位:分钟")
    private Long dataBackupTimeoutMinutes;

    @NotNull
    @Schema(description = "无成功数据备份告警触发的最大天数")
    private Long noSuccessfulDataBackupAlarmDays;

    @Schema(description = "liboblog的保留天数")
    private Long libObLogExpireDays;

    @NotNull
    @Schema(description = "日志备份延迟告警阈值，单位:秒")
    private Long logBackupDelaySeconds;

    /**
     * Writes into the entity passed in and returns that same instance. Two field names differ:
     * dataBackupTimeoutMinutes goes to scheduleTimeoutMinutes, and libObLogExpireDays goes to
     * libObLogRetentionDays.
     */
    public OcpBackupStrategyEntity convertToOcpBackupStrategyDo(OcpBackupStrategyEntity ocpBackupStrategyEntity) {
        ocpBackupStrategyEntity.setScheduleTimeoutMinutes(this.dataBackupTimeoutMinutes);
        ocpBackupStrategyEntity.setNoSuccessfulDataBackupAlarmDays(this.noSuccessfulDataBackupAlarmDays);
        ocpBackupStrategyEntity.setLibObLogRetentionDays(this.libObLogExpireDays);
        ocpBackupStrategyEntity.setLogBackupDelaySeconds(this.logBackupDelaySeconds);
        return ocpBackupStrategyEntity;
    }

    public boolean changedCompareWith(ObBackupThresholdConfig snapshot) {
        return this.dataBackupTimeoutMinutes.compareTo(snapshot.getDataBackupTimeoutMinutes()) != 0
                || this.noSuccessfulDataBackupAlarmDays.compareTo(snapshot.getNoSuccessfulDataBackupAlarmDays()) != 0
                || ObjectUtils.compare(this.libObLogExpireDays, snapshot.getLibObLogExpireDays()) != 0
                || this.logBackupDelaySeconds.compareTo(snapshot.getLogBackupDelaySeconds()) != 0;
    }
}
