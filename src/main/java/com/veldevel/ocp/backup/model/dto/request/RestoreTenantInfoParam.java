/*
 * Mutable holder for a single name, with Lombok value equality.
 */
package com.veldevel.ocp.backup.model.dto.request;

import lombok.Data;

@Data
public class RestoreTenantInfoParam {
    private String name;
}
