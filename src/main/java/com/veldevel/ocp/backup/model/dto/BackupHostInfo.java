/*
 * Lombok-backed holder that pairs a host id with that host's agent status.
 */
package com.veldevel.ocp.backup.model.dto;

import com.veldevel.ocp.backup.enums.AgentStatus;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class BackupHostInfo {

    private Long hostId;

    private AgentStatus agentStatus;
}
