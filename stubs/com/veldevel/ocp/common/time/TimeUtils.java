/*
 * Stand-in for the platform common module's time utility.
 */
package com.veldevel.ocp.common.time;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

public class TimeUtils {

    private static final DateTimeFormatter LOCAL_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public static String toLocalString(Instant instant) {
        return LOCAL_FORMATTER.format(instant.atZone(ZoneId.systemDefault()));
    }
}
