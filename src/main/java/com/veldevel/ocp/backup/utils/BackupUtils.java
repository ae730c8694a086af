/*
 * Helpers for backup and restore that turn semicolon-separated resource pool specs into CREATE
 * RESOURCE statements or comma-joined pool names. They also assemble a restore entity from tenant
 * info and storage connection info, extract versions from RPM names with regexes, and render
 * config rows as INI-like text with [group] sections. Other helpers order numbered backup files
 * and keep only the last unbroken run of indices, and read query parameters from a restore URI.
 * All methods are static and keep no state between calls; some sort or fill lists passed in by the
 * caller.
 */
package com.veldevel.ocp.backup.utils;

import com.veldevel.backup.core.enums.BackupStorageType;
import com.veldevel.backup.core.model.BackupStorageConnectInfo;
import com.veldevel.ocp.backup.entity.OceanBaseRestoreEntity;
import com.veldevel.ocp.backup.entity.OcpBackupConfigMetaEntity;
import com.veldevel.ocp.backup.model.RestoreTenantInfo;
import com.veldevel.ocp.core.exception.UnexpectedException;
import com.veldevel.ocp.core.i18n.ErrorCodes;
import com.veldevel.ocp.obsdk.operator.cluster.model.ObZone;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;

@Slf4j
public class BackupUtils {
    /**
     * Matches two single-digit-plus-dot groups followed by digits, e.g. "ob-2.2.77-1.el7" yields
     * "2.2.77".
     */
    private static final Pattern RPM_SHORT_VERSION_PATTERN = Pattern.compile("(\\d\\.){2}\\d{1,}");
    /**
     * Matches two or three single-digit-plus-dot groups, digits, a dash and at least four digits,
     * e.g. "x-3.1.2-10000.rpm" yields "3.1.2-10000".
     */
    private static final Pattern RPM_LONG_VERSION_PATTERN = Pattern.compile("((\\d\\.){2,3}(\\d){1,}-\\d{4,})");
    private static final String DFT_CONF_POSTFIX_OSS = "oss";
    /**
     * Config groups with these names are left out of the rendered config file.
     */
    private static final String DFT_CONF_POSTFIX_URI = "uri";
    private static final String DFT_CONF_POSTFIX_STORETYPE = "storetype";

    private static final String CREATE_RESOURCE = "CREATE RESOURCE ";

    /**
     * Emits one statement per non-blank, semicolon-separated pool entry, keeping tenant and entry
     * order, e.g. "POOL p1 UNIT='u';POOL p2 UNIT='u'" gives two CREATE RESOURCE statements;
     * newlines inside an entry are removed.
     */
    public static List<String> buildResourcePoolInfos(List<RestoreTenantInfo> backupTenantInfoList) {
        List<String> createResourcePoolList = new LinkedList<>();
        // -- create resource pool
        for (RestoreTenantInfo backupTenantInfo : backupTenantInfoList) {
            String poolList = backupTenantInfo.getRestorePoolListStr();
            for (String poolConfig : poolList.split(";")) {
                poolConfig = poolConfig.trim().replaceAll("\n", "");
                if (StringUtils.isEmpty(poolConfig)) {
                    continue;
                }
                StringBuilder builder = new StringBuilder();
                builder.append(CREATE_RESOURCE).append(poolConfig);
                createResourcePoolList.add(builder.toString());
            }
        }
        return createResourcePoolList;
    }

    /**
     * Validates only by side effect: throws when any non-empty segment lacks "POOL".
     */
    public static void checkPoolList(String poolList) {
        getResourcePoolNameList(poolList);
    }

    /**
     * For each segment, takes the word after the first "POOL" (matched case-insensitively, even
     * inside a longer word), e.g. "pool p1 unit='u';pool p2" gives "p1,p2".
     */
    public static String getResourcePoolNameList(String poolList) {
        int indexPoolOffset;
        int indexPool;
        String pool = "POOL";
        StringBuilder builder = new StringBuilder();
        for (String poolConfig : poolList.split(";")) {
            // Only exactly empty segments are skipped, such as the one after a trailing semicolon;
            // segments made only of whitespace are still parsed.
            if (StringUtils.isEmpty(poolConfig)) {
                continue;
            }
            String poolConfigUpperCase = poolConfig.toUpperCase();
            indexPool = poolConfigUpperCase.indexOf(pool);
            if (-1 == indexPool) {
                throw new UnexpectedException(ErrorCodes.BACKUP_RESTORE_INPUT_POOL_INVALID, new Object[] {poolConfig});
            }
            // Skips "POOL" plus the single character after it, e.g. index 0 gives offset 5, so
            // "pool p1 unit='u'" leaves "p1 unit='u'" and the name ends at the first space.
            indexPoolOffset = indexPool + pool.length() + 1;
            String substring = poolConfig.substring(indexPoolOffset).trim();
            int indexSpace = substring.indexOf(" ");
            String poolName = indexSpace == -1 ? substring : substring.substring(0, indexSpace);
            builder.append(poolName).append(",");
        }
        // Drops the trailing comma; input with no usable segment returns an empty string.
        if (builder.length() > 0) {
            return builder.substring(0, builder.length() - 1);
        }
        return "";
    }

    public static OceanBaseRestoreEntity buildOceanBaseRestoreList(RestoreTenantInfo backupTenantInfo,
            String backupObClusterName, String restoreConfigUrl, String decryptPassword,
            BackupStorageConnectInfo connectInfo) {
        String ossEndpoint = connectInfo.getEndpoint();
        if (connectInfo.getStorageType() == BackupStorageType.BACKUP_STORAGE_OSS && !ossEndpoint.startsWith("http")) {
            StringBuffer sb = new StringBuffer(ossEndpoint);
            sb.insert(0, "http://");
            ossEndpoint = sb.toString();
        }
        String restoreUri = connectInfo.getUri() + (StringUtils.endsWith(connectInfo.getUri(), "/") ? "" : "/")
                + backupObClusterName;

        OceanBaseRestoreEntity oceanBaseRestore = new OceanBaseRestoreEntity();
        oceanBaseRestore.setBackupClusterName(backupObClusterName);
        oceanBaseRestore.setBackupTenantName(backupTenantInfo.getBackupTenantName());
        oceanBaseRestore.setRestoreTenantUserName("__oceanbase_inner_restore_user");
        // Each call gets a fresh random UUID as the restore tenant password.
        oceanBaseRestore.setRestoreTenantEncryptedPassword(UUID.randomUUID().toString());
        oceanBaseRestore.setRestoreTenantName(backupTenantInfo.getRestoreTenantName());
        oceanBaseRestore.setRestoreSysTenantEncryptedPassword(decryptPassword);
        oceanBaseRestore.setRestoreConfigUrl(restoreConfigUrl);
        oceanBaseRestore.setOssEndpoint(ossEndpoint);
        oceanBaseRestore.setOssAccessKeyId(connectInfo.getAccessKeyId());
        oceanBaseRestore.setOssAccessKeySecret(connectInfo.getAccessKeySecret());
        // Spaces are stripped from the locality, and a null locality becomes an empty string.
        oceanBaseRestore.setLocality(
                backupTenantInfo.getRestoreLocality() != null ? backupTenantInfo.getRestoreLocality().replace(" ", "")
                        : "");
        oceanBaseRestore.setPoolList(backupTenantInfo.getRestorePoolListStr());
        oceanBaseRestore.setPrimaryZone(backupTenantInfo.getRestorePrimaryZone());
        oceanBaseRestore.setRestoreUri(restoreUri);
        // The entity starts in a fresh state: version 0, not real-time, status BEGINNING and not
        // stopped.
        oceanBaseRestore.setMajorVersion(0);
        oceanBaseRestore.setRestoreRealTime(false);
        oceanBaseRestore.setStatus("BEGINNING");
        oceanBaseRestore.setStopFlag(false);
        return oceanBaseRestore;
    }

    public static String getLongRpmVersion(String rpmName) {
        Matcher m = RPM_LONG_VERSION_PATTERN.matcher(rpmName);
        if (m.find()) {
            return m.group();
        }
        return null;
    }

    public static String getShortRpmVersion(String rpmName) {
        Matcher m = RPM_SHORT_VERSION_PATTERN.matcher(rpmName);
        if (m.find()) {
            return m.group();
        }
        return null;
    }

    /**
     * Wraps each value in single quotes inside parentheses, e.g. ["a","b"] gives "('a','b')" and
     * an empty list gives "()".
     */
    public static String transferFromStringListToString(List<String> list) {
        StringBuilder builder = new StringBuilder();
        builder.append("(");
        int i = 0;
        for (String s : list) {
            builder.append("'").append(s).append("'");
            if (i != list.size() - 1) {
                builder.append(",");
            }
            i++;
        }
        builder.append(")");
        return builder.toString();
    }

    public static String assemblyLocality(List<ObZone> zoneList) {
        StringBuilder builder = new StringBuilder();
        int i = 0;
        for (ObZone obZone : zoneList) {
            if (i != zoneList.size() && builder.length() > 0) {
                builder.append(",");
            }
            builder.append("FULL{1}@").append(obZone.getZone());
        }
        String locality = builder.toString();
        return locality.replace(" ", "");
    }

    /**
     * Returns entries whose keys are missing from oldMap; values are not compared, so a key in
     * both maps with a changed value is not returned.
     */
    public static Map<String, String> filterNew(Map<String, String> oldMap, Map<String, String> newMap) {
        Map<String, String> diffMap = new HashMap<>();

        for (Map.Entry<String, String> entry : newMap.entrySet()) {
            String name = entry.getKey();
            if (oldMap.containsKey(name)) {
                continue;
            }
            diffMap.put(entry.getKey(), entry.getValue());
        }
        return diffMap;
    }

    /**
     * Writes each row as "item=value #desc" plus a newline into the buffer given and returns that
     * same buffer; a missing value leaves "item=", and a missing desc drops the " #" part.
     */
    private static StringBuffer transferConfigItemListToSubFileString(StringBuffer sb,
            List<OcpBackupConfigMetaEntity> configFileItemList) {
        for (OcpBackupConfigMetaEntity configItem : configFileItemList) {
            sb.append(configItem.getConfigItem());
            sb.append("=");
            if (!StringUtils.isEmpty(configItem.getConfigValue())) {
                sb.append(configItem.getConfigValue());
            }
            if (!StringUtils.isEmpty(configItem.getDesc())) {
                sb.append(" #").append(configItem.getDesc());
            }
            sb.append("\n");
        }
        return sb;
    }

    /**
     * Rows with a null or empty group come first without a header, then each group under a
     * "[group]" line followed by a blank line; group order follows the map's iteration order, not
     * input order.
     */
    public static String transferConfigItemListToFileString(List<OcpBackupConfigMetaEntity> configFileItemList) {
        Map<String, ArrayList<OcpBackupConfigMetaEntity>> configFileData = new ConcurrentHashMap<>();
        List<OcpBackupConfigMetaEntity> configFileDataNoGroup = new ArrayList<>();
        for (OcpBackupConfigMetaEntity configFileItem : configFileItemList) {
            if (StringUtils.isEmpty(configFileItem.getConfigGroup())) {
                configFileDataNoGroup.add(configFileItem);
            } else {
                if (configFileData.containsKey(configFileItem.getConfigGroup())) {
                    configFileData.get(configFileItem.getConfigGroup()).add(configFileItem);
                } else {
                    ArrayList<OcpBackupConfigMetaEntity> newConfigItemList = new ArrayList<>();
                    newConfigItemList.add(configFileItem);
                    configFileData.put(configFileItem.getConfigGroup(), newConfigItemList);
                }
            }
        }
        StringBuffer sb = new StringBuffer();

        // transfer entity without group to sb
        if (!configFileDataNoGroup.isEmpty()) {
            sb = transferConfigItemListToSubFileString(sb, configFileDataNoGroup);
        }
        if (!configFileData.isEmpty()) {
            for (Map.Entry<String, ArrayList<OcpBackupConfigMetaEntity>> entry : configFileData.entrySet()) {
                // The uri and storetype groups are dropped entirely, their header included.
                if (!entry.getKey().equals(DFT_CONF_POSTFIX_URI) && !entry.getKey().equals(DFT_CONF_POSTFIX_STORETYPE)) {
                    sb.append("[" + entry.getKey() + "]");
                    sb.append("\n");
                    sb = transferConfigItemListToSubFileString(sb, entry.getValue());
                    sb.append("\n");
                }
            }
        }
        return sb.toString();
    }

    /**
     * Parses the text after the last slash as the index, e.g. "data/12" gives 12, and a name with
     * no slash is parsed whole; a non-numeric tail becomes an UnexpectedException.
     */
    public static int getIndexFromFileName(String fileName) throws UnexpectedException {
        try {
            return Integer.valueOf(fileName.substring(fileName.lastIndexOf("/") + 1));
        } catch (NumberFormatException e) {
            throw new UnexpectedException(ErrorCodes.BACKUP_PARSER_INDEX_DATA_FILES_ERROR, new Object[] {fileName});
        }
    }

    /**
     * Sorts the caller's list in place by index, then keeps the last run of consecutive indices;
     * e.g. 1,2,4,5,6 keeps 1, clears it at the gap after 2, then keeps 4,5,6, and an empty list
     * gives an empty list.
     */
    public static List<String> filterInvalidFile(List<String> oldFileList) throws UnexpectedException {
        Collections.sort(oldFileList, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                int o1Index = getIndexFromFileName(o1);
                int o2Index = getIndexFromFileName(o2);
                return o1Index - o2Index;
            }
        });

        List<String> newFileList = new ArrayList<>();
        for (int i = 0; i < oldFileList.size(); i++) {
            if (i < oldFileList.size() - 1) {
                int current = getIndexFromFileName(oldFileList.get(i));
                int next = getIndexFromFileName(oldFileList.get(i + 1));
                // A gap or a repeated index discards everything kept so far, so only the run that
                // reaches the highest index survives.
                if (next == (current + 1)) {
                    newFileList.add(oldFileList.get(i));
                } else {
                    newFileList.clear();
                }
            } else {
                // The last file is always kept, because the earlier checks already tied it to the
                // run before it.
                newFileList.add(oldFileList.get(i));
            }
        }
        return newFileList;
    }

    /**
     * parse parameter value from restore uri
     *
     * @return Example: <br>
     *         restoreUri: file:///backup/ /1?__storage_info=xxxx&no_lock=true&plus=false <br>
     *         paraName: no_lock <br>
     *         return true
     */
    public static String parseParaValueFromRestoreUri(String restoreUri, String paraName) {
        if (StringUtils.isEmpty(restoreUri) || StringUtils.isEmpty(paraName)) {
            return null;
        }
        List<String> paraStringList = new ArrayList<>();
        // Splits the query after the first "?" on "&"; a URI with no "?" gives an empty query and
        // so null.
        Collections.addAll(paraStringList, StringUtils.split(StringUtils.substringAfter(restoreUri, "?"), "&"));

        // Requires "name=" at the start of a parameter, so "no_lock" does not match "no_lock_x=1";
        // if the name appears twice, findAny does not promise which one is returned.
        Optional<String> any =
                paraStringList.stream().filter(paraString -> StringUtils.startsWith(paraString, paraName + "="))
                        .findAny();
        if (!any.isPresent()) {
            return null;
        } else {
            // Returns everything after the first "=", e.g. "p=a=b" gives "a=b", and "p=" gives an
            // empty string.
            return StringUtils.substringAfter(any.get(), "=");
        }
    }
}
