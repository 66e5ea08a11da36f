/*
 * Table that is never focus traversable and draws every cell with the one renderer held by its
 * owning StylePanel, whatever the row or column.
 */
package oracle.dss.gridView.gui;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

class SampleTable extends JTable {

    public TableCellRenderer getCellRenderer(int row, int column) {
        return owner.m_sampleTableCellRender;
    }

    public boolean isFocusTraversable() {
        return false;
    }

    SampleTable(final StylePanel owner, AbstractTableModel dataModel) {
        super(dataModel);
        this.owner = owner;
    }

    final StylePanel owner;
}
