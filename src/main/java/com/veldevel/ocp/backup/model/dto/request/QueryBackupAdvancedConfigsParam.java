/*
 * Carries the cluster id and storage type for a query of advanced backup configs.
 */
package com.veldevel.ocp.backup.model.dto.request;

import com.veldevel.backup.core.enums.BackupStorageType;

import lombok.Data;

import org.apache.commons.lang3.Validate;

@Data
public class QueryBackupAdvancedConfigsParam {

    private Long clusterId;
    private BackupStorageType storageType;


    /**
     * Throws a NullPointerException with the given message when a field is null; clusterId is
     * checked first, so it is the one reported when both are null.
     */
    public void validate() {
        Validate.notNull(this.clusterId, "clusterId is null");
        Validate.notNull(this.storageType, "storageType is null");
    }

}
