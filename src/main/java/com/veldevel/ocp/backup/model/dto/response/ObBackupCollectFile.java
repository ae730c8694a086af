/*
 * Response DTO holding data, log, latest and total backup sizes beside a single storage-unit
 * field, with Lombok-generated accessors, builder and constructors.
 */
package com.veldevel.ocp.backup.model.dto.response;

import com.veldevel.ocp.backup.enums.ObStorageVolumeUnit;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ObBackupCollectFile {

    /**
     * Boxed Doubles stay null when the builder or no-arg constructor leaves them unset.
     */
    private Double dataBackupSize;
    private Double logBackupSize;
    private Double latestDataBackupSize;
    private Double latestLogBackupSize;
    private Double totalBackupSize;
    private ObStorageVolumeUnit obStorageVolumeUnit;

}
