/*
 * The format is positional and puts the second argument first: format(fmt, "a", "b") gives
 * config_b_a.
 */
package com.veldevel.ocp.backup.constants;

public class BackupConstants {

    public static final String configNameFormat = "config_%2$s_%1$s";
}
