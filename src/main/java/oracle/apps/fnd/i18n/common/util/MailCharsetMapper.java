package oracle.apps.fnd.i18n.common.util;

import oracle.apps.fnd.common.VersionInfo;

/**
* Mapper for Oracle character sets to JDK charsets and Mail encodings
*/
public abstract class MailCharsetMapper extends CachedMapper{

  public static final String RCS_ID=
        "$Header: MailCharsetMapper.java 120.0 2005/05/07 08:31:24 appldev noship $";
  public static final boolean  RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.i18n.common.util"); 


  /**
   * These selector values are passed to getInfo; implementations must treat 1 as the JDK charset
   * and 2 as the MIME transfer encoding.
   */
  public static final int CHARSET = 1;
  public static final int ENCODING = 2;

/**
* Get the default charset mapper implementation
* @return  Charset mapper
*/
  static public MailCharsetMapper getInstance() {
    return getInstance("Default");
  }

/**
* Cached getInstance method used by factory method
* @param name - key in mapper hashtable
* @return  Charset mapper
*/
  static private MailCharsetMapper getInstance(String name) {
    // The cast holds only if the mapper cached under the "MailCharset" category is a
    // MailCharsetMapper subclass; otherwise this throws ClassCastException.
    return (MailCharsetMapper) getCachedMapper("MailCharset", name);
  }

  /**
   * The infoselector is either CHARSET or ENCODING, and the single lookup serves both public
   * getters.
   */
  abstract public String getInfo(int infoselector, String OracleCharsetName);

/**
* Get java.io charset mapping for a given Oracle character-set name
* @param OracleCharsetName  - Oracle charset name
* @return Java character encoding mapping corresponding to the Oracle name
*/
  public String getCharset(String OracleCharsetName) {
    return getInfo(CHARSET, OracleCharsetName);
  }

/**
* Get MIME "transfer" encoding mapping for a given Oracle character-set name
* @param OracleCharsetName  - Oracle charset name
* @return MIME mapping corresponding to the Oracle name
*/
  public String getEncoding(String OracleCharsetName) {
    return getInfo(ENCODING, OracleCharsetName);
  }

}
