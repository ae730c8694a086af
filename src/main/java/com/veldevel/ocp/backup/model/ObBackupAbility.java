/*
 * Lombok data class, filled through its builder, that reports the backup and restore capabilities
 * of an OB cluster: the chosen ability and mode, the data-backup support detail, the agent
 * prerequisites and a restore check result.
 */
package com.veldevel.ocp.backup.model;

import com.veldevel.backup.core.enums.BackupMode;
import com.veldevel.ocp.backup.enums.BackupAbility;
import com.veldevel.ocp.backup.model.dto.response.ObDataBackupSupportAbility;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.Builder;
import lombok.Data;

@Schema(description = "OB 备份恢复相关的支持能力")
@Data
@Builder
public class ObBackupAbility {

    private BackupAbility backupAbility;
    private BackupMode backupMode;
    @Schema(description = "OB 数据备份的支持能力，当backupAbility为LOGICAL_BACKUP"
                          + "或者PHYSICAL_BACKUP时，根据情况返回该参数；否则，只有当backupMode"
                          + "确定时，该参数才可确定")
    private ObDataBackupSupportAbility obDataBackupSupportAbility;
    @Schema(description = "OB 备份恢复所需的条件")
    private ObBackupCondition obBackupCondition;
    /**
     * Uses the backup check result type for the restore side as well.
     */
    @Schema(description = "OB 恢复所需的条件检查结果")
    private ObBackupConditionCheckResult obRestoreConditionCheckResult;

}
