/*
 * Sets the short and medium date masks and Time_Digit for en_TN; the entries match those of en_UY,
 * en_VE, en_YE and es_AR.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * LocaleElements_en_TN.java <br/><br/>
 *
 * Date and time format settings for the en_TN locale.
 */

public class LocaleElements_en_TN extends ListResourceBundle
{
    public static final String RCS_ID =
          "$Header: LocaleElements_en_TN.java 120.0 2005/05/07 08:24:20 appldev noship $";

    /**
     * Runs once, when the class is initialized.
     */
    public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, 
                                         "oracle.apps.fnd.i18n.common.text.resources.calendarDefault" );

    public Object[][] getContents()
    {
        // Every value is a String, so getString works on each; a value of another type would make
        // getString throw ClassCastException.
        return new Object[][] {
            {"Date_Short_Format_Mask", "dd/MM/yy" },
            {"Date_Medium_Format_Mask", "dd/MM/yyyy" },
            {"Time_Digit", "0" }
          };
    }
}
