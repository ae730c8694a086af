/*
 * Declares how backup accessors are obtained, either from a tenant id or from explicit connection
 * properties.
 */
package com.veldevel.ocp.backup;

import com.veldevel.backup.core.obsdk.accessor.BackupObAccessor;
import com.veldevel.ocp.obsdk.connector.ConnectProperties;

public interface BackupAccessorFactory {

    BackupObAccessor createBackupObAccessor(Long tenantId);

    BackupObAccessor createBackupObAccessor(ConnectProperties connectProperties);
}
