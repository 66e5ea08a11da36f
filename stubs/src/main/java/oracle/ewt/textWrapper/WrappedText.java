// Stand-in for oracle.ewt.textWrapper.WrappedText, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.textWrapper;

import java.awt.FontMetrics;
import java.util.Locale;

/** A text broken into lines by a TextWrapper for a width. */
public class WrappedText
{
  private final String[] _lines;

  public WrappedText(String text, TextWrapper wrapper, int width, FontMetrics fm, Locale locale, boolean trim)
  {
    String[] lines = (text == null) ? new String[0] : wrapper.wrap(text, fm, width);
    if (trim)
      for (int i = 0; i < lines.length; i++)
        lines[i] = lines[i].trim();
    _lines = lines;
  }

  public int getLineCount()
  {
    return _lines.length;
  }

  public String getLine(int index)
  {
    return _lines[index];
  }
}
