/*
 * Supplies the default (English) date-formatting text as the base resource bundle of this
 * package; the LocaleElements_xx bundles beside it override it for their locales. It holds the
 * twelve short and long month names, the Hijrah month names, day names in slots 1 to 7 behind an
 * empty slot 0, AM/PM markers, a two-digit year pivot and a leniency flag.
 */
package oracle.apps.fnd.i18n.common.text.resources.dateV8;

import java.util.ListResourceBundle;

public class LocaleElements extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return new Object[][] {
      {"ShortMonth", new String[]{
        "JAN", "FEB", "MAR", "APR", "MAY", "JUN",
        "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"}
      },
      {"LongMonth", new String[]{
        "JANUARY", "FEBRUARY", "MARCH", "APRIL", "MAY", "JUNE",
        "JULY", "AUGUST", "SEPTEMBER", "OCTOBER", "NOVEMBER", "DECEMBER"}
      },
      {"HijrahShortMonth", new String[]{
        "MUH", "SAF", "RA1", "RA2", "JU1", "JU2",
        "RAJ", "SHA", "RAM", "SHW", "QID", "HIJ"}
      },
      {"HijrahLongMonth", new String[]{
        "MUHARRAM", "SAFAR", "RABI AL-AWWAL", "RABI AL-THANI", "JUMADA AL-ULA", "JUMADA AL-AKHIRA",
        "RAJAB", "SHABAN", "RAMADAN", "SHAWWAL", "DHU AL-QIDAH", "DHU AL-HIJJAH"}
      },
      {"ShortDay", new String[]{
        "", "SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"}
      },
      {"LongDay", new String[]{
        "", "SUNDAY", "MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY"}
      },
      {"AmPm", new String[]{"AM", "PM"}},
      {"AmPmPeriod", new String[]{"A.M.", "P.M."}},
      {"twoDigitYearStart", new String[]{"1950"}},
      {"isLenient", new String[]{"false"}}
    };
  }
}
