/*
 * Adds storage sizes and their volume unit to cluster backup info. An instance is first copied
 * from a ClusterBackupInfo, which leaves the six fields declared here null, and setStorageInfo
 * then fills them from one collected backup file.
 */
package com.veldevel.ocp.backup.model.dto;

import com.veldevel.ocp.backup.enums.ObStorageVolumeUnit;
import com.veldevel.ocp.backup.model.dto.response.ObBackupCollectFile;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * Equality compares only the size fields and the unit, not anything inherited.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@NoArgsConstructor
@AllArgsConstructor
public class ClusterBackupInfoDetail extends ClusterBackupInfo {

    private Double backupSize;

    private Double dataBackupSize;

    private Double logBackupSize;

    private Double latestDataBackupSize;

    private Double latestLogBackupSize;

    private ObStorageVolumeUnit obStorageVolumeUnit;

    public ClusterBackupInfoDetail(ClusterBackupInfo clusterBackupInfo) {
        super(clusterBackupInfo);
    }


    /**
     * Overwrites all six fields, copying nulls as they are, and takes the unit from the same
     * source as the numbers; a null argument throws NullPointerException before any field changes.
     */
    public void setStorageInfo(ObBackupCollectFile backupCollectFile) {
        this.setBackupSize(backupCollectFile.getTotalBackupSize());
        this.setDataBackupSize(backupCollectFile.getDataBackupSize());
        this.setLogBackupSize(backupCollectFile.getLogBackupSize());
        this.setLatestDataBackupSize(backupCollectFile.getLatestDataBackupSize());
        this.setLatestLogBackupSize(backupCollectFile.getLatestLogBackupSize());
        this.setObStorageVolumeUnit(backupCollectFile.getObStorageVolumeUnit());
    }
}
