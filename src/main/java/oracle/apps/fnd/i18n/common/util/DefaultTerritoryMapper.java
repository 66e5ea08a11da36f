/*
 * Converts territory values between Oracle form (type 1) and Java form (type 2) through
 * DefaultTerritoryMap, and gives the default Oracle territory for a language.
 */
package oracle.apps.fnd.i18n.common.util;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.common.util.resources.map.DefaultTerritoryMap;

class DefaultTerritoryMapper extends TerritoryMapper
{
            public static final String RCS_ID = "$Header: DefaultTerritoryMapper.java 120.0 2005/05/07 08:31:15 builder noship $";
            public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.util" );

  public String getTerritory(int sourceType, int targetType, String source)
  {
    if (source == null) return null;
    // Only the 1-to-2 and 2-to-1 pairs look anything up. Same-type or unknown pairs return the
    // source unchanged, while a null source returns null.
    String territory = source;

    // 1 = Oracle territory, 2 = Java territory
    switch(sourceType) {
      case 1:
        switch(targetType) {
          case 2:
            territory = DefaultTerritoryMap.getJavaTerritoryFromOracle(source);
            break;
        }
        break;
      case 2:
        switch(targetType) {
          case 1:
            territory = DefaultTerritoryMap.getOracleTerritoryFromJava(source);
            break;
        }
        break;
    }
    
    return territory;
  }

  /**
   * Delegates straight to DefaultTerritoryMap with no null check of its own.
   */
  public String getDefaultTerritory(String language)
  {
    return DefaultTerritoryMap.getDefualtOracleTerritory(language);
  }
}
