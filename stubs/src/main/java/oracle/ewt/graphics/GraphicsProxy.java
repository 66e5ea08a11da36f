// Stand-in for oracle.ewt.graphics.GraphicsProxy, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.graphics;

import java.awt.Graphics;

/** Wraps a Graphics; getGraphics gives it back. */
public class GraphicsProxy
{
  private final Graphics _g;

  public GraphicsProxy(Graphics g)
  {
    _g = g;
  }

  public Graphics getGraphics()
  {
    return _g;
  }
}
