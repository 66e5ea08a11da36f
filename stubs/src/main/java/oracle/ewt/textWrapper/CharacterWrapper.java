// Stand-in for oracle.ewt.textWrapper.CharacterWrapper, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.textWrapper;

import java.awt.FontMetrics;
import java.util.Vector;

public class CharacterWrapper implements TextWrapper
{
  private static final CharacterWrapper sInstance = new CharacterWrapper();

  /** Wraps at any character, as many as fit on each line. */
  public static TextWrapper getTextWrapper()
  {
    return sInstance;
  }

  public String[] wrap(String text, FontMetrics metrics, int width)
  {
    Vector lines = new Vector();
    int start = 0;
    for (int i = 1; i <= text.length(); i++)
    {
      if (i == text.length() || text.charAt(i) == '\n' || (i > start + 1 && metrics.stringWidth(text.substring(start, i + 1)) > width))
      {
        lines.addElement(text.substring(start, i));
        start = (i < text.length() && text.charAt(i) == '\n') ? i + 1 : i;
        if (i < text.length() && text.charAt(i) == '\n')
          i++;
      }
    }
    String[] r = new String[lines.size()];
    lines.copyInto(r);
    return r;
  }
}
