/*
 * Lombok-built value holding one data backup's freeze time, recoverable time, data version and
 * full backup set id. copy() rebuilds it field by field through the builder, and inScope() filters
 * it by its recoverable time against a TimeScope.
 */
package com.veldevel.ocp.backup.model;

import com.veldevel.backup.core.model.TimeScope;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.OffsetDateTime;

import lombok.Builder;
import lombok.Data;
import lombok.ToString;

/**
 * 描述数据备份的可恢复信息
 */
@Builder
@Schema(description = "\u6570\u636e\u5907\u4efd\u7684\u53ef\u6062\u590d\u4fe1\u606f")
@Data
@ToString
public class DataBackupRecoverableInfo {

    @Schema(description = "\u6570\u636e\u5907\u4efd\u5bf9\u5e94\u7684\u51bb\u7ed3\u65f6\u95f4")
    private OffsetDateTime freezeTime;

    @Schema(description = "\u6570\u636e\u5907\u4efd\u7684\u53ef\u6062\u590d\u65f6\u95f4")
    private OffsetDateTime recoverableTime;

    /**
     * A primitive, so the builder leaves it 0 when unset, while fullBackupSetId can stay null.
     */
    @Schema(description = "\u6570\u636e\u7248\u672c")
    private long dataVersion;

    @Schema(description = "\u5168\u91cf\u5907\u4efd\u96c6ID")
    private Long fullBackupSetId;

    /**
     * OffsetDateTime and Long are immutable, so sharing the references still yields an independent
     * object.
     */
    public DataBackupRecoverableInfo copy() {
        return DataBackupRecoverableInfo.builder()
                .freezeTime(freezeTime)
                .recoverableTime(recoverableTime)
                .dataVersion(dataVersion)
                .fullBackupSetId(fullBackupSetId).build();
    }

    public boolean inScope(TimeScope timeScope) {
        // An invalid scope means no restriction, so every record counts as in scope.
        if (!timeScope.isValid()) {
            return true;
        }
        return timeScope.includes(recoverableTime);
    }

}
