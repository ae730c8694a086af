/*
 * Service status whose single RUNNING constant exposes the lowercase string running through
 * getValue.
 */
package com.veldevel.ocp.backup.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum AgentServiceStatus {
    RUNNING("running");

    private final String value;
}
