package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * LocaleElements_en_US.java <br/><br/>
 *
 * Date and time format settings for the en_US locale; it overrides nothing.
 */

public class LocaleElements_en_US extends ListResourceBundle
{
    /**
     * Version-control keyword string, recorded by VersionInfo when the class is initialized.
     */
    public static final String RCS_ID =
          "$Header: LocaleElements_en_US.java 120.0 2005/05/07 08:24:26 appldev noship $";

    /**
     * Evaluated once at class initialization, so the version is recorded when this bundle is first
     * loaded.
     */
    public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, 
                                         "oracle.apps.fnd.i18n.common.text.resources.calendarDefault" );

    /**
     * The array is empty, so every key lookup for en_US resolves from a parent bundle; keeping the
     * class still lets en_US load a bundle of its own.
     */
    public Object[][] getContents()
    {
        return new Object[][] {
          };
    }
}
