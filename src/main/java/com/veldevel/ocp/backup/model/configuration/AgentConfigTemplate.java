/*
 * Groups the configuration items forming one agent type's template, such as backup or restore.
 */
package com.veldevel.ocp.backup.model.configuration;

import com.veldevel.ocp.backup.enums.AgentType;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class AgentConfigTemplate {
    private AgentType agentType;
    private List<AgentConfigItem> agentConfigItems;
}
