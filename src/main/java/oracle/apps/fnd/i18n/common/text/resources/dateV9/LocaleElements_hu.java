/*
 * Supplies Hungarian month names, day names, DE./DU. markers, a 1950 two-digit year pivot and a
 * false leniency flag as a ListResourceBundle keyed the same way as the other dateV9 bundles.
 */
package oracle.apps.fnd.i18n.common.text.resources.dateV9;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * No constructor is declared, so the implicit public no-argument constructor is what
 * ResourceBundle.getBundle uses to instantiate this class.
 */
public class LocaleElements_hu extends ListResourceBundle
{
  public static final String RCS_ID = "$Header: LocaleElements_hu.java 120.0 2005/05/07 08:28:40 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.dateV9");

    public Object[][] getContents() {
        // Slot 0 of each day array stays empty so entries 1 to 7 line up with Calendar.SUNDAY (1)
        // through Calendar.SATURDAY (7), while months fill slots 0 to 11 like Calendar.JANUARY (0)
        // to DECEMBER (11).
        return new Object[][] {
            {"ShortMonth", new String[]{
              "jan", "feb", "már", "ápr",
              "máj", "jún", "júl", "aug",
              "sze", "okt", "nov", "dec"}
            },
            {"LongMonth", new String[]{
              "január", "február", "március", "április",
              "május", "június", "július", "augusztus",
              "szeptember", "október", "november", "december"}
            },
            {"ShortDay", new String[]{
              "", "v.", "h.", "k.",
              "sze",  "cs.", "p.",  "szo"}
            },
            {"LongDay", new String[]{
              "", "vasárnap", "h\u00e9tf\u0151", "kedd",
              "szerda", "csütörtök", "péntek", "szombat"}
            },
            {"AmPm", new String[]{"DE.", "DU."}},
            {"AmPmPeriod", new String[]{"DE.", "DU."}},
            {"twoDigitYearStart", new String[]{"1950"}},
            {"isLenient", new String[]{"false"}}
        };
    }
}
