/*
 * Contributes no settings; getContents returns an empty array, so each key resolves only through
 * parent bundles in the ResourceBundle chain.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_fr_LU extends ListResourceBundle
{
  public static final String RCS_ID =
    "$Header: LocaleElements_fr_LU.java 120.0 2005/05/07 08:25:14 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");
  
  public Object[][] getContents()
  {
    // Still returns a non-null array, which ListResourceBundle needs when it builds its lookup
    // map.
    return new Object[][]
    {
    };
  }
}
