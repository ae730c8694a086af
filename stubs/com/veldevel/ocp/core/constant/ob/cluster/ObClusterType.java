/*
 * Stand-in for the platform core's ObClusterType; the library only names the type.
 */
package com.veldevel.ocp.core.constant.ob.cluster;

public enum ObClusterType {
}
