/*
 * Holds one tenant's cluster, tenant and backup settings as a mutable bean. Lombok generates the
 * getters, setters, toString, and equals/hashCode over every field. It also generates a no-arg
 * constructor and an all-fields constructor whose parameter order follows the field declaration
 * order below, so reordering fields changes that constructor's signature.
 */
package com.veldevel.ocp.backup.model;

import com.veldevel.ocp.backup.enums.BackupDimension;
import com.veldevel.ocp.backup.enums.ObBackupStrategyStatus;
import com.veldevel.ocp.backup.model.dto.ObBackupServiceStorageConfig;
import com.veldevel.ocp.core.constant.ob.cluster.ClusterMode;
import com.veldevel.ocp.core.constant.ob.cluster.ObClusterStatus;
import com.veldevel.ocp.core.constant.ob.cluster.ObClusterType;
import com.veldevel.ocp.core.constant.ob.tenant.TenantMode;
import com.veldevel.ocp.core.constant.ob.tenant.TenantStatus;
import com.veldevel.ocp.obsdk.operator.tenant.model.TenantRole;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Setter
@Getter
@ToString
@EqualsAndHashCode
@AllArgsConstructor
@NoArgsConstructor
public class ObBackupTenant {

    /**
     * Two cluster identifiers, clusterId and obClusterId, are kept side by side, and equality
     * compares both.
     */
    private Long clusterId;

    private Long obClusterId;

    private String clusterName;

    private ObClusterType clusterType;

    private ObClusterStatus clusterStatus;

    private ClusterMode clusterMode;

    private String minObBuildVersion;

    private String obVersion;

    /**
     * Tenant identifiers follow the same pattern as the cluster ones, with tenantId and obTenantId
     * held separately.
     */
    private Long tenantId;

    private Long obTenantId;

    private String tenantName;

    private TenantMode mode;

    private TenantRole role;

    private TenantStatus tenantStatus;

    private BackupDimension backupDimension;

    private ObBackupStrategyStatus backupStatus;

    private ObBackupServiceStorageConfig obBackupServiceStorageConfig;
}
