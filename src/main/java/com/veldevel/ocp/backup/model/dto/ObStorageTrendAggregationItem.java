/*
 * Merges storage trend samples from several cluster directories into one summed sample. The
 * constructor seeds the list with the first item's directory, aggregate adds each further value
 * and directory, and convert yields a plain item with no directory.
 */
package com.veldevel.ocp.backup.model.dto;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@EqualsAndHashCode(callSuper = false)
@Data
@AllArgsConstructor
@NoArgsConstructor
@ToString(callSuper = true)
public class ObStorageTrendAggregationItem extends ObStorageTrendItem {

    private List<String> clusterDirectoryList;

    public ObStorageTrendAggregationItem(ObStorageTrendItem obStorageTrendItem) {
        super(obStorageTrendItem);
        clusterDirectoryList = new ArrayList<>();
        // The directory moves into the list and is then cleared, since the merged sample spans
        // several directories.
        clusterDirectoryList.add(obStorageTrendItem.getDirectory());
        setDirectory(null);
    }

    public void aggregate(ObStorageTrendItem other) {
        // Unboxing means a null value on either side throws here.
        setValue(getValue() + other.getValue());
        clusterDirectoryList.add(other.getDirectory());
    }

    public ObStorageTrendItem convert() {
        return new ObStorageTrendItem(null, getObStorageMonitorObjectType(), getCollectTime(), getObStorageVolumeUnit(),
                getValue());
    }
}
