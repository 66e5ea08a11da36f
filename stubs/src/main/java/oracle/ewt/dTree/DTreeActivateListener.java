// Stand-in for oracle.ewt.dTree.DTreeActivateListener, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dTree;

import java.util.EventListener;

/** Told when an item is activated (double click or Enter). */
public interface DTreeActivateListener extends EventListener
{
  public void dTreeItemActivate(DTreeItemEvent e);
}
