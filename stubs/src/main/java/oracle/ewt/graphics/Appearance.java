// Stand-in for oracle.ewt.graphics.Appearance, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.graphics;

import java.awt.Color;
import java.awt.Font;

/** Fonts and colours for normal and selected cells. */
public class Appearance implements Cloneable
{
  private Font _font;
  private Font _selectFont;
  private Color _foreground;
  private Color _background;
  private Color _selectForeground;
  private Color _selectBackground;

  public Font getFont() { return _font; }
  public void setFont(Font f) { _font = f; }
  public void setSelectFont(Font f) { _selectFont = f; }
  public Color getForeground() { return _foreground; }
  public void setForeground(Color c) { _foreground = c; }
  public Color getBackground() { return _background; }
  public void setBackground(Color c) { _background = c; }
  public Color getSelectForeground() { return _selectForeground; }
  public void setSelectForeground(Color c) { _selectForeground = c; }
  public Color getSelectBackground() { return _selectBackground; }
  public void setSelectBackground(Color c) { _selectBackground = c; }

  public Object clone()
  {
    try
    {
      return super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      throw new InternalError();
    }
  }
}
