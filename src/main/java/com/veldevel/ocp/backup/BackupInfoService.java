/*
 * Parses tenant backup information for the version-4 layout, reads tenant format details from a
 * custom data path, and finds an optional TDE backup key under a clog path. The five-argument
 * parse accepts separate data and log connection info but forwards to the four-argument parse only
 * when both describe the same storage.
 */
package com.veldevel.ocp.backup;

import com.veldevel.backup.core.data.model.TenantBackupFormatInfo;
import com.veldevel.backup.core.model.BackupStorageConnectInfo;
import com.veldevel.ocp.backup.model.QueryTimeScope;
import com.veldevel.ocp.backup.model.dto.response.ObTenantBackupInfo;

import java.nio.file.Path;
import java.util.Optional;

public interface BackupInfoService {

    ObTenantBackupInfo parseObTenantBackupInfoAfterV4(Path tenantDataBackupPath,
            Path tenantClogBackupPath,
            QueryTimeScope timeScope,
            BackupStorageConnectInfo connectInfo);

    default ObTenantBackupInfo parseObTenantBackupInfoAfterV4(Path tenantDataBackupPath, Path tenantClogBackupPath,
            QueryTimeScope timeScope, BackupStorageConnectInfo dataConnectInfo, BackupStorageConnectInfo logConnectInfo) {
        // Null on either side, differing classes or unequal values all count as independent log
        // storage; two equal infos pass, and dataConnectInfo then serves both paths.
        if (dataConnectInfo == null || logConnectInfo == null ||
                dataConnectInfo.getClass() != logConnectInfo.getClass() || !dataConnectInfo.equals(logConnectInfo)) {
            throw new UnsupportedOperationException("independent log storage is not supported by this implementation");
        }
        return parseObTenantBackupInfoAfterV4(tenantDataBackupPath, tenantClogBackupPath, timeScope, dataConnectInfo);
    }

    TenantBackupFormatInfo getTenantInfoFromCustomDataPath(Path path, BackupStorageConnectInfo connectInfo);

    Optional<String> getTdeBackupKeyPath(Path clogPath, BackupStorageConnectInfo backupStorageConnectInfo);
}
