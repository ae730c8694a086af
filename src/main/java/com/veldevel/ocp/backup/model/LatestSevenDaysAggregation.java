/*
 * Response model holding one flat list of recoverable section items, set through the all-arguments
 * constructor, with Lombok accessors.
 */
package com.veldevel.ocp.backup.model;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
@Schema(description = "\u6700\u8fd17\u5929\u7684\u53ef\u6062\u590d\u6570\u636e\u7684\u805a\u5408\u96c6\u5408")
public class LatestSevenDaysAggregation {

    private List<ObRecoverableSectionItem> obRecoverableSectionItems;

}
