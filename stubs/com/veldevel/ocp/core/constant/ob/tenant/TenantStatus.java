/*
 * Stand-in for the platform core's TenantStatus; the library only names the type.
 */
package com.veldevel.ocp.core.constant.ob.tenant;

public enum TenantStatus {
}
