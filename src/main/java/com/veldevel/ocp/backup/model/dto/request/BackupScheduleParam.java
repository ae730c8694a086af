/*
 * Carries the settings for a backup schedule request as a plain value object; Lombok generates its
 * accessors, equality and builder, and nothing here checks the fields.
 */
package com.veldevel.ocp.backup.model.dto.request;

import com.veldevel.backup.core.enums.BackupMode;
import com.veldevel.backup.core.enums.DataBackupMode;
import com.veldevel.ocp.backup.enums.BackupScheduleMode;
import com.veldevel.ocp.backup.model.OcpBackupObject;
import com.veldevel.ocp.backup.model.dto.BackupExtension;

import java.sql.Time;
import java.util.Map;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class BackupScheduleParam {
    private OcpBackupObject ocpBackupObject;
    private BackupMode backupMode;
    private BackupScheduleMode backupScheduleMode;
    private Time scheduleTime;
    /**
     * Maps a string key to a data backup mode, and stays null when the builder does not set it.
     */
    private Map<String, DataBackupMode> dayAndDataBackupModelMap;
    /**
     * Primitive, so it is false when the builder omits it.
     */
    private boolean logBackupEnabled;
    private String configName;
    private BackupExtension backupExtension;
}
