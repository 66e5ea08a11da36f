/*
 * Lightweight component that marks every key press, typed key and release it receives as consumed,
 * acting as its own key listener.
 */
package oracle.apps.fnd.hierarchy.client;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.LWComponent;

public class KeyGrabPanel extends LWComponent implements KeyListener
{
  public final static String RCS_ID="$Header: KeyGrabPanel.java 120.0 2005/05/07 09:43:08 appldev ship $";
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");

  public KeyGrabPanel()  
  {
    // Without this self-registration the handlers below never run, so no key event is consumed.
    addKeyListener(this);
  }

  public void keyPressed(KeyEvent e)
  {
    e.consume();
  }

  public void keyTyped(KeyEvent e)
  {
    e.consume();
  }

  public void keyReleased(KeyEvent e)
  {
    e.consume();
  }
}
