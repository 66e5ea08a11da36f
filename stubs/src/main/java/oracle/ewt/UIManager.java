// Stand-in for oracle.ewt.UIManager, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt;

import java.awt.Color;

/** Holds the current look and feel for the whole client. */
public class UIManager
{
  private static LookAndFeel _lookAndFeel = new LookAndFeel();

  public static LookAndFeel getLookAndFeel()
  {
    return _lookAndFeel;
  }

  public static void setLookAndFeel(LookAndFeel lookAndFeel)
  {
    _lookAndFeel = lookAndFeel;
  }

  /** Only the one look and feel is here; any name keeps it. */
  public static void setLookAndFeelByName(String name)
  {
  }

  public static java.awt.Image getImage(Object key)
  {
    return getDefaults().getImage(key);
  }

  public static UIDefaults getDefaults()
  {
    return _lookAndFeel.getDefaults();
  }

  public static Color getColor(Object key)
  {
    return getDefaults().getColor(key);
  }

  /** The painter the look and feel keeps under key, or null. */
  public static oracle.ewt.painter.Painter getPainter(Object key)
  {
    return getDefaults().getPainter(key);
  }

  /** A group box border with a label, from the current look and feel. */
  public static oracle.ewt.painter.BorderPainter createGroupBoxPainter(String label)
  {
    return getLookAndFeel().createGroupBoxPainter(null, label);
  }

  /** A group box border with a title around the inner painter. */
  public static oracle.ewt.painter.BorderPainter createGroupBoxPainter(oracle.ewt.painter.Painter inner, String label)
  {
    return getLookAndFeel().createGroupBoxPainter(inner, label);
  }

  public static java.awt.Font getFont(Object key)
  {
    return getDefaults().getFont(key);
  }
}
