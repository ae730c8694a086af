/*
 * Holds the flags of a data backup pre-check; each flag is false unless set, so success() returns
 * an instance that reports no blocking condition.
 */
package com.veldevel.ocp.backup.model.dto.response;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.Data;

@Data
public class DataBackupPreCheckResult {

    @Schema(description = "集群是否正在升级中")
    private boolean clusterBeingUpgraded = false;

    @Schema(description = "是否需要启动日志备份")
    private boolean logBackupNotStarted = false;

    @Schema(description = "是否需要集群合并")
    private boolean needClusterCompact = false;

    public static DataBackupPreCheckResult success() {
        return new DataBackupPreCheckResult();
    }

}
