/*
 * Holds an OBS endpoint, key id and secret, and lets callers normalize them with trim and then
 * check them with validate.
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

/**
 * Equality and hash use only the endpoint, so two keys with different ids or secrets compare
 * equal. toString prints the endpoint and id but never the secret.
 */
@Data
@Builder
@With
@AllArgsConstructor
@NoArgsConstructor
@ToString(of = {"endpoint", "accessKeyId"})
@EqualsAndHashCode(of = {"endpoint"})
public class ObsAccessKey implements ObjectStorageAccessKey {
    @NotEmpty
    @JsonProperty
    private String endpoint;

    @NotEmpty
    @JsonProperty
    private String accessKeyId;

    @JsonProperty
    @MaskField
    private String accessKeySecret;

    // Validate.notEmpty throws NullPointerException for a null field and IllegalArgumentException
    // for an empty one, checking the endpoint first.
    @Override
    public void validate() {
        Validate.notEmpty(endpoint, "ObsAccessKey.endpoint is null");
        Validate.notEmpty(accessKeyId, "ObsAccessKey.accessKeyId is null");
        Validate.notEmpty(accessKeySecret, "ObsAccessKey.accessKeySecret is null");
    }

    // StringUtils.trim leaves null as null, while a whitespace-only secret becomes empty and then
    // fails validate.
    @Override
    public void trim() {
        endpoint = StringUtils.trim(endpoint);
        accessKeyId = StringUtils.trim(accessKeyId);
        accessKeySecret = StringUtils.trim(accessKeySecret);
    }
}
