/*
 * Supplies Slovak date-formatting text as a ListResourceBundle. getContents returns eight
 * key/value pairs, each value a String array, which ListResourceBundle keeps after the first
 * lookup. Accented letters are literal in the source, so compiling with a different source
 * encoding changes the stored names.
 */
package oracle.apps.fnd.i18n.common.text.resources.dateV8;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_sk extends ListResourceBundle
{

    /**
     * Must remain public with no parameters, since ResourceBundle creates bundles reflectively.
     */
    public LocaleElements_sk()
    {
    }

    public Object[][] getContents()
    {
        // Day arrays leave index 0 empty so the seven names, starting with Sunday, occupy 1 to 7
        // as in java.util.Calendar, and months use 0 to 11. AmPm holds full uppercase words rather
        // than abbreviations.
        return (new Object[][] {
            { 
                "ShortMonth", new String[] {
                    "jan", "feb", "mar", "apr", "máj",
                    "jún", "júl", "aug", "sep", "okt",
                    "nov", "dec"
                }
            },  { 
                "LongMonth", new String[] {
                    "január", "február", "marec", "apríl", "máj", 
                    "jún", "júl", "august", "september", "október", 
                    "november", "december"
                }
            }, 
            {
                "ShortDay", new String[] {
                    "", "ne", "po", "ut", "st", 
                    "št", "pi", "so"
                }
            },
            { 
               "LongDay", new String[] {
                    "", "nedela", "pondelok", "utorok", "streda", 
                    "štvrtok", "piatok", "sobota"
                }
            }, 
              {
                  "AmPm", new String[] {
                      "DOPOLUDNIE", "POPOLUDNIE"
                  }
              },
                {
                    "AmPmPeriod", new String[] {
                        "DOPOLUDNIE", "POPOLUDNIE"
                }
            },
                {
                    "twoDigitYearStart", new String[] {
                        "1950"
                }
            },
                { 
                    "isLenient", new String[] {
                        "false"
                }
            }
        });
    }

    public static final String RCS_ID = "$Header: LocaleElements_sk.java 120.0 2005/05/07 08:28:04 appldev noship $";
    /**
     * Set during class initialization by passing the header text and the package name.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: LocaleElements_sk.java 120.0 2005/05/07 08:28:04 appldev noship $", "oracle.apps.fnd.i18n.common.text.resources.dateV8");
}
