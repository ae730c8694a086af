/*
 * A builder-made template that bundles the option lists for component and storage configuration
 * types with the configuration items and the metadata-database support entries.
 */
package com.veldevel.ocp.backup.model.dto;

import com.veldevel.ocp.backup.model.configuration.AgentConfigItem;
import com.veldevel.ocp.backup.model.configuration.AgentMetaDbInfo;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
@Schema(description = "组件配置模板")
public class DefaultConfigTemplate {

    @Schema(description = "组件配置类型选项列表")
    private List<String> configTypeOptionList;

    @Schema(description = "存储配置类型选项列表")
    private List<String> storageTypeOptions;

    /**
     * This field and the next have no access modifier, so they are package-private, but Lombok
     * still generates their getters and setters.
     */
    @Schema(description = "组件配置项列表")
    List<AgentConfigItem> templateItemList;

    @Schema(description = "备份恢复元数据库的支持能力")
    List<AgentMetaDbInfo> agentMetaDbInfoList;
}
