/*
 * Holds the storage settings for a backup: a storage type, a directory URL, one access key per
 * object-storage provider and two optional config lists. Jakarta constraints check these fields at
 * binding, and validate checks them again when called directly. The derived URL getters add the
 * type's prefix and remove or add one trailing slash. They are marked JsonIgnore so they stay out
 * of the serialized output. trim changes the URL, and the key for non-file types, in place.
 */
package com.veldevel.ocp.backup.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.veldevel.backup.core.enums.BackupStorageType;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotEmpty;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.util.Collections;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.With;
import lombok.experimental.SuperBuilder;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

/**
 * Lombok's With makes copies with one field replaced, which equalsAfterSanitized uses, and Data
 * supplies the field-by-field equals that the comparison depends on.
 */
@SuperBuilder
@NoArgsConstructor
@AllArgsConstructor
@Data
@With
@Schema(description = "存储基本参数")
public class ObBackupStorageBaseInfo implements ObjectStorageAware {

    @NotNull
    @Schema(description = "存储类型")
    @JsonProperty
    private BackupStorageType backupStorageType;

    @NotEmpty
    @Schema(description = "存储目录")
    @Size(max = 1024, message = "{error.backup.config.name.invalid}")
    @JsonProperty
    private String storageUrl;

    @Valid
    @Schema(description = "OSS访问信息，仅在BackupStorageType为OSS时有效")
    @JsonProperty
    private OssAccessKey ossAccessKey;

    @Valid
    @Schema(description = "COS访问信息，仅在BackupStorageType为COS时有效")
    @JsonProperty
    private CosAccessKey cosAccessKey;

    @Valid
    @Schema(description = "OBS访问信息，仅在BackupStorageType为OBS时有效")
    @JsonProperty
    private ObsAccessKey obsAccessKey;

    @Valid
    @Schema(description = "S3访问信息，仅在BackupStorageType为S3时有效")
    @JsonProperty
    private S3AccessKey s3AccessKey;

    /**
     * SuperBuilder ignores these initializers without Builder.Default, so built instances can hold
     * null here; the getters at the end turn null into an empty list.
     */
    @Valid
    @Schema(description = "自定义备份范围集合, 为空表示未开启")
    @JsonProperty
    private List<CustomBackupRangeInfo> customBackupRangeList = Collections.emptyList();

    @Valid
    @Schema(description = "备份高级集合, 新增备份策略时指定, 无法被修改")
    @JsonProperty
    private List<BackupAdvancedConfigInfo> advancedConfigList = Collections.emptyList();

    /**
     * The file type needs only a type and a URL; any other type also needs a non-null key from
     * getObjectStorageAccessKey, and that key's own validate then runs.
     */
    public void validate() {
        Validate.notNull(backupStorageType, "ObBackupStorageBaseInfo.backupStorageType is null");
        Validate.notEmpty(storageUrl, "ObBackupStorageBaseInfo.storageUrl is null");
        ObjectStorageAccessKey objectStorageAccessKey = getObjectStorageAccessKey();
        if (backupStorageType.notFile()) {
            Validate.notNull(objectStorageAccessKey, "ObBackupStorageBaseInfo.*AccessKey is null");
            objectStorageAccessKey.validate();
        }
    }

    /**
     * Changes this object: the URL loses surrounding whitespace and, for non-file types, the key
     * is trimmed as well.
     */
    public void trim() {
        this.storageUrl = StringUtils.trim(storageUrl);
        ObjectStorageAccessKey objectStorageAccessKey = getObjectStorageAccessKey();
        if (backupStorageType.notFile()) {
            objectStorageAccessKey.trim();
        }
    }

    /**
     * 比较时去到末尾系统分隔符
     *
     * @return bool
     */
    public boolean equalsAfterSanitized(Object o) {
        if (!(o instanceof ObBackupStorageBaseInfo)) {
            return false;
        }
        ObBackupStorageBaseInfo that = (ObBackupStorageBaseInfo) o;
        // Only one trailing slash is removed from each side, so bucket/dir/ equals bucket/dir but
        // bucket/dir// does not; every other field, keys and lists included, must match exactly.
        ObBackupStorageBaseInfo sanitizedThis = this.withStorageUrl(this.getSanitizedStorageUrl());
        ObBackupStorageBaseInfo sanitizedThat = that.withStorageUrl(that.getSanitizedStorageUrl());
        return sanitizedThis.equals(sanitizedThat);
    }

    /**
     * 去除末尾系统分隔符
     *
     * @return 归档路径
     */
    @JsonIgnore
    public String getSanitizedStorageUrl() {
        return StringUtils.removeEnd(this.storageUrl, "/");
    }

    /**
     * 带存储类型前缀的完整存储路径
     *
     * @return path
     */
    @JsonIgnore
    public String getCompleteStorageUrl() {
        // An empty or null URL gives an empty string instead of a bare type prefix.
        if (StringUtils.isEmpty(storageUrl)) {
            return "";
        }
        return backupStorageType.getPrefix() + storageUrl;
    }


    /**
     * 去除末尾系统分隔符
     *
     * @return 完整归档路径
     */
    @JsonIgnore
    public String getSanitizedCompleteStorageUrl() {
        return StringUtils.removeEnd(this.getCompleteStorageUrl(), "/");
    }

    /**
     * 后加系统分隔符
     *
     * @return 后加系统分隔符
     */
    @JsonIgnore
    public String getCompleteStorageUrlWithSuffixSplitter() {
        // Removing one slash and then adding one makes dir and dir/ both end as dir/ after the
        // prefix; an empty URL gives just a slash.
        return this.getSanitizedCompleteStorageUrl() + "/";
    }

    @JsonIgnore
    public boolean isNfs() {
        return this.backupStorageType == BackupStorageType.BACKUP_STORAGE_FILE;
    }

    @JsonIgnore
    public boolean isOss() {
        return this.backupStorageType == BackupStorageType.BACKUP_STORAGE_OSS;
    }

    @JsonIgnore
    public boolean isCos() {
        return this.backupStorageType == BackupStorageType.BACKUP_STORAGE_COS;
    }

    @JsonIgnore
    public boolean isObs() {
        return this.backupStorageType == BackupStorageType.BACKUP_STORAGE_OBS;
    }

    @JsonIgnore
    public boolean isS3() {
        return this.backupStorageType == BackupStorageType.BACKUP_STORAGE_S3;
    }

    @JsonIgnore
    public String getCompleteStorageCollectUrl(String storageUrl) {
        if (BackupStorageType.BACKUP_STORAGE_FILE == backupStorageType) {
            return storageUrl;
        }
        return this.backupStorageType.getPrefix() + storageUrl;
    }

    @Override
    public List<CustomBackupRangeInfo> getCustomBackupRangeList() {
        return this.customBackupRangeList == null ? Collections.emptyList() : this.customBackupRangeList;
    }

    public List<BackupAdvancedConfigInfo> getAdvancedConfigList() {
        return this.advancedConfigList == null ? Collections.emptyList() : this.advancedConfigList;
    }
}
