/*
 * Tests AgentConfigItem: filling template defaults for backup and restore agents, converting to
 * OcpBackupConfigMetaEntity while honouring the readonly, needConfig and canBeEmpty flags, filling
 * storage items from an ObBackupStorageParam, copying, and locale-dependent text. It also covers
 * BackupRestoreAgentServiceConfigParam, which writes storage values into the items grouped by
 * agent type. Locale comes from LocaleContextHolder, which holds thread-bound state; tests set it
 * directly and resetLocale clears it after each test so that one test's locale does not reach the
 * next.
 */
package com.veldevel.ocp.backup.model.configuration;

import com.veldevel.backup.core.enums.BackupStorageType;
import com.veldevel.ocp.backup.entity.OcpBackupConfigMetaEntity;
import com.veldevel.ocp.backup.enums.AgentType;
import com.veldevel.ocp.backup.model.dto.ObBackupStorageBaseInfo;
import com.veldevel.ocp.backup.model.dto.OssAccessKey;
import com.veldevel.ocp.backup.model.dto.request.BackupRestoreAgentServiceConfigParam;
import com.veldevel.ocp.backup.model.dto.request.ObBackupStorageParam;
import com.veldevel.ocp.core.exception.UnexpectedException;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.context.i18n.LocaleContextHolder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AgentConfigItemTest {

    /**
     * Sets only the agent type, name and default value; every flag keeps whatever a new item
     * starts with.
     */
    private static AgentConfigItem item(AgentType type, String name, String defaultValue) {
        AgentConfigItem item = new AgentConfigItem();
        item.setAgentType(type);
        item.setName(name);
        item.setDefaultValue(defaultValue);
        return item;
    }

    /**
     * Runs transferForDefaultTemplate with a fixed OCP URL, port 2881, tenant t1, user u1 and
     * password enc, varying only the meta host and cluster name, and returns the default value
     * that results.
     */
    private static String defaultFor(AgentType type, String name, String defaultValue, String metaDbHost,
            String clusterName) {
        AgentConfigItem item = item(type, name, defaultValue);
        item.transferForDefaultTemplate("http://ocp:8080", metaDbHost, "2881", clusterName, "t1", "u1", "enc");
        return item.getDefaultValue();
    }

    /**
     * Every storage type here gets the same bucket/backup URL and an OSS key, whatever type is
     * passed.
     */
    private static ObBackupStorageParam storageParam(BackupStorageType type) {
        return ObBackupStorageParam.builder().configName("storage1").obBackupStorageBaseInfo(
                ObBackupStorageBaseInfo.builder().backupStorageType(type).storageUrl("bucket/backup")
                        .ossAccessKey(new OssAccessKey("oss.example.com", "id", "secret")).build()).build();
    }

    @AfterEach
    void resetLocale() {
        LocaleContextHolder.resetLocaleContext();
    }

    @Test
    void fillsBackupAgentDefaults() {
        // The %s in the default is replaced by the OCP URL.
        assertEquals("http://ocp:8080/rs", defaultFor(AgentType.BACKUP, "rs_list_url", "%s/rs", "127.0.0.1", "c1"));
        assertEquals("127.0.0.1", defaultFor(AgentType.BACKUP, "meta_ip", null, "127.0.0.1", "c1"));
        // A localhost meta host is rewritten to 127.0.0.1.
        assertEquals("127.0.0.1", defaultFor(AgentType.BACKUP, "meta_ip", null, "localhost", "c1"));
        assertEquals("2881", defaultFor(AgentType.BACKUP, "meta_port", null, "h", "c1"));
        // With cluster c1 the user name is cluster:tenant:user; with an empty cluster it becomes
        // user@tenant.
        assertEquals("c1:t1:u1", defaultFor(AgentType.BACKUP, "metadb_user_name", null, "h", "c1"));
        assertEquals("u1@t1", defaultFor(AgentType.BACKUP, "metadb_user_name", null, "h", ""));
        assertEquals("enc", defaultFor(AgentType.BACKUP, "metadb_user_passwd", null, "h", "c1"));
        // A name the backup template does not handle keeps its own default.
        assertEquals("keep", defaultFor(AgentType.BACKUP, "backupdb_user_passwd", "keep", "h", "c1"));
    }

    @Test
    void fillsRestoreAgentDefaults() {
        // The restore config URL is the OCP URL with a query string that ends with ObRegion set to
        // the cluster name.
        String configUrl = defaultFor(AgentType.RESTORE, "ocpMetaDb.configUrl", null, "h", "c1");
        assertTrue(configUrl.startsWith("http://ocp:8080?Action=ObRootServiceInfo&"));
        assertTrue(configUrl.endsWith("&ObRegion=c1"));
        assertEquals("c1", defaultFor(AgentType.RESTORE, "ocpMetaDb.clusterName", null, "h", "c1"));
        assertEquals("t1", defaultFor(AgentType.RESTORE, "ocpMetaDb.tenantName", null, "h", "c1"));
        assertEquals("u1", defaultFor(AgentType.RESTORE, "ocpMetaDb.userName", null, "h", "c1"));
        // dbName is set to the empty string even when the item has a default.
        assertEquals("", defaultFor(AgentType.RESTORE, "ocpMetaDb.dbName", "x", "h", "c1"));
        assertEquals("enc", defaultFor(AgentType.RESTORE, "ocpMetaDb.encryptedPassword", null, "h", "c1"));
        // A backup-only name such as meta_port is not filled for a restore agent.
        assertEquals("x", defaultFor(AgentType.RESTORE, "meta_port", "x", "h", "c1"));
    }

    @Test
    void convertBuildsAConfigEntryWhoseNameGivesTheAgentTypeBack() {
        // For a readonly item the entity takes the default 2881 and ignores the current value
        // 9999.
        AgentConfigItem readonly = item(AgentType.BACKUP, "meta_port", "2881");
        readonly.setReadonly(true);
        readonly.setCurrentValue("9999");
        readonly.setGroup("g1");
        OcpBackupConfigMetaEntity entity = readonly.convert("svc1");
        assertEquals("2881", entity.getConfigValue());
        assertEquals("meta_port", entity.getConfigItem());
        assertEquals("g1", entity.getConfigGroup());
        assertEquals(AgentType.BACKUP, entity.getAgentType());
        // The entity's agent type is read back from the name convert builds, so it matches the
        // item's type even for this service name.
        assertEquals(AgentType.RESTORE, item(AgentType.RESTORE, "x", "d").convert("cfg_1700000000_42").getAgentType());

        // With needConfig set, the default is used until a current value is set, and then the
        // current value wins.
        AgentConfigItem needConfig = item(AgentType.BACKUP, "meta_ip", "1.1.1.1");
        needConfig.setNeedConfig(true);
        assertEquals("1.1.1.1", needConfig.convert("svc1").getConfigValue());
        needConfig.setCurrentValue("2.2.2.2");
        assertEquals("2.2.2.2", needConfig.convert("svc1").getConfigValue());
        // An item that is neither readonly nor needConfig produces a null config value.
        assertNull(item(AgentType.BACKUP, "free", "d").convert("svc1").getConfigValue());
    }

    @Test
    void convertRejectsAnEmptyRequiredValue() {
        // A required item with an empty value fails with a message that carries both the error
        // code and the item name; setting canBeEmpty lets the empty string through.
        AgentConfigItem required = item(AgentType.BACKUP, "meta_ip", "");
        required.setNeedConfig(true);
        UnexpectedException e = assertThrows(UnexpectedException.class, () -> required.convert("svc1"));
        assertTrue(e.getMessage().contains("BACKUP_CONFIG_VALUE_CANNOT_BE_NULL"));
        assertTrue(e.getMessage().contains("meta_ip"));
        required.setCanBeEmpty(true);
        assertEquals("", required.convert("svc1").getConfigValue());
    }

    @Test
    void fillsStorageItemsFromTheStorageParam() {
        ObBackupStorageParam oss = storageParam(BackupStorageType.BACKUP_STORAGE_OSS);
        Map<String, String> values = Stream.of("uri", "store_type", "host", "access_key_id", "secret_access_key")
                .collect(Collectors.toMap(name -> name,
                        name -> item(AgentType.BACKUP, name, null).autoFillStorageItemsAndConvert("svc1", oss)
                                .getConfigValue()));
        assertEquals(Map.of("uri", "oss://bucket/backup", "store_type", "oss", "host", "oss.example.com",
                "access_key_id", "id", "secret_access_key", "secret"), values);
        // A name that is not a storage item produces no entity at all.
        assertNull(item(AgentType.BACKUP, "meta_ip", null).autoFillStorageItemsAndConvert("svc1", oss));
        // For S3 storage that has only an OSS key set, host comes back as the text null rather
        // than a null reference.
        assertEquals("null", item(AgentType.BACKUP, "host", null)
                .autoFillStorageItemsAndConvert("svc1", storageParam(BackupStorageType.BACKUP_STORAGE_S3))
                .getConfigValue());
    }

    @Test
    void templateMetaAndCloneCopyTheItem() {
        AgentConfigItem template = item(AgentType.BACKUP, "meta_port", "2881");
        template.setDescription("port");
        template.setDescriptionEn("port en");
        template.setHelpMsg("help");
        template.setHelpMsgEn("help en");
        template.setReadonly(true);
        template.setGroup("g1");
        template.setUnit("s");
        // The locale is changed between copying and comparing, and both the filled item and the
        // clone still equal the template.
        LocaleContextHolder.setLocale(Locale.ENGLISH);
        AgentConfigItem filled = new AgentConfigItem();
        filled.autoFillByTemplate(template);
        AgentConfigItem clone = template.clone();
        LocaleContextHolder.setLocale(Locale.SIMPLIFIED_CHINESE);
        assertEquals(template, filled);
        assertEquals(template, clone);
        // The clone is independent: changing its default leaves the template's unchanged.
        clone.setDefaultValue("1");
        assertEquals("2881", template.getDefaultValue());

        // An empty group string comes back as null; fromConfigMeta takes the name from the config
        // item and the current value from the config value.
        OcpBackupConfigMetaEntity meta = new OcpBackupConfigMetaEntity("config_backup_svc1", "backup", "meta_port",
                "2881", "");
        assertNull(meta.getConfigGroup());
        AgentConfigItem fromMeta = AgentConfigItem.fromConfigMeta(meta);
        assertEquals("meta_port", fromMeta.getName());
        assertEquals("2881", fromMeta.getCurrentValue());
        // A null config value is read back as the string default, and a name without an agent part
        // gives a null agent type.
        assertEquals("default", new OcpBackupConfigMetaEntity("n", "archive", "i", null, null).getConfigValue());
        assertNull(new OcpBackupConfigMetaEntity("plain", "backup", "i", "v", null).getAgentType());
    }

    @Test
    void descriptionsFollowTheLocale() {
        AgentConfigItem item = new AgentConfigItem();
        item.setDescription("\u5907\u4efd");
        item.setDescriptionEn("backup");
        item.setHelpMsg("\u5907\u4efd");
        item.setHelpMsgEn("backup help");
        AgentMetaDbInfo metaDbInfo = new AgentMetaDbInfo();
        metaDbInfo.setDescription("\u5907\u4efd");
        metaDbInfo.setDescriptionEn("backup");

        // English returns the En fields; under Locale.TAIWAN the getters return a string different
        // from the stored one, while simplified Chinese returns the stored text unchanged.
        // AgentMetaDbInfo behaves the same way.
        LocaleContextHolder.setLocale(Locale.ENGLISH);
        assertEquals("backup", item.getDescription());
        assertEquals("backup help", item.getHelpMsg());
        assertEquals("backup", metaDbInfo.getDescription());
        LocaleContextHolder.setLocale(Locale.TAIWAN);
        assertEquals("\u5099\u4efd", item.getDescription());
        assertEquals("\u5099\u4efd", item.getHelpMsg());
        assertEquals("\u5099\u4efd", metaDbInfo.getDescription());
        LocaleContextHolder.setLocale(Locale.SIMPLIFIED_CHINESE);
        assertEquals("\u5907\u4efd", item.getDescription());
        assertEquals("\u5907\u4efd", item.getHelpMsg());
        assertEquals("\u5907\u4efd", metaDbInfo.getDescription());
    }

    @Test
    void serviceConfigParamFillsBackupItemsFromStorage() {
        List<AgentConfigItem> items = Stream.of("store_type", "uri", "host", "access_key_id", "secret_access_key")
                .map(name -> item(AgentType.BACKUP, name, null)).toList();
        BackupRestoreAgentServiceConfigParam param = BackupRestoreAgentServiceConfigParam.builder()
                .obBackupStorageParam(storageParam(BackupStorageType.BACKUP_STORAGE_OSS))
                .agentTypeAndConfigItemsMap(Map.of(AgentType.BACKUP, items)).build();
        // Values are written as current values into the same item objects; the URI is kept without
        // a scheme, unlike autoFillStorageItemsAndConvert.
        param.fillItemsByStorageConfig();
        assertEquals(List.of("oss", "bucket/backup", "oss.example.com", "id", "secret"),
                items.stream().map(AgentConfigItem::getCurrentValue).toList());

        List<AgentConfigItem> fileItems = Stream.of("store_type", "host").map(name -> item(AgentType.BACKUP, name, null))
                .toList();
        BackupRestoreAgentServiceConfigParam.builder()
                .obBackupStorageParam(storageParam(BackupStorageType.BACKUP_STORAGE_FILE))
                .agentTypeAndConfigItemsMap(Map.of(AgentType.BACKUP, fileItems)).build().fillItemsByStorageConfig();
        // File storage sets the store type to file and leaves the host null.
        assertEquals("file", fileItems.get(0).getCurrentValue());
        assertNull(fileItems.get(1).getCurrentValue());
    }
}
