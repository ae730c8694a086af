package com.veldevel.ocp.backup.model.task;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.FieldDefaults;
import lombok.experimental.SuperBuilder;

@Data
@SuperBuilder
@NoArgsConstructor
@AllArgsConstructor
@FieldDefaults(level = AccessLevel.PRIVATE)
public class PhysicalUpdateLogBackupTaskParam {

    /**
     * whether only the custom backup range changed in the storage config
     */
    boolean onlyCustomBackupRangeChangedInStorageConfig;
}
