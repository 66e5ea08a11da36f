package oracle.apps.fnd.i18n.common.text.resources.dateV8;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_hu extends ListResourceBundle
{

    public LocaleElements_hu()
    {
    }

    /**
     * ListResourceBundle calls this the first time a key is looked up; a null key or value in the
     * table would make that loading throw NullPointerException.
     */
    public Object[][] getContents()
    {
        // Short day abbreviations range from one letter with a period to three letters, so they
        // are not fixed width; index 0 stays empty so Sunday sits at 1.
        return (new Object[][] {
            { 
                "ShortMonth", new String[] {
                    "jan", "feb", "m\u00E1r", "\u00E1pr", "m\u00E1j",
                    "j\u00FAn", "j\u00FAl", "aug", "sze", "okt",
                    "nov", "dec"
                }
            },  { 
                "LongMonth", new String[] {
                    "janu\u00E1r", "febru\u00E1r", "m\u00E1rcius", "\u00E1prilis", "m\u00E1jus", 
                    "j\u00FAnius", "j\u00FAlius", "augusztus", "szeptember", "okt\u00f3ber", 
                    "november", "december"
                }
            }, 
          {
              "ShortDay", new String[] {
                  "", "v.", "h.", "k.", "sze", 
                  "cs.", "p.", "szo"
              }
          },
          { 
              "LongDay", new String[] {
                  "", "vas\u00E1rnap", "h\u00E9tf\u0151", "kedd", "szerda", 
                  "cs\u00FCt\u00F6rt\u00f6k", "p\u00E9ntek", "szombat"
              }
          }, 
          {
              "AmPm", new String[] {
                  "DE.", "DU."
              }
          }        ,
                { 
                    "AmPmPeriod", new String[] {
                        "DE.", "DU."
                } },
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

    public static final String RCS_ID = "$Header: LocaleElements_hu.java 120.0 2005/05/07 08:27:46 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: LocaleElements_hu.java 120.0 2005/05/07 08:27:46 appldev noship $", "oracle.apps.fnd.i18n.common.text.resources.dateV8");
}
