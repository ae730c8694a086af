/*
 * Exercises ObRecoverableSectionItem, the timeline entry that is built from a data backup version,
 * a log backup interval, or a log and data pair joined into a recoverable span, plus the
 * MonthsRecoverableStatics counters. Every time comes from TimeWindowsTest.at, so each hour number
 * in an assertion is an offset from one fixed UTC base. Data items are kept by truncate only when
 * their recoverable time lies in the scope, while log and recoverable items are clipped to it.
 * mergeWith mutates the receiver, and copy must leave the source untouched.
 */
package com.veldevel.ocp.backup.model;

import com.veldevel.backup.core.data.model.DataBackupVersionInfo;
import com.veldevel.backup.core.data.model.LogBackupTimeInterval;
import com.veldevel.backup.core.enums.BackupMode;
import com.veldevel.backup.core.enums.DataBackupMode;
import com.veldevel.ocp.backup.enums.BackupDimension;
import com.veldevel.ocp.backup.enums.ObRecoverableSectionItemType;

import java.time.OffsetDateTime;

import org.junit.jupiter.api.Test;

import static com.veldevel.ocp.backup.model.TimeWindowsTest.at;
import static com.veldevel.ocp.backup.model.TimeWindowsTest.scope;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RecoverableSectionTest {

    /**
     * Builds a physical data backup item whose freeze time is one hour before its recoverable
     * time; version 7 and full set id 3 are fixed so the tests can check that they are carried
     * over.
     */
    private static ObRecoverableSectionItem data(DataBackupMode mode, boolean cluster, int recoverableHour) {
        return new ObRecoverableSectionItem(DataBackupVersionInfo.builder()
                .backupMode(BackupMode.PHYSICAL_BACKUP).clusterBackup(cluster).dataBackupMode(mode)
                .currentDataVersion(7).fullBackupSetId(3L)
                .freezeTimeInstant(at(recoverableHour - 1).toInstant())
                .recoverableScnInstant(at(recoverableHour).toInstant()).build());
    }

    private static LogBackupTimeInterval logInterval(BackupMode mode, int startHour, int endHour) {
        return new LogBackupTimeInterval(mode, at(startHour).toInstant(), at(endHour).toInstant());
    }

    /**
     * Always uses physical mode; tests that need another mode go through logInterval directly.
     */
    private static ObRecoverableSectionItem log(int startHour, int endHour) {
        return new ObRecoverableSectionItem(logInterval(BackupMode.PHYSICAL_BACKUP, startHour, endHour));
    }

    /**
     * Compares instants rather than OffsetDateTime values, so a time with the same moment but
     * another offset still passes.
     */
    private static void assertSameInstant(OffsetDateTime expected, OffsetDateTime actual) {
        assertEquals(expected.toInstant(), actual.toInstant());
    }

    @Test
    void buildsItemsFromBackupVersionsAndLogIntervals() {
        ObRecoverableSectionItem full = data(DataBackupMode.FULL_BACKUP, true, 2);
        assertEquals(ObRecoverableSectionItemType.FULL_DATA_BACKUP, full.getObRecoverableSectionItemType());
        // The cluster flag picks the dimension: true gives CLUSTER here, and false gives TENANT in
        // the incremental case below.
        assertEquals(BackupDimension.CLUSTER, full.getBackupDimension());
        assertEquals(BackupMode.PHYSICAL_BACKUP, full.getBackupMode());
        assertEquals(7, full.getDataBackupRecoverableInfo().getDataVersion());
        assertEquals(3L, full.getDataBackupRecoverableInfo().getFullBackupSetId());
        // Hour 1 because the helper sets the freeze time one hour before recoverable hour 2.
        assertSameInstant(at(1), full.getDataBackupRecoverableInfo().getFreezeTime());
        assertSameInstant(at(2), full.getDataBackupRecoverableInfo().getRecoverableTime());
        ObRecoverableSectionItem incremental = data(DataBackupMode.INCREMENTAL_BACKUP, false, 2);
        assertEquals(ObRecoverableSectionItemType.INCREMENTAL_DATA_BACKUP, incremental.getObRecoverableSectionItemType());
        assertEquals(BackupDimension.TENANT, incremental.getBackupDimension());

        ObRecoverableSectionItem log = log(1, 5);
        assertEquals(ObRecoverableSectionItemType.LOG_BACKUP, log.getObRecoverableSectionItemType());
        assertSameInstant(at(5), log.getLogRecoverableTimeInterval().getEndTime());
    }

    @Test
    void recoverableItemRunsFromDataToLogEnd() {
        // The log item comes first and the data item second; the span starts at the data
        // recoverable time (hour 2), not the log start (hour 1), and ends at the log end (hour 5).
        ObRecoverableSectionItem recoverable = ObRecoverableSectionItem.newRecoverableItem(log(1, 5),
                data(DataBackupMode.FULL_BACKUP, true, 2));
        assertEquals(ObRecoverableSectionItemType.RECOVERABLE, recoverable.getObRecoverableSectionItemType());
        assertSameInstant(at(2), recoverable.getRealRecoverableTimeInterval().getStartTime());
        assertSameInstant(at(5), recoverable.getRealRecoverableTimeInterval().getEndTime());

        // With only a data item the span has zero length: it starts and ends at recoverable hour
        // 2.
        ObRecoverableSectionItem point = ObRecoverableSectionItem.newRecoverableItem(data(DataBackupMode.FULL_BACKUP,
                true, 2));
        assertSameInstant(at(2), point.getRealRecoverableTimeInterval().getStartTime());
        assertSameInstant(at(2), point.getRealRecoverableTimeInterval().getEndTime());
    }

    @Test
    void recoverableItemValidatesItsParts() {
        ObRecoverableSectionItem data = data(DataBackupMode.FULL_BACKUP, true, 2);
        // Two data items are rejected because the first argument has to be a log item.
        assertThrows(IllegalArgumentException.class, () -> ObRecoverableSectionItem.newRecoverableItem(data, data));
        assertThrows(IllegalArgumentException.class, () -> ObRecoverableSectionItem.newRecoverableItem(log(1, 2)));
        ObRecoverableSectionItem noInterval = ObRecoverableSectionItem.builder()
                .obRecoverableSectionItemType(ObRecoverableSectionItemType.LOG_BACKUP).build();
        // A log-typed item with no interval fails with NullPointerException rather than
        // IllegalArgumentException, so the type check passes and the failure comes from reading
        // the missing interval.
        assertThrows(NullPointerException.class, () -> ObRecoverableSectionItem.newRecoverableItem(noInterval, data));
        ObRecoverableSectionItem noTime = ObRecoverableSectionItem.builder()
                .obRecoverableSectionItemType(ObRecoverableSectionItemType.FULL_DATA_BACKUP)
                .dataBackupRecoverableInfo(DataBackupRecoverableInfo.builder().build()).build();
        // A data item whose info has no recoverable time also fails with NullPointerException.
        assertThrows(NullPointerException.class, () -> ObRecoverableSectionItem.newRecoverableItem(noTime));
    }

    @Test
    void truncatesEachKindToTheScope() {
        ObRecoverableSectionItem data = data(DataBackupMode.FULL_BACKUP, true, 2);
        // Recoverable hour 2 lies in scope 1..3, so the same instance comes back rather than a
        // copy; in scope 3..4 the item is dropped.
        assertSame(data, data.truncate(scope(1, 3)).get());
        assertFalse(data.truncate(scope(3, 4)).isPresent());

        // Log 1..5 clipped to scope 2..9 gives 2..5: the start is raised and the end is kept.
        ObRecoverableSectionItem log = log(1, 5).truncate(scope(2, 9)).get();
        assertEquals(ObRecoverableSectionItemType.LOG_BACKUP, log.getObRecoverableSectionItemType());
        assertSameInstant(at(2), log.getLogRecoverableTimeInterval().getStartTime());
        assertSameInstant(at(5), log.getLogRecoverableTimeInterval().getEndTime());

        // The recoverable span 2..5 clipped to scope 0..3 ends at hour 3.
        ObRecoverableSectionItem recoverable = ObRecoverableSectionItem.newRecoverableItem(log(1, 5), data)
                .truncate(scope(0, 3)).get();
        assertSameInstant(at(3), recoverable.getRealRecoverableTimeInterval().getEndTime());
        assertFalse(log(1, 2).truncate(scope(3, 4)).isPresent());
    }

    @Test
    void intersectsAndMergesLogItems() {
        ObRecoverableSectionItem item = log(1, 3);
        // Touching endpoints count as intersecting: 1..3 and 3..5 share hour 3, while 4..5 leaves
        // a gap after 3.
        assertTrue(item.intersectionWith(log(3, 5)));
        assertFalse(item.intersectionWith(log(4, 5)));
        assertFalse(item.intersectionWith((ObRecoverableSectionItem) null));
        // The same span in logical mode does not intersect a physical item.
        assertFalse(item.intersectionWith(new ObRecoverableSectionItem(logInterval(BackupMode.LOGICAL_BACKUP, 1, 3))));
        // The LogBackupTimeInterval overload follows the same rules; 0..1 touches 1..3 at hour 1.
        assertTrue(item.intersectionWith(logInterval(BackupMode.PHYSICAL_BACKUP, 0, 1)));
        assertFalse(item.intersectionWith((LogBackupTimeInterval) null));

        // The merge widens the receiver in place to the union, here 1..6; the next merge pulls the
        // start back to hour 0.
        item.mergeWith(log(2, 6));
        assertSameInstant(at(1), item.getLogRecoverableTimeInterval().getStartTime());
        assertSameInstant(at(6), item.getLogRecoverableTimeInterval().getEndTime());
        item.mergeWith(logInterval(BackupMode.PHYSICAL_BACKUP, 0, 2));
        assertSameInstant(at(0), item.getLogRecoverableTimeInterval().getStartTime());
        // A mode mismatch makes mergeWith throw, where intersectionWith only returns false.
        assertThrows(IllegalArgumentException.class,
                () -> item.mergeWith(logInterval(BackupMode.LOGICAL_BACKUP, 0, 9)));
    }

    @Test
    void copyIsDeep() {
        ObRecoverableSectionItem log = log(1, 3);
        // The copy holds an equal but distinct interval, so merging 0..9 into the copy leaves the
        // original end at hour 3.
        ObRecoverableSectionItem copy = log.copy();
        assertEquals(log.getLogRecoverableTimeInterval(), copy.getLogRecoverableTimeInterval());
        assertNotSame(log.getLogRecoverableTimeInterval(), copy.getLogRecoverableTimeInterval());
        copy.mergeWith(log(0, 9));
        assertSameInstant(at(3), log.getLogRecoverableTimeInterval().getEndTime());
        ObRecoverableSectionItem data = data(DataBackupMode.FULL_BACKUP, true, 2).copy();
        assertSameInstant(at(2), data.getDataBackupRecoverableInfo().getRecoverableTime());
        // Copying a data item keeps its recoverable time and leaves the log interval null.
        assertNull(data.getLogRecoverableTimeInterval());
    }

    @Test
    void monthStaticsCount() {
        MonthsRecoverableStatics statics = MonthsRecoverableStatics.builder().build();
        // The no-argument increment adds one and the int overload adds its amount: 1 + 2 = 3
        // versions, and durations 60 + 30 = 90.
        statics.incDataBackupNum();
        statics.incDataBackupNum(2);
        statics.incLogBackupTotalDuration(60);
        statics.incLogBackupTotalDuration(30);
        assertEquals(3, statics.getDataBackupVersionNums());
        assertEquals(90, statics.getLogBackupTotalDuration());
    }
}
