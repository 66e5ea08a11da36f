package oracle.dss.table;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import oracle.bali.ewt.selection.Cell;

/**
 * Moves the focus cell of a table's body with the arrow keys, keeping it on the screen.
 */
public class TableDatabodyKeyHandler extends KeyAdapter
{
    private final Table m_table;

    public TableDatabodyKeyHandler(Table table)
    {
        m_table = table;
    }

    public void keyPressed(KeyEvent e)
    {
        TableSpreadTable t = m_table.getTable();
        Cell c = t.getGlobalFocusCell();
        int col = c == null ? 0 : c.column, row = c == null ? 0 : c.row;
        switch (e.getKeyCode())
        {
            case KeyEvent.VK_LEFT:  col--; break;
            case KeyEvent.VK_RIGHT: col++; break;
            case KeyEvent.VK_UP:    row--; break;
            case KeyEvent.VK_DOWN:  row++; break;
            default: return;
        }
        col = Math.max(0, Math.min(col, t.getGrid().getColumnCount() - 1));
        row = Math.max(0, Math.min(row, t.getGrid().getRowCount() - 1));
        if (col < 0 || row < 0)
            return;
        t.setGlobalFocusCell(new Cell(col, row), t.getGrid());
        t.getGrid().scrollCellIntoView(col, row);
        e.consume();
    }
}
