/*
 * Lombok Data on a class with no fields makes any two instances equal, with one shared hash code.
 */
package com.veldevel.ocp.backup.model;

import lombok.Data;

@Data
public class LogBackupTask {
}
