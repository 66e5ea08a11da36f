// Stand-in for oracle.ewt.textWrapper.TextWrapper, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.textWrapper;

import java.awt.FontMetrics;

/** Breaks text into lines that fit a width. */
public interface TextWrapper
{
  public String[] wrap(String text, FontMetrics metrics, int width);
}
