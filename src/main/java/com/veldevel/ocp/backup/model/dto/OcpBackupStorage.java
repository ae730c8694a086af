/*
 * Converts backup storage settings between the database entity, incoming request parameters and
 * outgoing config objects. The entity constructor decrypts stored access keys after parsing them
 * from JSON, and the request constructors encrypt the keys they receive. Data storage and log
 * storage are handled separately: log-specific fields are filled or written only when the log
 * storage mode is INDEPENDENT. Any missing log storage mode is treated as SAME_AS_DATA. JSON list
 * columns become the range and advanced-config lists.
 */
package com.veldevel.ocp.backup.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.veldevel.backup.core.enums.BackupStorageType;
import com.veldevel.ocp.backup.entity.OcpBackupStorageEntity;
import com.veldevel.ocp.backup.enums.LogStorageMode;
import com.veldevel.ocp.backup.model.dto.request.ObBackupStorageParam;
import com.veldevel.ocp.backup.utils.BackupCryptoUtils;
import com.veldevel.ocp.common.json.JsonUtils;
import com.veldevel.ocp.common.util.StringUtils;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Lombok generates the accessors, the builder and the no-arg and all-args constructors; the three
 * hand-written constructors below fill fields from the entity, a request parameter or a service
 * config.
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class OcpBackupStorage implements ObjectStorageAware {

    private Long id;
    private Date createTime;
    private Date updateTime;
    private String configName;
    private BackupStorageType backupStorageType;
    private String storageUrl;
    private OssAccessKey ossAccessKey;
    private CosAccessKey cosAccessKey;
    private ObsAccessKey obsAccessKey;
    private S3AccessKey s3AccessKey;
    private Long alarmPercentageThreshold;
    private Long version;
    private String creator;
    private List<CustomBackupRangeInfo> customBackupRangeList = Collections.emptyList();
    private List<BackupAdvancedConfigInfo> advancedConfigList = Collections.emptyList();
    private LogStorageMode logStorageMode;
    private ObBackupStorageBaseInfo logBackupStorageBaseInfo;
    private Long logAlarmPercentageThreshold;

    /**
     * Parses an access-key JSON string into the concrete key class that the caller supplies.
     */
    @JsonIgnore
    private ObjectStorageAccessKey convertJson(Class<? extends ObjectStorageAccessKey> clazz, String jsonStr) {
        return JsonUtils.fromJson(jsonStr, clazz);
    }

    /**
     * Builds the object from a stored row; id, timestamps, version and creator come only from this
     * path, and access keys end up decrypted in memory.
     */
    public OcpBackupStorage(OcpBackupStorageEntity ocpBackupStorageEntity) {
        this.id = ocpBackupStorageEntity.getId();
        this.createTime = ocpBackupStorageEntity.getCreateTime();
        this.updateTime = ocpBackupStorageEntity.getUpdateTime();
        this.configName = ocpBackupStorageEntity.getConfigName();
        this.backupStorageType = BackupStorageType.fromValue(ocpBackupStorageEntity.getStorageType());
        this.storageUrl = ocpBackupStorageEntity.getStorageUrl();
        this.version = ocpBackupStorageEntity.getVersion();
        this.creator = ocpBackupStorageEntity.getCreator();
        // The key is parsed and decrypted only when the storage type resolves to a known non-file
        // type; a file storage or an unrecognised type code leaves the key unset.
        if (this.backupStorageType != null && backupStorageType.notFile()) {
            ObjectStorageAccessKey accessKey = convertJson(getAccessKeyClass(),
                    ocpBackupStorageEntity.getOssAccessInfoJson());
            setObjectStorageAccessKey(BackupCryptoUtils.decrypt(accessKey));
        }
        this.alarmPercentageThreshold = ocpBackupStorageEntity.getAlarmPercentageThreshold();
        // The list is parsed only when the JSON is non-empty; otherwise the empty-list initializer
        // stays in place.
        if (StringUtils.isNotEmpty(ocpBackupStorageEntity.getCustomBackupRangeListJson())) {
            this.customBackupRangeList = JsonUtils.fromJsonList(
                    ocpBackupStorageEntity.getCustomBackupRangeListJson(), CustomBackupRangeInfo.class);
        }
        if (StringUtils.isNotEmpty(ocpBackupStorageEntity.getAdvancedConfigListJson())) {
            this.advancedConfigList = JsonUtils.fromJsonList(
                    ocpBackupStorageEntity.getAdvancedConfigListJson(), BackupAdvancedConfigInfo.class);
        }
        String logStorageModeValue = ocpBackupStorageEntity.getLogStorageMode();
        // A blank column means SAME_AS_DATA, so rows that have no log mode still load; a non-blank
        // value that fromValue cannot map gives null and is rejected just below.
        this.logStorageMode = StringUtils.isEmpty(logStorageModeValue)
                ? LogStorageMode.SAME_AS_DATA : LogStorageMode.fromValue(logStorageModeValue);
        if (this.logStorageMode == null) {
            throw new IllegalArgumentException("Unsupported log storage mode: " + logStorageModeValue);
        }
        // Only INDEPENDENT mode reads the log columns; in other modes the log base info and log
        // threshold stay null.
        if (this.logStorageMode == LogStorageMode.INDEPENDENT) {
            this.logBackupStorageBaseInfo = buildLogBackupStorageBaseInfo(ocpBackupStorageEntity);
            this.logAlarmPercentageThreshold = ocpBackupStorageEntity.getLogAlarmPercentageThreshold();
        }
    }

    /**
     * Builds the object from a request; the access key is encrypted before it is stored, so the
     * instance holds the encrypted form, ready for convertToEntity.
     */
    public OcpBackupStorage(ObBackupStorageParam obBackupStorageParam) {
        this.configName = obBackupStorageParam.getConfigName();
        this.backupStorageType = obBackupStorageParam.getObBackupStorageBaseInfo().getBackupStorageType();
        this.storageUrl = obBackupStorageParam.getObBackupStorageBaseInfo().getStorageUrl();
        // This check compares with BACKUP_STORAGE_FILE directly instead of calling notFile, so a
        // null type also takes the encrypt branch.
        if (backupStorageType != BackupStorageType.BACKUP_STORAGE_FILE) {
            ObjectStorageAccessKey accessKey = obBackupStorageParam.
                    getObBackupStorageBaseInfo().getObjectStorageAccessKey();
            setObjectStorageAccessKey(BackupCryptoUtils.encrypt(accessKey));
        }
        this.alarmPercentageThreshold = obBackupStorageParam.getAlarmStoragePercentageThreshold();
        this.customBackupRangeList = obBackupStorageParam.getObBackupStorageBaseInfo().getCustomBackupRangeList();
        this.advancedConfigList = obBackupStorageParam.getObBackupStorageBaseInfo().getAdvancedConfigList();
        // A plain request carries no log settings, so the mode is fixed to SAME_AS_DATA; the
        // service-config constructor overrides it.
        this.logStorageMode = LogStorageMode.SAME_AS_DATA;
    }

    /**
     * Runs the request-parameter constructor first for the data storage fields, then replaces the
     * log mode; a null mode falls back to SAME_AS_DATA.
     */
    public OcpBackupStorage(ObBackupServiceStorageConfig storageConfig) {
        this((ObBackupStorageParam) storageConfig);
        this.logStorageMode = storageConfig.getLogStorageMode() == null
                ? LogStorageMode.SAME_AS_DATA : storageConfig.getLogStorageMode();
        if (this.logStorageMode == LogStorageMode.INDEPENDENT) {
            // The log storage gets its own copy with an encrypted key, matching how the data key
            // is handled.
            this.logBackupStorageBaseInfo = copyAndEncryptStorageBaseInfo(storageConfig.getLogBackupStorageBaseInfo());
            this.logAlarmPercentageThreshold = storageConfig.getLogAlarmStoragePercentageThreshold();
        }
    }

    /**
     * Produces a row for persisting; id, timestamps, version and creator are not copied.
     * backupStorageType must be non-null, or getValue throws.
     */
    public OcpBackupStorageEntity convertToEntity() {
        OcpBackupStorageEntity ocpBackupStorageEntity = new OcpBackupStorageEntity();
        ocpBackupStorageEntity.setConfigName(this.configName);
        ocpBackupStorageEntity.setStorageType(this.backupStorageType.getValue());
        ocpBackupStorageEntity.setStorageUrl(this.storageUrl);
        // The key is serialized as currently held, which is the encrypted form when this instance
        // came from a request constructor.
        if (this.backupStorageType != BackupStorageType.BACKUP_STORAGE_FILE) {
            ocpBackupStorageEntity.setOssAccessInfoJson(JsonUtils.unsafeToJson(this.getObjectStorageAccessKey()));
        }
        ocpBackupStorageEntity.setAlarmPercentageThreshold(this.alarmPercentageThreshold);
        ocpBackupStorageEntity.setCustomBackupRangeListJson(
                JsonUtils.toJsonString(this.getCustomBackupRangeList()));
        ocpBackupStorageEntity.setAdvancedConfigListJson(
                JsonUtils.toJsonString(this.getAdvancedConfigList()));
        // A null mode is written out as SAME_AS_DATA, so the column always gets a value.
        LogStorageMode effectiveLogStorageMode =
                logStorageMode == null ? LogStorageMode.SAME_AS_DATA : logStorageMode;
        ocpBackupStorageEntity.setLogStorageMode(effectiveLogStorageMode.getValue());
        // INDEPENDENT requires logBackupStorageBaseInfo and its storage type to be non-null,
        // because both are dereferenced without a check.
        if (effectiveLogStorageMode == LogStorageMode.INDEPENDENT) {
            ObBackupStorageBaseInfo logStorage = logBackupStorageBaseInfo;
            ocpBackupStorageEntity.setLogStorageType(logStorage.getBackupStorageType().getValue());
            ocpBackupStorageEntity.setLogStorageUrl(logStorage.getStorageUrl());
            if (logStorage.getBackupStorageType().notFile()) {
                ocpBackupStorageEntity.setLogOssAccessInfoJson(
                        JsonUtils.unsafeToJson(logStorage.getObjectStorageAccessKey()));
            }
            ocpBackupStorageEntity.setLogAlarmPercentageThreshold(logAlarmPercentageThreshold);
            ocpBackupStorageEntity.setLogAdvancedConfigListJson(
                    JsonUtils.toJsonString(logStorage.getAdvancedConfigList()));
        }
        return ocpBackupStorageEntity;
    }

    /**
     * Builds the data-storage config and includes the id; the key is passed on as held, and no log
     * fields are set.
     */
    public ObBackupStorageConfig convertToObBackupStorageConfig() {
        ObBackupStorageConfig config = new ObBackupStorageConfig();
        config.setStorageId(this.getId());
        config.setConfigName(this.configName);
        config.setAlarmStoragePercentageThreshold(this.alarmPercentageThreshold);
        ObBackupStorageBaseInfo baseInfo = new ObBackupStorageBaseInfo();
        baseInfo.setBackupStorageType(this.backupStorageType);
        baseInfo.setStorageUrl(this.storageUrl);
        baseInfo.setObjectStorageAccessKey(this.getObjectStorageAccessKey());
        baseInfo.setCustomBackupRangeList(this.getCustomBackupRangeList());
        baseInfo.setAdvancedConfigList(this.getAdvancedConfigList());
        config.setObBackupStorageBaseInfo(baseInfo);
        return config;
    }

    /**
     * Wraps the data-storage config and adds the log mode, defaulting a null mode to SAME_AS_DATA.
     */
    public ObBackupServiceStorageConfig convertToObBackupServiceStorageConfig() {
        ObBackupServiceStorageConfig config = new ObBackupServiceStorageConfig(convertToObBackupStorageConfig());
        config.setLogStorageMode(logStorageMode == null ? LogStorageMode.SAME_AS_DATA : logStorageMode);
        if (config.getLogStorageMode() == LogStorageMode.INDEPENDENT) {
            // The same log base info object is shared with the config, not copied.
            config.setLogBackupStorageBaseInfo(logBackupStorageBaseInfo);
            config.setLogAlarmStoragePercentageThreshold(logAlarmPercentageThreshold);
        }
        return config;
    }

    /**
     * Unlike convertToEntity, this writes the access-key JSON for every storage type, does no
     * encryption, and sets no log columns.
     */
    public static OcpBackupStorageEntity convertToOcpBackupStorageDo(ObBackupStorageConfig obBackupStorageConfig) {
        OcpBackupStorageEntity ocpBackupStorageEntity = new OcpBackupStorageEntity();
        ocpBackupStorageEntity.setConfigName(obBackupStorageConfig.getConfigName());
        ocpBackupStorageEntity.setStorageType(obBackupStorageConfig.
                getObBackupStorageBaseInfo().getBackupStorageType().getValue());
        ocpBackupStorageEntity.setStorageUrl(obBackupStorageConfig.getObBackupStorageBaseInfo().getStorageUrl());
        ocpBackupStorageEntity.setOssAccessInfoJson(JsonUtils.unsafeToJson(obBackupStorageConfig.
                getObBackupStorageBaseInfo().getObjectStorageAccessKey()));
        ocpBackupStorageEntity.setCustomBackupRangeListJson(JsonUtils.toJsonString(obBackupStorageConfig.
                getObBackupStorageBaseInfo().getCustomBackupRangeList()));
        ocpBackupStorageEntity.setAdvancedConfigListJson(JsonUtils.toJsonString(obBackupStorageConfig.
                getObBackupStorageBaseInfo().getAdvancedConfigList()));
        return ocpBackupStorageEntity;
    }

    /**
     * Returns an empty list instead of null, for example on a builder-made instance with no ranges
     * set.
     */
    @Override
    public List<CustomBackupRangeInfo> getCustomBackupRangeList() {
        return customBackupRangeList == null ? Collections.emptyList() : customBackupRangeList;
    }

    /**
     * Rebuilds log storage info from the log columns. Its custom range list is taken from the data
     * storage, because the row has no separate log range column.
     */
    private ObBackupStorageBaseInfo buildLogBackupStorageBaseInfo(OcpBackupStorageEntity storageEntity) {
        BackupStorageType logStorageType = BackupStorageType.fromValue(storageEntity.getLogStorageType());
        ObBackupStorageBaseInfo baseInfo = ObBackupStorageBaseInfo.builder()
                .backupStorageType(logStorageType)
                .storageUrl(storageEntity.getLogStorageUrl())
                .customBackupRangeList(getCustomBackupRangeList())
                .build();
        // The log key is parsed and decrypted only for a known non-file type with a non-empty JSON
        // column; otherwise the key stays unset.
        if (logStorageType != null && logStorageType.notFile() && StringUtils.isNotEmpty(
                storageEntity.getLogOssAccessInfoJson())) {
            ObjectStorageAccessKey accessKey = JsonUtils.fromJson(storageEntity.getLogOssAccessInfoJson(),
                    baseInfo.getAccessKeyClass());
            baseInfo.setObjectStorageAccessKey(BackupCryptoUtils.decrypt(accessKey));
        }
        // When the log advanced-config column is blank, the builder default for advancedConfigList
        // is left as is.
        if (StringUtils.isNotEmpty(storageEntity.getLogAdvancedConfigListJson())) {
            baseInfo.setAdvancedConfigList(JsonUtils.fromJsonList(
                    storageEntity.getLogAdvancedConfigListJson(), BackupAdvancedConfigInfo.class));
        }
        return baseInfo;
    }

    /**
     * A null source gives null, so INDEPENDENT mode without log info leaves
     * logBackupStorageBaseInfo null.
     */
    private ObBackupStorageBaseInfo copyAndEncryptStorageBaseInfo(ObBackupStorageBaseInfo source) {
        if (source == null) {
            return null;
        }
        // The range and advanced-config lists are shared by reference with the source; only the
        // access key is replaced.
        ObBackupStorageBaseInfo target = ObBackupStorageBaseInfo.builder()
                .backupStorageType(source.getBackupStorageType())
                .storageUrl(source.getStorageUrl())
                .customBackupRangeList(source.getCustomBackupRangeList())
                .advancedConfigList(source.getAdvancedConfigList())
                .build();
        // Only non-file storage gets a key, and it is the encrypted form; file or null types leave
        // the target without a key.
        if (source.getBackupStorageType() != null && source.getBackupStorageType().notFile()) {
            target.setObjectStorageAccessKey(BackupCryptoUtils.encrypt(source.getObjectStorageAccessKey()));
        }
        return target;
    }
}
