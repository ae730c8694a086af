/*
 * Outcome of one backup operation on one or more OB backup objects. It records a success flag,
 * optional async task IDs, and an error code with a hint. Each constructor sets only its own
 * subset of fields; the fields it does not take stay null, or false for the flag.
 */
package com.veldevel.ocp.backup.model.dto.response;

import com.veldevel.ocp.backup.model.ObBackupObject;
import com.veldevel.ocp.core.i18n.ErrorCode;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Collections;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * The generated constructor takes all five fields in declared order. Because explicit constructors
 * exist, there is no no-arg constructor.
 */
@Data
@AllArgsConstructor
@Schema(description = "操作结果集")
public class BackupObjectOpsResult {

    @Schema(description = "操作对象")
    private List<ObBackupObject> obBackupObjectList;
    @Schema(description = "操作结果")
    private boolean beSuccessful;
    @Schema(description = "任务编号,在有异步任务下返回")
    private List<Long> taskIdList;
    @Schema(description = "OB 备份恢复错误码")
    private ErrorCode errorCode;
    @Schema(description = "提示信息")
    private String hint;

    /**
     * Used when no objects are listed: obBackupObjectList, errorCode and hint stay null.
     */
    public BackupObjectOpsResult(final boolean beSuccessful, final List<Long> taskIdList) {
        this.beSuccessful = beSuccessful;
        this.taskIdList = taskIdList;
    }

    public BackupObjectOpsResult(final ObBackupObject obBackupObject, final boolean beSuccessful) {
        // The list from singletonList is immutable. Adding to it through the getter throws
        // UnsupportedOperationException.
        this.obBackupObjectList = Collections.singletonList(obBackupObject);
        this.beSuccessful = beSuccessful;
    }

    public BackupObjectOpsResult(final ObBackupObject obBackupObject, final boolean beSuccessful,
            final List<Long> taskIdList) {
        this.obBackupObjectList = Collections.singletonList(obBackupObject);
        this.beSuccessful = beSuccessful;
        this.taskIdList = taskIdList;
    }

    public BackupObjectOpsResult(final List<ObBackupObject> obBackupObjectList, final boolean beSuccessful,
            final List<Long> taskIdList) {
        // Stores the caller's list reference directly, so later changes to that list show up here.
        this.obBackupObjectList = obBackupObjectList;
        this.beSuccessful = beSuccessful;
        this.taskIdList = taskIdList;
    }

    /**
     * Failure-style form: it carries an error code and a hint, and leaves taskIdList null.
     */
    public BackupObjectOpsResult(final ObBackupObject obBackupObject, final boolean beSuccessful,
            final ErrorCode errorCode, final String hint) {
        this.obBackupObjectList = Collections.singletonList(obBackupObject);
        this.beSuccessful = beSuccessful;
        this.errorCode = errorCode;
        this.hint = hint;
    }

}
