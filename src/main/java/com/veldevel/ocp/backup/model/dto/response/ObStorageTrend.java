/*
 * Response DTO for backup storage trends of a cluster or tenant over a queried time window. It
 * carries separate data, log and total series, the related backup events, and nested per-cluster
 * and per-tenant trends of the same type. The extra constructor fills identity fields from an
 * OcpBackupObject and window fields from a QueryTimeScope, leaving the trend lists and isOnline at
 * their defaults for later setting.
 */
package com.veldevel.ocp.backup.model.dto.response;

import com.veldevel.ocp.backup.enums.BackupDimension;
import com.veldevel.ocp.backup.enums.ObQueryTimeScopeType;
import com.veldevel.ocp.backup.model.ObBackupEvent;
import com.veldevel.ocp.backup.model.OcpBackupObject;
import com.veldevel.ocp.backup.model.QueryTimeScope;
import com.veldevel.ocp.backup.model.dto.ObStorageTrendItem;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.OffsetDateTime;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@Schema(description = "备份存储趋势")
public class ObStorageTrend {
    private Long clusterId;
    private Long obClusterId;
    private String clusterName;
    private Long tenantId;
    private Long obTenantId;
    private String tenantName;
    /**
     * Because the boolean field is named isOnline, Lombok generates isOnline() and setOnline()
     * rather than getIsOnline().
     */
    private boolean isOnline;
    private BackupDimension backupDimension;

    @Schema(description = "查询的起始时间")
    private OffsetDateTime startTime;

    @Schema(description = "查询的终止时间")
    private OffsetDateTime endTime;

    @Schema(description = "存储趋势显示粒度")
    private ObQueryTimeScopeType obQueryTimeScopeType;

    @Schema(description = "数据备份存储趋势")
    private List<ObStorageTrendItem> dataBackupTrend;

    @Schema(description = "日志备份存储趋势")
    private List<ObStorageTrendItem> logBackupTrend;

    @Schema(description = "集群整体备份存储趋势")
    private List<ObStorageTrendItem> totalBackupTrend;

    @Schema(description = "备份相关的事件集")
    private List<ObBackupEvent> obBackupEvents;

    /**
     * Each nested entry is itself an ObStorageTrend, so the generated equals, hashCode and
     * toString recurse through these lists.
     */
    private List<ObStorageTrend> clusterBackupTrends;

    private List<ObStorageTrend> tenantBackupTrends;

    /**
     * Both the backup object and the time scope are dereferenced without checks, so passing null
     * for either throws NullPointerException. The events list reference is stored as given.
     */
    public ObStorageTrend(OcpBackupObject ocpBackupObject, QueryTimeScope queryTimeScope,
            List<ObBackupEvent> obBackupEvents) {
        this.clusterId = ocpBackupObject.getClusterId();
        this.obClusterId = ocpBackupObject.getObClusterId();
        this.clusterName = ocpBackupObject.getClusterName();
        this.tenantId = ocpBackupObject.getTenantId();
        this.obTenantId = ocpBackupObject.getObTenantId();
        this.tenantName = ocpBackupObject.getTenantName();
        this.backupDimension = ocpBackupObject.getBackupDimension();

        this.obQueryTimeScopeType = queryTimeScope.getQueryTimeScopeType();
        this.startTime = queryTimeScope.getStartTime();
        this.endTime = queryTimeScope.getEndTime();
        this.obBackupEvents = obBackupEvents;
    }
}
