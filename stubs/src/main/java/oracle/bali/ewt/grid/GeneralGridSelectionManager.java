// Stand-in for the outside UI toolkit's oracle.bali.ewt.grid.GeneralGridSelectionManager: a selection of cells, with limits
// on how many cells, rows and columns may be selected (the toolkit's modes: 0 none, 1 single, 2 many).
// Written from its callers.
package oracle.bali.ewt.grid;

import java.util.HashSet;
import java.util.Set;

import oracle.bali.ewt.selection.Cell;

public class GeneralGridSelectionManager implements GridSelectionManager
{
    private final int m_cellMode;
    private final int m_rowMode;
    private final int m_columnMode;
    private final Set m_cells = new HashSet();

    public GeneralGridSelectionManager(int cellMode, int rowMode, int columnMode)
    {
        m_cellMode = cellMode;
        m_rowMode = rowMode;
        m_columnMode = columnMode;
    }

    public boolean isCellSelected(int column, int row)
    {
        return m_cells.contains(new Cell(column, row));
    }

    public void selectCell(Cell cell, boolean add)
    {
        if (m_cellMode == 0)
            return;
        if (!add || m_cellMode == 1)
            m_cells.clear();
        m_cells.add(cell);
    }

    public void deselectAll()
    {
        m_cells.clear();
    }
}
