// Stand-in for oracle.ewt.grid.GridKeyNavigator, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.grid;

import java.awt.event.KeyEvent;

/** Decides which cell a key (or a click, when isFromMouse) moves the grid's focus to. */
public interface GridKeyNavigator
{
  public Cell enter(Grid grid, Cell cell, KeyEvent event, boolean isFromMouse);
}
