/*
 * Overrides the short date mask and the Time_AM_PM entry for en_TH; any other key falls to the
 * parent bundle when this one is loaded through ResourceBundle.getBundle.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * LocaleElements_en_TH.java <br/><br/>
 *
 * Date and time format settings for the en_TH locale.
 */

public class LocaleElements_en_TH extends ListResourceBundle
{
    public static final String RCS_ID =
          "$Header: LocaleElements_en_TH.java 120.0 2005/05/07 08:24:19 appldev noship $";

    /**
     * Must follow RCS_ID, since an initializer cannot use, by its simple name, a field declared
     * below it.
     */
    public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, 
                                         "oracle.apps.fnd.i18n.common.text.resources.calendarDefault" );

    public Object[][] getContents()
    {
        return new Object[][] {
            {"Date_Short_Format_Mask", "d/M/yyyy" },
            {"Time_AM_PM", "1" }
          };
    }
}
