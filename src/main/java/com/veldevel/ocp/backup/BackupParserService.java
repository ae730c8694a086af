package com.veldevel.ocp.backup;

import com.veldevel.backup.core.model.BackupStorageConnectInfo;
import com.veldevel.ocp.backup.model.BackupFileClusterInfo;
import com.veldevel.ocp.backup.model.OcpBackupObject;
import com.veldevel.ocp.backup.model.QueryTimeScope;
import com.veldevel.ocp.backup.model.dto.response.ObClusterBackupInfo;
import com.veldevel.ocp.backup.model.dto.response.ObTenantBackupInfo;

import java.util.List;

/**
 * This is a utility service to communicate with OB backup parser
 */
public interface BackupParserService {

    /**
     * batch parse cluster data and archivelog backup info
     * @param clusters cluster backup infos to parse
     * @param timeScope query time scope
     * @param connectInfo storage connect info
     */
    List<ObClusterBackupInfo> parseObBackupInfo(List<BackupFileClusterInfo> clusters,
            QueryTimeScope timeScope, BackupStorageConnectInfo connectInfo);

    ObClusterBackupInfo parseObClusterBackupInfo(OcpBackupObject ocpBackupObject,
            QueryTimeScope timeScope, BackupStorageConnectInfo connectInfo);

    ObTenantBackupInfo parseObTenantBackupInfo(OcpBackupObject ocpBackupObject,
            QueryTimeScope timeScope, BackupStorageConnectInfo connectInfo);
}
