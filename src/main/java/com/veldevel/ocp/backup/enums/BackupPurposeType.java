/*
 * Single-constant enum whose only value is BACKUP, carrying no extra data.
 */
package com.veldevel.ocp.backup.enums;

public enum BackupPurposeType {
    BACKUP
}
