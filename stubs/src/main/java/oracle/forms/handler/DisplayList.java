// Stands in for oracle.forms.handler.DisplayList, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.handler;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.util.Vector;

import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.engine.Runform;
import oracle.graphics.vgs.ui.Device;

/**
 * The boilerplate graphics of a canvas: lines, rectangles and text the server sends, drawn on the
 * canvas in its colours and fonts. Property CANVAS names the canvas's handler id; each value of
 * property GRAPHIC is one shape, Object[]{"line", x1, y1, x2, y2, colour}, {"rect", x, y, w, h,
 * colour} or {"text", x, y, text, colour, font} (Integers; colour and font are numbers of the
 * canvas's tables). Both property numbers are plain values of this stand-in.
 */
public class DisplayList extends UICommon
{
  public static final int CANVAS = 2180;
  public static final int GRAPHIC = 2181;

  private final Vector mShapes = new Vector();
  private MessageHandler mCanvas;

  public void onCreate(Runform runform, Message message)
  {
    super.onCreate(runform, message);
    onUpdate(message);
  }

  public boolean onUpdate(int property, Object value)
  {
    if (property == CANVAS)
    {
      mCanvas = getDispatcher().getHandler(((Integer)value).intValue());
      if (mCanvas instanceof FormCanvas)
        ((FormCanvas)mCanvas).addGraphic(this);
      return true;
    }
    if (property == GRAPHIC)
    {
      mShapes.addElement(value);
      return true;
    }
    return super.onUpdate(property, value);
  }

  private static int intAt(Object[] s, int k)
  {
    return ((Integer)s[k]).intValue();
  }

  /** Draws every shape on g with the device's colours and fonts. */
  public void drawGraphic(Graphics g, Device device)
  {
    for (int k = 0; k < mShapes.size(); k++)
    {
      Object[] s = (Object[])mShapes.elementAt(k);
      String kind = (String)s[0];
      int colorIndex = "text".equals(kind) ? intAt(s, 4) : intAt(s, 5);
      Color c = device.getColorEntry(colorIndex);
      g.setColor((c == null) ? Color.black : c);
      if ("line".equals(kind))
        g.drawLine(intAt(s, 1), intAt(s, 2), intAt(s, 3), intAt(s, 4));
      else if ("rect".equals(kind))
        g.drawRect(intAt(s, 1), intAt(s, 2), intAt(s, 3), intAt(s, 4));
      else if ("text".equals(kind))
      {
        Font f = device.getFontEntry(intAt(s, 5));
        if (f != null)
          g.setFont(f);
        g.drawString((String)s[3], intAt(s, 1), intAt(s, 2));
      }
    }
  }
}
