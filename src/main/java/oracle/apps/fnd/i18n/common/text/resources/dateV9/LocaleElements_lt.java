/*
 * Supplies Lithuanian date text: twelve three-letter and full month names, two-letter and full day
 * names after an empty slot 0, plain AM/PM markers, a 1950 year pivot and leniency off.
 */
package oracle.apps.fnd.i18n.common.text.resources.dateV9;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_lt extends ListResourceBundle
{
  public static final String RCS_ID = "$Header: LocaleElements_lt.java 120.0 2005/05/07 08:28:49 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.dateV9");

  /**
   * Public and argument-free, so ResourceBundle.getBundle can create the bundle reflectively when
   * resolving an lt locale.
   */
  public LocaleElements_lt()
  {
  }

  public Object[][] getContents()
  {
    // ListResourceBundle reads this array on its first lookup and keeps the pairs in a map, so a
    // null key or value here would throw NullPointerException.
    return new Object[][] {
      {"ShortMonth", new String[]{
        "sau", "vas", "kov", "bal",
        "geg", "bir", "lie", "rgp",
        "rgs", "spl", "lap", "grd"}
      },
      {"LongMonth", new String[]{
        "sausio", "vasario", "kovo", "balandžio",
        "gegužės", "birželio", "liepos", "rugpj\u016b\u010dio",
         "rugsėjo", "spalio", "lapkričio", "gruodžio"}
      },
      {"ShortDay", new String[]{
        "", "sk", "pr",  "an",
        "tr",  "kt", "pn",  "št"}
      },
      {"LongDay", new String[]{
        "", "sekmadienis", "pirmadienis", "antradienis",
        "trečiadienis", "ketvirtadienis", "penktadienis",
        "šeštadienis"}
      },
      {"AmPm", new String[]{"AM", "PM"}},
      {"AmPmPeriod", new String[]{"AM", "PM"}},
      {"twoDigitYearStart", new String[]{"1950"}},
      {"isLenient", new String[]{"false"}}
    };
  }
}
