/*
 * Supplies Vietnamese date text as a ListResourceBundle, with every accented letter written as a
 * Unicode escape. Month arrays fill slots 0 to 11 and day arrays leave slot 0 empty, so positions
 * line up with the Calendar month and weekday constants.
 */
package oracle.apps.fnd.i18n.common.text.resources.dateV9;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_vi extends ListResourceBundle
{
  public static final String RCS_ID = "$Header: LocaleElements_vi.java 120.0 2005/05/07 08:29:14 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.dateV9");

  /**
   * ResourceBundle.getBundle needs this public no-argument constructor to create the bundle for a
   * vi locale.
   */
  public LocaleElements_vi()
  {
  }

  public Object[][] getContents()
  {
    // ShortDay and LongDay hold identical sequences, and the ShortMonth entries repeat
    // LongMonth, so those abbreviated and full patterns print the same text either way. AmPm and
    // AmPmPeriod share one pair, index 0 for Calendar.AM and 1 for Calendar.PM, and the year pivot
    // and leniency strings match the other bundles.
    return new Object[][] {
      {"ShortMonth", new String[]{
        "th\u00e1ng m\u00f4\u0323t", "th\u00e1ng hai", "th\u00e1ng ba", "th\u00e1ng t\u01b0",
        "th\u00e1ng n\u0103m", "th\u00e1ng s\u00e1u", "th\u00e1ng ba\u0309y", "th\u00e1ng t\u00e1m",
        "th\u00e1ng ch\u00edn", "th\u00e1ng m\u01b0\u01a1\u0300i", "th\u00e1ng m\u01b0\u01a1\u0300i m\u00f4\u0323",
        "th\u00e1ng m\u01b0\u01a1\u0300i hai"}
      },
      {"LongMonth", new String[]{
        "th\u00e1ng m\u00f4\u0323t", "th\u00e1ng hai", "th\u00e1ng ba", "th\u00e1ng t\u01b0",
        "th\u00e1ng n\u0103m", "th\u00e1ng s\u00e1u", "th\u00e1ng ba\u0309y", "th\u00e1ng t\u00e1m",
        "th\u00e1ng ch\u00edn", "th\u00e1ng m\u01b0\u01a1\u0300i", "th\u00e1ng m\u01b0\u01a1\u0300i m\u00f4\u0323",
        "th\u00e1ng m\u01b0\u01a1\u0300i hai"}
      },
      {"ShortDay", new String[]{
        "", "chu\u0309nh\u00e2\u0323t", "th\u01b0\u0301hai", "th\u01b0\u0301ba",
        "th\u01b0\u0301t\u01b0", "th\u01b0\u0301n\u0103m", "th\u01b0\u0301s\u00e1u",  "th\u01b0\u0301ba\u0309y"}
      },
      {"LongDay", new String[]{
        "", "chu\u0309nh\u00e2\u0323t", "th\u01b0\u0301hai", "th\u01b0\u0301ba",
        "th\u01b0\u0301t\u01b0", "th\u01b0\u0301n\u0103m", "th\u01b0\u0301s\u00e1u",  "th\u01b0\u0301ba\u0309y"}
      },
      {"AmPm", new String[]{"S\u00c1NG", "CHI\u00ca\u0300U"}},
      {"AmPmPeriod", new String[]{"S\u00c1NG", "CHI\u00ca\u0300U"}},
      {"twoDigitYearStart", new String[]{"1950"}},
      {"isLenient", new String[]{"false"}}
    };
  }
}
