package oracle.apps.fnd.i18n;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.TimeZone;

import oracle.apps.fnd.i18n.common.text.CheckNumberFormatter;
import oracle.apps.fnd.i18n.common.text.DateFormatter;
import oracle.apps.fnd.i18n.common.text.DecimalFormat;
import oracle.apps.fnd.i18n.common.text.ExcelNumberFormat;
import oracle.apps.fnd.i18n.common.text.resources.CalendarResourceAccessor;
import oracle.apps.fnd.i18n.common.util.Calendar;
import oracle.apps.fnd.i18n.common.util.DateFormatMaskConverter;
import oracle.apps.fnd.i18n.common.util.MimeUtil;
import oracle.apps.fnd.i18n.text.AppsDateFormatter;
import oracle.apps.fnd.i18n.text.AppsNumberFormatter;
import oracle.apps.fnd.i18n.text.AppsNumberFormatterContext;
import oracle.apps.fnd.i18n.util.NLSMapper;
import org.junit.jupiter.api.Test;

/** Dates, numbers, masks, calendars, charsets and the locale bundles. */
class FndI18nTest
{
  private static Date leapDay()
  {
    java.util.GregorianCalendar c = new java.util.GregorianCalendar(2024, 1, 29, 13, 5, 9);
    return c.getTime();
  }

  @Test
  void datesFormatAndParseInOracleAndJavaMasks() throws Exception
  {
    assertEquals("29-FEB-2024 13:05", AppsDateFormatter.format(leapDay(), 10, "DD-MON-YYYY HH24:MI", 9, Locale.US));
    assertEquals("jeudi 29 février 2024",
      AppsDateFormatter.format(leapDay(), "EEEE d MMMM yyyy", Locale.FRANCE));
    assertEquals("dd-MMM-yyyy HH:mm:ss", DateFormatMaskConverter.getJavaDateFormatFromOracle("DD-MON-RRRR HH24:MI:SS"));

    DateFormatter f = DateFormatter.getInstance(Locale.US);
    Date parsed = f.parse("29-FEB-2024 13:05:09", 11, "dd-MMM-yyyy HH:mm:ss", 9);
    assertEquals(leapDay(), parsed);
    f.setLenient(false);
    assertThrows(java.text.ParseException.class, () -> f.parse("30-FEB-2024 13:05:09", 11, "dd-MMM-yyyy HH:mm:ss", 9));
  }

  @Test
  void calendarsOtherThanGregorianCountTheirOwnYears()
  {
    Calendar hijrah = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.US, Calendar.ARABIC_HIJRAH);
    java.util.GregorianCalendar g = new java.util.GregorianCalendar(TimeZone.getTimeZone("GMT"));
    g.clear();
    g.set(2000, 0, 1, 12, 0);
    hijrah.setTime(g.getTime());
    assertEquals(1420, hijrah.get(Calendar.YEAR));
    assertEquals(8, hijrah.get(Calendar.MONTH));   // Ramadan
    assertEquals(24, hijrah.get(Calendar.DATE));
    hijrah.clear();
    hijrah.set(1420, 8, 24, 12, 0);
    assertEquals(g.getTime(), hijrah.getTime());

    Calendar buddhist = Calendar.getInstance(TimeZone.getDefault(), Locale.US, Calendar.THAI_BUDDHA);
    buddhist.setTime(leapDay());
    assertEquals(2567, buddhist.get(Calendar.YEAR));
    assertEquals(29, buddhist.get(Calendar.DATE));
  }

  @Test
  void numbersFormatAndParseInTheUsersSettings() throws Exception
  {
    AppsNumberFormatterContext us = new AppsNumberFormatterContext(Locale.US);
    assertEquals(1234.5, AppsNumberFormatter.parse(us, "1,234.5").doubleValue(), 0);
    String text = AppsNumberFormatter.format(us, 1234567.891);
    assertEquals(1234567.891, AppsNumberFormatter.parse(us, text).doubleValue(), 1e-9);

    CheckNumberFormatter check = CheckNumberFormatter.getInstance(Locale.US);
    assertEquals("One thousand two hundred thirty-four and 56/100", check.format(new BigDecimal("1234.56"), "USD"));
    assertEquals("Minus forty and xx/100", check.format(new BigDecimal("-40"), "USD"));
    assertEquals("Nine hundred eighty-seven million six hundred fifty-four thousand three hundred twenty-one",
      check.format(new BigDecimal("987654321"), 0));
  }

  @Test
  void charsetsMapAndLocaleBundlesLoadByName()
  {
    assertEquals("windows-1252", NLSMapper.getCharset(10, 12, "WE8MSWIN1252"));
    assertEquals("AL32UTF8", NLSMapper.getCharset(12, 10, "utf-8"));
    String base = "oracle.apps.fnd.i18n.common.text.resources.";
    assertEquals("LocaleElements_fr", simpleName(ResourceBundle.getBundle(base + "calendarDefault.LocaleElements", Locale.FRENCH)));
    assertEquals("LocaleElements_hu", simpleName(ResourceBundle.getBundle(base + "dateV8.LocaleElements", new Locale("hu"))));
    String[] months = (String[]) ResourceBundle.getBundle(base + "dateV9.LocaleElements", Locale.US).getObject("LongMonth");
    assertEquals("FEBRUARY", months[1]);
  }

  @Test
  void numbersRoundAndSignAsThePatternSays() throws Exception
  {
    assertEquals("Zero and 46/100", CheckNumberFormatter.getInstance(Locale.US).format(new BigDecimal("0.456"), 2));

    ExcelNumberFormat sci = new ExcelNumberFormat("0.00E+00", Locale.US);
    assertEquals("1.20E-04", sci.format(0.00012));
    assertEquals("-1.23E+04", sci.format(-12345.0));
    assertEquals("0.10", new ExcelNumberFormat("[<=0.1]0.00;[>1]0.0;0", Locale.US).format(0.1));
    assertEquals("-50%", new ExcelNumberFormat("0%", Locale.US).format(-0.5));

    assertEquals("(1.2E+04)", new DecimalFormat(11, "0.0E+00;(0.0E+00)", Locale.US).format(-12345.0));
    assertEquals("(1.2E04)", new DecimalFormat(11, "0.0E-00;(0.0E-00)", Locale.US).format(-12345.0));
    DecimalFormat whole = new DecimalFormat(11, "0", Locale.US);
    whole.setRoundingMode(BigDecimal.ROUND_HALF_DOWN);
    assertEquals("3", whole.format(2.51));
    whole.setRoundingMode(BigDecimal.ROUND_UP);
    assertEquals("0", whole.format(0.0));
    DecimalFormat ceiling = new DecimalFormat(11, "0.0E0", Locale.US);
    ceiling.setRoundingMode(BigDecimal.ROUND_CEILING);
    assertEquals("-1.2E3", ceiling.format(new BigInteger("-1234")));

    assertEquals("10000000000", AppsNumberFormatter.formatCanonical(new Double(1e10)));
  }

  @Test
  void timesBeforeNineteenSeventyAndPatternsKeepTheirParts() throws Exception
  {
    Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.US, Calendar.GREGORIAN);
    c.setTimestamp(new Timestamp(-1500));
    assertEquals(-1500, c.getTimeInMillis());
    assertEquals(new Timestamp(-1500), c.getTimestamp());
    c.setTimestamp(new Timestamp(1500));
    c.add(Calendar.NANOSECOND, 1);
    assertEquals(1500, c.getTimeInMillis());
    assertEquals(500000001, c.getTimestamp().getNanos());

    assertEquals("h:mm:ss a", CalendarResourceAccessor.getTimeFormatMask(CalendarResourceAccessor.LONG, Locale.US));
    assertEquals("'Due' dd", DateFormatMaskConverter.getJavaDateFormatFromMS("\"Due\" dd"));
    assertEquals("a+b c", MimeUtil.decodeParameter("UTF-8''a+b%20c"));
  }

  @Test
  void japaneseErasFollowTheGregorianYear()
  {
    java.util.GregorianCalendar g = new java.util.GregorianCalendar(TimeZone.getTimeZone("GMT"));
    g.clear();
    g.set(1988, 5, 1, 12, 0);
    Calendar jp = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.US, Calendar.JAPANESE_IMPERIAL);
    jp.setTime(g.getTime());
    jp.add(Calendar.YEAR, 2);
    g.set(1990, 5, 1, 12, 0);
    assertEquals(g.getTime(), jp.getTime());
    assertEquals(2, jp.get(Calendar.YEAR));

    g.set(1382, 5, 1, 12, 0);
    jp.setTime(g.getTime());
    assertEquals(165, jp.get(Calendar.ERA));
  }

  private static String simpleName(ResourceBundle b)
  {
    return b.getClass().getSimpleName();
  }
}
