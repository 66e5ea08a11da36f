/*
 * Looks up, for an application language name, a mail charset name and a one-letter encoding code.
 * Both come from two static tables that are filled once when the class initializes. Both tables
 * hold the same upper-case language names as keys, so a name found in one is found in the other.
 * Each lookup upper-cases its argument before reading its table. It returns null for a null
 * argument or for a name the table lacks. Nothing outside the static block writes to either table.
 */
package oracle.apps.fnd.i18n.common.util.resources.map;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The mapping from Oracle Application Language to mail Charset.
 */
public class DefaultMailCharsetMap
{
  /**
   * A compile-time constant, so it is already set when the initializer below passes it to the
   * version record.
   */
  public static final String RCS_ID = "$Header: DefaultMailCharsetMap.java 120.2 2006/01/25 21:11:52 devuser noship $";
  /**
   * Evaluated once during class initialization, and by textual order before the two tables are
   * filled; the boolean the call returns is kept only as this field's value.
   */
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion
      (
        RCS_ID, 
        "oracle.apps.fnd.i18n.common.util.resources.map"
      );

  /**
   * Keyed by upper-case language name and read only through getCharset.
   */
  private static Hashtable m_LanguageToCharset = new Hashtable();
  /**
   * Shares its keys with the charset table, each key holding "Q" or "B": every language mapped to
   * ISO-8859-1 there gets "Q", and every other charset gets "B".
   */
  private static Hashtable m_LanguageToEncoding = new Hashtable();

  /**
   * Each language is put into both tables on adjacent lines, which keeps their key sets identical;
   * a language added to only one table would make getCharset and getEncoding disagree on whether
   * it is known.
   */
  static
  {
    m_LanguageToCharset.put("ALBANIAN", "ISO-8859-2");
    m_LanguageToEncoding.put("ALBANIAN", "B");
    m_LanguageToCharset.put("ARABIC", "ISO-8859-6");
    m_LanguageToEncoding.put("ARABIC", "B");
    m_LanguageToCharset.put("BULGARIAN", "ISO-8859-5");
    m_LanguageToEncoding.put("BULGARIAN", "B");
    m_LanguageToCharset.put("CATALAN", "ISO-8859-1");
    m_LanguageToEncoding.put("CATALAN", "Q");
    m_LanguageToCharset.put("CZECH", "ISO-8859-2");
    m_LanguageToEncoding.put("CZECH", "B");
    m_LanguageToCharset.put("GERMAN", "ISO-8859-1");
    m_LanguageToEncoding.put("GERMAN", "Q");
    m_LanguageToCharset.put("DANISH", "ISO-8859-1");
    m_LanguageToEncoding.put("DANISH", "Q");
    m_LanguageToCharset.put("SPANISH", "ISO-8859-1");
    m_LanguageToEncoding.put("SPANISH", "Q");
    m_LanguageToCharset.put("EGYPTIAN", "ISO-8859-6");
    m_LanguageToEncoding.put("EGYPTIAN", "B");
    m_LanguageToCharset.put("GREEK", "ISO-8859-7");
    m_LanguageToEncoding.put("GREEK", "B");
    m_LanguageToCharset.put("LATIN AMERICAN SPANISH", "ISO-8859-1");
    m_LanguageToEncoding.put("LATIN AMERICAN SPANISH", "Q");
    m_LanguageToCharset.put("FRENCH", "ISO-8859-1");
    m_LanguageToEncoding.put("FRENCH", "Q");
    m_LanguageToCharset.put("CANADIAN FRENCH", "ISO-8859-1");
    m_LanguageToEncoding.put("CANADIAN FRENCH", "Q");
    m_LanguageToCharset.put("ENGLISH", "ISO-8859-1");
    m_LanguageToEncoding.put("ENGLISH", "Q");
    m_LanguageToCharset.put("CROATIAN", "ISO-8859-2");
    m_LanguageToEncoding.put("CROATIAN", "B");
    m_LanguageToCharset.put("HUNGARIAN", "ISO-8859-2");
    m_LanguageToEncoding.put("HUNGARIAN", "B");
    m_LanguageToCharset.put("ITALIAN", "ISO-8859-1");
    m_LanguageToEncoding.put("ITALIAN", "Q");
    m_LanguageToCharset.put("ICELANDIC", "ISO-8859-1");
    m_LanguageToEncoding.put("ICELANDIC", "Q");
    m_LanguageToCharset.put("HEBREW", "ISO-8859-8");
    m_LanguageToEncoding.put("HEBREW", "B");
    // JAPANESE pairs a multibyte charset with "B", like the other multibyte charsets, which all
    // use "B".
    m_LanguageToCharset.put("JAPANESE", "ISO-2022-JP");
    m_LanguageToEncoding.put("JAPANESE", "B");
    m_LanguageToCharset.put("KOREAN", "EUC-KR");
    m_LanguageToEncoding.put("KOREAN", "B");
    m_LanguageToCharset.put("LITHUANIAN", "ISO-8859-4");
    m_LanguageToEncoding.put("LITHUANIAN", "B");
    m_LanguageToCharset.put("NORWEGIAN", "ISO-8859-1");
    m_LanguageToEncoding.put("NORWEGIAN", "Q");
    m_LanguageToCharset.put("DUTCH", "ISO-8859-1");
    m_LanguageToEncoding.put("DUTCH", "Q");
    m_LanguageToCharset.put("POLISH", "ISO-8859-2");
    m_LanguageToEncoding.put("POLISH", "B");
    m_LanguageToCharset.put("PORTUGUESE", "ISO-8859-1");
    m_LanguageToEncoding.put("PORTUGUESE", "Q");
    m_LanguageToCharset.put("BRAZILIAN PORTUGUESE", "ISO-8859-1");
    m_LanguageToEncoding.put("BRAZILIAN PORTUGUESE", "Q");
    m_LanguageToCharset.put("ROMANIAN", "ISO-8859-2");
    m_LanguageToEncoding.put("ROMANIAN", "B");
    m_LanguageToCharset.put("RUSSIAN", "ISO-8859-5");
    m_LanguageToEncoding.put("RUSSIAN", "B");
    m_LanguageToCharset.put("SWEDISH", "ISO-8859-1");
    m_LanguageToEncoding.put("SWEDISH", "Q");
    m_LanguageToCharset.put("FINNISH", "ISO-8859-1");
    m_LanguageToEncoding.put("FINNISH", "Q");
    m_LanguageToCharset.put("SLOVAK", "ISO-8859-2");
    m_LanguageToEncoding.put("SLOVAK", "B");
    m_LanguageToCharset.put("SLOVENIAN", "ISO-8859-2");
    m_LanguageToEncoding.put("SLOVENIAN", "B");
    m_LanguageToCharset.put("THAI", "TIS620");
    m_LanguageToEncoding.put("THAI", "B");
    m_LanguageToCharset.put("TURKISH", "ISO-8859-9");
    m_LanguageToEncoding.put("TURKISH", "B");
    // AMERICAN and ENGLISH are separate keys with the same values, so either name yields
    // ISO-8859-1 and "Q".
    m_LanguageToCharset.put("AMERICAN", "ISO-8859-1");
    m_LanguageToEncoding.put("AMERICAN", "Q");
    m_LanguageToCharset.put("SIMPLIFIED CHINESE", "GB2312");
    m_LanguageToEncoding.put("SIMPLIFIED CHINESE", "B");
    m_LanguageToCharset.put("TRADITIONAL CHINESE", "BIG5");
    m_LanguageToEncoding.put("TRADITIONAL CHINESE", "B");
    m_LanguageToCharset.put("MEXICAN SPANISH", "ISO-8859-1");
    m_LanguageToEncoding.put("MEXICAN SPANISH", "Q");
    // VIETNAMESE is the one entry whose charset is a Windows code page name rather than an ISO
    // name; it still takes "B".
    m_LanguageToCharset.put("VIETNAMESE", "WINDOWS-1258");
    m_LanguageToEncoding.put("VIETNAMESE", "B");
    m_LanguageToCharset.put("UKRAINIAN", "ISO-8859-5");
    m_LanguageToEncoding.put("UKRAINIAN", "B");
  }

  /**
   * Returns the Mail Charset for the specified
   * Oracle Application Language
   */
  public static String getCharset( String appLang)
  {
    // A null name yields null rather than an exception from toUpperCase, so callers cannot tell it
    // apart from an unmapped name.
    if( appLang == null) return( null);
    // Case is ignored only through this upper-casing: "greek" becomes "GREEK" and returns
    // "ISO-8859-7", while a name with no entry, such as "ESTONIAN", returns null.
    return( (String)m_LanguageToCharset.get( appLang.toUpperCase()));
  }

  /**
   * Returns the Mail Encoding for the specified
   * Oracle Application Language
   */
  public static String getEncoding( String appLang)
  {
    // The same null rule as getCharset, for the same reason.
    if( appLang == null) return( null);
    // For example, "greek" gives "B" and "French" gives "Q"; because both tables share keys, a
    // name with no charset also has no encoding and returns null here.
    return( (String)m_LanguageToEncoding.get( appLang.toUpperCase()));
  }
}
