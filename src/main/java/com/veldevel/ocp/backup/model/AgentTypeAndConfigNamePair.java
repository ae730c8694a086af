/*
 * Value pair of agent type and config name. Lombok equality lets tests compare lists of pairs
 * element by element.
 */
package com.veldevel.ocp.backup.model;

import com.veldevel.ocp.backup.enums.AgentType;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class AgentTypeAndConfigNamePair {
    private AgentType agentType;
    private String configName;
}
