/*
 * Creates a backup operator for the cluster with the given id.
 */
package com.veldevel.ocp.backup;

import com.veldevel.backup.core.obsdk.operator.BackupObOperator;

public interface BackupObOperatorFactory {

    BackupObOperator createBackupObOperator(Long clusterId);
}
