/*
 * Stand-in for the platform core's host model.
 */
package com.veldevel.ocp.core.model.host;

import java.util.List;

import lombok.Data;

@Data
public class Host {

    private Long id;
    private String innerIpAddress;
    private Integer sshPort;
    private String architecture;
    private List<ServiceSummary> services;
}
