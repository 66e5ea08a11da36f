// Stand-in for oracle.bali.jle.event.JLEEventListener, an interface of the layout-editor framework oracle.bali.jle (outside code, no Maven artifact).
package oracle.bali.jle.event;

public interface JLEEventListener extends java.util.EventListener
{
  void mouseClicked(JLEEvent e);
  void mousePressed(JLEEvent e);
  void mouseReleased(JLEEvent e);
  void mouseEntered(JLEEvent e);
  void mouseExited(JLEEvent e);
  void mouseDragged(JLEEvent e);
  void mouseMoved(JLEEvent e);
  void keyTyped(JLEEvent e);
  void keyPressed(JLEEvent e);
  void keyReleased(JLEEvent e);
  void focusGained(JLEEvent e);
  void focusLost(JLEEvent e);
}
