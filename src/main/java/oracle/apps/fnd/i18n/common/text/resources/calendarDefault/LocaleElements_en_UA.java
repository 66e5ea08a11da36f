/*
 * Sets the short and medium date masks and Time_AM_PM for en_UA; the two masks differ only in
 * having two or four year letters.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * LocaleElements_en_UA.java <br/><br/>
 *
 * Date and time format settings for the en_UA locale.
 */

public class LocaleElements_en_UA extends ListResourceBundle
{
    public static final String RCS_ID =
          "$Header: LocaleElements_en_UA.java 120.0 2005/05/07 08:24:25 appldev noship $";

    /**
     * recordClassVersion gets this header string and the package name when the class initializes,
     * and its boolean result is kept here.
     */
    public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, 
                                         "oracle.apps.fnd.i18n.common.text.resources.calendarDefault" );

    public Object[][] getContents()
    {
        return new Object[][] {
            {"Date_Short_Format_Mask", "d/M/yy" },
            {"Date_Medium_Format_Mask", "d/M/yyyy" },
            {"Time_AM_PM", "1" }
          };
    }
}
