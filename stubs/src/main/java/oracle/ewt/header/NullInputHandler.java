// Stand-in for oracle.ewt.header.NullInputHandler, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.header;

import java.awt.event.MouseEvent;

/** The header item input handler that ignores all input. */
public class NullInputHandler implements HeaderItemInputHandler
{
  private static final NullInputHandler _INSTANCE = new NullInputHandler();

  public static HeaderItemInputHandler getHeaderItemInputHandler()
  {
    return _INSTANCE;
  }

  public void mouseClicked(MouseEvent event, Header header, int item) {}
  public void mousePressed(MouseEvent event, Header header, int item) {}
  public void mouseDragged(MouseEvent event, Header header, int item) {}
  public void mouseReleased(MouseEvent event, Header header, int item) {}
  public void mouseEntered(MouseEvent event, Header header, int item) {}
  public void mouseExited(MouseEvent event, Header header, int item) {}
  public void mouseMoved(MouseEvent event, Header header, int item) {}
}
