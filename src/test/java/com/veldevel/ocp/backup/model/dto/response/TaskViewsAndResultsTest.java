/*
 * Tests the response views and result objects built from backup tasks, storage trends, cluster
 * info, hosts and checks. The data backup history wrapper takes the backup mode from its factory
 * method, derives dimension and task type from the task's strings, and gives a finish time and
 * duration only for a finished status. Other cases cover log backup wrappers, cutting a query off
 * a backup destination, copying a recover task, summing trend items with the same collect time,
 * and copy constructors. The rest check result objects, the host conversion and the validation of
 * an advanced config query.
 */
package com.veldevel.ocp.backup.model.dto.response;

import com.veldevel.backup.core.enums.BackupMode;
import com.veldevel.backup.core.enums.BackupStorageType;
import com.veldevel.backup.core.obsdk.model.ObRecoverTableTask;
import com.veldevel.ocp.backup.enums.AgentStatus;
import com.veldevel.ocp.backup.enums.BackupDimension;
import com.veldevel.ocp.backup.enums.DataBackupTaskType;
import com.veldevel.ocp.backup.model.LogBackupTask;
import com.veldevel.ocp.backup.model.ObBackupObject;
import com.veldevel.ocp.backup.model.TableRestoreHistoryTask;
import com.veldevel.ocp.backup.model.TableRestoreObject;
import com.veldevel.ocp.backup.model.dto.BackupHost;
import com.veldevel.ocp.backup.model.dto.ClusterBackupBaseInfo;
import com.veldevel.ocp.backup.model.dto.ClusterBackupInfo;
import com.veldevel.ocp.backup.model.dto.ClusterBackupInfoDetail;
import com.veldevel.ocp.backup.model.dto.ObStorageTrendAggregationItem;
import com.veldevel.ocp.backup.model.dto.ObStorageTrendItem;
import com.veldevel.ocp.backup.model.dto.OcpBackupSamplingInspectConfig;
import com.veldevel.ocp.backup.model.dto.request.QueryBackupAdvancedConfigsParam;
import com.veldevel.ocp.backup.model.dto.request.RestoreTenantInfoParam;
import com.veldevel.ocp.backup.model.task.DataBackupHistoryTask;
import com.veldevel.ocp.core.i18n.ErrorCodes;
import com.veldevel.ocp.core.model.host.Host;

import java.sql.Timestamp;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TaskViewsAndResultsTest {

    /**
     * A fixed UTC start makes the expected duration exact: the helper's finish time is 600 seconds
     * later.
     */
    private static final OffsetDateTime START = OffsetDateTime.of(2024, 3, 27, 1, 0, 0, 0, ZoneOffset.UTC);

    private static DataBackupHistoryTask task(String status) {
        return DataBackupHistoryTask.builder().taskId(1L).backupType("INC").backupUri("oss://b/c1").status(status)
                .startTime(START).finishTime(START.plusSeconds(600)).backupLevel("TENANT").tenantName("t1").build();
    }

    private static ObStorageTrendItem trendItem(String directory, long time, double value) {
        return ObStorageTrendItem.builder().directory(directory).collectTime(new Timestamp(time)).value(value).build();
    }

    @Test
    void dataBackupTaskViewsKeepFinishTimeOnlyWhenFinished() {
        // The physical factory sets PHYSICAL_BACKUP. With status COMPLETED the finish time is
        // kept, and the duration is finish minus start: 600 seconds.
        DataBackupHistoryWrapperTask done = DataBackupHistoryWrapperTask.physical(task("COMPLETED"));
        assertEquals(BackupMode.PHYSICAL_BACKUP, done.getBackupMode());
        assertEquals("COMPLETED", done.getStatus());
        assertEquals(START.plusSeconds(600), done.getFinishTime());
        assertEquals(600L, done.getDuration());
        assertEquals(BackupDimension.TENANT, done.getBackupDimension());
        // "INC" maps to INCREMENTAL and "TENANT" to the TENANT dimension, while the raw backup
        // type string is still available.
        assertEquals(DataBackupTaskType.INCREMENTAL, done.getDataBackupTaskType());
        assertEquals("INC", done.getBackupType());
        assertEquals("t1", done.getTenantName());
        // toString shows the task's backupUri under the name backupDest.
        assertTrue(done.toString().contains("backupDest=oss://b/c1"));

        // Status DOING hides the finish time and the duration even though the task has a finish
        // time.
        DataBackupHistoryWrapperTask running = DataBackupHistoryWrapperTask.logical(task("DOING"));
        assertEquals(BackupMode.LOGICAL_BACKUP, running.getBackupMode());
        assertNull(running.getFinishTime());
        assertNull(running.getDuration());
        DataBackupHistoryTask cluster = task("FAILED");
        // Level "CLUSTER" maps to the CLUSTER dimension.
        cluster.setBackupLevel("CLUSTER");
        assertEquals(BackupDimension.CLUSTER, DataBackupHistoryWrapperTask.logical(cluster).getBackupDimension());
    }

    @Test
    void otherTaskViews() {
        LogBackupWrapperTask logical = LogBackupWrapperTask.logical(new LogBackupTask());
        assertEquals(BackupMode.LOGICAL_BACKUP, logical.getBackupMode());
        // Logical and physical wrappers of equal empty tasks are not equal, so the mode takes part
        // in equality. A null task makes the factory throw IllegalArgumentException.
        assertNotEquals(logical, LogBackupWrapperTask.physical(new LogBackupTask()));
        assertThrows(IllegalArgumentException.class, () -> LogBackupWrapperTask.physical(null));

        // Everything from "?" on is dropped from the destination, and a path with no query comes
        // back unchanged.
        assertEquals("oss://b/log", LogSecondaryBackupTask.builder().backupDest("oss://b/log?host=x").build()
                .getBackupDest());
        assertEquals("/data/log", LogSecondaryBackupTask.builder().backupDest("/data/log").build().getBackupDest());

        ObRecoverTableTask recoverTask = new ObRecoverTableTask();
        recoverTask.setTenantId(1002L);
        recoverTask.setJobId(7L);
        recoverTask.setImportAll(true);
        recoverTask.setRemapTableList("db1.t1:db2.t1");
        recoverTask.setStartTimestamp(new Timestamp(1000));
        // The restore history task copies the tenant id, job id, import flag, remap list and start
        // timestamp from the recover task.
        TableRestoreHistoryTask restoreTask = new TableRestoreHistoryTask(recoverTask);
        assertEquals(1002L, restoreTask.getTenantId());
        assertEquals(7L, restoreTask.getJobId());
        assertTrue(restoreTask.isImportAll());
        assertEquals("db1.t1:db2.t1", restoreTask.getRemapTableList());
        assertEquals(new Timestamp(1000), restoreTask.getStartTimestamp());
    }

    @Test
    void storageTrendItemsAggregateByTime() {
        ObStorageTrendItem first = trendItem("c1", 1000, 1.5);
        // Items can be aggregated when their collect times are equal, whatever their directories;
        // a different time blocks it.
        assertTrue(first.canBeAggregatedWith(trendItem("c2", 1000, 2.0)));
        assertFalse(first.canBeAggregatedWith(trendItem("c2", 2000, 2.0)));

        // An aggregation starts from the first item with no directory of its own and lists the
        // directories it has taken in, in order.
        ObStorageTrendAggregationItem aggregation = new ObStorageTrendAggregationItem(first);
        assertNull(aggregation.getDirectory());
        aggregation.aggregate(trendItem("c2", 1000, 2.0));
        assertEquals(List.of("c1", "c2"), aggregation.getClusterDirectoryList());
        // The first item keeps its own directory, so aggregating does not change the items passed
        // in.
        assertEquals("c1", first.getDirectory());
        // The result sums the values (1.5 + 2.0 = 3.5), keeps the shared collect time and has no
        // directory.
        ObStorageTrendItem total = aggregation.convert();
        assertEquals(3.5, total.getValue());
        assertEquals(new Timestamp(1000), total.getCollectTime());
        assertNull(total.getDirectory());
    }

    @Test
    void clusterInfoCopiesAndStorageSizes() {
        ClusterBackupBaseInfo base = ClusterBackupBaseInfo.builder().clusterId(1L).clusterName("c1").build();
        // The info copies the base fields. Its copy constructor also carries the log backup delay,
        // and so does the detail built from it.
        ClusterBackupInfo info = new ClusterBackupInfo(base);
        assertEquals("c1", info.getClusterName());
        info.setLogBackupDelaySeconds(5L);
        ClusterBackupInfo copy = new ClusterBackupInfo(info);
        assertEquals(1L, copy.getClusterId());
        assertEquals(5L, copy.getLogBackupDelaySeconds());

        ClusterBackupInfoDetail detail = new ClusterBackupInfoDetail(info);
        assertEquals("c1", detail.getClusterName());
        assertEquals(5L, detail.getLogBackupDelaySeconds());
        // The detail's size getters read from the storage info, so totalBackupSize comes back as
        // getBackupSize.
        detail.setStorageInfo(ObBackupCollectFile.builder().totalBackupSize(10.0).dataBackupSize(6.0)
                .logBackupSize(4.0).latestDataBackupSize(3.0).latestLogBackupSize(1.0).build());
        assertEquals(List.of(10.0, 6.0, 4.0, 3.0, 1.0), List.of(detail.getBackupSize(), detail.getDataBackupSize(),
                detail.getLogBackupSize(), detail.getLatestDataBackupSize(), detail.getLatestLogBackupSize()));
    }

    @Test
    void backupHostFromHostAndStatusDetection() {
        Host host = new Host();
        host.setId(3L);
        host.setInnerIpAddress("127.0.0.1");
        host.setSshPort(22);
        host.setArchitecture("x86_64");
        // The host id, inner IP and architecture are copied, and the integer SSH port 22 becomes
        // the string "22".
        BackupHost backupHost = BackupHost.transferFromHost(host);
        assertEquals(3L, backupHost.getHostId());
        assertEquals("127.0.0.1", backupHost.getIp());
        assertEquals("22", backupHost.getSshPort());
        assertEquals("x86_64", backupHost.getArchitecture());
        assertNull(backupHost.getAgentStatus());
        // With no agent status, needToDetectStatus throws NullPointerException. RUNNING needs
        // detection and INSTALLING does not.
        assertThrows(NullPointerException.class, backupHost::needToDetectStatus);
        backupHost.setAgentStatus(AgentStatus.RUNNING);
        assertTrue(backupHost.needToDetectStatus());
        backupHost.setAgentStatus(AgentStatus.INSTALLING);
        assertFalse(backupHost.needToDetectStatus());
    }

    @Test
    void resultsAndChecks() {
        ObBackupObject object = new ObBackupObject(1L);
        // The two-argument constructor keeps the task id list. The single-object constructor wraps
        // the object in a list that cannot be added to.
        assertEquals(List.of(7L), new BackupObjectOpsResult(true, List.of(7L)).getTaskIdList());
        BackupObjectOpsResult single = new BackupObjectOpsResult(object, true);
        assertEquals(List.of(object), single.getObBackupObjectList());
        assertThrows(UnsupportedOperationException.class, () -> single.getObBackupObjectList().add(object));
        assertEquals(List.of(8L), new BackupObjectOpsResult(object, true, List.of(8L)).getTaskIdList());
        assertEquals(List.of(object, object),
                new BackupObjectOpsResult(List.of(object, object), false, null).getObBackupObjectList());
        // The error-code constructor keeps the code and leaves the task id list null.
        BackupObjectOpsResult failed = new BackupObjectOpsResult(object, false, ErrorCodes.BACKUP_PARSER_INFO_ERROR, "hint");
        assertEquals(ErrorCodes.BACKUP_PARSER_INFO_ERROR, failed.getErrorCode());
        assertNull(failed.getTaskIdList());

        // success() reports true and has no target string.
        assertNull(TargetSchemaCheckResult.success().targetString());
        assertTrue(TargetSchemaCheckResult.success().getResult());
        TargetSchemaCheckResult check = TargetSchemaCheckResult.builder().result(false).checkFailedList(List.of(
                TableRestoreObject.builder().targetDatabase("db1").targetTable("t1").build(),
                TableRestoreObject.builder().targetDatabase("db2").build())).build();
        // Failed targets are joined with commas as database.table, or just the database when the
        // table is null.
        assertEquals("db1.t1,db2", check.targetString());

        // A successful precheck sets none of the upgrade, log-backup and compaction flags.
        DataBackupPreCheckResult preCheck = DataBackupPreCheckResult.success();
        assertFalse(preCheck.isClusterBeingUpgraded() || preCheck.isLogBackupNotStarted() || preCheck.isNeedClusterCompact());

        RestoreTenantInfoParam restoreTenant = new RestoreTenantInfoParam();
        restoreTenant.setName("t1_inspect");
        OcpBackupSamplingInspectConfig inspect = OcpBackupSamplingInspectConfig.builder().restoreClusterId(2L)
                .restoreTenantInfoParam(restoreTenant).build();
        // The restore target name combines the restore cluster id with the name from the tenant
        // parameter.
        assertEquals(2L, inspect.getRestoreTargetName().getClusterId());
        assertEquals("t1_inspect", inspect.getRestoreTargetName().getTenantName());

        QueryBackupAdvancedConfigsParam query = new QueryBackupAdvancedConfigsParam();
        query.setClusterId(1L);
        // Validation fails with NullPointerException while the storage type is unset, even with a
        // cluster id, and passes once a type is set.
        assertThrows(NullPointerException.class, query::validate);
        query.setStorageType(BackupStorageType.BACKUP_STORAGE_S3);
        query.validate();
    }
}
