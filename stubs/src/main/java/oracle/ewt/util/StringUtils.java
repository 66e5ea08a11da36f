// Stand-in for oracle.ewt.util.StringUtils, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.util;

import oracle.ewt.painter.PaintContext;

/** String helpers. */
public class StringUtils
{
  /** The text as it is to be drawn in the context: newlines and tabs shown as spaces. */
  public static Object getDisplayString(String text, PaintContext context)
  {
    if (text == null)
      return null;
    return text.replace('\n', ' ').replace('\r', ' ').replace('\t', ' ');
  }
}
