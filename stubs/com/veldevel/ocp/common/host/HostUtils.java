/*
 * Stand-in for the platform common module's host utility, on Guava's InetAddresses.
 */
package com.veldevel.ocp.common.host;

import com.google.common.net.InetAddresses;

public class HostUtils {

    public static boolean isIpAddress(String address) {
        return InetAddresses.isInetAddress(address);
    }
}
