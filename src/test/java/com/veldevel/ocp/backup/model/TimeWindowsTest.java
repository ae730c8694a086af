/*
 * Tests the time-window value types: QueryTimeScope, which derives a start from an end and a range
 * type, LogInterval and the two recoverable intervals that wrap it, and
 * DataBackupRecoverableInfo's scope check. at and scope are package-level helpers that
 * RecoverableSectionTest imports, so changing the base or the hour arithmetic shifts both test
 * classes. The assertions show closed intervals: both endpoints are included, and truncate returns
 * the overlap or an empty Optional.
 */
package com.veldevel.ocp.backup.model;

import com.veldevel.backup.core.model.TimeScope;
import com.veldevel.ocp.backup.enums.ObQueryTimeScopeType;

import java.time.Duration;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.Map;
import java.util.Optional;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TimeWindowsTest {

    /**
     * A fixed UTC base keeps every hour offset reproducible regardless of the machine's zone.
     */
    static final OffsetDateTime T0 = OffsetDateTime.of(2024, 3, 27, 0, 0, 0, 0, ZoneOffset.UTC);

    /**
     * Negative offsets are allowed; at(-1) is one hour before the base.
     */
    static OffsetDateTime at(int hours) {
        return T0.plusHours(hours);
    }

    static TimeScope scope(int startHour, int endHour) {
        return TimeScope.builder().startTime(at(startHour)).endTime(at(endHour)).build();
    }

    @Test
    void queryTimeScopesSpanTheirType() {
        // Given an end time, the default scope is LATEST_SEVEN_DAYS ending there.
        QueryTimeScope week = QueryTimeScope.defaultScope(T0);
        assertEquals(ObQueryTimeScopeType.LATEST_SEVEN_DAYS, week.getQueryTimeScopeType());
        assertEquals(T0.minusDays(7), week.getStartTime());
        assertEquals(T0, week.getEndTime());
        // The no-argument form uses the current time, so only its seven-day length can be checked.
        QueryTimeScope now = QueryTimeScope.defaultScope();
        assertEquals(Duration.ofDays(7), Duration.between(now.getStartTime(), now.getEndTime()));

        // Each type's length in days; with a null start, the start is the end minus that many
        // days.
        Map<ObQueryTimeScopeType, Integer> days = Map.of(ObQueryTimeScopeType.LATEST_SEVEN_DAYS, 7,
                ObQueryTimeScopeType.LATEST_SIX_MONTHS, 180, ObQueryTimeScopeType.MONTHS, 30,
                ObQueryTimeScopeType.YEARS, 365);
        days.forEach((type, length) -> {
            QueryTimeScope scope = QueryTimeScope.normalized(null, T0, type);
            assertEquals(type, scope.getQueryTimeScopeType());
            assertEquals(T0.minusDays(length), scope.getStartTime());
        });
        // With no end and no type, the type defaults to seven days, the given start is kept rather
        // than derived, and the end is filled with a time later than the base.
        QueryTimeScope untyped = QueryTimeScope.normalized(at(-1), null, null);
        assertEquals(ObQueryTimeScopeType.LATEST_SEVEN_DAYS, untyped.getQueryTimeScopeType());
        assertEquals(at(-1), untyped.getStartTime());
        assertTrue(untyped.getEndTime().isAfter(T0));

        // The two-argument constructor keeps both times and also defaults the type to seven days.
        QueryTimeScope given = new QueryTimeScope(at(1), at(2));
        assertEquals(at(1), given.getStartTime());
        assertEquals(ObQueryTimeScopeType.LATEST_SEVEN_DAYS, given.getQueryTimeScopeType());
    }

    @Test
    void logIntervalComparesAndTruncates() {
        LogInterval interval = LogInterval.of(at(1), at(3));
        // Both endpoints are included, while isBefore and isAfter are strict: 1..3 is before hour
        // 4 but not before hour 3, and not after hour 1.
        assertTrue(interval.includes(at(1)));
        assertTrue(interval.includes(at(3).toInstant()));
        assertFalse(interval.includes(at(4)));
        assertTrue(interval.isBefore(at(4)));
        assertFalse(interval.isBefore(at(3)));
        assertTrue(interval.isAfter(at(0)));
        assertFalse(interval.isAfter(at(1)));
        // Truncating 1..3 to 2..5 gives the overlap 2..3; a disjoint range gives an empty
        // Optional.
        assertEquals(LogInterval.of(at(2), at(3)), interval.truncate(scope(2, 5).getTimeRange()).get());
        assertEquals(Optional.empty(), interval.truncate(scope(4, 5).getTimeRange()));
        assertTrue(interval.toString().contains(" ~ "));
        // A start after the end throws IllegalArgumentException, and a null endpoint throws
        // NullPointerException.
        assertThrows(IllegalArgumentException.class, () -> LogInterval.of(at(3), at(1)));
        assertThrows(NullPointerException.class, () -> LogInterval.of((Instant) null, Instant.EPOCH));
    }

    @Test
    void recoverableIntervalsWrapTheLogInterval() {
        LogRecoverableTimeInterval log = LogRecoverableTimeInterval.builder().startTime(at(1)).endTime(at(3)).build();
        assertTrue(log.includes(at(2)));
        assertTrue(log.isBefore(at(4)));
        assertTrue(log.isAfter(at(0)));
        // truncate returns a new interval clipped to the scope, checked here by instant.
        LogRecoverableTimeInterval truncated = log.truncate(scope(2, 5)).get();
        assertEquals(at(2).toInstant(), truncated.getStartTime().toInstant());
        assertEquals(at(3).toInstant(), truncated.getEndTime().toInstant());
        assertFalse(log.truncate(scope(4, 5)).isPresent());
        assertEquals(log, log.copy());

        RealRecoverableTimeInterval real = RealRecoverableTimeInterval.builder().startTime(at(1)).endTime(at(3)).build();
        assertTrue(real.includes(at(3)));
        assertFalse(real.includes(at(0)));
        // Scope 0..2 keeps the start at hour 1 and lowers the end to hour 2.
        assertEquals(at(1).toInstant(), real.truncate(scope(0, 2)).get().getStartTime().toInstant());
        assertEquals(at(2).toInstant(), real.truncate(scope(0, 2)).get().getEndTime().toInstant());
        assertFalse(real.truncate(scope(5, 6)).isPresent());
        assertEquals(real, real.copy());
        // The text form matches that of a LogInterval with the same endpoints.
        assertEquals(LogInterval.of(at(1), at(3)).toString(), real.toString());
    }

    @Test
    void dataBackupIsInScopeByItsRecoverableTime() {
        // Only the recoverable time is set, which is enough for the scope check.
        DataBackupRecoverableInfo info = DataBackupRecoverableInfo.builder().recoverableTime(at(2)).build();
        assertTrue(info.inScope(scope(1, 3)));
        assertFalse(info.inScope(scope(3, 4)));
        assertTrue(info.inScope(scope(4, 3)));
        assertEquals(info, info.copy());
    }
}
