/*
 * Checks the default methods of two service interfaces without any real implementation. A dynamic
 * proxy runs each default body and answers every abstract method with one fixed sentinel. The
 * tests can then tell apart a result passed through from an abstract method, a default value, and
 * a NotImplementedException. They also check two BackupNowParam builder defaults.
 */
package com.veldevel.ocp.backup;

import com.veldevel.backup.core.enums.BackupStorageType;
import com.veldevel.backup.core.model.BackupStorageConnectInfo;
import com.veldevel.ocp.backup.model.ObBackupObject;
import com.veldevel.ocp.backup.model.QueryTimeScope;
import com.veldevel.ocp.backup.model.RemoteBackupStorageConnectInfo;
import com.veldevel.ocp.backup.model.dto.ObBackupStorageBaseInfo;
import com.veldevel.ocp.backup.model.dto.request.BackupNowParam;
import com.veldevel.ocp.backup.model.dto.request.RestoreOfflineTenantRequiredParam;
import com.veldevel.ocp.backup.model.dto.request.RestoreOnlineTenantRequiredParam;
import com.veldevel.ocp.backup.model.dto.request.RestoreTenantParam;
import com.veldevel.ocp.backup.model.dto.response.ObTenantBackupInfo;
import com.veldevel.ocp.core.exception.NotImplementedException;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ServiceDefaultsTest {

    /**
     * Sentinel returned by every abstract method, so assertSame proves that a default delegated
     * rather than building its own result.
     */
    private static final ObTenantBackupInfo PARSED = ObTenantBackupInfo.builder().tenantName("parsed").build();

    /**
     * Default methods run their own body through InvocationHandler.invokeDefault. Any other method
     * returns PARSED whatever its declared type, so a call through an abstract method with an
     * incompatible return type would fail with ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private static <T> T platformService(Class<T> type) {
        InvocationHandler handler = (proxy, method, args) -> method.isDefault()
                ? InvocationHandler.invokeDefault(proxy, method, args)
                : PARSED;
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler);
    }

    /**
     * Builds a FILE-type connect info with only the URI set.
     */
    private static BackupStorageConnectInfo local(String uri) {
        BackupStorageConnectInfo info = new BackupStorageConnectInfo();
        info.setStorageType(BackupStorageType.BACKUP_STORAGE_FILE);
        info.setUri(uri);
        return info;
    }

    @Test
    void backupInfoServiceParsesOnlyOneStorage() {
        BackupInfoService service = platformService(BackupInfoService.class);
        Path data = Path.of("/data");
        Path log = Path.of("/log");
        QueryTimeScope scope = QueryTimeScope.defaultScope();
        assertSame(PARSED, service.parseObTenantBackupInfoAfterV4(data, log, scope, local("file:///a"),
                local("file:///a")));
        assertThrows(UnsupportedOperationException.class,
                () -> service.parseObTenantBackupInfoAfterV4(data, log, scope, local("file:///a"), local("file:///b")));
        assertThrows(UnsupportedOperationException.class,
                () -> service.parseObTenantBackupInfoAfterV4(data, log, scope, local("file:///a"), null));

        RemoteBackupStorageConnectInfo remote = RemoteBackupStorageConnectInfo.logical(ObBackupStorageBaseInfo.builder()
                .backupStorageType(BackupStorageType.BACKUP_STORAGE_FILE).storageUrl("/a").build(), List.of(1L));
        assertThrows(UnsupportedOperationException.class,
                () -> service.parseObTenantBackupInfoAfterV4(data, log, scope, remote.asLocal(), remote));
        assertSame(PARSED, service.parseObTenantBackupInfoAfterV4(data, log, scope, remote, remote.withUri("file:///a")));
    }

    /**
     * Pins the default results for null or minimal input: an empty statistics list, a non-null
     * restore task, and an empty tenant backup info instead of the sentinel.
     */
    @Test
    void operationServiceDefaults() {
        BackupOperationService service = platformService(BackupOperationService.class);
        ObBackupObject object = new ObBackupObject(1L);
        assertTrue(service.listDataBackupTaskCollectStatistics(null).isEmpty());
        assertNotNull(service.getRestoreTask(null));
        assertEquals(ObTenantBackupInfo.builder().build(),
                service.parseObTenantBackupInfo(object, QueryTimeScope.defaultScope()));
        // Casting null to each parameter type selects which restorePreview overload is called.
        List<Executable> notImplemented = List.of(
                () -> service.restorePreview((RestoreTenantParam) null),
                () -> service.restorePreview((RestoreOnlineTenantRequiredParam) null),
                () -> service.restorePreview((RestoreOfflineTenantRequiredParam) null),
                () -> service.suspendLogBackup(object),
                () -> service.resumeLogBackup(object),
                () -> service.addRestoreSources(1L, List.of("file:///a")),
                () -> service.clearRestoreSource(1L),
                () -> service.getRecoveryDatabases(null),
                () -> service.getRecoveryTables(null));
        // assertThrows fails by throwing, so the first call that does not raise
        // NotImplementedException stops the loop before the remaining calls are checked.
        notImplemented.forEach(call -> assertThrows(NotImplementedException.class, call));

        // A builder given only the backup object must still default to async, with log backup kept
        // running.
        BackupNowParam now = BackupNowParam.builder().obBackupObject(object).build();
        assertTrue(now.isAsync());
        assertTrue(now.isKeepLogRunning());
    }
}
