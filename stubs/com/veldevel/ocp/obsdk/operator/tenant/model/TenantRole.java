/*
 * Stand-in for the OB SDK's tenant role; the library only names the type.
 */
package com.veldevel.ocp.obsdk.operator.tenant.model;

public enum TenantRole {
}
