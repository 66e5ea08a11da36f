// Stand-in for the outside UI toolkit's grid selection manager: which cells of a grid are selected.
// Written from its callers.
package oracle.bali.ewt.grid;

import oracle.bali.ewt.selection.Cell;

public interface GridSelectionManager
{
    public boolean isCellSelected(int column, int row);

    public void selectCell(Cell cell, boolean add);

    public void deselectAll();
}
