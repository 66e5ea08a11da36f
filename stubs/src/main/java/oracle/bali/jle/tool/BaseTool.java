// Stand-in for oracle.bali.jle.tool.BaseTool, a class of the layout-editor framework oracle.bali.jle (outside code, no Maven artifact).
// The base of canvas tools: listens to the canvas while picked up and calls the process* method of each event.
package oracle.bali.jle.tool;

import java.awt.Graphics;
import oracle.bali.jle.JLECanvas;
import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.LayoutTool;
import oracle.bali.jle.event.JLEEvent;
import oracle.bali.jle.event.JLEEventListener;
import oracle.bali.jle.event.JLEEventSource;

public class BaseTool implements LayoutTool, JLEEventListener
{
  private JLECanvas _canvas;
  private JLEEventSource _source;
  private boolean _enabled = true;

  public void pickup(JLECanvas canvas, JLEEventSource source)
  {
    _canvas = canvas;
    _source = source;
    if (source != null)
      source.addJLEEventListener(this);
  }

  public void drop()
  {
    if (_source != null)
      _source.removeJLEEventListener(this);
    _source = null;
  }

  public JLECanvas getCanvas() { return _canvas; }
  public boolean isEnabled() { return _enabled; }
  public void setEnabled(boolean enabled) { _enabled = enabled; }
  public void paintTool(Graphics g) { }

  /** The item at the event's position, or null. */
  protected LayoutItem getItemAt(JLEEvent e)
  {
    return _canvas == null ? null : _canvas.getItemAt(e.getX(), e.getY());
  }

  protected void repaintCanvas()
  {
    if (_canvas != null)
      _canvas.repaint();
  }

  public final void mouseClicked(JLEEvent e) { if (_enabled) processMouseClicked(e); }
  public final void mousePressed(JLEEvent e) { if (_enabled) processMousePressed(e); }
  public final void mouseReleased(JLEEvent e) { if (_enabled) processMouseReleased(e); }
  public final void mouseEntered(JLEEvent e) { if (_enabled) processMouseEntered(e); }
  public final void mouseExited(JLEEvent e) { if (_enabled) processMouseExited(e); }
  public final void mouseDragged(JLEEvent e) { if (_enabled) processMouseDragged(e); }
  public final void mouseMoved(JLEEvent e) { if (_enabled) processMouseMoved(e); }
  public final void keyTyped(JLEEvent e) { if (_enabled) processKeyTyped(e); }
  public final void keyPressed(JLEEvent e) { if (_enabled) processKeyPressed(e); }
  public final void keyReleased(JLEEvent e) { if (_enabled) processKeyReleased(e); }
  public final void focusGained(JLEEvent e) { if (_enabled) processFocusGained(e); }
  public final void focusLost(JLEEvent e) { if (_enabled) processFocusLost(e); }

  protected void processMouseClicked(JLEEvent e) { }
  protected void processMousePressed(JLEEvent e) { }
  protected void processMouseReleased(JLEEvent e) { }
  protected void processMouseEntered(JLEEvent e) { }
  protected void processMouseExited(JLEEvent e) { }
  protected void processMouseDragged(JLEEvent e) { }
  protected void processMouseMoved(JLEEvent e) { }
  protected void processKeyTyped(JLEEvent e) { }
  protected void processKeyPressed(JLEEvent e) { }
  protected void processKeyReleased(JLEEvent e) { }
  protected void processFocusGained(JLEEvent e) { }
  protected void processFocusLost(JLEEvent e) { }
}
