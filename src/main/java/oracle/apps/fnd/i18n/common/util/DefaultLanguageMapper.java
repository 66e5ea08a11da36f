/*
 * Converts a language value between the four forms named by LanguageMapper's type constants, using
 * the static lookups in DefaultLanguageMap and DefaultOracleLanguageMap. The Oracle language name
 * is the hub. Each pair between ORACLE and another form takes one lookup. Every other pair first
 * turns the source into an Oracle name and then maps that name to the target form.
 */
package oracle.apps.fnd.i18n.common.util;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.common.util.resources.map.DefaultLanguageMap;
import oracle.apps.fnd.i18n.common.util.resources.map.DefaultOracleLanguageMap;

class DefaultLanguageMapper extends LanguageMapper
{
            public static final String RCS_ID = "$Header: DefaultLanguageMapper.java 120.2 2006/04/17 16:42:26 jdoe noship $";
            public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.util" );

  public String getLanguage(int sourceType, int targetType, String source)
  {
    if (source == null) return null;
    // Starting from the input means any pair the switches do not list, including same-type pairs
    // such as JAVA to JAVA, returns the source unchanged. The single-lookup cases instead return
    // whatever the lookup gives, null included.
    String lang = source;

    switch(sourceType) {
      case ORACLE:
        switch(targetType) {
          case JAVA:
            lang = DefaultLanguageMap.getJavaLanguageFromOracle(source);
            break;
          case LANGUAGE_TAG:
            lang = DefaultLanguageMap.getLanguageTagFromOracle(source);
            break;
          case ORACLE_CODE:
            lang = DefaultOracleLanguageMap.getCodeFromLanguage(source);
            break;
        }
        break;
      case JAVA:
        switch(targetType) {
          case ORACLE:
            lang = DefaultLanguageMap.getOracleLanguageFromJava(source);
            break;
          case LANGUAGE_TAG:
            // This is a two-step conversion: source is overwritten with the Oracle name, and only
            // a non-null name is mapped on. So when the first lookup finds nothing, lang still
            // holds the original Java value and that is returned. For example, JAVA to
            // LANGUAGE_TAG goes Java code, then Oracle name, then tag. The other two-step branches
            // below follow the same pattern.
            source = DefaultLanguageMap.getOracleLanguageFromJava(source);
            if (source != null) {
              lang = DefaultLanguageMap.getLanguageTagFromOracle(source);
            }
            break;
          case ORACLE_CODE:
            source = DefaultLanguageMap.getOracleLanguageFromJava(source);
            if (source != null) {
              lang = DefaultOracleLanguageMap.getCodeFromLanguage(source);
            }
            break;
        }
        break;
      case LANGUAGE_TAG:
        switch(targetType) {
          case ORACLE:
            lang = DefaultLanguageMap.getOracleFromLanguageTag(source);
            break;
          case JAVA:
            source = DefaultLanguageMap.getOracleFromLanguageTag(source);
            if (source != null) {
              lang = DefaultLanguageMap.getJavaLanguageFromOracle(source);
            }
            break;
          case ORACLE_CODE:
            source = DefaultLanguageMap.getOracleFromLanguageTag(source);
            if (source != null) {
              lang = DefaultOracleLanguageMap.getCodeFromLanguage(source);
            }
            break;
        }
        break;
      case ORACLE_CODE:
        switch(targetType) {
          case ORACLE:
            lang = DefaultOracleLanguageMap.getLanguageFromCode(source);
            break;
          case JAVA:
            source = DefaultOracleLanguageMap.getLanguageFromCode(source);
            if (source != null) {
              lang = DefaultLanguageMap.getJavaLanguageFromOracle(source);
            }
            break;
          case LANGUAGE_TAG:
            source = DefaultOracleLanguageMap.getLanguageFromCode(source);
            if (source != null) {
              lang = DefaultLanguageMap.getLanguageTagFromOracle(source);
            }
            break;
        }
        break;
    }

    return lang;
  }
}
