/*
 * Extends the storage config with a log storage mode, a separate log storage base info and a log
 * alarm threshold. The copying constructor fills only the inherited part and leaves these three
 * fields null.
 */
package com.veldevel.ocp.backup.model.dto;

import com.veldevel.ocp.backup.enums.LogStorageMode;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class ObBackupServiceStorageConfig extends ObBackupStorageConfig {

    private LogStorageMode logStorageMode;

    private ObBackupStorageBaseInfo logBackupStorageBaseInfo;

    private Long logAlarmStoragePercentageThreshold;

    public ObBackupServiceStorageConfig(ObBackupStorageConfig obBackupStorageConfig) {
        super(obBackupStorageConfig);
    }
}
