/*
 * Holds one table-restore history record as a flat bean, filled field by field from an
 * ObRecoverTableTask through its only constructor. Lombok @Data supplies accessors, equals,
 * hashCode and toString, but adds no no-arg constructor because an explicit constructor exists, so
 * every instance starts from a task.
 */
package com.veldevel.ocp.backup.model;

import com.veldevel.backup.core.obsdk.model.ObRecoverTableTask;

import java.sql.Timestamp;

import lombok.Data;

@Data
public class TableRestoreHistoryTask {

    private Long tenantId;

    private Long jobId;

    private Timestamp startTimestamp;

    private Timestamp finishTimestamp;

    private String status;

    private String auxTenantName;

    private String targetTenantName;

    /**
     * Primitive, so it is never null, and Lombok names its getter isImportAll.
     */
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

    /**
     * Copies each value by plain assignment with no conversion or checks; a null task throws
     * NullPointerException at the first getter call.
     */
    public TableRestoreHistoryTask(ObRecoverTableTask task) {
        this.tenantId = task.getTenantId();
        this.jobId = task.getJobId();
        this.startTimestamp = task.getStartTimestamp();
        this.finishTimestamp = task.getFinishTimestamp();
        this.status = task.getStatus();
        this.auxTenantName = task.getAuxTenantName();
        this.targetTenantName = task.getTargetTenantName();
        this.importAll = task.isImportAll();
        this.dbList = task.getDbList();
        this.tableList = task.getTableList();
        this.restoreTimestamp = task.getRestoreTimestamp();
        this.restoreOption = task.getRestoreOption();
        this.remapDbList = task.getRemapDbList();
        this.remapTableList = task.getRemapTableList();
        this.remapTablegroupList = task.getRemapTablegroupList();
        this.remapTablespaceList = task.getRemapTablespaceList();
        this.result = task.getResult();
        this.comment = task.getComment();
        this.description = task.getDescription();
    }
}
