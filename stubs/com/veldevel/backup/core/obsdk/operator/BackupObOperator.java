/*
 * Stand-in for the backup core module's OB operator; the library only names the type.
 */
package com.veldevel.backup.core.obsdk.operator;

public interface BackupObOperator {
}
