// Stand-in for oracle.bali.jle.tool.CompoundTool, a class of the layout-editor framework oracle.bali.jle (outside code, no Maven artifact).
// Several tools used together: each listens to the canvas, in the given order.
package oracle.bali.jle.tool;

import java.awt.Graphics;
import oracle.bali.jle.JLECanvas;
import oracle.bali.jle.LayoutTool;
import oracle.bali.jle.event.JLEEventSource;

public class CompoundTool implements LayoutTool
{
  private final LayoutTool[] _tools;
  private JLECanvas _canvas;

  public CompoundTool(LayoutTool[] tools) { _tools = tools.clone(); }
  public CompoundTool(LayoutTool first, LayoutTool second) { this(new LayoutTool[] { first, second }); }

  public LayoutTool[] getTools() { return _tools.clone(); }

  public void pickup(JLECanvas canvas, JLEEventSource source)
  {
    _canvas = canvas;
    for (int i = 0; i < _tools.length; i++)
      _tools[i].pickup(canvas, source);
  }

  public void drop()
  {
    for (int i = _tools.length - 1; i >= 0; i--)
      _tools[i].drop();
  }

  public JLECanvas getCanvas() { return _canvas; }
  public boolean isEnabled() { return true; }

  public void paintTool(Graphics g)
  {
    for (int i = 0; i < _tools.length; i++)
      _tools[i].paintTool(g);
  }
}
