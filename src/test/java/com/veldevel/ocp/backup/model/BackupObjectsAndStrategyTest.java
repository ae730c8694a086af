/*
 * Checks backup object dimensions and error strings, views built from a backup object, strategy
 * predicates and storage filtering, schedule and extension comparisons, and threshold configs
 * written to a strategy entity. The helpers make a storage config holding only type and URL, a
 * schedule at a given UTC hour with a retention period, and a secondary schedule that varies the
 * data flag and retention.
 */
package com.veldevel.ocp.backup.model;

import com.veldevel.backup.core.enums.BackupMode;
import com.veldevel.backup.core.enums.BackupStorageType;
import com.veldevel.backup.core.enums.DataBackupMode;
import com.veldevel.ocp.backup.entity.OcpBackupStrategyEntity;
import com.veldevel.ocp.backup.enums.BackupDimension;
import com.veldevel.ocp.backup.enums.LogSecondaryBackupPeriod;
import com.veldevel.ocp.backup.enums.RetainMode;
import com.veldevel.ocp.backup.model.dto.BackupExtension;
import com.veldevel.ocp.backup.model.dto.CustomBackupRangeInfo;
import com.veldevel.ocp.backup.model.dto.ObBackupScheduleConfig;
import com.veldevel.ocp.backup.model.dto.ObBackupServiceStorageConfig;
import com.veldevel.ocp.backup.model.dto.ObBackupStorageBaseInfo;
import com.veldevel.ocp.backup.model.dto.ObBackupThresholdConfig;
import com.veldevel.ocp.backup.model.dto.ObSecondaryBackupConfig;
import com.veldevel.ocp.backup.model.dto.ObSecondaryBackupScheduleConfig;
import com.veldevel.ocp.backup.model.dto.OcpBackupStrategy;
import com.veldevel.ocp.backup.model.dto.response.ObClusterBackupInfo;
import com.veldevel.ocp.backup.model.dto.response.ObStorageTrend;
import com.veldevel.ocp.backup.model.dto.response.ObTenantBackupInfo;

import java.time.OffsetTime;
import java.time.ZoneOffset;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static com.veldevel.ocp.backup.model.TimeWindowsTest.T0;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class BackupObjectsAndStrategyTest {

    /**
     * Each call makes a new config with the same URL, so two calls with one type differ only in
     * identity.
     */
    private static ObBackupServiceStorageConfig storage(BackupStorageType type) {
        ObBackupServiceStorageConfig config = new ObBackupServiceStorageConfig();
        config.setObBackupStorageBaseInfo(ObBackupStorageBaseInfo.builder().backupStorageType(type).storageUrl("u")
                .build());
        return config;
    }

    /**
     * Every schedule runs a full backup on day 1 at minute zero UTC, so the hour and the retention
     * days are the only values the tests vary.
     */
    private static ObBackupScheduleConfig schedule(int hour, long retentionDays) {
        ObBackupScheduleConfig config = new ObBackupScheduleConfig();
        config.setBackupScheduleTime(OffsetTime.of(hour, 0, 0, 0, ZoneOffset.UTC));
        config.setDayAndDataBackupModelMap(Map.of("1", DataBackupMode.FULL_BACKUP));
        config.setBackupDataRetentionDays(retentionDays);
        return config;
    }

    private static ObSecondaryBackupScheduleConfig secondary(Boolean data, Long days) {
        return ObSecondaryBackupScheduleConfig.builder().dataBackupScheduleEnabled(data).logBackupScheduleEnabled(true)
                .logSecondaryBackupPeriod(LogSecondaryBackupPeriod.ONCE_A_DAY).backupDataRetentionDays(days).build();
    }

    /**
     * An ObBackupObject is cluster-dimension with only a cluster id or with a null tenant id, and
     * tenant-dimension with a tenant id. One marked TENANT but lacking a tenant id answers false
     * to both checks.
     */
    @Test
    void backupObjectsTakeTheirDimension() {
        assertTrue(new ObBackupObject(1L).isClusterDimension());
        ObBackupObject tenant = new ObBackupObject(1L, 5L);
        assertTrue(tenant.isTenantDimension());
        assertFalse(tenant.isClusterDimension());
        assertTrue(new ObBackupObject(1L, null).isClusterDimension());
        assertEquals("ObBackupObject{clusterId=1}", new ObBackupObject(1L).toErrorString());
        ObBackupObject noTenantId = new ObBackupObject();
        noTenantId.setBackupDimension(BackupDimension.TENANT);
        assertFalse(noTenantId.isTenantDimension());
        assertFalse(noTenantId.isClusterDimension());

        // Offline objects become TENANT only when given a tenant name. A cluster name alone, or
        // with obClusterId, stays CLUSTER, and toErrorString lists all four identifying fields.
        assertEquals(BackupDimension.CLUSTER, new ObOfflineBackupObject("c1").getBackupDimension());
        assertEquals(BackupDimension.CLUSTER, new ObOfflineBackupObject("c1", 9L).getBackupDimension());
        assertEquals(BackupDimension.TENANT, new ObOfflineBackupObject("c1", "t1").getBackupDimension());
        ObOfflineBackupObject offline = new ObOfflineBackupObject("c1", 9L, "t1", 4L);
        assertEquals(BackupDimension.TENANT, offline.getBackupDimension());
        assertEquals("ObOfflineBackupObject{clusterName=c1, obClusterId=9, tenantName=t1, obTenantId=4}",
                offline.toErrorString());
        assertEquals("OcpBackupObject{clusterName=c1, obClusterId=9, tenantName=t1, obTenantId=4}",
                new OcpBackupObject(9L, "c1", 4L, "t1").toErrorString());
    }

    /**
     * The event takes obClusterId, cluster name and the given time from the object but leaves
     * tenant name null. Infos report offline for the object built from obClusterId and names, and
     * online for one built with a clusterId.
     */
    @Test
    void viewsAreBuiltFromABackupObject() {
        OcpBackupObject offline = new OcpBackupObject(9L, "c1", 4L, "t1");
        ObBackupEvent event = new ObBackupEvent(offline, null, T0);
        assertEquals(9L, event.getObClusterId());
        assertEquals("c1", event.getClusterName());
        assertEquals(T0, event.getEventTime());
        assertNull(event.getTenantName());

        assertFalse(new ObClusterBackupInfo(offline).isOnline());
        ObTenantBackupInfo tenantInfo = new ObTenantBackupInfo(offline);
        assertFalse(tenantInfo.isOnline());
        assertEquals("t1", tenantInfo.getTenantName());
        OcpBackupObject online = OcpBackupObject.builder().clusterId(1L).tenantId(5L).tenantName("t1")
                .backupDimension(BackupDimension.TENANT).build();
        assertTrue(new ObClusterBackupInfo(online).isOnline());
        assertTrue(new ObTenantBackupInfo(online).isOnline());

        // The default scope ends at T0 and starts seven days earlier. The trend copies that range,
        // the scope type, the tenant id, the dimension and the event list.
        QueryTimeScope scope = QueryTimeScope.defaultScope(T0);
        ObStorageTrend trend = new ObStorageTrend(online, scope, List.of(event));
        assertEquals(5L, trend.getTenantId());
        assertEquals(BackupDimension.TENANT, trend.getBackupDimension());
        assertEquals(T0.minusDays(7), trend.getStartTime());
        assertEquals(T0, trend.getEndTime());
        assertEquals(scope.getQueryTimeScopeType(), trend.getObQueryTimeScopeType());
        assertEquals(List.of(event), trend.getObBackupEvents());
    }

    /**
     * A PHYSICAL_BACKUP strategy counts as physical and not logical. It reports
     * physical-and-was-logical only after a service config name is set, and backup enabled only
     * after a schedule config is set. With no storage config, its base info is null.
     */
    @Test
    void strategyAnswersFromItsSettings() {
        OcpBackupStrategy strategy = new OcpBackupStrategy();
        strategy.setBackupMode(BackupMode.PHYSICAL_BACKUP);
        assertTrue(strategy.isPhysical());
        assertFalse(strategy.isLogical());
        assertFalse(strategy.isPhysicalAndWasLogical());
        strategy.setServiceConfigName("svc1");
        assertTrue(strategy.isPhysicalAndWasLogical());
        assertFalse(strategy.isBackupEnabled());
        strategy.setObBackupScheduleConfig(schedule(1, 7));
        assertTrue(strategy.isBackupEnabled());
        assertNull(strategy.getObBackupStorageBaseInfo());

        // Without extension settings, the built extension is RESERVE_ALL with the flag false.
        // buildBackupObject copies cluster id, tenant name and dimension.
        assertEquals(new BackupExtension(RetainMode.RESERVE_ALL, false), strategy.buildBackupExtension());
        strategy.setClusterId(1L);
        strategy.setTenantName("t1");
        strategy.setBackupDimension(BackupDimension.TENANT);
        OcpBackupObject object = strategy.buildBackupObject();
        assertEquals(1L, object.getClusterId());
        assertEquals("t1", object.getTenantName());
        assertEquals(BackupDimension.TENANT, object.getBackupDimension());

        // A builder-made strategy with an empty schedule config is already enabled and gets the
        // same default extension.
        OcpBackupStrategy built = OcpBackupStrategy.builder()
                .obBackupScheduleConfig(ObBackupScheduleConfig.builder().build()).build();
        assertTrue(built.isBackupEnabled());
        assertEquals(new BackupExtension(RetainMode.RESERVE_ALL, false), built.buildBackupExtension());
    }

    /**
     * filterStorage returns the primary storage of the requested type and adds the secondary one
     * after it, but only once secondary backup is enabled. A type with no match gives an empty
     * list. The strategy's base info comes from the primary storage.
     */
    @Test
    void strategyFiltersPrimaryAndSecondaryStorage() {
        OcpBackupStrategy strategy = new OcpBackupStrategy();
        ObBackupServiceStorageConfig primary = storage(BackupStorageType.BACKUP_STORAGE_OSS);
        ObBackupServiceStorageConfig second = storage(BackupStorageType.BACKUP_STORAGE_OSS);
        strategy.setObBackupServiceStorageConfig(primary);
        strategy.setObSecondaryBackupConfig(new ObSecondaryBackupConfig(null, second));
        assertEquals(List.of(primary), strategy.filterStorage(BackupStorageType.BACKUP_STORAGE_OSS));
        strategy.setSecondaryBackupEnabled(true);
        assertEquals(List.of(primary, second), strategy.filterStorage(BackupStorageType.BACKUP_STORAGE_OSS));
        assertTrue(strategy.filterStorage(BackupStorageType.BACKUP_STORAGE_S3).isEmpty());
        assertEquals(primary.getObBackupStorageBaseInfo(), strategy.getObBackupStorageBaseInfo());
    }

    /**
     * Schedules are equal field by field. Backup-content equality ignores retention days but not
     * the hour, and clean-content equality ignores the hour but not retention. Turning
     * cleanEnabled on counts as a change against an otherwise equal schedule.
     */
    @Test
    void scheduleAndExtensionComparisons() {
        assertEquals(schedule(1, 7), schedule(1, 7));
        assertNotEquals(schedule(1, 7), schedule(2, 7));
        assertTrue(schedule(1, 7).equalsBackupScheduleContent(schedule(1, 8)));
        assertFalse(schedule(1, 7).equalsBackupScheduleContent(schedule(2, 7)));
        assertTrue(schedule(1, 7).equalsCleanScheduleContent(schedule(2, 7)));
        assertFalse(schedule(1, 7).equalsCleanScheduleContent(schedule(1, 8)));
        ObBackupScheduleConfig clean = schedule(1, 7);
        clean.setCleanEnabled(true);
        assertTrue(clean.isCleanEnabledChanged(schedule(1, 7)));
        assertFalse(clean.isCleanEnabledChanged(clean));

        // Extension equality includes the retain mode, but extensionScheduleChanged ignores it and
        // compares only the boolean flag.
        BackupExtension extension = new BackupExtension(RetainMode.RESERVE_ALL, true);
        assertNotEquals(extension, new BackupExtension(null, true));
        assertFalse(extension.extensionScheduleChanged(new BackupExtension(null, true)));
        assertTrue(extension.extensionScheduleChanged(new BackupExtension(RetainMode.RESERVE_ALL, false)));

        // Secondary schedules compare the data flag and retention days, and ONCE_A_DAY makes the
        // once-a-day predicate true.
        assertTrue(secondary(true, 7L).equals(secondary(true, 7L)));
        assertFalse(secondary(true, 7L).equals(secondary(false, 7L)));
        assertFalse(secondary(true, 7L).equals(secondary(true, 8L)));
        assertTrue(secondary(true, 7L).isLogSecondaryBackupOnceOneDay());

        // Custom ranges are equal, with equal hashes, when their node lists match; changing db1 to
        // db2 breaks equality.
        CustomBackupRangeInfo range = new CustomBackupRangeInfo();
        range.setNodeList(List.of("db1"));
        CustomBackupRangeInfo same = new CustomBackupRangeInfo();
        same.setNodeList(List.of("db1"));
        assertEquals(range, same);
        assertEquals(range.hashCode(), same.hashCode());
        same.setNodeList(List.of("db2"));
        assertNotEquals(range, same);
    }

    /**
     * The threshold config writes its four values onto the given entity and returns that same
     * instance, copying null as null. changedCompareWith reports a change when any field differs,
     * including null to 3 and 30 to 31.
     */
    @Test
    void thresholdsWriteToTheEntityAndCompare() {
        ObBackupThresholdConfig config = new ObBackupThresholdConfig(60L, 2L, null, 30L);
        OcpBackupStrategyEntity entity = new OcpBackupStrategyEntity();
        assertTrue(entity == config.convertToOcpBackupStrategyDo(entity));
        assertEquals(60L, entity.getScheduleTimeoutMinutes());
        assertEquals(2L, entity.getNoSuccessfulDataBackupAlarmDays());
        assertNull(entity.getLibObLogRetentionDays());
        assertEquals(30L, entity.getLogBackupDelaySeconds());
        assertFalse(config.changedCompareWith(new ObBackupThresholdConfig(60L, 2L, null, 30L)));
        assertTrue(config.changedCompareWith(new ObBackupThresholdConfig(60L, 2L, 3L, 30L)));
        assertTrue(config.changedCompareWith(new ObBackupThresholdConfig(60L, 2L, null, 31L)));
    }
}
