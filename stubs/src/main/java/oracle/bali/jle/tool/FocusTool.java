// Stand-in for oracle.bali.jle.tool.FocusTool, a class of the layout-editor framework oracle.bali.jle (outside code, no Maven artifact).
// Gives the canvas the keyboard focus on a mouse press; the consuming variant keeps the key events from the
// tools after it, the propagating one lets them through.
package oracle.bali.jle.tool;

import oracle.bali.jle.event.JLEEvent;

public class FocusTool extends BaseTool
{
  private static FocusTool s_consuming, s_propagating;
  private final boolean _consume;

  protected FocusTool(boolean consume) { _consume = consume; }

  public static synchronized FocusTool getConsumingFocusTool()
  {
    if (s_consuming == null)
      s_consuming = new FocusTool(true);
    return s_consuming;
  }

  public static synchronized FocusTool getPropogatingFocusTool()
  {
    if (s_propagating == null)
      s_propagating = new FocusTool(false);
    return s_propagating;
  }

  protected void processMousePressed(JLEEvent e)
  {
    if (getCanvas() != null && !getCanvas().hasFocus())
      getCanvas().requestFocus();
  }

  protected void processKeyPressed(JLEEvent e) { if (_consume) e.consume(); }
  protected void processKeyReleased(JLEEvent e) { if (_consume) e.consume(); }
  protected void processKeyTyped(JLEEvent e) { if (_consume) e.consume(); }
}
