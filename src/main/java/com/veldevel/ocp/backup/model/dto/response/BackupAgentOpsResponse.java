/*
 * Common response of the backup and restore service: the task type, success, ids of async tasks
 * and a hint. Lombok gives it a builder and accessors but no no-arg constructor.
 */
package com.veldevel.ocp.backup.model.dto.response;

import com.veldevel.ocp.backup.enums.ObBackupAgentOpsTaskType;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;

import lombok.Builder;
import lombok.Data;

@Builder
@Data
@Schema(description = "备份恢复服务的通用响应")
public class BackupAgentOpsResponse {
    @Schema(description = "服务的运维任务类型")
    private ObBackupAgentOpsTaskType obBackupAgentOpsTaskType;
    @Schema(description = "操作结果")
    private boolean beSuccessful;
    @Schema(description = "任务编号,在有异步任务下返回")
    private List<Long> taskIdList;
    @Schema(description = "提示信息")
    private String hint;
}
