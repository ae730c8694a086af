/*
 * Cluster or tenant dimension. fromName matches exact constant names and, unlike valueOf, returns
 * null instead of throwing.
 */
package com.veldevel.ocp.backup.enums;

import java.util.Arrays;

public enum BackupDimension {
    CLUSTER,
    TENANT;

    public static BackupDimension fromName(String name) {
        return Arrays.stream(values()).filter(dimension -> dimension.name().equals(name)).findFirst().orElse(null);
    }
}
