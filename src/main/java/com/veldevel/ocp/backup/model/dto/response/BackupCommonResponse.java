/*
 * Response body for a batch backup operation: one task type plus one outcome entry per group of
 * operated objects. Lombok builds the accessors and a builder.
 */
package com.veldevel.ocp.backup.model.dto.response;

import com.veldevel.ocp.backup.enums.ObBackupTaskType;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
@Schema(description = "备份对象的通用响应")
public class BackupCommonResponse {

    @Schema(description = "任务类型")
    private ObBackupTaskType obBackupTaskType;

    /**
     * Has no access modifier, but Lombok still generates its getter and setter.
     */
    @Schema(description = "操作对象的操作结果集")
    List<BackupObjectOpsResult> backupObjectOpsResultList;

}
