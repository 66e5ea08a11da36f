package oracle.apps.fnd.i18n;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.TimeZone;

import oracle.apps.fnd.i18n.common.text.CheckNumberFormatter;
import oracle.apps.fnd.i18n.common.text.DateFormatter;
import oracle.apps.fnd.i18n.common.util.Calendar;
import oracle.apps.fnd.i18n.common.util.DateFormatMaskConverter;
import oracle.apps.fnd.i18n.text.AppsDateFormatter;
import oracle.apps.fnd.i18n.text.AppsNumberFormatter;
import oracle.apps.fnd.i18n.text.AppsNumberFormatterContext;
import oracle.apps.fnd.i18n.util.NLSMapper;
import org.junit.jupiter.api.Test;

/** 035_i18n: dates, numbers, masks, calendars, charsets and the locale bundles. */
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

  private static String simpleName(ResourceBundle b)
  {
    return b.getClass().getSimpleName();
  }
}
