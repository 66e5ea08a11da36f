// Stand-in for oracle.ewt.util.LocaleUtils, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.util;

import java.awt.ComponentOrientation;
import java.util.Locale;

/** Locale helpers. */
public class LocaleUtils
{
  public static final Locale US = Locale.US;

  public static final int DIRECTION_LEFT_TO_RIGHT = 1;
  public static final int DIRECTION_RIGHT_TO_LEFT = 2;

  public static int getReadingDirectionForLocale(Locale locale)
  {
    if (locale != null && !ComponentOrientation.getOrientation(locale).isLeftToRight())
      return DIRECTION_RIGHT_TO_LEFT;
    return DIRECTION_LEFT_TO_RIGHT;
  }

  /** The component's locale, or the default one when it has none yet. */
  public static Locale getDefaultableLocale(java.awt.Component c)
  {
    try
    {
      return (c == null) ? Locale.getDefault() : c.getLocale();
    }
    catch (java.awt.IllegalComponentStateException e)
    {
      return Locale.getDefault();
    }
  }
}
