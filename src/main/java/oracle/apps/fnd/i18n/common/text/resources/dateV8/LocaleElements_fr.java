/*
 * Supplies French date-formatting text through a ListResourceBundle: long and short month and
 * weekday names, AM/PM markers, a two-digit-year start and a leniency flag, each a String array
 * under a fixed key. ResourceBundle picks the class by its locale suffix, calls getContents on the
 * first key lookup and answers later lookups from the table it builds.
 */
package oracle.apps.fnd.i18n.common.text.resources.dateV8;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_fr extends ListResourceBundle
{

    /**
     * ResourceBundle.getBundle creates bundles through a public no-argument constructor, so this
     * one must stay public.
     */
    public LocaleElements_fr()
    {
    }

    public Object[][] getContents()
    {
        // Month arrays hold twelve names at indices 0 to 11, while the day arrays put an empty
        // string at 0 so Sunday to Saturday fall at 1 to 7, as in java.util.Calendar.
        return (new Object[][] {
            { 
                "ShortMonth", new String[] {
                    "jan", "fev", "mar", "avr", "mai",
                    "jun", "jul", "aou", "sep", "oct",
                    "nov", "dec"
                }
            },  { 
                "LongMonth", new String[] {
                    "janvier", "f\u00E9vrier", "mars", "avril", "mai", 
                    "juin", "juillet", "ao\u00FBt", "septembre", "octobre", 
                    "novembre", "d\u00E9cembre"
                }
            }, 
              {
                  "ShortDay", new String[] {
                      "", "di", "lu", "ma", "me",
                      "je", "ve", "sa"
                  }
              },
              { 
                  "LongDay", new String[] {
                      "", "dimanche", "lundi", "mardi", "mercredi", 
                      "jeudi", "vendredi", "samedi"
                  }
              }, 
                {
                    "AmPm", new String[] {
                        "AM", "PM"
                    }
                },
               { 
                   "AmPmPeriod", new String[] {
                       "AM", "PM"
                   }
               },
                {
                    "twoDigitYearStart", new String[] {
                        "1950"
                } },
                { 
                    "isLenient", new String[] {
                        "false"
                }
            }
        });
    }

    public static final String RCS_ID = "$Header: LocaleElements_fr.java 120.0 2005/05/07 08:27:40 appldev noship $";
    /**
     * Evaluated once when the class is initialized, passing the same header text as RCS_ID and
     * this package's name.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: LocaleElements_fr.java 120.0 2005/05/07 08:27:40 appldev noship $", "oracle.apps.fnd.i18n.common.text.resources.dateV8");
}
