/*
 * Stand-in for the platform core's TenantMode; the library only names the type.
 */
package com.veldevel.ocp.core.constant.ob.tenant;

public enum TenantMode {
}
