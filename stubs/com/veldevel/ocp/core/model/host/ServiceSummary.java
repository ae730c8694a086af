/*
 * Stand-in for the platform core's summary of a service installed on a host.
 */
package com.veldevel.ocp.core.model.host;

import lombok.Data;

@Data
public class ServiceSummary {

    private String type;
}
