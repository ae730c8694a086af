/*
 * Encrypts and decrypts backup secrets through CryptoUtils, deriving each key from clear-text
 * fields stored next to the secret. Config metadata rows use their config name and config item
 * joined by an underscore, and object storage access keys use the endpoint and access key id. The
 * list variants change matching rows in place. The storage-config variants replace the access key
 * inside the config's base info and return the same config object. A value can only be decrypted
 * with the key it was encrypted with, so those key fields must not change in between.
 */
package com.veldevel.ocp.backup.utils;

import com.veldevel.ocp.backup.entity.OcpBackupConfigMetaEntity;
import com.veldevel.ocp.backup.model.dto.ObBackupStorageConfig;
import com.veldevel.ocp.backup.model.dto.ObjectStorageAccessKey;
import com.veldevel.ocp.common.util.StringUtils;
import com.veldevel.ocp.core.util.CryptoUtils;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class BackupCryptoUtils {

    /**
     * Joins the two key parts, so changing it changes the key derived for every value already
     * stored.
     */
    public static final String ENCRYPT_KEY_CONNECTOR = "_";

    /**
     * Encodes the input as UTF-8, encrypts those bytes and returns the resulting bytes read back
     * as a UTF-8 string; decrypt reverses the same two steps.
     */
    public static String encrypt(String origin, String key) {
        byte[] encrypt = CryptoUtils.encrypt(origin.getBytes(StandardCharsets.UTF_8), key);
        return new String(encrypt, StandardCharsets.UTF_8);
    }

    public static String decrypt(String encrypted, String key) {
        byte[] decrypt = CryptoUtils.decrypt(encrypted.getBytes(StandardCharsets.UTF_8), key);
        return new String(decrypt, StandardCharsets.UTF_8);
    }

    /**
     * Matches the config item by exact, case-sensitive name against four secret items; a row whose
     * config item is null throws NullPointerException.
     */
    public static boolean needEncryptOrDecrypt(OcpBackupConfigMetaEntity entity){
        if (entity.getConfigItem().equals("metadb_user_passwd")
            || entity.getConfigItem().equals("ocpMetaDb.encryptedPassword")
            || entity.getConfigItem().equals("backupdb_user_passwd")
            || entity.getConfigItem().equals("secret_access_key")) {
            return true;
        }
        return false;
    }

    public static void encrypt(List<OcpBackupConfigMetaEntity> configItemList) {
        configItemList.forEach(configItem -> {
            if (!needEncryptOrDecrypt(configItem)) {
                return;
            }
            // Null or empty values are left as they are, so an unset secret stays unset instead of
            // becoming ciphertext.
            if (StringUtils.isNotEmpty(configItem.getConfigValue())) {
                configItem.setConfigValue(encrypt(configItem.getConfigValue(), configItem.getConfigName() + ENCRYPT_KEY_CONNECTOR + configItem.getConfigItem()));
            }
        });
    }

    public static void decrypt(List<OcpBackupConfigMetaEntity> configItemList) {
        configItemList.forEach(configItem -> {
            if (!needEncryptOrDecrypt(configItem)) {
                return;
            }
            if (StringUtils.isNotEmpty(configItem.getConfigValue())) {
                configItem.setConfigValue(decrypt(configItem.getConfigValue(), configItem.getConfigName() + ENCRYPT_KEY_CONNECTOR + configItem.getConfigItem()));
            }
        });
    }

    public static ObjectStorageAccessKey encrypt(ObjectStorageAccessKey accessKey) {
        if (accessKey == null) {
            return null;
        }
        // The key is endpoint, underscore, access key id, e.g. endpoint "e" and id "k" give "e_k";
        // only the secret field is encrypted.
        String encryptKey = getEncryptKey(accessKey);
        return accessKey.withAccessKeySecret(encrypt(accessKey.getAccessKeySecret(), encryptKey));
    }

    public static ObjectStorageAccessKey decrypt(ObjectStorageAccessKey accessKey) {
        if (accessKey == null) {
            return null;
        }

        String encryptKey = getEncryptKey(accessKey);
        return accessKey.withAccessKeySecret(decrypt(accessKey.getAccessKeySecret(), encryptKey));
    }

    private static String getEncryptKey(ObjectStorageAccessKey accessKey) {
        return accessKey.getEndpoint() + ENCRYPT_KEY_CONNECTOR + accessKey.getAccessKeyId();
    }

    public static ObBackupStorageConfig encrypt(ObBackupStorageConfig obBackupStorageConfig) {
        ObjectStorageAccessKey accessKey = obBackupStorageConfig.getObBackupStorageBaseInfo().getObjectStorageAccessKey();
        // Without an access key there is nothing to encrypt, so the config is returned untouched;
        // the base info itself must be non-null.
        if (accessKey == null) {
            return obBackupStorageConfig;
        }
        obBackupStorageConfig.getObBackupStorageBaseInfo().setObjectStorageAccessKey(encrypt(accessKey));
        return obBackupStorageConfig;
    }

    public static ObBackupStorageConfig decrypt(ObBackupStorageConfig obBackupStorageConfig) {
        ObjectStorageAccessKey accessKey = obBackupStorageConfig.getObBackupStorageBaseInfo().getObjectStorageAccessKey();
        if (accessKey == null) {
            return obBackupStorageConfig;
        }
        obBackupStorageConfig.getObBackupStorageBaseInfo().setObjectStorageAccessKey(decrypt(accessKey));
        return obBackupStorageConfig;
    }
}
