/*
 * Stand-in for the backup core module's storage connect info: where a backup storage is and the
 * credentials to reach it.
 */
package com.veldevel.backup.core.model;

import com.veldevel.backup.core.enums.BackupStorageType;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class BackupStorageConnectInfo {

    private BackupStorageType storageType;
    private String uri;
    private String region;
    private String endpoint;
    private String accessKeyId;
    private String accessKeySecret;
    private String appId;

    public BackupStorageConnectInfo(BackupStorageConnectInfo that) {
        this.storageType = that.storageType;
        this.uri = that.uri;
        this.region = that.region;
        this.endpoint = that.endpoint;
        this.accessKeyId = that.accessKeyId;
        this.accessKeySecret = that.accessKeySecret;
        this.appId = that.appId;
    }

    public BackupStorageConnectInfo withUri(String newUri) {
        BackupStorageConnectInfo copy = new BackupStorageConnectInfo(this);
        copy.setUri(newUri);
        return copy;
    }
}
