// Stand-in for oracle.ewt.textWrapper.NoWrapper, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.textWrapper;

import java.awt.FontMetrics;
import java.util.StringTokenizer;

/** Breaks lines only at newlines. */
public class NoWrapper implements TextWrapper
{
  private static final NoWrapper _INSTANCE = new NoWrapper();

  public static TextWrapper getTextWrapper()
  {
    return _INSTANCE;
  }

  public String[] wrap(String text, FontMetrics metrics, int width)
  {
    if (text == null)
      return new String[0];
    java.util.Vector v = new java.util.Vector();
    int start = 0, nl;
    while ((nl = text.indexOf('\n', start)) >= 0)
    {
      v.addElement(text.substring(start, nl));
      start = nl + 1;
    }
    v.addElement(text.substring(start));
    String[] lines = new String[v.size()];
    v.copyInto(lines);
    return lines;
  }
}
