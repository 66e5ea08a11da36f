// Stand-in for oracle.ewt.textWrapper.WordWrapper, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.textWrapper;

import java.awt.FontMetrics;
import java.util.Vector;

/** Breaks lines at newlines and between words so that each line fits the width. */
public class WordWrapper implements TextWrapper
{
  private static final WordWrapper _INSTANCE = new WordWrapper();

  public static TextWrapper getTextWrapper()
  {
    return _INSTANCE;
  }

  public String[] wrap(String text, FontMetrics metrics, int width)
  {
    String[] paragraphs = NoWrapper.getTextWrapper().wrap(text, metrics, width);
    Vector v = new Vector();
    for (int p = 0; p < paragraphs.length; p++)
    {
      String[] words = paragraphs[p].split(" ", -1);
      StringBuffer line = new StringBuffer();
      for (int i = 0; i < words.length; i++)
      {
        String candidate = (line.length() == 0) ? words[i] : line + " " + words[i];
        if (line.length() > 0 && width > 0 && metrics.stringWidth(candidate) > width)
        {
          v.addElement(line.toString());
          line = new StringBuffer(words[i]);
        }
        else
          line = new StringBuffer(candidate);
      }
      v.addElement(line.toString());
    }
    String[] lines = new String[v.size()];
    v.copyInto(lines);
    return lines;
  }
}
