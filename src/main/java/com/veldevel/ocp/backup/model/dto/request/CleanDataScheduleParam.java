/*
 * Holds the settings for scheduling data cleanup on a cluster, with Lombok accessors and a
 * builder.
 */
package com.veldevel.ocp.backup.model.dto.request;

import java.sql.Time;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class CleanDataScheduleParam {
    private Long clusterId;

    private String obClusterName;

    /**
     * Boxed, so it stays null rather than false when the builder leaves it unset.
     */
    private Boolean isCleanDataEnabled;

    private Long dataRetentionDays;

    private Time cleanScheduleTriggerTime;

    private String storageUri;

    private String serviceName;
}
