/*
 * Describes one backup storage as its saved row id plus the inherited storage parameters (name,
 * type, URL, access key, alarm threshold). One constructor builds it from an OcpBackupStorage
 * record, another copies an existing config, and the equals overloads let callers compare it with
 * or without the id.
 */
package com.veldevel.ocp.backup.model.dto;

import com.veldevel.ocp.backup.model.dto.request.ObBackupStorageParam;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

@SuperBuilder
@NoArgsConstructor
@AllArgsConstructor
@Setter
@Getter
@ToString
@Schema(description = "备份存储配置信息")
public class ObBackupStorageConfig extends ObBackupStorageParam {

    private Long storageId;

    /**
     * Builds the nested base info from the record's type and URL, then sets the access key on it
     * afterwards because the builder call here does not set that field.
     */
    public ObBackupStorageConfig(OcpBackupStorage ocpBackupStorage) {
        this.setStorageId(ocpBackupStorage.getId());
        this.setConfigName(ocpBackupStorage.getConfigName());
        ObBackupStorageBaseInfo storageBaseInfo = ObBackupStorageBaseInfo.builder()
                .backupStorageType(ocpBackupStorage.getBackupStorageType())
                .storageUrl(ocpBackupStorage.getStorageUrl())
                .build();
        storageBaseInfo.setObjectStorageAccessKey(ocpBackupStorage.getObjectStorageAccessKey());
        this.setObBackupStorageBaseInfo(storageBaseInfo);
        this.setAlarmStoragePercentageThreshold(ocpBackupStorage.getAlarmPercentageThreshold());
    }

    /**
     * Copies each field by getter. The base info is assigned as the object the source's getter
     * returns, not a newly built one.
     */
    public ObBackupStorageConfig(ObBackupStorageConfig obBackupStorageConfig) {
        this.setStorageId(obBackupStorageConfig.getStorageId());
        this.setConfigName(obBackupStorageConfig.getConfigName());
        this.setObBackupStorageBaseInfo(obBackupStorageConfig.getObBackupStorageBaseInfo());
        this.setAlarmStoragePercentageThreshold(obBackupStorageConfig.getAlarmStoragePercentageThreshold());
    }

    /**
     * Overload resolution is static, so a call whose argument is typed as ObBackupStorageParam
     * lands here and ignores storageId, even if the argument is really a config.
     */
    @Override
    public boolean equals(ObBackupStorageParam param) {
        return super.equals(param);
    }

    public boolean equals(ObBackupStorageConfig config) {
        // Long.compare unboxes both ids, so both storageId values must be non-null. Example: ids 5
        // and 5 with equal parameters give true, and 5 versus 6 give false.
        return super.equals(config) && Long.compare(this.storageId, config.getStorageId()) == 0;
    }

}
