/*
 * Stand-in for the platform core's exception for an operation that an implementation does not offer.
 */
package com.veldevel.ocp.core.exception;

public class NotImplementedException extends RuntimeException {
}
