/*
 * Flat record of one data backup set. It links the backup to its cluster and tenant by both
 * internal and OB-side IDs, and carries mode, version, size, status and timing.
 */
package com.veldevel.ocp.backup.model.dto.response;

import com.veldevel.backup.core.enums.BackupMode;
import com.veldevel.backup.core.enums.DataBackupMode;
import com.veldevel.ocp.backup.enums.BackupDimension;
import com.veldevel.ocp.backup.enums.DataBackupTaskStatus;

import java.time.OffsetDateTime;

import lombok.Data;

/**
 * Lombok adds getters, setters, equals, hashCode and toString over every field. The class keeps
 * the implicit no-arg constructor, so every field starts as null until it is set.
 */
@Data
public class BackupDataSet {

    private Long id;
    private Long clusterId;
    private Long obClusterId;
    private String clusterName;
    private Long tenantId;
    private Long obTenantId;
    private String tenantName;
    private BackupDimension dimension;
    private Long backupSetId;
    private String extraId;
    private String triggerMode;
    private BackupMode backupMode;
    private DataBackupMode dataBackupMode;
    private Long dataVersion;
    private Double dataBackupSize;
    private DataBackupTaskStatus status;
    private OffsetDateTime checkpoint;
    private OffsetDateTime startTime;
    private OffsetDateTime endTime;

}
