/*
 * Stand-in for the platform common module's converter from an instant to a time in one zone.
 */
package com.veldevel.ocp.common.time;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneId;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class OffsetDateTimeConverter {

    private final ZoneId zoneId;

    public OffsetDateTime fromInstant(Instant instant) {
        return instant == null ? null : OffsetDateTime.ofInstant(instant, zoneId);
    }
}
