/*
 * Response model wrapping a map from a day string to that day's recoverable section items, filled
 * through the all-arguments constructor.
 */
package com.veldevel.ocp.backup.model;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
@Schema(description = "\u6700\u8fd1\u4e00\u5b9a\u5929\u6570\u7684\u53ef\u6062\u590d\u6570\u636e\u7684\u805a\u5408\u96c6\u5408")
public class LatestMonthsAggregation {

    /**
     * Keys follow the uuuu-MM-dd pattern named in the schema description, so each entry covers
     * exactly one day.
     */
    @Schema(description = "\u65e5\u671f\u4e0e\u5f53\u5929\u7684\u53ef\u6062\u590d\u4fe1\u606f\uff0c\u65e5\u671f\u7684\u683c\u5f0f\u4e3auuuu-MM-dd,\u4f8b\u59822007-12-03")
    private Map<String, List<ObRecoverableSectionItem>> dayFormatAndRecoverableItems;

}
