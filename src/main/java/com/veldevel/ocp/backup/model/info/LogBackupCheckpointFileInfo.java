/*
 * Parses a semicolon-separated list of key=value pairs from a log backup checkpoint file into four
 * long fields. The constructor does all the work, and any of the four keys it does not find keeps
 * its -1 default.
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
public class LogBackupCheckpointFileInfo {

    private static final String BACKUP_START_TIMESTAMP = "backup-start-timestamp";
    private static final String BACKUP_PROGRESS = "backup-progress";
    private static final String BACKUP_DATA_FILE_ID = "backup-data-file-id";
    private static final String BACKUP_INDEX_FILE_ID = "backup-index-file-id";

    /**
     * -1 stays here when the content has no matching pair, so callers can tell a missing key from
     * a parsed value.
     */
    private long backupStartTs = -1;

    private long backupProgress = -1;

    private long backupDataFileId = -1;

    private long backupIndexFileId = -1;

    /**
     * <p>
     * File content Example:
     * backup-start-timestamp=1711504800196901000;backup-progress=1711504800196901000;
     * backup-data-file-id=1;backup-index-file-id=1
     * </p>
     * @param fileContent file content
     */
    public LogBackupCheckpointFileInfo(String fileContent) {
        // At least four segments are needed after the split, and split drops trailing empty
        // strings: "a=1;b=2;c=3;" gives three segments and throws, while four segments pass even
        // if none holds a known key.
        if (StringUtils.isEmpty(fileContent) || fileContent.split(";").length < 4) {
            log.error("invalid file content: \n{}", fileContent);
            throw new UnexpectedException(ErrorCodes.BACKUP_PARSER_INFO_ERROR, "invalid file content");
        }

        String[] metaItems = fileContent.split(";");
        List<String> metaList = Arrays.asList(metaItems);
        metaList.forEach(meta -> {
            String[] keyValuePair = meta.split("=");
            // Pairs without exactly one '=' are skipped. Value parsing is not guarded, so a
            // non-numeric value in any pair, known key or not, throws NumberFormatException, and a
            // repeated key keeps its last value.
            if (keyValuePair.length == 2) {
                long value = Long.parseLong(keyValuePair[1]);
                String key = keyValuePair[0];
                if (BACKUP_DATA_FILE_ID.equalsIgnoreCase(key)) {
                    setBackupDataFileId(value);
                } else if (BACKUP_START_TIMESTAMP.equalsIgnoreCase(key)) {
                    setBackupStartTs(value);
                } else if (BACKUP_PROGRESS.equalsIgnoreCase(key)) {
                    setBackupProgress(value);
                } else if (BACKUP_INDEX_FILE_ID.equalsIgnoreCase(key)) {
                    setBackupIndexFileId(value);
                }
            }
        });
    }
}
