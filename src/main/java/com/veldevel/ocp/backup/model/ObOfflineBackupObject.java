/*
 * Describes a backup target by cluster and tenant names, with optional ids, alongside the ids
 * inherited from ObBackupObject. The constructor used sets the backup dimension to cluster or
 * tenant scope. Equality and toString include the superclass state.
 */
package com.veldevel.ocp.backup.model;

import com.google.common.base.MoreObjects;
import com.veldevel.ocp.backup.enums.BackupDimension;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode(callSuper = true)
public class ObOfflineBackupObject extends ObBackupObject {

    private String clusterName;
    private Long obClusterId;
    private String tenantName;
    private Long obTenantId;

    /**
     * Constructors without a tenant name set the dimension to CLUSTER and leave tenantName and
     * obTenantId null.
     */
    public ObOfflineBackupObject(String clusterName) {
        this.clusterName = clusterName;
        this.setBackupDimension(BackupDimension.CLUSTER);
    }

    public ObOfflineBackupObject(String clusterName, Long obClusterId) {
        this.clusterName = clusterName;
        this.obClusterId = obClusterId;
        this.setBackupDimension(BackupDimension.CLUSTER);
    }

    /**
     * Supplying a tenant name switches the dimension to TENANT, while the ids that are not passed
     * stay null.
     */
    public ObOfflineBackupObject(String clusterName, String tenantName) {
        this.clusterName = clusterName;
        this.tenantName = tenantName;
        this.setBackupDimension(BackupDimension.TENANT);
    }

    public ObOfflineBackupObject(String clusterName, Long obClusterId, String tenantName, Long obTenantId) {
        this.clusterName = clusterName;
        this.obClusterId = obClusterId;
        this.tenantName = tenantName;
        this.obTenantId = obTenantId;
        this.setBackupDimension(BackupDimension.TENANT);
    }

    /**
     * Mixes the inherited clusterId and tenantId with this class's names and ids, and
     * omitNullValues drops unset fields. For example, new ObOfflineBackupObject("c1") prints only
     * clusterName=c1 plus any inherited ids that are non-null.
     */
    @Override
    public String toErrorString() {
        return MoreObjects.toStringHelper(this)
                .add("clusterId", this.getClusterId())
                .add("clusterName", this.clusterName)
                .add("obClusterId", this.obClusterId)
                .add("tenantId", this.getTenantId())
                .add("tenantName", this.tenantName)
                .add("obTenantId", this.obTenantId)
                .omitNullValues().toString();
    }
}
