/*
 * Stand-in for the backup core module's time scope: a closed range between two times.
 */
package com.veldevel.backup.core.model;

import com.google.common.collect.Range;

import java.time.Duration;
import java.time.Instant;
import java.time.OffsetDateTime;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class TimeScope {

    public static final Duration DURATION_WEEK = Duration.ofDays(7);
    public static final Duration DURATION_MONTH = Duration.ofDays(30);
    public static final Duration DURATION_SIX_MONTH = Duration.ofDays(180);
    public static final Duration DURATION_YEAR = Duration.ofDays(365);

    private OffsetDateTime startTime;
    private OffsetDateTime endTime;

    public static TimeScope defaultScope() {
        return defaultScope(OffsetDateTime.now());
    }

    public static TimeScope defaultScope(OffsetDateTime endTime) {
        return normalized(null, endTime, DURATION_WEEK);
    }

    public static TimeScope normalized(OffsetDateTime startTime, OffsetDateTime endTime, Duration duration) {
        OffsetDateTime end = endTime == null ? OffsetDateTime.now() : endTime;
        OffsetDateTime start = startTime == null ? end.minus(duration) : startTime;
        return builder().startTime(start).endTime(end).build();
    }

    public boolean isValid() {
        return startTime != null && endTime != null && !startTime.isAfter(endTime);
    }

    public boolean includes(OffsetDateTime time) {
        return !time.isBefore(startTime) && !time.isAfter(endTime);
    }

    public Range<Instant> getTimeRange() {
        return Range.closed(startTime.toInstant(), endTime.toInstant());
    }
}
