/*
 * Sets identical short and medium date masks for en_TW; under getBundle fallback, en_TW_ROCCAL
 * sits above this bundle and replaces both.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * LocaleElements_en_TW.java <br/><br/>
 *
 * Date and time format settings for the en_TW locale.
 */

public class LocaleElements_en_TW extends ListResourceBundle
{
    public static final String RCS_ID =
          "$Header: LocaleElements_en_TW.java 120.0 2005/05/07 08:24:23 appldev noship $";

    public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, 
                                         "oracle.apps.fnd.i18n.common.text.resources.calendarDefault" );

    public Object[][] getContents()
    {
        // Row order has no effect on lookup; if a key were repeated, only its last value would be
        // kept.
        return new Object[][] {
            {"Date_Short_Format_Mask", "yyyy/M/d" },
            {"Date_Medium_Format_Mask", "yyyy/M/d" }
          };
    }
}
