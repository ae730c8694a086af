/*
 * Connection details for a remote backup storage, adding a backup file mode, an addressing model
 * and the involved hosts to the base connect info. The static factories choose logical, physical
 * or mixed mode. They either build the host list from raw host ids or take a prepared list. Both
 * routes first copy storage type, URI and credentials from an ObBackupStorageBaseInfo. The host id
 * getters filter that list by kind, and withUri and asLocal produce copies through copy
 * constructors.
 */
package com.veldevel.ocp.backup.model;

import com.veldevel.backup.core.enums.BackupStorageType;
import com.veldevel.backup.core.model.BackupStorageConnectInfo;
import com.veldevel.ocp.backup.enums.BackupFileMode;
import com.veldevel.ocp.backup.enums.BackupServiceType;
import com.veldevel.ocp.backup.model.dto.ObBackupStorageBaseInfo;
import com.veldevel.ocp.backup.model.dto.UnifiedBackupHostInfo;
import com.veldevel.ocp.core.model.host.Host;
import com.veldevel.ocp.core.model.host.ServiceSummary;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.apache.commons.collections4.CollectionUtils;

@Data
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
public class RemoteBackupStorageConnectInfo extends BackupStorageConnectInfo {

    /**
     * Final and assigned in every constructor, so Lombok generates no setter for it.
     */
    private final BackupFileMode fileMode;

    private String addressingModel;

    /**
     * The list-taking constructor stores the caller's list itself, so that list must be non-null
     * for the id getters below.
     */
    private List<UnifiedBackupHostInfo> hostList;

    private void setFromObBackupStorageBaseInfo(ObBackupStorageBaseInfo obBackupStorageBaseInfo) {
        BackupStorageType backupStorageType = obBackupStorageBaseInfo.getBackupStorageType();
        this.setStorageType(backupStorageType);
        this.setUri(obBackupStorageBaseInfo.getCompleteStorageUrl());
        // NFS storage or an unknown type has no object-storage key, so placeholder strings fill
        // the credential fields and appId is not set in this branch.
        if (backupStorageType == null || obBackupStorageBaseInfo.isNfs()) {
            this.setRegion("invalid");
            this.setEndpoint("invalid");
            this.setAccessKeyId("invalid");
            this.setAccessKeySecret("invalid");
        } else {
            this.setRegion(obBackupStorageBaseInfo.getObjectStorageAccessKey().getRegion());
            this.setEndpoint(obBackupStorageBaseInfo.getObjectStorageAccessKey().getEndpoint());
            this.setAccessKeyId(obBackupStorageBaseInfo.getObjectStorageAccessKey().getAccessKeyId());
            this.setAccessKeySecret(obBackupStorageBaseInfo.getObjectStorageAccessKey().getAccessKeySecret());
            this.setAppId(obBackupStorageBaseInfo.getObjectStorageAccessKey().getAppId());
        }
        // Takes the first value of the first advanced config named addressing_model. It yields
        // null when no such config exists or its value list is empty, and expects the config list
        // itself to be non-null.
        this.addressingModel = obBackupStorageBaseInfo.getAdvancedConfigList().stream()
                .filter(c -> "addressing_model".equals(c.getName()))
                .findFirst()
                .map(c -> CollectionUtils.isNotEmpty(c.getValues()) ? c.getValues().get(0) : null)
                .orElse(null);
    }

    private RemoteBackupStorageConnectInfo(ObBackupStorageBaseInfo obBackupStorageBaseInfo,
            BackupFileMode mode,
            List<UnifiedBackupHostInfo> hostList) {
        this.setFromObBackupStorageBaseInfo(obBackupStorageBaseInfo);
        this.fileMode = mode;
        this.hostList = hostList;
    }

    /**
     * Backup-service hosts are added before cluster hosts, and only cluster hosts carry obVersion.
     * A null or empty id list adds nothing, so hostList may end up empty but never null here.
     */
    private RemoteBackupStorageConnectInfo(ObBackupStorageBaseInfo obBackupStorageBaseInfo,
            BackupFileMode mode,
            List<Long> backupServiceHostIdList,
            List<Long> clusterHostIdList,
            String obVersion) {
        this.setFromObBackupStorageBaseInfo(obBackupStorageBaseInfo);
        this.fileMode = mode;
        this.hostList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(backupServiceHostIdList)) {
            this.hostList.addAll(backupServiceHostIdList.stream()
                    .map(hostId -> new UnifiedBackupHostInfo(hostId, BackupServiceType.BACKUP_RESTORE_SERVICE))
                    .collect(Collectors.toList()));
        }
        if (CollectionUtils.isNotEmpty(clusterHostIdList)) {
            this.hostList.addAll(clusterHostIdList.stream()
                    .map(hostId -> new UnifiedBackupHostInfo(hostId, BackupServiceType.OB_CLUSTER, obVersion))
                    .collect(Collectors.toList()));
        }
    }

    /**
     * Only the host's first service is mapped, and a host with no services yields OTHERS. For
     * example, services [A, B] give the type derived from A alone.
     */
    public static BackupServiceType backupServiceTypesOfHost(Host host) {
        return host.getServices().stream()
                .map(ServiceSummary::getType)
                .map(BackupServiceType::fromHostServiceType)
                .findFirst()
                .orElse(BackupServiceType.OTHERS);

    }

    /**
     * Passes no cluster hosts and no version, so every entry is a BACKUP_RESTORE_SERVICE host.
     */
    public static RemoteBackupStorageConnectInfo logical(ObBackupStorageBaseInfo obBackupStorageBaseInfo,
            List<Long> backupServiceHostIdList) {
        return new RemoteBackupStorageConnectInfo(obBackupStorageBaseInfo,
                BackupFileMode.LOGICAL, backupServiceHostIdList, null, null);
    }

    /**
     * Lists only cluster hosts, each tagged with the given obVersion.
     */
    public static RemoteBackupStorageConnectInfo physical(ObBackupStorageBaseInfo obBackupStorageBaseInfo,
            List<Long> clusterHostIdList, String obVersion) {
        return new RemoteBackupStorageConnectInfo(obBackupStorageBaseInfo,
                BackupFileMode.PHYSICAL, null, clusterHostIdList, obVersion);
    }

    public static RemoteBackupStorageConnectInfo physicalWithObVersion(ObBackupStorageBaseInfo obBackupStorageBaseInfo,
            List<UnifiedBackupHostInfo> hostIdAndTypeList) {
        return new RemoteBackupStorageConnectInfo(obBackupStorageBaseInfo,
                BackupFileMode.PHYSICAL, hostIdAndTypeList);
    }

    public static RemoteBackupStorageConnectInfo mixed(ObBackupStorageBaseInfo obBackupStorageBaseInfo,
            List<Long> backupServiceHostIdList, List<Long> clusterHostIdList, String obVersion) {
        return new RemoteBackupStorageConnectInfo(obBackupStorageBaseInfo,
                BackupFileMode.MIXED, backupServiceHostIdList, clusterHostIdList, obVersion);
    }

    public static RemoteBackupStorageConnectInfo mixed(ObBackupStorageBaseInfo obBackupStorageBaseInfo,
            List<UnifiedBackupHostInfo> hostIdAndTypeList) {
        return new RemoteBackupStorageConnectInfo(obBackupStorageBaseInfo,
                BackupFileMode.MIXED, hostIdAndTypeList);
    }

    /**
     * Builds a plain BackupStorageConnectInfo, so fileMode, addressingModel and hostList are not
     * carried into the result.
     */
    public BackupStorageConnectInfo asLocal() {
        return new BackupStorageConnectInfo(this);
    }

    @Override
    public RemoteBackupStorageConnectInfo withUri(String newUri) {
        // The copy shares hostList with this object, so changing the list through either one
        // affects both; only the URI differs.
        RemoteBackupStorageConnectInfo copy =
                new RemoteBackupStorageConnectInfo(this);
        copy.setUri(newUri);
        return copy;
    }

    /**
     * Order follows hostList, so when the list was built from id lists, backup-service ids come
     * before cluster ids.
     */
    public List<Long> getLogicalHostIdList() {
        return hostList.stream()
                .filter(UnifiedBackupHostInfo::isLogical)
                .map(UnifiedBackupHostInfo::getHostId)
                .collect(Collectors.toList());
    }

    public List<Long> getPhysicalHostIdList() {
        return hostList.stream()
                .filter(UnifiedBackupHostInfo::isPhysical)
                .map(UnifiedBackupHostInfo::getHostId)
                .collect(Collectors.toList());
    }

    /**
     * Includes every host of any kind, and repeated ids are kept.
     */
    public List<Long> getHostIdList() {
        return hostList.stream()
                .map(UnifiedBackupHostInfo::getHostId)
                .collect(Collectors.toList());
    }

    /**
     * 拷贝构造方法
     */
    private RemoteBackupStorageConnectInfo(RemoteBackupStorageConnectInfo that) {
        // The superclass copy handles the inherited fields; the subclass fields are assigned here,
        // with hostList shared rather than duplicated.
        super(that);
        this.fileMode = that.fileMode;
        this.hostList = that.hostList;
        this.addressingModel = that.addressingModel;
    }

}
