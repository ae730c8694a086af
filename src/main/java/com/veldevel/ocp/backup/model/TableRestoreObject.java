/*
 * Maps one source database and table to a target database and table for a restore.
 */
package com.veldevel.ocp.backup.model;

import jakarta.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class TableRestoreObject {

    @NotNull(message = "{error.common.field.value.not.null}")
    private String sourceDatabase;

    private String sourceTable;

    @NotNull(message = "{error.common.field.value.not.null}")
    private String targetDatabase;

    private String targetTable;
}
