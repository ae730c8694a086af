/*
 * Plain Lombok data holder for a sampling inspection task: its identity, timestamps and trigger
 * window, the objects to inspect as a JSON array, and the restore cluster and tenant.
 */
package com.veldevel.ocp.backup.entity;

import java.sql.Time;
import java.util.Date;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class OcpBackupSamplingInspectEntity {

    private Long id;
    private String name;
    private Date createTime;
    private Date updateTime;
    /**
     * java.sql.Time carries only a time of day.
     */
    private Time triggerStartTime;
    private Time triggerEndTime;
    private String inspectObjectsJsonArray;
    private String restoreClusterName;
    private Long restoreClusterId;
    private Boolean isInspectEnabled; // per inspect task, whether sampling inspection is turned on
    private String restoreTenantJson;
    private String backupMode;
}
