/*
 * Models one node of a recoverable-time timeline: a full or incremental data backup point, a log
 * backup interval, or a derived recoverable interval, and the node type decides which one of the
 * three payload fields is filled. The two constructors turn core backup models into data or log
 * nodes, and the static factories combine validated data and log nodes into recoverable nodes.
 * truncate clips any node to a time scope. intersectionWith and mergeWith read and widen log
 * intervals in place, so both items involved must carry a log interval.
 */
package com.veldevel.ocp.backup.model;

import com.google.common.base.Preconditions;
import com.veldevel.backup.core.data.model.DataBackupVersionInfo;
import com.veldevel.backup.core.data.model.LogBackupTimeInterval;
import com.veldevel.backup.core.enums.BackupMode;
import com.veldevel.backup.core.enums.DataBackupMode;
import com.veldevel.backup.core.model.TimeScope;
import com.veldevel.ocp.backup.enums.BackupDimension;
import com.veldevel.ocp.backup.enums.ObRecoverableSectionItemType;
import com.veldevel.ocp.common.time.DateTimeConverters;
import com.veldevel.ocp.common.time.OffsetDateTimeConverter;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.apache.commons.lang3.Validate;

@Schema(description = "可恢复时间区间的结点")
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ObRecoverableSectionItem {
    /**
     * Every Instant taken from the core models is turned into an offset date-time through this one
     * shared converter.
     */
    private static final OffsetDateTimeConverter TIME_CONVERTER = DateTimeConverters.localConverter();

    @Schema(description = "结点类型，包括数据备份点、日志备份区间、可恢复时间区间")
    private ObRecoverableSectionItemType obRecoverableSectionItemType;

    @Schema(description = "备份方式，逻辑备份或物理备份")
    private BackupMode backupMode;

    @Schema(description = "备份维度，集群备份或租户备份")
    private BackupDimension backupDimension;

    @Schema(description = "数据备份的可恢复信息，只在结点类型是数据备份时有效")
    private DataBackupRecoverableInfo dataBackupRecoverableInfo;

    @Schema(description = "日志备份的时间区间，只在结点类型是日志备份区间时有效")
    private LogRecoverableTimeInterval logRecoverableTimeInterval;

    @Schema(description = "真正的可恢复时间区间，只在结点类型是可恢复时间区间时有效")
    private RealRecoverableTimeInterval realRecoverableTimeInterval;

    /**
     * Dimension is CLUSTER only when isClusterBackup is true, otherwise TENANT. Only
     * DataBackupMode.FULL_BACKUP gives FULL_DATA_BACKUP, and any other mode is typed as
     * incremental. Log and real intervals stay null.
     */
    public ObRecoverableSectionItem(DataBackupVersionInfo dataBackupVersionInfo) {
        this.backupMode = dataBackupVersionInfo.getBackupMode();
        this.backupDimension =
                dataBackupVersionInfo.isClusterBackup() ? BackupDimension.CLUSTER : BackupDimension.TENANT;
        this.obRecoverableSectionItemType = dataBackupVersionInfo.getDataBackupMode() == DataBackupMode.FULL_BACKUP
                ? ObRecoverableSectionItemType.FULL_DATA_BACKUP
                : ObRecoverableSectionItemType.INCREMENTAL_DATA_BACKUP;
        this.dataBackupRecoverableInfo = DataBackupRecoverableInfo.builder()
                .dataVersion(dataBackupVersionInfo.getCurrentDataVersion())
                .fullBackupSetId(dataBackupVersionInfo.getFullBackupSetId())
                .freezeTime(TIME_CONVERTER.fromInstant(dataBackupVersionInfo.getFreezeTimeInstant()))
                .recoverableTime(TIME_CONVERTER.fromInstant(dataBackupVersionInfo.getRecoverableScnInstant()))
                .build();
    }

    /**
     * Leaves backupDimension, the data info and the real interval null. Only the mode, the type
     * and the converted start and end times are set.
     */
    public ObRecoverableSectionItem(LogBackupTimeInterval logBackupTimeInterval) {
        this.backupMode = logBackupTimeInterval.getBackupMode();
        this.obRecoverableSectionItemType = ObRecoverableSectionItemType.LOG_BACKUP;
        this.logRecoverableTimeInterval = LogRecoverableTimeInterval.builder()
                .startTime(TIME_CONVERTER.fromInstant(logBackupTimeInterval.getStartTime()))
                .endTime(TIME_CONVERTER.fromInstant(logBackupTimeInterval.getEndTime()))
                .build();
    }

    /**
     * Both validations run before any field is read. A wrong type throws IllegalArgumentException
     * and a missing part throws NullPointerException. The interval runs from the data backup's
     * recoverable time to the log interval's end, so recoverable 10:00 with log end 12:00 gives
     * 10:00–12:00. The mode comes from the log item alone, and the dimension is left unset.
     */
    public static ObRecoverableSectionItem newRecoverableItem(ObRecoverableSectionItem logBackupItem,
            ObRecoverableSectionItem dataBackupItem) {
        logBackupItem.validateLogBackupItem();
        dataBackupItem.validateDataBackupItem();
        return ObRecoverableSectionItem.builder()
                .backupMode(logBackupItem.getBackupMode())
                .obRecoverableSectionItemType(ObRecoverableSectionItemType.RECOVERABLE)
                .realRecoverableTimeInterval(RealRecoverableTimeInterval.builder()
                        .startTime(dataBackupItem.getDataBackupRecoverableInfo().getRecoverableTime())
                        .endTime(logBackupItem.getLogRecoverableTimeInterval().getEndTime())
                        .build())
                .build();
    }

    /**
     * Builds a zero-length interval whose start and end are both the data backup's recoverable
     * time, for a data point with no log coverage to extend it.
     */
    public static ObRecoverableSectionItem newRecoverableItem(ObRecoverableSectionItem dataBackupItem) {
        dataBackupItem.validateDataBackupItem();
        return ObRecoverableSectionItem.builder()
                .backupMode(dataBackupItem.getBackupMode())
                .obRecoverableSectionItemType(ObRecoverableSectionItemType.RECOVERABLE)
                .realRecoverableTimeInterval(RealRecoverableTimeInterval.builder()
                        .startTime(dataBackupItem.getDataBackupRecoverableInfo().getRecoverableTime())
                        .endTime(dataBackupItem.getDataBackupRecoverableInfo().getRecoverableTime())
                        .build())
                .build();
    }

    /**
     * Nested parts go through their own copy methods and null parts stay null, so assigning a new
     * part on the copy leaves this item's fields untouched.
     */
    public ObRecoverableSectionItem copy() {
        ObRecoverableSectionItem res = new ObRecoverableSectionItem();
        res.obRecoverableSectionItemType = this.obRecoverableSectionItemType;
        res.backupMode = this.backupMode;
        res.backupDimension = this.backupDimension;
        if (this.dataBackupRecoverableInfo != null) {
            res.dataBackupRecoverableInfo = this.dataBackupRecoverableInfo.copy();
        }
        if (this.logRecoverableTimeInterval != null) {
            res.logRecoverableTimeInterval = this.logRecoverableTimeInterval.copy();
        }
        if (this.realRecoverableTimeInterval != null) {
            res.realRecoverableTimeInterval = this.realRecoverableTimeInterval.copy();
        }

        return res;
    }

    /**
     * A data-backup node is returned as this same instance when inScope holds, otherwise empty.
     * Log nodes and every other type are rebuilt around the clipped interval, keeping only mode
     * and type, so backupDimension is dropped. Those other types read realRecoverableTimeInterval,
     * which must be non-null.
     */
    public Optional<ObRecoverableSectionItem> truncate(TimeScope timeScope) {
        if (this.obRecoverableSectionItemType.isDataBackup()) {
            return this.dataBackupRecoverableInfo.inScope(timeScope) ? Optional.of(this) : Optional.empty();
        } else if (this.obRecoverableSectionItemType.isLogBackup()) {
            return this.logRecoverableTimeInterval.truncate(timeScope)
                    .map(truncatedInterval -> ObRecoverableSectionItem.builder()
                            .backupMode(this.backupMode)
                            .obRecoverableSectionItemType(this.obRecoverableSectionItemType)
                            .logRecoverableTimeInterval(truncatedInterval)
                            .build());
        } else {
            return this.realRecoverableTimeInterval.truncate(timeScope)
                    .map(truncatedInterval -> ObRecoverableSectionItem.builder()
                            .backupMode(this.backupMode)
                            .obRecoverableSectionItemType(this.obRecoverableSectionItemType)
                            .realRecoverableTimeInterval(truncatedInterval)
                            .build());
        }
    }

    /**
     * Used as a precondition by the log-based factory. The type check throws
     * IllegalArgumentException, and a null interval throws NullPointerException.
     */
    public void validateLogBackupItem() {
        Validate.isTrue(obRecoverableSectionItemType.isLogBackup(),
                "log backup item expected, actual " + obRecoverableSectionItemType);
        Validate.notNull(this.logRecoverableTimeInterval, "logRecoverableTimeInterval should not be null");
    }

    /**
     * Also requires recoverableTime, because both factories use it as the start of the recoverable
     * interval.
     */
    public void validateDataBackupItem() {
        Validate.isTrue(obRecoverableSectionItemType.isDataBackup(),
                "data backup item expected, actual " + obRecoverableSectionItemType);
        Validate.notNull(this.dataBackupRecoverableInfo, "dataBackupRecoverableInfo should not be null");
        Validate.notNull(this.dataBackupRecoverableInfo.getRecoverableTime(),
                "dataBackupRecoverableInfo.recoverableTime should not be null");
    }

    /**
     * Treats both log intervals as closed, so touching endpoints count as overlap. With
     * 10:00–11:00 against 11:00–12:00, the start is not after 12:00 and the end is not before
     * 11:00, giving true. A null item or a mode mismatch gives false. Either item lacking a log
     * interval throws NullPointerException.
     */
    public boolean intersectionWith(ObRecoverableSectionItem comparedItem) {
        if (comparedItem == null) {
            return false;
        }
        if (this.getBackupMode() != comparedItem.getBackupMode()) {
            return false;
        }
        if (logRecoverableTimeInterval.getStartTime().isAfter(comparedItem.getLogRecoverableTimeInterval().getEndTime())
                || logRecoverableTimeInterval.getEndTime()
                        .isBefore(comparedItem.getLogRecoverableTimeInterval().getStartTime())) {
            return false;
        }
        return true;
    }

    /**
     * Wraps the core interval in a temporary log node so the same mode and overlap rules apply;
     * null gives false.
     */
    public boolean intersectionWith(LogBackupTimeInterval logBackupTimeInterval) {
        if (logBackupTimeInterval == null) {
            return false;
        }
        ObRecoverableSectionItem compareItem = new ObRecoverableSectionItem(logBackupTimeInterval);
        return this.intersectionWith(compareItem);
    }

    /**
     * Mutates this item's own interval into the smallest one covering both, without checking
     * overlap first: 10:00–11:00 merged with 10:30–12:00 becomes 10:00–12:00, and disjoint inputs
     * also cover the gap between them. A mode mismatch throws IllegalArgumentException.
     */
    public void mergeWith(ObRecoverableSectionItem mergedItem) {
        Preconditions.checkArgument(this.getBackupMode() == mergedItem.getBackupMode(),
                "cannot merge two recoverable section items with different backup modes!");
        // widen this log interval so that it also covers the merged one
        if (logRecoverableTimeInterval.getStartTime()
                .isAfter(mergedItem.getLogRecoverableTimeInterval().getStartTime())) {
            logRecoverableTimeInterval.setStartTime(mergedItem.getLogRecoverableTimeInterval().getStartTime());
        }
        if (logRecoverableTimeInterval.getEndTime().isBefore(mergedItem.getLogRecoverableTimeInterval().getEndTime())) {
            logRecoverableTimeInterval.setEndTime(mergedItem.getLogRecoverableTimeInterval().getEndTime());
        }
    }

    /**
     * Unlike the intersection overload, null is not mapped to a result here, because the
     * constructor dereferences the argument straight away.
     */
    public void mergeWith(LogBackupTimeInterval logBackupTimeInterval) {
        ObRecoverableSectionItem comparedItem = new ObRecoverableSectionItem(logBackupTimeInterval);
        this.mergeWith(comparedItem);
    }
}
