/*
 * Named setting carrying a list of string values, with Lombok equality over both the name and the
 * list.
 */
package com.veldevel.ocp.backup.model.dto;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class BackupAdvancedConfigInfo {
    private String name;
    private List<String> values;
}
