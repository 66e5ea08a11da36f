// Stand-in for oracle.ewt.grid.MultipleRowSelection, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.grid;

import javax.swing.ListSelectionModel;

/** Any set of selected rows. */
public class MultipleRowSelection extends GridSelection
{
  protected int getSelectionMode()
  {
    return ListSelectionModel.MULTIPLE_INTERVAL_SELECTION;
  }
}
