/*
 * Holds one backup strategy for a cluster or tenant, covering its mode, primary and optional
 * secondary storage, schedule, threshold and retention settings. The query methods derive mode and
 * enablement from these fields. filterStorage picks the storage configs whose storage type
 * matches. The build methods copy subsets of the fields into a BackupExtension or an
 * OcpBackupObject.
 */
package com.veldevel.ocp.backup.model.dto;

import com.veldevel.backup.core.enums.BackupMode;
import com.veldevel.backup.core.enums.BackupStorageType;
import com.veldevel.ocp.backup.enums.BackupDimension;
import com.veldevel.ocp.backup.enums.BackupPurposeType;
import com.veldevel.ocp.backup.enums.RetainMode;
import com.veldevel.ocp.backup.model.OcpBackupObject;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Only retainMode is marked Builder.Default, so the builder starts it at RESERVE_ALL; the two
 * boolean flags come out false either way, since false is also the primitive default.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class OcpBackupStrategy {

    private Long id;

    private Date createTime;

    private Date updateTime;

    private String clusterName;

    private Long obClusterId;

    private Long clusterId;

    private BackupDimension backupDimension;

    private String tenantName;

    private Long obTenantId;

    private Long tenantId;

    private BackupPurposeType type;

    private ObBackupServiceStorageConfig obBackupServiceStorageConfig;

    /**
     * 备份类型
     */
    private BackupMode backupMode;

    private String serviceConfigName;

    /**
     * 周期备份
     */
    private ObBackupScheduleConfig obBackupScheduleConfig;

    /**
     * 备份阈值
     */
    private ObBackupThresholdConfig obBackupThresholdConfig;

    /**
     * 备份的二级存储是否开启
     */
    private boolean secondaryBackupEnabled = false;

    private Long secondaryId;

    /**
     * 二级存储备份
     */
    private ObSecondaryBackupConfig obSecondaryBackupConfig;

    /**
     * 备份过期策略
     */
    @Builder.Default
    private RetainMode retainMode = RetainMode.RESERVE_ALL;

    /**
     * compact是否开启
     */
    private boolean autoCompactEnabled = false;

    private List<OcpBackupStrategy> tenantBackupStrategyList;

    @Schema(description = "该策略是否为物理备份")
    public boolean isPhysical() {
        return backupMode == BackupMode.PHYSICAL_BACKUP;
    }

    @Schema(description = "该策略是否为逻辑备份")
    public boolean isLogical() {
        return backupMode == BackupMode.LOGICAL_BACKUP;
    }

    @Schema(description = "该策略是否为既有逻辑备份又有逻辑备份"
            + "（当前是物理备份，曾是逻辑备份）在当前实现中，逻辑备份策略转化为物理备份策略后，"
            + "策略中的 serviceConfigName 字段会保留，可以据此判断")
    public boolean isPhysicalAndWasLogical() {
        // A non-null serviceConfigName is the sole marker of a former logical strategy:
        // PHYSICAL_BACKUP with a name gives true, while PHYSICAL_BACKUP with a null name or
        // LOGICAL_BACKUP gives false.
        boolean wasLogical = this.serviceConfigName != null;
        return isPhysical() && wasLogical;
    }

    public boolean isBackupEnabled() {
        // A missing schedule config counts as disabled rather than failing.
        return this.obBackupScheduleConfig != null && this.obBackupScheduleConfig.isBackupScheduleEnabled();
    }

    /**
     * 根据备份存储类型来获取 ob存储配置
     *
     * @param backupStorageType 备份存储类型
     * @return ob存储配置列表
     */
    public List<ObBackupServiceStorageConfig> filterStorage(BackupStorageType backupStorageType) {
        List<ObBackupServiceStorageConfig> storageConfigs = new ArrayList<>();
        // Requires the primary storage config and its base info to be non-null, because they are
        // read without a check.
        if (getObBackupServiceStorageConfig().getObBackupStorageBaseInfo().getBackupStorageType() ==
                backupStorageType) {
            storageConfigs.add(getObBackupServiceStorageConfig());
        }
        // The && short-circuit reads the secondary config only when the flag is set, and then it
        // must be non-null. Results list primary before secondary, so if both match the same type
        // the list has two entries, and it is empty if neither matches.
        if (this.isSecondaryBackupEnabled() &&
                getObSecondaryBackupConfig().getStorageConfig()
                        .getObBackupStorageBaseInfo()
                        .getBackupStorageType() == backupStorageType) {
            storageConfigs.add(this.obSecondaryBackupConfig.getStorageConfig());
        }
        return storageConfigs;
    }

    public BackupExtension buildBackupExtension() {
        // Carries only the retention mode and compaction flag; other strategy settings are not
        // included.
        return BackupExtension.builder()
                .retainMode(retainMode)
                .autoCompactEnabled(autoCompactEnabled)
                .build();
    }

    public OcpBackupObject buildBackupObject() {
        // Copies only the cluster, tenant and dimension identity fields; storage, schedule and
        // retention are left out.
        OcpBackupObject object = new OcpBackupObject();
        object.setObClusterId(this.obClusterId);
        object.setClusterId(this.clusterId);
        object.setClusterName(this.clusterName);
        object.setObTenantId(this.obTenantId);
        object.setTenantId(this.tenantId);
        object.setTenantName(this.tenantName);
        object.setBackupDimension(this.backupDimension);
        return object;
    }

    public ObBackupStorageBaseInfo getObBackupStorageBaseInfo() {
        // Returns null instead of failing when no primary storage config is set, unlike
        // filterStorage.
        if (this.getObBackupServiceStorageConfig() == null) {
            return null;
        }
        return this.getObBackupServiceStorageConfig().getObBackupStorageBaseInfo();
    }
}
