/*
 * Stand-in for the platform core's unexpected exception: an error code with its arguments.
 */
package com.veldevel.ocp.core.exception;

import com.veldevel.ocp.core.i18n.ErrorCode;

import java.util.Arrays;

public class UnexpectedException extends RuntimeException {

    public UnexpectedException(ErrorCode errorCode, Object... args) {
        super(errorCode + " " + Arrays.toString(args));
    }
}
