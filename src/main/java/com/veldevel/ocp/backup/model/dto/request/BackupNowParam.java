/*
 * Carries the inputs for starting a backup at once: the object to back up, the backup and data
 * modes, the storage config and three flags. Lombok supplies accessors, both constructors and a
 * builder.
 */
package com.veldevel.ocp.backup.model.dto.request;

import com.veldevel.backup.core.enums.BackupMode;
import com.veldevel.backup.core.enums.DataBackupMode;
import com.veldevel.ocp.backup.model.ObBackupObject;
import com.veldevel.ocp.backup.model.dto.ObBackupServiceStorageConfig;

import jakarta.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class BackupNowParam {
    @NotNull
    private ObBackupObject obBackupObject;
    @NotNull
    private BackupMode backupMode;
    @NotNull
    private DataBackupMode dataBackupMode;
    @NotNull
    private ObBackupServiceStorageConfig obBackupServiceStorageConfig;
    @NotNull
    @Builder.Default
    private boolean async = true;
    @NotNull
    private boolean compact = false;
    /**
     * Objects made by the builder default this flag to true.
     */
    @Builder.Default
    private boolean keepLogRunning = true;
}
