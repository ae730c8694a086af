/*
 * Holds a cluster's backup times, log backup checkpoint, status and delay, and per-tenant entries
 * on top of the inherited base info. It is built either as a copy of another instance or from base
 * info alone, which leaves the fields declared here null.
 */
package com.veldevel.ocp.backup.model.dto;

import com.veldevel.backup.core.enums.LogBackupTaskStatus;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.OffsetDateTime;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import org.springframework.beans.BeanUtils;

/**
 * Equality ignores inherited fields and compares only the six fields declared here.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@NoArgsConstructor
@AllArgsConstructor
@Schema(description = "集群的备份信息")
public class ClusterBackupInfo extends ClusterBackupBaseInfo {

    private OffsetDateTime lastDataBackupTime;

    private OffsetDateTime nextDataBackupTime;

    private OffsetDateTime latestLogBackupCheckpoint;

    private LogBackupTaskStatus logBackupTaskStatus;

    private Long logBackupDelaySeconds;

    private List<TenantBackupInfo> tenantBackupInfoList;

    public ClusterBackupInfo(ClusterBackupInfo clusterBackupInfo) {
        // Spring copies each property through its getter and setter, inherited ones included; the
        // copy is shallow, so the tenant list is shared with the source.
        BeanUtils.copyProperties(clusterBackupInfo, this);
    }

    public ClusterBackupInfo(ClusterBackupBaseInfo clusterBackupBaseInfo) {
        super(clusterBackupBaseInfo);
    }
}
