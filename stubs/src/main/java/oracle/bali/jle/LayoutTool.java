// Stand-in for oracle.bali.jle.LayoutTool, an interface of the layout-editor framework oracle.bali.jle (outside code, no Maven artifact).
// A tool of the layout canvas: picked up by a canvas, it listens to the canvas's events (in engine units) until dropped.
package oracle.bali.jle;

import oracle.bali.jle.event.JLEEventSource;

public interface LayoutTool
{
  void pickup(JLECanvas canvas, JLEEventSource source);
  void drop();
  JLECanvas getCanvas();
  boolean isEnabled();
  /** Paints what the tool shows over the items (selection handles, rubber band), in device pixels. */
  void paintTool(java.awt.Graphics g);
}
