/*
 * Fixed sample model of four rows and three columns for the owning StylePanel: column 0 shows the
 * labels Row1 to Row4 from the owner's bundle, and the other cells come from StylePanel.sample.
 */
package oracle.dss.gridView.gui;

import javax.swing.table.AbstractTableModel;

class SampleTableModel extends AbstractTableModel {
    public int getColumnCount() {
        return 3;
    }

    public int getRowCount() {
        return 4;
    }

    public Object getValueAt(int row, int col) {
        if (row == 0 && col == 0)
            return owner.rBundle.getString("Row1");
        else if (row == 1 && col == 0)
            return owner.rBundle.getString("Row2");
        else if (row == 2 && col == 0)
            return owner.rBundle.getString("Row3");
        else if (row == 3 && col == 0)
            return owner.rBundle.getString("Row4");
        // Only columns 1 and 2 reach this line, so sample needs four rows of at least three
        // entries.
        return StylePanel.sample[row][col];
    }

    SampleTableModel(final StylePanel owner) {
        this.owner = owner;
    }

    final StylePanel owner;
}
