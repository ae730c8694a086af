/*
 * Backup alarm query and statistics response: counts per alarm type, a count of objects with
 * current log backup delay, and alarms in reverse order.
 */
package com.veldevel.ocp.backup.model.dto.response;

import com.veldevel.ocp.backup.enums.BackupAlarmType;
import com.veldevel.ocp.backup.model.BackupAlarm;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;
import java.util.Map;

import lombok.Builder;
import lombok.Data;

@Builder
@Data
@Schema(description = "备份恢复相关的告警查询和统计")
public class BackupAlarmStatics {
    @Schema(description = "告警类型分类统计")
    Map<BackupAlarmType, Integer> typeNumStatics;
    /**
     * A boxed Long with no schema text, so it is null when unset.
     */
    Long currentLogBackupDelayObjectCounts;
    @Schema(description = "告警倒序查询")
    List<BackupAlarm> alarms;
}
