/*
 * Builds currency number format masks and classifies date and number format masks. A chain of
 * static blocks fills lookup tables once, when the class loads: decimal places per currency code,
 * default and locale-specific symbols, and placement styles that say where the symbol, the minus
 * sign and a space sit around the number. The currency methods resolve a symbol, choose positive
 * and negative styles from the locale, switch to spaced styles when the text shown is an
 * all-uppercase code, and join both halves into one pattern. The detection methods test a mask
 * against each syntax's own tokens and against trial parsing. The mask caches grow on demand and
 * are shared by every caller.
 */
package oracle.apps.fnd.i18n.common.util;

import java.text.ParseException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.common.text.DecimalFormat;
import oracle.apps.fnd.i18n.common.text.DecimalFormatSymbols;
import oracle.apps.fnd.i18n.common.text.ExcelDateFormat;
import oracle.apps.fnd.i18n.common.text.ExcelNumberFormat;
import oracle.apps.fnd.i18n.common.text.SimpleDateFormat;

/**
 * Every member is static, so the class keeps no per-object state, and each table it reads is
 * shared by all callers in the JVM.
 */
public class FormatMaskUtil {
   // Global static variables
   static public final String RCS_ID = "$Header: FormatMaskUtil.java 120.6.12010000.2 2008/09/16 21:34:29 jdoe ship $";
   /**
    * Evaluated once during class initialization, so the registration call runs as a side effect of
    * loading the class, before any of the static blocks below.
    */
   static public final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.util");

   /**
    * Format-type codes, passed to the builders to choose a mask syntax and returned by the
    * detection methods. FORMAT_JAVA and FORMAT_MS always get identical Java-style number masks
    * here, and any other value falls into the FORMAT_ORACLE branch of getCurrencyFormats and
    * buildFormatMask. FORMAT_UNKNOWN is returned for a null or empty mask and for a mask that fits
    * more than one syntax. The two FORMAT_EXCEL values come only from detectExcelFormatMaskType.
    */
   public static final int FORMAT_ORACLE = 10;
   public static final int FORMAT_JAVA = 11;
   public static final int FORMAT_MS = 12;
   public static final int FORMAT_UNKNOWN = 13;
   public static final int FORMAT_EXCEL_NUMBER = 14;
   public static final int FORMAT_EXCEL_DATETIME = 15;

   /**
    * Tokens that mark a mask as FORMAT_MS syntax. Matching is a case-sensitive substring search,
    * so any mask containing "tt", such as "dd/MM/yyyy tt", counts as a candidate. The candidate
    * must still pass isMSCompatible.
    */
   private static String[] MS_SPECIFIC_PATTERNS = { 
      "gg", "fff", "ffff", "fffff", "ffffff", "fffffff", "tt", "gggg", "ggge", 
      "AMPM", "am/pm", 
   };

   /**
    * Tokens that mark a mask as Java SimpleDateFormat syntax, searched the same way. Single
    * letters such as "k" and "K" make any mask holding them a candidate, for example "kk:mm", and
    * "SS" catches millisecond fields such as "HH:mm:ss.SSS". isJavaCompatible must still confirm
    * the candidate before FORMAT_JAVA is returned.
    */
   private static String[] JAVA_SPECIFIC_PATTERNS = { 
      "GG", "MMMMM", "DDDD", "k", "kk", "K", "KK", "SS", "ZZ", "ZZZ"
   };

   /**
    * Tokens that mark a mask as FORMAT_ORACLE syntax. The search is case-sensitive, so each case
    * variant is listed separately. Entries as short as "r", "x", "X" and "Y" make any mask that
    * holds such a character a candidate, so "DD-MON-YYYY" matches both on "MON" and on "Y". This
    * list is checked first, so it claims masks that the later families might also accept, as long
    * as isOracleCompatible does not throw.
    */
   private static String[] ORA_SPECIFIC_PATTERNS = { 
      "ad", "Ad", "aD", "AD", "a.d.", "A.d.", "a.D.", "A.D.",
      "Am", "aM", "a.m.", "A.m.", "a.M.", "A.M.",
      "bc", "Bc", "bC", "BC", "b.c.", "B.c.", "b.C.", "B.C.",
      "cc", "Cc", "cC", "CC",
      "day", "Day", "DAY", "dl", "Dl", "dL", "DL", "ds", "Ds", "dS", "DS", "dy", "Dy", "dY", "DY",
      "ee", "Ee", "eE", "ff1", "FF1", "ff2", "FF2", "ff3", "FF3", "ff4", "FF4", "ff5", "FF5",
      "ff6", "FF6", "ff7", "FF7", "ff8", "FF8", "ff9", "FF9",
      "Hh", "hH", "hh12", "Hh12", "hH12", "HH12", "hh24", "Hh24", "hH24", "HH24", 
      "mi", "Mi", "mI", "MI", "Mm", "mon", "Mon", "MON", "month", "Month", "MONTH",
      "Pm", "pM", "p.m.", "P.m.", "p.M.", "P.M.",
      "r", "R", "rr", "RR", "rrr", "RRR", "rrrr", "RRRR",
      "tzd", "Tzd", "TZD", "tzh", "Tzh", "TZH", "tzm", "Tzm", "TZM", "tzr", "Tzr", "TZR",
      "x", "X", "YYYY", "YYY", "YY", "Y" 
   };

   /**
    * Decimal places per currency code, stored as strings. A value that does not parse as an
    * integer, including the empty entries for codes such as "XAU", is read as 2 by buildFormatMask
    * and getCurrencyPrecision. This block must stay above the next static block: static
    * initializers run in source order, and the next block walks this table to prebuild masks.
    */
   private static Hashtable CURRENCY_PRECISION_INFO;
   static {
      CURRENCY_PRECISION_INFO = new Hashtable();
      CURRENCY_PRECISION_INFO.put("ADP","0");
      CURRENCY_PRECISION_INFO.put("AED","2");
      CURRENCY_PRECISION_INFO.put("AFA","2");
      CURRENCY_PRECISION_INFO.put("AFN","2");
      CURRENCY_PRECISION_INFO.put("ALL","2");
      CURRENCY_PRECISION_INFO.put("AMD","2");
      CURRENCY_PRECISION_INFO.put("ANG","2");
      CURRENCY_PRECISION_INFO.put("AOA","2");
      CURRENCY_PRECISION_INFO.put("AOK","0");
      CURRENCY_PRECISION_INFO.put("AON","2");
      CURRENCY_PRECISION_INFO.put("ARA","2");
      CURRENCY_PRECISION_INFO.put("ARS","2");
      CURRENCY_PRECISION_INFO.put("ATS","2");
      CURRENCY_PRECISION_INFO.put("AUD","2");
      CURRENCY_PRECISION_INFO.put("AWG","2");
      CURRENCY_PRECISION_INFO.put("AZM","2");
      CURRENCY_PRECISION_INFO.put("BAM","2");
      CURRENCY_PRECISION_INFO.put("BBD","2");
      CURRENCY_PRECISION_INFO.put("BDT","2");
      CURRENCY_PRECISION_INFO.put("BEF","0");
      CURRENCY_PRECISION_INFO.put("BGL","2");
      CURRENCY_PRECISION_INFO.put("BGN","2");
      CURRENCY_PRECISION_INFO.put("BHD","3");
      CURRENCY_PRECISION_INFO.put("BIF","0");
      CURRENCY_PRECISION_INFO.put("BMD","2");
      CURRENCY_PRECISION_INFO.put("BND","2");
      CURRENCY_PRECISION_INFO.put("BOB","2");
      CURRENCY_PRECISION_INFO.put("BOV","2");
      CURRENCY_PRECISION_INFO.put("BRC","2");
      CURRENCY_PRECISION_INFO.put("BRL","2");
      CURRENCY_PRECISION_INFO.put("BSD","2");
      CURRENCY_PRECISION_INFO.put("BTN","2");
      CURRENCY_PRECISION_INFO.put("BUK","2");
      CURRENCY_PRECISION_INFO.put("BWP","2");
      CURRENCY_PRECISION_INFO.put("BYB","0");
      CURRENCY_PRECISION_INFO.put("BYR","0");
      CURRENCY_PRECISION_INFO.put("BZD","2");
      CURRENCY_PRECISION_INFO.put("CAD","2");
      CURRENCY_PRECISION_INFO.put("CDF","2");
      CURRENCY_PRECISION_INFO.put("CHE","2");
      CURRENCY_PRECISION_INFO.put("CHF","2");
      CURRENCY_PRECISION_INFO.put("CHW","2");
      CURRENCY_PRECISION_INFO.put("CLF","0");
      CURRENCY_PRECISION_INFO.put("CLP","0");
      CURRENCY_PRECISION_INFO.put("CNY","2");
      CURRENCY_PRECISION_INFO.put("COP","2");
      CURRENCY_PRECISION_INFO.put("COU","2");
      CURRENCY_PRECISION_INFO.put("CRC","2");
      CURRENCY_PRECISION_INFO.put("CSK","2");
      CURRENCY_PRECISION_INFO.put("CUP","2");
      CURRENCY_PRECISION_INFO.put("CVE","2");
      CURRENCY_PRECISION_INFO.put("CYP","2");
      CURRENCY_PRECISION_INFO.put("CZK","2");
      CURRENCY_PRECISION_INFO.put("DEM","2");
      CURRENCY_PRECISION_INFO.put("DJF","0");
      CURRENCY_PRECISION_INFO.put("DKK","2");
      CURRENCY_PRECISION_INFO.put("DOP","2");
      CURRENCY_PRECISION_INFO.put("DZD","2");
      CURRENCY_PRECISION_INFO.put("ECS","2");
      CURRENCY_PRECISION_INFO.put("ECV","2");
      CURRENCY_PRECISION_INFO.put("EEK","2");
      CURRENCY_PRECISION_INFO.put("EGP","2");
      CURRENCY_PRECISION_INFO.put("ERN","2");
      CURRENCY_PRECISION_INFO.put("ESB","0");
      CURRENCY_PRECISION_INFO.put("ESP","0");
      CURRENCY_PRECISION_INFO.put("ETB","2");
      CURRENCY_PRECISION_INFO.put("EUR","2");
      CURRENCY_PRECISION_INFO.put("FIM","2");
      CURRENCY_PRECISION_INFO.put("FJD","2");
      CURRENCY_PRECISION_INFO.put("FKP","2");
      CURRENCY_PRECISION_INFO.put("FRF","2");
      CURRENCY_PRECISION_INFO.put("GBP","2");
      CURRENCY_PRECISION_INFO.put("GEK","0");
      CURRENCY_PRECISION_INFO.put("GEL","2");
      CURRENCY_PRECISION_INFO.put("GHC","2");
      CURRENCY_PRECISION_INFO.put("GHS","2");
      CURRENCY_PRECISION_INFO.put("GIP","2");
      CURRENCY_PRECISION_INFO.put("GMD","2");
      CURRENCY_PRECISION_INFO.put("GNF","0");
      CURRENCY_PRECISION_INFO.put("GRD","0");
      CURRENCY_PRECISION_INFO.put("GTQ","2");
      CURRENCY_PRECISION_INFO.put("GWP","2");
      CURRENCY_PRECISION_INFO.put("GYD","2");
      CURRENCY_PRECISION_INFO.put("HKD","2");
      CURRENCY_PRECISION_INFO.put("HNL","2");
      CURRENCY_PRECISION_INFO.put("HRD","0");
      CURRENCY_PRECISION_INFO.put("HRK","2");
      CURRENCY_PRECISION_INFO.put("HTG","2");
      CURRENCY_PRECISION_INFO.put("HUF","2");
      CURRENCY_PRECISION_INFO.put("IDR","2");
      CURRENCY_PRECISION_INFO.put("IEP","2");
      CURRENCY_PRECISION_INFO.put("ILS","2");
      CURRENCY_PRECISION_INFO.put("INR","2");
      CURRENCY_PRECISION_INFO.put("IQD","3");
      CURRENCY_PRECISION_INFO.put("IRR","2");
      CURRENCY_PRECISION_INFO.put("ISK","2");
      CURRENCY_PRECISION_INFO.put("ITL","0");
      CURRENCY_PRECISION_INFO.put("JMD","2");
      CURRENCY_PRECISION_INFO.put("JOD","3");
      CURRENCY_PRECISION_INFO.put("JPY","0");
      CURRENCY_PRECISION_INFO.put("KES","2");
      CURRENCY_PRECISION_INFO.put("KGS","2");
      CURRENCY_PRECISION_INFO.put("KHR","2");
      CURRENCY_PRECISION_INFO.put("KMF","0");
      CURRENCY_PRECISION_INFO.put("KPW","2");
      CURRENCY_PRECISION_INFO.put("KRW","0");
      CURRENCY_PRECISION_INFO.put("KWD","3");
      CURRENCY_PRECISION_INFO.put("KYD","2");
      CURRENCY_PRECISION_INFO.put("KZT","2");
      CURRENCY_PRECISION_INFO.put("LAK","2");
      CURRENCY_PRECISION_INFO.put("LBP","2");
      CURRENCY_PRECISION_INFO.put("LKR","2");
      CURRENCY_PRECISION_INFO.put("LRD","2");
      CURRENCY_PRECISION_INFO.put("LSL","2");
      CURRENCY_PRECISION_INFO.put("LTL","2");
      CURRENCY_PRECISION_INFO.put("LUC","0");
      CURRENCY_PRECISION_INFO.put("LUF","0");
      CURRENCY_PRECISION_INFO.put("LUL","0");
      CURRENCY_PRECISION_INFO.put("LVL","2");
      CURRENCY_PRECISION_INFO.put("LVR","2");
      CURRENCY_PRECISION_INFO.put("LYD","3");
      CURRENCY_PRECISION_INFO.put("MAD","2");
      CURRENCY_PRECISION_INFO.put("MDL","2");
      CURRENCY_PRECISION_INFO.put("MGA","2");
      CURRENCY_PRECISION_INFO.put("MGF","0");
      CURRENCY_PRECISION_INFO.put("MKD","2");
      CURRENCY_PRECISION_INFO.put("MMK","2");
      CURRENCY_PRECISION_INFO.put("MNT","2");
      CURRENCY_PRECISION_INFO.put("MOP","2");
      CURRENCY_PRECISION_INFO.put("MRO","2");
      CURRENCY_PRECISION_INFO.put("MTL","2");
      CURRENCY_PRECISION_INFO.put("MUR","2");
      CURRENCY_PRECISION_INFO.put("MVR","2");
      CURRENCY_PRECISION_INFO.put("MWK","2");
      CURRENCY_PRECISION_INFO.put("MXN","2");
      CURRENCY_PRECISION_INFO.put("MXP","0");
      CURRENCY_PRECISION_INFO.put("MXV","2");
      CURRENCY_PRECISION_INFO.put("MYR","2");
      CURRENCY_PRECISION_INFO.put("MZM","2");
      CURRENCY_PRECISION_INFO.put("NAD","2");
      CURRENCY_PRECISION_INFO.put("NGN","2");
      CURRENCY_PRECISION_INFO.put("NIC","2");
      CURRENCY_PRECISION_INFO.put("NIO","2");
      CURRENCY_PRECISION_INFO.put("NLG","2");
      CURRENCY_PRECISION_INFO.put("NOK","2");
      CURRENCY_PRECISION_INFO.put("NPR","2");
      CURRENCY_PRECISION_INFO.put("NZD","2");
      CURRENCY_PRECISION_INFO.put("OMR","3");
      CURRENCY_PRECISION_INFO.put("PAB","2");
      CURRENCY_PRECISION_INFO.put("PEI","2");
      CURRENCY_PRECISION_INFO.put("PEN","2");
      CURRENCY_PRECISION_INFO.put("PGK","2");
      CURRENCY_PRECISION_INFO.put("PHP","2");
      CURRENCY_PRECISION_INFO.put("PKR","2");
      CURRENCY_PRECISION_INFO.put("PLN","2");
      CURRENCY_PRECISION_INFO.put("PLZ","2");
      CURRENCY_PRECISION_INFO.put("PTE","0");
      CURRENCY_PRECISION_INFO.put("PYG","0");
      CURRENCY_PRECISION_INFO.put("QAR","2");
      CURRENCY_PRECISION_INFO.put("ROL","2");
      CURRENCY_PRECISION_INFO.put("RON","2");
      CURRENCY_PRECISION_INFO.put("RSD","2");
      CURRENCY_PRECISION_INFO.put("RUB","2");
      CURRENCY_PRECISION_INFO.put("RUR","2");
      CURRENCY_PRECISION_INFO.put("RWF","0");
      CURRENCY_PRECISION_INFO.put("SAR","2");
      CURRENCY_PRECISION_INFO.put("SBD","2");
      CURRENCY_PRECISION_INFO.put("SCR","2");
      CURRENCY_PRECISION_INFO.put("SDD","2");
      CURRENCY_PRECISION_INFO.put("SDG","2");
      CURRENCY_PRECISION_INFO.put("SDP","2");
      CURRENCY_PRECISION_INFO.put("SEK","2");
      CURRENCY_PRECISION_INFO.put("SGD","2");
      CURRENCY_PRECISION_INFO.put("SHP","2");
      CURRENCY_PRECISION_INFO.put("SIT","2");
      CURRENCY_PRECISION_INFO.put("SKK","2");
      CURRENCY_PRECISION_INFO.put("SLL","2");
      CURRENCY_PRECISION_INFO.put("SOS","2");
      CURRENCY_PRECISION_INFO.put("SRG","2");
      CURRENCY_PRECISION_INFO.put("SRD","2");
      CURRENCY_PRECISION_INFO.put("STAT","2");
      CURRENCY_PRECISION_INFO.put("STD","2");
      CURRENCY_PRECISION_INFO.put("SUR","2");
      CURRENCY_PRECISION_INFO.put("SVC","2");
      CURRENCY_PRECISION_INFO.put("SYP","2");
      CURRENCY_PRECISION_INFO.put("SZL","2");
      CURRENCY_PRECISION_INFO.put("THB","2");
      CURRENCY_PRECISION_INFO.put("TJR","0");
      CURRENCY_PRECISION_INFO.put("TJS","2");
      CURRENCY_PRECISION_INFO.put("TMM","2");
      CURRENCY_PRECISION_INFO.put("TND","3");
      CURRENCY_PRECISION_INFO.put("TOP","2");
      CURRENCY_PRECISION_INFO.put("TPE","0");
      CURRENCY_PRECISION_INFO.put("TRL","0");
      CURRENCY_PRECISION_INFO.put("TRY","2");
      CURRENCY_PRECISION_INFO.put("TTD","2");
      CURRENCY_PRECISION_INFO.put("TWD","2");
      CURRENCY_PRECISION_INFO.put("TZS","2");
      CURRENCY_PRECISION_INFO.put("UAH","2");
      CURRENCY_PRECISION_INFO.put("UAK","2");
      CURRENCY_PRECISION_INFO.put("UGS","2");
      CURRENCY_PRECISION_INFO.put("UGX","2");
      CURRENCY_PRECISION_INFO.put("USD","2");
      CURRENCY_PRECISION_INFO.put("USN","2");
      CURRENCY_PRECISION_INFO.put("USS","2");
      CURRENCY_PRECISION_INFO.put("UYI","0");
      CURRENCY_PRECISION_INFO.put("UYP","2");
      CURRENCY_PRECISION_INFO.put("UYU","2");
      CURRENCY_PRECISION_INFO.put("UZS","2");
      CURRENCY_PRECISION_INFO.put("VEB","2");
      CURRENCY_PRECISION_INFO.put("VEF","2");
      CURRENCY_PRECISION_INFO.put("VND","2");
      CURRENCY_PRECISION_INFO.put("VUV","0");
      CURRENCY_PRECISION_INFO.put("WST","2");
      CURRENCY_PRECISION_INFO.put("XAF","0");
      // These empty values make Integer.parseInt throw, so the codes get two decimal places in
      // every mask built from this table. Changing one to "0" would remove the decimal separator
      // from its masks.
      CURRENCY_PRECISION_INFO.put("XAG","");
      CURRENCY_PRECISION_INFO.put("XAU","");
      CURRENCY_PRECISION_INFO.put("XB5","");
      CURRENCY_PRECISION_INFO.put("XBA","");
      CURRENCY_PRECISION_INFO.put("XBB","");
      CURRENCY_PRECISION_INFO.put("XBC","");
      CURRENCY_PRECISION_INFO.put("XBD","");
      CURRENCY_PRECISION_INFO.put("XCD","2");
      CURRENCY_PRECISION_INFO.put("XDR","");
      CURRENCY_PRECISION_INFO.put("XEU","2");
      CURRENCY_PRECISION_INFO.put("XFO","");
      CURRENCY_PRECISION_INFO.put("XFU","");
      CURRENCY_PRECISION_INFO.put("XOF","0");
      CURRENCY_PRECISION_INFO.put("XPD","");
      CURRENCY_PRECISION_INFO.put("XPF","0");
      CURRENCY_PRECISION_INFO.put("XPT","");
      CURRENCY_PRECISION_INFO.put("XTS","");
      CURRENCY_PRECISION_INFO.put("XXX","");
      CURRENCY_PRECISION_INFO.put("YDD","3");
      CURRENCY_PRECISION_INFO.put("YER","2");
      CURRENCY_PRECISION_INFO.put("YUD","0");
      CURRENCY_PRECISION_INFO.put("YUM","2");
      CURRENCY_PRECISION_INFO.put("YUN","2");
      CURRENCY_PRECISION_INFO.put("ZAL","2");
      CURRENCY_PRECISION_INFO.put("ZAR","2");
      CURRENCY_PRECISION_INFO.put("ZMK","2");
      CURRENCY_PRECISION_INFO.put("ZRN","2");
      CURRENCY_PRECISION_INFO.put("ZRZ","2");
      CURRENCY_PRECISION_INFO.put("ZWD","2");
   }

   /**
    * Mask caches keyed by currency code, one for each syntax. They are prebuilt for every code in
    * CURRENCY_PRECISION_INFO, and getNumberFormatMask adds codes it has not seen before.
    * getCurrencyFormats hands out clones, so edits made by callers never reach these tables.
    */
   private static Hashtable JAVA_CURRENCY_NUMBER_FORMATS;
   private static Hashtable ORACLE_CURRENCY_NUMBER_FORMATS;

   /**
    * Shared parser instances, used only by detectExcelFormatMaskType. That method locks each
    * instance while applying a pattern, so concurrent callers do not interleave on the same
    * object.
    */
   private static ExcelNumberFormat NUMBER_FORMAT_DETECTOR;
   private static ExcelDateFormat DATE_FORMAT_DETECTOR;

   /**
    * Symbol tables. The DEFAULT table maps a code to one symbol. The LOCAL table maps a code to
    * rows of {locale string, symbol}, and a row overrides the default when its locale string
    * equals Locale.toString() exactly.
    */
   private static Hashtable DEFAULT_CURRENCY_SYMBOLS;
   private static Hashtable LOCAL_CURRENCY_SYMBOLS;
   /**
    * Per-currency placement styles, laid out like the symbol tables: one default per code plus
    * locale rows. They are read by the currency-and-locale overloads of getPositiveStyle and
    * getNegativeStyle, not by the locale-only overloads that the public format methods call.
    */
   private static Hashtable DEFAULT_CURRENCY_POSITIVE_STYLES;
   private static Hashtable LOCAL_CURRENCY_POSITIVE_STYLES;
   private static Hashtable DEFAULT_CURRENCY_NEGATIVE_STYLES;
   private static Hashtable LOCAL_CURRENCY_NEGATIVE_STYLES;

   /**
    * Positive placement styles, named by the order of their parts: $ is the symbol, X is the
    * number and _ is a space. For symbol "kr" and number mask "#,##0.00", buildJavaPositiveFormat
    * turns POSITIVE_STYLE_X_$ into "#,##0.00 'kr'". The values 0 to 3 are also the keys of
    * SYMBOL_TO_CODE_POSITIVE_POSITION_MAP.
    */
   private static final int POSITIVE_STYLE_$X = 0;
   private static final int POSITIVE_STYLE_X$ = 1;
   private static final int POSITIVE_STYLE_$_X = 2;
   private static final int POSITIVE_STYLE_X_$ = 3;
   /**
    * Number of positive styles, one more than the largest positive style value.
    */
   private static final int POSITVE_STYLE_COUNT = 4;

   /**
    * Negative placement styles, named like the positive ones, with S for the minus sign.
    * NEGATIVE_STYLE_S$_X reads minus, symbol, space, number, so with symbol "kr" it gives "-'kr'
    * #,##0.00". Each value from 0 to 11 is a key in SYMBOL_TO_CODE_NEGATIVE_POSITION_MAP, so a
    * lookup with any style taken from the tables never returns null.
    */
   private static final int NEGATIVE_STYLE_S$X = 0;
   private static final int NEGATIVE_STYLE_$SX = 1;
   private static final int NEGATIVE_STYLE_$XS = 2;
   private static final int NEGATIVE_STYLE_SX$ = 3;
   private static final int NEGATIVE_STYLE_XS$ = 4;
   private static final int NEGATIVE_STYLE_X$S = 5;
   private static final int NEGATIVE_STYLE_S$_X = 6;
   private static final int NEGATIVE_STYLE_$_SX = 7;
   private static final int NEGATIVE_STYLE_$_XS = 8;
   private static final int NEGATIVE_STYLE_SX_$ = 9;
   private static final int NEGATIVE_STYLE_XS_$ = 10;
   private static final int NEGATIVE_STYLE_X_$S = 11;
   /**
    * Number of negative styles, one more than NEGATIVE_STYLE_X_$S.
    */
   private static final int NEGATIVE_STYLE_COUNT = 12;

   /**
    * Styles keyed either by a full locale string such as "de_DE" or by a bare language such as
    * "de". getPositiveStyle(Locale) and getNegativeStyle(Locale) try the full string first and
    * then the language. These are the tables the public currency-format methods use.
    */
   private static Hashtable LOCALE_POSITIVE_STYLES;
   private static Hashtable LOCALE_NEGATIVE_STYLES;

   /**
    * Compile-time switches. ENABLE_LOCAL_CURRENCY_FORMAT lets locale rows override per-currency
    * styles in the currency-and-locale style lookups. Setting it to false would leave only the
    * per-currency defaults in those lookups.
    */
   private static final boolean ENABLE_LOCAL_CURRENCY_FORMAT = true;
   private static final boolean ENABLE_LOCAL_CURRENCY_SYMBOL = true;

   /**
    * Fallback styles for a locale when neither its full string nor its language has an entry.
    * Positive is symbol, space, number. Negative is symbol, space, minus, number. For SEK (symbol
    * "kr", two decimals) in such a locale, the Java mask is "'kr' #,##0.00;'kr' -#,##0.00".
    */
   private static final int DEFAULT_CURRENCY_POSITIVE_STYLE = POSITIVE_STYLE_$_X;
   private static final int DEFAULT_CURRENCY_NEGATIVE_STYLE = NEGATIVE_STYLE_$_SX;

   /**
    * Maps each symbol style to a style in which the symbol and the number are always separated by
    * a space, so "USD" never runs into the digits. $X becomes $_X. The negative S$X becomes $_SX,
    * which also moves the minus sign to after the code.
    */
   private static final Hashtable SYMBOL_TO_CODE_POSITIVE_POSITION_MAP;
   private static final Hashtable SYMBOL_TO_CODE_NEGATIVE_POSITION_MAP;
   /**
    * The only characters isAllUpperASCIIChars accepts. A symbol made only of these characters is
    * handled like a code.
    */
   private static final String ASCII_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

   /**
    * Memo of isAllUpperASCIIChars results, keyed by the tested string. Entries are never removed,
    * so the table gains one entry for each distinct symbol or code that is tested.
    */
   private static final Hashtable IS_SYMBOL_CODE_CACHE;

   static {
      JAVA_CURRENCY_NUMBER_FORMATS = null;
      ORACLE_CURRENCY_NUMBER_FORMATS = null;

      // Created here so both detectors exist before any detection call. The same two instances are
      // reused for every mask instead of being built on each call.
      NUMBER_FORMAT_DETECTOR = new ExcelNumberFormat();
      DATE_FORMAT_DETECTOR = new ExcelDateFormat();

      // Prebuilds the Java-style mask for every code in CURRENCY_PRECISION_INFO. For example, JPY
      // with "0" gives "#,##0" and BHD with "3" gives "#,##0.000". This loop is why the precision
      // table's static block has to come first.
      JAVA_CURRENCY_NUMBER_FORMATS = new Hashtable();
      for(Enumeration e = CURRENCY_PRECISION_INFO.keys(); e.hasMoreElements() ;) {
         String code = (String)e.nextElement();
         String precision = (String)CURRENCY_PRECISION_INFO.get(code);
         String format = buildFormatMask(code, precision, FORMAT_JAVA);

         JAVA_CURRENCY_NUMBER_FORMATS.put(code, format);
      }

      // The same walk for the FORMAT_ORACLE masks: JPY yields "FM9G990", USD yields "FM9G990D00"
      // and BHD yields "FM9G990D000".
      ORACLE_CURRENCY_NUMBER_FORMATS = new Hashtable();
      for(Enumeration e = CURRENCY_PRECISION_INFO.keys(); e.hasMoreElements() ;) {
         String code = (String)e.nextElement();
         String precision = (String)CURRENCY_PRECISION_INFO.get(code);
         String format = buildFormatMask(code, precision, FORMAT_ORACLE);

         ORACLE_CURRENCY_NUMBER_FORMATS.put(code, format);
      }

      // Empty tables, created before the fill code below. The puts that follow would throw
      // NullPointerException if these lines moved after them.
      DEFAULT_CURRENCY_SYMBOLS = new Hashtable();
      LOCAL_CURRENCY_SYMBOLS = new Hashtable();

      DEFAULT_CURRENCY_POSITIVE_STYLES = new Hashtable();
      LOCAL_CURRENCY_POSITIVE_STYLES = new Hashtable();

      DEFAULT_CURRENCY_NEGATIVE_STYLES = new Hashtable();
      LOCAL_CURRENCY_NEGATIVE_STYLES = new Hashtable();

      // Default positive currency format styles per currency
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("AED", new Integer(POSITIVE_STYLE_$_X));
      // These rows give each code's style regardless of locale. A code that is missing here falls
      // back to DEFAULT_CURRENCY_POSITIVE_STYLE in getPositiveStyle(String, Locale).
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("ALL", new Integer(POSITIVE_STYLE_X$));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("AMD", new Integer(POSITIVE_STYLE_X_$));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("ARS", new Integer(POSITIVE_STYLE_$_X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("AUD", new Integer(POSITIVE_STYLE_$X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("AZM", new Integer(POSITIVE_STYLE_X_$));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("BAM", new Integer(POSITIVE_STYLE_X_$));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("BGL", new Integer(POSITIVE_STYLE_X_$));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("BHD", new Integer(POSITIVE_STYLE_$_X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("BND", new Integer(POSITIVE_STYLE_$X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("BOB", new Integer(POSITIVE_STYLE_$_X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("BRL", new Integer(POSITIVE_STYLE_$_X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("BYB", new Integer(POSITIVE_STYLE_X_$));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("BZD", new Integer(POSITIVE_STYLE_$X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("CHF", new Integer(POSITIVE_STYLE_$_X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("CLP", new Integer(POSITIVE_STYLE_$_X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("CNY", new Integer(POSITIVE_STYLE_$X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("COP", new Integer(POSITIVE_STYLE_$_X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("CRC", new Integer(POSITIVE_STYLE_$X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("CSD", new Integer(POSITIVE_STYLE_X_$));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("CZK", new Integer(POSITIVE_STYLE_X_$));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("DKK", new Integer(POSITIVE_STYLE_$_X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("DOP", new Integer(POSITIVE_STYLE_$X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("DZD", new Integer(POSITIVE_STYLE_$_X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("EEK", new Integer(POSITIVE_STYLE_X_$));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("EGP", new Integer(POSITIVE_STYLE_$_X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("GBP", new Integer(POSITIVE_STYLE_$X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("GEL", new Integer(POSITIVE_STYLE_X_$));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("GTQ", new Integer(POSITIVE_STYLE_$X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("HKD", new Integer(POSITIVE_STYLE_$X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("HNL", new Integer(POSITIVE_STYLE_$_X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("HRK", new Integer(POSITIVE_STYLE_X_$));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("HUF", new Integer(POSITIVE_STYLE_X_$));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("IDR", new Integer(POSITIVE_STYLE_$X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("ILS", new Integer(POSITIVE_STYLE_$_X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("INR", new Integer(POSITIVE_STYLE_$_X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("IQD", new Integer(POSITIVE_STYLE_$_X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("IRR", new Integer(POSITIVE_STYLE_$_X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("ISK", new Integer(POSITIVE_STYLE_X_$));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("JMD", new Integer(POSITIVE_STYLE_$X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("JOD", new Integer(POSITIVE_STYLE_$_X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("JPY", new Integer(POSITIVE_STYLE_$X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("KES", new Integer(POSITIVE_STYLE_$X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("KGS", new Integer(POSITIVE_STYLE_X_$));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("KRW", new Integer(POSITIVE_STYLE_$X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("KWD", new Integer(POSITIVE_STYLE_$_X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("KZT", new Integer(POSITIVE_STYLE_$X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("LBP", new Integer(POSITIVE_STYLE_$_X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("LTL", new Integer(POSITIVE_STYLE_X_$));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("LVL", new Integer(POSITIVE_STYLE_$_X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("LYD", new Integer(POSITIVE_STYLE_$_X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("MAD", new Integer(POSITIVE_STYLE_$_X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("MKD", new Integer(POSITIVE_STYLE_X_$));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("MNT", new Integer(POSITIVE_STYLE_X$));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("MOP", new Integer(POSITIVE_STYLE_$X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("MTL", new Integer(POSITIVE_STYLE_$X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("MVR", new Integer(POSITIVE_STYLE_X_$));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("MXN", new Integer(POSITIVE_STYLE_$X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("MYR", new Integer(POSITIVE_STYLE_$X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("NIO", new Integer(POSITIVE_STYLE_$_X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("NOK", new Integer(POSITIVE_STYLE_$_X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("NZD", new Integer(POSITIVE_STYLE_$X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("OMR", new Integer(POSITIVE_STYLE_$_X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("PAB", new Integer(POSITIVE_STYLE_$_X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("PEN", new Integer(POSITIVE_STYLE_$_X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("PHP", new Integer(POSITIVE_STYLE_$X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("PKR", new Integer(POSITIVE_STYLE_$X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("PLN", new Integer(POSITIVE_STYLE_X_$));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("PYG", new Integer(POSITIVE_STYLE_$_X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("QAR", new Integer(POSITIVE_STYLE_$_X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("ROL", new Integer(POSITIVE_STYLE_X_$));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("SAR", new Integer(POSITIVE_STYLE_$_X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("SEK", new Integer(POSITIVE_STYLE_X_$));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("SGD", new Integer(POSITIVE_STYLE_$X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("SIT", new Integer(POSITIVE_STYLE_X_$));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("SKK", new Integer(POSITIVE_STYLE_X_$));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("SYP", new Integer(POSITIVE_STYLE_$_X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("THB", new Integer(POSITIVE_STYLE_$X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("TND", new Integer(POSITIVE_STYLE_$_X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("TRL", new Integer(POSITIVE_STYLE_X_$));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("TTD", new Integer(POSITIVE_STYLE_$X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("TWD", new Integer(POSITIVE_STYLE_$X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("UAH", new Integer(POSITIVE_STYLE_X_$));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("UYU", new Integer(POSITIVE_STYLE_$_X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("UZS", new Integer(POSITIVE_STYLE_X_$));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("VEB", new Integer(POSITIVE_STYLE_$_X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("VND", new Integer(POSITIVE_STYLE_X_$));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("YER", new Integer(POSITIVE_STYLE_$_X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("ZAR", new Integer(POSITIVE_STYLE_$_X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("ZWD", new Integer(POSITIVE_STYLE_$X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("RUR", new Integer(POSITIVE_STYLE_X$));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("CAD", new Integer(POSITIVE_STYLE_$X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("EUR", new Integer(POSITIVE_STYLE_$_X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("USD", new Integer(POSITIVE_STYLE_$X));
      DEFAULT_CURRENCY_POSITIVE_STYLES.put("TRY", new Integer(POSITIVE_STYLE_X_$));

      // Locale specific positive styles: rows of {locale, style}
      {
         // Each row pairs a locale string with a style. Rows are scanned in order, and the first
         // one equal to Locale.toString() wins. So "ru_RU" overrides the RUR default only for that
         // exact locale, not for a bare "ru" locale.
         Object[][] valuesLocal = new Object[][] {
            {"ru_RU", new Integer(POSITIVE_STYLE_X$)},
            {"tt_RU", new Integer(POSITIVE_STYLE_X_$)},
         };
         LOCAL_CURRENCY_POSITIVE_STYLES.put("RUR", valuesLocal);
      }
      {
         Object[][] valuesLocal = new Object[][] {
            {"en_CA", new Integer(POSITIVE_STYLE_$X)},
            {"fr_CA", new Integer(POSITIVE_STYLE_X_$)},
         };
         LOCAL_CURRENCY_POSITIVE_STYLES.put("CAD", valuesLocal);
      }
      {
         Object[][] valuesLocal = new Object[][] {
            {"fi_FI", new Integer(POSITIVE_STYLE_X_$)},
            {"sv_FI", new Integer(POSITIVE_STYLE_X_$)},
            {"fr_MC", new Integer(POSITIVE_STYLE_X_$)},
            {"de_AT", new Integer(POSITIVE_STYLE_$_X)},
            {"ca_ES", new Integer(POSITIVE_STYLE_X_$)},
            {"en_IE", new Integer(POSITIVE_STYLE_$X)},
            {"de_DE", new Integer(POSITIVE_STYLE_X_$)},
            {"de_LU", new Integer(POSITIVE_STYLE_X_$)},
            {"es_ES", new Integer(POSITIVE_STYLE_X_$)},
            {"eu_ES", new Integer(POSITIVE_STYLE_X_$)},
            {"nl_NL", new Integer(POSITIVE_STYLE_$_X)},
            {"fr_LU", new Integer(POSITIVE_STYLE_X_$)},
            {"it_IT", new Integer(POSITIVE_STYLE_$_X)},
            {"fr_FR", new Integer(POSITIVE_STYLE_X_$)},
            {"fr_BE", new Integer(POSITIVE_STYLE_X_$)},
            {"gl_ES", new Integer(POSITIVE_STYLE_$_X)},
            {"el_GR", new Integer(POSITIVE_STYLE_X_$)},
            {"pt_PT", new Integer(POSITIVE_STYLE_X_$)},
            {"nl_BE", new Integer(POSITIVE_STYLE_X_$)},
         };
         LOCAL_CURRENCY_POSITIVE_STYLES.put("EUR", valuesLocal);
      }
      {
         Object[][] valuesLocal = new Object[][] {
            {"es_EC", new Integer(POSITIVE_STYLE_$_X)},
            {"en_US", new Integer(POSITIVE_STYLE_$X)},
            {"es_PR", new Integer(POSITIVE_STYLE_$_X)},
            {"qu_EC", new Integer(POSITIVE_STYLE_$_X)},
            {"es_SV", new Integer(POSITIVE_STYLE_$X)},
            {"en_CB", new Integer(POSITIVE_STYLE_$X)},
         };
         LOCAL_CURRENCY_POSITIVE_STYLES.put("USD", valuesLocal);
      }

      // Default negative currency format styles per currency
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("AED", new Integer(NEGATIVE_STYLE_$XS));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("ALL", new Integer(NEGATIVE_STYLE_SX$));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("AMD", new Integer(NEGATIVE_STYLE_SX_$));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("ARS", new Integer(NEGATIVE_STYLE_$SX));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("AUD", new Integer(NEGATIVE_STYLE_S$X));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("AZM", new Integer(NEGATIVE_STYLE_SX_$));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("BAM", new Integer(NEGATIVE_STYLE_SX_$));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("BGL", new Integer(NEGATIVE_STYLE_SX_$));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("BHD", new Integer(NEGATIVE_STYLE_$XS));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("BND", new Integer(NEGATIVE_STYLE_S$X));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("BOB", new Integer(NEGATIVE_STYLE_$_SX));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("BRL", new Integer(NEGATIVE_STYLE_$_SX));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("BYB", new Integer(NEGATIVE_STYLE_SX_$));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("BZD", new Integer(NEGATIVE_STYLE_S$X));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("CHF", new Integer(NEGATIVE_STYLE_$SX));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("CLP", new Integer(NEGATIVE_STYLE_S$_X));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("CNY", new Integer(NEGATIVE_STYLE_$SX));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("COP", new Integer(NEGATIVE_STYLE_$_SX));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("CRC", new Integer(NEGATIVE_STYLE_S$X));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("CSD", new Integer(NEGATIVE_STYLE_SX_$));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("CZK", new Integer(NEGATIVE_STYLE_SX_$));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("DKK", new Integer(NEGATIVE_STYLE_$_SX));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("DOP", new Integer(NEGATIVE_STYLE_S$X));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("DZD", new Integer(NEGATIVE_STYLE_$XS));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("EEK", new Integer(NEGATIVE_STYLE_SX_$));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("EGP", new Integer(NEGATIVE_STYLE_$XS));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("GBP", new Integer(NEGATIVE_STYLE_S$X));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("GEL", new Integer(NEGATIVE_STYLE_SX_$));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("GTQ", new Integer(NEGATIVE_STYLE_S$X));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("HKD", new Integer(NEGATIVE_STYLE_S$X));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("HNL", new Integer(NEGATIVE_STYLE_$_SX));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("HRK", new Integer(NEGATIVE_STYLE_SX_$));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("HUF", new Integer(NEGATIVE_STYLE_SX_$));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("IDR", new Integer(NEGATIVE_STYLE_S$X));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("ILS", new Integer(NEGATIVE_STYLE_$SX));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("INR", new Integer(NEGATIVE_STYLE_$_SX));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("IQD", new Integer(NEGATIVE_STYLE_$XS));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("IRR", new Integer(NEGATIVE_STYLE_$XS));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("ISK", new Integer(NEGATIVE_STYLE_SX_$));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("JMD", new Integer(NEGATIVE_STYLE_S$X));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("JOD", new Integer(NEGATIVE_STYLE_$XS));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("JPY", new Integer(NEGATIVE_STYLE_S$X));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("KES", new Integer(NEGATIVE_STYLE_S$X));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("KGS", new Integer(NEGATIVE_STYLE_SX_$));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("KRW", new Integer(NEGATIVE_STYLE_S$X));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("KWD", new Integer(NEGATIVE_STYLE_$XS));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("KZT", new Integer(NEGATIVE_STYLE_S$X));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("LBP", new Integer(NEGATIVE_STYLE_$XS));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("LTL", new Integer(NEGATIVE_STYLE_SX_$));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("LVL", new Integer(NEGATIVE_STYLE_S$_X));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("LYD", new Integer(NEGATIVE_STYLE_$XS));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("MAD", new Integer(NEGATIVE_STYLE_$XS));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("MKD", new Integer(NEGATIVE_STYLE_SX_$));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("MNT", new Integer(NEGATIVE_STYLE_SX$));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("MOP", new Integer(NEGATIVE_STYLE_S$X));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("MTL", new Integer(NEGATIVE_STYLE_S$X));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("MVR", new Integer(NEGATIVE_STYLE_X_$S));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("MXN", new Integer(NEGATIVE_STYLE_S$X));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("MYR", new Integer(NEGATIVE_STYLE_S$X));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("NIO", new Integer(NEGATIVE_STYLE_$_SX));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("NOK", new Integer(NEGATIVE_STYLE_$_SX));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("NZD", new Integer(NEGATIVE_STYLE_S$X));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("OMR", new Integer(NEGATIVE_STYLE_$XS));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("PAB", new Integer(NEGATIVE_STYLE_$_SX));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("PEN", new Integer(NEGATIVE_STYLE_$_SX));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("PHP", new Integer(NEGATIVE_STYLE_S$X));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("PKR", new Integer(NEGATIVE_STYLE_$XS));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("PLN", new Integer(NEGATIVE_STYLE_SX_$));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("PYG", new Integer(NEGATIVE_STYLE_$_SX));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("QAR", new Integer(NEGATIVE_STYLE_$XS));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("ROL", new Integer(NEGATIVE_STYLE_SX_$));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("SAR", new Integer(NEGATIVE_STYLE_$_XS));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("SEK", new Integer(NEGATIVE_STYLE_SX_$));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("SGD", new Integer(NEGATIVE_STYLE_S$X));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("SIT", new Integer(NEGATIVE_STYLE_SX_$));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("SKK", new Integer(NEGATIVE_STYLE_SX_$));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("SYP", new Integer(NEGATIVE_STYLE_$XS));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("THB", new Integer(NEGATIVE_STYLE_S$X));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("TND", new Integer(NEGATIVE_STYLE_$XS));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("TRL", new Integer(NEGATIVE_STYLE_SX_$));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("TTD", new Integer(NEGATIVE_STYLE_S$X));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("TWD", new Integer(NEGATIVE_STYLE_S$X));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("UAH", new Integer(NEGATIVE_STYLE_SX_$));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("UYU", new Integer(NEGATIVE_STYLE_$_SX));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("UZS", new Integer(NEGATIVE_STYLE_SX_$));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("VEB", new Integer(NEGATIVE_STYLE_$_SX));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("VND", new Integer(NEGATIVE_STYLE_SX_$));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("YER", new Integer(NEGATIVE_STYLE_$XS));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("ZAR", new Integer(NEGATIVE_STYLE_$SX));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("ZWD", new Integer(NEGATIVE_STYLE_S$X));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("RUR", new Integer(NEGATIVE_STYLE_SX$));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("CAD", new Integer(NEGATIVE_STYLE_S$X));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("EUR", new Integer(NEGATIVE_STYLE_S$_X));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("USD", new Integer(NEGATIVE_STYLE_S$X));
      DEFAULT_CURRENCY_NEGATIVE_STYLES.put("TRY", new Integer(NEGATIVE_STYLE_SX_$));

      // Locale specific negative styles: rows of {locale, style}
      {
         // Negative counterparts of the locale rows above. For EUR, "nl_NL" gets symbol, space,
         // number, minus. A locale with no row keeps the EUR default, NEGATIVE_STYLE_S$_X.
         Object[][] valuesLocal = new Object[][] {
            {"ru_RU", new Integer(NEGATIVE_STYLE_SX$)},
            {"tt_RU", new Integer(NEGATIVE_STYLE_SX_$)},
         };
         LOCAL_CURRENCY_NEGATIVE_STYLES.put("RUR", valuesLocal);
      }
      {
         Object[][] valuesLocal = new Object[][] {
            {"fr_CA", new Integer(NEGATIVE_STYLE_SX_$)},
            {"en_CA", new Integer(NEGATIVE_STYLE_S$X)},
         };
         LOCAL_CURRENCY_NEGATIVE_STYLES.put("CAD", valuesLocal);
      }
      {
         Object[][] valuesLocal = new Object[][] {
            {"sv_FI", new Integer(NEGATIVE_STYLE_SX_$)},
            {"fr_FR", new Integer(NEGATIVE_STYLE_SX_$)},
            {"fr_BE", new Integer(NEGATIVE_STYLE_SX_$)},
            {"de_LU", new Integer(NEGATIVE_STYLE_SX_$)},
            {"nl_NL", new Integer(NEGATIVE_STYLE_$_XS)},
            {"en_IE", new Integer(NEGATIVE_STYLE_S$X)},
            {"el_GR", new Integer(NEGATIVE_STYLE_SX_$)},
            {"pt_PT", new Integer(NEGATIVE_STYLE_SX_$)},
            {"fr_MC", new Integer(NEGATIVE_STYLE_SX_$)},
            {"es_ES", new Integer(NEGATIVE_STYLE_SX_$)},
            {"gl_ES", new Integer(NEGATIVE_STYLE_SX_$)},
            {"it_IT", new Integer(NEGATIVE_STYLE_S$_X)},
            {"eu_ES", new Integer(NEGATIVE_STYLE_SX_$)},
            {"ca_ES", new Integer(NEGATIVE_STYLE_SX_$)},
            {"fr_LU", new Integer(NEGATIVE_STYLE_SX_$)},
            {"nl_BE", new Integer(NEGATIVE_STYLE_SX_$)},
            {"de_DE", new Integer(NEGATIVE_STYLE_SX_$)},
            {"de_AT", new Integer(NEGATIVE_STYLE_S$_X)},
            {"fi_FI", new Integer(NEGATIVE_STYLE_SX_$)},
         };
         LOCAL_CURRENCY_NEGATIVE_STYLES.put("EUR", valuesLocal);
      }
      {
         Object[][] valuesLocal = new Object[][] {
            {"en_US", new Integer(NEGATIVE_STYLE_S$X)},
            {"en_CB", new Integer(NEGATIVE_STYLE_S$X)},
            {"qu_EC", new Integer(NEGATIVE_STYLE_$_SX)},
            {"es_EC", new Integer(NEGATIVE_STYLE_$_SX)},
            {"es_SV", new Integer(NEGATIVE_STYLE_S$X)},
            {"es_PR", new Integer(NEGATIVE_STYLE_$_SX)},
         };
         LOCAL_CURRENCY_NEGATIVE_STYLES.put("USD", valuesLocal);
      }

      // Currency Symbols in each language

      DEFAULT_CURRENCY_SYMBOLS.put("AED","\u062f.\u0625.\u200f");	// United Arab Emirates dirham
      DEFAULT_CURRENCY_SYMBOLS.put("AFN","\u060b");	// Afghanistan afghani
      DEFAULT_CURRENCY_SYMBOLS.put("ALL","Lek");	// Albanian lek
      DEFAULT_CURRENCY_SYMBOLS.put("AMD","\u0564\u0580.");	// Armenian dram
      DEFAULT_CURRENCY_SYMBOLS.put("ANG","\u0192");	// Netherlands Antilles guilder
      DEFAULT_CURRENCY_SYMBOLS.put("AOA","Kz");	// Angolan kwanza
      DEFAULT_CURRENCY_SYMBOLS.put("ARS","$");	// Argentina peso
      DEFAULT_CURRENCY_SYMBOLS.put("AUD","$");	// Australian dollar
      DEFAULT_CURRENCY_SYMBOLS.put("AWG","\u0192");	// Aruban guilder
      DEFAULT_CURRENCY_SYMBOLS.put("AZM","\u043c\u0430\u043d.");	// Azerbaijan manat
      DEFAULT_CURRENCY_SYMBOLS.put("AZN","\u043c\u0430\u043d");	// Manat
      DEFAULT_CURRENCY_SYMBOLS.put("BAM","KM");	// Convertible mark
      DEFAULT_CURRENCY_SYMBOLS.put("BBD","$");	// Barbados dollar
      DEFAULT_CURRENCY_SYMBOLS.put("BEF","\u20a3");	// Belgian franc
      DEFAULT_CURRENCY_SYMBOLS.put("BGL","\u043b\u0432");	// Bulgarian lev
      DEFAULT_CURRENCY_SYMBOLS.put("BGN","\u043b\u0432");	// New bulgarian lev
      DEFAULT_CURRENCY_SYMBOLS.put("BHD","\u062f.\u0628.\u200f");	// Bahraini dinar
      DEFAULT_CURRENCY_SYMBOLS.put("BIF","FBu");	// Burundi franc
      DEFAULT_CURRENCY_SYMBOLS.put("BMD","$");	// Bermuda dollar
      DEFAULT_CURRENCY_SYMBOLS.put("BND","$");	// Brunei dollar
      DEFAULT_CURRENCY_SYMBOLS.put("BOB","$b");	// Boliviano
      DEFAULT_CURRENCY_SYMBOLS.put("BRC","\u20a2");	// Cruzeiro
      DEFAULT_CURRENCY_SYMBOLS.put("BRL","R$");	// Brazilian real
      DEFAULT_CURRENCY_SYMBOLS.put("BSD","$");	// Bahamian dollar
      DEFAULT_CURRENCY_SYMBOLS.put("BTN","Nu.");	// Ngultrum
      DEFAULT_CURRENCY_SYMBOLS.put("BWP","P");	// Pula
      DEFAULT_CURRENCY_SYMBOLS.put("BYB","\u0440.");	// Belarusian ruble
      DEFAULT_CURRENCY_SYMBOLS.put("BYR","p.");	// New Belarusian Ruble
      DEFAULT_CURRENCY_SYMBOLS.put("BZD","BZ$");	// Belize dollar
      DEFAULT_CURRENCY_SYMBOLS.put("CAD","$");	// Canadian dollar
      DEFAULT_CURRENCY_SYMBOLS.put("CDF","F");	// Congolese franc
      DEFAULT_CURRENCY_SYMBOLS.put("CHF","CHF");	// Swiss franc
      DEFAULT_CURRENCY_SYMBOLS.put("CLP","$");	// Chilean peso
      DEFAULT_CURRENCY_SYMBOLS.put("CNY","\uffe5");	// Yuan renminbi
      DEFAULT_CURRENCY_SYMBOLS.put("COP","$");	// Colombian peso
      DEFAULT_CURRENCY_SYMBOLS.put("CRC","\u20a1");	// Costa Rican colon
      DEFAULT_CURRENCY_SYMBOLS.put("CSD","Din.");	// Serbian dinar
      DEFAULT_CURRENCY_SYMBOLS.put("CUP","\u20b1");	// Cuban peso
      DEFAULT_CURRENCY_SYMBOLS.put("CYP","\u00a3");	// Cyprus pound
      DEFAULT_CURRENCY_SYMBOLS.put("CZK","K\u010d");	// Czech koruna
      DEFAULT_CURRENCY_SYMBOLS.put("DJF","Fdj");	// Djibouti franc
      DEFAULT_CURRENCY_SYMBOLS.put("DKK","kr");	// Danish krone
      DEFAULT_CURRENCY_SYMBOLS.put("DOP","RD$");	// Dominican peso
      DEFAULT_CURRENCY_SYMBOLS.put("DZD","\u062f.\u062c.\u200f");	// Algerian dinar
      DEFAULT_CURRENCY_SYMBOLS.put("EEK","kr");	// Estonian Kroon
      DEFAULT_CURRENCY_SYMBOLS.put("EGP","\u00a3");	// Egyptian pound
      DEFAULT_CURRENCY_SYMBOLS.put("ERN","Nfk");	// Nakfa
      DEFAULT_CURRENCY_SYMBOLS.put("ESP","\u20a7");	// Spanish peseta
      DEFAULT_CURRENCY_SYMBOLS.put("ETB","Br");	// Ethiopian birr
      DEFAULT_CURRENCY_SYMBOLS.put("EUR","\u20ac");	// Euro
      DEFAULT_CURRENCY_SYMBOLS.put("FJD","$");	// Fiji dollar
      DEFAULT_CURRENCY_SYMBOLS.put("FKP","\u00a3");	// Falkland islands pound
      DEFAULT_CURRENCY_SYMBOLS.put("FRF","\u20a3");	// French franc
      DEFAULT_CURRENCY_SYMBOLS.put("GBP","\u00a3");	// UK pound
      DEFAULT_CURRENCY_SYMBOLS.put("GEL","Lari");	// Lari
      DEFAULT_CURRENCY_SYMBOLS.put("GGP","\u00a3");	// Pounds Guernsey
      DEFAULT_CURRENCY_SYMBOLS.put("GHC","\u00a2");	// Ghanaian cedi
      DEFAULT_CURRENCY_SYMBOLS.put("GIP","\u00a3");	// Gibraltar pound
      DEFAULT_CURRENCY_SYMBOLS.put("GMD","D");	// Dalasi
      DEFAULT_CURRENCY_SYMBOLS.put("GNF","FG");	// Guinea franc
      DEFAULT_CURRENCY_SYMBOLS.put("GRD","\u20af");	// Greek drachma
      DEFAULT_CURRENCY_SYMBOLS.put("GTQ","Q");	// Guatemalan quetzal
      DEFAULT_CURRENCY_SYMBOLS.put("GYD","$");	// Guyana dollar
      DEFAULT_CURRENCY_SYMBOLS.put("HKD","HK$");	// Hong kong dollar
      DEFAULT_CURRENCY_SYMBOLS.put("HNL","L");	// Lempira (Honduras)
      DEFAULT_CURRENCY_SYMBOLS.put("HRK","kn");	// Croatian Kuna
      DEFAULT_CURRENCY_SYMBOLS.put("HTG","G");	// Haitian gourde
      DEFAULT_CURRENCY_SYMBOLS.put("HUF","Ft");	// Forint (Hungary)
      DEFAULT_CURRENCY_SYMBOLS.put("IDR","Rp");	// Rupiah (Indonesia)
      DEFAULT_CURRENCY_SYMBOLS.put("IEP","\u00a3");	// Irish pound
      DEFAULT_CURRENCY_SYMBOLS.put("ILS","\u20aa");	// New israeli shekel
      DEFAULT_CURRENCY_SYMBOLS.put("IMP","\u00a3");	// Pounds Sterling Isle Of Man
      DEFAULT_CURRENCY_SYMBOLS.put("INR","\u20a8");	// Indian rupee
      DEFAULT_CURRENCY_SYMBOLS.put("IQD","\u062f.\u0639.\u200f");	// Iraq dinar
      DEFAULT_CURRENCY_SYMBOLS.put("IRR","\ufdfc");	// Iranian rial
      DEFAULT_CURRENCY_SYMBOLS.put("ISK","kr");	// Iceland krone
      DEFAULT_CURRENCY_SYMBOLS.put("ITL","\u20a4");	// Italian lira
      DEFAULT_CURRENCY_SYMBOLS.put("JEP","\u00a3");	// Pounds Jersey
      DEFAULT_CURRENCY_SYMBOLS.put("JMD","J$");	// Jamaican dollar
      DEFAULT_CURRENCY_SYMBOLS.put("JOD","\u062f.\u0627.\u200f");	// Jordanian dinar
      DEFAULT_CURRENCY_SYMBOLS.put("JPY","\u00a5");	// Japanese yen
      DEFAULT_CURRENCY_SYMBOLS.put("KES","S");	// Kenyan shilling
      DEFAULT_CURRENCY_SYMBOLS.put("KGS","\u043b\u0432");	// Som
      DEFAULT_CURRENCY_SYMBOLS.put("KHR","\u17db");	// Riel
      DEFAULT_CURRENCY_SYMBOLS.put("KPW","\u20a9");	// North Korean won
      DEFAULT_CURRENCY_SYMBOLS.put("KRW","\u20a9");	// Won
      DEFAULT_CURRENCY_SYMBOLS.put("KWD","\u062f.\u0643.\u200f");	// Kuwaiti dinar
      DEFAULT_CURRENCY_SYMBOLS.put("KYD","$");	// Cayman islands dollar
      DEFAULT_CURRENCY_SYMBOLS.put("KZT","\u043b\u0432");	// Tenge
      DEFAULT_CURRENCY_SYMBOLS.put("LAK","\u20ad");	// Kip
      DEFAULT_CURRENCY_SYMBOLS.put("LBP","\u00a3");	// Lebanese pound
      DEFAULT_CURRENCY_SYMBOLS.put("LKR","\u20a8");	// Sri lanka rupee
      DEFAULT_CURRENCY_SYMBOLS.put("LRD","$");	// Liberian dollar
      DEFAULT_CURRENCY_SYMBOLS.put("LTL","Lt");	// Lithuanian lita
      DEFAULT_CURRENCY_SYMBOLS.put("LUF","\u20a3");	// Luxembourg franc
      DEFAULT_CURRENCY_SYMBOLS.put("LVL","Ls");	// Latvian lats
      DEFAULT_CURRENCY_SYMBOLS.put("LYD","\u062f.\u0644.\u200f");	// Libyan dinar
      DEFAULT_CURRENCY_SYMBOLS.put("MAD","\u062f.\u0645.\u200f");	// Moroccan dirham
      DEFAULT_CURRENCY_SYMBOLS.put("MKD","\u0434\u0435\u043d");	// denar
      DEFAULT_CURRENCY_SYMBOLS.put("MMK","K");	// Kyat
      DEFAULT_CURRENCY_SYMBOLS.put("MNT","\u20ae");	// Tugrik
      DEFAULT_CURRENCY_SYMBOLS.put("MOP","P");	// Pataca
      DEFAULT_CURRENCY_SYMBOLS.put("MRO","UM");	// Ouguiya
      DEFAULT_CURRENCY_SYMBOLS.put("MTL","Lm");	// Maltese lira
      DEFAULT_CURRENCY_SYMBOLS.put("MUR","\u20a8");	// Mauritius rupee
      DEFAULT_CURRENCY_SYMBOLS.put("MVR","\u0783.");	// Rufiyaa
      DEFAULT_CURRENCY_SYMBOLS.put("MWK","MK");	// Kwacha
      DEFAULT_CURRENCY_SYMBOLS.put("MXN","$");	// Mexican peso
      DEFAULT_CURRENCY_SYMBOLS.put("MYR","RM");	// Ringgit malaysian
      DEFAULT_CURRENCY_SYMBOLS.put("MZN","MT");	// Metical
      DEFAULT_CURRENCY_SYMBOLS.put("NAD","$");	// Namibia dollar
      DEFAULT_CURRENCY_SYMBOLS.put("NGN","\u20a6");	// Naira
      DEFAULT_CURRENCY_SYMBOLS.put("NIO","C$");	// Cordoba oro (Nicaragua)
      DEFAULT_CURRENCY_SYMBOLS.put("NLG","\u0192");	// Dutch guilder
      DEFAULT_CURRENCY_SYMBOLS.put("NOK","kr");	// Norwegian krone
      DEFAULT_CURRENCY_SYMBOLS.put("NPR","\u20a8");	// Nepalese rupee
      DEFAULT_CURRENCY_SYMBOLS.put("NZD","$");	// New Zealand dollar
      DEFAULT_CURRENCY_SYMBOLS.put("OMR","\ufdfc");	// Rial omani
      DEFAULT_CURRENCY_SYMBOLS.put("PAB","B/.");	// Balboa
      DEFAULT_CURRENCY_SYMBOLS.put("PEN","S/.");	// Nuevos soles
      DEFAULT_CURRENCY_SYMBOLS.put("PGK","K");	// Kina
      DEFAULT_CURRENCY_SYMBOLS.put("PHP","Php");	// Philippine peso
      DEFAULT_CURRENCY_SYMBOLS.put("PKR","\u20a8");	// Pakistani rupee
      DEFAULT_CURRENCY_SYMBOLS.put("PLN","z\u0142");	// New zloty
      DEFAULT_CURRENCY_SYMBOLS.put("PYG","Gs");	// Guarani
      DEFAULT_CURRENCY_SYMBOLS.put("QAR","\ufdfc");	// Qatari rial
      DEFAULT_CURRENCY_SYMBOLS.put("ROL","lei");	// Old leu
      DEFAULT_CURRENCY_SYMBOLS.put("RON","lei");	// New leu
      DEFAULT_CURRENCY_SYMBOLS.put("RSD","\u0414\u0438\u043d.");	// Serbian Dinar
      DEFAULT_CURRENCY_SYMBOLS.put("RUB","\u0440\u0443\u0431");	// Russian ruble
      DEFAULT_CURRENCY_SYMBOLS.put("RUR","\u0440.");	// Russian ruble
      DEFAULT_CURRENCY_SYMBOLS.put("RWF","RF");	// Rwanda franc
      DEFAULT_CURRENCY_SYMBOLS.put("SAR","\u0631.\u0633.\u200f");	// Saudi riyal
      DEFAULT_CURRENCY_SYMBOLS.put("SBD","$");	// Solomon islands dollar
      DEFAULT_CURRENCY_SYMBOLS.put("SCR","\u20a8");	// Seychelles rupee
      DEFAULT_CURRENCY_SYMBOLS.put("SEK","kr");	// Swedish krona
      DEFAULT_CURRENCY_SYMBOLS.put("SGD","$");	// Singapore dollar
      DEFAULT_CURRENCY_SYMBOLS.put("SHP","\u00a3");	// St helena pound
      DEFAULT_CURRENCY_SYMBOLS.put("SIT","SIT");	// Slovenian tolar
      DEFAULT_CURRENCY_SYMBOLS.put("SKK","Sk");	// Slovakian koruna
      DEFAULT_CURRENCY_SYMBOLS.put("SLL","Le");	// Sierra leone leone
      DEFAULT_CURRENCY_SYMBOLS.put("SOS","S");	// Somali shilling
      DEFAULT_CURRENCY_SYMBOLS.put("SRD","$");	// Surinam dollar
      DEFAULT_CURRENCY_SYMBOLS.put("STD","Db");	// Dobra
      DEFAULT_CURRENCY_SYMBOLS.put("SVC","$");	// Salvadoran colon
      DEFAULT_CURRENCY_SYMBOLS.put("SYP","\u00a3");	// Syrian pound
      DEFAULT_CURRENCY_SYMBOLS.put("THB","\u0e3f");	// Baht
      DEFAULT_CURRENCY_SYMBOLS.put("TMM","m");	// Manat
      DEFAULT_CURRENCY_SYMBOLS.put("TND","\u062f.\u062a.\u200f");	// Tunisian dinar
      DEFAULT_CURRENCY_SYMBOLS.put("TOP","T$");	// Pa'anga Tonga
      DEFAULT_CURRENCY_SYMBOLS.put("TRL","\u20a4");	// Old Turkish lira
      DEFAULT_CURRENCY_SYMBOLS.put("TRY","YTL");	// New Turkish lira
      DEFAULT_CURRENCY_SYMBOLS.put("TTD","TT$");	// Trinidad and tobago dollar
      DEFAULT_CURRENCY_SYMBOLS.put("TVD","$");	// Tuvalu dollar
      DEFAULT_CURRENCY_SYMBOLS.put("TWD","NT$");	// New Taiwan dollar
      DEFAULT_CURRENCY_SYMBOLS.put("UAH","\u20b4");	// Hryvnia
      DEFAULT_CURRENCY_SYMBOLS.put("UGX","USh");	// Uganda shilling
      DEFAULT_CURRENCY_SYMBOLS.put("USD","$");	// U.S dollar
      DEFAULT_CURRENCY_SYMBOLS.put("UYU","$U");	// Peso uruguayo
      DEFAULT_CURRENCY_SYMBOLS.put("UZS","\u043b\u0432");	// Sum
      DEFAULT_CURRENCY_SYMBOLS.put("VAL","\u20a4");	// Lira
      DEFAULT_CURRENCY_SYMBOLS.put("VEB","Bs");	// Venezuelan bolivar
      DEFAULT_CURRENCY_SYMBOLS.put("VND","\u20ab");	// Dong
      DEFAULT_CURRENCY_SYMBOLS.put("VUV","Vt");	// Vatu
      DEFAULT_CURRENCY_SYMBOLS.put("WST","WS$");	// Samoan tala
      DEFAULT_CURRENCY_SYMBOLS.put("XCD","$");	// East Caribbean dollar
      DEFAULT_CURRENCY_SYMBOLS.put("XEU","\u20a0");	// Euro currency unit
      DEFAULT_CURRENCY_SYMBOLS.put("XOF","CFA");	// CFA franc BCEAO
      DEFAULT_CURRENCY_SYMBOLS.put("XPF","F");	// CFP franc
      DEFAULT_CURRENCY_SYMBOLS.put("YER","\ufdfc");	// Yemeni rial
      DEFAULT_CURRENCY_SYMBOLS.put("ZAR","R");	// Rand
      DEFAULT_CURRENCY_SYMBOLS.put("ZMK","ZK");	// Kwacha (Zambia)
      DEFAULT_CURRENCY_SYMBOLS.put("ZWD","Z$");	// Zimbabwe dollar

      // Locale specific symbols: rows of {locale, symbol}
       {
         // Each block adds {locale string, symbol} rows for one code. getSymbol compares each
         // row's locale with Locale.toString() and takes the first match, so a locale must be
         // written exactly as toString prints it: language, underscore, country.
         final String code = "AZM";
                  // 1 rows
         String[][] valuesLocal = new String[][] {
            {/*Locale*/"az_AZ",/*Symbol*/"man."},
         };
         LOCAL_CURRENCY_SYMBOLS.put(code, valuesLocal);
       }
       {
         final String code = "CHF";
                  // 3 rows
         String[][] valuesLocal = new String[][] {
            {/*Locale*/"fr_CH",/*Symbol*/"SFr."},
            {/*Locale*/"de_CH",/*Symbol*/"SFr."},
            {/*Locale*/"it_CH",/*Symbol*/"SFr."},
         };
         LOCAL_CURRENCY_SYMBOLS.put(code, valuesLocal);
       }
       {
         final String code = "CSD";
                  // 1 rows
         String[][] valuesLocal = new String[][] {
            {/*Locale*/"sr_SP",/*Symbol*/"\u0414\u0438\u043d."},
         };
         LOCAL_CURRENCY_SYMBOLS.put(code, valuesLocal);
       }
       {
         final String code = "EGP";
                  // 1 rows
         String[][] valuesLocal = new String[][] {
            {/*Locale*/"ar_EG",/*Symbol*/"\u062c.\u0645.\u200f"},
         };
         LOCAL_CURRENCY_SYMBOLS.put(code, valuesLocal);
       }
       {
         final String code = "HNL";
                  // 1 rows
         String[][] valuesLocal = new String[][] {
            {/*Locale*/"es_HN",/*Symbol*/"L."},
         };
         LOCAL_CURRENCY_SYMBOLS.put(code, valuesLocal);
       }
       {
         final String code = "INR";
                  // 11 rows
         String[][] valuesLocal = new String[][] {
            {/*Locale*/"hi_IN",/*Symbol*/"\u0930\u0941"},
            {/*Locale*/"te_IN",/*Symbol*/"\u0c30\u0c42"},
            {/*Locale*/"kok_IN",/*Symbol*/"\u0930\u0941"},
            {/*Locale*/"kn_IN",/*Symbol*/"\u0cb0\u0cc2"},
            {/*Locale*/"gu_IN",/*Symbol*/"\u0ab0\u0ac2"},
            {/*Locale*/"sa_IN",/*Symbol*/"\u0930\u0941"},
            {/*Locale*/"bn_IN",/*Symbol*/"\u099f\u09be"},
            {/*Locale*/"ml_IN",/*Symbol*/"\u0d15"},
            {/*Locale*/"ta_IN",/*Symbol*/"\u0bb0\u0bc2"},
            {/*Locale*/"mr_IN",/*Symbol*/"\u0930\u0941"},
            {/*Locale*/"pa_IN",/*Symbol*/"\u0a30\u0a41"},
         };
         LOCAL_CURRENCY_SYMBOLS.put(code, valuesLocal);
       }
       {
         final String code = "IRR";
                  // 1 rows
         String[][] valuesLocal = new String[][] {
            {/*Locale*/"fa_IR",/*Symbol*/"\u0631\u064a\u0627\u0644"},
         };
         LOCAL_CURRENCY_SYMBOLS.put(code, valuesLocal);
       }
       {
         final String code = "ISK";
                  // 1 rows
         String[][] valuesLocal = new String[][] {
            {/*Locale*/"is_IS",/*Symbol*/"kr."},
         };
         LOCAL_CURRENCY_SYMBOLS.put(code, valuesLocal);
       }
       {
         final String code = "KGS";
                  // 1 rows
         String[][] valuesLocal = new String[][] {
            {/*Locale*/"ky_KG",/*Symbol*/"\u0441\u043e\u043c"},
         };
         LOCAL_CURRENCY_SYMBOLS.put(code, valuesLocal);
       }
       {
         final String code = "KZT";
                  // 1 rows
         String[][] valuesLocal = new String[][] {
            {/*Locale*/"kk_KZ",/*Symbol*/"\u0422"},
         };
         LOCAL_CURRENCY_SYMBOLS.put(code, valuesLocal);
       }
       {
         final String code = "LBP";
                  // 1 rows
         String[][] valuesLocal = new String[][] {
            {/*Locale*/"ar_LB",/*Symbol*/"\u0644.\u0644.\u200f"},
         };
         LOCAL_CURRENCY_SYMBOLS.put(code, valuesLocal);
       }
       {
         final String code = "MKD";
                  // 1 rows
         String[][] valuesLocal = new String[][] {
            {/*Locale*/"mk_MK",/*Symbol*/"\u0434\u0435\u043d."},
         };
         LOCAL_CURRENCY_SYMBOLS.put(code, valuesLocal);
       }
       {
         final String code = "MYR";
                  // 1 rows
         String[][] valuesLocal = new String[][] {
            {/*Locale*/"ms_MY",/*Symbol*/"R"},
         };
         LOCAL_CURRENCY_SYMBOLS.put(code, valuesLocal);
       }
       {
         final String code = "OMR";
                  // 1 rows
         String[][] valuesLocal = new String[][] {
            {/*Locale*/"ar_OM",/*Symbol*/"\u0631.\u0639.\u200f"},
         };
         LOCAL_CURRENCY_SYMBOLS.put(code, valuesLocal);
       }
       {
         final String code = "PKR";
                  // 1 rows
         String[][] valuesLocal = new String[][] {
            {/*Locale*/"ur_PK",/*Symbol*/"Rs"},
         };
         LOCAL_CURRENCY_SYMBOLS.put(code, valuesLocal);
       }
       {
         final String code = "QAR";
                  // 1 rows
         String[][] valuesLocal = new String[][] {
            {/*Locale*/"ar_QA",/*Symbol*/"\u0631.\u0642.\u200f"},
         };
         LOCAL_CURRENCY_SYMBOLS.put(code, valuesLocal);
       }
       {
         final String code = "SAR";
                  // 1 rows
         String[][] valuesLocal = new String[][] {
            {/*Locale*/"ar_SA",/*Symbol*/"\u0631.\u0633.\u200f"},
         };
         LOCAL_CURRENCY_SYMBOLS.put(code, valuesLocal);
       }
       {
         final String code = "SKK";
                  // 1 rows
         String[][] valuesLocal = new String[][] {
            {/*Locale*/"sk_SK",/*Symbol*/"Sk"},
         };
         LOCAL_CURRENCY_SYMBOLS.put(code, valuesLocal);
       }
       {
         final String code = "SYP";
                  // 2 rows
         String[][] valuesLocal = new String[][] {
            {/*Locale*/"syr_SY",/*Symbol*/"\u0644.\u0633.\u200f"},
            {/*Locale*/"ar_SY",/*Symbol*/"\u0644.\u0633.\u200f"},
         };
         LOCAL_CURRENCY_SYMBOLS.put(code, valuesLocal);
       }
       {
         final String code = "TRL";
                  // 1 rows
         String[][] valuesLocal = new String[][] {
            {/*Locale*/"tr_TR",/*Symbol*/"TL"},
         };
         LOCAL_CURRENCY_SYMBOLS.put(code, valuesLocal);
       }
       {
         final String code = "UAH";
                  // 1 rows
         String[][] valuesLocal = new String[][] {
            {/*Locale*/"uk_UA",/*Symbol*/"\u0433\u0440\u043d."},
         };
         LOCAL_CURRENCY_SYMBOLS.put(code, valuesLocal);
       }
       {
         final String code = "UZS";
                  // 1 rows
         String[][] valuesLocal = new String[][] {
            {/*Locale*/"uz_UZ",/*Symbol*/"\u0441\u045e\u043c"},
         };
         LOCAL_CURRENCY_SYMBOLS.put(code, valuesLocal);
       }
       {
         final String code = "YER";
                  // 1 rows
         String[][] valuesLocal = new String[][] {
            {/*Locale*/"ar_YE",/*Symbol*/"\u0631.\u064a.\u200f"},
         };
         LOCAL_CURRENCY_SYMBOLS.put(code, valuesLocal);
       }

      // Language Specific Currency Format Styles
      LOCALE_POSITIVE_STYLES = new Hashtable();
      LOCALE_NEGATIVE_STYLES = new Hashtable();

      // ar
      LOCALE_POSITIVE_STYLES.put("ar", new Integer(POSITIVE_STYLE_$_X));
      // be
      LOCALE_POSITIVE_STYLES.put("be", new Integer(POSITIVE_STYLE_$_X));
      // be_BY
      LOCALE_POSITIVE_STYLES.put("be_BY", new Integer(POSITIVE_STYLE_$X));
      // bg
      LOCALE_POSITIVE_STYLES.put("bg", new Integer(POSITIVE_STYLE_$_X));
      // bg_BG
      LOCALE_POSITIVE_STYLES.put("bg_BG", new Integer(POSITIVE_STYLE_$X));
      // ca
      LOCALE_POSITIVE_STYLES.put("ca", new Integer(POSITIVE_STYLE_$_X));
      // cs
      LOCALE_POSITIVE_STYLES.put("cs", new Integer(POSITIVE_STYLE_$_X));
      // cs_CZ
      LOCALE_POSITIVE_STYLES.put("cs_CZ", new Integer(POSITIVE_STYLE_X_$));
      // da
      LOCALE_POSITIVE_STYLES.put("da", new Integer(POSITIVE_STYLE_$_X));
      // de
      LOCALE_POSITIVE_STYLES.put("de", new Integer(POSITIVE_STYLE_$_X));
      // de_DE
      LOCALE_POSITIVE_STYLES.put("de_DE", new Integer(POSITIVE_STYLE_X_$));
      // de_LU
      LOCALE_POSITIVE_STYLES.put("de_LU", new Integer(POSITIVE_STYLE_X_$));
      // el
      LOCALE_POSITIVE_STYLES.put("el", new Integer(POSITIVE_STYLE_$_X));
      // el_CY
      LOCALE_POSITIVE_STYLES.put("el_CY", new Integer(POSITIVE_STYLE_$X));
      // el_GR
      LOCALE_POSITIVE_STYLES.put("el_GR", new Integer(POSITIVE_STYLE_X_$));
      // en
      LOCALE_POSITIVE_STYLES.put("en", new Integer(POSITIVE_STYLE_$X));
      // en_ZA
      LOCALE_POSITIVE_STYLES.put("en_ZA", new Integer(POSITIVE_STYLE_$_X));
      // es
      LOCALE_POSITIVE_STYLES.put("es", new Integer(POSITIVE_STYLE_$X));
      // es_ES
      LOCALE_POSITIVE_STYLES.put("es_ES", new Integer(POSITIVE_STYLE_X_$));
      // es_UY
      LOCALE_POSITIVE_STYLES.put("es_UY", new Integer(POSITIVE_STYLE_$_X));
      // et
      LOCALE_POSITIVE_STYLES.put("et", new Integer(POSITIVE_STYLE_$_X));
      // et_EE
      LOCALE_POSITIVE_STYLES.put("et_EE", new Integer(POSITIVE_STYLE_X_$));
      // fi
      LOCALE_POSITIVE_STYLES.put("fi", new Integer(POSITIVE_STYLE_$_X));
      // fi_FI
      LOCALE_POSITIVE_STYLES.put("fi_FI", new Integer(POSITIVE_STYLE_X_$));
      // fr
      LOCALE_POSITIVE_STYLES.put("fr", new Integer(POSITIVE_STYLE_X_$));
      // fr_CH
      LOCALE_POSITIVE_STYLES.put("fr_CH", new Integer(POSITIVE_STYLE_$_X));
      // ga
      LOCALE_POSITIVE_STYLES.put("ga", new Integer(POSITIVE_STYLE_$_X));
      // ga_IE
      LOCALE_POSITIVE_STYLES.put("ga_IE", new Integer(POSITIVE_STYLE_$X));
      // hi_IN
      LOCALE_POSITIVE_STYLES.put("hi_IN", new Integer(POSITIVE_STYLE_$_X));
      // hr
      LOCALE_POSITIVE_STYLES.put("hr", new Integer(POSITIVE_STYLE_$_X));
      // hu
      LOCALE_POSITIVE_STYLES.put("hu", new Integer(POSITIVE_STYLE_$_X));
      // hu_HU
      LOCALE_POSITIVE_STYLES.put("hu_HU", new Integer(POSITIVE_STYLE_$X));
      // in
      LOCALE_POSITIVE_STYLES.put("in", new Integer(POSITIVE_STYLE_$X));
      // is
      LOCALE_POSITIVE_STYLES.put("is", new Integer(POSITIVE_STYLE_$_X));
      // is_IS
      LOCALE_POSITIVE_STYLES.put("is_IS", new Integer(POSITIVE_STYLE_X_$));
      // it
      LOCALE_POSITIVE_STYLES.put("it", new Integer(POSITIVE_STYLE_$_X));
      // iw
      LOCALE_POSITIVE_STYLES.put("iw", new Integer(POSITIVE_STYLE_$_X));
      // iw_IL
      LOCALE_POSITIVE_STYLES.put("iw_IL", new Integer(POSITIVE_STYLE_X_$));
      // ja
      LOCALE_POSITIVE_STYLES.put("ja", new Integer(POSITIVE_STYLE_$_X));
      // ja_JP
      LOCALE_POSITIVE_STYLES.put("ja_JP", new Integer(POSITIVE_STYLE_$X));
      // ko
      LOCALE_POSITIVE_STYLES.put("ko", new Integer(POSITIVE_STYLE_$_X));
      // ko_KR
      LOCALE_POSITIVE_STYLES.put("ko_KR", new Integer(POSITIVE_STYLE_$X));
      // lt
      LOCALE_POSITIVE_STYLES.put("lt", new Integer(POSITIVE_STYLE_$_X));
      // lt_LT
      LOCALE_POSITIVE_STYLES.put("lt_LT", new Integer(POSITIVE_STYLE_X_$));
      // lv
      LOCALE_POSITIVE_STYLES.put("lv", new Integer(POSITIVE_STYLE_$_X));
      // lv_LV
      LOCALE_POSITIVE_STYLES.put("lv_LV", new Integer(POSITIVE_STYLE_X_$));
      // mk
      LOCALE_POSITIVE_STYLES.put("mk", new Integer(POSITIVE_STYLE_$_X));
      // ms
      LOCALE_POSITIVE_STYLES.put("ms", new Integer(POSITIVE_STYLE_$_X));
      // ms_MY
      LOCALE_POSITIVE_STYLES.put("ms_MY", new Integer(POSITIVE_STYLE_$X));
      // mt
      LOCALE_POSITIVE_STYLES.put("mt", new Integer(POSITIVE_STYLE_$_X));
      // mt_MT
      LOCALE_POSITIVE_STYLES.put("mt_MT", new Integer(POSITIVE_STYLE_$X));
      // nl
      LOCALE_POSITIVE_STYLES.put("nl", new Integer(POSITIVE_STYLE_$_X));
      // nl_BE
      LOCALE_POSITIVE_STYLES.put("nl_BE", new Integer(POSITIVE_STYLE_X_$));
      // no
      LOCALE_POSITIVE_STYLES.put("no", new Integer(POSITIVE_STYLE_$_X));
      // pl
      LOCALE_POSITIVE_STYLES.put("pl", new Integer(POSITIVE_STYLE_$_X));
      // pl_PL
      LOCALE_POSITIVE_STYLES.put("pl_PL", new Integer(POSITIVE_STYLE_X_$));
      // pt
      LOCALE_POSITIVE_STYLES.put("pt", new Integer(POSITIVE_STYLE_$_X));
      // pt_PT
      LOCALE_POSITIVE_STYLES.put("pt_PT", new Integer(POSITIVE_STYLE_X_$));
      // ro
      LOCALE_POSITIVE_STYLES.put("ro", new Integer(POSITIVE_STYLE_$_X));
      // ro_RO
      LOCALE_POSITIVE_STYLES.put("ro_RO", new Integer(POSITIVE_STYLE_X_$));
      // ru
      LOCALE_POSITIVE_STYLES.put("ru", new Integer(POSITIVE_STYLE_$_X));
      // ru_RU
      LOCALE_POSITIVE_STYLES.put("ru_RU", new Integer(POSITIVE_STYLE_X_$));
      // sk
      LOCALE_POSITIVE_STYLES.put("sk", new Integer(POSITIVE_STYLE_$_X));
      // sk_SK
      LOCALE_POSITIVE_STYLES.put("sk_SK", new Integer(POSITIVE_STYLE_X_$));
      // sl
      LOCALE_POSITIVE_STYLES.put("sl", new Integer(POSITIVE_STYLE_$_X));
      // sq
      LOCALE_POSITIVE_STYLES.put("sq", new Integer(POSITIVE_STYLE_$_X));
      // sq_AL
      LOCALE_POSITIVE_STYLES.put("sq_AL", new Integer(POSITIVE_STYLE_$X));
      // sr
      LOCALE_POSITIVE_STYLES.put("sr", new Integer(POSITIVE_STYLE_$_X));
      // sv
      LOCALE_POSITIVE_STYLES.put("sv", new Integer(POSITIVE_STYLE_$_X));
      // sv_SE
      LOCALE_POSITIVE_STYLES.put("sv_SE", new Integer(POSITIVE_STYLE_X_$));
      // th
      LOCALE_POSITIVE_STYLES.put("th", new Integer(POSITIVE_STYLE_$_X));
      // th_TH
      LOCALE_POSITIVE_STYLES.put("th_TH", new Integer(POSITIVE_STYLE_$X));
      // tr
      LOCALE_POSITIVE_STYLES.put("tr", new Integer(POSITIVE_STYLE_$_X));
      // tr_TR
      LOCALE_POSITIVE_STYLES.put("tr_TR", new Integer(POSITIVE_STYLE_X_$));
      // uk
      LOCALE_POSITIVE_STYLES.put("uk", new Integer(POSITIVE_STYLE_$_X));
      // uk_UA
      LOCALE_POSITIVE_STYLES.put("uk_UA", new Integer(POSITIVE_STYLE_X_$));
      // vi
      LOCALE_POSITIVE_STYLES.put("vi", new Integer(POSITIVE_STYLE_$_X));
      // vi_VN
      LOCALE_POSITIVE_STYLES.put("vi_VN", new Integer(POSITIVE_STYLE_X_$));
      // zh
      LOCALE_POSITIVE_STYLES.put("zh", new Integer(POSITIVE_STYLE_$_X));
      // zh_CN
      LOCALE_POSITIVE_STYLES.put("zh_CN", new Integer(POSITIVE_STYLE_$X));
      // zh_HK
      LOCALE_POSITIVE_STYLES.put("zh_HK", new Integer(POSITIVE_STYLE_$X));
      // zh_SG
      LOCALE_POSITIVE_STYLES.put("zh_SG", new Integer(POSITIVE_STYLE_$X));
      // zh_TW
      LOCALE_POSITIVE_STYLES.put("zh_TW", new Integer(POSITIVE_STYLE_$X));

      // ar
      LOCALE_NEGATIVE_STYLES.put("ar", new Integer(NEGATIVE_STYLE_$_XS));
      // be
      LOCALE_NEGATIVE_STYLES.put("be", new Integer(NEGATIVE_STYLE_S$_X));
      // be_BY
      LOCALE_NEGATIVE_STYLES.put("be_BY", new Integer(NEGATIVE_STYLE_S$X));
      // bg
      LOCALE_NEGATIVE_STYLES.put("bg", new Integer(NEGATIVE_STYLE_S$_X));
      // bg_BG
      LOCALE_NEGATIVE_STYLES.put("bg_BG", new Integer(NEGATIVE_STYLE_S$X));
      // ca
      LOCALE_NEGATIVE_STYLES.put("ca", new Integer(NEGATIVE_STYLE_S$_X));
      // cs
      LOCALE_NEGATIVE_STYLES.put("cs", new Integer(NEGATIVE_STYLE_S$_X));
      // cs_CZ
      LOCALE_NEGATIVE_STYLES.put("cs_CZ", new Integer(NEGATIVE_STYLE_SX_$));
      // da
      LOCALE_NEGATIVE_STYLES.put("da", new Integer(NEGATIVE_STYLE_S$_X));
      // da_DK
      LOCALE_NEGATIVE_STYLES.put("da_DK", new Integer(NEGATIVE_STYLE_$_SX));
      // de
      LOCALE_NEGATIVE_STYLES.put("de", new Integer(NEGATIVE_STYLE_S$_X));
      // de_CH
      LOCALE_NEGATIVE_STYLES.put("de_CH", new Integer(NEGATIVE_STYLE_$SX));
      // de_DE
      LOCALE_NEGATIVE_STYLES.put("de_DE", new Integer(NEGATIVE_STYLE_SX_$));
      // de_LU
      LOCALE_NEGATIVE_STYLES.put("de_LU", new Integer(NEGATIVE_STYLE_SX_$));
      // el
      LOCALE_NEGATIVE_STYLES.put("el", new Integer(NEGATIVE_STYLE_S$_X));
      // el_CY
      LOCALE_NEGATIVE_STYLES.put("el_CY", new Integer(NEGATIVE_STYLE_S$X));
      // el_GR
      LOCALE_NEGATIVE_STYLES.put("el_GR", new Integer(NEGATIVE_STYLE_SX_$));
      // en
      LOCALE_NEGATIVE_STYLES.put("en", new Integer(NEGATIVE_STYLE_S$X));
      // en_ZA
      LOCALE_NEGATIVE_STYLES.put("en_ZA", new Integer(NEGATIVE_STYLE_$SX));
      // es
      LOCALE_NEGATIVE_STYLES.put("es", new Integer(NEGATIVE_STYLE_S$X));
      // es_AR
      LOCALE_NEGATIVE_STYLES.put("es_AR", new Integer(NEGATIVE_STYLE_$SX));
      // es_CL
      LOCALE_NEGATIVE_STYLES.put("es_CL", new Integer(NEGATIVE_STYLE_$SX));
      // es_EC
      LOCALE_NEGATIVE_STYLES.put("es_EC", new Integer(NEGATIVE_STYLE_$SX));
      // es_ES
      LOCALE_NEGATIVE_STYLES.put("es_ES", new Integer(NEGATIVE_STYLE_SX_$));
      // es_PE
      LOCALE_NEGATIVE_STYLES.put("es_PE", new Integer(NEGATIVE_STYLE_$SX));
      // es_UY
      LOCALE_NEGATIVE_STYLES.put("es_UY", new Integer(NEGATIVE_STYLE_S$_X));
      // es_VE
      LOCALE_NEGATIVE_STYLES.put("es_VE", new Integer(NEGATIVE_STYLE_$_SX));
      // et
      LOCALE_NEGATIVE_STYLES.put("et", new Integer(NEGATIVE_STYLE_S$_X));
      // et_EE
      LOCALE_NEGATIVE_STYLES.put("et_EE", new Integer(NEGATIVE_STYLE_SX_$));
      // fi
      LOCALE_NEGATIVE_STYLES.put("fi", new Integer(NEGATIVE_STYLE_S$_X));
      // fi_FI
      LOCALE_NEGATIVE_STYLES.put("fi_FI", new Integer(NEGATIVE_STYLE_SX_$));
      // fr
      LOCALE_NEGATIVE_STYLES.put("fr", new Integer(NEGATIVE_STYLE_SX_$));
      // fr_CH
      LOCALE_NEGATIVE_STYLES.put("fr_CH", new Integer(NEGATIVE_STYLE_$SX));
      // ga
      LOCALE_NEGATIVE_STYLES.put("ga", new Integer(NEGATIVE_STYLE_S$_X));
      // ga_IE
      LOCALE_NEGATIVE_STYLES.put("ga_IE", new Integer(NEGATIVE_STYLE_S$X));
      // hi_IN
      LOCALE_NEGATIVE_STYLES.put("hi_IN", new Integer(NEGATIVE_STYLE_S$_X));
      // hr
      LOCALE_NEGATIVE_STYLES.put("hr", new Integer(NEGATIVE_STYLE_S$_X));
      // hu
      LOCALE_NEGATIVE_STYLES.put("hu", new Integer(NEGATIVE_STYLE_S$_X));
      // hu_HU
      LOCALE_NEGATIVE_STYLES.put("hu_HU", new Integer(NEGATIVE_STYLE_S$X));
      // in
      LOCALE_NEGATIVE_STYLES.put("in", new Integer(NEGATIVE_STYLE_S$X));
      // is
      LOCALE_NEGATIVE_STYLES.put("is", new Integer(NEGATIVE_STYLE_S$_X));
      // is_IS
      LOCALE_NEGATIVE_STYLES.put("is_IS", new Integer(NEGATIVE_STYLE_SX_$));
      // it
      LOCALE_NEGATIVE_STYLES.put("it", new Integer(NEGATIVE_STYLE_S$_X));
      // it_CH
      LOCALE_NEGATIVE_STYLES.put("it_CH", new Integer(NEGATIVE_STYLE_$SX));
      // iw
      LOCALE_NEGATIVE_STYLES.put("iw", new Integer(NEGATIVE_STYLE_S$_X));
      // iw_IL
      LOCALE_NEGATIVE_STYLES.put("iw_IL", new Integer(NEGATIVE_STYLE_SX_$));
      // ja
      LOCALE_NEGATIVE_STYLES.put("ja", new Integer(NEGATIVE_STYLE_S$_X));
      // ja_JP
      LOCALE_NEGATIVE_STYLES.put("ja_JP", new Integer(NEGATIVE_STYLE_S$X));
      // ko
      LOCALE_NEGATIVE_STYLES.put("ko", new Integer(NEGATIVE_STYLE_S$_X));
      // ko_KR
      LOCALE_NEGATIVE_STYLES.put("ko_KR", new Integer(NEGATIVE_STYLE_S$X));
      // lt
      LOCALE_NEGATIVE_STYLES.put("lt", new Integer(NEGATIVE_STYLE_S$_X));
      // lt_LT
      LOCALE_NEGATIVE_STYLES.put("lt_LT", new Integer(NEGATIVE_STYLE_SX_$));
      // lv
      LOCALE_NEGATIVE_STYLES.put("lv", new Integer(NEGATIVE_STYLE_S$_X));
      // lv_LV
      LOCALE_NEGATIVE_STYLES.put("lv_LV", new Integer(NEGATIVE_STYLE_SX_$));
      // mk
      LOCALE_NEGATIVE_STYLES.put("mk", new Integer(NEGATIVE_STYLE_S$_X));
      // ms
      LOCALE_NEGATIVE_STYLES.put("ms", new Integer(NEGATIVE_STYLE_S$_X));
      // ms_MY
      LOCALE_NEGATIVE_STYLES.put("ms_MY", new Integer(NEGATIVE_STYLE_S$X));
      // mt
      LOCALE_NEGATIVE_STYLES.put("mt", new Integer(NEGATIVE_STYLE_S$_X));
      // mt_MT
      LOCALE_NEGATIVE_STYLES.put("mt_MT", new Integer(NEGATIVE_STYLE_S$X));
      // nl
      LOCALE_NEGATIVE_STYLES.put("nl", new Integer(NEGATIVE_STYLE_S$_X));
      // nl_BE
      LOCALE_NEGATIVE_STYLES.put("nl_BE", new Integer(NEGATIVE_STYLE_SX_$));
      // nl_NL
      LOCALE_NEGATIVE_STYLES.put("nl_NL", new Integer(NEGATIVE_STYLE_$_XS));
      // no
      LOCALE_NEGATIVE_STYLES.put("no", new Integer(NEGATIVE_STYLE_S$_X));
      // no_NO
      LOCALE_NEGATIVE_STYLES.put("no_NO", new Integer(NEGATIVE_STYLE_$_SX));
      // pl
      LOCALE_NEGATIVE_STYLES.put("pl", new Integer(NEGATIVE_STYLE_S$_X));
      // pl_PL
      LOCALE_NEGATIVE_STYLES.put("pl_PL", new Integer(NEGATIVE_STYLE_SX_$));
      // pt
      LOCALE_NEGATIVE_STYLES.put("pt", new Integer(NEGATIVE_STYLE_S$_X));
      // pt_PT
      LOCALE_NEGATIVE_STYLES.put("pt_PT", new Integer(NEGATIVE_STYLE_SX_$));
      // ro
      LOCALE_NEGATIVE_STYLES.put("ro", new Integer(NEGATIVE_STYLE_S$_X));
      // ro_RO
      LOCALE_NEGATIVE_STYLES.put("ro_RO", new Integer(NEGATIVE_STYLE_SX_$));
      // ru
      LOCALE_NEGATIVE_STYLES.put("ru", new Integer(NEGATIVE_STYLE_S$_X));
      // ru_RU
      LOCALE_NEGATIVE_STYLES.put("ru_RU", new Integer(NEGATIVE_STYLE_SX_$));
      // sk
      LOCALE_NEGATIVE_STYLES.put("sk", new Integer(NEGATIVE_STYLE_S$_X));
      // sk_SK
      LOCALE_NEGATIVE_STYLES.put("sk_SK", new Integer(NEGATIVE_STYLE_SX_$));
      // sl
      LOCALE_NEGATIVE_STYLES.put("sl", new Integer(NEGATIVE_STYLE_S$_X));
      // sq
      LOCALE_NEGATIVE_STYLES.put("sq", new Integer(NEGATIVE_STYLE_S$_X));
      // sq_AL
      LOCALE_NEGATIVE_STYLES.put("sq_AL", new Integer(NEGATIVE_STYLE_S$X));
      // sr
      LOCALE_NEGATIVE_STYLES.put("sr", new Integer(NEGATIVE_STYLE_S$_X));
      // sv
      LOCALE_NEGATIVE_STYLES.put("sv", new Integer(NEGATIVE_STYLE_S$_X));
      // sv_SE
      LOCALE_NEGATIVE_STYLES.put("sv_SE", new Integer(NEGATIVE_STYLE_SX_$));
      // th
      LOCALE_NEGATIVE_STYLES.put("th", new Integer(NEGATIVE_STYLE_S$_X));
      // th_TH
      LOCALE_NEGATIVE_STYLES.put("th_TH", new Integer(NEGATIVE_STYLE_$SX));
      // tr
      LOCALE_NEGATIVE_STYLES.put("tr", new Integer(NEGATIVE_STYLE_S$_X));
      // tr_TR
      LOCALE_NEGATIVE_STYLES.put("tr_TR", new Integer(NEGATIVE_STYLE_SX_$));
      // uk
      LOCALE_NEGATIVE_STYLES.put("uk", new Integer(NEGATIVE_STYLE_S$_X));
      // uk_UA
      LOCALE_NEGATIVE_STYLES.put("uk_UA", new Integer(NEGATIVE_STYLE_SX_$));
      // vi
      LOCALE_NEGATIVE_STYLES.put("vi", new Integer(NEGATIVE_STYLE_S$_X));
      // vi_VN
      LOCALE_NEGATIVE_STYLES.put("vi_VN", new Integer(NEGATIVE_STYLE_SX_$));
      // zh
      LOCALE_NEGATIVE_STYLES.put("zh", new Integer(NEGATIVE_STYLE_S$_X));
      // zh_CN
      LOCALE_NEGATIVE_STYLES.put("zh_CN", new Integer(NEGATIVE_STYLE_S$X));
      // zh_HK
      LOCALE_NEGATIVE_STYLES.put("zh_HK", new Integer(NEGATIVE_STYLE_S$X));
      // zh_SG
      LOCALE_NEGATIVE_STYLES.put("zh_SG", new Integer(NEGATIVE_STYLE_S$X));
      // zh_TW
      LOCALE_NEGATIVE_STYLES.put("zh_TW", new Integer(NEGATIVE_STYLE_S$X));

      // END Language Specific Currency Format Styles

      // Styles used when a currency code is shown instead of a symbol
      SYMBOL_TO_CODE_POSITIVE_POSITION_MAP = new Hashtable();
      SYMBOL_TO_CODE_NEGATIVE_POSITION_MAP = new Hashtable();
      // Spaced positive styles map to themselves. Unspaced ones gain a space on the same side, so
      // the code keeps its place relative to the number and only the gap changes.
      SYMBOL_TO_CODE_POSITIVE_POSITION_MAP.put(new Integer(POSITIVE_STYLE_$X), new Integer(POSITIVE_STYLE_$_X));
      SYMBOL_TO_CODE_POSITIVE_POSITION_MAP.put(new Integer(POSITIVE_STYLE_X$), new Integer(POSITIVE_STYLE_X_$));
      SYMBOL_TO_CODE_POSITIVE_POSITION_MAP.put(new Integer(POSITIVE_STYLE_$_X), new Integer(POSITIVE_STYLE_$_X));
      SYMBOL_TO_CODE_POSITIVE_POSITION_MAP.put(new Integer(POSITIVE_STYLE_X_$), new Integer(POSITIVE_STYLE_X_$));
      // Styles with the symbol first all end up as $_SX or $_XS, so the sign moves to after the
      // code. Styles with the symbol last end up as SX_$ or XS_$, and X$S and X_$S move the sign
      // to before the code. For example, "-$1.00" under S$X becomes the "USD -1.00" form.
      SYMBOL_TO_CODE_NEGATIVE_POSITION_MAP.put(new Integer(NEGATIVE_STYLE_S$X), new Integer(NEGATIVE_STYLE_$_SX));
      SYMBOL_TO_CODE_NEGATIVE_POSITION_MAP.put(new Integer(NEGATIVE_STYLE_$SX), new Integer(NEGATIVE_STYLE_$_SX));
      SYMBOL_TO_CODE_NEGATIVE_POSITION_MAP.put(new Integer(NEGATIVE_STYLE_$XS), new Integer(NEGATIVE_STYLE_$_XS));
      SYMBOL_TO_CODE_NEGATIVE_POSITION_MAP.put(new Integer(NEGATIVE_STYLE_SX$), new Integer(NEGATIVE_STYLE_SX_$));
      SYMBOL_TO_CODE_NEGATIVE_POSITION_MAP.put(new Integer(NEGATIVE_STYLE_XS$), new Integer(NEGATIVE_STYLE_XS_$));
      SYMBOL_TO_CODE_NEGATIVE_POSITION_MAP.put(new Integer(NEGATIVE_STYLE_X$S), new Integer(NEGATIVE_STYLE_XS_$));
      SYMBOL_TO_CODE_NEGATIVE_POSITION_MAP.put(new Integer(NEGATIVE_STYLE_S$_X), new Integer(NEGATIVE_STYLE_$_SX));
      SYMBOL_TO_CODE_NEGATIVE_POSITION_MAP.put(new Integer(NEGATIVE_STYLE_$_SX), new Integer(NEGATIVE_STYLE_$_SX));
      SYMBOL_TO_CODE_NEGATIVE_POSITION_MAP.put(new Integer(NEGATIVE_STYLE_$_XS), new Integer(NEGATIVE_STYLE_$_XS));
      SYMBOL_TO_CODE_NEGATIVE_POSITION_MAP.put(new Integer(NEGATIVE_STYLE_SX_$), new Integer(NEGATIVE_STYLE_SX_$));
      SYMBOL_TO_CODE_NEGATIVE_POSITION_MAP.put(new Integer(NEGATIVE_STYLE_XS_$), new Integer(NEGATIVE_STYLE_XS_$));
      SYMBOL_TO_CODE_NEGATIVE_POSITION_MAP.put(new Integer(NEGATIVE_STYLE_X_$S), new Integer(NEGATIVE_STYLE_XS_$));

      // Filled on demand by isAllUpperASCIIChars.
      IS_SYMBOL_CODE_CACHE = new Hashtable();
   }

   /**
    * Returns a copy of one prebuilt mask table. FORMAT_JAVA and FORMAT_MS get the Java-style
    * masks, and every other value, FORMAT_UNKNOWN included, gets the FORMAT_ORACLE masks. The copy
    * is shallow, but its values are immutable strings, so editing it leaves the cache unchanged. A
    * copy taken later may hold more codes, because getNumberFormatMask adds entries on demand.
    */
   public static Hashtable getCurrencyFormats(int formatType)
   {
      Hashtable retval = null;
      if(formatType != FORMAT_JAVA && formatType != FORMAT_MS)
         retval = (Hashtable)ORACLE_CURRENCY_NUMBER_FORMATS.clone();
      else
         retval = (Hashtable)JAVA_CURRENCY_NUMBER_FORMATS.clone();
      return retval;
   }

   /**
    * Builds one number mask from a precision alone. The currency code does not affect the result,
    * so all codes with the same precision share the same mask.
    */
   private static String buildFormatMask(String currencyCode, String precisionText, int formatType) 
   {
      String retval = "";
      int precision = 2;

      try {
         // Null, empty or non-numeric text throws NumberFormatException here and leaves the
         // default of 2 in place. The empty precision entries rely on this.
         precision = Integer.parseInt(precisionText);
      } catch (NumberFormatException e)
      {
      }

      // FORMAT_MS shares the Java branch, so for two decimals both types produce "#,##0.00".
      if(formatType == FORMAT_JAVA || formatType == FORMAT_MS)
      {
         String categroupSep = ",";
         String decimalSep = ".";
         // A grouped integer part with at least one digit. The decimal separator and one 0 per
         // decimal place are added only when precision is non-zero, so precision 0 gives "#,##0"
         // with no trailing separator.
         retval = "#"+categroupSep+"##0";
         if(precision != 0)
            retval += decimalSep;

         for(int i=0; i<precision; i++)
            retval += "0";
      }
      else
      {
         // The same shape in FORMAT_ORACLE syntax. The digit pattern is built first and then
         // prefixed, so precision 2 goes "9G990", then "9G990D00", then "FM9G990D00".
         retval = "9G990";
         if(precision != 0)
            retval += "D";

         for(int i=0; i<precision; i++)
            retval += "0";

         retval = "FM"+retval;
      }
      return retval;
   }

   /**
    * Classifies a mask as a number or date-time pattern by trying it on the two shared detectors.
    * A mask the number detector accepts always gives FORMAT_EXCEL_NUMBER. Only a rejected mask is
    * tried as a date, giving FORMAT_EXCEL_DATETIME. A mask rejected by both throws
    * IllegalArgumentException with a message that names the mask.
    */
   public static int detectExcelFormatMaskType(String formatMask)
      throws IllegalArgumentException
   {
      int retval;
      try 
      {
         // The detectors are shared static objects whose pattern changes on each call, so each
         // applyPattern runs under that object's lock. Each lock is held only for its own apply,
         // not across both checks.
         synchronized(NUMBER_FORMAT_DETECTOR)
         {
            NUMBER_FORMAT_DETECTOR.applyPattern(formatMask);
         }
         // the mask is also applied as a date pattern; a valid number mask wins either way
         try
         {
            synchronized(DATE_FORMAT_DETECTOR)
            {
               DATE_FORMAT_DETECTOR.applyPattern(formatMask);
            }
         }
         catch (IllegalArgumentException ex2)
         {
         }
         // Reached only when the number detector accepted the mask. retval is assigned in exactly
         // one branch on every path that does not throw, so it is always set before the return.
         retval = FORMAT_EXCEL_NUMBER;
      } catch (IllegalArgumentException ex)
      {
         // The number detector threw, so the mask is tried as a date pattern, again under the date
         // detector's lock.
         try 
         {
            synchronized(DATE_FORMAT_DETECTOR)
            {
               DATE_FORMAT_DETECTOR.applyPattern(formatMask);
            }
            retval = FORMAT_EXCEL_DATETIME;
         }
         catch (IllegalArgumentException ex1)
         {
            // Both earlier exceptions are discarded, so callers see only this message.
            throw new IllegalArgumentException(formatMask+" is not valid format mask.");
         }
      }

      return retval;
   }

   /**
    * Guesses which syntax a date mask is written in. It first looks for tokens unique to
    * FORMAT_ORACLE, FORMAT_MS and FORMAT_JAVA, in that order, and returns the first family whose
    * token is present and whose check passes. A token hit whose check throws is not fatal; the
    * mask moves on to the next family. Without a confirmed hit, all three checks run, and the
    * result depends on which syntaxes accept the mask.
    */
   public static int detectDateFormatMaskType(String formatMask) 
      	throws IllegalArgumentException
   {
      // Null and empty masks are not tested at all; they give FORMAT_UNKNOWN rather than an
      // exception.
      if((formatMask == null) || "".equals(formatMask))
         return FORMAT_UNKNOWN;

      // if the pattern has Oracle specific patterns...
      if(hasOracleSpecificPattern(formatMask)) 
      {
         try 
         {
            // The compatibility helpers either return true or throw; they never return false. This
            // branch is therefore taken exactly when the check does not throw, and the catch turns
            // a failed check into a fall-through to the next family.
            if(isOracleCompatible(formatMask)) 
            {
               return FORMAT_ORACLE;
            } 
         } catch(IllegalArgumentException e) {
         }
      }

      // if the pattern has MS specific patterns...
      if(hasMSSpecificPattern(formatMask)) 
      {
         try 
         {
            if(isMSCompatible(formatMask)) 
            {
               return FORMAT_MS;
            } 
         } catch(IllegalArgumentException e) {
         }
      }

      // if the pattern has Java specific patterns...
      if(hasJavaSpecificPattern(formatMask)) 
      {
         try 
         {
            if(isJavaCompatible(formatMask)) 
            {
               return FORMAT_JAVA;
            } 
         } catch(IllegalArgumentException e) {
         }
      }

      // The pattern does not have any context specific pattern...
      // In this case, do not conclude which is compatible based on single format mask

      // if the mask is valid in Oracle and in Java or MS, then it's unknown
      
      boolean is_ora = true;
      // Each flag starts true and is cleared only when its check throws IllegalArgumentException.
      // Any other exception from a check escapes this method.
      boolean is_java = true;
      boolean is_ms = true;

      try {
         isJavaCompatible(formatMask);
      } catch (IllegalArgumentException e1) {
         // the mask is not compatible to Java
         is_java = false;
      }

      try {
         isMSCompatible(formatMask);
      } catch (IllegalArgumentException e1) {
         is_ms = false;
      }

      try {
         isOracleCompatible(formatMask);
      } catch (IllegalArgumentException e2) {
         // the mask is not compatible to Ora
         is_ora = false;
      }

      // Java acceptance is tested before MS acceptance, so a mask valid in both, but not in
      // FORMAT_ORACLE, gives FORMAT_JAVA. A mask valid in FORMAT_ORACLE and in either other syntax
      // is ambiguous and gives FORMAT_UNKNOWN. For "yyyy-MM-dd", which holds no family token, the
      // answer depends entirely on these three flags.
      if(is_java)
      {
         if(is_ora)
            return FORMAT_UNKNOWN;
         else
            return FORMAT_JAVA;
      }
      else if(is_ms)
      {
         // Reached only when Java rejected the mask. MS acceptance without FORMAT_ORACLE
         // acceptance gives FORMAT_MS.
         if(is_ora)
            return FORMAT_UNKNOWN;
         else
            return FORMAT_MS;
      }
      else if(is_ora)
      {
         return FORMAT_ORACLE;
      }
      else
      {
         // Reached only when all three checks threw.
         throw new IllegalArgumentException(formatMask+" is not valid format mask.");
      }

   }

   /**
    * Uses a full conversion to the Java form as the test: a mask the converter accepts counts as
    * compatible. The converted result is discarded, and the converter runs with the JVM default
    * locale.
    */
   private static boolean isOracleCompatible(String formatMask)
      throws IllegalArgumentException
   {
      try 
      {
         DateFormatMaskConverter.getJavaDateFormatFromOracle(formatMask, Locale.getDefault(), false);
         return true;
      }
      catch (IllegalArgumentException e)
      {
         throw e;
      }
   }

   /**
    * Tests a mask by formatting the current time with it and parsing the text back. A pattern the
    * constructor rejects throws IllegalArgumentException directly. A round trip that fails to
    * parse is turned into a bare IllegalArgumentException, so callers handle both cases with a
    * single catch.
    */
   private static boolean isMSCompatible(String formatMask)
      throws IllegalArgumentException
   {
      try 
      {
         SimpleDateFormat df = new SimpleDateFormat(FORMAT_MS, formatMask);
         Date date = new Date();
         // Only the parse is checked. The parsed value is not compared with the original date, so
         // a mask passes as long as its own output can be read back.
         df.parse(df.format(date));
         return true;
      }
      catch (ParseException e)
      {
         throw new IllegalArgumentException();
      }
      catch (IllegalArgumentException e)
      {
         throw e;
      }
   }

   /**
    * The same round-trip test, using java.text.SimpleDateFormat. Its constructor throws
    * IllegalArgumentException for an unquoted pattern letter it does not define, so such a mask
    * fails before anything is formatted.
    */
   private static boolean isJavaCompatible(String formatMask)
      throws IllegalArgumentException
   {
      try 
      {
         java.text.SimpleDateFormat df = new java.text.SimpleDateFormat(formatMask);
         Date date = new Date();
         df.parse(df.format(date));
         return true;
      }
      catch (ParseException e)
      {
         throw new IllegalArgumentException();
      }
      catch (IllegalArgumentException e)
      {
         throw e;
      }
   }

   /**
    * Returns true at the first ORA_SPECIFIC_PATTERNS entry found anywhere in the mask. A null mask
    * throws NullPointerException; detectDateFormatMaskType avoids this by returning early for
    * null.
    */
   private static boolean hasOracleSpecificPattern(String formatMask)
   {
      int i = 0;
      int n = ORA_SPECIFIC_PATTERNS.length;
      
      for(; i<n; i++)
      {
         if(formatMask.indexOf(ORA_SPECIFIC_PATTERNS[i]) != -1)
            return true;
      }
      return false;
   }

   /**
    * The same substring scan over MS_SPECIFIC_PATTERNS; for example, "hh:mm tt" hits on "tt".
    */
   private static boolean hasMSSpecificPattern(String formatMask)
   {
      int i = 0;
      int n = MS_SPECIFIC_PATTERNS.length;
      
      for(; i<n; i++)
      {
         if(formatMask.indexOf(MS_SPECIFIC_PATTERNS[i]) != -1)
         {
            return true;
         }
      }
      return false;
   }

   /**
    * The same substring scan over JAVA_SPECIFIC_PATTERNS; "HH:mm:ss.SSS" hits on "SS" and "kk:mm"
    * hits on "k".
    */
   private static boolean hasJavaSpecificPattern(String formatMask)
   {
      int i = 0;
      int n = JAVA_SPECIFIC_PATTERNS.length;
      
      for(; i<n; i++)
      {
         if(formatMask.indexOf(JAVA_SPECIFIC_PATTERNS[i]) != -1)
            return true;
      }
      return false;
   }

   /**
    * Builds a Java-style pattern that shows the currency code in place of a symbol. The styles
    * come from the locale alone and then pass through the symbol-to-code maps, so a space always
    * separates code and number. For USD in "en_US", which falls back to the "en" rows, this gives
    * "'USD' #,##0.00;'USD' -#,##0.00". A null code or locale throws IllegalArgumentException, as
    * does any formatType other than FORMAT_JAVA or FORMAT_MS.
    */
   public static String getCurrencyFormatWithCode(int formatType, String currencyCode, Locale locale)
   {
      if(currencyCode == null)
         throw new IllegalArgumentException("Currency code cannot be null.");
      if(locale == null)
         throw new IllegalArgumentException("Locale cannot be null.");
      // Both lookups always succeed, because every positive and negative style value is a key of
      // these maps, so the intValue calls below never see null.
      Integer tempPositivePosition = (Integer)SYMBOL_TO_CODE_POSITIVE_POSITION_MAP.get(new Integer(getPositiveStyle(locale)));
      Integer tempNegativePosition = (Integer)SYMBOL_TO_CODE_NEGATIVE_POSITION_MAP.get(new Integer(getNegativeStyle(locale)));
      return getCurrencyFormatWithSymbol(formatType, tempPositivePosition.intValue(), tempNegativePosition.intValue(), currencyCode, currencyCode, locale);
   }

   /**
    * Builds a Java-style pattern with the locale's symbol for the currency, using styles from the
    * locale alone. CHF in "fr_CH" resolves to "SFr.", keeps the styles $_X and $SX, and gives
    * "'SFr.' #,##0.00;'SFr.'-#,##0.00". CHF in "de_DE" has no locale row, so the symbol is "CHF";
    * being all uppercase, it takes the code path and gives "#,##0.00 'CHF';-#,##0.00 'CHF'".
    */
   public static String getCurrencyFormatWithSymbol(int formatType, String currencyCode, Locale locale)
   {
      if(currencyCode == null)
         throw new IllegalArgumentException("Currency code cannot be null.");
      if(locale == null)
         throw new IllegalArgumentException("Locale cannot be null.");
      String symbol = getSymbol(currencyCode, locale);
      int positive = getPositiveStyle(locale);
      int negative = getNegativeStyle(locale);
      // getSymbol falls back to the code itself, so a code with no symbol, such as "XAU", also
      // passes this test. It then gets the same spacing as in getCurrencyFormatWithCode.
      if(isAllUpperASCIIChars(symbol))
      {
         Integer tempPositivePosition = (Integer)SYMBOL_TO_CODE_POSITIVE_POSITION_MAP.get(new Integer(positive));
         Integer tempNegativePosition = (Integer)SYMBOL_TO_CODE_NEGATIVE_POSITION_MAP.get(new Integer(negative));
         positive = tempPositivePosition.intValue();
         negative = tempNegativePosition.intValue();
      }
      return getCurrencyFormatWithSymbol(formatType, positive, negative, currencyCode, symbol, locale);
   }

   /**
    * Joins the positive and negative halves with ";", the two-part form of a Java number pattern.
    * FORMAT_MS yields the same text as FORMAT_JAVA, and any other type throws
    * IllegalArgumentException.
    */
   private static String getCurrencyFormatWithSymbol(int formatType, int positiveStyle, int negativeStyle, String currencyCode, String symbol, Locale locale)
   {
      if((positiveStyle < 0) && (positiveStyle > POSITVE_STYLE_COUNT))
         throw new IllegalArgumentException("Unsupported positive style.");
      if((negativeStyle < 0) && (negativeStyle > NEGATIVE_STYLE_COUNT))
         throw new IllegalArgumentException("Unsupported negative style.");
      if(currencyCode == null)
         throw new IllegalArgumentException("Currency code cannot be null.");
      if(symbol == null)
         throw new IllegalArgumentException("Currency symbol cannot be null.");
      String res = "";
      // Each half quotes the symbol and embeds the currency's cached Java mask. The number of
      // decimals therefore comes from CURRENCY_PRECISION_INFO even when the text shown is the
      // code.
      if(formatType == FORMAT_JAVA || formatType == FORMAT_MS)
         res = buildJavaPositiveFormat(positiveStyle, currencyCode, symbol, locale)+";"+buildJavaNegativeFormat(negativeStyle, currencyCode, symbol, locale);
      else
         throw new IllegalArgumentException("Only Java and MS format mask type are supported.");
      return res;
   }

   /**
    * Resolves the display symbol in three steps: the code's default symbol, then a locale row
    * whose string equals Locale.toString() exactly, then the code itself when neither exists. A
    * null or empty code gives "", so the result is never null and isAllUpperASCIIChars can always
    * be called on it.
    */
   private static String getSymbol(String currencyCode, Locale locale)
   {
      if(currencyCode == null)
         return "";
      else if("".equals(currencyCode))
         return "";
      // A code missing from DEFAULT_CURRENCY_SYMBOLS leaves symbol null here. A locale row below
      // may still set it; otherwise it becomes the code.
      String symbol = (String)DEFAULT_CURRENCY_SYMBOLS.get(currencyCode);

      if(locale != null)
      {
         String[][] values = (String[][])LOCAL_CURRENCY_SYMBOLS.get(currencyCode);
         if(values != null)
         {
            int row = 0;
            int rows = values.length;
            for(; row<rows; row++)
            {
               String[] entry = values[row];
               String _locale = entry[0];
               String _symbol = entry[1];

               // Exact string match only: "hi_IN" matches its INR row, while a bare "hi" locale
               // keeps the default symbol.
               if(_locale.equals(locale.toString()))
               {
                  symbol = _symbol;
                  break;
               }
            }
         }
      }

      if(symbol == null)
         symbol = currencyCode;

      return symbol;
   }

   /**
    * Per-currency style lookup. It takes the currency's default style, lets the first locale row
    * equal to Locale.toString() override it, and uses DEFAULT_CURRENCY_POSITIVE_STYLE when neither
    * exists. For EUR in "de_DE", the row gives X_$ instead of the EUR default $_X.
    */
   private static int getPositiveStyle(String currencyCode, Locale locale)
   {
      Integer style = (Integer)DEFAULT_CURRENCY_POSITIVE_STYLES.get(currencyCode);

      // Override with locale specific information
      if(ENABLE_LOCAL_CURRENCY_FORMAT)
      {
         Integer localStyle = getLocalCurrecyStyle(LOCAL_CURRENCY_POSITIVE_STYLES, currencyCode, locale);
         if(localStyle != null)
            style = localStyle;
      }
      
      int retval = (style == null) ? DEFAULT_CURRENCY_POSITIVE_STYLE : style.intValue();
      
      return retval;
   }

   /**
    * Negative counterpart of the lookup above. EUR in "nl_NL" gives $_XS from its row, while EUR
    * in "de_CH" has no row and keeps S$_X.
    */
   private static int getNegativeStyle(String currencyCode, Locale locale)
   {
      Integer style = (Integer)DEFAULT_CURRENCY_NEGATIVE_STYLES.get(currencyCode);

      // Override with locale specific information
      if(ENABLE_LOCAL_CURRENCY_FORMAT)
      {
         Integer localStyle = getLocalCurrecyStyle(LOCAL_CURRENCY_NEGATIVE_STYLES, currencyCode, locale);
         if(localStyle != null)
            style = localStyle;
      }
      
      int retval = (style == null) ? DEFAULT_CURRENCY_NEGATIVE_STYLE : style.intValue();
      
      return retval;
   }

   /**
    * Scans the rows stored for one code and returns the style of the first row whose locale string
    * equals Locale.toString(). Returns null when the locale is null, the code has no rows, or no
    * row matches; callers read null as "no override".
    */
   private static Integer getLocalCurrecyStyle(Hashtable table, String currencyCode, Locale locale)
   {
      Integer retval = null;
      
      if(locale != null)
      {
         Object[][] values = (Object[][])table.get(currencyCode);
         if(values != null)
         {
            int row = 0;
            int rows = values.length;
            for(; row<rows; row++)
            {
               Object[] entry = values[row];
               String _locale = (String)entry[0];
               Integer _style = (Integer)entry[1];

               // Locale.toString joins language, country and variant with underscores, so a locale
               // that carries a variant never equals any of these two-part row keys.
               if(_locale.equals(locale.toString()))
               {
                  retval = _style;
                  return retval;
               }
            }
         }
      }

      return retval;
   }

   /**
    * Locale-only positive style: the full Locale.toString() key first, then Locale.getLanguage(),
    * then DEFAULT_CURRENCY_POSITIVE_STYLE. "fr_CA" has no full entry, so the "fr" row gives X_$.
    * "pt_BR" takes the "pt" row and gets $_X. The locale must not be null, because it is
    * dereferenced at once.
    */
   private static int getPositiveStyle(Locale locale)
   {
      int retval = DEFAULT_CURRENCY_POSITIVE_STYLE;
      Integer format = (Integer)LOCALE_POSITIVE_STYLES.get(locale.toString());
      if(format == null)
         format = (Integer)LOCALE_POSITIVE_STYLES.get(locale.getLanguage());

      if(format != null)
         retval = format.intValue();
      
      return retval;
   }

   /**
    * Negative counterpart. "de_CH" has its own entry, $SX, while "de_AT" falls back to the "de"
    * entry, S$_X. A language missing from the table gets DEFAULT_CURRENCY_NEGATIVE_STYLE.
    */
   private static int getNegativeStyle(Locale locale)
   {
      int retval = DEFAULT_CURRENCY_NEGATIVE_STYLE;

      Integer format = (Integer)LOCALE_NEGATIVE_STYLES.get(locale.toString());
      if(format == null)
         format = (Integer)LOCALE_NEGATIVE_STYLES.get(locale.getLanguage());

      if(format != null)
         retval = format.intValue();
      
      return retval;
   }

   /**
    * Builds the negative half of a Java pattern from the style name: S becomes "-", $ the quoted
    * symbol, X the currency's number mask, and _ a single space.
    */
   private static String buildJavaNegativeFormat(int style, String currencyCode, String symbol, Locale locale)
   {
      String retval = "";
      String formatSymbol = "";

      // The symbol is wrapped in single quotes so its characters are literal text in a Java number
      // pattern. Without the quotes, the period in "SFr." would be read as the decimal separator.
      formatSymbol += ("'"+symbol+"'");

      String minusSymbol = "-";
      String formatMark = getNumberFormatMask(currencyCode, FORMAT_JAVA);

      String currencySymbol = formatSymbol;
      String number = formatMark;
      String space = " ";

      // Worked trace for SEK, style SX_$, symbol "kr": "-" + "#,##0.00" + " " + "'kr'" gives
      // "-#,##0.00 'kr'".
      switch(style)
      {
      case NEGATIVE_STYLE_S$X:
         retval = minusSymbol+currencySymbol+number;
         break;
      case NEGATIVE_STYLE_$SX:
         retval = currencySymbol+minusSymbol+number;
         break;
      case NEGATIVE_STYLE_$XS:
         retval = currencySymbol+number+minusSymbol;
         break;
      case NEGATIVE_STYLE_SX$:
         retval = minusSymbol+number+currencySymbol;
         break;
      case NEGATIVE_STYLE_XS$:
         retval = number+minusSymbol+currencySymbol;
         break;
      case NEGATIVE_STYLE_X$S:
         retval = number+currencySymbol+minusSymbol;
         break;
      case NEGATIVE_STYLE_S$_X:
         retval = minusSymbol+currencySymbol+space+number;
         break;
      case NEGATIVE_STYLE_$_SX:
         retval = currencySymbol+space+minusSymbol+number;
         break;
      case NEGATIVE_STYLE_$_XS:
         retval = currencySymbol+space+number+minusSymbol;
         break;
      case NEGATIVE_STYLE_SX_$:
         retval = minusSymbol+number+space+currencySymbol;
         break;
      case NEGATIVE_STYLE_XS_$:
         retval = number+minusSymbol+space+currencySymbol;
         break;
      case NEGATIVE_STYLE_X_$S:
         retval = number+space+currencySymbol+minusSymbol;
         break;
      // A style value outside the listed cases yields the same text as NEGATIVE_STYLE_$SX.
      default:
         retval = currencySymbol+minusSymbol+number;
      }

      return retval;
   }

   /**
    * Positive counterpart, with no sign. For JPY with style $X, the result is the quoted symbol
    * followed by "#,##0".
    */
   private static String buildJavaPositiveFormat(int style, String currencyCode, String symbol, Locale locale)
   {
      String retval = "";
      String formatSymbol = "";

      formatSymbol += ("'"+symbol+"'");

      String formatMark = getNumberFormatMask(currencyCode, FORMAT_JAVA);

      String currencySymbol = formatSymbol;
      String number = formatMark;
      String space = " ";

      switch(style)
      {
      case POSITIVE_STYLE_$X:
         retval = currencySymbol+number;
         break;
      case POSITIVE_STYLE_X$:
         retval = number+currencySymbol;
         break;
      case POSITIVE_STYLE_$_X:
         retval = currencySymbol+space+number;
         break;
      case POSITIVE_STYLE_X_$:
         retval = number+space+currencySymbol;
         break;
      // A style value outside the four cases yields the same text as POSITIVE_STYLE_$X.
      default:
         retval = currencySymbol+number;
      }
      return retval;
   }

   /**
    * Returns the cached mask for a code in the requested syntax. On a miss it builds a two-decimal
    * mask and stores it, so an unlisted code such as "ABC" gets "#,##0.00" or "FM9G990D00". Types
    * other than FORMAT_JAVA, FORMAT_MS and FORMAT_ORACLE return null.
    */
   private static String getNumberFormatMask(String currencyCode, int formatType)
   {
      String retval = null;
      if(formatType != FORMAT_JAVA && formatType != FORMAT_MS)
      {
         if(formatType == FORMAT_ORACLE)
         {
            String f = (String)ORACLE_CURRENCY_NUMBER_FORMATS.get(currencyCode);
            if(f == null)
            {
               // Each Hashtable call is synchronized on its own, so two threads that miss at the
               // same moment may both build the mask. They store the same string, so the later put
               // makes no visible change.
               f = buildFormatMask(currencyCode, "2", formatType);
               ORACLE_CURRENCY_NUMBER_FORMATS.put(currencyCode, f);
            }
            retval = f;
         }
      }
      else
      {
         String f = (String)JAVA_CURRENCY_NUMBER_FORMATS.get(currencyCode);
         if(f == null)
         {
            f = buildFormatMask(currencyCode, "2", formatType);
            JAVA_CURRENCY_NUMBER_FORMATS.put(currencyCode, f);
         }
         retval = f;
      }
      return retval;
   }

   /**
    * Code-display variant that starts from a caller-chosen style and pattern. The locale's styles
    * go through the symbol-to-code maps, as in the three-argument overload. The code serves as
    * both the international symbol and the display symbol. formatType is passed along but not read
    * by the builder below. A null code or locale throws IllegalArgumentException.
    */
   public static String getCurrencyFormatWithCode(int formatType, String currencyCode, Locale locale, 
                                                  int initialStyle, String initialPattern)
   {
      if(currencyCode == null)
         throw new IllegalArgumentException("Currency code cannot be null.");
      if(locale == null)
         throw new IllegalArgumentException("Locale cannot be null.");

      // Every style value is a key of both maps, so these lookups never return null and the
      // unboxing below always succeeds.
      Integer tempPositivePosition = (Integer)SYMBOL_TO_CODE_POSITIVE_POSITION_MAP.get(new Integer(getPositiveStyle(locale)));
      Integer tempNegativePosition = (Integer)SYMBOL_TO_CODE_NEGATIVE_POSITION_MAP.get(new Integer(getNegativeStyle(locale)));
      int positive = tempPositivePosition.intValue();
      int negative = tempNegativePosition.intValue();
      return getCurrencyFormatWithSymbol(formatType, currencyCode, currencyCode, locale, initialStyle, initialPattern, positive, negative);
   }


   /**
    * Symbol-display variant of the above. It passes the locale's styles through unchanged and does
    * not switch to spaced styles when the symbol is an uppercase code. The locale must be
    * non-null, because getPositiveStyle dereferences it.
    */
   public static String getCurrencyFormatWithSymbol(int formatType, String currencyCode, 
                                                    Locale locale, int initialStyle, String initialPattern)
   {
      int positive = getPositiveStyle(locale);
      int negative = getNegativeStyle(locale);

      String symbol = getSymbol(currencyCode, locale);
      return getCurrencyFormatWithSymbol(formatType, currencyCode, symbol, locale, initialStyle, initialPattern, positive, negative);
   }

   /**
    * Starts from a DecimalFormat built from initialStyle, initialPattern and the locale, installs
    * the code and symbol, and returns the resulting pattern. If the pattern already has a currency
    * marker, the existing affixes stay and the styles are not used. Only a pattern with no marker
    * has the symbol added by setAffix, placed according to negativeStyle.
    */
   private static String getCurrencyFormatWithSymbol(int formatType, String currencyCode, String symbol, 
                                                     Locale locale, int initialStyle, String initialPattern,
                                                     int positiveStyle, int negativeStyle)
   {
      // This DecimalFormat is the package's own class, not java.text.DecimalFormat. It receives
      // the caller's style and starting pattern unchanged.
      DecimalFormat format = new DecimalFormat(initialStyle, initialPattern, locale);
      DecimalFormatSymbols s = format.getDecimalFormatSymbols();
      // The code and symbol are written into the symbols object, and that object is set back on
      // the format before the pattern and affixes are read. The checks below therefore look for
      // this code and this symbol.
      s.setInternationalCurrencySymbol(currencyCode);
      s.setCurrencySymbol(symbol);
      format.setDecimalFormatSymbols(s);
      String pattern = format.toPattern();
      String pPrefix = format.getPositivePrefix();
      String pSuffix = format.getPositiveSuffix();
      String nPrefix = format.getNegativePrefix();
      String nSuffix = format.getNegativeSuffix();

      // The doubled marker is checked first, because a pattern containing it also contains the
      // single marker. With the doubled marker the affixes are matched against the code; with the
      // single marker they are matched against the symbol.
      if(pattern.indexOf("\u00a4\u00a4") != -1)
      {
         if(pPrefix.indexOf(currencyCode) != -1)
            format.setPositivePrefix(pPrefix);

         if(pSuffix.indexOf(currencyCode) != -1)
            format.setPositiveSuffix(pSuffix);

         if(nPrefix.indexOf(currencyCode) != -1)
            format.setNegativePrefix(nPrefix);

         if(nSuffix.indexOf(currencyCode) != -1)
            format.setNegativeSuffix(nSuffix);
      }
      else if(pattern.indexOf("\u00a4") != -1)
      {
         if(pPrefix.indexOf(symbol) != -1)
            format.setPositivePrefix(pPrefix);

         if(pSuffix.indexOf(symbol) != -1)
            format.setPositiveSuffix(pSuffix);

         if(nPrefix.indexOf(symbol) != -1)
            format.setNegativePrefix(nPrefix);

         if(nSuffix.indexOf(symbol) != -1)
            format.setNegativeSuffix(nSuffix);
      }
      else
         setAffix(format, positiveStyle, negativeStyle, symbol, " ", pPrefix, pSuffix, nPrefix, nSuffix);

      return format.toPattern();
   }

   /**
    * Adds the symbol to the affixes of a format whose pattern has no currency marker. Only
    * negativeStyle chooses the side: styles with the symbol before the number append it to both
    * prefixes, and styles with it after prepend it to both suffixes. Spaced styles add a space
    * between symbol and number. The sign stays where the original affix had it, so S$X and $SX
    * give the same result.
    */
   private static void setAffix(DecimalFormat format, int positiveStyle, int negativeStyle, String symbol, String space, 
                                String pPrefix, String pSuffix, String nPrefix, String nSuffix)
   {
      switch(negativeStyle)
      {
      // With pPrefix "", nPrefix "-" and symbol "kr", this gives the prefixes "kr" and "-kr".
      case NEGATIVE_STYLE_S$X:
         format.setPositivePrefix(pPrefix+symbol);
         format.setNegativePrefix(nPrefix+symbol);
         break;
      case NEGATIVE_STYLE_$SX:
         format.setPositivePrefix(pPrefix+symbol);
         format.setNegativePrefix(nPrefix+symbol);
         break;
      case NEGATIVE_STYLE_$XS:
         format.setPositivePrefix(pPrefix+symbol);
         format.setNegativePrefix(nPrefix+symbol);
         break;
      // Suffix side without a space: with empty suffixes, both become "kr".
      case NEGATIVE_STYLE_SX$:
         format.setPositiveSuffix(symbol+pSuffix);
         format.setNegativeSuffix(symbol+nSuffix);
         break;
      case NEGATIVE_STYLE_XS$:
         format.setPositiveSuffix(symbol+pSuffix);
         format.setNegativeSuffix(symbol+nSuffix);
         break;
      case NEGATIVE_STYLE_X$S:
         format.setPositiveSuffix(symbol+pSuffix);
         format.setNegativeSuffix(symbol+nSuffix);
         break;
      // The same inputs in the spaced form give the prefixes "kr " and "-kr ".
      case NEGATIVE_STYLE_S$_X:
         format.setPositivePrefix(pPrefix+symbol+space);
         format.setNegativePrefix(nPrefix+symbol+space);
         break;
      case NEGATIVE_STYLE_$_SX:
         format.setPositivePrefix(pPrefix+symbol+space);
         format.setNegativePrefix(nPrefix+symbol+space);
         break;
      case NEGATIVE_STYLE_$_XS:
         format.setPositivePrefix(pPrefix+symbol+space);
         format.setNegativePrefix(nPrefix+symbol+space);
         break;
      // Spaced suffix side: with empty suffixes, both become " kr".
      case NEGATIVE_STYLE_SX_$:
         format.setPositiveSuffix(space+symbol+pSuffix);
         format.setNegativeSuffix(space+symbol+nSuffix);
         break;
      case NEGATIVE_STYLE_XS_$:
         format.setPositiveSuffix(space+symbol+pSuffix);
         format.setNegativeSuffix(space+symbol+nSuffix);
         break;
      case NEGATIVE_STYLE_X_$S:
         format.setPositiveSuffix(space+symbol+pSuffix);
         format.setNegativeSuffix(space+symbol+nSuffix);
         break;
      // A style value outside the listed cases behaves like the unspaced prefix styles.
      default:
         format.setPositivePrefix(pPrefix+symbol);
         format.setNegativePrefix(nPrefix+symbol);
      }
   }

   /**
    * Reports whether every character is in ASCII_CHARS, caching the answer per string. "USD",
    * "CHF" and "TL" give true; "SFr.", "R$" and "kr" give false. A null argument would throw
    * NullPointerException from Hashtable.get, but callers pass the result of getSymbol, which is
    * never null.
    */
   private static boolean isAllUpperASCIIChars(String str)
   {
      // A cache hit skips the scan and returns the Boolean stored by the first call for that
      // string.
      Object o = IS_SYMBOL_CODE_CACHE.get(str);
      if(o != null)
      {
         return ((Boolean)o).booleanValue();
      }
      char[] chars = str.toCharArray();
      int i = 0;
      int l = chars.length;
      for(; i<l; i++)
      {
         // The first character outside A to Z decides false, so lowercase letters, digits, periods
         // and non-ASCII symbols all fail.
         if(ASCII_CHARS.indexOf(chars[i]) == -1)
         {
            Boolean res = new Boolean(false);
            IS_SYMBOL_CODE_CACHE.put(str, res);
            return res.booleanValue();
         }
      }
      Boolean res = new Boolean(true);
      IS_SYMBOL_CODE_CACHE.put(str, res);
      return res.booleanValue();
   }

   /**
    * Decimal places for a code, read from CURRENCY_PRECISION_INFO: "0" for JPY gives 0 and "3" for
    * KWD gives 3. Unlisted codes and the empty entries give 2. A null code throws
    * NullPointerException from Hashtable.get.
    */
   public static int getCurrencyPrecision(String currencyCode)
   {
      String p = (String)CURRENCY_PRECISION_INFO.get(currencyCode);
      int precision = 2;

      if(p != null)
      {
         try
         {
            precision = Integer.parseInt(p);
         } catch(NumberFormatException e)
         {
         }
      }
            
      return precision;
   }
}
