/*
 * Carries one backup or restore event for the API, with cluster, tenant and OB identifiers, the
 * event time and the event type. Lombok generates accessors, a builder and both constructors, and
 * the hand-written constructor fills an event from an OcpBackupObject.
 */
package com.veldevel.ocp.backup.model;

import com.veldevel.ocp.backup.enums.ObBackupEventType;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.OffsetDateTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@Schema(description = "备份恢复相关的事件")
public class ObBackupEvent {

    @Schema(description = "集群ID")
    private Long clusterId;

    @Schema(description = "集群名称")
    private String clusterName;

    @Schema(description = "OB集群ID")
    private Long obClusterId;

    @Schema(description = "租户ID")
    private Long tenantId;

    @Schema(description = "租户名")
    private String tenantName;

    @Schema(description = "OB租户ID")
    private Long obTenantId;

    @Schema(description = "事件时间")
    private OffsetDateTime eventTime;

    @Schema(description = "事件类型")
    private ObBackupEventType obBackupEventType;

    /**
     * Copies only the cluster-level identifiers from the given object, so tenantId, tenantName and
     * obTenantId stay null until set separately.
     */
    public ObBackupEvent(OcpBackupObject ocpBackupObject, ObBackupEventType obBackupEventType,
        OffsetDateTime eventTime) {
        this.clusterId = ocpBackupObject.getClusterId();
        this.clusterName = ocpBackupObject.getClusterName();
        this.obClusterId = ocpBackupObject.getObClusterId();
        this.eventTime = eventTime;
        this.obBackupEventType = obBackupEventType;
    }
}
