/*
 * Empty query parameter class that holds no state.
 */
package com.veldevel.ocp.backup.model.dto.request;

public class QueryCleanExpirationDataTaskParam {
}
