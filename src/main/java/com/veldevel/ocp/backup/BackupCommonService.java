/*
 * Groups the backup operations that are not tied to a single run. These cover alarm statistics and
 * history queries, and the strategy lifecycle from constraint check through create, update,
 * schedule start and stop, and removal. They also cover storage configuration tests and lookups
 * and advanced configuration listings. Strategy changes report through BackupCommonResponse, while
 * lookups return models or lists.
 */
package com.veldevel.ocp.backup;

import com.veldevel.backup.core.enums.BackupStorageType;
import com.veldevel.ocp.backup.enums.BackupPurposeType;
import com.veldevel.ocp.backup.model.ObBackupObject;
import com.veldevel.ocp.backup.model.dto.ObBackupServiceStorageConfig;
import com.veldevel.ocp.backup.model.dto.ObBackupStorageBaseInfo;
import com.veldevel.ocp.backup.model.dto.OcpBackupStrategy;
import com.veldevel.ocp.backup.model.dto.request.ObBackupStrategyParam;
import com.veldevel.ocp.backup.model.dto.request.QueryAlarmParam;
import com.veldevel.ocp.backup.model.dto.request.QueryBackupAdvancedConfigsParam;
import com.veldevel.ocp.backup.model.dto.response.BackupAdvancedConfigResp;
import com.veldevel.ocp.backup.model.dto.response.BackupAlarmStatics;
import com.veldevel.ocp.backup.model.dto.response.BackupCommonResponse;
import com.veldevel.ocp.core.exception.UnexpectedException;

import java.util.List;

public interface BackupCommonService {

    BackupAlarmStatics getAlarmStatics(QueryAlarmParam queryAlarmParam);

    BackupAlarmStatics listAlarms(QueryAlarmParam queryAlarmParam);

    BackupAlarmStatics listAlarmHistory(QueryAlarmParam queryAlarmParam);

    /**
     * Reports a violated constraint only by throwing the checked UnexpectedException, since it
     * returns nothing on success.
     */
    void checkStrategyConstraint(ObBackupObject obBackupObject) throws UnexpectedException;

    BackupCommonResponse createBackupStrategy(ObBackupStrategyParam param);

    BackupCommonResponse updateBackupStrategy(ObBackupStrategyParam param);

    List<OcpBackupStrategy> listAllBackupStrategy();

    /**
     * Despite its list-style name, this returns a single strategy for the given backup object.
     */
    OcpBackupStrategy listBackupStrategy(ObBackupObject obBackupObject);

    BackupCommonResponse removeBackupStrategy(ObBackupObject obBackupObject);

    BackupCommonResponse startBackupStrategySchedule(ObBackupObject obBackupObject);

    BackupCommonResponse stopBackupStrategySchedule(ObBackupObject obBackupObject);

    /**
     * Returns nothing, so a failed storage test can only surface as an exception; the tenant id
     * list names the tenants the test concerns.
     */
    void testStorageConfig(ObBackupObject parentObject, BackupPurposeType purposeType,
            ObBackupStorageBaseInfo storageBaseInfo, List<Long> relatedTenantIds);

    List<ObBackupServiceStorageConfig> getAvailableStorageConfigList(BackupStorageType backupStorageType);

    /**
     * This overload also narrows the available storage configurations by tenant id.
     */
    List<ObBackupServiceStorageConfig> getAvailableStorageConfigList(Long tenantId, BackupStorageType backupStorageType);

    List<BackupAdvancedConfigResp> getObBackupAdvancedConfigs(QueryBackupAdvancedConfigsParam queryParam);

    List<BackupAdvancedConfigResp> getOfflineRestoreAdvancedConfigs(BackupStorageType storageType);
}
