/*
 * Stand-in for the OB SDK's compaction status; the library only names the type.
 */
package com.veldevel.ocp.obsdk.operator.compaction.model;

public enum ObCompactionStatus {
}
