/*
 * Flat row for a backup/restore service, where the storage config, config id/type pairs and host
 * info are kept as JSON strings rather than nested objects.
 */
package com.veldevel.ocp.backup.entity;

import lombok.Data;

@Data
public class OcpBackupRestoreServiceEntity {
    private String name;
    private String type;
    private String rpmVersion;
    private String version;
    private String status;
    private Long cleanLogPercentageThreshold;
    private String storageConfigJson;
    private String configIdAndTypeJsonArray;
    private String hostInfoJsonArray;
}
