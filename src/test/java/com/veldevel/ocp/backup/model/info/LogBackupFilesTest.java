/*
 * Tests the parsers for log backup checkpoint and meta file content, and the filtering of a
 * logical log backup version list by which files exist. Both parsers read semicolon-separated
 * key=value entries, match keys regardless of case, ignore unknown keys and entries without "=",
 * and leave a missing or empty value as -1. Too few entries raise UnexpectedException carrying
 * BACKUP_PARSER_INFO_ERROR. filterByInvalidFile checks each entry path for a local destination,
 * but lists the directory once for a remote one; a single-entry list is still checked entry by
 * entry. Filtering returns a new list and leaves the source at its full size.
 */
package com.veldevel.ocp.backup.model.info;

import com.veldevel.backup.core.data.model.LogBackupVersionListInfo;
import com.veldevel.backup.core.enums.BackupStorageType;
import com.veldevel.backup.core.model.BackupStorageConnectInfo;
import com.veldevel.ocp.backup.model.RemoteBackupStorageConnectInfo;
import com.veldevel.ocp.backup.model.dto.ObBackupStorageBaseInfo;
import com.veldevel.ocp.core.exception.UnexpectedException;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class LogBackupFilesTest {

    /**
     * Three entries, with ids 1 to 3, and a blank line between the second and third; the source
     * list still has size 3, so the blank line adds no entry.
     */
    private static final String VERSION_LIST = "1 LOGICAL_BACKUP 2024-03-27T01:00:00Z 2024-03-27T02:00:00Z\n"
            + "2 LOGICAL_BACKUP 2024-03-27T02:00:00Z 2024-03-27T03:00:00Z\n\n"
            + "3 LOGICAL_BACKUP 2024-03-27T03:00:00Z 2024-03-27T04:00:00Z\n";

    /**
     * A remote connect info over file storage at "/data"; filtering treats it differently from a
     * plain BackupStorageConnectInfo.
     */
    private static final RemoteBackupStorageConnectInfo REMOTE = RemoteBackupStorageConnectInfo.logical(
            ObBackupStorageBaseInfo.builder().backupStorageType(BackupStorageType.BACKUP_STORAGE_FILE)
                    .storageUrl("/data").build(), List.of(1L));

    @Test
    void parsesCheckpointFile() {
        // "BACKUP-PROGRESS" in capitals is still read, "other=4" and "bad" are skipped, and the
        // index file id, which is absent, stays -1.
        LogBackupCheckpointFileInfo info = new LogBackupCheckpointFileInfo(
                "backup-start-timestamp=100;BACKUP-PROGRESS=200;backup-data-file-id=3;other=4;bad");
        assertEquals(100, info.getBackupStartTs());
        assertEquals(200, info.getBackupProgress());
        assertEquals(3, info.getBackupDataFileId());
        assertEquals(-1, info.getBackupIndexFileId());
    }

    @Test
    void parsesMetaFile() {
        LogBackupMetaFileInfo info = new LogBackupMetaFileInfo("meta-min-major-version=1;meta-max-major-version=2;"
                + "meta-min-checkpoint=3;meta-max-checkpoint=4;meta-min-trans-timestamp=5;meta-max-trans-timestamp=6;"
                + "meta-succ-upload-offset=7;backup-ddl-progress=8");
        assertEquals(List.of(1L, 2L, 3L, 4L, 5L, 6L, 7L, 8L), List.of(info.getMetaMinMajorVersion(),
                info.getMetaMaxMajorVersion(), info.getMetaMinCheckpoint(), info.getMetaMaxCheckpoint(),
                info.getMetaMinTransTimestamp(), info.getMetaMaxTransTimestamp(), info.getMetaSuccUploadOffset(),
                info.getBackupDdlProgress()));
        // Unknown keys are ignored, and "meta-max-checkpoint=" with an empty value leaves that
        // field at -1.
        LogBackupMetaFileInfo partial = new LogBackupMetaFileInfo("meta-min-checkpoint=3;a=1;b=2;meta-max-checkpoint=");
        assertEquals(3, partial.getMetaMinCheckpoint());
        assertEquals(-1, partial.getMetaMaxCheckpoint());
    }

    @Test
    void shortOrBadContentFails() {
        // The checkpoint parser rejects three entries and empty content. The meta parser rejects
        // two, with the error code in the message.
        assertThrows(UnexpectedException.class, () -> new LogBackupCheckpointFileInfo("a=1;b=2;c=3;"));
        assertThrows(UnexpectedException.class, () -> new LogBackupCheckpointFileInfo(""));
        UnexpectedException e = assertThrows(UnexpectedException.class, () -> new LogBackupMetaFileInfo("a=1;b=2"));
        assertTrue(e.getMessage().contains("BACKUP_PARSER_INFO_ERROR"));
        // Four entries pass the count check, but the value "x" still fails with
        // NumberFormatException even though "a" is not a key the parser reads.
        assertThrows(NumberFormatException.class, () -> new LogBackupMetaFileInfo("a=x;b=2;c=3;d=4"));
    }

    @Test
    void filtersEntriesOneByOneForALocalDestination() {
        LogicalLogBackupVersionListInfo list = new LogicalLogBackupVersionListInfo(VERSION_LIST, 60);
        List<String> checked = new ArrayList<>();
        // A local destination calls the per-file check with the prefix plus each id, in order.
        // Entry 2 is rejected, and the empty listing result plays no part.
        LogBackupVersionListInfo filtered = list.filterByInvalidFile((path, connectInfo) -> {
            checked.add(path);
            return !path.endsWith("2");
        }, (path, connectInfo) -> Set.of(), "/data/log/", new BackupStorageConnectInfo());
        assertEquals(List.of("/data/log/1", "/data/log/2", "/data/log/3"), checked);
        assertEquals(Set.of(1L, 3L), filtered.keySet());
        // Kept entries are equal to the source entries.
        assertEquals(list.get(3L), filtered.get(3L));
        assertEquals(3, list.size());
    }

    @Test
    void filtersByOneListingForARemoteDestination() {
        LogicalLogBackupVersionListInfo list = new LogicalLogBackupVersionListInfo(VERSION_LIST, 60);
        List<String> listed = new ArrayList<>();
        // The per-file check throws if called, which shows a remote destination uses only the
        // directory listing. Id 9 is in the listing but not in the list, so it is ignored, and id
        // 1, missing from the listing, is dropped.
        LogBackupVersionListInfo filtered = list.filterByInvalidFile((path, connectInfo) -> {
            throw new AssertionError("no per-file check for a remote destination");
        }, (path, connectInfo) -> {
            listed.add(path);
            return Set.of(2L, 3L, 9L);
        }, "/data/log/", REMOTE);
        assertEquals(List.of("/data/log/"), listed);
        assertEquals(Set.of(2L, 3L), filtered.keySet());

        // Only the first line is given, so the list has one entry. Even with a remote destination
        // it is checked entry by entry and the listing is never called.
        LogicalLogBackupVersionListInfo one = new LogicalLogBackupVersionListInfo(VERSION_LIST.split("\n")[0], 60);
        assertEquals(Set.of(1L), one.filterByInvalidFile((path, connectInfo) -> true, (path, connectInfo) -> {
            throw new AssertionError("a short list is checked entry by entry");
        }, "/data/log/", REMOTE).keySet());
    }
}
