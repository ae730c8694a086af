/*
 * Request that holds task ids as one string plus a stop flag.
 */
package com.veldevel.ocp.backup.model.dto.request;

import lombok.Data;

@Data
public class StopOcpBackupTaskScheduleParam {

    /**
     * Kept as a single String, not a list.
     */
    private String taskIdList;
    private boolean stopFlag;

}
