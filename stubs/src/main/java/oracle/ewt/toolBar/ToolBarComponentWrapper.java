// Stand-in for oracle.ewt.toolBar.ToolBarComponentWrapper, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.toolBar;

import java.awt.BorderLayout;
import java.awt.Component;

/** A tool bar item that shows any component (such as a choice), with an id and a help text. */
public class ToolBarComponentWrapper extends ToolBarBaseItem
{
  private final Component _component;

  public ToolBarComponentWrapper(Component component, int id)
  {
    super(id);
    _component = component;
    setLayout(new BorderLayout());
    add(component, BorderLayout.CENTER);
  }

  public Component getComponent()
  {
    return _component;
  }

  /** A wrapper without an id (-1). */
  public ToolBarComponentWrapper(Component component)
  {
    this(component, -1);
  }
}
