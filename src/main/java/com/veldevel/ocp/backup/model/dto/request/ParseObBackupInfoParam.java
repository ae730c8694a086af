/*
 * Request carrying the backup storage locations and host lists to parse backup information from,
 * with an optional separate log storage. Lombok generates accessors for the package-private
 * fields.
 */
package com.veldevel.ocp.backup.model.dto.request;

import com.veldevel.ocp.backup.enums.LogStorageMode;
import com.veldevel.ocp.backup.model.dto.ObBackupStorageBaseInfo;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotEmpty;
import jakarta.validation.constraints.NotNull;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class ParseObBackupInfoParam {
    /**
     * Required, and its nested constraints are checked.
     */
    @NotNull
    @Valid
    ObBackupStorageBaseInfo obBackupStorageBaseInfo;
    @NotEmpty
    List<Long> hostIdList;
    LogStorageMode logStorageMode;
    /**
     * No NotNull here, so this may be null; nested checks apply only when it is present.
     */
    @Valid
    ObBackupStorageBaseInfo logBackupStorageBaseInfo;
    /**
     * Unlike hostIdList, this list may be null or empty.
     */
    List<Long> logHostIdList;
    Long storageId;
}
