/*
 * Bundles the service and host ids, the agent and task types and a version for a host operation,
 * built through the Lombok builder.
 */
package com.veldevel.ocp.backup.model.dto.request;

import com.veldevel.ocp.backup.enums.AgentType;
import com.veldevel.ocp.backup.enums.BackupHostOpsType;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class BackupRestoreAgentParam {
    private Long serviceId;
    private Long hostId;
    private AgentType agentType;
    private BackupHostOpsType taskType;
    private String version;
}
