// Stand-in for oracle.bali.jle.RulerScrollBox, a class of the layout-editor framework oracle.bali.jle (outside code, no Maven artifact).
// A scroll box with a horizontal and a vertical ruler that scroll with the content.
package oracle.bali.jle;

import java.awt.Component;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import oracle.ewt.ruler.Ruler;
import oracle.ewt.scrolling.scrollBox.ScrollBox;

public class RulerScrollBox extends ScrollBox
{
  private final Ruler _horizontal, _vertical;

  public RulerScrollBox(Component content, int hBarPolicy, int vBarPolicy)
  {
    super(content, hBarPolicy, vBarPolicy);
    _horizontal = new Ruler(Ruler.HORIZONTAL, content);
    _vertical = new Ruler(Ruler.VERTICAL, content);
    setHorizontalRulerVisible(true);
    setVerticalRulerVisible(true);
  }

  private JScrollPane pane()
  {
    return (JScrollPane)SwingUtilities.getAncestorOfClass(JScrollPane.class, getContent());
  }

  public Ruler getHorizontalRuler() { return _horizontal; }
  public Ruler getVerticalRuler() { return _vertical; }

  public void setHorizontalRulerVisible(boolean visible)
  {
    pane().setColumnHeaderView(visible ? _horizontal : null);
    validate();
  }

  public void setVerticalRulerVisible(boolean visible)
  {
    pane().setRowHeaderView(visible ? _vertical : null);
    validate();
  }
}
