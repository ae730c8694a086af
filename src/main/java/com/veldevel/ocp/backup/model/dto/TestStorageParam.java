/*
 * Parameters for a storage test; the storage description is mandatory, and host or cluster ids
 * matter only in the File cases the schema names.
 */
package com.veldevel.ocp.backup.model.dto;

import com.veldevel.ocp.backup.enums.BackupPurposeType;
import com.veldevel.ocp.backup.enums.ObDataType;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class TestStorageParam {

    @Schema(description = "主机ID列表，当安装服务时，存储类型为File时，该参数为必填")
    private List<Long> hostIdList;

    @Schema(description = "集群ID，当新增物理备份策略时，存储类型为File时，该参数为必填")
    private Long clusterId;

    /**
     * The DATA default comes from the field initializer, so the all-args constructor can still set
     * null.
     */
    @Schema(description = "被测试的存储角色，DATA 或 LOG；缺失时按 DATA 处理", defaultValue = "DATA")
    private ObDataType storageRole = ObDataType.DATA;

    /**
     * Rejects a missing storage description and cascades validation into its own constraints.
     */
    @NotNull
    @Valid
    private ObBackupStorageBaseInfo obBackupStorageBaseInfo;

    private BackupPurposeType backupPurposeType = BackupPurposeType.BACKUP;

    private Long storageId;
}
