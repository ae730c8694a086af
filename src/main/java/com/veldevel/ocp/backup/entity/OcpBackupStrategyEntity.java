/*
 * Holds one backup strategy record as plain mutable fields. Lombok generates the getters, setters,
 * toString, and equals/hashCode over every field.
 */
package com.veldevel.ocp.backup.entity;

import java.sql.Time;
import java.util.Date;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Equality covers every field, including id and the timestamps, so the hash code changes whenever
 * any setter runs.
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class OcpBackupStrategyEntity {

    private Long id;

    private Date createTime;

    private Date updateTime;

    private String backupDimension;

    private String obClusterName;

    private Long obClusterId;

    private Long clusterId;

    private String obTenantName;

    private Long obTenantId;

    private Long tenantId;

    private String type;

    /**
     * Fields ending in Json hold text as a plain String, and nothing here parses or checks it.
     */
    private String storageConfigJson;

    private String backupMode;

    /**
     * The boxed Boolean and Long fields may be null, and unboxing an unset one throws
     * NullPointerException.
     */
    private Boolean isBackupScheduleEnabled;

    private String scheduleDateModeJson;

    private String schedulePeriodMode;

    /**
     * java.sql.Time carries a time of day for the trigger.
     */
    private Time backupScheduleTriggerTime;

    private String serviceConfigName;

    private Boolean isLogBackupEnabled;

    private Boolean isCleanDataEnabled;

    private Long dataRetentionDays;

    private Time cleanScheduleTriggerTime;

    private Long scheduleTimeoutMinutes;

    /**
     * 未成功备份数据告警天数
     * */
    private Long noSuccessfulDataBackupAlarmDays;

    private Long libObLogRetentionDays;

    private Long logBackupDelaySeconds;

    private Long secondaryId;

    private String extensionJson;

}
