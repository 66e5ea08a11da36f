// Stand-in for oracle.ewt.textWrapper.CharacterWrapper, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.textWrapper;

import java.awt.FontMetrics;
import java.util.Vector;

/** Breaks text into lines at any character, so each line fits the width. */
public class CharacterWrapper implements TextWrapper
{
  private static final CharacterWrapper _INSTANCE = new CharacterWrapper();

  public static TextWrapper getTextWrapper()
  {
    return _INSTANCE;
  }

  public String[] wrap(String text, FontMetrics metrics, int width)
  {
    Vector lines = new Vector();
    int start = 0;
    for (int i = 1; i <= text.length(); i++)
      if (text.charAt(i - 1) == '\n' || (i - start > 1 && metrics.stringWidth(text.substring(start, i)) > width))
      {
        boolean nl = text.charAt(i - 1) == '\n';
        lines.addElement(text.substring(start, nl ? i - 1 : i - 1));
        start = nl ? i : i - 1;
      }
    lines.addElement(text.substring(start));
    String[] result = new String[lines.size()];
    lines.copyInto(result);
    return result;
  }
}
