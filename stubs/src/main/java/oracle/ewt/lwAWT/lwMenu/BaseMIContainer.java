// Stand-in for oracle.ewt.lwAWT.lwMenu.BaseMIContainer, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.lwAWT.lwMenu;

import java.awt.Container;

/** A menu that holds its items in a content container. */
public interface BaseMIContainer
{
  public Container getContent();

  /** The menu's items in order. */
  public java.util.Enumeration getEnumeration();

  public void remove(java.awt.Component item);

  public void removeAll();
}
