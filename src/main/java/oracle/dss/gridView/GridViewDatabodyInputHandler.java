package oracle.dss.gridView;

import java.awt.event.MouseEvent;

import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.grid.GridInputHandler;
import oracle.dss.dataView.DataComponentHandle;

/**
 * Handles mouse presses on the data body of a grid view: the cell pressed becomes the view's
 * selected object.
 */
public class GridViewDatabodyInputHandler extends GridInputHandler
{
    protected final GridView m_view;

    public GridViewDatabodyInputHandler(GridView view)
    {
        m_view = view;
    }

    public void mousePressed(Grid grid, MouseEvent e, int column, int row)
    {
        if (m_view != null)
            m_view.selectObject(new DataComponentHandle(12, "DataCell", m_view, row, column));
    }
}
