/*
 * Response object carrying one tenant's backup identity and its recoverable time range. Lombok
 * supplies the accessors, a builder, and both no-arg and all-args constructors. The hand-written
 * constructor fills the identity fields from a backup object.
 */
package com.veldevel.ocp.backup.model.dto.response;

import com.veldevel.ocp.backup.model.ObRecoverableInfoAggregation;
import com.veldevel.ocp.backup.model.OcpBackupObject;
import com.veldevel.ocp.core.constant.ob.tenant.TenantMode;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@Schema(description = "OB备份信息")
public class ObTenantBackupInfo {
    @Schema(description = "OB集群名")
    private String clusterName;
    @Schema(description = "OB集群ID")
    private Long obClusterId;
    private Long clusterId;

    @Schema(description = "租户ID")
    private Long obTenantId;
    private Long tenantId;
    @Schema(description = "租户名")
    private String tenantName;

    private TenantMode mode;
    private boolean online;

    @Schema(description = "可恢复时间区间")
    private ObRecoverableInfoAggregation obRecoverableInfoAggregation;

    /**
     * Copies the cluster and tenant identity and the mode from the backup object. The
     * recoverable-range aggregation is left null and must be set afterwards.
     */
    public ObTenantBackupInfo(OcpBackupObject ocpBackupObject) {
        this.clusterId = ocpBackupObject.getClusterId();
        this.obClusterId = ocpBackupObject.getObClusterId();
        this.clusterName = ocpBackupObject.getClusterName();
        this.tenantId = ocpBackupObject.getTenantId();
        this.obTenantId = ocpBackupObject.getObTenantId();
        this.tenantName = ocpBackupObject.getTenantName();
        this.mode = ocpBackupObject.getMode();
        // Online is derived, not copied: a null tenant ID gives false and any non-null ID gives
        // true.
        this.online = ocpBackupObject.getTenantId() != null;
    }
}
