/*
 * Abstract base for language conversion: subclasses implement getLanguage over the type constants.
 * The getOracleLanguage, getOracleLanguageCode, getJavaLanguage and getLanguageTag helpers each
 * fix the target type and pass the caller's input type as the source. getInstance obtains the
 * shared mapper from CachedMapper under the Language category with sub-type Default.
 */
package oracle.apps.fnd.i18n.common.util;

import oracle.apps.fnd.common.VersionInfo;

public abstract class LanguageMapper extends CachedMapper
{
            public static final String RCS_ID = "$Header: LanguageMapper.java 120.1 2006/01/25 21:17:50 jdoe noship $";
            public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.util" );

  // LanguageMapper types
  public static final int ORACLE = 10;
  /**
   * The four type codes, 10 to 13, are the only values the helpers below dispatch on.
   */
  public static final int ORACLE_CODE = 12;
  public static final int JAVA = 11;
  public static final int LANGUAGE_TAG = 13;

  public static LanguageMapper getInstance()
  {
    return LanguageMapper.getInstance("Default");
  }

  private static LanguageMapper getInstance(String subType)
  {
    return (LanguageMapper)getCachedMapper("Language", subType);
  }

  /**
   * In the Default implementation, a null source gives null and an unlisted pair returns the
   * source unchanged.
   */
  public abstract String getLanguage(int sourceType, int targetType, String sourceLang);

  public String getOracleLanguage(int inputType, String inputLanguage)
  {
    // Any inputType other than the four constants skips the switch and returns null without
    // calling getLanguage. A null inputLanguage is passed on rather than rejected here.
    String out = null;
    switch (inputType) {
      case JAVA:
        out = getLanguage(JAVA, ORACLE, inputLanguage);
        break;
      case ORACLE_CODE:
        out = getLanguage(ORACLE_CODE, ORACLE, inputLanguage);
        break;
      case ORACLE:
        // ORACLE to ORACLE is still dispatched, so the subclass decides the result; the default
        // mapper returns the input as is.
        out = getLanguage(ORACLE, ORACLE, inputLanguage);
        break;
      case LANGUAGE_TAG:
        out = getLanguage(LANGUAGE_TAG, ORACLE, inputLanguage);
        break;
    }
    return out;
  }

  public String getOracleLanguageCode(int inputType, String inputLanguage)
  {
    String out = null;
    switch (inputType) {
      case JAVA:
        out = getLanguage(JAVA, ORACLE_CODE, inputLanguage);
        break;
      case ORACLE_CODE:
        out = getLanguage(ORACLE_CODE, ORACLE_CODE, inputLanguage);
        break;
      case ORACLE:
        out = getLanguage(ORACLE, ORACLE_CODE, inputLanguage);
        break;
      case LANGUAGE_TAG:
        out = getLanguage(LANGUAGE_TAG, ORACLE_CODE, inputLanguage);
        break;
    }
    return out;
  }

  // Get Java language code
  public String getJavaLanguage(int inputType, String inputLanguage)
  {
    // Unlike the two Oracle helpers above, this one and getLanguageTag return null for null input
    // before dispatching.
    if (inputLanguage == null) return null;
    String out = null;
    switch (inputType) {
      case JAVA:
        out = getLanguage(JAVA, JAVA, inputLanguage);
        break;
      case ORACLE_CODE:
        out = getLanguage(ORACLE_CODE, JAVA, inputLanguage);
        break;
      case ORACLE:
        out = getLanguage(ORACLE, JAVA, inputLanguage);
        break;
      case LANGUAGE_TAG:
        out = getLanguage(LANGUAGE_TAG, JAVA, inputLanguage);
        break;
    }
    return out;
  }

  // Get language tag
  public String getLanguageTag(int inputType, String inputLanguage)
  {
    if (inputLanguage == null) return null;
    String out = null;
    switch (inputType) {
      case JAVA:
        out = getLanguage(JAVA, LANGUAGE_TAG, inputLanguage);
        break;
      case ORACLE_CODE:
        out = getLanguage(ORACLE_CODE, LANGUAGE_TAG, inputLanguage);
        break;
      case ORACLE:
        out = getLanguage(ORACLE, LANGUAGE_TAG, inputLanguage);
        break;
      case LANGUAGE_TAG:
        out = getLanguage(LANGUAGE_TAG, LANGUAGE_TAG, inputLanguage);
        break;
    }
    return out;
  }
}
