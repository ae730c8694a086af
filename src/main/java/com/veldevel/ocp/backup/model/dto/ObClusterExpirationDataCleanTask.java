/*
 * Lombok data holder for one expiration data clean task: the OB cluster and tenant it ran on, its
 * start and end times, the deleted files or directories, its state, and the backup mode and
 * dimension it applies to. The annotations generate the getters, setters, builder and both
 * constructors.
 */
package com.veldevel.ocp.backup.model.dto;

import com.veldevel.backup.core.enums.BackupMode;
import com.veldevel.ocp.backup.enums.BackupDimension;
import com.veldevel.ocp.core.task.common.State;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.OffsetDateTime;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
@Schema(description = "过期数据清理任务")
public class ObClusterExpirationDataCleanTask {

    private Long id;

    @Schema(description = "OB 集群ID")
    private Long obClusterId;
    /**
     * A second cluster id, kept beside obClusterId and the name; nothing here ties the two ids
     * together.
     */
    private Long clusterId;
    private String clusterName;
    private Long obTenantId;
    private Long tenantId;
    private String tenantName;

    @Schema(description = "开始时间")
    private OffsetDateTime startTime;

    @Schema(description = "结束时间")
    private OffsetDateTime endTime;

    @Schema(description = "被删除的文件或者目录集，逻辑备份恢复暂时无法获取此值")
    private List<String> filesOrDirsDeleted;

    private State status;

    @Schema(description = "备份模式 逻辑/物理")
    private BackupMode backupMode;

    @Schema(description = "备份维度 集群/租户")
    private BackupDimension backupDimension;
}
