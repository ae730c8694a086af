package com.veldevel.ocp.backup.model;

/**
 * Two-valued switch between the shared and per-tenant log backup task layouts described on the
 * constants.
 */
public enum LogBackupMode {
    /**
     * 全部租户使用同一个日志备份任务
     */
    ALL_TENANTS_ONE_TASK,

    /**
     * 每个租户使用独立的日志备份任务
     */
    EVERY_TENANT_ONE_TASK
}
