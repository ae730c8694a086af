/*
 * Data backup task states, each keyed by its stored string. Only finished has a getter, and it is
 * true for COMPLETED and FAILED. fromValue maps a string back to a constant or returns null when
 * none matches.
 */
package com.veldevel.ocp.backup.enums;

import java.util.Arrays;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
public enum DataBackupTaskStatus {
    DOING("DOING", false),
    COMPLETED("COMPLETED", true),
    FAILED("FAILED", true);

    private final String value;
    @Getter
    private final boolean finished;

    public static DataBackupTaskStatus fromValue(String value) {
        return Arrays.stream(values()).filter(status -> status.value.equals(value)).findFirst().orElse(null);
    }
}
