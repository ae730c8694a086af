/*
 * Models one configuration entry for a backup or restore agent. It holds display text, a template
 * default, a current value from the operator, and flags that decide which value is stored. New
 * items take template metadata through autoFillByTemplate or clone. transferForDefaultTemplate
 * fills placeholder defaults from the meta database connection details, and
 * autoFillStorageItemsAndConvert fills storage entries from the storage parameters. convert picks
 * the effective value and builds the persisted entity, while fromConfigMeta rebuilds an item
 * holding only the name and stored value.
 */
package com.veldevel.ocp.backup.model.configuration;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.github.houbb.opencc4j.util.ZhConverterUtil;
import com.veldevel.ocp.backup.constants.BackupConstants;
import com.veldevel.ocp.backup.entity.OcpBackupConfigMetaEntity;
import com.veldevel.ocp.backup.enums.AgentType;
import com.veldevel.ocp.backup.model.dto.ObBackupStorageBaseInfo;
import com.veldevel.ocp.backup.model.dto.request.ObBackupStorageParam;
import com.veldevel.ocp.common.host.HostUtils;
import com.veldevel.ocp.core.exception.UnexpectedException;
import com.veldevel.ocp.core.i18n.ErrorCodes;

import java.net.InetAddress;
import java.util.Locale;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.context.i18n.LocaleContextHolder;

@Data
@NoArgsConstructor
@Slf4j
public class AgentConfigItem {
    private String name;
    private AgentType agentType;
    private String description;

    /**
     * English description, returned by getDescription for English locales; kept out of JSON and
     * toString so only the locale-selected text is exposed.
     */
    @JsonIgnore
    @ToString.Exclude
    private String descriptionEn;

    private String helpMsg;
    /**
     * English help text, returned by getHelpMsg for English locales, with the same JSON and
     * toString exclusions.
     */
    @JsonIgnore
    @ToString.Exclude
    private String helpMsgEn;
    private String defaultValue;
    private String currentValue;
    /**
     * When true, convert always stores defaultValue and ignores currentValue.
     */
    private boolean readonly;
    /**
     * When true, convert falls back to defaultValue for an empty currentValue and rejects an empty
     * result unless canBeEmpty is set.
     */
    private boolean needConfig;
    /**
     * Consulted only together with needConfig, letting an empty effective value pass convert.
     */
    private boolean canBeEmpty = false;
    private boolean needEncrypted = false;
    private boolean autoFillFromStorage = false;
    private String unit;
    private String group;
    private ValueRange valueRange;

    /**
     * Copies template metadata but leaves currentValue as it is, so a value already entered
     * survives. The raw text fields are read directly because the getters return locale-dependent
     * text. valueRange is assigned by reference, so the template and this item share one instance.
     */
    public void autoFillByTemplate(AgentConfigItem item) {
        this.name = item.getName();
        this.agentType = item.getAgentType();
        this.description = item.description;
        this.descriptionEn = item.descriptionEn;
        this.helpMsg = item.helpMsg;
        this.helpMsgEn = item.helpMsgEn;
        this.defaultValue = item.getDefaultValue();
        this.readonly = item.isReadonly();
        this.needConfig = item.isNeedConfig();
        this.canBeEmpty = item.isCanBeEmpty();
        this.group = item.getGroup();
        this.unit = item.getUnit();
        this.valueRange = item.getValueRange();
    }

    /**
     * Mutates defaultValue in place, so call it on a per-item copy. Only the listed names for
     * BACKUP or RESTORE change; any other name or agent type keeps its default.
     */
    public void transferForDefaultTemplate(String apiUrl,
            String metaDbHost,
            String metaDbPort,
            String clusterName,
            String tenantName,
            String userName,
            String pwdEncrypt
    ) {
        if (agentType == AgentType.BACKUP) {
            if (this.name.equals("rs_list_url")) {
                // The template default serves as a format pattern, e.g. "%s/services" with apiUrl
                // "api" becomes "api/services".
                defaultValue = String.format(defaultValue, apiUrl);
            } else if (this.name.equals("meta_ip")) {
                String metaIp = metaDbHost;
                // A host name is resolved to an IP address. If resolution fails, the warning is
                // logged and the default becomes empty instead of aborting.
                if (!HostUtils.isIpAddress(metaIp)) {
                    try {
                        metaIp = InetAddress.getByName(metaIp).getHostAddress();
                    } catch (Exception e) {
                        log.warn(e.getMessage());
                        metaIp = "";
                    }
                }
                defaultValue = metaIp;
            } else if (this.name.equals("meta_port")) {
                defaultValue = metaDbPort;
            } else if (this.name.equals("metadb_user_name")) {
                // With a cluster name the user is written as cluster:tenant:user, e.g.
                // "c1:t1:root"; without one, as user@tenant, e.g. "root@t1".
                if (StringUtils.isNotEmpty(clusterName)) {
                    this.setDefaultValue(String.format("%s:%s:%s", clusterName, tenantName, userName));
                } else {
                    this.setDefaultValue(String.format("%s@%s", userName, tenantName));
                }
            } else if (this.name.equals("metadb_user_passwd")) {
                defaultValue = pwdEncrypt;
            } else if (this.name.equals("backupdb_user_passwd")) {
                defaultValue = defaultValue;
            }
        } else if (agentType == AgentType.RESTORE) {
            if (this.name.equals("ocpMetaDb.configUrl")) {
                // Builds the config URL by appending a fixed query string whose region parameter
                // is the cluster name.
                defaultValue = apiUrl + "?Action=ObRootServiceInfo&User_ID=alibaba-inc&UID=ocpmaster&ObRegion=" + clusterName;
            } else if (this.name.equals("ocpMetaDb.clusterName")) {
                defaultValue = clusterName;
            } else if (this.name.equals("ocpMetaDb.tenantName")) {
                defaultValue = tenantName;
            } else if (this.name.equals("ocpMetaDb.userName")) {
                defaultValue = userName;
            } else if (this.name.equals("ocpMetaDb.dbName")) {
                defaultValue = "";
            } else if (this.name.equals("ocpMetaDb.encryptedPassword")) {
                defaultValue = pwdEncrypt;
            }
        }
    }

    /**
     * Fills only five storage item names and returns null for any other name, so callers must skip
     * null results. Each matched branch sets currentValue before converting.
     */
    public OcpBackupConfigMetaEntity autoFillStorageItemsAndConvert(String serviceName, ObBackupStorageParam obBackupStorageParam) {
        final ObBackupStorageBaseInfo storageBaseInfo = obBackupStorageParam.getObBackupStorageBaseInfo();
        if (getName().equals("uri")) {
            setCurrentValue(storageBaseInfo.getCompleteStorageUrl());
            return convert(serviceName);
        }
        if (getName().equals("store_type")) {
            setCurrentValue(storageBaseInfo.getBackupStorageType().getValue());
            return convert(serviceName);
        }
        if (getName().equals("host")) {
            // For non-OSS storage the literal text "null" is stored, not a Java null, so the value
            // is non-empty and passes the needConfig check in convert.
            setCurrentValue(storageBaseInfo.isOss() ? storageBaseInfo.getOssAccessKey().getEndpoint() : "null");
            return convert(serviceName);
        }
        if (getName().equals("access_key_id")) {
            setCurrentValue(storageBaseInfo.isOss() ? storageBaseInfo.getOssAccessKey().getAccessKeyId() : "null");
            return convert(serviceName);
        }
        if (getName().equals("secret_access_key")) {
            setCurrentValue(storageBaseInfo.isOss() ? storageBaseInfo.getOssAccessKey().getAccessKeySecret() : "null");
            return convert(serviceName);
        }
        return null;
    }

    /**
     * Picks the value in order: readonly uses the default; needConfig uses currentValue if
     * non-empty, else the default; otherwise currentValue as is, possibly null. Example:
     * needConfig true, current "", default "7" gives "7".
     */
    public OcpBackupConfigMetaEntity convert(String serviceName) {
        // A null agentType fails here with a NullPointerException, so agent type must be set
        // before converting.
        String metaConfigName = String.format(BackupConstants.configNameFormat, serviceName, agentType.getValue());
        String configValue;
        if (readonly) {
            configValue = defaultValue;
        } else if (needConfig) {
            configValue = com.veldevel.ocp.common.util.StringUtils.isNotEmpty(currentValue) ? currentValue : defaultValue;
        } else {
            configValue = currentValue;
        }

        // if need configured but empty, throw
        if (needConfig && !canBeEmpty && com.veldevel.ocp.common.util.StringUtils.isEmpty(configValue)) {
            // The item name is passed as the message argument so the error identifies which entry
            // is missing.
            throw new UnexpectedException(ErrorCodes.BACKUP_CONFIG_VALUE_CANNOT_BE_NULL, new Object[] {name});
        }

        return new OcpBackupConfigMetaEntity(metaConfigName, agentType.getValue(), name, configValue, group);
    }

    /**
     * Restores only the name and stored value; agentType, flags and texts stay unset, so template
     * metadata must be applied before convert can run.
     */
    public static AgentConfigItem fromConfigMeta(OcpBackupConfigMetaEntity configMetaEntity) {
        AgentConfigItem agentConfigItem = new AgentConfigItem();
        agentConfigItem.setName(configMetaEntity.getConfigItem());
        agentConfigItem.setCurrentValue(configMetaEntity.getConfigValue());
        return agentConfigItem;
    }

    @Override
    public AgentConfigItem clone() {
        AgentConfigItem clone = new AgentConfigItem();
        BeanUtils.copyProperties(this, clone);
        clone.description = this.description;
        clone.helpMsg = this.helpMsg;
        return clone;
    }

    public String getDescription() {
        // A language containing "en" gets the English text, which may be null. The Taiwan locale
        // gets the stored text converted to Traditional Chinese, and any other locale gets it
        // unchanged.
        Locale locale = LocaleContextHolder.getLocale();
        if (locale != null && locale.getLanguage().contains("en")) {
            return this.descriptionEn;
        }else if (Locale.TAIWAN.equals(locale)){
            return ZhConverterUtil.convertToTraditional(this.description);
        }
        return this.description;
    }

    public String getHelpMsg() {
        // Applies the same locale selection as getDescription to the help text pair.
        Locale locale = LocaleContextHolder.getLocale();
        if (locale != null && locale.getLanguage().contains("en")) {
            return this.helpMsgEn;
        }else if (Locale.TAIWAN.equals(locale)){
            return ZhConverterUtil.convertToTraditional(this.helpMsg);
        }
        return this.helpMsg;
    }
}
