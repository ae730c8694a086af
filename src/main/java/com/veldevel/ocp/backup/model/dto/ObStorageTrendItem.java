/*
 * Holds one storage-capacity sample: the watched directory, object type, collection time, unit and
 * value. The copy constructor duplicates an item through Spring's property copy, and
 * canBeAggregatedWith decides which samples may be summed together.
 */
package com.veldevel.ocp.backup.model.dto;

import com.veldevel.ocp.backup.enums.ObStorageMonitorObjectType;
import com.veldevel.ocp.backup.enums.ObStorageVolumeUnit;

import io.swagger.v3.oas.annotations.media.Schema;

import java.sql.Timestamp;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.beans.BeanUtils;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
@Schema(description = "备份存储容量监测")
public class ObStorageTrendItem {

    @Schema(description = "监测目录")
    private String directory;

    @Schema(description = "监测对象类型")
    private ObStorageMonitorObjectType obStorageMonitorObjectType;

    @Schema(description = "采集时间")
    private Timestamp collectTime;

    @Schema(description = "采集值单位")
    private ObStorageVolumeUnit obStorageVolumeUnit;

    @Schema(description = "采集值")
    private Double value;


    public ObStorageTrendItem(ObStorageTrendItem obStorageTrendItem) {
        BeanUtils.copyProperties(obStorageTrendItem, this);
    }

    /**
     * Two samples match when they were taken at the same time for the same object type, regardless
     * of directory or unit. A null collectTime on this item throws.
     */
    public boolean canBeAggregatedWith(ObStorageTrendItem other) {
        return collectTime.equals(other.getCollectTime())
                && obStorageMonitorObjectType == other.getObStorageMonitorObjectType();

    }
}
