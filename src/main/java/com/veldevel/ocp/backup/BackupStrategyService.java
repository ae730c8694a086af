/*
 * Resolves a backup strategy, either for a tenant id or by priority for a backup object.
 */
package com.veldevel.ocp.backup;

import com.veldevel.ocp.backup.model.ObBackupObject;
import com.veldevel.ocp.backup.model.dto.OcpBackupStrategy;

public interface BackupStrategyService {

    OcpBackupStrategy getTenantStrategy(Long tenantId);

    // get strategy by priority
    OcpBackupStrategy getPriorityStrategy(ObBackupObject obBackupObject);
}
