/*
 * Builds the backup view of a host by copying a few fields from the core Host model. It also
 * decides whether the agent status should be checked again. The agent status is not copied from
 * Host, so a caller must set it before asking whether detection is needed.
 */
package com.veldevel.ocp.backup.model.dto;

import com.veldevel.ocp.backup.enums.AgentStatus;
import com.veldevel.ocp.core.model.host.Host;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
@Schema(description = "备份恢复视角的主机类，做了一些定制")
public class BackupHost {
    @Schema(description = "主机ID")
    private Long hostId;

    @Schema(description = "IP")
    private String ip;

    @Schema(description = "SSH端口，同一主机可以有多个SSH端口")
    private String sshPort;

    @Schema(description = "RPC端口，主要用来做运维任务")
    private String rpcPort;

    @Schema(description = "主机ID")
    private String type;

    @Schema(description = "主机ID")
    private String rpmVersion;

    @Schema(description = "硬件架构")
    private String architecture;

    private AgentStatus agentStatus;

    /**
     * Copies only the id, the inner IP address, the SSH port as text and the architecture. The RPC
     * port, type, rpm version and agent status stay null.
     */
    public static BackupHost transferFromHost(Host host) {
        BackupHost backupHost = BackupHost.builder().build();
        backupHost.setHostId(host.getId());
        backupHost.setIp(host.getInnerIpAddress());
        backupHost.setSshPort(String.valueOf(host.getSshPort()));
        backupHost.setArchitecture(host.getArchitecture());
        return backupHost;
    }

    /**
     * Returns true when the agent is not in an operating state. agentStatus must be non-null,
     * which is not the case straight after transferFromHost.
     */
    public boolean needToDetectStatus() {
        return !agentStatus.isOperating();
    }
}
