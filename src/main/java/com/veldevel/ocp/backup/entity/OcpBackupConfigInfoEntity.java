/*
 * Carries one backup configuration as a mutable Lombok bean with a no-argument constructor.
 */
package com.veldevel.ocp.backup.entity;

import lombok.Data;
import lombok.ToString;

@ToString
@Data
@lombok.NoArgsConstructor
public class OcpBackupConfigInfoEntity {
    private String obRegionName;

    private String tenantName;

    private String configName;

    private String backupModel;

    private String backupDate;

    private String scheduleTime;

    private boolean incBackup;

    private String region;

    private String type;

    /**
     * Boxed, so an unset cluster id is null, not 0.
     */
    private Long obClusterId;
}
