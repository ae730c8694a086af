/*
 * Carries the inputs for an alarm query: the backup object, a start and end time, an alarm status,
 * an alarm type and paging. Instances are built through the Lombok builder and have no validation
 * of their own.
 */
package com.veldevel.ocp.backup.model.dto.request;

import com.veldevel.ocp.alarm.model.OcpAlarmStatus;
import com.veldevel.ocp.backup.model.ObBackupObject;

import java.time.OffsetDateTime;

import lombok.Builder;
import lombok.Data;

import org.springframework.data.domain.Pageable;

@Builder
@Data
public class QueryAlarmParam {

    private ObBackupObject obBackupObject;
    private OffsetDateTime startTime;
    private OffsetDateTime endTime;
    private OcpAlarmStatus status;
    private String alarmType;
    private Pageable pageable;

}
