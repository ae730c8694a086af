/*
 * Response object for one cluster's backup state: its identity, an online flag, per-tenant backup
 * entries and a combined recoverable window. Lombok supplies the accessors, the builder and the
 * constructors.
 */
package com.veldevel.ocp.backup.model.dto.response;

import com.veldevel.ocp.backup.model.ObRecoverableInfoAggregation;
import com.veldevel.ocp.backup.model.OcpBackupObject;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@Schema(description = "OB备份信息")
public class ObClusterBackupInfo {

    @Schema(description = "OB集群名")
    private String clusterName;

    @Schema(description = "OB集群ID")
    private Long obClusterId;

    private Long clusterId;

    private boolean online;
    /**
     * 租户备份信息
     */
    @Schema(description = "租户备份信息集")
    private List<ObTenantBackupInfo> tenantBackupInfos;

    /**
     * 可恢复时间区间，是所有租户的最大合集
     */
    @Schema(description = "可恢复时间区间，是所有租户的最大合集")
    private ObRecoverableInfoAggregation obRecoverableInfoAggregation;

    /**
     * Copies only the identity fields; tenant entries and the recoverable aggregation stay null
     * until set.
     */
    public ObClusterBackupInfo(OcpBackupObject ocpBackupObject) {
        this.clusterId = ocpBackupObject.getClusterId();
        this.obClusterId = ocpBackupObject.getObClusterId();
        this.clusterName = ocpBackupObject.getClusterName();
        // The cluster counts as online only when the source carries a clusterId; a null clusterId
        // reports it offline.
        this.online = ocpBackupObject.getClusterId() != null;
    }
}
