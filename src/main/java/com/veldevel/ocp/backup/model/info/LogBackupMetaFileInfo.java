/*
 * Parses a semicolon-separated key=value list from a log backup meta file into eight long fields:
 * major version, checkpoint and transaction timestamp bounds, the upload offset and DDL progress.
 * All parsing runs in the constructor, keys are matched case-insensitively, and any key not found
 * leaves its field at -1.
 */
package com.veldevel.ocp.backup.model.info;

import com.veldevel.ocp.core.exception.UnexpectedException;
import com.veldevel.ocp.core.i18n.ErrorCodes;

import java.util.Arrays;
import java.util.List;

import lombok.Data;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;

@Data
@Slf4j
public class LogBackupMetaFileInfo {

    private static final String META_MIN_MAJOR_VERSION = "meta-min-major-version";
    private static final String META_MAX_MAJOR_VERSION = "meta-max-major-version";
    private static final String META_MIN_CHECKPOINT = "meta-min-checkpoint";
    private static final String META_MAX_CHECKPOINT = "meta-max-checkpoint";
    private static final String META_MIN_TRANS_TIMESTAMP = "meta-min-trans-timestamp";
    private static final String META_MAX_TRANS_TIMESTAMP = "meta-max-trans-timestamp";
    private static final String META_SUCC_UPLOAD_OFFSET = "meta-succ-upload-offset";
    private static final String BACKUP_DDL_PROGRESS = "backup-ddl-progress";

    /**
     * Each field starts at -1 and is overwritten only when its key appears with a numeric value.
     */
    private long metaMinMajorVersion = -1;

    private long metaMaxMajorVersion = -1;

    private long metaMinCheckpoint = -1;

    private long metaMaxCheckpoint = -1;

    private long metaMinTransTimestamp = -1;

    private long metaMaxTransTimestamp = -1;

    private long metaSuccUploadOffset = -1;

    private long backupDdlProgress = -1;

    /**
     * <p>
     * File content Example:
     * meta-min-major-version=0;meta-max-major-version=0;meta-min-checkpoint=0;meta-max-checkpoint=0;
     * meta-min-trans-timestamp=0;meta-max-trans-timestamp=0;meta-succ-upload-offset=0;backup-ddl-progress=0
     * </p>
     * @param fileContent file content
     */
    public LogBackupMetaFileInfo(String fileContent) {
        // The check asks for only four segments although eight keys are read, so content with four
        // recognised pairs passes and leaves the other four fields at -1. Empty content, or fewer
        // than four segments once trailing empty ones are dropped, is logged and then throws
        // UnexpectedException.
        if (StringUtils.isEmpty(fileContent) || fileContent.split(";").length < 4) {
            log.error("invalid file content: \n{}", fileContent);
            throw new UnexpectedException(ErrorCodes.BACKUP_PARSER_INFO_ERROR, "invalid file content");
        }

        String[] metaItems = fileContent.split(";");
        List<String> metaList = Arrays.asList(metaItems);
        metaList.forEach(meta -> {
            // The length-2 test skips entries such as "meta-min-checkpoint=" (split gives one
            // element) and "a=b=c" (split gives three elements) without error.
            String[] keyValuePair = meta.split("=");
            if (keyValuePair.length == 2) {
                // The value is parsed before the key is compared, so an unrecognised key with a
                // non-numeric value still throws NumberFormatException. A repeated key ends with
                // its last value.
                long value = Long.parseLong(keyValuePair[1]);
                String key = keyValuePair[0];
                if (META_MIN_MAJOR_VERSION.equalsIgnoreCase(key)) {
                    setMetaMinMajorVersion(value);
                } else if (META_MAX_MAJOR_VERSION.equalsIgnoreCase(key)) {
                    setMetaMaxMajorVersion(value);
                } else if (META_MIN_CHECKPOINT.equalsIgnoreCase(key)) {
                    setMetaMinCheckpoint(value);
                } else if (META_MAX_CHECKPOINT.equalsIgnoreCase(key)) {
                    setMetaMaxCheckpoint(value);
                } else if (META_MIN_TRANS_TIMESTAMP.equalsIgnoreCase(key)) {
                    setMetaMinTransTimestamp(value);
                } else if (META_MAX_TRANS_TIMESTAMP.equalsIgnoreCase(key)) {
                    setMetaMaxTransTimestamp(value);
                } else if (META_SUCC_UPLOAD_OFFSET.equalsIgnoreCase(key)) {
                    setMetaSuccUploadOffset(value);
                } else if (BACKUP_DDL_PROGRESS.equalsIgnoreCase(key)) {
                    setBackupDdlProgress(value);
                }
            }
        });
    }
}
