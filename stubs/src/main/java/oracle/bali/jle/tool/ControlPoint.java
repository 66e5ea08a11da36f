// Stand-in for oracle.bali.jle.tool.ControlPoint, a class of the layout-editor framework oracle.bali.jle (outside code, no Maven artifact).
// The handle of a selected item that a resize drags.
package oracle.bali.jle.tool;

public class ControlPoint
{
  public static final int TOP_LEFT = 0, TOP_RIGHT = 1, BOTTOM_LEFT = 2, BOTTOM_RIGHT = 3;
  private final int _position;

  public ControlPoint(int position) { _position = position; }

  public int getPosition() { return _position; }
}
