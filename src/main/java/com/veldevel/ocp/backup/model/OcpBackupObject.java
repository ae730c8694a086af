/*
 * Describes one OceanBase tenant that is the target of a backup operation: its cluster and tenant
 * IDs, names, tenant mode, cluster type, version and backup dimension. Lombok generates accessors,
 * a builder and full and empty constructors. A narrower constructor fills only the identifying
 * fields. toErrorString prints a compact description for error messages.
 */
package com.veldevel.ocp.backup.model;

import com.google.common.base.MoreObjects;
import com.veldevel.ocp.backup.enums.BackupDimension;
import com.veldevel.ocp.core.constant.ob.cluster.ObClusterType;
import com.veldevel.ocp.core.constant.ob.tenant.TenantMode;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class OcpBackupObject {

    private Long obClusterId;
    private Long clusterId;
    private String clusterName;
    private Long obTenantId;
    private Long tenantId;
    private String tenantName;
    private TenantMode mode;
    private ObClusterType clusterType;
    private String obVersion;
    private BackupDimension backupDimension;

    /**
     * Fills only the OB-side cluster and tenant IDs and the names. clusterId, tenantId, mode and
     * the other fields stay null.
     */
    public OcpBackupObject(Long obClusterId, String clusterName, Long obTenantId, String tenantName) {
        this.obClusterId = obClusterId;
        this.clusterName = clusterName;
        this.obTenantId = obTenantId;
        this.tenantName = tenantName;
    }

    /**
     * Prints only ID, name and mode fields, and omitNullValues drops those left null. An object
     * from the four-argument constructor therefore shows just clusterName, obClusterId, tenantName
     * and obTenantId. clusterType, obVersion and backupDimension never appear.
     */
    public String toErrorString() {
        return MoreObjects.toStringHelper(this)
                .add("clusterId", clusterId)
                .add("clusterName", clusterName)
                .add("obClusterId", obClusterId)
                .add("tenantId", tenantId)
                .add("tenantName", tenantName)
                .add("obTenantId", obTenantId)
                .add("tenantMode", mode)
                .omitNullValues()
                .toString();
    }
}
