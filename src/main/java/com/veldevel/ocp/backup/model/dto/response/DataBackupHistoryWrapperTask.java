/*
 * Turns a DataBackupHistoryTask record into a response object that adds the backup mode and enum
 * views of the raw type, status and level strings. The logical and physical factories only pick
 * the mode and hand off to the copying constructor, which copies the inherited fields one by one.
 * Finish time and duration are filled in only for finished statuses, and the status string is
 * replaced by the enum's name. Lombok supplies the accessors, the builder and equality that
 * includes superclass fields, while toString is written by hand.
 */
package com.veldevel.ocp.backup.model.dto.response;

import com.google.common.base.MoreObjects;
import com.veldevel.backup.core.enums.BackupMode;
import com.veldevel.ocp.backup.enums.BackupDimension;
import com.veldevel.ocp.backup.enums.DataBackupTaskStatus;
import com.veldevel.ocp.backup.enums.DataBackupTaskType;
import com.veldevel.ocp.backup.enums.ObStorageVolumeUnit;
import com.veldevel.ocp.backup.model.task.DataBackupHistoryTask;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;

@SuperBuilder
@Data
@NoArgsConstructor
@EqualsAndHashCode(callSuper = true)
public class DataBackupHistoryWrapperTask extends DataBackupHistoryTask {
    @Schema(description = "备份方式：物理或者逻辑")
    private BackupMode backupMode;

    private DataBackupTaskType dataBackupTaskType;

    private BackupDimension backupDimension;

    private ObStorageVolumeUnit backupSizeUnit;

    private String backupSetFile;

    private String backupSetFilePath;

    @Schema(description = "基于该数据备份集ID，做过的二次备份任务ID列表；在物理备份下，该字段才有意义。在4.x以下为内核中备份任务的jobId，在4.x中是元数据库中二次备份任务的id")
    private List<Long> dataSecondaryBackupTaskIds;

    public DataBackupHistoryWrapperTask(DataBackupHistoryTask dataBackupHistoryTask, BackupMode backupMode) {
        this.backupMode = backupMode;
        // The same raw backup type is kept twice: as this decoded enum and, further down, as the
        // inherited string.
        this.dataBackupTaskType = DataBackupTaskType.fromValue(dataBackupHistoryTask.getBackupType());
        this.setTaskId(dataBackupHistoryTask.getTaskId());
        this.setBackupSize(dataBackupHistoryTask.getBackupSize());
        this.setBackupType(dataBackupHistoryTask.getBackupType());
        this.setBackupUri(dataBackupHistoryTask.getBackupUri());
        this.setClusterId(dataBackupHistoryTask.getClusterId());
        this.setClusterName(dataBackupHistoryTask.getClusterName());
        this.setDataVersion(dataBackupHistoryTask.getDataVersion());
        this.setBackupSetId(dataBackupHistoryTask.getBackupSetId());
        this.setErrorMsg(dataBackupHistoryTask.getErrorMsg());
        this.setLastSuccessTime(dataBackupHistoryTask.getLastSuccessTime());
        this.setObClusterId(dataBackupHistoryTask.getObClusterId());
        this.setSchemaVersion(dataBackupHistoryTask.getSchemaVersion());
        this.setProgress(dataBackupHistoryTask.getProgress());
        // The status is decoded once so that its enum name replaces the raw value and its finished
        // flag can decide whether the finish time is kept.
        DataBackupTaskStatus status = DataBackupTaskStatus.fromValue(dataBackupHistoryTask.getStatus());
        this.setStatus(status.name());
        this.setSnapshotVersionTime(dataBackupHistoryTask.getSnapshotVersionTime());
        this.setStartTime(dataBackupHistoryTask.getStartTime());
        // An unfinished task reports no finish time even if the source has one, and this also
        // leaves duration unset below.
        this.setFinishTime(status.isFinished() ? dataBackupHistoryTask.getFinishTime() : null);
        // Duration is in whole seconds between the two instants; for example, a start at epoch
        // second 1000 and a finish at 1600 give 600. If either time is missing, duration is not
        // set.
        if (this.getFinishTime() != null && this.getStartTime() != null) {
            this.setDuration(this.getFinishTime().toEpochSecond() - this.getStartTime().toEpochSecond());
        }
        this.setTaskCount(dataBackupHistoryTask.getTaskCount());
        this.setTaskType(dataBackupHistoryTask.getTaskType());
        this.setTenantId(dataBackupHistoryTask.getTenantId());
        this.setTenantName(dataBackupHistoryTask.getTenantName());
        this.setObTenantId(dataBackupHistoryTask.getObTenantId());
        // The backup level string is mapped to the dimension by enum name.
        this.setBackupDimension(BackupDimension.fromName(dataBackupHistoryTask.getBackupLevel()));
        this.setDataProgress(dataBackupHistoryTask.getDataProgress());
    }

    public static DataBackupHistoryWrapperTask logical(DataBackupHistoryTask dataBackupHistoryTask) {
        return new DataBackupHistoryWrapperTask(dataBackupHistoryTask, BackupMode.LOGICAL_BACKUP);
    }

    public static DataBackupHistoryWrapperTask physical(DataBackupHistoryTask dataBackupHistoryTask) {
        return new DataBackupHistoryWrapperTask(dataBackupHistoryTask, BackupMode.PHYSICAL_BACKUP);
    }

    @Override
    public String toString() {
        // Prints only some of the inherited fields and labels the backup URI as backupDest; the
        // mode, dimension and other fields declared in this class are left out.
        return MoreObjects.toStringHelper(this)
                .add("taskId", super.getTaskId())
                .add("backupType", super.getBackupType())
                .add("clusterId", super.getClusterId())
                .add("obTenantId", super.getObTenantId())
                .add("backupSetId", super.getBackupSetId())
                .add("backupDest", super.getBackupUri())
                .add("snapshotVersionTime", super.getSnapshotVersionTime())
                .add("startTime", super.getStartTime())
                .add("finishTime", super.getFinishTime())
                .add("status", super.getStatus())
                .add("progress", super.getProgress())
                .add("errorMsg", super.getErrorMsg())
                .add("dataProgress", super.getDataProgress())
                .toString();
    }

}
