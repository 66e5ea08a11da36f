// Stand-in for oracle.ewt.lwAWT.LWScrollPane, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.lwAWT;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

/** A scroll pane around one component; the policy is one of the SCROLLBARS_ constants. */
public class LWScrollPane extends LWContainer
{
  public static final int SCROLLBARS_AS_NEEDED = 0;
  public static final int SCROLLBARS_ALWAYS = 1;
  public static final int SCROLLBARS_NEVER = 2;

  private final JScrollPane _pane = new JScrollPane();

  public LWScrollPane()
  {
    this(SCROLLBARS_AS_NEEDED);
  }

  public LWScrollPane(int policy)
  {
    super(new BorderLayout());
    if (policy == SCROLLBARS_ALWAYS)
    {
      _pane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
      _pane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    }
    else if (policy == SCROLLBARS_NEVER)
    {
      _pane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
      _pane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
    }
    super.add(_pane, BorderLayout.CENTER, -1);
  }

  public void addScrollComponent(Component c)
  {
    _pane.setViewportView(c);
    validate();
  }

  public Component getScrollComponent()
  {
    return _pane.getViewport().getView();
  }
}
