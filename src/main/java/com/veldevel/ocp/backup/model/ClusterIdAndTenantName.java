/*
 * Mutable pair of cluster id and tenant name with Lombok-generated value equality.
 */
package com.veldevel.ocp.backup.model;

import lombok.Data;

@Data
public class ClusterIdAndTenantName {
    private Long clusterId;
    private String tenantName;
}
