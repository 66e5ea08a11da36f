package oracle.apps.fnd.i18n.common.util;

import oracle.apps.fnd.common.VersionInfo;

/**
* Factory and abstract class for territory mappers
*/
public abstract class TerritoryMapper extends CachedMapper{

  public static final String RCS_ID=
        "$Header: TerritoryMapper.java 120.0 2005/05/07 08:31:27 appldev noship $";
  public static final boolean  RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.i18n.common.util"); 

  /**
   * ORACLE and JAVA choose the direction of a getTerritory lookup, as fromType and toType.
   */
  public static final int ORACLE = 1;
  public static final int JAVA = 2;

  
/**
* Get the default territory mapper implementation
* @return  Territory mapper
*/
  static public TerritoryMapper getInstance() {
    // The "Default" key together with the "Territory" category selects the shared, cached
    // territory mapper.
    return getInstance("Default");
  }

/**
* Cached getInstance method used by factory method
* @param name - key in mapper hashtable
* @return  Territory mapper
*/
  static private TerritoryMapper getInstance(String name) {
    // The cast holds only if the mapper cached under the "Territory" category is a TerritoryMapper
    // subclass; otherwise this throws ClassCastException.
    return (TerritoryMapper) getCachedMapper("Territory", name);
  }

  /**
   * The fromType and toType are ORACLE or JAVA; the two wrapper methods pass them in opposite
   * order.
   */
  abstract public String getTerritory(int fromType, int toType, String inName);

/**
* Get an Oracle territory corresponding to a Java territory name.
* @param JavaTerritoryName - Java name for the territory.
* @return the Oracle name for the territory.
*/
  public String getOracleTerritory(String JavaTerritoryName) {
    // No null check is made here, so null handling is left to the implementation.
    return getTerritory(JAVA, ORACLE, JavaTerritoryName);   
  }

/**
* Get a Java territory corresponding to an Oracle territory name.
* @param OracleTerritoryName - Oracle name for the territory.
* @return the Java name for the territory.
*/
  public String getJavaTerritory(String OracleTerritoryName) {
    return getTerritory(ORACLE, JAVA, OracleTerritoryName);   
  }


/**
* Get a territory to use as a default for a language when a territory is not
* available.
* @param language - Java language tag.
* @return A default territory for this language.
*/
  abstract public String getDefaultTerritory(String language);

}
