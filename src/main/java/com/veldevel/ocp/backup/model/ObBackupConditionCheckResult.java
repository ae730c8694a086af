/*
 * Read-only result of checking whether an OB cluster is ready for a given backup task type, with
 * the agent dependency details, an error code and a hint, built through Lombok's builder.
 */
package com.veldevel.ocp.backup.model;

import com.veldevel.ocp.backup.enums.BackupTaskType;
import com.veldevel.ocp.core.i18n.ErrorCodes;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;

import lombok.Builder;
import lombok.Data;

@Schema(description = "OB 备份所需的条件检查结果", accessMode = Schema.AccessMode.READ_ONLY)
@Data
@Builder
public class ObBackupConditionCheckResult {

    private BackupTaskType backupTaskType;
    /**
     * This is a primitive boolean, so a builder that never sets it yields false.
     */
    @Schema(description = "OB 是否可以备份")
    private boolean beReady;
    @Schema(description = "OB 备份是否需要依赖组件")
    private boolean needDependentOnAgents;
    @Schema(description = "OB 备份在依赖组件时对应的备份恢复服务名")
    private List<String> serviceNameList;
    private String agentMetaDbSchema;
    @Schema(description = "OB 备份恢复错误码")
    private ErrorCodes errorCodes;
    @Schema(description = "提示信息")
    private String hint;

}
