/*
 * Extends the facade with the full backup and restore lifecycle: pre-checks, immediate backups,
 * restores, restore task tracking and cleanup, and paged history for data, log, clean and restore
 * tasks. It also covers log backup control, restore sources, backup destinations, file cleanup,
 * and recovery database and table lookups. Several members are defaults that throw
 * NotImplementedException or return empty results, so only overriding implementations support
 * them. The types chain: a restore yields RestoreTenantInfo, getRunningRestoreTaskInfo maps that
 * to RestoreTaskInfo, and the finish check and cleanup take the latter.
 */
package com.veldevel.ocp.backup;

import com.veldevel.backup.core.obsdk.model.ObRestorePreviewItem;
import com.veldevel.ocp.backup.enums.RetainMode;
import com.veldevel.ocp.backup.model.ObBackupAbility;
import com.veldevel.ocp.backup.model.ObBackupObject;
import com.veldevel.ocp.backup.model.QueryTimeScope;
import com.veldevel.ocp.backup.model.RestoreDetailHistoryTask;
import com.veldevel.ocp.backup.model.RestoreHistoryTask;
import com.veldevel.ocp.backup.model.RestoreTaskInfo;
import com.veldevel.ocp.backup.model.RestoreTenantInfo;
import com.veldevel.ocp.backup.model.dto.ObClusterExpirationDataCleanTask;
import com.veldevel.ocp.backup.model.dto.request.BackupNowParam;
import com.veldevel.ocp.backup.model.dto.request.DataBackupPreCheckParam;
import com.veldevel.ocp.backup.model.dto.request.GetRecoveryDatabaseTablesParam;
import com.veldevel.ocp.backup.model.dto.request.ParseObBackupInfoParam;
import com.veldevel.ocp.backup.model.dto.request.QueryCleanExpirationDataTaskParam;
import com.veldevel.ocp.backup.model.dto.request.QueryDataBackupTaskParam;
import com.veldevel.ocp.backup.model.dto.request.QueryLogBackupTaskParam;
import com.veldevel.ocp.backup.model.dto.request.QueryRestoreTaskParam;
import com.veldevel.ocp.backup.model.dto.request.RestoreOfflineTenantRequiredParam;
import com.veldevel.ocp.backup.model.dto.request.RestoreOnlineTenantRequiredParam;
import com.veldevel.ocp.backup.model.dto.request.RestoreTenantParam;
import com.veldevel.ocp.backup.model.dto.response.BackupCommonResponse;
import com.veldevel.ocp.backup.model.dto.response.DataBackupHistoryWrapperTask;
import com.veldevel.ocp.backup.model.dto.response.DataBackupPreCheckResult;
import com.veldevel.ocp.backup.model.dto.response.LogBackupWrapperTask;
import com.veldevel.ocp.backup.model.dto.response.ObBackupCollectFile;
import com.veldevel.ocp.backup.model.dto.response.ObClusterBackupInfo;
import com.veldevel.ocp.backup.model.dto.response.RecoveryDatabaseTables;
import com.veldevel.ocp.core.exception.NotImplementedException;

import java.util.Collections;
import java.util.List;

import org.springframework.data.domain.Page;

public interface BackupOperationService extends BackupOperationFacade {

    DataBackupPreCheckResult dataBackupPreCheck(DataBackupPreCheckParam param);

    /**
     * Redeclares the facade's backupNow without a default, so every implementation must still
     * supply it.
     */
    @Override
    BackupCommonResponse backupNow(BackupNowParam param);

    /**
     * The three restore overloads are chosen at compile time by parameter type, and each returns
     * the restored tenant's info.
     */
    RestoreTenantInfo restore(RestoreOnlineTenantRequiredParam param);

    RestoreTenantInfo restore(RestoreOfflineTenantRequiredParam param);

    RestoreTenantInfo restore(RestoreTenantParam param);

    /**
     * Each preview overload mirrors a restore overload and throws NotImplementedException unless
     * an implementation overrides it.
     */
    default List<ObRestorePreviewItem> restorePreview(RestoreOnlineTenantRequiredParam param) {
        throw new NotImplementedException();
    }

    default List<ObRestorePreviewItem> restorePreview(RestoreOfflineTenantRequiredParam param) {
        throw new NotImplementedException();
    }

    default List<ObRestorePreviewItem> restorePreview(RestoreTenantParam param) {
        throw new NotImplementedException();
    }

    /**
     * Takes the result of a restore call and yields the task info that the finish check and
     * cleanup below consume.
     */
    RestoreTaskInfo getRunningRestoreTaskInfo(RestoreTenantInfo restoreTenantInfo);

    boolean checkIsRestoreTaskFinished(RestoreTaskInfo restoreTaskInfo);

    void cleanSamplingInspectRestoreTenantAndDirtyData(RestoreTaskInfo restoreTaskInfo);

    ObBackupAbility getObBackupAbility(ObBackupObject obBackupObject);

    /**
     * Returns a Spring Data Page, unlike the statistics variant below, which returns an unpaged
     * list.
     */
    Page<DataBackupHistoryWrapperTask> listDataBackupTasks(QueryDataBackupTaskParam queryParam);

    /**
     *  query data backup task history for backup statistic
     */
    default List<DataBackupHistoryWrapperTask> listDataBackupTaskCollectStatistics(QueryDataBackupTaskParam queryParam) {
        // Without an override, the statistics query yields an empty immutable list rather than
        // null.
        return Collections.emptyList();
    }

    Page<LogBackupWrapperTask> listLogBackupTasks(QueryLogBackupTaskParam queryParam);

    Page<ObClusterExpirationDataCleanTask> listCleanExpirationDataTasks(
            QueryCleanExpirationDataTaskParam queryParam);

    Page<RestoreHistoryTask> listRestoreTasks(QueryRestoreTaskParam queryParam);

    Page<RestoreHistoryTask> listSamplingInspectRestoreTasks(QueryRestoreTaskParam queryParam);

    /**
     * get restore history task
     * @param queryParam request param
     * @return restore history task
     */
    default RestoreDetailHistoryTask getRestoreTask(QueryRestoreTaskParam queryParam) {
        // Without an override, this returns a freshly constructed empty task rather than null,
        // whatever the query.
        return new RestoreDetailHistoryTask();
    }

    BackupCommonResponse startLogBackup(ObBackupObject obBackupObject);

    BackupCommonResponse stopLogBackup(ObBackupObject obBackupObject);

    /**
     * Suspend and resume have no default behaviour and throw NotImplementedException unless
     * overridden, while start and stop must always be implemented.
     */
    default BackupCommonResponse suspendLogBackup(ObBackupObject obBackupObject) {
        throw new NotImplementedException();
    }

    default BackupCommonResponse resumeLogBackup(ObBackupObject obBackupObject) {
        throw new NotImplementedException();
    }

    void cleanRestoreDirtyData(ObBackupObject obBackupObject, Long restoreTenantId);

    void cancelRestoreTask(ObBackupObject obBackupObject, Long restoreObjectId);

    // add restore sources
    default void addRestoreSources(Long restoreClusterId, List<String> restoreSources) {
        throw new NotImplementedException();
    }

    // clear restore sources
    default void clearRestoreSource(Long restoreClusterId) {
        throw new NotImplementedException();
    }

    List<ObClusterBackupInfo> parseObBackupInfo(ParseObBackupInfoParam param, QueryTimeScope timeScope);

    void openLogBackupPieceSwitch(ObBackupObject obBackupObject, Long libBackupDestConfigId);

    void setBackupDestination(ObBackupObject obBackupObject);

    void cleanBackupFile(ObBackupObject obBackupObject, RetainMode mode);

    ObBackupCollectFile queryCollectFile(ObBackupObject obBackupObject);

    /**
     * The database and table recovery lookups share one parameter type, and both throw
     * NotImplementedException unless overridden.
     */
    default RecoveryDatabaseTables getRecoveryDatabases(GetRecoveryDatabaseTablesParam param) {
        throw new NotImplementedException();
    }

    default RecoveryDatabaseTables getRecoveryTables(GetRecoveryDatabaseTablesParam param) {
        throw new NotImplementedException();
    }
}
