/*
 * Supplies Canadian French date-formatting text under the same keys as the French bundle, with
 * accented three-letter month abbreviations, three-letter day abbreviations and dotted A.M./P.M.
 * markers. ResourceBundle.getBundle resolves it for fr_CA and chains the fr bundle as its parent,
 * but because every key is defined here, no lookup falls through to the parent.
 */
package oracle.apps.fnd.i18n.common.text.resources.dateV8;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_fr_CA extends ListResourceBundle
{

    /**
     * Kept public and argument-free so ResourceBundle can instantiate the class by reflection.
     */
    public LocaleElements_fr_CA()
    {
    }

    public Object[][] getContents()
    {
        // AmPm and AmPmPeriod carry identical values; index 0 is the morning marker and index 1
        // the afternoon one, matching Calendar.AM and Calendar.PM.
        return (new Object[][] {
            { 
                "ShortMonth", new String[] {
                    "jan", "f\u00E9v", "mar", "avr", "mai",
                    "jun", "jul", "ao\u00FB", "sep", "oct",
                    "nov", "d\u00E9c"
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
                      "", "dim", "lun", "mar", "mer",
                      "jeu", "ven", "sam"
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
                        "A.M.", "P.M."
                    }
                },
               { 
                   "AmPmPeriod", new String[] {
                       "A.M.", "P.M."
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

    public static final String RCS_ID = "$Header: LocaleElements_fr_CA.java 120.0 2005/05/07 08:27:42 appldev noship $";
    /**
     * Evaluated once during class initialization, passing the header text and the package name.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: LocaleElements_fr_CA.java 120.0 2005/05/07 08:27:42 appldev noship $", "oracle.apps.fnd.i18n.common.text.resources.dateV8");
}
