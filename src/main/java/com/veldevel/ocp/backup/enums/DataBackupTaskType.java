/*
 * Data backup task types keyed by the stored strings FULL and INC. fromValue maps those back and
 * returns null for any other input, including null.
 */
package com.veldevel.ocp.backup.enums;

import java.util.Arrays;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public enum DataBackupTaskType {
    FULL("FULL"),
    INCREMENTAL("INC");

    private final String value;

    public static DataBackupTaskType fromValue(String value) {
        return Arrays.stream(values()).filter(type -> type.value.equals(value)).findFirst().orElse(null);
    }
}
