/*
 * Supplies Slovak date text as a ListResourceBundle: month and day names, full-word upper-case
 * AM/PM markers, a 1950 two-digit year pivot and leniency off, each value a String[].
 */
package oracle.apps.fnd.i18n.common.text.resources.dateV9;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_sk extends ListResourceBundle
{
  public static final String RCS_ID = "$Header: LocaleElements_sk.java 120.0 2005/05/07 08:29:04 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.dateV9");

  /**
   * Kept public and argument-free for ResourceBundle.getBundle.
   */
  public LocaleElements_sk()
  {
  }

  /**
   * The pivot and leniency values are strings, so a consumer must parse them; for example
   * Integer.parseInt gives 1950 and Boolean.valueOf gives false.
   */
  public Object[][] getContents()
  {
    return new Object[][] {
      {"ShortMonth", new String[]{
        "jan", "feb", "mar", "apr",
        "máj", "jún", "júl", "aug",
        "sep", "okt", "nov", "dec"}
      },
      {"LongMonth", new String[]{
        "január", "február", "marec", "apríl",
        "máj", "jún", "júl", "august",
        "september", "október", "november", "december"}
      },
      {"ShortDay", new String[]{
        "", "ne", "po", "ut",
        "st", "št", "pi",  "so"}
      },
      {"LongDay", new String[]{
        "", "nedela", "pondelok", "utorok",
        "streda", "štvrtok", "piatok", "sobota"}
      },
      {"AmPm", new String[]{"DOPOLUDNIE", "POPOLUDNIE"}},
      {"AmPmPeriod", new String[]{"DOPOLUDNIE", "POPOLUDNIE"}},
      {"twoDigitYearStart", new String[]{"1950"}},
      {"isLenient", new String[]{"false"}}
    };
  }
}
