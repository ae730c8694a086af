/*
 * Read-only flags for which kinds of data backup are supported, plus a hint, built through the
 * Lombok builder.
 */
package com.veldevel.ocp.backup.model.dto.response;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
@Schema(description = "OB 数据备份的支持能力", accessMode = Schema.AccessMode.READ_ONLY)
public class ObDataBackupSupportAbility {
    @Schema(description = "OB 数据备份是否支持全量备份")
    private boolean fullBackupEnabled;

    @Schema(description = "OB 数据备份是否支持增量备份")
    private boolean incrementBackupEnabled;

    /**
     * Unlike incrementBackupEnabled, this tells whether an incremental backup can run now, not
     * whether it is supported.
     */
    @Schema(description = "OB 数据备份当前是否可以增量备份")
    private boolean canDoIncrementalBackup;

    @Schema(description = "提示信息")
    private String hint;
}
