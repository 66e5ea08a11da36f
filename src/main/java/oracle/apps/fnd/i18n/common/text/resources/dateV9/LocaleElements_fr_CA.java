/*
 * Supplies Canadian French date text in the same eight-key layout as the French bundle, differing
 * in its accented short months, three-letter day abbreviations and dotted AM/PM markers.
 * ResourceBundle.getBundle tries the fr_CA class before its fr parent, and this one defines every
 * key, so a fr_CA lookup of these keys stops here.
 */
package oracle.apps.fnd.i18n.common.text.resources.dateV9;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_fr_CA extends ListResourceBundle
{
  public static final String RCS_ID = "$Header: LocaleElements_fr_CA.java 120.0 2005/05/07 08:28:35 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.dateV9");

  public LocaleElements_fr_CA()
  {
  }
  public Object[][] getContents()
  {
    // Every value is a String[], even the single year and leniency entries, so getStringArray
    // works on all keys.
    return new Object[][] {
      {"ShortMonth", new String[]{
        "jan", "fév", "mar", "avr",
        "mai", "jun", "jul", "aoû",
        "sep", "oct", "nov", "déc"}
      },
      {"LongMonth", new String[]{
        "janvier", "février", "mars", "avril",
        "mai", "juin", "juillet", "août",
        "septembre", "octobre", "novembre", "décembre"}
      },
      {"ShortDay", new String[]{
        "", "dim", "lun", "mar",
        "mer", "jeu", "ven", "sam"}
      },
      {"LongDay", new String[]{
        "", "dimanche", "lundi", "mardi",
        "mercredi", "jeudi", "vendredi",
        "samedi"}
      },
      {"AmPm", new String[]{"A.M.", "P.M."}},
      {"AmPmPeriod", new String[]{"A.M.", "P.M."}},
      {"twoDigitYearStart", new String[]{"1950"}},
      {"isLenient", new String[]{"false"}}
    };
  }
}
