/*
 * Agent kinds with camel-case value strings. fromValue turns a stored string back into a constant,
 * so backupRestore gives BACKUP_RESTORE, and it returns null for unknown or null input.
 */
package com.veldevel.ocp.backup.enums;

import java.util.Arrays;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum AgentType {
    BACKUP("backup"),
    RESTORE("restore"),
    BACKUP_RESTORE("backupRestore");

    private final String value;

    public static AgentType fromValue(String value) {
        return Arrays.stream(values()).filter(type -> type.value.equals(value)).findFirst().orElse(null);
    }
}
