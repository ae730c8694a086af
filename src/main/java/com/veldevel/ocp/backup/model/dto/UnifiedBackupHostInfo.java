/*
 * Holds a backup host's id, the backup service type it runs and an optional version; each
 * predicate compares that type with one enum constant, so both return false for null or any other
 * type.
 */
package com.veldevel.ocp.backup.model.dto;

import com.veldevel.ocp.backup.enums.BackupServiceType;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@AllArgsConstructor
@Builder
public class UnifiedBackupHostInfo {
    private Long hostId;
    private BackupServiceType backupServiceType;
    private String version;

    /**
     * Leaves version null; Lombok adds the builder and the three-argument constructor.
     */
    public UnifiedBackupHostInfo(Long hostId, BackupServiceType backupServiceType) {
        this.hostId = hostId;
        this.backupServiceType = backupServiceType;
    }

    public boolean isLogical() {
        return backupServiceType == BackupServiceType.BACKUP_RESTORE_SERVICE;
    }

    public boolean isPhysical() {
        return backupServiceType == BackupServiceType.OB_CLUSTER;
    }
}
