/*
 * Stand-in for the alarm module's alarm status; the library only names the type.
 */
package com.veldevel.ocp.alarm.model;

public enum OcpAlarmStatus {
}
