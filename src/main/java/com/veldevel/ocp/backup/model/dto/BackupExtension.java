/*
 * Pairs a retain mode with an auto-compact flag for a backup and tells which differences matter.
 * The equality check covers both fields, while the schedule-change check looks only at the flag.
 */
package com.veldevel.ocp.backup.model.dto;

import com.veldevel.ocp.backup.enums.RetainMode;

import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class BackupExtension {

    private RetainMode retainMode;

    private boolean autoCompactEnabled;

    /**
     * Two extensions are equal only when the retain mode constants are identical and both flags
     * match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BackupExtension that = (BackupExtension) o;
        return this.retainMode == that.retainMode &&
               this.autoCompactEnabled == that.autoCompactEnabled;
    }

    @Override
    public int hashCode() {
        return Objects.hash(retainMode, autoCompactEnabled);
    }

    /**
     * Only a flipped auto-compact flag counts, so differing retain modes return false; a null
     * argument throws NullPointerException.
     */
    public boolean extensionScheduleChanged(BackupExtension that) {
        return this.autoCompactEnabled != that.autoCompactEnabled;
    }
}
