package oracle.apps.jtf.table;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.clientUtil.PersistableWriter;
import oracle.ewt.grid.GridSelection;
import oracle.ewt.grid.MultipleRowSelection;
import oracle.ewt.grid.SingleRowSelection;

/*
 * Utilities for Selection Write() for the ROG implementation
 *
 * REMARKS:        This class provides utilities for accessing Grid Selections.
 *****************************************************************************/


public class ReadOnlyGridSelection
{
    public final static String RCS_ID =
                          "$Header: ReadOnlyGridSelection.java 115.2 2000/02/15 12:51:41 devuser ship      $";
    public final static boolean RCS_ID_RECORDED =
                          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.table");

    ReadOnlyGrid m_ROG;
    /**
     * Both selection models are built up front and swapped on the grid, so switching modes drops
     * the current selection in the model left behind.
     */
    SingleRowSelection m_singleRowSelection = new SingleRowSelection();
    MultipleRowSelection m_multipleRowSelection = new MultipleRowSelection();

    public ReadOnlyGridSelection(ReadOnlyGrid rog)
    {
        this(rog, true);   // default to multiple
    }

    public ReadOnlyGridSelection(ReadOnlyGrid rog, boolean multipleRowSelection)
    {
        m_ROG = rog;
        // Installing the selection needs the grid, so rog must not be null and must already have
        // its spread table.
        setMultipleRowSelection(multipleRowSelection);
    }

    public GridSelection getGridSelection()
    {
        return (m_ROG.getSpreadTable().getGrid().getGridSelection());
    }

    public void setMultipleRowSelection(boolean flag)
    {
        if (flag)
        {
            m_ROG.getSpreadTable().getGrid().setGridSelection(m_multipleRowSelection);
        }
        else
        {
            m_ROG.getSpreadTable().getGrid().setGridSelection(m_singleRowSelection);
        }
    }

    public boolean isMultipleRowSelection()
    {
        if (getGridSelection() instanceof MultipleRowSelection)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /*
     * Utility for writing out the row(s) selected. Note that either
     * one row will be written out i.e.
     * <start-row>
     * <start-row>
     *
     * OR multiple rows
     * <start-row>
     * <end-row>
     * <start-row>
     * <end-row>
     * .
     * .
     */
    public void writeTo(PersistableWriter printWriter) throws IOException
    {
        // get selected rows from GridSelection
        int selectedRows[] = getGridSelection().getSelectedRows();
        // Rows from GridSelection are 0-based; they are written 1-based as start/end pairs.
        int startRange = 0;
        int endRange = 0;

        if (getGridSelection().isSomethingSelected())
        {
            // group consecutive selected rows into ranges
            startRange = selectedRows[0];
            endRange = startRange;
            // Assumes getSelectedRows is in ascending order; unsorted rows would just split into
            // more ranges. For rows 2,3,4,7 the output is 3 5 8 8.
            for (int i = 1; i < selectedRows.length; i++)
            {
                if (selectedRows[i] == endRange + 1)
                {
                    // means this selectedRows is part of the range created by
                    // startRange && endRange
                    endRange = selectedRows[i];
                }
                else
                {
                    // range ended at before selectedRows[i]; start a new one
                    printWriter.writeInt(startRange + 1);
                    printWriter.writeInt(endRange + 1);
                    startRange = selectedRows[i];
                    endRange = startRange;
                }
            }
            // write final range
            printWriter.writeInt(startRange + 1);
            printWriter.writeInt(endRange + 1);
        }
        else
        {
            // With nothing selected, the pair -1 -1 is written, which a reader can tell apart from
            // any real 1-based range.
            printWriter.writeInt(-1);
            printWriter.writeInt(-1);
        }
    }
}
