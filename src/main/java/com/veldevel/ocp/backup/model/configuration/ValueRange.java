/*
 * Lombok-generated accessors carry a value range's type, list of allowed values, and string-typed
 * bounds.
 */
package com.veldevel.ocp.backup.model.configuration;

import java.util.List;

import lombok.Data;

@Data
public class ValueRange {
    private String type;
    private List<String> allowedValues;
    private String maxValue;
    private String minValue;
}
