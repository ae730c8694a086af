/*
 * Exposes immediate backup and the overview listing of backup tasks, plus a tenant backup info
 * parse that implementations may override.
 */
package com.veldevel.ocp.backup;

import com.veldevel.ocp.backup.model.ObBackupObject;
import com.veldevel.ocp.backup.model.QueryTimeScope;
import com.veldevel.ocp.backup.model.dto.request.BackupNowParam;
import com.veldevel.ocp.backup.model.dto.request.QueryDataBackupTaskParam;
import com.veldevel.ocp.backup.model.dto.response.BackupCommonResponse;
import com.veldevel.ocp.backup.model.dto.response.DataBackupHistoryWrapperTask;
import com.veldevel.ocp.backup.model.dto.response.ObTenantBackupInfo;

import java.util.List;

public interface BackupOperationFacade {

    BackupCommonResponse backupNow(BackupNowParam param);

    List<DataBackupHistoryWrapperTask> listOverviewBackupTasks(QueryDataBackupTaskParam queryParam);

    default ObTenantBackupInfo parseObTenantBackupInfo(ObBackupObject obBackupObject, QueryTimeScope timeScope) {
        // Without an override, this returns an info built with no fields supplied, whatever the
        // object and time scope.
        return ObTenantBackupInfo.builder().build();
    }
}
