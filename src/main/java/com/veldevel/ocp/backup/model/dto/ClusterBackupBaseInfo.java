/*
 * Holds one cluster's identity, tenant, version, mode, licence and compaction details alongside
 * its backup strategy status, ability, dimension and schedule state as a single data object.
 * Lombok generates the accessors, equals/hashCode, builder and constructors, and a copy
 * constructor clones another instance.
 */
package com.veldevel.ocp.backup.model.dto;

import com.veldevel.ocp.backup.enums.BackupDimension;
import com.veldevel.ocp.backup.enums.BackupScheduleStatus;
import com.veldevel.ocp.backup.enums.ObBackupStrategyStatus;
import com.veldevel.ocp.backup.model.ObBackupAbility;
import com.veldevel.ocp.core.constant.ob.cluster.ClusterMode;
import com.veldevel.ocp.core.constant.ob.cluster.ObClusterStatus;
import com.veldevel.ocp.core.constant.ob.cluster.ObClusterType;
import com.veldevel.ocp.core.constant.ob.cluster.ObLicenseOption;
import com.veldevel.ocp.obsdk.operator.compaction.model.ObCompactionStatus;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.beans.BeanUtils;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@Schema(description = "集群的基本信息")
public class ClusterBackupBaseInfo {

    private Long clusterId;
    private Long obClusterId;
    private String clusterName;

    private Long obTenantId;
    private Long tenantId;
    private String tenantName;

    private ObClusterType obClusterType;
    private ObClusterStatus obClusterStatus;
    private ObCompactionStatus compactionStatus;
    /**
     * This is a primitive, so it defaults to false when built without a value, while the other
     * fields default to null.
     */
    private boolean primaryAndStandbyMode;
    private String obVersion;
    private String minObBuildVersion;
    private ClusterMode clusterMode;
    private List<ObLicenseOption> licenseOptions;

    private ObBackupStrategyStatus backupStatus;
    private ObBackupAbility obBackupAbility;
    private BackupDimension backupDimension;
    private BackupScheduleStatus backupScheduleStatus;

    /**
     * Spring copies each property through the source's getters into this object's setters, so
     * object references such as licenseOptions and obBackupAbility are shared with the source
     * rather than duplicated.
     */
    public ClusterBackupBaseInfo(ClusterBackupBaseInfo clusterBackupBaseInfo) {
        BeanUtils.copyProperties(clusterBackupBaseInfo, this);
    }
}
