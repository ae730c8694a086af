/*
 * Mutable holder for a restore request: source and target tenant names, pool list text, locality
 * and primary zone.
 */
package com.veldevel.ocp.backup.model;

import lombok.Data;

@Data
public class RestoreTenantInfo {
    private String backupTenantName;
    private String restoreTenantName;
    private String restorePoolListStr;
    private String restoreLocality;
    private String restorePrimaryZone;
}
