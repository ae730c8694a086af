/*
 * Stand-in for the backup core module's tenant backup format info; the library only names the type.
 */
package com.veldevel.backup.core.data.model;

public class TenantBackupFormatInfo {
}
