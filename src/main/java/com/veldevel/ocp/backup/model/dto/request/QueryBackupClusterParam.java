/*
 * Carries the filters for a cluster query as lists of strategy statuses, cluster names and
 * schedule statuses, plus paging. Instances are built through the Lombok builder, and nothing here
 * checks the fields, so any of them may be null.
 */
package com.veldevel.ocp.backup.model.dto.request;

import com.veldevel.ocp.backup.enums.BackupScheduleStatus;
import com.veldevel.ocp.backup.enums.ObBackupStrategyStatus;

import java.util.List;

import lombok.Builder;
import lombok.Data;

import org.springframework.data.domain.Pageable;

@Data
@Builder
public class QueryBackupClusterParam {

    private List<ObBackupStrategyStatus> obBackupStrategyStatusList;
    private List<String> clusterNameList;
    private List<BackupScheduleStatus> statusList;
    private Pageable pageable;

}
