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

    @Valid
    @Schema(description = "自定义备份范围集合, 为空表示未开启")
    @JsonProperty
    private List<CustomBackupRangeInfo> customBackupRangeList = Collections.emptyList();

    @Valid
    @Schema(description = "备份高级集合, 新增备份策略时指定, 无法被修改")
    @JsonProperty
    private List<BackupAdvancedConfigInfo> advancedConfigList = Collections.emptyList();

    public void validate() {
        Validate.notNull(backupStorageType, "ObBackupStorageBaseInfo.backupStorageType is null");
        Validate.notEmpty(storageUrl, "ObBackupStorageBaseInfo.storageUrl is null");
        ObjectStorageAccessKey objectStorageAccessKey = getObjectStorageAccessKey();
        if (backupStorageType.notFile()) {
            Validate.notNull(objectStorageAccessKey, "ObBackupStorageBaseInfo.*AccessKey is null");
            objectStorageAccessKey.validate();
        }
    }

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

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ObBackupStorageBaseInfo)) {
            return false;
        }
        final ObBackupStorageBaseInfo other = (ObBackupStorageBaseInfo) o;
        if (!other.canEqual((Object) this)) {
            return false;
        }
        final Object this$backupStorageType = this.getBackupStorageType();
        final Object other$backupStorageType = other.getBackupStorageType();
        if (this$backupStorageType == null ? other$backupStorageType != null : !this$backupStorageType.equals(other$backupStorageType)) {
            return false;
        }
        final Object this$storageUrl = this.getStorageUrl();
        final Object other$storageUrl = other.getStorageUrl();
        if (this$storageUrl == null ? other$storageUrl != null : !this$storageUrl.equals(other$storageUrl)) {
            return false;
        }
        final Object this$ossAccessKey = this.getOssAccessKey();
        final Object other$ossAccessKey = other.getOssAccessKey();
        if (this$ossAccessKey == null ? other$ossAccessKey != null : !this$ossAccessKey.equals(other$ossAccessKey)) {
            return false;
        }
        final Object this$cosAccessKey = this.getCosAccessKey();
        final Object other$cosAccessKey = other.getCosAccessKey();
        if (this$cosAccessKey == null ? other$cosAccessKey != null : !this$cosAccessKey.equals(other$cosAccessKey)) {
            return false;
        }
        final Object this$obsAccessKey = this.getObsAccessKey();
        final Object other$obsAccessKey = other.getObsAccessKey();
        if (this$obsAccessKey == null ? other$obsAccessKey != null : !this$obsAccessKey.equals(other$obsAccessKey)) {
            return false;
        }
        final Object this$s3AccessKey = this.getS3AccessKey();
        final Object other$s3AccessKey = other.getS3AccessKey();
        if (this$s3AccessKey == null ? other$s3AccessKey != null : !this$s3AccessKey.equals(other$s3AccessKey)) {
            return false;
        }
        final Object this$customBackupRangeList = this.getCustomBackupRangeList();
        final Object other$customBackupRangeList = other.getCustomBackupRangeList();
        if (this$customBackupRangeList == null ? other$customBackupRangeList != null : !this$customBackupRangeList.equals(other$customBackupRangeList)) {
            return false;
        }
        final Object this$advancedConfigList = this.getAdvancedConfigList();
        final Object other$advancedConfigList = other.getAdvancedConfigList();
        if (this$advancedConfigList == null ? other$advancedConfigList != null : !this$advancedConfigList.equals(other$advancedConfigList)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof ObBackupStorageBaseInfo;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $backupStorageType = this.getBackupStorageType();
        result = result * PRIME + ($backupStorageType == null ? 43 : $backupStorageType.hashCode());
        final Object $storageUrl = this.getStorageUrl();
        result = result * PRIME + ($storageUrl == null ? 43 : $storageUrl.hashCode());
        final Object $ossAccessKey = this.getOssAccessKey();
        result = result * PRIME + ($ossAccessKey == null ? 43 : $ossAccessKey.hashCode());
        final Object $cosAccessKey = this.getCosAccessKey();
        result = result * PRIME + ($cosAccessKey == null ? 43 : $cosAccessKey.hashCode());
        final Object $obsAccessKey = this.getObsAccessKey();
        result = result * PRIME + ($obsAccessKey == null ? 43 : $obsAccessKey.hashCode());
        final Object $s3AccessKey = this.getS3AccessKey();
        result = result * PRIME + ($s3AccessKey == null ? 43 : $s3AccessKey.hashCode());
        final Object $customBackupRangeList = this.getCustomBackupRangeList();
        result = result * PRIME + ($customBackupRangeList == null ? 43 : $customBackupRangeList.hashCode());
        final Object $advancedConfigList = this.getAdvancedConfigList();
        result = result * PRIME + ($advancedConfigList == null ? 43 : $advancedConfigList.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "ObBackupStorageBaseInfo(backupStorageType=" + this.getBackupStorageType() + ", storageUrl=" + this.getStorageUrl() + ", ossAccessKey=" + this.getOssAccessKey() + ", cosAccessKey=" + this.getCosAccessKey() + ", obsAccessKey=" + this.getObsAccessKey() + ", s3AccessKey=" + this.getS3AccessKey() + ", customBackupRangeList=" + this.getCustomBackupRangeList() + ", advancedConfigList=" + this.getAdvancedConfigList() + ")";
    }

}
