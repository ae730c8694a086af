/*
 * Pairs a configuration id with an agent type; equality and hash code cover both.
 */
package com.veldevel.ocp.backup.model.dto;

import com.veldevel.ocp.backup.enums.AgentType;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ConfigIdAndTypeInfo {

    private Long configId;

    private AgentType agentType;
}
