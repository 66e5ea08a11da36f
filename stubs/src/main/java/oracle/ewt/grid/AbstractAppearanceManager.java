// Stand-in for oracle.ewt.grid.AbstractAppearanceManager, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.grid;

import java.awt.Component;

/** An appearance manager that knows the grid it serves (its parent). */
public abstract class AbstractAppearanceManager implements AppearanceManager
{
  private Component _parent;

  public Component getParent()
  {
    return _parent;
  }

  void setParent(Component parent)
  {
    _parent = parent;
  }
}
