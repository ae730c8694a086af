/*
 * Stand-in for the OB SDK's connection mode: straight to a server, or through a proxy.
 */
package com.veldevel.ocp.obsdk.connector;

public enum ConnectionMode {
    PLAIN,
    PROXY
}
