/*
 * Flat, mutable record of one data backup task: cluster and tenant ids and names, sizes, progress,
 * status text, error message, and start, finish and snapshot times. SuperBuilder lets subclasses
 * extend the builder, and the no-argument constructor allows empty instances that setters fill in
 * later.
 */
package com.veldevel.ocp.backup.model.task;

import java.time.OffsetDateTime;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;

@Data
@SuperBuilder
@NoArgsConstructor
public class DataBackupHistoryTask {
    private Long taskId;
    private Double backupSize;
    private String backupType;
    private String backupUri;
    private Long clusterId;
    private String clusterName;
    private Long dataVersion;
    private Long backupSetId;
    private String errorMsg;
    private OffsetDateTime lastSuccessTime;
    private Long obClusterId;
    private Long schemaVersion;
    private Double progress;
    private String status;
    private OffsetDateTime snapshotVersionTime;
    private OffsetDateTime startTime;
    private OffsetDateTime finishTime;
    private Long duration;
    private Integer taskCount;
    private String taskType;
    private Long tenantId;
    private String tenantName;
    private Long obTenantId;
    private String backupLevel;
    private Double dataProgress;
}
