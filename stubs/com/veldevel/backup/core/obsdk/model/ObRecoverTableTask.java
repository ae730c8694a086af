/*
 * Stand-in for the backup core module's table restore job row.
 */
package com.veldevel.backup.core.obsdk.model;

import java.sql.Timestamp;

import lombok.Data;

@Data
public class ObRecoverTableTask {

    private Long tenantId;
    private Long jobId;
    private Timestamp startTimestamp;
    private Timestamp finishTimestamp;
    private String status;
    private String auxTenantName;
    private String targetTenantName;
    private boolean importAll;
    private String dbList;
    private String tableList;
    private String restoreTimestamp;
    private String restoreOption;
    private String remapDbList;
    private String remapTableList;
    private String remapTablegroupList;
    private String remapTablespaceList;
    private String result;
    private String comment;
    private String description;
}
