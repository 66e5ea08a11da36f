// Stand-in for oracle.ewt.graphics.FontUtils, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.graphics;

import java.awt.Font;

/** Font helpers. */
public class FontUtils
{
  public static Font getDefaultSerifFont()
  {
    return new Font("Serif", Font.PLAIN, 12);
  }
}
