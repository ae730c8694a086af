/*
 * Stand-in for the OB SDK's connection properties.
 */
package com.veldevel.ocp.obsdk.connector;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class ConnectProperties {

    private String address;
    private Integer port;
    private String database;
    private String username;
    private String password;
    private String clusterName;
    private String tenantName;
    private ConnectionMode connectionMode;
}
