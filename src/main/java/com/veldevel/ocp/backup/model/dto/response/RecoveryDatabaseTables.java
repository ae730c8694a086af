/*
 * Builder-made response that groups the databases and tables available for recovery under one
 * cluster and tenant, carrying both the ob-prefixed and the plain IDs.
 */
package com.veldevel.ocp.backup.model.dto.response;

import com.veldevel.ocp.backup.model.DatabaseTables;

import java.util.List;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class RecoveryDatabaseTables {

    private Long obClusterId;
    private Long clusterId;
    private String clusterName;

    private Long obTenantId;
    private Long tenantId;
    private String tenantName;

    private List<DatabaseTables> databaseTablesList;
}
