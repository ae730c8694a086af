/*
 * Tests how ObBackupStorageBaseInfo and the object storage access keys build and compare URLs,
 * report their storage type, validate and trim their fields. The private helper sets only the type
 * and URL and no access key, so each case changes one input. The URL checks trace one path,
 * "bucket/backup/", through each getter. The validation checks add an access key one step at a
 * time to show which missing piece raises which exception.
 */
package com.veldevel.ocp.backup.model.dto;

import com.veldevel.backup.core.enums.BackupStorageType;

import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ObBackupStorageBaseInfoTest {

    /**
     * Builds an info with only a type and a URL, so an object storage type built here has no
     * access key until a test sets one.
     */
    private static ObBackupStorageBaseInfo info(BackupStorageType type, String url) {
        return ObBackupStorageBaseInfo.builder().backupStorageType(type).storageUrl(url).build();
    }

    @Test
    void buildsUrlsAndComparesSanitized() {
        ObBackupStorageBaseInfo oss = info(BackupStorageType.BACKUP_STORAGE_OSS, "bucket/backup/");
        assertEquals("oss://bucket/backup/", oss.getCompleteStorageUrl());
        assertEquals("bucket/backup", oss.getSanitizedStorageUrl());
        assertEquals("oss://bucket/backup", oss.getSanitizedCompleteStorageUrl());
        assertEquals("oss://bucket/backup/", oss.getCompleteStorageUrlWithSuffixSplitter());
        // The collect URL uses the path it is given, not the stored URL, with the same scheme
        // prefix. For file storage the given path "/data" comes back with no scheme at all.
        assertEquals("oss://other", oss.getCompleteStorageCollectUrl("other"));
        assertEquals("/data", info(BackupStorageType.BACKUP_STORAGE_FILE, "/x").getCompleteStorageCollectUrl("/data"));
        assertEquals("", info(BackupStorageType.BACKUP_STORAGE_OSS, "").getCompleteStorageUrl());

        // "bucket/backup/" and "bucket/backup" match only after sanitizing; plain equals still
        // tells them apart. A different storage type never matches, and an argument that is not an
        // info, here a String, returns false instead of throwing.
        assertTrue(oss.equalsAfterSanitized(info(BackupStorageType.BACKUP_STORAGE_OSS, "bucket/backup")));
        assertFalse(oss.equals(info(BackupStorageType.BACKUP_STORAGE_OSS, "bucket/backup")));
        assertFalse(oss.equalsAfterSanitized(info(BackupStorageType.BACKUP_STORAGE_COS, "bucket/backup")));
        assertFalse(oss.equalsAfterSanitized("bucket/backup"));
    }

    @Test
    void typePredicatesFollowTheStorageType() {
        assertTrue(info(BackupStorageType.BACKUP_STORAGE_FILE, "/d").isNfs());
        assertTrue(info(BackupStorageType.BACKUP_STORAGE_OSS, "b").isOss());
        assertTrue(info(BackupStorageType.BACKUP_STORAGE_COS, "b").isCos());
        assertTrue(info(BackupStorageType.BACKUP_STORAGE_OBS, "b").isObs());
        assertTrue(info(BackupStorageType.BACKUP_STORAGE_S3, "b").isS3());
        assertFalse(info(BackupStorageType.BACKUP_STORAGE_S3, "b").isOss());
    }

    @Test
    void validateAsksForTheKeyOfAnObjectStorage() {
        // File storage with a non-empty URL passes with no key. A null type fails with
        // NullPointerException, and an empty URL fails with IllegalArgumentException.
        info(BackupStorageType.BACKUP_STORAGE_FILE, "/data").validate();
        assertThrows(NullPointerException.class, () -> info(null, "/data").validate());
        assertThrows(IllegalArgumentException.class, () -> info(BackupStorageType.BACKUP_STORAGE_FILE, "").validate());
        ObBackupStorageBaseInfo obs = info(BackupStorageType.BACKUP_STORAGE_OBS, "bucket");
        // An object storage type with no key fails with NullPointerException, and a key with an
        // empty secret fails with IllegalArgumentException. It passes only once every key field is
        // filled.
        assertThrows(NullPointerException.class, obs::validate);
        obs.setObsAccessKey(new ObsAccessKey("obs.example.com", "id", ""));
        assertThrows(IllegalArgumentException.class, obs::validate);
        obs.setObsAccessKey(new ObsAccessKey("obs.example.com", "id", "secret"));
        obs.validate();
    }

    @Test
    void trimCleansUrlAndKey() {
        // The URL and every COS key field carry spaces on both sides, so the test shows that trim
        // also reaches into the nested key.
        ObBackupStorageBaseInfo cos = info(BackupStorageType.BACKUP_STORAGE_COS, " bucket/a ");
        cos.setCosAccessKey(new CosAccessKey(" cos.example.com ", " id ", " secret ", " 123 "));
        cos.trim();
        assertEquals("bucket/a", cos.getStorageUrl());
        assertEquals("cos.example.com", cos.getCosAccessKey().getEndpoint());
        assertEquals("123", cos.getCosAccessKey().getAppId());
    }

    @Test
    void accessKeysValidateAndTrimTheirFields() {
        // S3AccessKey takes the region first, then endpoint, id and secret. The other keys start
        // at the endpoint, and CosAccessKey adds an app id last.
        List<ObjectStorageAccessKey> keys = List.of(new OssAccessKey(" e ", " i ", " s "),
                new CosAccessKey(" e ", " i ", " s ", " a "), new ObsAccessKey(" e ", " i ", " s "),
                new S3AccessKey(" r ", " e ", " i ", " s "));
        for (ObjectStorageAccessKey key : keys) {
            key.trim();
            key.validate();
            assertEquals("e", key.getEndpoint());
            assertEquals("i", key.getAccessKeyId());
            assertEquals("s", key.getAccessKeySecret());
            // Clearing only the secret through withAccessKeySecret is enough to make validate fail
            // for each of the four key kinds.
            assertThrows(IllegalArgumentException.class, () -> key.withAccessKeySecret("").validate());
        }
        // Index 1 is the COS key and index 3 the S3 key, so these check the fields that only those
        // two kinds have.
        assertEquals("a", keys.get(1).getAppId());
        assertEquals("r", keys.get(3).getRegion());
        // An empty COS app id fails, and so does an empty S3 endpoint (the second constructor
        // argument).
        assertThrows(IllegalArgumentException.class, () -> new CosAccessKey("e", "i", "s", "").validate());
        assertThrows(IllegalArgumentException.class, () -> new S3AccessKey("r", "", "i", "s").validate());
    }
}
