/*
 * Response DTO describing one tenant's log secondary backup task: its cluster and tenant ids and
 * names, the backup destination, start time, checkpoint and status. Lombok generates the builder,
 * both constructors and the other accessors; getBackupDest is the only hand-written one.
 */
package com.veldevel.ocp.backup.model.dto.response;

import com.veldevel.ocp.backup.enums.LogSecondaryBackupStatus;
import com.veldevel.ocp.core.constant.ob.cluster.ObClusterType;

import java.time.OffsetDateTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.apache.commons.lang3.StringUtils;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class LogSecondaryBackupTask {

    private Long clusterId;
    private Long obClusterId;
    private String clusterName;
    private ObClusterType clusterType;
    private Long tenantId;
    private Long obTenantId;
    private String tenantName;
    private String backupDest;
    private OffsetDateTime startTime;
    private OffsetDateTime checkpoint;
    private LogSecondaryBackupStatus status;

    // Returns the destination without the parameters following '?'.
    public String getBackupDest() {
        // A null destination fails this check and is returned unchanged. Otherwise the string is
        // cut at the first '?', so "dir/a?x=1&y=2" comes back as "dir/a".
        if (StringUtils.contains(backupDest, "?")) {
            return StringUtils.substringBefore(backupDest, "?");
        }
        return backupDest;
    }
}
