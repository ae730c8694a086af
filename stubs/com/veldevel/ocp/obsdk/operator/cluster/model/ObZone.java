/*
 * Stand-in for the OB SDK's zone model.
 */
package com.veldevel.ocp.obsdk.operator.cluster.model;

import lombok.Data;

@Data
public class ObZone {

    private String zone;
}
