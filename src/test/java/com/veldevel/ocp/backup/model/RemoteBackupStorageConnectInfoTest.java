/*
 * Tests RemoteBackupStorageConnectInfo, which combines the storage fields taken from an
 * ObBackupStorageBaseInfo with a file mode and separate lists of logical and physical host ids.
 * Each factory (mixed, logical, physical, physicalWithObVersion) fixes the mode and decides which
 * hosts go in which list. withUri makes a changed copy and asLocal reduces it to a plain
 * BackupStorageConnectInfo. The file also covers how a host's service types map to a
 * BackupServiceType, and how ObjectStoragePath splits a URI into bucket and key.
 */
package com.veldevel.ocp.backup.model;

import com.veldevel.backup.core.enums.BackupStorageType;
import com.veldevel.backup.core.model.BackupStorageConnectInfo;
import com.veldevel.ocp.backup.enums.BackupFileMode;
import com.veldevel.ocp.backup.enums.BackupServiceType;
import com.veldevel.ocp.backup.model.dto.BackupAdvancedConfigInfo;
import com.veldevel.ocp.backup.model.dto.ObBackupStorageBaseInfo;
import com.veldevel.ocp.backup.model.dto.S3AccessKey;
import com.veldevel.ocp.backup.model.dto.UnifiedBackupHostInfo;
import com.veldevel.ocp.core.model.host.Host;
import com.veldevel.ocp.core.model.host.ServiceSummary;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RemoteBackupStorageConnectInfoTest {

    /**
     * S3 storage with region r1, an endpoint, a key pair and one addressing_model advanced config,
     * whose single value the connect info exposes as its addressing model.
     */
    static ObBackupStorageBaseInfo s3BaseInfo() {
        return ObBackupStorageBaseInfo.builder()
                .backupStorageType(BackupStorageType.BACKUP_STORAGE_S3)
                .storageUrl("bucket/backup")
                .s3AccessKey(new S3AccessKey("r1", "s3.example.com", "id", "secret"))
                .advancedConfigList(List.of(new BackupAdvancedConfigInfo("addressing_model", List.of("virtual"))))
                .build();
    }

    /**
     * Creates one ServiceSummary per type string, in the given order; with no arguments the host
     * has an empty service list.
     */
    private static Host host(String... serviceTypes) {
        Host host = new Host();
        host.setServices(Arrays.stream(serviceTypes).map(type -> {
            ServiceSummary summary = new ServiceSummary();
            summary.setType(type);
            return summary;
        }).toList());
        return host;
    }

    @Test
    void mixedConnectInfoCarriesStorageAndHosts() {
        RemoteBackupStorageConnectInfo info = RemoteBackupStorageConnectInfo.mixed(s3BaseInfo(),
                List.of(1L, 2L), List.of(3L, 4L), "4.2.1");
        assertEquals(BackupFileMode.MIXED, info.getFileMode());
        assertEquals(BackupStorageType.BACKUP_STORAGE_S3, info.getStorageType());
        assertEquals("s3://bucket/backup", info.getUri());
        assertEquals("r1", info.getRegion());
        assertEquals("s3.example.com", info.getEndpoint());
        assertEquals("secret", info.getAccessKeySecret());
        // An S3 access key has no app id, so the field stays null.
        assertNull(info.getAppId());
        assertEquals("virtual", info.getAddressingModel());
        assertEquals(List.of(1L, 2L), info.getLogicalHostIdList());
        assertEquals(List.of(3L, 4L), info.getPhysicalHostIdList());
        // The combined host id list is the logical ids followed by the physical ids.
        assertEquals(List.of(1L, 2L, 3L, 4L), info.getHostIdList());
        // Index 2 is the first physical host (id 3), which carries the version passed to the
        // factory.
        assertEquals("4.2.1", info.getHostList().get(2).getVersion());
    }

    @Test
    void factoriesChooseModeAndHosts() {
        RemoteBackupStorageConnectInfo logical = RemoteBackupStorageConnectInfo.logical(s3BaseInfo(), List.of(1L));
        assertEquals(BackupFileMode.LOGICAL, logical.getFileMode());
        assertEquals(List.of(1L), logical.getLogicalHostIdList());
        // The logical factory leaves the physical list empty, not null.
        assertTrue(logical.getPhysicalHostIdList().isEmpty());

        RemoteBackupStorageConnectInfo physical = RemoteBackupStorageConnectInfo.physical(s3BaseInfo(), List.of(3L), "4.2");
        assertEquals(BackupFileMode.PHYSICAL, physical.getFileMode());
        assertEquals(List.of(3L), physical.getPhysicalHostIdList());

        // The second host uses the constructor without a version. physicalWithObVersion keeps only
        // the OB_CLUSTER host (7), and mixed puts the BACKUP_RESTORE_SERVICE host (8) in the
        // logical list.
        List<UnifiedBackupHostInfo> hosts = List.of(new UnifiedBackupHostInfo(7L, BackupServiceType.OB_CLUSTER, "4.3"),
                new UnifiedBackupHostInfo(8L, BackupServiceType.BACKUP_RESTORE_SERVICE));
        assertEquals(List.of(7L), RemoteBackupStorageConnectInfo.physicalWithObVersion(s3BaseInfo(), hosts)
                .getPhysicalHostIdList());
        RemoteBackupStorageConnectInfo mixed = RemoteBackupStorageConnectInfo.mixed(s3BaseInfo(), hosts);
        assertEquals(BackupFileMode.MIXED, mixed.getFileMode());
        assertEquals(List.of(8L), mixed.getLogicalHostIdList());
    }

    @Test
    void nfsGivesInvalidCredentialsAndNoAddressingModel() {
        ObBackupStorageBaseInfo nfs = ObBackupStorageBaseInfo.builder()
                .backupStorageType(BackupStorageType.BACKUP_STORAGE_FILE).storageUrl("/data").build();
        // A null host list is accepted and yields an empty host id list.
        RemoteBackupStorageConnectInfo info = RemoteBackupStorageConnectInfo.logical(nfs, null);
        assertEquals("file:///data", info.getUri());
        // File storage without a key fills the endpoint, key id, secret and region with the
        // literal invalid; with no advanced config the addressing model stays null.
        assertEquals("invalid", info.getEndpoint());
        assertEquals("invalid", info.getAccessKeyId());
        assertEquals("invalid", info.getAccessKeySecret());
        assertEquals("invalid", info.getRegion());
        assertNull(info.getAddressingModel());
        assertTrue(info.getHostIdList().isEmpty());
    }

    @Test
    void copiesKeepOrDropTheRemoteParts() {
        RemoteBackupStorageConnectInfo info = RemoteBackupStorageConnectInfo.mixed(s3BaseInfo(),
                List.of(1L), List.of(3L), "4.2.1");
        // withUri returns a new object and leaves the original URI unchanged, while the mode, the
        // addressing model and the same host list instance are carried over.
        RemoteBackupStorageConnectInfo moved = info.withUri("s3://bucket/other");
        assertEquals("s3://bucket/other", moved.getUri());
        assertEquals("s3://bucket/backup", info.getUri());
        assertEquals(BackupFileMode.MIXED, moved.getFileMode());
        assertEquals("virtual", moved.getAddressingModel());
        assertSame(info.getHostList(), moved.getHostList());
        // Equality compares field values, so a copy with an unchanged URI equals the original.
        assertEquals(info, info.withUri(info.getUri()));

        // asLocal yields exactly the base class, not a subclass, and keeps the secret and the URI;
        // it is not equal to the remote info.
        BackupStorageConnectInfo local = info.asLocal();
        assertEquals(BackupStorageConnectInfo.class, local.getClass());
        assertEquals("secret", local.getAccessKeySecret());
        assertEquals("s3://bucket/backup", local.getUri());
        assertNotEquals(local, info);
    }

    @Test
    void hostServiceTypeDecidesTheBackupServiceType() {
        // OB_CLUSTER wins when a host runs both services; a host with only the restore service
        // maps to it, and an unknown service or no service maps to OTHERS.
        assertEquals(BackupServiceType.OB_CLUSTER, RemoteBackupStorageConnectInfo.backupServiceTypesOfHost(
                host("OB_CLUSTER", "BACKUP_RESTORE_SERVICE")));
        assertEquals(BackupServiceType.BACKUP_RESTORE_SERVICE,
                RemoteBackupStorageConnectInfo.backupServiceTypesOfHost(host("BACKUP_RESTORE_SERVICE")));
        assertEquals(BackupServiceType.OTHERS, RemoteBackupStorageConnectInfo.backupServiceTypesOfHost(host("PROXY")));
        assertEquals(BackupServiceType.OTHERS, RemoteBackupStorageConnectInfo.backupServiceTypesOfHost(host()));
    }

    @Test
    void objectStoragePathSplitsBucketAndKey() {
        // The scheme is stripped, the first segment becomes the bucket and the rest becomes the
        // key with the trailing slash trimmed; toUri joins them without a scheme.
        ObjectStoragePath path = ObjectStoragePath.fromUri("oss://bucket/a/b/");
        assertEquals("bucket", path.getBucketName());
        assertEquals("a/b", path.getKey());
        assertEquals("bucket/a/b", path.toUri());
        // A URI with no slash is bucket-only, and withKey trims the slashes of "/c/" before
        // appending it.
        ObjectStoragePath bucket = ObjectStoragePath.fromUri("bucket");
        assertTrue(bucket.bucketOnly());
        assertEquals("bucket", bucket.toUri());
        assertEquals("bucket/c", bucket.withKey("/c/").toUri());
        assertEquals("b2/k", ObjectStoragePath.fromUri("s3://b2/k").toUri());
        // An empty URI is rejected.
        assertThrows(IllegalArgumentException.class,
                () -> ObjectStoragePath.fromUri(""));
    }
}
