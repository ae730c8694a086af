/*
 * Outcome of a restore target schema check: a result flag plus the restore objects that failed,
 * which targetString renders as one comma-separated string.
 */
package com.veldevel.ocp.backup.model.dto.response;

import com.veldevel.ocp.backup.model.TableRestoreObject;

import java.util.List;
import java.util.stream.Collectors;

import lombok.Builder;
import lombok.Data;

import org.apache.commons.collections4.CollectionUtils;

@Data
@Builder
public class TargetSchemaCheckResult {
    private Boolean result;
    private List<TableRestoreObject> checkFailedList;

    /**
     * Leaves checkFailedList null, so targetString returns null for a success.
     */
    public static TargetSchemaCheckResult success() {
        return TargetSchemaCheckResult.builder().result(true).build();
    }

    public String targetString() {
        if (CollectionUtils.isEmpty(checkFailedList)) {
            return null;
        }
        // Each entry becomes database.table, or just the database when no table is set; for
        // example, db1.t1 and db2 give "db1.t1,db2".
        return checkFailedList.stream().map(result -> {
            if (result.getTargetTable() != null) {
                return result.getTargetDatabase() + "." + result.getTargetTable();
            } else {
                return result.getTargetDatabase();
            }
        }).collect(Collectors.joining(","));
    }
}
