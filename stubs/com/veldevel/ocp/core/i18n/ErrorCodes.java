/*
 * Stand-in for the platform core's error codes: the ones this library raises.
 */
package com.veldevel.ocp.core.i18n;

public enum ErrorCodes implements ErrorCode {
    BACKUP_RESTORE_INPUT_POOL_INVALID,
    BACKUP_PARSER_INDEX_DATA_FILES_ERROR,
    BACKUP_PARSER_INFO_ERROR,
    BACKUP_CONFIG_VALUE_CANNOT_BE_NULL
}
