/*
 * Stand-in for the backup core module's storage type: each type's stored value and the scheme put
 * before a storage URL.
 */
package com.veldevel.backup.core.enums;

import java.util.Arrays;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum BackupStorageType {
    BACKUP_STORAGE_FILE("file", "file://"),
    BACKUP_STORAGE_OSS("oss", "oss://"),
    BACKUP_STORAGE_COS("cos", "cos://"),
    BACKUP_STORAGE_OBS("obs", "obs://"),
    BACKUP_STORAGE_S3("s3", "s3://");

    private final String value;
    private final String prefix;

    public boolean notFile() {
        return this != BACKUP_STORAGE_FILE;
    }

    public static BackupStorageType fromValue(String value) {
        return Arrays.stream(values()).filter(type -> type.value.equals(value)).findFirst().orElse(null);
    }
}
