// Stand-in for oracle.ewt.dTree.DTreeSelectionListener, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dTree;

import java.util.EventListener;

/** Told before and after the selection changes. */
public interface DTreeSelectionListener extends EventListener
{
  public void dTreeSelectionChanging(DTreeSelectionEvent e);

  public void dTreeSelectionChanged(DTreeSelectionEvent e);
}
