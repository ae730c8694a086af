/*
 * Holds an object-storage location as a bucket and key, each stripped of leading and trailing
 * slashes. fromUri parses an optional scheme prefix away, and toUri rebuilds "bucket/key" without
 * it.
 */
package com.veldevel.ocp.backup.model;

import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.Data;
import lombok.With;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

@Data
@With
public final class ObjectStoragePath {
    private static final Pattern URI_PATTERN =
            Pattern.compile("^(oss://|cos://|obs://|s3://|gcs://)?([^/]+)(/(.*?)/?)?$");

    private final String bucketName;

    private final String key;

    public ObjectStoragePath(String bucketName, String key) {
        this.bucketName = StringUtils.strip(bucketName, "/");
        this.key = StringUtils.strip(key, "/");
    }

    public static ObjectStoragePath fromUri(String uri) {
        Matcher matcher = URI_PATTERN.matcher(uri);
        boolean matches = matcher.matches();
        Validate.isTrue(matches, "invalid object storage uri: %s", uri);

        String bucketName = matcher.group(2);
        // For "b" group 4 is null and becomes an empty key, which bucketOnly then reports as true.
        String key = Optional.ofNullable(matcher.group(4)).orElse("");
        return new ObjectStoragePath(bucketName, key);
    }

    public boolean bucketOnly() {
        return StringUtils.isEmpty(key);
    }

    public String toUri() {
        if (bucketOnly()) {
            return bucketName;
        } else {
            return bucketName + "/" + key;
        }
    }

}
