/*
 * Holds one restore job's settings and state as a mutable bean: source and target cluster and
 * tenant names, credentials, storage location and keys, placement settings and status fields.
 * Lombok's @Data generates accessors, equals, hashCode and toString over every field.
 */
package com.veldevel.ocp.backup.entity;

import java.sql.Timestamp;
import java.time.OffsetDateTime;

import lombok.Data;

@Data
public class OceanBaseRestoreEntity {

    private Timestamp createTime;
    private Timestamp modifyTime;
    /**
     * Primitive fields default to 0 or false when unset, while object fields stay null.
     */
    private long jobId;
    private String backupClusterName;
    private String backupTenantName;
    private String restoreClusterName;
    private String restoreTenantName;
    private String restoreTenantUserName;
    private String restoreTenantEncryptedPassword;
    private String restoreConfigUrl;
    private String restoreSysTenantEncryptedPassword;
    private String restoreUri;
    private String ossEndpoint;
    private String ossAccessKeyId;
    private String ossAccessKeySecret;
    private String locality;
    private String poolList;
    private String primaryZone;
    private long majorVersion;
    private OffsetDateTime restoreEndTime;
    private boolean restoreRealTime;
    private String status;
    private boolean stopFlag;
    private String errorMsg;
}
