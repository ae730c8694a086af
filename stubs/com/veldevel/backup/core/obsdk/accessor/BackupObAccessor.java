/*
 * Stand-in for the backup core module's OB accessor; the library only names the type.
 */
package com.veldevel.backup.core.obsdk.accessor;

public interface BackupObAccessor {
}
