package oracle.apps.fnd.i18n.common.util;

import java.util.Locale;
import java.util.TimeZone;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Extension of GregorianCalendar for fields of Japanese Imperial Calendar.
 */
public class JapaneseCalendar extends GregorianCalendar
{
            public static final String RCS_ID = "$Header: JapaneseCalendar.java 120.0 2005/05/07 08:31:20 builder noship $";
            public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.util" );

  /* The Japanese Emperor System Eras */
  public static final int HEISEI = 237;
  public static final int SHOWA  = 236;
  public static final int TAISHO = 235;
  public static final int MEIJI  = 234;
  public static final int KEIO   = 233;

  /**
   * Constructs an Imperial Japanese Calendar with the current date and time
   * using default TimeZone and Locale
   *
   * @see java.util.Calendar
   */
  public JapaneseCalendar()
  {
    this(TimeZone.getDefault(), Locale.getDefault());
  }

  /**
   * Constructs an Imperial Japanese Calendar with the current date and time
   * using default Locale
   *
   * @see java.util.Calendar
   */
  public JapaneseCalendar(TimeZone tz)
  {
    this(tz, Locale.getDefault());
  }
  
  /**
   * Constructs an Imperial Japanese Calendar with the current date and time
   * using default TimeZone
   *
   * @see java.util.Calendar
   */
  public JapaneseCalendar(Locale aLocale)
  {
    this(TimeZone.getDefault(), aLocale);
  }
 
  /**
  * Constructs an Imperial Japanese Calendar with the current date and time
  * using the given TimeZone and Locale
  *
  * @see java.util.Calendar
  */
  public JapaneseCalendar(TimeZone tz, Locale aLocale)
  {
    super(tz, aLocale);
    mCalendarType = 1;
  }
  
  /**
   * Equality also requires the other object to be a JapaneseCalendar, so a base calendar with
   * identical fields is never equal to this one.
   */
  public boolean equals(Object obj)
  {
    return super.equals(obj) && (obj instanceof JapaneseCalendar);
  }

  /**
   * XOR with a fixed constant keeps instances that are equal here hashing alike.
   */
  public int hashCode()
  {
    // call GregorianCalendar hashCode method and tweak it
    return super.hashCode() ^ 1989;
  }

  /**
   * @return true if the gregorian year associated with
   * this GregorianCalendar raw year is a leap year; false otherwise. */
  public boolean isLeapYear(int jpYear) {
    // jpYear is read in the era this calendar currently holds; for example, SHOWA 63 checks
    // Gregorian 1988.
    return super.isLeapYear(getGrRawYearFromJpYearAndEra(internalGetEra(), jpYear));
  }

  /**
   * @return true if the gregorian year associated with
   * this GregorianCalendar raw year is a leap year; false otherwise. */
  public boolean isLeapYear(int jpEra, int jpYear) {
    // For example, isLeapYear(HEISEI, 4) checks Gregorian 1992.
    return super.isLeapYear(getGrRawYearFromJpYearAndEra(jpEra, jpYear));
  }

  /**
   * Rebuilds era and year from the raw Gregorian year. Raw years of 1 or less go to era 0 with the
   * year counted backwards, so raw 0 becomes year 1 and raw -4 becomes year 5.
   */
  protected void handleEra(int jpEra, int jpYear) {
    int grRawYear = getGrRawYearFromJpYearAndEra(jpEra, jpYear);
    if (grRawYear > 1) {
      set(ERA, getJpEraFromGrRawYear(grRawYear));
      set(YEAR, getJpYearFromGrRawYearAndJpEra(getJpEraFromGrRawYear(grRawYear), grRawYear));
    } else {
      set(ERA, 0);
      set(YEAR, 1 - grRawYear);
    }
  }

  /**
   * Only era and year are replaced; month and day stay Gregorian. The month is made 1-based
   * because the eras table stores months from 1.
   */
  protected int[] fieldInfo(long julianDay)
  {
    // fields: era, year, month (zero based), day of month
    int[] grFields = gregorianFieldInfo(julianDay);
    int[] jpFields = getJpYearAndEraFromGrDate(grFields[0], grFields[1], grFields[2] + 1, grFields[3]);
    grFields[0] = jpFields[0];
    grFields[1] = jpFields[1];
    return grFields;
  }

  /**
   * Raw years below 1 are handed to the base as BC: raw 0 is 1 BC and raw -4 is 5 BC.
   */
  protected long yearToJulianDay(int jpEra, int jpYear) 
  {
    int grRawYear = getGrRawYearFromJpYearAndEra(jpEra, jpYear);
    // 1 = AD, 0 = BC
    int era = 1;
    if (grRawYear < 1) {
      era = 0;
      grRawYear = 1 - grRawYear;
    }
    return super.yearToJulianDay(era, grRawYear);
  }

  /**
   * @return the number of days from the gregorian month like the number of 
   * days after the beginning of the year for this GregorianCalendar raw
   * year when the month field is month.
   */
  protected final int monthDays(int month, int jpYear) 
  {
    // Years below 1 go to the base unchanged. Other years are converted with the current era so
    // Gregorian leap rules apply, e.g. HEISEI 4 uses 1992.
    return (jpYear < 1) ? super.monthDays(month, jpYear) : super.monthDays(month, getGrRawYearFromJpYearAndEra(internalGetEra(), jpYear));
  }

  /**
   * @return the number of days from the gregorian month like the
   * number of days after the beginning of the year for this
   * GregorianCalendar when the month field is month.
   */
  protected final int monthDays(int month) 
  {
    return monthDays(month, internalGet(YEAR));
  }

  /**
   * @return the number of days in the given month like the gregorian month
   * of the year of this GregorianCalendar raw year.
   */
  protected final int monthLength(int month, int jpYear) 
  {
    // Same year conversion as monthDays(int, int).
    return (jpYear < 1) ? super.monthLength(month, jpYear) : super.monthLength(month, getGrRawYearFromJpYearAndEra(internalGetEra(), jpYear));
  }

  /**
   * @return the number of days in the give month like the gregorian month for
   * the current year of this GregorianCalendar.
   */
  protected final int monthLength(int month) 
  {
    return monthLength(month, internalGet(YEAR));
  }

  /**
   * Returns JP Era out of the gregorian year
   *
   * @param  grRawYear   Raw Gregorian year
   * @return             JP calendar era
   */
  private int getJpEraFromGrRawYear(int grRawYear)
  {
    // Compares the year only and requires it to be strictly after the start year, so the year in
    // which an era began still maps to the era before it: 1989 gives SHOWA and 1990 gives HEISEI.
    int i;
    for (i = 0; i < eras.length; i += 4) {
      if (grRawYear > eras[i])
        return eras[i+3];
    }
    return eras[0];
  }
  
  /**
   * Returns an array with era and year combination for the  gregorian era, year, month and date
   *
   * @param  grEra   Gregorian era
   * @param  grYear  Gregorian year
   * @param  grMonth Gregorian month (Jan = 1)
   * @param  grDate  Gregorian date
   * @return result  Unnormalized values of year and era   
   */
  private int[] getJpYearAndEraFromGrDate(int grEra, int grYear, int grMonth, int grDate)
  {
    // Era year = Gregorian year - start year + 1. In an era's first year the month and day decide:
    // 7 Jan 1989 gives SHOWA 64 and 8 Jan 1989 gives HEISEI 1. Non-positive years or era 0 come
    // back as era 0 with the year unchanged.
    int i;
    int[] result = new int[2];
    if ((grYear <= 0) || (grEra == 0)) {
      result[0] = 0;
      result[1] = grYear;
      return result;
    }
    // The first matching row wins, so the table must run newest era first.
    for (i = 0; i < eras.length; i+=4) {
      if (grYear > eras[i]) {
        result[0] = eras[i+3];
        result[1] = grYear - (eras[i] - 1);
        return result;
      } else if (grYear == eras[i]) {
        if (grMonth > eras[i+1]) {
          result[0] = eras[i+3];
          result[1] = grYear - (eras[i] - 1);
          return result;
        } else if ((grMonth == eras[i+1]) && (grDate >= eras[i+2])) {
          result[0] = eras[i+3];
          result[1] = grYear - (eras[i] - 1);
          return result;
        }
      }
    }
    result[0] = eras[3];
    result[1] = grYear - (eras[0] - 1);
    return result;
  }
  
  /**
   * Returns gregorian raw year out of JP year and era combination.
   *
   * @param  jpEra    JP era number 
   * @param  jpYear   JP era year  
   * @return          Raw gregorian year
   */ 
  private int getGrRawYearFromJpYearAndEra(int jpEra, int jpYear)
  {
    // For example, HEISEI 3 gives 3 + 1988 = 1991, and era 0 year 1 gives raw 0. An era id not in
    // the table returns jpYear unchanged.
    int i;
    if (jpEra == 0) {
      return (1 - jpYear);
    }
    for (i = 0; i < eras.length; i+=4) {
      if (eras[i+3] == jpEra) {
        return jpYear + (eras[i] - 1);
      }
    }
    return jpYear; // Assuming AD here ...
  }

  /**
   * Returns JP year out of raw gregorian year and JP era combination.
   *
   * @param  jpEra      JP era number 
   * @param  grRawYear  Raw gregorian year  
   * @return            JP era year
   */ 
  private int getJpYearFromGrRawYearAndJpEra(int jpEra, int grRawYear)
  {
    // Inverse of getGrRawYearFromJpYearAndEra: 1991 with HEISEI gives 3.
    int i;
    if (jpEra == 0) {
      return (1 - grRawYear);
    }
    for (i = 0; i < eras.length; i+=4) {
      if (eras[i+3] == jpEra) {
        return grRawYear - (eras[i] - 1);
      }
    }
    return grRawYear; // Assuming AD here ...
  }

  protected int getCurrentEra() { return CURRENT_ERA; }
  /**
   * getCurrentEra reports this value, which matches the first row of eras. All era lookups scan
   * that table from the top and stop at the first match, so a new era row belongs at the top.
   */
  private static final int CURRENT_ERA = HEISEI;
  
  // Era starting dates: year, month, day, era
  private static final int eras[] = {
    1989,  1,  8, HEISEI,
    1926, 12, 25, SHOWA,
    1912,  7, 30, TAISHO,
    1868,  9,  8, MEIJI,
    1865,  4,  7, KEIO,
    1864,  2, 20, 232,
    1861,  2, 19, 231,
    1860,  3, 18, 230,
    1854, 11, 27, 229,
    1848,  2, 28, 228,
    1844, 12,  2, 227,
    1830, 12, 10, 226,
    1818,  4, 22, 225,
    1804,  2, 11, 224,
    1801,  2,  5, 223,
    1789,  1, 25, 222,
    1781,  4,  2, 221,
    1772, 11, 16, 220,
    1764,  6,  2, 219,
    1751, 10, 27, 218,
    1748,  7, 12, 217,
    1744,  2, 21, 216,
    1741,  2, 27, 215,
    1736,  4, 28, 214,
    1716,  6, 22, 213,
    1711,  4, 25, 212,
    1704,  3, 13, 211,
    1688,  9, 30, 210,
    1684,  2, 21, 209,
    1681,  9, 29, 208,
    1673,  9, 21, 207,
    1661,  4, 25, 206,
    1658,  7, 23, 205,
    1655,  4, 13, 204,
    1652,  9, 18, 203,
    1648,  2, 15, 202,
    1644, 12, 16, 201,
    1624,  2, 30, 200,
    1615,  7, 13, 199,
    1596, 10, 27, 198,
    1592, 12,  8, 197,
    1573,  7, 28, 196,
    1570,  4, 23, 195,
    1558,  2, 28, 194,
    1555, 10, 23, 193,
    1532,  7, 29, 192,
    1528,  8, 20, 191,
    1521,  8, 23, 190,
    1504,  2, 30, 189,
    1501,  2, 29, 188,
    1492,  7, 19, 187,
    1489,  8, 21, 186,
    1487,  7, 29, 185,
    1469,  4, 28, 184,
    1467,  3,  3, 183,
    1466,  2, 28, 182,
    1460, 12, 21, 181,
    1457,  9, 28, 180,
    1455,  7, 25, 179,
    1452,  7, 25, 178,
    1449,  7, 28, 177,
    1444,  2,  5, 176,
    1441,  2, 17, 175,
    1429,  9,  5, 174,
    1428,  4, 27, 173,
    1394,  7,  5, 172,
    1390,  3, 26, 171,
    1389,  2,  9, 170,
    1387,  8, 23, 169,
    1384,  2, 27, 167,
    1384,  4, 28, 166,
    1381,  2, 10, 165,
    1379,  3, 22, 168,
    1375,  5, 27, 164,
    1372,  4,  1, 163,
    1370,  7, 24, 162,
    1346, 12,  8, 161,
    1340,  4, 28, 160,
    1336,  2, 29, 159,
    1334,  1, 29, 158,
    1331,  8,  9, 157,
    1329,  8, 29, 156,
    1326,  4, 26, 155,
    1324, 12,  9, 154,
    1321,  2, 23, 153,
    1319,  4, 28, 152,
    1317,  2,  3, 151,
    1312,  3, 20, 150,
    1311,  4, 28, 149,
    1308, 10,  9, 148,
    1306, 12, 14, 147,
    1303,  8,  5, 146,
    1302, 11, 21, 145,
    1299,  4, 25, 144,
    1293,  8, 55, 143,
    1288,  4, 28, 142,
    1278,  2, 29, 141,
    1275,  4, 25, 140,
    1264,  2, 28, 139,
    1261,  2, 20, 138,
    1260,  4, 13, 137,
    1259,  3, 26, 136,
    1257,  3, 14, 135,
    1256, 10,  5, 134,
    1249,  3, 18, 133,
    1247,  2, 28, 132,
    1243,  2, 26, 131,
    1240,  7, 16, 130,
    1239,  2,  7, 129,
    1238, 11, 23, 128,
    1235,  9, 19, 127,
    1234, 11,  5, 126,
    1233,  4, 15, 125,
    1232,  4,  2, 124,
    1229,  3,  5, 123,
    1227, 12, 10, 122,
    1225,  4, 20, 121,
    1224, 11, 20, 120,
    1222,  4, 13, 119,
    1219,  4, 12, 118,
    1213, 12,  6, 117,
    1211,  3,  9, 116,
    1207, 10, 25, 115,
    1206,  4, 27, 114,
    1204,  2, 20, 113,
    1201,  2, 13, 112,
    1199,  4, 27, 111,
    1190,  4, 11, 110,
    1185,  8, 14, 109,
    1184,  4, 16, 108,
    1182,  5, 27, 107,
    1181,  7, 14, 106,
    1177,  8,  4, 105,
    1175,  7, 28, 104,
    1171,  4, 21, 103,
    1169,  4,  8, 102,
    1166,  8, 27, 101,
    1165,  6,  5, 100,
    1163,  3, 29,  99,
    1161,  9,  4,  98,
    1160,  1, 10,  97,
    1159,  4, 20,  96,
    1156,  4, 27,  95,
    1154, 10, 28,  94,
    1151,  1, 26,  93,
    1145,  7, 22,  92,
    1144,  2, 23,  91,
    1142,  4, 28,  90,
    1141,  7, 10,  89,
    1135,  4, 27,  88,
    1132,  8, 11,  87,
    1131,  1, 29,  86,
    1126,  1, 22,  85,
    1124,  4,  3,  84,
    1120,  4, 10,  83,
    1118,  4,  3,  82,
    1113,  7, 13,  81,
    1110,  7, 13,  80,
    1108,  8,  3,  79,
    1106,  4,  9,  78,
    1104,  2, 10,  77,
    1099,  8, 28,  76,
    1097, 11, 21,  75,
    1096, 12, 17,  74,
    1094, 12, 15,  73,
    1087,  4,  7,  72,
    1084,  2,  7,  71,
    1081,  2, 10,  70,
    1077, 11, 17,  69,
    1074,  8, 23,  68,
    1069,  4, 13,  67,
    1065,  8,  2,  66,
    1058,  8, 29,  65,
    1053,  1, 11,  64,
    1046,  4, 14,  63,
    1044, 11, 24,  62,
    1040, 11, 10,  61,
    1037,  4, 21,  60,
    1028,  7, 25,  59,
    1024,  7, 13,  58,
    1021,  2,  2,  57,
    1017,  4, 23,  56,
    1012, 12, 25,  55,
    1004,  7, 20,  54,
     999,  1, 13,  53,
     995,  2, 22,  52,
     990, 11,  7,  51,
     989,  8,  8,  50,
     987,  4,  5,  49,
     985,  4, 27,  48,
     983,  4, 15,  47,
     978, 11, 29,  46,
     976,  7, 13,  45,
     973, 12, 20,  44,
     970,  3, 25,  43,
     968,  8, 13,  42,
     964,  7, 10,  41,
     961,  2, 16,  40,
     957, 10, 27,  39,
     947,  4, 22,  38,
     938,  5, 22,  37,
     931,  4, 26,  36,
     923,  4, 11,  35,
     901,  7, 15,  34,
     898,  4, 26,  33,
     889,  4, 27,  32,
     885,  2, 21,  31,
     877,  4, 16,  30,
     859,  4, 15,  29,
     857,  2, 21,  28,
     854, 11, 30,  27,
     851,  4, 28,  26,
     848,  6, 13,  25,
     834,  1,  3,  24,
     824,  1,  5,  23,
     810,  9, 19,  22,
     806,  5, 18,  21,
     782,  8, 19,  20,
     781,  1,  1,  19,
     770, 10,  1,  18,
     767,  8, 16,  17,
     765,  1,  7,  16,
     757,  8, 18,  15,
     749,  7,  2,  14,
     749,  4, 14,  13,
     729,  8,  5,  12,
     724,  2,  4,  11,
     717, 11, 17,  10,
     715,  9,  2,   9,
     708,  1, 11,   8,
     704,  5, 10,   7,
     701,  3, 21,   6,
     686,  7, 20,   5,
     672,  1,  1,   4,
     650,  2, 15,   3,
     645,  6, 19,   2,
       1,  1,  1,   1,
       0,  1,  1,   0
  };
}
