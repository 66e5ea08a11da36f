/*
 * Gives es_EC slash-separated short and medium date masks, Time_AM_PM and Time_Digit, the same
 * rows as es_CR.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * LocaleElements_es_EC.java <br/><br/>
 *
 * Date and time format settings for the es_EC locale.
 */

public class LocaleElements_es_EC extends ListResourceBundle
{
    public static final String RCS_ID =
          "$Header: LocaleElements_es_EC.java 120.0 2005/05/07 08:24:45 appldev noship $";

    /**
     * Runs once at class initialization, after RCS_ID is assigned, which the declaration order
     * requires.
     */
    public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, 
                                         "oracle.apps.fnd.i18n.common.text.resources.calendarDefault" );

    public Object[][] getContents()
    {
        // Each value must stay a String, because getString would throw ClassCastException on any
        // other type.
        return new Object[][] {
            {"Date_Short_Format_Mask", "dd/MM/yy" },
            {"Date_Medium_Format_Mask", "dd/MM/yyyy" },
            {"Time_AM_PM", "0" },
            {"Time_Digit", "0" }
          };
    }
}
