/*
 * Tests how a storage config moves between the request parameter, OcpBackupStorage, its database
 * entity and the service and storage config DTOs. A storage built from a parameter or a service
 * config holds the access key secret in a form other than the plain value. convertToEntity writes
 * the type as a short code, the log mode by name and the key as JSON without the plain secret.
 * Building from the entity gives the plain secret back. Separate tests cover an independent log
 * storage, file storage with no key, a null or unknown log mode, and the copy constructors and
 * equality rules of ObBackupStorageConfig.
 */
package com.veldevel.ocp.backup.model.dto;

import com.veldevel.backup.core.enums.BackupStorageType;
import com.veldevel.ocp.backup.entity.OcpBackupStorageEntity;
import com.veldevel.ocp.backup.enums.LogStorageMode;
import com.veldevel.ocp.backup.model.dto.request.ObBackupStorageParam;
import com.veldevel.ocp.backup.utils.BackupCryptoUtils;

import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class OcpBackupStorageTest {

    /**
     * Each call returns a new but equal OSS info with a key, one custom range on node "db1" and
     * one advanced config, so read-back values can be compared with a fresh instance.
     */
    static ObBackupStorageBaseInfo ossBaseInfo() {
        CustomBackupRangeInfo range = new CustomBackupRangeInfo();
        range.setNodeList(List.of("db1"));
        return ObBackupStorageBaseInfo.builder()
                .backupStorageType(BackupStorageType.BACKUP_STORAGE_OSS)
                .storageUrl("bucket/backup")
                .ossAccessKey(new OssAccessKey("oss.example.com", "id", "secret"))
                .customBackupRangeList(List.of(range))
                .advancedConfigList(List.of(new BackupAdvancedConfigInfo("addressing_model", List.of("virtual"))))
                .build();
    }

    /**
     * Wraps the info in a request parameter named "storage1" with an 80 percent alarm threshold;
     * no log mode is set.
     */
    private static ObBackupStorageParam param(ObBackupStorageBaseInfo baseInfo) {
        return ObBackupStorageParam.builder().configName("storage1").obBackupStorageBaseInfo(baseInfo)
                .alarmStoragePercentageThreshold(80L).build();
    }

    @Test
    void storageConfigSurvivesTheEntityRoundTrip() {
        OcpBackupStorage storage = new OcpBackupStorage(param(ossBaseInfo()));
        // The constructor stores the secret in a form other than the plain value it was given.
        assertFalse("secret".equals(storage.getOssAccessKey().getAccessKeySecret()));

        OcpBackupStorageEntity entity = storage.convertToEntity();
        // The entity keeps the type as the code "oss". The log mode, unset in the parameter, is
        // written as "SAME_AS_DATA". The access key JSON must not hold the plain secret as a
        // quoted value.
        assertEquals("oss", entity.getStorageType());
        assertEquals("SAME_AS_DATA", entity.getLogStorageMode());
        assertFalse(entity.getOssAccessInfoJson().contains("\"secret\""));

        // Reading the entity back restores the enum type, decrypts the secret and brings back the
        // threshold, the ranges and the advanced configs.
        OcpBackupStorage read = new OcpBackupStorage(entity);
        assertEquals(BackupStorageType.BACKUP_STORAGE_OSS, read.getBackupStorageType());
        assertEquals("bucket/backup", read.getStorageUrl());
        assertEquals("secret", read.getOssAccessKey().getAccessKeySecret());
        // getObjectStorageAccessKey returns the key that matches the configured type, here the OSS
        // key.
        assertEquals("id", read.getObjectStorageAccessKey().getAccessKeyId());
        assertEquals(80L, read.getAlarmPercentageThreshold());
        assertEquals(ossBaseInfo().getCustomBackupRangeList(), read.getCustomBackupRangeList());
        assertEquals(ossBaseInfo().getAdvancedConfigList(), read.getAdvancedConfigList());
        assertEquals(LogStorageMode.SAME_AS_DATA, read.getLogStorageMode());

        ObBackupServiceStorageConfig serviceConfig = read.convertToObBackupServiceStorageConfig();
        assertEquals("storage1", serviceConfig.getConfigName());
        assertEquals(LogStorageMode.SAME_AS_DATA, serviceConfig.getLogStorageMode());
        // The service config's base info equals a freshly built one, so the decrypted key matches
        // field by field.
        assertTrue(ossBaseInfo().equals(serviceConfig.getObBackupStorageBaseInfo()));
    }

    @Test
    void independentLogStorageSurvivesTheEntityRoundTrip() {
        // Builds from a service config instead of a parameter, with an INDEPENDENT log mode and an
        // S3 log storage that has its own key and a 70 percent threshold.
        ObBackupServiceStorageConfig config = new ObBackupServiceStorageConfig();
        config.setObBackupStorageBaseInfo(ossBaseInfo());
        config.setLogStorageMode(LogStorageMode.INDEPENDENT);
        config.setLogBackupStorageBaseInfo(ObBackupStorageBaseInfo.builder()
                .backupStorageType(BackupStorageType.BACKUP_STORAGE_S3).storageUrl("logs/")
                .s3AccessKey(new S3AccessKey("r1", "s3.example.com", "lid", "lsecret")).build());
        config.setLogAlarmStoragePercentageThreshold(70L);

        // The log storage gets its own type code "s3" and its own key JSON, which must not hold
        // the log secret in plain form either.
        OcpBackupStorageEntity entity = new OcpBackupStorage(config).convertToEntity();
        assertEquals("INDEPENDENT", entity.getLogStorageMode());
        assertEquals("s3", entity.getLogStorageType());
        assertFalse(entity.getLogOssAccessInfoJson().contains("lsecret"));

        OcpBackupStorage read = new OcpBackupStorage(entity);
        // After reading back, both the data secret and the log secret are decrypted, and the log
        // key keeps its region.
        assertEquals("secret", read.getOssAccessKey().getAccessKeySecret());
        ObBackupStorageBaseInfo log = read.getLogBackupStorageBaseInfo();
        assertEquals("logs/", log.getStorageUrl());
        assertEquals("lsecret", log.getS3AccessKey().getAccessKeySecret());
        assertEquals("r1", log.getS3AccessKey().getRegion());
        assertEquals(70L, read.getLogAlarmPercentageThreshold());
        assertEquals(LogStorageMode.INDEPENDENT, read.convertToObBackupServiceStorageConfig().getLogStorageMode());
    }

    @Test
    void fileStorageAndEmptyLogModeReadBack() {
        // File storage has no access key, so the entity's key JSON stays null.
        OcpBackupStorage storage = new OcpBackupStorage(param(ObBackupStorageBaseInfo.builder()
                .backupStorageType(BackupStorageType.BACKUP_STORAGE_FILE).storageUrl("/data/backup").build()));
        OcpBackupStorageEntity entity = storage.convertToEntity();
        assertNull(entity.getOssAccessInfoJson());
        // A null log mode on the entity reads back as SAME_AS_DATA, and with no key
        // getObjectStorageAccessKey returns null.
        entity.setLogStorageMode(null);
        OcpBackupStorage read = new OcpBackupStorage(entity);
        assertNull(read.getObjectStorageAccessKey());
        assertEquals(LogStorageMode.SAME_AS_DATA, read.getLogStorageMode());
    }

    @Test
    void unknownLogStorageModeFails() {
        OcpBackupStorageEntity entity = new OcpBackupStorage(param(ossBaseInfo())).convertToEntity();
        // Any log mode string that is not a known name makes the entity constructor throw
        // IllegalArgumentException.
        entity.setLogStorageMode("ELSEWHERE");
        assertThrows(IllegalArgumentException.class, () -> new OcpBackupStorage(entity));
    }

    @Test
    void storageConfigsConvertAndCompare() {
        OcpBackupStorageEntity saved = new OcpBackupStorage(param(ossBaseInfo())).convertToEntity();
        // Sets the id by hand in place of a database insert, so the id can be followed into the
        // config DTOs.
        saved.setId(5L);
        OcpBackupStorage storage = new OcpBackupStorage(saved);

        // The storage id comes through both convertToObBackupStorageConfig and the constructor
        // that takes a storage, and the constructor also keeps the secret decrypted.
        ObBackupStorageConfig config = storage.convertToObBackupStorageConfig();
        assertEquals(5L, config.getStorageId());
        ObBackupStorageConfig fromStorage = new ObBackupStorageConfig(storage);
        assertEquals(5L, fromStorage.getStorageId());
        assertEquals("secret", fromStorage.getObBackupStorageBaseInfo().getOssAccessKey().getAccessKeySecret());

        // The copy equals its source. Once the storage id differs, plain equals fails.
        ObBackupStorageConfig copy = new ObBackupStorageConfig(config);
        assertTrue(copy.equals(config));
        copy.setStorageId(6L);
        assertFalse(copy.equals(config));
        // The cast selects the equals overload that takes ObBackupStorageParam. That comparison
        // ignores the storage id but still fails once the config name differs.
        assertTrue(copy.equals((ObBackupStorageParam) config));
        copy.setConfigName("other");
        assertFalse(copy.equals((ObBackupStorageParam) config));

        // The config is encrypted before the static conversion, and reading the resulting entity
        // back decrypts the secret again.
        OcpBackupStorageEntity entity = OcpBackupStorage.convertToOcpBackupStorageDo(BackupCryptoUtils.encrypt(config));
        assertEquals("storage1", entity.getConfigName());
        assertEquals("oss", entity.getStorageType());
        assertEquals("bucket/backup", entity.getStorageUrl());
        OcpBackupStorage read = new OcpBackupStorage(entity);
        assertEquals("secret", read.getOssAccessKey().getAccessKeySecret());
        assertEquals(ossBaseInfo().getAdvancedConfigList(), read.getAdvancedConfigList());
    }
}
