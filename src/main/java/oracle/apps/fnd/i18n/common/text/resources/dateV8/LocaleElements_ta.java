package oracle.apps.fnd.i18n.common.text.resources.dateV8;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_ta extends ListResourceBundle
{

    /**
     * ResourceBundle.getBundle needs a public no-argument constructor to create the bundle by
     * reflection, so removing this constructor or narrowing its access breaks loading.
     */
    public LocaleElements_ta()
    {
    }

    /**
     * Builds a fresh table on every call; ListResourceBundle invokes it on the first key lookup
     * and then answers from its own lookup table.
     */
    public Object[][] getContents()
    {
        // Both month arrays place twelve names at 0 to 11. The day arrays lead with an empty
        // string so their seven names occupy 1 to 7, matching java.util.Calendar numbering.
        // twoDigitYearStart and isLenient carry 1950 and false as text for the reader to parse.
        return (new Object[][] {
            { 
                "ShortMonth", new String[] {
                    "\u0b9c\u0ba9", "\u0baa\u0bbf\u0baa\u0bcd", "\u0bae\u0bbe\u0bb0\u0bcd", "\u0b8f\u0baa\u0bcd", "\u0bae\u0bc7", 
                    "\u0b9c\u0bc0\u0ba9\u0bcd", "\u0b9c\u0bc0\u0bb2\u0bc8", "\u0b86\u0b95", "\u0b9a\u0bc6\u0baa\u0bcd", "\u0b85\u0b95\u0bcd", 
                    "\u0ba8\u0bb5", "\u0b9f\u0bbf\u0b9a"
                }
            },  { 
                "LongMonth", new String[] {
                    "\u0b9c\u0ba9\u0bb5\u0bb0\u0bbf", "\u0baa\u0bbf\u0baa\u0bcd\u0bb0\u0bb5\u0bb0\u0bbf", "\u0bae\u0bbe\u0bb0\u0bcd\u0b9a\u0bcd", "\u0b8f\u0baa\u0bcd\u0bb0\u0bb2\u0bcd", "\u0bae\u0bc7", 
                    "\u0b9c\u0bc0\u0ba9\u0bcd", "\u0b9c\u0bc0\u0bb2\u0bc8", "\u0b86\u0b95\u0bb8\u0bcd\u0b9f\u0bcd", "\u0b9a\u0bc6\u0baa\u0bcd\u0b9f\u0bae\u0bcd\u0baa\u0bb0\u0bcd", "\u0b85\u0b95\u0bcd\u0b9f\u0bcb\u0baa\u0bb0\u0bcd", 
                    "\u0ba8\u0bb5\u0bae\u0bcd\u0baa\u0bb0\u0bcd", "\u0b9f\u0bbf\u0b9a\u0bae\u0bcd\u0baa\u0bb0\u0bcd"
                }
            }, 
          {
              "ShortDay", new String[] {
                  "", "\u0b9e\u0bbe\u0baf\u0bbf\u0bb1\u0bc1", "\u0ba4\u0bbf\u0b99\u0bcd\u0b95\u0bb3\u0bcd", "\u0b9a\u0bc6\u0bb5\u0bb5\u0bbe\u0baf\u0bcd", "\u0baa\u0bc1\u0ba4\u0ba9\u0bcd", 
                  "\u0bb5\u0bbf\u0baf\u0bbe\u0bb4\u0ba9\u0bcd", "\u0bb5\u0bc6\u0bb3\u0bcd\u0bb3\u0bbf", "\u0b9a\u0ba9\u0bbf"
              }
          },
          { 
              "LongDay", new String[] {
                  "", "\u0b9e\u0bbe\u0baf\u0bbf\u0bb1\u0bc1\u0b95\u0bcd\u0b95\u0bbf\u0bb4\u0bae\u0bc8", "\u0ba4\u0bbf\u0b99\u0bcd\u0b95\u0b9f\u0bcd\u0b95\u0bbf\u0bb4\u0bae\u0bc8", "\u0b9a\u0bc6\u0bb5\u0bb5\u0bbe\u0baf\u0bcd\u0b95\u0bcd\u0b95\u0bbf\u0bb4\u0bae\u0bc8", "\u0baa\u0bc1\u0ba4\u0ba9\u0bcd\u0b95\u0bbf\u0bb4\u0bae\u0bc8", 
                  "\u0bb5\u0bbf\u0baf\u0bbe\u0bb4\u0b95\u0bcd\u0b95\u0bbf\u0bb4\u0bae\u0bc8", "\u0bb5\u0bc6\u0bb3\u0bcd\u0bb3\u0bbf\u0b95\u0bcd\u0b95\u0bbf\u0bb4\u0bae\u0bc8", "\u0b9a\u0ba9\u0bbf\u0b95\u0bcd\u0b95\u0bbf\u0bb4\u0bae\u0bc8"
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
            },        {
                "twoDigitYearStart", new String[] {
                    "1950"
            }
            },        { 
                "isLenient", new String[] {
                    "false"
                }
            }
        });
    }

    public static final String RCS_ID = "$Header: LocaleElements_ta.java 120.0 2005/05/07 08:28:08 appldev noship $";
    /**
     * Evaluated once when the class is initialized, handing the same header text as RCS_ID and
     * this package's name to VersionInfo.recordClassVersion.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: LocaleElements_ta.java 120.0 2005/05/07 08:28:08 appldev noship $", "oracle.apps.fnd.i18n.common.text.resources.dateV8");
}
