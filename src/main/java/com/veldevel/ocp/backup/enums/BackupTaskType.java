/*
 * Task type whose only constant, ARCHIVE, carries the lowercase value archive.
 */
package com.veldevel.ocp.backup.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum BackupTaskType {
    ARCHIVE("archive");

    private final String value;
}
