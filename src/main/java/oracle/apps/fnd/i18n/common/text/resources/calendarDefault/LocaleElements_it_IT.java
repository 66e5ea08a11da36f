/*
 * Has no entries, so any key is found in a parent bundle or getString throws
 * MissingResourceException.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_it_IT extends ListResourceBundle
{
  public static final String RCS_ID =
    "$Header: LocaleElements_it_IT.java 120.0 2005/05/07 08:25:22 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");
  
  public Object[][] getContents()
  {
    // An empty array is valid; the lookup map is simply empty.
    return new Object[][]
    {
    };
  }
}
