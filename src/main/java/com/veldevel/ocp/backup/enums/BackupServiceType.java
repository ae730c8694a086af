/*
 * Maps a host service type string to a constant by exact, case-sensitive constant name. Anything
 * else, including null, falls back to OTHERS rather than null.
 */
package com.veldevel.ocp.backup.enums;

import java.util.Arrays;

public enum BackupServiceType {
    BACKUP_RESTORE_SERVICE,
    OB_CLUSTER,
    OTHERS;

    public static BackupServiceType fromHostServiceType(String hostServiceType) {
        return Arrays.stream(values()).filter(type -> type.name().equals(hostServiceType)).findFirst()
                .orElse(OTHERS);
    }
}
