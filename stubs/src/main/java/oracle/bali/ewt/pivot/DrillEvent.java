// Stand-in for the outside UI toolkit's oracle.bali.ewt.pivot.DrillEvent: an event of a header cell (drill) of a pivot table.
// Written from its callers.
package oracle.bali.ewt.pivot;

import java.awt.AWTEvent;

public class DrillEvent extends AWTEvent
{
    private final int m_orientation;
    private final int m_column;
    private final int m_row;
    private final Object m_info;

    public DrillEvent(Object source, int id, int orientation, int column, int row)
    {
        this(source, id, orientation, column, row, null);
    }

    public DrillEvent(Object source, int id, int orientation, int column, int row, Object info)
    {
        super(source, id);
        m_orientation = orientation;
        m_column = column;
        m_row = row;
        m_info = info;
    }

    public int getOrientation() { return m_orientation; }
    public int getColumn() { return m_column; }
    public int getRow() { return m_row; }
    public Object getInfo() { return m_info; }
}
