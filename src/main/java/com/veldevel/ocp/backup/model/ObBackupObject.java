/*
 * Identifies what a backup applies to: a whole OB cluster, or one tenant within it. The dimension
 * is set from whether a tenant id is present, and the JSON-ignored predicates and toErrorString
 * read these fields.
 */
package com.veldevel.ocp.backup.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.google.common.base.MoreObjects;
import com.veldevel.ocp.backup.enums.BackupDimension;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@Schema(description = "OB备份对象")
public class ObBackupObject {

    @Schema(description = "OB 集群ID")
    private Long clusterId;

    @Schema(description = "租户编号")
    private Long tenantId;

    /**
     * Defaults to CLUSTER, so the no-arg constructor and any object built only through setters
     * start at cluster scope.
     */
    @Schema(description = "备份维度")
    private BackupDimension backupDimension = BackupDimension.CLUSTER;

    public ObBackupObject(Long clusterId) {
        this.clusterId = clusterId;
        this.backupDimension = BackupDimension.CLUSTER;
    }

    /**
     * Derives the dimension from tenantId, so (1, 5) gives TENANT and (1, null) gives CLUSTER.
     */
    public ObBackupObject(Long clusterId, Long tenantId) {
        this.clusterId = clusterId;
        this.tenantId = tenantId;
        if (this.tenantId != null) {
            this.backupDimension = BackupDimension.TENANT;
        } else {
            this.backupDimension = BackupDimension.CLUSTER;
        }
    }

    @JsonIgnore
    public boolean isClusterDimension() {
        return backupDimension == BackupDimension.CLUSTER;
    }

    /**
     * Checks tenantId as well, so TENANT with a null tenantId (possible through setters) makes
     * both predicates false.
     */
    @JsonIgnore
    public boolean isTenantDimension() {
        return tenantId != null && backupDimension == BackupDimension.TENANT;
    }

    /**
     * Drops null fields, so clusterId 1 with no tenant prints ObBackupObject{clusterId=1}.
     */
    public String toErrorString() {
        return MoreObjects.toStringHelper(this)
            .add("clusterId", clusterId)
            .add("tenantId", tenantId)
            .omitNullValues()
            .toString();
    }
}
