/*
 * Stand-in for the backup core module's log backup version list: file id to the time interval
 * that file covers. Its content is plain text of this stand-in's own, one entry a line:
 *   <fileId> <BackupMode name> <start instant> <end instant>
 * for example "3 LOGICAL_BACKUP 2024-03-27T02:00:00Z 2024-03-27T03:00:00Z"; blank lines are
 * skipped. metaThresholdSeconds is not used by this stand-in.
 */
package com.veldevel.backup.core.data.model;

import com.veldevel.backup.core.enums.BackupMode;

import java.time.Instant;
import java.util.TreeMap;

public class LogBackupVersionListInfo extends TreeMap<Long, LogBackupTimeInterval> {

    public LogBackupVersionListInfo() {
    }

    public LogBackupVersionListInfo(String content, Integer metaThresholdSeconds) {
        content.lines().map(String::trim).filter(line -> !line.isEmpty()).forEach(line -> {
            String[] parts = line.split("\\s+");
            put(Long.valueOf(parts[0]), new LogBackupTimeInterval(BackupMode.valueOf(parts[1]),
                    Instant.parse(parts[2]), Instant.parse(parts[3])));
        });
    }
}
