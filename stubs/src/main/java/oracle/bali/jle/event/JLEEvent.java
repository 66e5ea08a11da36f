// Stand-in for oracle.bali.jle.event.JLEEvent, a class of the layout-editor framework oracle.bali.jle (outside code, no Maven artifact).
// A mouse, key or focus event of the layout canvas, with its position in engine units; only the members the project calls.
package oracle.bali.jle.event;

import java.awt.event.InputEvent;
import java.util.EventObject;

public class JLEEvent extends EventObject
{
  private final int _id;
  private final long _when;
  private final int _modifiers;
  private final double _x, _y;
  private final int _clickCount;
  private int _keyCode;
  private char _keyChar;
  private boolean _consumed;
  private Object _item;

  public JLEEvent(Object source, int id, long when, int modifiers, double x, double y, int clickCount)
  {
    super(source);
    _id = id; _when = when; _modifiers = modifiers; _x = x; _y = y; _clickCount = clickCount;
  }

  public JLEEvent(Object source, int id, long when, int modifiers, int keyCode, char keyChar)
  {
    this(source, id, when, modifiers, 0, 0, 0);
    _keyCode = keyCode; _keyChar = keyChar;
  }

  public int getID() { return _id; }
  public long getWhen() { return _when; }
  public int getModifiers() { return _modifiers; }
  public double getX() { return _x; }
  public double getY() { return _y; }
  public int getClickCount() { return _clickCount; }
  public int getKeyCode() { return _keyCode; }
  public char getKeyChar() { return _keyChar; }
  public boolean isShiftDown() { return (_modifiers & InputEvent.SHIFT_MASK) != 0; }
  public boolean isControlDown() { return (_modifiers & InputEvent.CTRL_MASK) != 0; }
  public boolean isAltDown() { return (_modifiers & InputEvent.ALT_MASK) != 0; }
  public boolean isMetaDown() { return (_modifiers & InputEvent.META_MASK) != 0; }
  public boolean isPopupTrigger() { return (_modifiers & InputEvent.META_MASK) != 0; }
  public void consume() { _consumed = true; }
  public boolean isConsumed() { return _consumed; }
  /** The item under the event, set by the canvas when it dispatches. */
  public Object getItem() { return _item; }
  public void setItem(Object item) { _item = item; }

  public String toString()
  {
    return getClass().getName() + "[id=" + _id + ",x=" + _x + ",y=" + _y + ",key=" + _keyCode + "]";
  }

  public static final int VK_BACK_SPACE = java.awt.event.KeyEvent.VK_BACK_SPACE;
  public static final int VK_DELETE = java.awt.event.KeyEvent.VK_DELETE;
  public static final int VK_Y = java.awt.event.KeyEvent.VK_Y;
}
