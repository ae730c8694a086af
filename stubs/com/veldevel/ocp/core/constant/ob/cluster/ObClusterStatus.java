/*
 * Stand-in for the platform core's ObClusterStatus; the library only names the type.
 */
package com.veldevel.ocp.core.constant.ob.cluster;

public enum ObClusterStatus {
}
