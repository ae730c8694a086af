/*
 * Two log storage modes whose value strings equal their constant names. fromValue returns the
 * matching mode, or null for any unknown or null string.
 */
package com.veldevel.ocp.backup.enums;

import java.util.Arrays;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum LogStorageMode {
    SAME_AS_DATA("SAME_AS_DATA"),
    INDEPENDENT("INDEPENDENT");

    private final String value;

    public static LogStorageMode fromValue(String value) {
        return Arrays.stream(values()).filter(mode -> mode.value.equals(value)).findFirst().orElse(null);
    }
}
