/*
 * Records whether backup and restore each need an agent, and the agent's meta database schema.
 */
package com.veldevel.ocp.backup.model;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class ObBackupCondition {
    /**
     * These are boxed Booleans, so a value the builder never sets stays null rather than false.
     */
    @Schema(description = "OB 备份是否需要组件")
    private Boolean needAgentToBackup;
    @Schema(description = "OB 恢复是否需要组件")
    private Boolean needAgentToRestore;
    @Schema(description = "OB 备份组件的元数据库名")
    private String agentMetaDbSchema;
}
