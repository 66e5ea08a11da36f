// Stand-in for oracle.bali.jle.tool.EWTTextEditHandler, a class of the layout-editor framework oracle.bali.jle (outside code, no Maven artifact).
// Edits an item's text in a lightweight text component that takes the item's edit colours, font and border.
package oracle.bali.jle.tool;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import oracle.bali.jle.LayoutItem;
import oracle.ewt.lwAWT.lwText.LWTextComponent;
import oracle.ewt.painter.Painter;

public abstract class EWTTextEditHandler implements InlineEditHandler
{
  public static final Object EDIT_BORDER_PAINTER_KEY = "EWTTextEditHandler.borderPainter";
  public static final Object EDIT_FG_COLOR_KEY = "EWTTextEditHandler.foreground";
  public static final Object EDIT_BG_COLOR_KEY = "EWTTextEditHandler.background";
  public static final Object EDIT_FONT_KEY = "EWTTextEditHandler.font";

  protected abstract LWTextComponent createComponent();

  public Component createEditor(LayoutItem item)
  {
    LWTextComponent c = createComponent();
    Object v = item.getProperty(EDIT_DATA_KEY);
    c.setText(v instanceof String ? (String)v : "");
    v = item.getProperty(EDIT_FG_COLOR_KEY);
    if (v instanceof Color)
      c.setForeground((Color)v);
    v = item.getProperty(EDIT_BG_COLOR_KEY);
    if (v instanceof Color)
      c.setBackground((Color)v);
    v = item.getProperty(EDIT_FONT_KEY);
    if (v instanceof Font)
      c.setFont((Font)v);
    v = item.getProperty(EDIT_BORDER_PAINTER_KEY);
    if (v instanceof Painter)
      c.setBorderPainter((Painter)v);
    return c;
  }

  public Object getEditData(Component editor)
  {
    return ((LWTextComponent)editor).getText();
  }
}
