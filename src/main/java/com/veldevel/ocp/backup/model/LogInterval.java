/*
 * Immutable closed time interval held as two Instants plus a Guava closed Range built from them.
 * Every static of() factory, whether given Instants, OffsetDateTimes or a Range, goes through the
 * private constructor, which validates the endpoints. includes, isBefore and isAfter place a point
 * relative to the interval, and truncate clips it to another range.
 */
package com.veldevel.ocp.backup.model;

import com.google.common.collect.Range;
import com.veldevel.ocp.common.time.TimeUtils;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.Optional;

import lombok.Data;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.Validate;

@Slf4j
@Data
public final class LogInterval {
    private final Instant startTime;
    private final Instant endTime;

    /**
     * Derived from the two endpoints and used by includes and truncate; transient keeps it out of
     * Java serialization.
     */
    private final transient Range<Instant> timeRange;

    private LogInterval(Instant startTime, Instant endTime) {
        Validate.notNull(startTime, "startTime should not be null");
        Validate.notNull(endTime, "endTime should not be null");
        // Equal endpoints pass, giving a single-instant interval.
        Validate.isTrue(!startTime.isAfter(endTime), "startTime %s should not be after endTime %s", startTime,
                endTime);
        this.startTime = startTime;
        this.endTime = endTime;
        // Range.closed contains both ends, so includes(endTime) and includes(startTime) are true.
        this.timeRange = Range.closed(startTime, endTime);
    }

    public static LogInterval of(Instant startTime, Instant endTime) {
        return new LogInterval(startTime, endTime);
    }

    public static LogInterval of(OffsetDateTime startTime, OffsetDateTime endTime) {
        return new LogInterval(startTime.toInstant(), endTime.toInstant());
    }

    /**
     * Guava's endpoint getters throw on a range unbounded on either side; open ends become closed
     * here.
     */
    public static LogInterval of(Range<Instant> timeRange) {
        return new LogInterval(timeRange.lowerEndpoint(), timeRange.upperEndpoint());
    }

    public boolean includes(OffsetDateTime time) {
        return includes(time.toInstant());
    }

    public boolean includes(Instant time) {
        return timeRange.contains(time);
    }

    public boolean isBefore(OffsetDateTime time) {
        return isBefore(time.toInstant());
    }

    public boolean isBefore(Instant time) {
        // Strict: an interval ending exactly at time is not before it.
        return endTime.isBefore(time);
    }

    public boolean isAfter(OffsetDateTime time) {
        return isAfter(time.toInstant());
    }

    public boolean isAfter(Instant time) {
        // Strict as well: an interval starting exactly at time is not after it.
        return startTime.isAfter(time);
    }

    public Optional<LogInterval> truncate(Range<Instant> range) {
        // Ranges that merely touch are connected, so [1,5] and [5,9] give the single point [5,5];
        // disjoint ranges give empty.
        if (timeRange.isConnected(range)) {
            return Optional.of(of(timeRange.intersection(range)));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public String toString() {
        return String.format("%s ~ %s", TimeUtils.toLocalString(startTime), TimeUtils.toLocalString(endTime));
    }
}
