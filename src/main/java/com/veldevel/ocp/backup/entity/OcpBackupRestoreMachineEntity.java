/*
 * Plain Lombok data holder for one backup or restore host: its id, address, region, agent version
 * and status, and its config and package versions.
 */
package com.veldevel.ocp.backup.entity;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class OcpBackupRestoreMachineEntity {
    private Long hostId;
    private String type;
    private String ip;
    private String port;
    private String region;
    private String agentVersion;
    private String agentStatus;
    private String configName;
    private String configVersion;
    private String rpmVersion;
}
