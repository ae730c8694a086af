/*
 * Only constant RESERVE_ALL, which the strategy tests expect as the default retain mode.
 */
package com.veldevel.ocp.backup.enums;

public enum RetainMode {
    RESERVE_ALL
}
