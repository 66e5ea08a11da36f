/*
 * Supplies Slovenian date text as a ListResourceBundle with the shared eight keys: month names,
 * two-letter and full day names after an empty slot 0, DOP./POP. markers, a 1950 year pivot and
 * leniency off.
 */
package oracle.apps.fnd.i18n.common.text.resources.dateV9;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * No constructor is declared, so the implicit public no-argument one serves
 * ResourceBundle.getBundle.
 */
public class LocaleElements_sl extends ListResourceBundle
{
  public static final String RCS_ID = "$Header: LocaleElements_sl.java 120.0 2005/05/07 08:29:06 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.dateV9");

    public Object[][] getContents() {
        // AmPm and AmPmPeriod carry the same pair, index 0 for Calendar.AM and index 1 for
        // Calendar.PM. The lengths of 12 months, 8 day slots and 2 markers keep index lookups
        // landing on the right name.
        return new Object[][] {
            {"ShortMonth", new String[]{
              "jan", "feb", "mar", 
              "apr",
              "maj", "jun", "jul", "avg",
              "sep", "okt", "nov", "dec"}
            },
            {"LongMonth", new String[]{
              "januar", "februar", "marec", 
              "april",
              "maj", "junij", "julij", "avgust",
              "september", "oktober", "november", 
              "december"}
            },
            {"ShortDay", new String[]{
              "", "ne", "po", 
              "to", "sr",  "če",  "pe",  "so"}
            },
            {"LongDay", new String[]{
              "", "nedelja", "ponedeljek", "torek", 
              "sreda", "četrtek", "petek", "sobota"}
            },
            {"AmPm", new String[]{"DOP.", "POP."}},
            {"AmPmPeriod", new String[]{"DOP.", "POP."}},
            {"twoDigitYearStart", new String[]{"1950"}},
            {"isLenient", new String[]{"false"}}
        };
    }
}
