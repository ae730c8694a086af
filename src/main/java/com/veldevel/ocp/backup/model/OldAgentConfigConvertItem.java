/*
 * Groups old agent machine records per host so they can be turned into backup/restore service
 * rows. The constructor derives the agent type, its config names and versions from one host's
 * machine records. match decides whether two such items describe the same setup. merge then folds
 * one item's host IDs into another, so many hosts can share a single item.
 * toOcpBackupRestoreServiceEntity finally builds the service entity, with storage and host data
 * serialized as JSON.
 */
package com.veldevel.ocp.backup.model;

import com.veldevel.ocp.backup.entity.OcpBackupRestoreMachineEntity;
import com.veldevel.ocp.backup.entity.OcpBackupRestoreServiceEntity;
import com.veldevel.ocp.backup.enums.AgentServiceStatus;
import com.veldevel.ocp.backup.enums.AgentType;
import com.veldevel.ocp.backup.model.dto.BackupHostInfo;
import com.veldevel.ocp.backup.model.dto.ConfigIdAndTypeInfo;
import com.veldevel.ocp.backup.model.dto.ObBackupStorageConfig;
import com.veldevel.ocp.backup.model.dto.OcpBackupStorage;
import com.veldevel.ocp.backup.utils.BackupCryptoUtils;
import com.veldevel.ocp.common.json.JsonUtils;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class OldAgentConfigConvertItem {
    private AgentType agentType;
    private List<Long> hostIdList;

    private List<AgentTypeAndConfigNamePair> typeAndOldConfigNamePairList;

    private String configName;
    private String serviceName;
    private String version;
    private String rpmVersion;

    public OldAgentConfigConvertItem(Long hostId, List<OcpBackupRestoreMachineEntity> machines) {
        // Validate.notEmpty rejects a null or empty list with an exception, so the else-if branch
        // below is always reached when there is exactly one machine.
        Validate.notEmpty(machines);
        this.typeAndOldConfigNamePairList = new ArrayList<>();
        this.hostIdList = new ArrayList<>();
        // Two or more machine records on one host mean a combined BACKUP_RESTORE agent. A single
        // record keeps its own type, for example a lone backup machine stays BACKUP.
        if (CollectionUtils.size(machines) > 1) {
            this.agentType = AgentType.BACKUP_RESTORE;
        } else if (CollectionUtils.isNotEmpty(machines)) {
            this.agentType = AgentType.fromValue(machines.get(0).getType());
        }
        // Pairs keep the order of the machines list, and match compares them with List.equals. The
        // same machines given in a different order therefore do not match.
        machines.stream().forEach(m -> typeAndOldConfigNamePairList.add(
                new AgentTypeAndConfigNamePair(AgentType.fromValue(m.getType()), m.getConfigName())));
        // The config name, agent version and RPM version are taken from the first machine only.
        this.configName = machines.get(0).getConfigName();
        this.version = machines.get(0).getAgentVersion();
        this.rpmVersion = machines.get(0).getRpmVersion();
        hostIdList.add(hostId);
        // For example, config "cfg" on host 42 gives "cfg_<current epoch seconds>_42". Two items
        // built in the same second for the same config and host get the same name.
        this.serviceName = configName + "_" + OffsetDateTime.now().toEpochSecond() + "_" + hostId;
    }

    /**
     * Compares type, ordered config pairs and both versions. Host IDs, configName and serviceName
     * are ignored, which is what lets merge combine items from different hosts.
     */
    public boolean match(OldAgentConfigConvertItem compare) {
        return this.agentType == compare.getAgentType() &&
                this.typeAndOldConfigNamePairList.equals(compare.getTypeAndOldConfigNamePairList()) &&
                StringUtils.equals(this.version, compare.getVersion()) &&
                StringUtils.equals(this.rpmVersion, compare.getRpmVersion());
    }

    /**
     * Only host IDs are appended, and duplicates are kept. This item's serviceName, configName and
     * versions stay unchanged.
     */
    public void merge(OldAgentConfigConvertItem item) {
        this.hostIdList.addAll(item.getHostIdList());
    }

    public OcpBackupRestoreServiceEntity toOcpBackupRestoreServiceEntity(OcpBackupStorage backupStorage,
                                                                         List<ConfigIdAndTypeInfo> configIdAndTypeInfoList, List<BackupHostInfo> backupHostInfoList) {
        OcpBackupRestoreServiceEntity serviceEntity = new OcpBackupRestoreServiceEntity();
        serviceEntity.setName(serviceName);
        serviceEntity.setType(this.agentType.getValue());
        serviceEntity.setRpmVersion(this.rpmVersion);
        serviceEntity.setVersion(this.version);
        serviceEntity.setStatus(AgentServiceStatus.RUNNING.getValue());
        serviceEntity.setCleanLogPercentageThreshold(80L);
        // Storage JSON is written only when a storage is given, and the storage config is
        // encrypted before it is serialized. Otherwise the field is left unset.
        if (backupStorage != null) {
            serviceEntity.setStorageConfigJson(
                    JsonUtils.unsafeToJson(BackupCryptoUtils.encrypt(new ObBackupStorageConfig(backupStorage))));
        }
        serviceEntity.setConfigIdAndTypeJsonArray(JsonUtils.toJson(configIdAndTypeInfoList));
        serviceEntity.setHostInfoJsonArray(JsonUtils.toJson(backupHostInfoList));
        return serviceEntity;
    }
}
