// Stand-in for oracle.ewt.statusBar.StatusBarComponentItem, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.statusBar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import oracle.ewt.lwAWT.LWContainer;

/** A status bar item that shows any component; width 0 or less keeps the component's own width. */
public class StatusBarComponentItem extends LWContainer implements StatusBarItem
{
  private final Component _component;
  private final int _width;
  private final boolean _stretch;

  public StatusBarComponentItem(Component component, int width, boolean stretch)
  {
    super(new BorderLayout());
    _component = component;
    _width = width;
    _stretch = stretch;
    add(component, BorderLayout.CENTER);
  }

  public StatusBarComponentItem(Component component)
  {
    this(component, 0, false);
  }

  public Component getComponent()
  {
    return _component;
  }

  public boolean isStretchable()
  {
    return _stretch;
  }

  public Dimension getPreferredSize()
  {
    Dimension d = super.getPreferredSize();
    if (_width > 0)
      d.width = _width;
    return d;
  }
}
