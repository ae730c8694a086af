/*
 * Single period constant, ONCE_A_DAY, with no fields or methods attached.
 */
package com.veldevel.ocp.backup.enums;

public enum LogSecondaryBackupPeriod {
    ONCE_A_DAY
}
