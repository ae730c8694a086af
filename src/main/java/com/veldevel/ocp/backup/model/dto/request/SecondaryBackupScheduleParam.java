/*
 * Carries the inputs for a secondary backup schedule: the backup object, its storage base info and
 * the unified schedule configs, with Lombok accessors, a builder and both constructors.
 */
package com.veldevel.ocp.backup.model.dto.request;

import com.veldevel.ocp.backup.enums.UnifiedBackupScheduleConfig;
import com.veldevel.ocp.backup.model.OcpBackupObject;
import com.veldevel.ocp.backup.model.dto.ObBackupStorageBaseInfo;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class SecondaryBackupScheduleParam {
    private OcpBackupObject ocpBackupObject;

    private ObBackupStorageBaseInfo obBackupStorageBaseInfo;

    /**
     * With no builder default, this list stays null unless it is set.
     */
    private List<UnifiedBackupScheduleConfig> unifiedBackupScheduleConfigs;

}
