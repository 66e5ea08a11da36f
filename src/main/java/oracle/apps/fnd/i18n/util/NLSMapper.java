package oracle.apps.fnd.i18n.util;

import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.common.util.CharsetMapper;
import oracle.apps.fnd.i18n.common.util.LanguageMapper;
import oracle.apps.fnd.i18n.common.util.LocaleMapper;
import oracle.apps.fnd.i18n.common.util.MailCharsetMapper;
import oracle.apps.fnd.i18n.common.util.TerritoryMapper;

/**
 * This class provides static methods to map NLS data between Oracle, Java, and IANA.
 */
public class NLSMapper {

  static final public String RCS_ID="$Header: NLSMapper.java 120.2 2006/01/25 21:20:54 devuser noship $";
  static final public boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.util");

  /**
   * Oracle code.
   */
  public static final int ORACLE = 10;
  /**
   * Oracle language code.
   */
  public static final int ORACLE_CODE = 13;
  /**
   * Java code.
   */
  public static final int JAVA = 11;
  /**
   * IANA code.
   */
  public static final int IANA = 12;
  /**
   * RFC3066 language tag.
   */
  public static final int LANGUAGE_TAG = 14;

  private static CharsetMapper m_CharsetMapper =
      CharsetMapper.getInstance();
  private static LanguageMapper m_LanguageMapper = 
      LanguageMapper.getInstance();
  private static LocaleMapper m_LocaleMapper =
      LocaleMapper.getInstance();
  private static TerritoryMapper m_TerritoryMapper =
      TerritoryMapper.getInstance();
  private static MailCharsetMapper m_MailCharsetMapper =
      MailCharsetMapper.getInstance();

  /**
   * Returns a character set between Oracle, Java, and IANA code.
   * @param nFrom NLSMapper.ORACLE, NLSMapper.JAVA, or NLSMapper.IANA
   * @param nTo NLSMapper.ORACLE, NLSMapper.JAVA, or NLSMapper.IANA
   * @param code character set name from or null
   * @return character set name to or null
   */
  public static String getCharset(int nFrom, int nTo, String code) {

    String result = null;

    switch(nFrom) {
    case ORACLE:
      switch(nTo) {
      case ORACLE:
        result = m_CharsetMapper.getCharset(
                       10, 10, code);
        break;
      case JAVA:
        result = m_CharsetMapper.getCharset(
                       10, 11, code);
        break;
      case IANA:
        result = m_CharsetMapper.getCharset(
                       10, 12, code);
        break;
      default:
      }
      break;

    case JAVA:
      switch(nTo) {
      case ORACLE:
        result = m_CharsetMapper.getCharset(
                       11, 10, code);
        break;
      case JAVA:
        result = m_CharsetMapper.getCharset(
                       11, 11, code);
        break;
      case IANA:
        result = m_CharsetMapper.getCharset(
                       11, 12, code);
        break;
      default:
      }
      break;

    case IANA:
      switch(nTo) {
      case ORACLE:
        result = m_CharsetMapper.getCharset(
                       12, 10, code);
        break;
      case JAVA:
        result = m_CharsetMapper.getCharset(
                       12, 11, code);
        break;
      case IANA:
        result = m_CharsetMapper.getCharset(
                       12, 12, code);
        break;
      default:
      }
      break;

    default:
    }

    return result;
  }

  /**
   * Returns territory between Oracle and Java code.
   * @param nFrom NLSMapper.ORACLE or NLSMapper.JAVA
   * @param nTo NLSMapper.ORACLE or NLSMapper.JAVA
   * @param territory territory name or null
   * @return territory name or null
   */
  public static String getTerritory(int nFrom, int nTo, String territory) {

    String result = null;

    switch(nFrom) {
    case ORACLE:
      switch(nTo) {
      case ORACLE:
        result = territory;
        break;
      case JAVA:
        result = m_TerritoryMapper.getJavaTerritory(territory);
        break;
      default:
      }
      break;

    case JAVA:
      switch(nTo) {
      case ORACLE:
        result = m_TerritoryMapper.getOracleTerritory(territory);
        break;
      case JAVA:
        result = territory;
        break;
      default:
      }
      break;
    default:
    }

    return result;
  }

  /**
   * Returns language between Oracle, Java, Oracle language code, and RFC3066 tag code.
   * @param nFrom NLSMapper.ORACLE, NLSMapper.JAVA, NLSMapper.ORACLE_CODE, or NLSMapper.LANGUAGE_TAG
   * @param nTo NLSMapper.ORACLE, NLSMapper.JAVA, NLSMapper.ORACLE_CODE, or NLSMapper.LANGUAGE_TAG
   * @param language language name from or null
   * @return language name to or null
   */
  public static String getLanguage(int nFrom, int nTo, String language) {

    String result = null;

    switch(nFrom) {
    case ORACLE:
      switch(nTo) {
      case ORACLE:
        result = m_LanguageMapper.getLanguage(
                       10,
                       10,
                       language);
        break;
      case JAVA:
        result = m_LanguageMapper.getLanguage(
                       10,
                       11,
                       language);
        break;
      case ORACLE_CODE:
        result = m_LanguageMapper.getLanguage(
                       10,
                       12,
                       language);
        break;
      case LANGUAGE_TAG:
        result = m_LanguageMapper.getLanguage(
                       10,
                       13,
                       language);
        break;
      default:
      }
      break;
    case JAVA:
      switch(nTo) {
      case ORACLE:
        result = m_LanguageMapper.getLanguage(
                       11,
                       10,
                       language);
        break;
      case JAVA:
        result = m_LanguageMapper.getLanguage(
                       11,
                       11,
                       language);
        break;
      case ORACLE_CODE:
        result = m_LanguageMapper.getLanguage(
                       11,
                       12,
                       language);
        break;
      case LANGUAGE_TAG:
        result = m_LanguageMapper.getLanguage(
                       11,
                       13,
                       language);
        break;
      default:
      }
      break;
    case ORACLE_CODE:
      switch(nTo) {
      case ORACLE:
        result = m_LanguageMapper.getLanguage(
                       12,
                       10,
                       language);
        break;
      case JAVA:
        result = m_LanguageMapper.getLanguage(
                       12,
                       11,
                       language);
        break;
      case ORACLE_CODE:
        result = m_LanguageMapper.getLanguage(
                       12,
                       12,
                       language);
        break;
      case LANGUAGE_TAG:
        result = m_LanguageMapper.getLanguage(
                       12,
                       13,
                       language);
        break;
      default:
      }
      break;
    case LANGUAGE_TAG:
      if ( language != null ) {
        if ("ar-eg".equals(language.toLowerCase())) {
          language = "ar";
        }
        else if ("en-gb".equals(language.toLowerCase())) {
          language = "en";
        }
        else if ("es-mx".equals(language.toLowerCase())) {
          language = "es-us";
        }
      }
      switch(nTo) {
      case ORACLE:
        result = m_LanguageMapper.getLanguage(
                       13,
                       10,
                       language);
        break;
      case JAVA:
        result = m_LanguageMapper.getLanguage(
                       13,
                       11,
                       language);
        break;
      case ORACLE_CODE:
        result = m_LanguageMapper.getLanguage(
                       13,
                       12,
                       language);
        break;
      case LANGUAGE_TAG:
        result = m_LanguageMapper.getLanguage(
                       13,
                       13,
                       language);
        break;
      default:
      }
      break;
    default:
    }
    return result;
  }

  /**
   * Returns a Java Locale from a pair of Oracle language and territory code.
   * @param language language part of Oracle language or null
   * @param territory territory part of Oracle language or null
   * @return a Java Locale
   */
  public static Locale getLocale(String language, String territory) {
    
    Locale ret;
    
    if (language == null) {
      language = "en";
    }
    
    if (territory == null) {
      territory = "US";
    }
    
    String langUC = language.toUpperCase();
    String terrUC = territory.toUpperCase();
    
    // check for special cases:
    
    if ("EGYPTIAN".equals(langUC)) {
      
      ret = new Locale("ar", "EG");
      
    } else if ("GERMAN DIN".equals(langUC)) {
      
      ret = new Locale("de", "DE");
      
    } else if ("ENGLISH".equals(langUC)) {
      
      ret = new Locale("en", "GB");
      
    } else if ("MEXICAN SPANISH".equals(langUC)) {
      
      ret = new Locale("es", "MX");
      
    } else if ("LATIN AMERICAN SPANISH".equals(langUC)) {
      
      ret = new Locale("es", "US");
      
    } else if ("CANADIAN FRENCH".equals(langUC)) {
      
      ret = new Locale("fr", "CA");
      
    } else if ("BRAZILIAN PORTUGUESE".equals(langUC)) {
      
      ret = new Locale("pt", "BR");
      
    } else if ("SIMPLIFIED CHINESE".equals(langUC)) {
      
      ret = new Locale("zh", "CN");
      
    } else if ("TRADITIONAL CHINESE".equals(langUC)) {
      
      ret = new Locale("zh", "TW");
    }
    
    // otherwise try the locale map using Oracle codes:
    
    else {
      
      ret = m_LocaleMapper.getLocale(langUC, terrUC);
    }
    return ret;
  }
  
  /**
   * Returns a mail character set for a given Oracle character set.
   * @param code Oracle character set name
   * @return mail character set name
   */
  public static String getMailCharset(String code) {
    return NLSInfo.getMailCharset(code);
  }

  /**
   * Returns a mail character encoding type for a given character set.
   * @param code character set name
   * @return mail encoding type
   */
  public static String getMailEncoding(String code) {
    return NLSInfo.getMailEncoding(code);
  }
}
