package oracle.apps.fnd.i18n.common.text.resources.dateV8;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_lt extends ListResourceBundle
{

    /**
     * ResourceBundle needs this public no-argument constructor to create the bundle by reflection.
     */
    public LocaleElements_lt()
    {
    }

    public Object[][] getContents()
    {
        // AmPm and AmPmPeriod use Latin AM and PM here; twoDigitYearStart and isLenient hold a
        // number and a boolean as text, so a reader must parse 1950 and false itself.
        return (new Object[][] {
            { 
                "ShortMonth", new String[] {
                    "sau", "vas", "kov", "bal", "geg",
                    "bir", "lie", "rgp", "rgs", "spl",
                    "lap", "grd"
                }
            },  { 
                "LongMonth", new String[] {
                    "sausio", "vasario", "kovo", "balandžio", "gegužės", 
                    "birželio", "liepos", "rugpjūčio", "rugsėjo", "spalio", 
                    "lapkričio", "gruodžio"
                }
            }, 
              { 
                  "ShortDay", new String[] {
                      "", "sk", "pr", "an", "tr",
                      "kt", "pn", "št"
                  }
              },
              { 
                  "LongDay", new String[] {
                      "", "sekmadienis", "pirmadienis", "antradienis", "trečiadienis", 
                      "ketvirtadienis", "penktadienis", "šeštadienis"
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

    public static final String RCS_ID = "$Header: LocaleElements_lt.java 120.0 2005/05/07 08:27:54 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: LocaleElements_lt.java 120.0 2005/05/07 08:27:54 appldev noship $", "oracle.apps.fnd.i18n.common.text.resources.dateV8");
}
