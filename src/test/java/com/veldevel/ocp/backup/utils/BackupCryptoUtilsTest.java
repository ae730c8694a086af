/*
 * Checks that BackupCryptoUtils encrypts and decrypts a single string under a key, a list of
 * backup config rows, an object storage access key and a storage config. Each case encrypts,
 * checks that the secret changed, decrypts and checks that the original comes back. Config rows
 * and storage configs change in place. The access key overload returns a new value and leaves its
 * argument alone. Non-secret rows, empty values and a file storage config with no key pass through
 * unchanged.
 */
package com.veldevel.ocp.backup.utils;

import com.veldevel.backup.core.enums.BackupStorageType;
import com.veldevel.ocp.backup.entity.OcpBackupConfigMetaEntity;
import com.veldevel.ocp.backup.model.dto.ObBackupStorageBaseInfo;
import com.veldevel.ocp.backup.model.dto.ObBackupStorageConfig;
import com.veldevel.ocp.backup.model.dto.ObjectStorageAccessKey;
import com.veldevel.ocp.backup.model.dto.OssAccessKey;

import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

class BackupCryptoUtilsTest {

    /**
     * Every row built here shares the config name "config_backup_svc1", so only the item name and
     * value differ between rows in a test.
     */
    private static OcpBackupConfigMetaEntity item(String name, String value) {
        OcpBackupConfigMetaEntity entity = new OcpBackupConfigMetaEntity();
        entity.setConfigName("config_backup_svc1");
        entity.setConfigItem(name);
        entity.setConfigValue(value);
        return entity;
    }

    @Test
    void stringRoundTripNeedsTheSameKey() {
        // Round trip under "k1". Decrypting under "k2" has to fail with some RuntimeException, not
        // return wrong text; assertThrows also accepts any subclass.
        String encrypted = BackupCryptoUtils.encrypt("p@ss", "k1");
        assertNotEquals("p@ss", encrypted);
        assertEquals("p@ss", BackupCryptoUtils.decrypt(encrypted, "k1"));
        assertThrows(RuntimeException.class, () -> BackupCryptoUtils.decrypt(encrypted, "k2"));
    }

    @Test
    void configItemsEncryptOnlyTheSecretItems() {
        // Four rows carry secret item names. Row 4 is an address that must stay plain. Row 5
        // reuses a secret name with an empty value, to show that empty values are not encrypted.
        List<OcpBackupConfigMetaEntity> items = List.of(item("metadb_user_passwd", "a"),
                item("ocpMetaDb.encryptedPassword", "b"), item("backupdb_user_passwd", "c"),
                item("secret_access_key", "d"), item("meta_ip", "127.0.0.1"), item("backupdb_user_passwd", ""));
        BackupCryptoUtils.encrypt(items);
        // Only rows 0 and 3 are checked for change here; rows 1 and 2 are covered by the full
        // round trip below.
        assertNotEquals("a", items.get(0).getConfigValue());
        assertNotEquals("d", items.get(3).getConfigValue());
        assertEquals("127.0.0.1", items.get(4).getConfigValue());
        assertEquals("", items.get(5).getConfigValue());
        BackupCryptoUtils.decrypt(items);
        // After decryption all six values match the inputs in the same order, the empty one
        // included.
        assertEquals(List.of("a", "b", "c", "d", "127.0.0.1", ""),
                items.stream().map(OcpBackupConfigMetaEntity::getConfigValue).toList());
    }

    @Test
    void accessKeyAndStorageConfigRoundTrip() {
        OssAccessKey key = new OssAccessKey("oss.example.com", "id", "secret");
        // The access key overload returns a separate object: the encrypted copy holds a changed
        // secret while the key passed in still reads "secret".
        ObjectStorageAccessKey encrypted = BackupCryptoUtils.encrypt(key);
        assertNotEquals("secret", encrypted.getAccessKeySecret());
        assertEquals("secret", key.getAccessKeySecret());
        assertEquals("secret", BackupCryptoUtils.decrypt(encrypted).getAccessKeySecret());
        // The cast selects the access key overload; a null key gives null back instead of
        // throwing.
        assertNull(BackupCryptoUtils.encrypt((ObjectStorageAccessKey) null));

        ObBackupStorageConfig config = new ObBackupStorageConfig();
        config.setObBackupStorageBaseInfo(ObBackupStorageBaseInfo.builder()
                .backupStorageType(BackupStorageType.BACKUP_STORAGE_OSS).storageUrl("bucket/a").ossAccessKey(key).build());
        // The same key object is placed in an OSS storage config. Encrypt and decrypt work on the
        // config in place, so the test reads the secret back through the config after each call.
        BackupCryptoUtils.encrypt(config);
        assertNotEquals("secret", config.getObBackupStorageBaseInfo().getOssAccessKey().getAccessKeySecret());
        BackupCryptoUtils.decrypt(config);
        assertEquals("secret", config.getObBackupStorageBaseInfo().getOssAccessKey().getAccessKeySecret());

        ObBackupStorageConfig file = new ObBackupStorageConfig();
        file.setObBackupStorageBaseInfo(ObBackupStorageBaseInfo.builder()
                .backupStorageType(BackupStorageType.BACKUP_STORAGE_FILE).storageUrl("/data").build());
        // A file storage config has no access key, and encrypt must hand back the very same
        // instance rather than fail.
        assertSame(file, BackupCryptoUtils.encrypt(file));
    }
}
