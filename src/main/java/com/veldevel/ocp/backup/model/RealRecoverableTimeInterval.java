/*
 * Front-end view of a recoverable time range with OffsetDateTime bounds. It converts to and from
 * the core LogInterval, and hands containment checks, truncation and toString to that LogInterval.
 */
package com.veldevel.ocp.backup.model;

import com.veldevel.backup.core.model.TimeScope;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.Optional;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import org.apache.commons.lang3.Validate;

@Schema(description = "可恢复时间区间")
@Builder
@Getter
@Setter
@EqualsAndHashCode
public class RealRecoverableTimeInterval {
    @Schema(description = "起始时间")
    private OffsetDateTime startTime;
    @Schema(description = "结束时间")
    private OffsetDateTime endTime;

    /**
     * OffsetDateTime values are immutable, so sharing them leaves the copy independent of this
     * object.
     */
    public RealRecoverableTimeInterval copy() {
        return RealRecoverableTimeInterval.builder()
                .startTime(this.startTime)
                .endTime(this.endTime)
                .build();
    }

    /**
     * 用内部接口返回的 {@link LogInterval} 对象转换前端使用的 {@link RealRecoverableTimeInterval} 对象
     */
    public static RealRecoverableTimeInterval fromInterval(LogInterval logInterval) {
        Validate.notNull(logInterval, "log interval should not be null");
        // The times from the log interval are placed in the JVM default zone, so the offsets in
        // the result follow the server's zone setting.
        ZoneId zone = ZoneId.systemDefault();
        return RealRecoverableTimeInterval.builder()
                .startTime(logInterval.getStartTime().atZone(zone).toOffsetDateTime())
                .endTime(logInterval.getEndTime().atZone(zone).toOffsetDateTime())
                .build();
    }


    /**
     * 转成核心模块的计算对象
     */
    public LogInterval toInterval() {
        // Builds a new LogInterval on every call, so includes, truncate and toString always use
        // the current start and end.
        return LogInterval.of(startTime, endTime);
    }

    /**
     * 日志区间是否包含指定时间点
     */
    public boolean includes(OffsetDateTime time) {
        return toInterval().includes(time);
    }

    /**
     * 用用户选择的时间区间截取日志区间
     */
    public Optional<RealRecoverableTimeInterval> truncate(TimeScope timeScope) {
        // An empty result from LogInterval.truncate stays empty; otherwise the clipped interval
        // goes back through fromInterval, which applies the default zone again.
        return toInterval().truncate(timeScope.getTimeRange())
                .map(RealRecoverableTimeInterval::fromInterval);
    }

    @Override
    public String toString() {
        return toInterval().toString();
    }

}
