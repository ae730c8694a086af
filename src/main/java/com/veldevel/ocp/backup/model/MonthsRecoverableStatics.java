/*
 * Keeps the backup counters for one month of the year view: the number of data backup versions and
 * the total log backup seconds. Both counters are grown by the increment methods.
 */
package com.veldevel.ocp.backup.model;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
@Schema(description = "在年视图下，备份信息按照月维护统计")
public class MonthsRecoverableStatics {

    @Schema(description = "数据备份的版本个数")
    private long dataBackupVersionNums;

    @Schema(description = "日志备份的累积时长,单位为秒")
    private long logBackupTotalDuration;

    /**
     * 递增 备份版本数
     */
    public void incDataBackupNum() {
        dataBackupVersionNums += 1;
    }

    /**
     * Adds incNums in a single step, so a caller can add several versions at once; a negative
     * argument lowers the total.
     */
    public void incDataBackupNum(long incNums) {
        dataBackupVersionNums += incNums;
    }

    /**
     * 递增 备份时长
     *
     * @param seconds 备份持续时长,单位为秒
     */
    public void incLogBackupTotalDuration(long seconds) {
        logBackupTotalDuration += seconds;
    }

}
