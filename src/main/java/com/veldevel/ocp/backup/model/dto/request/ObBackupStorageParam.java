/*
 * Request body that names a storage config and carries its base storage info and an alarm
 * percentage threshold.
 */
package com.veldevel.ocp.backup.model.dto.request;

import com.veldevel.ocp.backup.model.dto.ObBackupStorageBaseInfo;

import java.util.Objects;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

@SuperBuilder
@NoArgsConstructor
@Getter
@Setter
@ToString
public class ObBackupStorageParam {

    private String configName;

    private ObBackupStorageBaseInfo obBackupStorageBaseInfo;

    private Long alarmStoragePercentageThreshold;

    /**
     * Takes a param rather than Object, so only calls typed as ObBackupStorageParam reach it. It
     * compares the three fields null-safely, and a null argument throws NullPointerException.
     */
    public boolean equals(ObBackupStorageParam param) {
        return Objects.equals(configName, param.getConfigName())
                && Objects.equals(obBackupStorageBaseInfo, param.getObBackupStorageBaseInfo())
                && Objects.equals(alarmStoragePercentageThreshold, param.getAlarmStoragePercentageThreshold());
    }
}
