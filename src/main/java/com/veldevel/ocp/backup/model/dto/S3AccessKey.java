/*
 * Holds the region, endpoint and key pair for reaching an S3-style object store, with Lombok
 * builder, withers and accessors. If trim() runs before validate(), whitespace-only values become
 * empty and are rejected.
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
@Builder
@AllArgsConstructor
@NoArgsConstructor
@ToString
@EqualsAndHashCode
@Data
public class S3AccessKey implements ObjectStorageAccessKey {
    /**
     * Region is checked neither by bean validation nor by validate(), so it may stay null.
     */
    @JsonProperty
    private String region;
    @NotEmpty
    @JsonProperty
    private String endpoint;
    /**
     * Key id and secret are left out of toString, equals and hashCode, so keys differing only in
     * credentials compare equal.
     */
    @NotEmpty
    @JsonProperty
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private String accessKeyId;
    @JsonProperty
    @MaskField
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private String accessKeySecret;

    @Override
    public void validate() {
        // Validate.notEmpty throws NullPointerException on null and IllegalArgumentException on an
        // empty string.
        Validate.notEmpty(endpoint, "S3AccessKey.endpoint is null");
        Validate.notEmpty(accessKeyId, "S3AccessKey.accessKeyId is null");
        Validate.notEmpty(accessKeySecret, "S3AccessKey.accessKeySecret is null");
    }

    @Override
    public void trim() {
        this.region = StringUtils.trim(region);
        this.endpoint = StringUtils.trim(endpoint);
        this.accessKeyId = StringUtils.trim(accessKeyId);
        this.accessKeySecret = StringUtils.trim(accessKeySecret);
    }
}
