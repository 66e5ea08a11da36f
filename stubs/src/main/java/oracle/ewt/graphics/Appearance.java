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
  public Font getSelectFont() { return _selectFont; }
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

  private int _horizontalJustify = -1;
  private oracle.ewt.painter.BorderPainter _borderPainter;
  private oracle.ewt.util.ImmInsets _insets;

  /** 0 left, 1 centre, 2 right; -1 (the default) follows the reading direction. */
  public void setHorizontalJustify(int justify) { _horizontalJustify = justify; }
  public int getHorizontalJustify() { return _horizontalJustify; }
  public oracle.ewt.painter.BorderPainter getBorderPainter() { return _borderPainter; }
  public void setBorderPainter(oracle.ewt.painter.BorderPainter painter) { _borderPainter = painter; }
  public oracle.ewt.util.ImmInsets getInsets() { return _insets; }
  public void setInsets(oracle.ewt.util.ImmInsets insets) { _insets = insets; }

  public Appearance copy()
  {
    return (Appearance)clone();
  }
}
