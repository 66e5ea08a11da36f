/*
 * Supplies en_VE with short and medium date masks and a Time_Digit entry; keys not listed resolve
 * through any parent bundle.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * LocaleElements_en_VE.java <br/><br/>
 *
 * Date and time format settings for the en_VE locale.
 */

public class LocaleElements_en_VE extends ListResourceBundle
{
    public static final String RCS_ID =
          "$Header: LocaleElements_en_VE.java 120.0 2005/05/07 08:24:29 appldev noship $";

    /**
     * Evaluated once, at class initialization.
     */
    public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, 
                                         "oracle.apps.fnd.i18n.common.text.resources.calendarDefault" );

    public Object[][] getContents()
    {
        // Asking for an unlisted key when no parent bundle is set makes getObject throw
        // MissingResourceException.
        return new Object[][] {
            {"Date_Short_Format_Mask", "dd/MM/yy" },
            {"Date_Medium_Format_Mask", "dd/MM/yyyy" },
            {"Time_Digit", "0" }
          };
    }
}
