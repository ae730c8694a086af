/*
 * Describes a backup-restore meta database for API output, pairing its schema identifiers with a
 * capability description whose language follows the current Spring locale.
 */
package com.veldevel.ocp.backup.model.configuration;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.github.houbb.opencc4j.util.ZhConverterUtil;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Locale;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;

import org.springframework.context.i18n.LocaleContextHolder;

@Data
@NoArgsConstructor
@Schema(description = "备份恢复元数据库信息")
public class AgentMetaDbInfo {
    @Schema(description = "备份恢复元数据库的schema编号")
    private String agentMetaDbName;
    @Schema(description = "备份恢复元数据库的库名")
    private String dynamicAgentMetaDbName;
    @Schema(description = "备份恢复元数据库的支持能力描述")
    private String description;
    /**
     * Kept out of JSON and given no generated getter, so the English text is reachable only
     * through getDescription.
     */
    @JsonIgnore
    @Getter(AccessLevel.NONE)
    @ToString.Exclude
    private String descriptionEn;

    /**
     * English-language locales get descriptionEn; the Taiwan locale gets the stored text converted
     * to Traditional Chinese; null or other locales get it unchanged.
     */
    public String getDescription() {
      Locale locale = LocaleContextHolder.getLocale();
      if (locale != null && locale.getLanguage().contains("en")) {
        return this.descriptionEn;
      }else if (locale != null && Locale.TAIWAN.equals(locale)) {
        return ZhConverterUtil.convertToTraditional(this.description);
      }
      return this.description;

    }
}
