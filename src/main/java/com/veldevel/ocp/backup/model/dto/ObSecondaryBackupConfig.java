/*
 * Pairs a secondary backup's schedule config with its storage config in one Lombok data object
 * with a builder and constructors.
 */
package com.veldevel.ocp.backup.model.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class ObSecondaryBackupConfig {
    private ObSecondaryBackupScheduleConfig scheduleConfig;
    private ObBackupServiceStorageConfig storageConfig;

}
