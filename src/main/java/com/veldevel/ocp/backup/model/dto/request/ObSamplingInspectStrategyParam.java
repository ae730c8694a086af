/*
 * Request body for creating a restore sampling-inspection strategy, holding the strategy name,
 * backup mode, objects to inspect, daily time window and restore target. Lombok generates
 * accessors, a builder and constructors, and Jakarta Bean Validation enforces the constraints when
 * the object is validated.
 */
package com.veldevel.ocp.backup.model.dto.request;

import com.veldevel.backup.core.enums.BackupMode;
import com.veldevel.ocp.backup.model.ObBackupObject;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotEmpty;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Pattern;

import java.time.OffsetTime;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@Schema(description = "创建恢复抽检策略参数")
public class ObSamplingInspectStrategyParam {
    /**
     * The pattern needs a leading letter followed by 1 to 31 letters, digits or underscores, so
     * lengths run from 2 to 32. For example "a" fails and "a_1" passes; null is caught by NotNull.
     */
    @NotNull
    @Schema(description = "抽检策略名称")
    @Pattern(regexp = "^[a-zA-Z][a-zA-Z_0-9]{1,31}$", message = "{error.backup.config.name.invalid}")
    private String name;

    @NotNull
    @Schema(description = "抽检对象的备份方式")
    private BackupMode backupMode;

    /**
     * NotEmpty rejects both a null list and an empty list.
     */
    @NotEmpty
    @Schema(description = "抽检对象集合")
    private List<ObBackupObject> obBackupObjectList;

    @NotNull
    @Schema(description = "抽检起始时间")
    private OffsetTime startTime;

    @NotNull
    @Schema(description = "抽检结束时间")
    private OffsetTime endTime;


    @NotNull(message = "{error.common.field.value.not.null}")
    @Schema(description = "恢复的目标集群ID")
    private Long restoreClusterId;

    /**
     * Valid cascades validation into the nested tenant parameters, so their own constraints are
     * checked too.
     */
    @NotNull(message = "{error.common.field.value.not.null}")
    @Valid
    @Schema(description = "恢复的目标租户模型")
    private RestoreTenantInfoParam restoreTenantInfoParam;

}
