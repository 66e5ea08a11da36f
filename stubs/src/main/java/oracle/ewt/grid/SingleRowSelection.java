// Stand-in for oracle.ewt.grid.SingleRowSelection, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.grid;

import javax.swing.ListSelectionModel;

/** At most one selected row. */
public class SingleRowSelection extends GridSelection
{
  protected int getSelectionMode()
  {
    return ListSelectionModel.SINGLE_SELECTION;
  }
}
