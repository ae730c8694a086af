/*
 * Response class that declares no fields or methods.
 */
package com.veldevel.ocp.backup.model.dto.response;

public class BackupAdvancedConfigResp {
}
