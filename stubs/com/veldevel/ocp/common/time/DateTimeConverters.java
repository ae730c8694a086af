/*
 * Stand-in for the platform common module's date-time converters.
 */
package com.veldevel.ocp.common.time;

import java.time.ZoneId;

public class DateTimeConverters {

    public static OffsetDateTimeConverter localConverter() {
        return new OffsetDateTimeConverter(ZoneId.systemDefault());
    }
}
