/*
 * Request body for configuring a backup or restore agent service, checked by Bean Validation and
 * documented through Swagger. Besides the scalar settings, it carries storage parameters and
 * per-agent-type config items. `fillItemsByStorageConfig` writes storage values into the BACKUP
 * items in place, mutating the `AgentConfigItem` objects held in the map. It therefore needs
 * `obBackupStorageParam` and `agentTypeAndConfigItemsMap` to be populated before it is called.
 */
package com.veldevel.ocp.backup.model.dto.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.veldevel.backup.core.enums.BackupStorageType;
import com.veldevel.ocp.backup.enums.AgentType;
import com.veldevel.ocp.backup.model.configuration.AgentConfigItem;
import com.veldevel.ocp.common.util.StringUtils;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Pattern;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@Schema(description = "备份恢复服务配置参数")
public class BackupRestoreAgentServiceConfigParam {
    @NotNull
    @Schema(description = "服务配置名")
    @Pattern(regexp = "^[a-zA-Z][a-zA-Z_0-9]{1,31}$", message = "{error.backup.config.name.invalid}")
    private String name;

    @NotNull
    @Schema(description = "组件安装包版本")
    private String rpmVersion;

    @NotNull
    @Schema(description = "组件类型")
    private AgentType agentType;

    @NotNull
    @Schema(description = "组件日志文件清理阈值，百分比")
    private Long logCleanPercentageThreshold;

    @Valid
    @JsonProperty
    @Schema(description = "存储配置的参数模型")
    private ObBackupStorageParam obBackupStorageParam;

    @NotNull
    @Schema(description = "所选主机列表")
    private List<Long> hostIdList;

    @NotNull
    @Schema(description = "备份恢复组件的配置信息,此处的key:AgentType,只能取前两者，backup或者restore")
    private Map<AgentType, List<AgentConfigItem>> agentTypeAndConfigItemsMap;


    @NotNull
    @Schema(description = "是否确认需要更新组件的配置项，首次提交为false,"
            + "如果后端检测到组件配置文件的配置项发生变动，则返回提示,错误码为20061，需要用户二次确认，如果确认，该值为true")
    private boolean confirmToUpdateAgentConfig;

    /**
     * Only the BACKUP entry is visited, so a map holding just RESTORE items is left unchanged.
     */
    public void fillItemsByStorageConfig() {
        if (agentTypeAndConfigItemsMap.containsKey(AgentType.BACKUP)) {
            List<AgentConfigItem> items = agentTypeAndConfigItemsMap.get(AgentType.BACKUP);
            items.forEach((item) -> this.fillItemByStorageConfig(item));
        }
    }

    // OSS endpoint and credentials are only copied for OSS storage
    private void fillItemByStorageConfig(AgentConfigItem item) {
        // The store_type and uri items are filled for every storage type; items with any other
        // name pass through untouched unless the OSS branch below matches them.
        if (StringUtils.equals(item.getName(), "store_type")) {
            item.setCurrentValue(obBackupStorageParam.getObBackupStorageBaseInfo().getBackupStorageType().getValue());
        } else if (StringUtils.equals(item.getName(), "uri")) {
            item.setCurrentValue(obBackupStorageParam.getObBackupStorageBaseInfo().getStorageUrl());
        }
        // A non-OSS type returns here, so an item named host keeps whatever value it already had.
        if (BackupStorageType.BACKUP_STORAGE_OSS != obBackupStorageParam.getObBackupStorageBaseInfo()
                .getBackupStorageType()) {
            return;
        }
        if (StringUtils.equals(item.getName(), "host")) {
            item.setCurrentValue(obBackupStorageParam.getObBackupStorageBaseInfo()
                    .getOssAccessKey()
                    .getEndpoint());
        } else if (StringUtils.equals(item.getName(), "access_key_id")) {
            item.setCurrentValue(obBackupStorageParam.getObBackupStorageBaseInfo()
                    .getOssAccessKey()
                    .getAccessKeyId());
        } else if (StringUtils.equals(item.getName(), "secret_access_key")) {
            item.setCurrentValue(obBackupStorageParam.getObBackupStorageBaseInfo()
                    .getOssAccessKey()
                    .getAccessKeySecret());
        }
    }

}
