/*
 * Supplies French date-formatting text as a resource bundle. It holds twelve short and long month
 * names, day names in slots 1 to 7 behind an empty slot 0, AM/PM markers, a two-digit year pivot
 * and a leniency flag. ListResourceBundle calls getContents and serves each key's String[] value.
 */
package oracle.apps.fnd.i18n.common.text.resources.dateV9;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_fr extends ListResourceBundle
{
  public static final String RCS_ID = "$Header: LocaleElements_fr.java 120.0 2005/05/07 08:28:34 appldev noship $";
  /**
   * Passing the header string and package name to VersionInfo.recordClassVersion happens once,
   * while the class initializes.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.dateV9");

  public LocaleElements_fr()
  {
  }

  public Object[][] getContents()
  {
    return new Object[][] {
      {"ShortMonth", new String[]{
        "jan", "fev", "mar", "avr",
        "mai", "jun", "jul", "aou",
        "sep", "oct", "nov", "dec"}
      },
      {"LongMonth", new String[]{
        "janvier", "février","mars", "avril",
        "mai", "juin", "juillet", "août",
        "septembre", "octobre", "novembre", "décembre"}
      },
      {"ShortDay", new String[]{
        "", "di", "lu",  "ma",
        "me", "je", "ve",  "sa"}
      },
      {"LongDay", new String[]{
        "", "dimanche", "lundi","mardi",
        "mercredi", "jeudi", "vendredi",
        "samedi"}
      },
      {"AmPm", new String[]{"AM", "PM"}},
      {"AmPmPeriod", new String[]{"AM", "PM"}},
      {"twoDigitYearStart", new String[]{"1950"}},
      {"isLenient", new String[]{"false"}}
    };
  }
}
