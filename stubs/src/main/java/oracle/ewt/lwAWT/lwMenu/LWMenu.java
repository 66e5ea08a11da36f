// Stand-in for oracle.ewt.lwAWT.lwMenu.LWMenu, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.lwAWT.lwMenu;

import java.awt.Dimension;
import java.awt.FontMetrics;

/** A menu-bar title; clicking it pops its sub menu up below it. */
public class LWMenu extends LWMenuItem
{
  private LWPopupMenu _subMenu;

  public LWMenu()
  {
    this("", new LWPopupMenu());
  }

  public LWMenu(String label)
  {
    this(label, null);
  }

  public LWMenu(String label, LWPopupMenu subMenu)
  {
    super(label);
    _subMenu = subMenu;
  }

  public LWPopupMenu getSubMenu()
  {
    return _subMenu;
  }

  public void setSubMenu(LWPopupMenu subMenu)
  {
    _subMenu = subMenu;
  }

  public void activate()
  {
    if (_subMenu != null)
      _subMenu.popup(this, 0, getHeight());
  }

  protected int getMarkWidth()
  {
    return 0;
  }

  public Dimension getPreferredSize()
  {
    FontMetrics fm = getFontMetrics(getPaintContext().getPaintFont());
    return new Dimension(((getLabel() == null) ? 0 : fm.stringWidth(getLabel())) + 14, fm.getHeight() + 6);
  }
}
