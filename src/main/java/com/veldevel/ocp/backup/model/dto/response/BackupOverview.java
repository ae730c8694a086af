/*
 * Response object holding summary counts for the backup and restore overview; Lombok generates
 * accessors, equality methods and a builder, and any Long field the builder does not set stays
 * null.
 */
package com.veldevel.ocp.backup.model.dto.response;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.Builder;
import lombok.Data;

/**
 * 备份恢复全局视图的核心指标
 */
@Schema(description = "备份恢复全局视图的核心指标")
@Data
@Builder
public class BackupOverview {

    @Schema(description = "已创建备份策略的集群数")
    private Long hasBackupStrategyClusterNum;

    @Schema(description = "集群总数")
    private Long totalClusterNum;

    /**
     * Stored as a whole Long, so any fractional part of the rate cannot be represented.
     */
    @Schema(description = "本周数据备份成功率")
    private Long successfulPercentageOfThisWeekDataBackup;

    @Schema(description = "日志备份存在延迟的对象数")
    private Long logBackupObjectNum;

    @Schema(description = "本周恢复抽检成功任务数")
    private Long successfulSamplingInspectNum;

    @Schema(description = "本周恢复抽检总任务数")
    private Long totalSamplingInspectNum;
}
