// Stand-in for oracle.ewt.shuttle.ShuttleListener, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.shuttle;

import java.util.EventListener;

/** Told after the shuttle moved items across, took them back, or reordered the chosen list. */
public interface ShuttleListener extends EventListener
{
  public void shuttleItemsMoved(ShuttleEvent e);

  public void shuttleItemsRemoved(ShuttleEvent e);

  public void shuttleItemsReordered(ShuttleEvent e);
}
