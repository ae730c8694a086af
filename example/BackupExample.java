/*
 * Walks through the backup model end to end: it builds an OSS storage parameter, converts it to a
 * stored entity and back, and prints whether the secret survives. It then creates a mixed connect
 * info from logical and physical host id lists. Finally it passes a tenant restore request and
 * that connect info to BackupUtils and prints the resulting restore entity and resource pool
 * infos. The base info built first feeds both the storage round trip and the restore, so each step
 * depends on objects made earlier.
 */
import com.veldevel.backup.core.enums.BackupStorageType;
import com.veldevel.ocp.backup.entity.OceanBaseRestoreEntity;
import com.veldevel.ocp.backup.entity.OcpBackupStorageEntity;
import com.veldevel.ocp.backup.model.RemoteBackupStorageConnectInfo;
import com.veldevel.ocp.backup.model.RestoreTenantInfo;
import com.veldevel.ocp.backup.model.dto.ObBackupStorageBaseInfo;
import com.veldevel.ocp.backup.model.dto.OcpBackupStorage;
import com.veldevel.ocp.backup.model.dto.OssAccessKey;
import com.veldevel.ocp.backup.model.dto.request.ObBackupStorageParam;
import com.veldevel.ocp.backup.utils.BackupUtils;

import java.util.List;

public class BackupExample {

    public static void main(String[] args) {
        String secret = "example-secret";
        ObBackupStorageBaseInfo baseInfo = ObBackupStorageBaseInfo.builder()
                .backupStorageType(BackupStorageType.BACKUP_STORAGE_OSS)
                .storageUrl("bucket/backup")
                .ossAccessKey(new OssAccessKey("oss.example.com", "example-id", secret))
                .build();
        ObBackupStorageParam param = ObBackupStorageParam.builder()
                .configName("storage1")
                .obBackupStorageBaseInfo(baseInfo)
                .alarmStoragePercentageThreshold(80L)
                .build();

        // The storage goes from param to entity and then from entity back to a DTO. The printed
        // comparison is true only if the access key secret comes back unchanged through both
        // conversions.
        OcpBackupStorageEntity entity = new OcpBackupStorage(param).convertToEntity();
        OcpBackupStorage stored = new OcpBackupStorage(entity);
        System.out.println("storage URL: " + stored.getStorageUrl());
        System.out.println("secret comes back: " + secret.equals(stored.getObjectStorageAccessKey().getAccessKeySecret()));

        // The first host list is the logical one and the second the physical one, matching the two
        // prints that follow.
        RemoteBackupStorageConnectInfo connectInfo = RemoteBackupStorageConnectInfo.mixed(baseInfo,
                List.of(1L, 2L), List.of(3L, 4L), "4.2.1");
        System.out.println("logical host ids: " + connectInfo.getLogicalHostIdList());
        System.out.println("physical host ids: " + connectInfo.getPhysicalHostIdList());

        RestoreTenantInfo tenant = new RestoreTenantInfo();
        tenant.setBackupTenantName("tenant1");
        tenant.setRestoreTenantName("tenant1_restored");
        // All pool definitions sit in one string, each ending in a semicolon and separated from
        // the next by a newline.
        tenant.setRestorePoolListStr("POOL pool1 UNIT='unit1' UNIT_NUM=1;\nPOOL pool2 UNIT='unit2' UNIT_NUM=1;");
        tenant.setRestoreLocality("F@zone1, F@zone2");
        tenant.setRestorePrimaryZone("zone1");
        OceanBaseRestoreEntity restore = BackupUtils.buildOceanBaseRestoreList(tenant, "cluster1",
                "http://config.example.com", "sys-password", connectInfo);
        System.out.println("restore uri: " + restore.getRestoreUri());
        System.out.println("restore endpoint: " + restore.getOssEndpoint());
        System.out.println("restore locality: " + restore.getLocality());
        System.out.println("restore status: " + restore.getStatus());
        BackupUtils.buildResourcePoolInfos(List.of(tenant)).forEach(System.out::println);
    }
}
