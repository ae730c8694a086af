/*
 * Parameter object for an operate-log backup task that carries either a stop flag or a backup URI.
 * Each constructor sets taskType to say which of the two it filled, so read taskType before using
 * either field.
 */
package com.veldevel.ocp.backup.model;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode
public class OperateLogBackupTaskParam {

    private OcpBackupObject ocpBackupObject;

    private TaskType taskType;

    private boolean stopFlag;

    private String backupUri;

    /**
     * backupUri stays null for a stop-flag task.
     */
    public OperateLogBackupTaskParam(OcpBackupObject ocpBackupObject, boolean stopFlag) {
        this.ocpBackupObject = ocpBackupObject;
        this.setTaskType(TaskType.STOP_FLAG);
        this.setStopFlag(stopFlag);
    }

    /**
     * stopFlag stays false for a URI task.
     */
    public OperateLogBackupTaskParam(OcpBackupObject ocpBackupObject, String backupUri) {
        this.ocpBackupObject = ocpBackupObject;
        this.setTaskType(TaskType.BACKUP_URI);
        this.setBackupUri(backupUri);
    }

    public enum TaskType {
        STOP_FLAG, // start or stop operate log backup task
        BACKUP_URI // configure operate log task
    }
}
