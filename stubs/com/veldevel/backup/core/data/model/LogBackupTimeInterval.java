/*
 * Stand-in for the backup core module's time interval covered by one log backup file.
 */
package com.veldevel.backup.core.data.model;

import com.veldevel.backup.core.enums.BackupMode;

import java.time.Instant;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
@AllArgsConstructor
public class LogBackupTimeInterval {

    private BackupMode backupMode;
    private Instant startTime;
    private Instant endTime;
}
