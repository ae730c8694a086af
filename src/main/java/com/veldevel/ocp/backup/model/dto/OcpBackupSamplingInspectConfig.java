/*
 * Holds one backup sampling-inspection setting: the backup objects to sample, a trigger window
 * given as two times of day, and the cluster and tenant used as the restore target. Lombok
 * generates the accessors, equality, builder and constructors, and getRestoreTargetName joins the
 * cluster id with the tenant name into one target.
 */
package com.veldevel.ocp.backup.model.dto;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.veldevel.backup.core.enums.BackupMode;
import com.veldevel.ocp.backup.model.ClusterIdAndTenantName;
import com.veldevel.ocp.backup.model.OcpBackupObject;
import com.veldevel.ocp.backup.model.dto.request.RestoreTenantInfoParam;
import com.veldevel.ocp.common.json.JacksonFactory;

import java.time.OffsetTime;
import java.util.Date;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class OcpBackupSamplingInspectConfig {

    private Long id;

    private String name;

    private BackupMode backupMode;

    private Date createTime;

    private Date updateTime;

    /**
     * Both window bounds are serialized with JacksonFactory.OffsetTimeSerializer, not Jackson's
     * default OffsetTime handling.
     */
    @JsonSerialize(using = JacksonFactory.OffsetTimeSerializer.class)
    private OffsetTime triggerStartTime;
    @JsonSerialize(using = JacksonFactory.OffsetTimeSerializer.class)
    private OffsetTime triggerEndTime;

    private List<OcpBackupObject> ocpBackupObjects;

    private String restoreClusterName;

    private Long restoreClusterId;

    private Boolean inspectEnabled;

    private RestoreTenantInfoParam restoreTenantInfoParam;

    /**
     * Builds a new ClusterIdAndTenantName on each call from restoreClusterId and the name in
     * restoreTenantInfoParam, so it throws NullPointerException when restoreTenantInfoParam is
     * null.
     */
    public ClusterIdAndTenantName getRestoreTargetName() {
        ClusterIdAndTenantName restoreTargetName = new ClusterIdAndTenantName();
        restoreTargetName.setClusterId(restoreClusterId);
        restoreTargetName.setTenantName(restoreTenantInfoParam.getName());
        return restoreTargetName;
    }

}
