/*
 * Stand-in for the platform core's task state; the library only names the type.
 */
package com.veldevel.ocp.core.task.common;

public enum State {
}
