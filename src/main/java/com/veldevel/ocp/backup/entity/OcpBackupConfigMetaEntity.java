/*
 * Holds one backup configuration entry, with accessors generated by Lombok. The full constructor
 * fills the entry and defaults empty archive values, and getAgentType derives the agent from the
 * name.
 */
package com.veldevel.ocp.backup.entity;

import com.veldevel.ocp.backup.enums.AgentType;
import com.veldevel.ocp.backup.enums.BackupTaskType;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;

@Data
@Slf4j
@NoArgsConstructor
public class OcpBackupConfigMetaEntity {

    private String configName;
    private String configItem;
    private String configValue;
    private String configGroup;
    private String desc;
    private boolean needConfig;

    /**
     * configType is only checked, never stored, and configItem and configType must be non-null
     * because equals is called on them.
     */
    public OcpBackupConfigMetaEntity(String configName, String configType, String configItem, String configValue,
        String configGroup) {
        setConfigName(configName);
        setConfigItem(configItem);
        if (configItem.equals("metadb_user_passwd") || configItem.equals("ocpMetaDb.encryptedPassword")) {
            this.setConfigValue(configValue);
        } else {
            setConfigValue(configValue);
        }
        // An archive entry whose value is null or empty gets the value "default".
        if (configType.equals(BackupTaskType.ARCHIVE.getValue()) && StringUtils.isEmpty(configValue)) {
            this.setConfigValue("default");
        }
        // A null or empty group leaves configGroup null.
        if (StringUtils.isNotEmpty(configGroup)) {
            setConfigGroup(configGroup);
        }
    }

    public AgentType getAgentType() {
        // the agent type is the second "_"-separated part of the config name
        String[] split = configName.split("_");
        // A name without "_" has one part and returns null, while "x_y_z" looks up "y".
        if (split.length >= 2) {
            return AgentType.fromValue(split[1]);
        }
        return null;
    }
}
