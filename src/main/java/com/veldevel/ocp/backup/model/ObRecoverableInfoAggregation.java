/*
 * Holds a query time scope with seven-day, monthly and yearly aggregations; Lombok generates
 * accessors, equals, hashCode, toString and a builder.
 */
package com.veldevel.ocp.backup.model;

import com.veldevel.ocp.backup.enums.ObQueryTimeScopeType;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class ObRecoverableInfoAggregation {

    private ObQueryTimeScopeType obQueryTimeScopeType;
    private LatestSevenDaysAggregation latestSevenDaysAggregation;
    private LatestMonthsAggregation latestMonthsAggregation;
    private LatestYearsAggregation latestYearsAggregation;
}
