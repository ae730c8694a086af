/*
 * Stand-in for the backup core module's log backup task status; the library only names the type.
 */
package com.veldevel.backup.core.enums;

public enum LogBackupTaskStatus {
}
