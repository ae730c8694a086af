/*
 * Extends the version-list model with a filter that returns a new LogBackupVersionListInfo holding
 * only entries whose files pass a check. The check is either one validity test per entry or a
 * single listing of the destination, and the caller supplies both as functions, so this class does
 * no storage access itself.
 */
package com.veldevel.ocp.backup.model.info;

import com.veldevel.backup.core.data.model.LogBackupVersionListInfo;
import com.veldevel.backup.core.model.BackupStorageConnectInfo;
import com.veldevel.ocp.backup.model.RemoteBackupStorageConnectInfo;

import java.util.Set;
import java.util.function.BiFunction;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public class LogicalLogBackupVersionListInfo extends LogBackupVersionListInfo {
    public LogicalLogBackupVersionListInfo(String content, Integer metaThresholdSeconds) {
        super(content, metaThresholdSeconds);
    }


    /**
     * For a remote backup dest with at least two entries, keep only the file ids listed there;
     * otherwise keep the entries whose file is valid.
     */
    public LogBackupVersionListInfo filterByInvalidFile(
            BiFunction<String, BackupStorageConnectInfo, Boolean> isValid,
            BiFunction<String, BackupStorageConnectInfo, Set<Long>> listFileIds,
            String fullUri,
            BackupStorageConnectInfo backupStorageConnectInfo) {
        // Non-remote destinations, and lists with zero or one entry, take the per-entry path and
        // call isValid once per entry. Remote lists of two or more entries call listFileIds once
        // instead.
        if (!(backupStorageConnectInfo instanceof RemoteBackupStorageConnectInfo) || size() < 2) {
            LogBackupVersionListInfo filtered = new LogBackupVersionListInfo();
            this.forEach((fileId, timeInterval) -> {
                    // The path is fullUri followed directly by the file id with no separator
                    // added, so fullUri has to end with its own separator.
                    if (isValid.apply(fullUri + fileId, backupStorageConnectInfo)) {
                        filtered.put(fileId, timeInterval);
                    }
            });
            return filtered;
        }
        // remote dest: filter by the listed file ids
        Set<Long> fileIds = listFileIds.apply(fullUri, backupStorageConnectInfo);
        log.debug("fullUri={}, backupStorageConnectInfo={}, fileIds={}", fullUri, backupStorageConnectInfo, fileIds);
        LogBackupVersionListInfo filtered = new LogBackupVersionListInfo();
        this.forEach((fileId, timeInterval) -> {
            // Entries whose id is missing from the listed set are dropped, and the original list
            // is left unchanged.
            if (fileIds.contains(fileId)) {
                log.debug("add {} {} into filtered!", fileId, timeInterval);
                filtered.put(fileId, timeInterval);
            }
        });
        return filtered;
    }
}
