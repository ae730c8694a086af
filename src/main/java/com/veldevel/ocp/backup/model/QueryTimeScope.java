/*
 * Pairs a concrete start and end range with the query scope type it was chosen from, so callers
 * can read the bounds directly while keeping the selected period. The normalized factory maps the
 * type to a duration through getDuration and lets TimeScope.normalized build the range. The other
 * factories and the two-time constructor set the type to LATEST_SEVEN_DAYS.
 */
package com.veldevel.ocp.backup.model;

import com.veldevel.backup.core.model.TimeScope;
import com.veldevel.ocp.backup.enums.ObQueryTimeScopeType;

import java.time.Duration;
import java.time.OffsetDateTime;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class QueryTimeScope {

    public static QueryTimeScope defaultScope() {
        return builder()
                .timeScope(TimeScope.defaultScope())
                .queryTimeScopeType(ObQueryTimeScopeType.LATEST_SEVEN_DAYS).build();
    }

    public static QueryTimeScope defaultScope(OffsetDateTime endTime) {
        return builder()
                .timeScope(TimeScope.defaultScope(endTime))
                .queryTimeScopeType(ObQueryTimeScopeType.LATEST_SEVEN_DAYS).build();
    }


    /**
     * The type is fixed to LATEST_SEVEN_DAYS whatever the gap between the given times, so it need
     * not match the range.
     */
    public QueryTimeScope(OffsetDateTime startTime, OffsetDateTime endTime) {
        this.queryTimeScopeType = ObQueryTimeScopeType.LATEST_SEVEN_DAYS;
        this.timeScope = TimeScope.builder().startTime(startTime).endTime(endTime).build();
    }

    public static QueryTimeScope normalized(OffsetDateTime startTime, OffsetDateTime endTime,
            ObQueryTimeScopeType queryTimeScopeType) {
        QueryTimeScope timeScope = new QueryTimeScope();
        // The type must be set before getDuration runs on the next line, because the duration
        // depends on it; a null type falls back to seven days.
        timeScope.setQueryTimeScopeType(
                Optional.ofNullable(queryTimeScopeType).orElse(ObQueryTimeScopeType.LATEST_SEVEN_DAYS));
        timeScope.setTimeScope(TimeScope.normalized(startTime, endTime, timeScope.getDuration()));
        return timeScope;
    }

    /**
     * Requires timeScope to be set, which the no-args constructor does not do.
     */
    public OffsetDateTime getStartTime() {
        return timeScope.getStartTime();
    }

    public OffsetDateTime getEndTime() {
        return timeScope.getEndTime();
    }

    /**
     * Maps each scope type to its TimeScope duration constant; for example MONTHS gives
     * DURATION_MONTH. A null type or any unlisted type falls back to one week.
     */
    private Duration getDuration() {
        if (queryTimeScopeType == null) {
            return TimeScope.DURATION_WEEK;
        }
        switch (queryTimeScopeType) {
            case LATEST_SEVEN_DAYS:
                return TimeScope.DURATION_WEEK;
            case LATEST_SIX_MONTHS:
                return TimeScope.DURATION_SIX_MONTH;
            case MONTHS:
                return TimeScope.DURATION_MONTH;
            case YEARS:
                return TimeScope.DURATION_YEAR;
            default:
                return TimeScope.DURATION_WEEK;
        }
    }

    private TimeScope timeScope;

    private ObQueryTimeScopeType queryTimeScopeType;
}
