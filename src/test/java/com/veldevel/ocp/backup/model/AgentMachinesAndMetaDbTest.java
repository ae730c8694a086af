/*
 * Exercises three conversions. Meta database connection settings are read from name/value config
 * rows. Old per-type agent machine rows are merged into one service item. That item is then
 * written out as a service entity whose storage config is encrypted inside JSON. The helpers build
 * config rows from a map and machine rows that share config name cfg and one rpm version, so the
 * tests vary only type and agent version.
 */
package com.veldevel.ocp.backup.model;

import com.veldevel.ocp.backup.entity.OcpBackupConfigMetaEntity;
import com.veldevel.ocp.backup.entity.OcpBackupRestoreMachineEntity;
import com.veldevel.ocp.backup.entity.OcpBackupRestoreServiceEntity;
import com.veldevel.ocp.backup.entity.OcpBackupStorageEntity;
import com.veldevel.ocp.backup.enums.AgentStatus;
import com.veldevel.ocp.backup.enums.AgentType;
import com.veldevel.ocp.backup.enums.MetaDbConnectType;
import com.veldevel.ocp.backup.model.configuration.AgentConfigItem;
import com.veldevel.ocp.backup.model.dto.BackupHostInfo;
import com.veldevel.ocp.backup.model.dto.ConfigIdAndTypeInfo;
import com.veldevel.ocp.backup.model.dto.ObBackupStorageConfig;
import com.veldevel.ocp.backup.model.dto.OcpBackupStorage;
import com.veldevel.ocp.backup.model.dto.OssAccessKey;
import com.veldevel.ocp.backup.utils.BackupCryptoUtils;
import com.veldevel.ocp.common.json.JsonUtils;
import com.veldevel.ocp.obsdk.connector.ConnectionMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AgentMachinesAndMetaDbTest {

    /**
     * Makes one config row per map entry. The list follows the map's iteration order, which Map.of
     * leaves unspecified, so the rows reach the parser in no fixed order.
     */
    private static List<OcpBackupConfigMetaEntity> configs(Map<String, String> values) {
        List<OcpBackupConfigMetaEntity> configs = new ArrayList<>();
        values.forEach((name, value) -> {
            OcpBackupConfigMetaEntity entity = new OcpBackupConfigMetaEntity();
            entity.setConfigItem(name);
            entity.setConfigValue(value);
            configs.add(entity);
        });
        return configs;
    }

    /**
     * Every machine shares config name and rpm version, so type and agent version are the only
     * values that differ between calls.
     */
    private static OcpBackupRestoreMachineEntity machine(String type, String version) {
        OcpBackupRestoreMachineEntity machine = new OcpBackupRestoreMachineEntity();
        machine.setType(type);
        machine.setConfigName("cfg");
        machine.setAgentVersion(version);
        machine.setRpmVersion("2.2.1");
        return machine;
    }

    /**
     * JDBC-style rows select the JDBC connect type. The user value c1:t1:u1 is reordered into
     * u1@t1#c1, the port string is parsed to the number 2881, and no cluster properties are built.
     * Without a password row validate returns false, and a user with no colons passes through
     * transformUserConfig unchanged.
     */
    @Test
    void metaDbConnectionFromJdbcItems() {
        MetaDbConnectConfig config = new MetaDbConnectConfig(configs(Map.of("meta_ip", "127.0.0.1", "meta_port", "2881",
                "metadb_database_name", "meta", "metadb_user_name", "c1:t1:u1", "metadb_user_passwd", "pw")));
        assertEquals(MetaDbConnectType.CONNECT_TYPE_JDBC_PARAS, config.getMetaDbConnectType());
        assertEquals("u1@t1#c1", config.getJdbcProperties().getUsername());
        assertEquals(2881, config.getJdbcProperties().getPort());
        assertEquals(ConnectionMode.PLAIN, config.getJdbcProperties().getConnectionMode());
        assertNull(config.getObConProperties());
        assertTrue(config.validate());
        assertFalse(new MetaDbConnectConfig(configs(Map.of("meta_ip", "127.0.0.1", "meta_port", "2881",
                "metadb_database_name", "meta", "metadb_user_name", "root"))).validate());
        assertEquals("root", MetaDbConnectConfig.transformUserConfig("root"));
    }

    /**
     * Rows under the ocpMetaDb prefix select the cluster connect type with PROXY mode. validate
     * rejects a database name of a single space, a config with none of the expected keys, and an
     * instance made by the no-argument constructor.
     */
    @Test
    void metaDbConnectionFromObClusterItems() {
        Map<String, String> values = Map.of("ocpMetaDb.clusterName", "c1", "ocpMetaDb.tenantName", "t1",
                "ocpMetaDb.userName", "u1", "ocpMetaDb.dbName", "meta", "ocpMetaDb.encryptedPassword", "pw");
        MetaDbConnectConfig config = new MetaDbConnectConfig(configs(values));
        assertEquals(MetaDbConnectType.CONNECT_TYPE_OB_CLUSTER, config.getMetaDbConnectType());
        assertEquals(ConnectionMode.PROXY, config.getObConProperties().getConnectionMode());
        assertEquals("c1", config.getObConProperties().getClusterName());
        assertTrue(config.validate());
        Map<String, String> noDb = new HashMap<>(values);
        noDb.put("ocpMetaDb.dbName", " ");
        assertFalse(new MetaDbConnectConfig(configs(noDb)).validate());
        assertFalse(new MetaDbConnectConfig(configs(Map.of("other", "x"))).validate());
        assertFalse(new MetaDbConnectConfig().validate());
    }

    /**
     * Backup and restore machines for host 42 merge into one BACKUP_RESTORE item. Its pairs keep
     * input order, and its service name is cfg_, then digits, then _42. Version and rpm version
     * come from the machines.
     */
    @Test
    void oldAgentMachinesBecomeOneService() {
        OldAgentConfigConvertItem item = new OldAgentConfigConvertItem(42L,
                List.of(machine("backup", "1.0"), machine("restore", "1.0")));
        assertEquals(AgentType.BACKUP_RESTORE, item.getAgentType());
        assertEquals(List.of(new AgentTypeAndConfigNamePair(AgentType.BACKUP, "cfg"),
                new AgentTypeAndConfigNamePair(AgentType.RESTORE, "cfg")), item.getTypeAndOldConfigNamePairList());
        assertTrue(item.getServiceName().matches("cfg_\\d+_42"));
        assertEquals("1.0", item.getVersion());
        assertEquals("2.2.1", item.getRpmVersion());

        // match needs the same types in the same order with the same versions. Host 43 with backup
        // then restore at 1.0 matches; reversed order, version 2.0, or a lone backup machine do
        // not.
        OldAgentConfigConvertItem other = new OldAgentConfigConvertItem(43L,
                List.of(machine("backup", "1.0"), machine("restore", "1.0")));
        assertTrue(item.match(other));
        assertFalse(item.match(new OldAgentConfigConvertItem(43L,
                List.of(machine("restore", "1.0"), machine("backup", "1.0")))));
        assertFalse(item.match(new OldAgentConfigConvertItem(43L,
                List.of(machine("backup", "2.0"), machine("restore", "2.0")))));
        // merge appends the other item's host id after this one's, giving 42 then 43.
        item.merge(other);
        assertEquals(List.of(42L, 43L), item.getHostIdList());

        OldAgentConfigConvertItem single = new OldAgentConfigConvertItem(44L, List.of(machine("backup", "1.0")));
        assertEquals(AgentType.BACKUP, single.getAgentType());
        assertFalse(item.match(single));

        // Converting a config item under the merged service name keeps its agent type.
        AgentConfigItem configItem = new AgentConfigItem();
        configItem.setAgentType(AgentType.BACKUP);
        configItem.setName("meta_ip");
        assertEquals(AgentType.BACKUP, configItem.convert(item.getServiceName()).getAgentType());
    }

    /**
     * Builds a storage whose OSS key JSON is already encrypted, then checks the service entity. It
     * expects the name from the item, type backup, status running, a clean threshold of 80
     * although the storage row sets none, and storage config JSON that lacks the quoted secret yet
     * decrypts back to it.
     */
    @Test
    void serviceEntityStoresTheStorageConfigEncrypted() {
        OcpBackupStorageEntity storageEntity = new OcpBackupStorageEntity();
        storageEntity.setConfigName("storage1");
        storageEntity.setStorageType("oss");
        storageEntity.setStorageUrl("bucket/backup");
        storageEntity.setOssAccessInfoJson(JsonUtils.unsafeToJson(
                BackupCryptoUtils.encrypt(new OssAccessKey("oss.example.com", "id", "secret"))));
        OcpBackupStorage storage = new OcpBackupStorage(storageEntity);

        OldAgentConfigConvertItem item = new OldAgentConfigConvertItem(42L, List.of(machine("backup", "1.0")));
        OcpBackupRestoreServiceEntity entity = item.toOcpBackupRestoreServiceEntity(storage,
                List.of(new ConfigIdAndTypeInfo(1L, AgentType.BACKUP)),
                List.of(new BackupHostInfo(42L, AgentStatus.RUNNING)));
        assertEquals(item.getServiceName(), entity.getName());
        assertEquals("backup", entity.getType());
        assertEquals("running", entity.getStatus());
        assertEquals(80L, entity.getCleanLogPercentageThreshold());
        assertFalse(entity.getStorageConfigJson().contains("\"secret\""));
        ObBackupStorageConfig stored = BackupCryptoUtils.decrypt(
                JsonUtils.fromJson(entity.getStorageConfigJson(), ObBackupStorageConfig.class));
        assertEquals("secret", stored.getObBackupStorageBaseInfo().getOssAccessKey().getAccessKeySecret());
        assertEquals("storage1", stored.getConfigName());
        // Config id/type pairs and host infos are stored as JSON arrays that read back equal to
        // the inputs.
        assertEquals(List.of(new ConfigIdAndTypeInfo(1L, AgentType.BACKUP)),
                JsonUtils.fromJsonList(entity.getConfigIdAndTypeJsonArray(), ConfigIdAndTypeInfo.class));
        assertEquals(List.of(new BackupHostInfo(42L, AgentStatus.RUNNING)),
                JsonUtils.fromJsonList(entity.getHostInfoJsonArray(), BackupHostInfo.class));
        // With a null storage and empty lists, the entity's storage config JSON is null.
        assertNull(item.toOcpBackupRestoreServiceEntity(null, List.of(), List.of()).getStorageConfigJson());
    }
}
