package oracle.apps.fnd.i18n.common.util;

import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;

/**
* Factory and abstract class for Locale mappers
*/
public abstract class LocaleMapper extends CachedMapper{

  public static final String RCS_ID=
        "$Header: LocaleMapper.java 120.0 2005/05/07 08:31:22 appldev noship $";
  public static final boolean  RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.i18n.common.util"); 

/**
* Get the default locale mapper implementation
* @return  Locale mapper
*/
  static public LocaleMapper getInstance() {
    // The "Default" key together with the "Locale" category selects the shared, cached mapper that
    // CachedMapper returns.
    return getInstance("Default");
  }

/**
* Cached getInstance method used by factory method
* @param name - key in mapper hashtable
* @return  Locale mapper
*/
  static private LocaleMapper getInstance(String name) {
    // The cast holds only if the mapper cached under the "Locale" category is a LocaleMapper
    // subclass; otherwise this throws ClassCastException.
    return (LocaleMapper) getCachedMapper("Locale", name);
  }


/**
* Get a java.util.Locale object given the Oracle version of a locale name.
* @param OracleLocaleName - Oracle name for the locale. Example: "JA".
* @return java.util.Locale object that matches OracleLocaleName
*/
public Locale getLocale(String OracleLocaleName) {
  Locale locale = null;
  // A null Oracle name returns null without reaching the subclass, so implementations never see a
  // null Oname from this path.
  if(OracleLocaleName != null) {
    // The Java name is passed as null, so implementations must be able to resolve a locale from
    // the Oracle name alone.
    locale = getLocale(OracleLocaleName, null); 
  }
  return locale;
}

/**
* Get a java.util.Locale object given two formats of a locale name.
* @param Oname - Oracle name for the locale. Example: "JA".
* @param Jname - Java name for the locale. Example: "ja_JP".
* @return java.util.Locale object that matches the given names
*/
public abstract Locale getLocale(String Oname, String Jname);


}
