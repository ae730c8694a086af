/*
 * Common view of an object storage key: endpoint, id and secret. Region and app id are null unless
 * an implementation overrides them.
 */
package com.veldevel.ocp.backup.model.dto;

public interface ObjectStorageAccessKey {

    String getEndpoint();

    String getAccessKeyId();

    String getAccessKeySecret();

    default String getRegion() {
        return null;
    }

    default String getAppId() {
        return null;
    }

    ObjectStorageAccessKey withAccessKeySecret(String accessKeySecret);

    void validate();

    void trim();
}
