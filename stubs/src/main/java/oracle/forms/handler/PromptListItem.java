// Stands in for oracle.forms.handler.PromptListItem, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.handler;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Vector;

import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.engine.Runform;

/**
 * The prompts of the items of a canvas, drawn on the canvas. Property CANVAS names the canvas's
 * handler id; each value of property PROMPT is Object[]{Integer x, Integer y, String text}. Both
 * numbers are plain values of this stand-in.
 */
public class PromptListItem extends UICommon
{
  public static final int CANVAS = 2185;
  public static final int PROMPT = 2186;

  private final Vector mPrompts = new Vector();
  private boolean mDirty = true;

  public void onCreate(Runform runform, Message message)
  {
    super.onCreate(runform, message);
    onUpdate(message);
  }

  public boolean onUpdate(int property, Object value)
  {
    if (property == CANVAS)
    {
      MessageHandler canvas = getDispatcher().getHandler(((Integer)value).intValue());
      if (canvas instanceof FormCanvas)
        ((FormCanvas)canvas).addPromptListItem(this);
      return true;
    }
    if (property == PROMPT)
    {
      mPrompts.addElement(value);
      mDirty = true;
      return true;
    }
    return super.onUpdate(property, value);
  }

  /** The prompts are laid out again at the next draw (after the canvas's font or direction changed). */
  public void dirtyAllPrompts()
  {
    mDirty = true;
  }

  public void onDraw(Graphics g, FormCanvas canvas)
  {
    Color c = canvas.getComponent().getForeground();
    g.setColor((c == null) ? Color.black : c);
    for (int k = 0; k < mPrompts.size(); k++)
    {
      Object[] p = (Object[])mPrompts.elementAt(k);
      g.drawString((String)p[2], ((Integer)p[0]).intValue(), ((Integer)p[1]).intValue());
    }
    mDirty = false;
  }
}
