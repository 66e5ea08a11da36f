/*
 * Builds a java.util.Locale from an Oracle language name and an Oracle territory name by mapping
 * each through DefaultLanguageMap or DefaultTerritoryMap.
 */
package oracle.apps.fnd.i18n.common.util;

import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.common.util.resources.map.DefaultLanguageMap;
import oracle.apps.fnd.i18n.common.util.resources.map.DefaultTerritoryMap;

class DefaultLocaleMapper extends LocaleMapper
{
            public static final String RCS_ID = "$Header: DefaultLocaleMapper.java 120.0 2005/05/07 08:31:13 builder noship $";
            public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.util" );

  public Locale getLocale(String language, String territory)
  {
    String javaLang = null;
    String javaTerritory = null;
    if (language == null && territory == null) return null;
    if (language != null) javaLang = DefaultLanguageMap.getJavaLanguageFromOracle(language);
    if (territory != null) javaTerritory = DefaultTerritoryMap.getJavaTerritoryFromOracle(territory);
    // A missing or unmapped part falls back to en or US, so only both inputs being null yields
    // null. A null language with a territory that maps to T gives Locale("en", T).
    if (javaLang == null) javaLang = "en";
    if (javaTerritory == null) javaTerritory = "US";
    
    return new Locale(javaLang, javaTerritory);
  }
}
