/*
 * Checks the helpers of BackupUtils: splitting a resource pool text into CREATE RESOURCE POOL
 * statements and pool names, building a restore record, SQL list and locality strings, versions
 * from an rpm file name, query parameters of a restore URI, agent config file text, new map keys,
 * and picking data files by numeric name. The three helpers build fixtures with fixed values that
 * the assertions compare against. Failures are checked through the UnexpectedException message,
 * which holds the error code name followed by its arguments in brackets.
 */
package com.veldevel.ocp.backup.utils;

import com.veldevel.backup.core.enums.BackupStorageType;
import com.veldevel.backup.core.model.BackupStorageConnectInfo;
import com.veldevel.ocp.backup.entity.OceanBaseRestoreEntity;
import com.veldevel.ocp.backup.entity.OcpBackupConfigMetaEntity;
import com.veldevel.ocp.backup.model.RestoreTenantInfo;
import com.veldevel.ocp.core.exception.UnexpectedException;
import com.veldevel.ocp.obsdk.operator.cluster.model.ObZone;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class BackupUtilsTest {

    /**
     * Locality is given with a space after the comma ("F@z1, F@z2"); the restore record test
     * expects it with the space removed. Only the pool text varies between calls.
     */
    private static RestoreTenantInfo tenant(String poolList) {
        RestoreTenantInfo info = new RestoreTenantInfo();
        info.setBackupTenantName("t1");
        info.setRestoreTenantName("t1_restored");
        info.setRestorePoolListStr(poolList);
        info.setRestoreLocality("F@z1, F@z2");
        info.setRestorePrimaryZone("z1");
        return info;
    }

    /**
     * Key id and secret are fixed as "id" and "secret", and the restore record is expected to
     * carry the secret unchanged.
     */
    private static BackupStorageConnectInfo connectInfo(BackupStorageType type, String endpoint, String uri) {
        BackupStorageConnectInfo connectInfo = new BackupStorageConnectInfo();
        connectInfo.setStorageType(type);
        connectInfo.setEndpoint(endpoint);
        connectInfo.setUri(uri);
        connectInfo.setAccessKeyId("id");
        connectInfo.setAccessKeySecret("secret");
        return connectInfo;
    }

    /**
     * Unlike the crypto test's helper this sets no config name; value, group and description may
     * each be null.
     */
    private static OcpBackupConfigMetaEntity item(String name, String value, String group, String desc) {
        OcpBackupConfigMetaEntity entity = new OcpBackupConfigMetaEntity();
        entity.setConfigItem(name);
        entity.setConfigValue(value);
        entity.setConfigGroup(group);
        entity.setDesc(desc);
        return entity;
    }

    @Test
    void buildsCreateResourceStatementsAndPoolNames() {
        // The text holds a newline, a leading space and a trailing ";;". Only two statements come
        // out: each part is trimmed, prefixed with "CREATE RESOURCE " and loses its semicolon, and
        // empty parts are dropped.
        String pools = "POOL p1 UNIT='u1';\n POOL p2 UNIT='u2';;";
        assertEquals(Arrays.asList("CREATE RESOURCE POOL p1 UNIT='u1'", "CREATE RESOURCE POOL p2 UNIT='u2'"),
                BackupUtils.buildResourcePoolInfos(List.of(tenant(pools))));
        // The names are the words after POOL, joined by a comma with no space: p1 and p2 give
        // "p1,p2". A text with no parts (";") gives an empty string, not null.
        assertEquals("p1,p2", BackupUtils.getResourcePoolNameList("POOL p1 UNIT='u1';POOL p2 UNIT='u2'"));
        assertEquals("", BackupUtils.getResourcePoolNameList(";"));
    }

    @Test
    void checkPoolListRejectsAPartWithoutPool() {
        // The second part, "UNIT u2", does not start with POOL, so the check throws. The message
        // then contains both the error code name and the text of the bad part.
        UnexpectedException e = assertThrows(UnexpectedException.class,
                () -> BackupUtils.checkPoolList("POOL p1 UNIT='u1';UNIT u2"));
        assertTrue(e.getMessage().contains("BACKUP_RESTORE_INPUT_POOL_INVALID"));
        assertTrue(e.getMessage().contains("UNIT u2"));
    }

    @Test
    void buildsRestoreRecord() {
        OceanBaseRestoreEntity restore = BackupUtils.buildOceanBaseRestoreList(tenant("POOL p1 UNIT='u1'"),
                "cluster1", "http://config", "pwd",
                connectInfo(BackupStorageType.BACKUP_STORAGE_OSS, "oss.example.com", "oss://bucket/backup"));
        assertEquals("http://oss.example.com", restore.getOssEndpoint());
        assertEquals("oss://bucket/backup/cluster1", restore.getRestoreUri());
        assertEquals("F@z1,F@z2", restore.getLocality());
        assertEquals("BEGINNING", restore.getStatus());
        assertEquals("t1_restored", restore.getRestoreTenantName());
        assertEquals("pwd", restore.getRestoreSysTenantEncryptedPassword());
        assertEquals("secret", restore.getOssAccessKeySecret());
    }

    @Test
    void restoreRecordKeepsSchemesAndSlashes() {
        OceanBaseRestoreEntity oss = BackupUtils.buildOceanBaseRestoreList(tenant(""), "c", "u", "p",
                connectInfo(BackupStorageType.BACKUP_STORAGE_OSS, "https://oss.example.com", "oss://bucket/"));
        assertEquals("https://oss.example.com", oss.getOssEndpoint());
        assertEquals("oss://bucket/c", oss.getRestoreUri());

        RestoreTenantInfo noLocality = tenant("");
        noLocality.setRestoreLocality(null);
        OceanBaseRestoreEntity file = BackupUtils.buildOceanBaseRestoreList(noLocality, "c", "u", "p",
                connectInfo(BackupStorageType.BACKUP_STORAGE_FILE, "host", "file:///data"));
        assertEquals("host", file.getOssEndpoint());
        assertEquals("", file.getLocality());
        // No password is set on either tenant info, yet the two records must carry different
        // restore tenant passwords.
        assertNotEquals(oss.getRestoreTenantEncryptedPassword(), file.getRestoreTenantEncryptedPassword());
    }

    @Test
    void buildsSqlListAndLocality() {
        // Each string is single-quoted, then all are joined by commas inside parentheses, in the
        // form of an SQL IN list.
        assertEquals("('a','b')", BackupUtils.transferFromStringListToString(List.of("a", "b")));
        ObZone z1 = new ObZone();
        z1.setZone("z1");
        ObZone z2 = new ObZone();
        z2.setZone("z 2");
        // Each zone becomes FULL{1}@zone and the entries are joined by commas. Whitespace in a
        // zone name is dropped: "z 2" gives z2.
        assertEquals("FULL{1}@z1,FULL{1}@z2", BackupUtils.assemblyLocality(List.of(z1, z2)));
    }

    @Test
    void readsRpmVersions() {
        // From "agent-2.2.1-20230101.el7.x86_64.rpm" the long version keeps the build number
        // ("2.2.1-20230101") and the short one drops it ("2.2.1"). A name with no version part
        // gives null for both.
        String rpm = "agent-2.2.1-20230101.el7.x86_64.rpm";
        assertEquals("2.2.1-20230101", BackupUtils.getLongRpmVersion(rpm));
        assertEquals("2.2.1", BackupUtils.getShortRpmVersion(rpm));
        assertNull(BackupUtils.getLongRpmVersion("agent.rpm"));
        assertNull(BackupUtils.getShortRpmVersion("agent.rpm"));
    }

    @Test
    void readsRestoreUriParameters() {
        // Values come from the query after "?" as key=value pairs split on "&". A missing key or
        // an empty URI gives null.
        String uri = "file:///backup/1?__storage_info=x&no_lock=true";
        assertEquals("true", BackupUtils.parseParaValueFromRestoreUri(uri, "no_lock"));
        assertNull(BackupUtils.parseParaValueFromRestoreUri(uri, "plus"));
        assertNull(BackupUtils.parseParaValueFromRestoreUri("", "no_lock"));
    }

    @Test
    void writesAgentConfigFileText() {
        List<OcpBackupConfigMetaEntity> items = List.of(
                item("a", "1", null, "first"),
                item("b", null, null, null),
                item("c", "3", "g1", null),
                item("u", "oss://x", "uri", null),
                item("s", "oss", "storetype", null));
        // Traced output: a row with no group is written as "name=value", plus " #desc" when it has
        // a description. A null value is written as "b=". A grouped row follows a "[g1]" header
        // line. Rows in the groups "uri" and "storetype" are left out entirely. The text ends with
        // a blank line.
        assertEquals("a=1 #first\nb=\n[g1]\nc=3\n\n", BackupUtils.transferConfigItemListToFileString(items));
    }

    @Test
    void filterNewKeepsOnlyNewKeys() {
        // Only entries whose keys are missing from the first map are returned. The differing value
        // of "a" (1 against 9) plays no part.
        assertEquals(Map.of("c", "3"), BackupUtils.filterNew(Map.of("a", "1", "b", "2"), Map.of("a", "9", "c", "3")));
    }

    @Test
    void keepsTheLastContiguousDataFiles() {
        List<String> files = new ArrayList<>(List.of("d/3", "d/1", "d/2", "d/5", "d/6"));
        // Sorted by number the files are 1, 2, 3, 5, 6. The gap after 3 means only the run after
        // it, 5 and 6, is kept. With no gap, as in the next call, all files come back in numeric
        // order.
        assertEquals(List.of("d/5", "d/6"), BackupUtils.filterInvalidFile(files));
        assertEquals(List.of("d/1", "d/2", "d/3"),
                BackupUtils.filterInvalidFile(new ArrayList<>(List.of("d/2", "d/3", "d/1"))));
    }

    @Test
    void dataFileNameThatIsNoNumberFails() {
        // "d/x" has no numeric name, so the call fails with BACKUP_PARSER_INDEX_DATA_FILES_ERROR
        // instead of skipping the file.
        UnexpectedException e = assertThrows(UnexpectedException.class,
                () -> BackupUtils.filterInvalidFile(new ArrayList<>(List.of("d/1", "d/x"))));
        assertTrue(e.getMessage().contains("BACKUP_PARSER_INDEX_DATA_FILES_ERROR"));
    }
}
