/*
 * Agent states, each with an operating flag: INSTALLING sets it, RUNNING does not.
 */
package com.veldevel.ocp.backup.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum AgentStatus {
    RUNNING(false),
    INSTALLING(true);

    private final boolean operating;
}
