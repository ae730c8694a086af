/*
 * Carries one data backup task record for a response. It combines cluster and tenant identity,
 * backup mode and task type, the backup set and its trigger, status, destination and timing.
 * Lombok generates accessors, equals, hashCode, both constructors and a builder.
 */
package com.veldevel.ocp.backup.model.dto.response;

import com.veldevel.backup.core.enums.BackupMode;
import com.veldevel.ocp.backup.enums.BackupSetBackupTriggerType;
import com.veldevel.ocp.backup.enums.DataBackupTaskType;
import com.veldevel.ocp.backup.enums.DataSecondaryBackupStatus;
import com.veldevel.ocp.core.constant.ob.cluster.ObClusterType;

import java.time.OffsetDateTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class DataSecondaryBackupTask {

    private Long taskId;

    /**
     * Each cluster has two separate identifiers, clusterId and obClusterId, and each tenant has
     * two as well.
     */
    private Long clusterId;

    private Long obClusterId;

    private String clusterName;

    private Long tenantId;

    private Long obTenantId;

    private String tenantName;

    private ObClusterType clusterType;

    private BackupMode backupMode;

    private DataBackupTaskType dataBackupTaskType;

    private Long backupSetId;

    private BackupSetBackupTriggerType triggerType;

    private DataSecondaryBackupStatus status;

    private String backupDest;

    /**
     * Both times are OffsetDateTime, so each keeps its zone offset.
     */
    private OffsetDateTime startTime;

    private OffsetDateTime finishTime;
}
