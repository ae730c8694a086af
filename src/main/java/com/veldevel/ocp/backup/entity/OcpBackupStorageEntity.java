/*
 * Holds one storage configuration as a mutable record, with a parallel group of log-prefixed
 * fields beside the main storage fields.
 */
package com.veldevel.ocp.backup.entity;

import java.util.Date;

import lombok.Data;

/**
 * Lombok generates accessors, equals, hashCode and toString over every field, so all of them take
 * part in equality.
 */
@Data
public class OcpBackupStorageEntity {
    private Long id;
    private Date createTime;
    private Date updateTime;
    private String configName;
    private String storageType;
    private String storageUrl;
    private String ossAccessInfoJson;
    /**
     * Boxed Long, so the threshold can be null when unset.
     */
    private Long alarmPercentageThreshold;
    private Long version;
    private String creator;
    private String customBackupRangeListJson;
    private String advancedConfigListJson;
    private String logStorageMode;
    private String logStorageType;
    private String logStorageUrl;
    private String logOssAccessInfoJson;
    private Long logAlarmPercentageThreshold;
    private String logAdvancedConfigListJson;
}
