/*
 * Holds the scope of a custom backup: a backup type, a node type and a non-empty node list, each
 * enforced by Bean Validation. Lombok supplies the accessors, and equals and hashCode are written
 * here over the same three fields, so equal instances hash alike.
 */
package com.veldevel.ocp.backup.model.dto;

import com.veldevel.ocp.backup.enums.CustomBackupNodeType;
import com.veldevel.ocp.backup.enums.CustomBackupType;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.constraints.NotEmpty;
import jakarta.validation.constraints.NotNull;

import java.util.List;
import java.util.Objects;

import lombok.Data;

@Data
@Schema(description = "自定义备份范围信息")
public class CustomBackupRangeInfo {

    @NotNull
    private CustomBackupType backupType;

    @NotNull
    private CustomBackupNodeType nodeType;

    @NotEmpty
    private List<String> nodeList;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CustomBackupRangeInfo that = (CustomBackupRangeInfo) o;

        // Enum values are compared by identity. The lists must match element by element and in
        // order, so [a, b] and [b, a] are unequal.
        return this.backupType == that.backupType &&
                this.nodeType == that.nodeType &&
                this.nodeList.equals(that.nodeList);
    }

    @Override
    public int hashCode() {
        return Objects.hash(backupType, nodeType, nodeList);
    }
}
