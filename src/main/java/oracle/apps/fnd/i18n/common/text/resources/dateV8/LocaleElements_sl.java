/*
 * Supplies Slovenian date-formatting text as a ListResourceBundle: month and weekday names in two
 * lengths, dotted AM/PM abbreviations, a two-digit-year start and a leniency flag. Special letters
 * are literal in the source, so the file must be compiled with its own encoding.
 */
package oracle.apps.fnd.i18n.common.text.resources.dateV8;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_sl extends ListResourceBundle
{

    /**
     * A public no-argument constructor lets ResourceBundle instantiate the class reflectively.
     */
    public LocaleElements_sl()
    {
    }

    public Object[][] getContents()
    {
        // The arrays are positional: months sit at 0 to 11, days at 1 to 7 behind an empty slot 0,
        // and markers at 0 and 1. Reordering any entry shifts which date element it names.
        return (new Object[][] {
            { 
                "ShortMonth", new String[] {
                    "jan", "feb", "mar", "apr", "maj",
                    "jun", "jul", "avg", "sep", "okt",
                    "nov", "dec"
                }
            },  { 
                "LongMonth", new String[] {
                    "januar", "februar", "marec", "april", "maj", 
                    "junij", "julij", "avgust", "september", "oktober", 
                    "november", "december"
                }
            }, 
          {
              "ShortDay", new String[] {
                  "", "ne", "po", "to", "sr",
                  "če", "pe", "so"
              }
          },
          { 
              "LongDay", new String[] {
                  "", "nedelja", "ponedeljek", "torek", "sreda", 
                  "četrtek", "petek", "sobota"
              }
          }, 
            {
                "AmPm", new String[] {
                    "DOP.", "POP."
                }
            },
              { 
                  "AmPmPeriod", new String[] {
                      "DOP.", "POP."
                  }
              }      ,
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

    public static final String RCS_ID = "$Header: LocaleElements_sl.java 120.0 2005/05/07 08:28:06 appldev noship $";
    /**
     * Computed once at class initialization from the header text and the package name.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: LocaleElements_sl.java 120.0 2005/05/07 08:28:06 appldev noship $", "oracle.apps.fnd.i18n.common.text.resources.dateV8");
}
