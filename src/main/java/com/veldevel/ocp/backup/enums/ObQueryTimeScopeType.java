/*
 * Query time scope kinds: latest seven days, latest six months, months and years.
 */
package com.veldevel.ocp.backup.enums;

public enum ObQueryTimeScopeType {
    LATEST_SEVEN_DAYS,
    LATEST_SIX_MONTHS,
    MONTHS,
    YEARS
}
