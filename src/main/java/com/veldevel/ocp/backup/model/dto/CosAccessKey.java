/*
 * Holds an endpoint, access key id, secret and app id for object storage access. trim strips
 * surrounding whitespace and validate rejects any field that is null or empty, so calling trim
 * first also rejects whitespace-only values.
 */
package com.veldevel.ocp.backup.model.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.veldevel.ocp.common.json.MaskField;

import jakarta.validation.constraints.NotEmpty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.With;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

@With
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class CosAccessKey implements ObjectStorageAccessKey {

    @NotEmpty
    @JsonProperty
    @EqualsAndHashCode.Include
    private String endpoint;

    @NotEmpty
    @JsonProperty
    private String accessKeyId;

    @JsonProperty
    @MaskField
    @ToString.Exclude
    private String accessKeySecret;

    @NotEmpty
    @JsonProperty
    private String appId;

    @Override
    public void validate() {
        // Validate.notEmpty throws NullPointerException for null and IllegalArgumentException for
        // an empty string, so the first missing field stops the check.
        Validate.notEmpty(endpoint, "CosAccessKey.endpoint is null");
        Validate.notEmpty(accessKeyId, "CosAccessKey.accessKeyId is null");
        Validate.notEmpty(accessKeySecret, "CosAccessKey.accessKeySecret is null");
        Validate.notEmpty(appId, "CosAccessKey.appId is null");
    }

    @Override
    public void trim() {
        appId = StringUtils.trim(appId);
        this.endpoint = StringUtils.trim(endpoint);
        this.accessKeyId = StringUtils.trim(accessKeyId);
        this.accessKeySecret = StringUtils.trim(accessKeySecret);
    }
}
