package oracle.apps.fnd.i18n.common.util.resources.map;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Names of character sets in the database, in Java and in IANA (MIME) form. Lookups
 * ignore case; a name that is not in the table comes back unchanged.
 */
public class DefaultCharsetMap
{
  public static final String RCS_ID = "$Header: DefaultCharsetMap.java $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.util.resources.map");

  /** Database, Java, IANA. The first row of a Java or IANA name is its preferred mapping. */
  private static final String[][] MAP = {
    { "AL32UTF8",        "UTF8",        "UTF-8" },
    { "UTF8",            "UTF8",        "UTF-8" },
    { "AL16UTF16",       "UTF-16BE",    "UTF-16BE" },
    { "US7ASCII",        "ASCII",       "US-ASCII" },
    { "WE8ISO8859P1",    "ISO8859_1",   "ISO-8859-1" },
    { "EE8ISO8859P2",    "ISO8859_2",   "ISO-8859-2" },
    { "SE8ISO8859P3",    "ISO8859_3",   "ISO-8859-3" },
    { "NEE8ISO8859P4",   "ISO8859_4",   "ISO-8859-4" },
    { "CL8ISO8859P5",    "ISO8859_5",   "ISO-8859-5" },
    { "AR8ISO8859P6",    "ISO8859_6",   "ISO-8859-6" },
    { "EL8ISO8859P7",    "ISO8859_7",   "ISO-8859-7" },
    { "IW8ISO8859P8",    "ISO8859_8",   "ISO-8859-8" },
    { "WE8ISO8859P9",    "ISO8859_9",   "ISO-8859-9" },
    { "WE8ISO8859P15",   "ISO8859_15",  "ISO-8859-15" },
    { "WE8MSWIN1252",    "Cp1252",      "windows-1252" },
    { "EE8MSWIN1250",    "Cp1250",      "windows-1250" },
    { "CL8MSWIN1251",    "Cp1251",      "windows-1251" },
    { "EL8MSWIN1253",    "Cp1253",      "windows-1253" },
    { "TR8MSWIN1254",    "Cp1254",      "windows-1254" },
    { "IW8MSWIN1255",    "Cp1255",      "windows-1255" },
    { "AR8MSWIN1256",    "Cp1256",      "windows-1256" },
    { "BLT8MSWIN1257",   "Cp1257",      "windows-1257" },
    { "VN8MSWIN1258",    "Cp1258",      "windows-1258" },
    { "CL8KOI8R",        "KOI8_R",      "KOI8-R" },
    { "TH8TISASCII",     "TIS620",      "TIS-620" },
    { "JA16SJIS",        "SJIS",        "Shift_JIS" },
    { "JA16EUC",         "EUC_JP",      "EUC-JP" },
    { "ISO2022-JP",      "ISO2022JP",   "ISO-2022-JP" },
    { "ZHS16GBK",        "GBK",         "GBK" },
    { "ZHS16CGB231280",  "EUC_CN",      "GB2312" },
    { "ZHS32GB18030",    "GB18030",     "GB18030" },
    { "ZHT16BIG5",       "Big5",        "Big5" },
    { "ZHT16HKSCS",      "Big5_HKSCS",  "Big5-HKSCS" },
    { "ZHT32EUC",        "EUC_TW",      "x-EUC-TW" },
    { "KO16KSC5601",     "EUC_KR",      "EUC-KR" },
    { "KO16MSWIN949",    "MS949",       "x-windows-949" },
    { "WE8DEC",          "ISO8859_1",   "ISO-8859-1" },
  };

  private static final Hashtable[] FROM = { new Hashtable(), new Hashtable(), new Hashtable() };

  static
  {
    for (int i = 0; i < MAP.length; i++)
      for (int k = 0; k < 3; k++)
      {
        String key = MAP[i][k].toUpperCase();
        if (!FROM[k].containsKey(key))
          FROM[k].put(key, MAP[i]);
      }
  }

  private static String map(int from, int to, String name)
  {
    if (name == null)
      return null;
    String[] row = (String[]) FROM[from].get(name.toUpperCase());
    return (row == null) ? name : row[to];
  }

  public static String getJavaCharsetFromOracle(String name) { return map(0, 1, name); }

  public static String getIANACharsetFromOracle(String name) { return map(0, 2, name); }

  public static String getOracleCharsetFromJava(String name) { return map(1, 0, name); }

  public static String getIANACharsetFromJava(String name) { return map(1, 2, name); }

  public static String getJavaCharsetFromIANA(String name) { return map(2, 1, name); }

  public static String getOracleCharsetFromIANA(String name) { return map(2, 0, name); }
}
