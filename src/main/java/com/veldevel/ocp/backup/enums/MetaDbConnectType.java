/*
 * Two meta database connect types: one built from JDBC parameters, one from an OB cluster.
 */
package com.veldevel.ocp.backup.enums;

public enum MetaDbConnectType {
    CONNECT_TYPE_JDBC_PARAS,
    CONNECT_TYPE_OB_CLUSTER
}
