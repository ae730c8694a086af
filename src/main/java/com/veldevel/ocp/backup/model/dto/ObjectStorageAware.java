/*
 * Lets any storage description that holds four typed access keys be handled through one generic
 * key, chosen by its backup storage type. Each of the three default methods switches on the same
 * four types, OSS, COS, OBS and S3, so a new storage type has to be added to all three together.
 */
package com.veldevel.ocp.backup.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.veldevel.backup.core.enums.BackupStorageType;

import java.util.List;

public interface ObjectStorageAware {

    BackupStorageType getBackupStorageType();

    OssAccessKey getOssAccessKey();

    void setOssAccessKey(OssAccessKey ossAccessKey);

    CosAccessKey getCosAccessKey();

    void setCosAccessKey(CosAccessKey cosAccessKey);

    ObsAccessKey getObsAccessKey();

    void setObsAccessKey(ObsAccessKey obsAccessKey);

    S3AccessKey getS3AccessKey();

    void setS3AccessKey(S3AccessKey s3AccessKey);

    List<CustomBackupRangeInfo> getCustomBackupRangeList();

    /**
     * Returns the key field matching the storage type. Any other type, or a null type, yields null
     * even if a typed key is set. JsonIgnore keeps this derived view out of JSON, so only the
     * typed fields serialize.
     */
    @JsonIgnore
    default ObjectStorageAccessKey getObjectStorageAccessKey() {
        BackupStorageType type = getBackupStorageType();
        if (type == BackupStorageType.BACKUP_STORAGE_OSS) {
            return getOssAccessKey();
        } else if (type == BackupStorageType.BACKUP_STORAGE_COS) {
            return getCosAccessKey();
        } else if (type == BackupStorageType.BACKUP_STORAGE_OBS) {
            return getObsAccessKey();
        } else if (type == BackupStorageType.BACKUP_STORAGE_S3) {
            return getS3AccessKey();
        }
        return null;
    }

    /**
     * Casts the key to the class for the current type, so a mismatched key throws
     * ClassCastException. A null key clears that field, and for any other type the call does
     * nothing.
     */
    @JsonIgnore
    default void setObjectStorageAccessKey(ObjectStorageAccessKey accessKey) {
        BackupStorageType type = getBackupStorageType();
        if (type == BackupStorageType.BACKUP_STORAGE_OSS) {
            setOssAccessKey((OssAccessKey) accessKey);
        } else if (type == BackupStorageType.BACKUP_STORAGE_COS) {
            setCosAccessKey((CosAccessKey) accessKey);
        } else if (type == BackupStorageType.BACKUP_STORAGE_OBS) {
            setObsAccessKey((ObsAccessKey) accessKey);
        } else if (type == BackupStorageType.BACKUP_STORAGE_S3) {
            setS3AccessKey((S3AccessKey) accessKey);
        }
    }

    /**
     * Gives the concrete key class for the type, for example OssAccessKey for BACKUP_STORAGE_OSS,
     * or null for types without one.
     */
    @JsonIgnore
    default Class<? extends ObjectStorageAccessKey> getAccessKeyClass() {
        BackupStorageType type = getBackupStorageType();
        if (type == BackupStorageType.BACKUP_STORAGE_OSS) {
            return OssAccessKey.class;
        } else if (type == BackupStorageType.BACKUP_STORAGE_COS) {
            return CosAccessKey.class;
        } else if (type == BackupStorageType.BACKUP_STORAGE_OBS) {
            return ObsAccessKey.class;
        } else if (type == BackupStorageType.BACKUP_STORAGE_S3) {
            return S3AccessKey.class;
        }
        return null;
    }
}
