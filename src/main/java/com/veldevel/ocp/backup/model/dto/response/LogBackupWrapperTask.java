/*
 * Pairs a copy of a log backup task with the backup mode it belongs to, so logical and physical
 * log backup tasks share one response type. The two factories fix the mode, and the constructor
 * copies the task's properties onto the new object. equals, hashCode and toString also cover the
 * inherited fields.
 */
package com.veldevel.ocp.backup.model.dto.response;

import com.veldevel.backup.core.enums.BackupMode;
import com.veldevel.ocp.backup.model.LogBackupTask;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

import org.springframework.beans.BeanUtils;

@Data
@NoArgsConstructor
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
public class LogBackupWrapperTask extends LogBackupTask {

    @Schema(description = "备份方式：物理或者逻辑")
    private BackupMode backupMode;

    public LogBackupWrapperTask(LogBackupTask logBackupTask, BackupMode backupMode) {
        this.backupMode = backupMode;
        // Spring's copyProperties rejects a null source with an exception.
        BeanUtils.copyProperties(logBackupTask, this);
    }

    public static LogBackupWrapperTask logical(LogBackupTask logBackupTask) {
        return new LogBackupWrapperTask(logBackupTask, BackupMode.LOGICAL_BACKUP);
    }

    public static LogBackupWrapperTask physical(LogBackupTask logBackupTask) {
        return new LogBackupWrapperTask(logBackupTask, BackupMode.PHYSICAL_BACKUP);
    }
}
