// Stand-in for oracle.ewt.header.Header, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.header;

import java.awt.BorderLayout;
import java.awt.Component;

import oracle.ewt.graphics.Appearance;
import oracle.ewt.lwAWT.LWComponent;

/** The column labels above a table (holds the Swing table header it is given). */
public class Header extends LWComponent
{
  private final Component _header;
  private Appearance _appearance = new Appearance();
  private NullItemSelection _selection;

  public Header(Component header)
  {
    super(new BorderLayout());
    _header = header;
    add(header, BorderLayout.CENTER);
  }

  public Appearance getAppearance()
  {
    return (Appearance)_appearance.clone();
  }

  public void setAppearance(Appearance appearance)
  {
    _appearance = (Appearance)appearance.clone();
    if (appearance.getFont() != null)
      _header.setFont(appearance.getFont());
    if (appearance.getForeground() != null)
      _header.setForeground(appearance.getForeground());
    if (appearance.getBackground() != null)
      _header.setBackground(appearance.getBackground());
    invalidate();
  }

  public void setHeaderSelection(NullItemSelection selection)
  {
    _selection = selection;
  }

  public NullItemSelection getHeaderSelection()
  {
    return _selection;
  }
}
