// Stand-in for oracle.ewt.dTree.DTreeExpansionListener, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dTree;

import java.util.EventListener;

/** Told before and after an item expands or collapses. */
public interface DTreeExpansionListener extends EventListener
{
  public void dTreeItemExpanding(DTreeItemEvent e);

  public void dTreeItemExpanded(DTreeItemEvent e);

  public void dTreeItemCollapsing(DTreeItemEvent e);

  public void dTreeItemCollapsed(DTreeItemEvent e);
}
