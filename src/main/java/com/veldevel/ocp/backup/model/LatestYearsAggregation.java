/*
 * Response model wrapping a map from a month string to MonthsRecoverableStatics, set through the
 * all-arguments constructor.
 */
package com.veldevel.ocp.backup.model;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
@Schema(description = "\u6700\u8fd1\u51e0\u4e2a\u6708\u7684\u53ef\u6062\u590d\u6570\u636e\u7684\u805a\u5408\u96c6\u5408")
public class LatestYearsAggregation {

    /**
     * Keys use the uuuu-MM pattern, so each value summarizes a whole month rather than listing
     * items.
     */
    @Schema(description = "\u65e5\u671f\u4e0e\u5f53\u5929\u7684\u53ef\u6062\u590d\u4fe1\u606f\uff0c\u65e5\u671f\u7684\u683c\u5f0f\u4e3auuuu-MM,\u4ee3\u88682007-12")
    private Map<String, MonthsRecoverableStatics> monthFormatAndRecoverableStatics;

}
