/*
 * Holds a log backup's recoverable time span as two OffsetDateTime values and converts it to and
 * from LogInterval. LogInterval does all the comparing and truncating. Each query method builds a
 * fresh LogInterval from the current fields and delegates to it, so changes made through the
 * setters take effect on the next call.
 */
package com.veldevel.ocp.backup.model;

import com.veldevel.backup.core.model.TimeScope;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.Optional;

import lombok.Builder;
import lombok.Data;
import lombok.val;

import org.apache.commons.lang3.Validate;

@Data
@Builder
@Schema(description = "日志备份的时间范围")
public class LogRecoverableTimeInterval {
    @Schema(description = "起始时间")
    private OffsetDateTime startTime;
    @Schema(description = "结束时间")
    private OffsetDateTime endTime;

    /**
     * A field-by-field copy is enough here because OffsetDateTime is immutable.
     */
    public LogRecoverableTimeInterval copy() {
        return LogRecoverableTimeInterval.builder().startTime(startTime).endTime(endTime).build();
    }

    public static LogRecoverableTimeInterval fromInterval(LogInterval logInterval) {
        Validate.notNull(logInterval, "log interval should not be null");
        // Both ends are placed in the JVM default zone, so the offsets of the result depend on the
        // host and may differ from those of the instance the LogInterval was built from.
        val zone = ZoneId.systemDefault();
        return LogRecoverableTimeInterval.builder()
                .startTime(OffsetDateTime.ofInstant(logInterval.getStartTime(), zone))
                .endTime(OffsetDateTime.ofInstant(logInterval.getEndTime(), zone))
                .build();
    }

    public LogInterval toInterval() {
        return LogInterval.of(this.startTime, this.endTime);
    }

    /**
     * 判断一个 {@link OffsetDateTime} 是否位于本日志时间区间内
     *
     * @param time 待判断时间
     */
    public boolean includes(OffsetDateTime time) {
        return toInterval().includes(time);
    }

    /**
     * 判断一个 {@link OffsetDateTime} 是否在本日志时间区间之前
     *
     * @param time 待判断时间
     */
    public boolean isBefore(OffsetDateTime time) {
        return toInterval().isBefore(time);
    }

    /**
     * 判断一个 {@link OffsetDateTime} 是否在本日志时间区间之后
     *
     * @param time 待判断时间
     */
    public boolean isAfter(OffsetDateTime time) {
        return toInterval().isAfter(time);
    }

    /**
     * The result is empty when LogInterval.truncate finds nothing of this span inside the scope's
     * time range. A present result goes back through fromInterval, so it carries the system
     * default offset.
     */
    public Optional<LogRecoverableTimeInterval> truncate(TimeScope timeScope) {
        return toInterval().truncate(timeScope.getTimeRange()).map(LogRecoverableTimeInterval::fromInterval);
    }
}
