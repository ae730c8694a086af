/*
 * Stand-in for the backup core module's restore preview item; the library only names the type.
 */
package com.veldevel.backup.core.obsdk.model;

public class ObRestorePreviewItem {
}
