/*
 * Builds a metadata database connection setting from key/value config rows and checks that it is
 * complete. The list constructor sends each recognised item key to one of two ConnectProperties
 * builders. It picks the connection type from which address key appears and builds only the
 * matching properties object. validate then checks the fields that this type requires. Lombok
 * supplies accessors, so a caller may also fill the fields by hand after using the no-argument
 * constructor.
 */
package com.veldevel.ocp.backup.model;

import com.veldevel.ocp.backup.entity.OcpBackupConfigMetaEntity;
import com.veldevel.ocp.backup.enums.MetaDbConnectType;
import com.veldevel.ocp.obsdk.connector.ConnectProperties;
import com.veldevel.ocp.obsdk.connector.ConnectionMode;

import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.Data;

import org.apache.commons.lang3.StringUtils;

/**
 * @see com.veldevel.ocp.backup.enums.MetaDbConnectType
 */
@Data
public class MetaDbConnectConfig {
    /**
     * Matches exactly three non-empty, colon-free parts separated by colons. Input with more or
     * fewer colons, or with an empty part, does not match.
     */
    private static final Pattern USER_CONFIG_PATTERN = Pattern.compile("([^:]+):([^:]+):([^:]+)");

    private MetaDbConnectType metaDbConnectType;
    private ConnectProperties obConProperties;
    private ConnectProperties jdbcProperties;

    public MetaDbConnectConfig() {}

    public MetaDbConnectConfig(List<OcpBackupConfigMetaEntity> configList) {
        ConnectProperties.ConnectPropertiesBuilder jdbcBuilder = ConnectProperties.builder();
        ConnectProperties.ConnectPropertiesBuilder obConBuilder = ConnectProperties.builder();

        // Keys are matched exactly and case-sensitively, and unknown keys are ignored. A repeated
        // key overwrites the earlier value on the builder. A row whose item key is null throws
        // NullPointerException.
        configList.forEach(config -> {
            if (config.getConfigItem().equals("meta_ip")) {
                // The type follows whichever of meta_ip or ocpMetaDb.clusterName comes last in the
                // list. If both appear, the other builder's values are never built.
                this.metaDbConnectType = MetaDbConnectType.CONNECT_TYPE_JDBC_PARAS;
                jdbcBuilder.address(config.getConfigValue());
            } else if (config.getConfigItem().equals("meta_port")) {
                // A non-numeric port makes Integer.valueOf throw NumberFormatException, which
                // aborts the whole constructor.
                jdbcBuilder.port(Integer.valueOf(config.getConfigValue()));
            } else if (config.getConfigItem().equals("metadb_database_name")) {
                jdbcBuilder.database(config.getConfigValue());
            } else if (config.getConfigItem().equals("metadb_user_name")) {
                // A value in cluster:tenant:user form is stored as user@tenant#cluster; any other
                // value is stored as given.
                jdbcBuilder.username(transformUserConfig(config.getConfigValue()));
            } else if (config.getConfigItem().equals("metadb_user_passwd")) {
                jdbcBuilder.password(config.getConfigValue());
            } else if (config.getConfigItem().equals("ocpMetaDb.clusterName")) {
                this.metaDbConnectType = MetaDbConnectType.CONNECT_TYPE_OB_CLUSTER;
                obConBuilder.clusterName(config.getConfigValue());
            } else if (config.getConfigItem().equals("ocpMetaDb.tenantName")) {
                obConBuilder.tenantName(config.getConfigValue());
            } else if (config.getConfigItem().equals("ocpMetaDb.userName")) {
                obConBuilder.username(config.getConfigValue());
            } else if (config.getConfigItem().equals("ocpMetaDb.dbName")) {
                obConBuilder.database(config.getConfigValue());
            } else if (config.getConfigItem().equals("ocpMetaDb.encryptedPassword")) {
                obConBuilder.password(config.getConfigValue());
            }
        });

        // If neither address key appeared, the type stays null, both properties stay null, and
        // validate returns false.
        if (metaDbConnectType == MetaDbConnectType.CONNECT_TYPE_JDBC_PARAS) {
            this.setJdbcProperties(jdbcBuilder.connectionMode(ConnectionMode.PLAIN).build());
        } else if (metaDbConnectType == MetaDbConnectType.CONNECT_TYPE_OB_CLUSTER) {
            this.setObConProperties(obConBuilder.connectionMode(ConnectionMode.PROXY).build());
        }
    }

    /**
     * Transform user config from db which is like "clusterName:tenantName:userName" into "userName@tenantname#clusterName"
     *
     * @param userConfig from configuration
     * @return user name for oceanbase, the given config unchanged if it does not match the pattern
     */
    public static String transformUserConfig(String userConfig) {
        Matcher matcher = USER_CONFIG_PATTERN.matcher(userConfig);
        if (!matcher.matches()) {
            return userConfig;
        }
        String clusterName = matcher.group(1);
        String tenantName = matcher.group(2);
        String userName = matcher.group(3);

        // For example, "c1:t1:root" matches and becomes "root@t1#c1".
        return String.format("%s@%s#%s", userName, tenantName, clusterName);
    }

    /**
     * Only the properties of the current type are checked; the other set is ignored even if it is
     * filled.
     */
    public boolean validate() {
        if (metaDbConnectType == MetaDbConnectType.CONNECT_TYPE_JDBC_PARAS) {
            return validateJdbcProperties(this.jdbcProperties);
        } else if (metaDbConnectType == MetaDbConnectType.CONNECT_TYPE_OB_CLUSTER) {
            return validateObConProperties(this.obConProperties);
        } else {
            return false;
        }
    }

    private boolean validateJdbcProperties(ConnectProperties jdbcProperties) {
        // Every field needed for a plain JDBC connection must be present and non-blank. The mode
        // must be PLAIN, which the list constructor sets for this type.
        return jdbcProperties != null
                && Objects.equals(jdbcProperties.getConnectionMode(), ConnectionMode.PLAIN)
                && StringUtils.isNotBlank(jdbcProperties.getAddress())
                && Objects.nonNull(jdbcProperties.getPort())
                && StringUtils.isNotBlank(jdbcProperties.getDatabase())
                && StringUtils.isNotBlank(jdbcProperties.getUsername())
                && StringUtils.isNotBlank(jdbcProperties.getPassword());
    }

    private boolean validateObConProperties(ConnectProperties obConProperties) {
        // The cluster form needs PROXY mode, with cluster, tenant, user, database and password all
        // non-blank; address and port are not checked here.
        return obConProperties != null
                && Objects.equals(obConProperties.getConnectionMode(), ConnectionMode.PROXY)
                && StringUtils.isNotBlank(obConProperties.getClusterName())
                && StringUtils.isNotBlank(obConProperties.getTenantName())
                && StringUtils.isNotBlank(obConProperties.getUsername())
                && StringUtils.isNotBlank(obConProperties.getDatabase())
                && StringUtils.isNotBlank(obConProperties.getPassword());
    }
}
