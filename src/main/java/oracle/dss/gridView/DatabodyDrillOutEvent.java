package oracle.dss.gridView;

import java.util.EventObject;

/**
 * Tells the grid view data listeners that the user followed a drill-out link of a data cell.
 */
public class DatabodyDrillOutEvent extends EventObject
{
    private final int m_row;
    private final int m_column;
    private final String m_value;

    public DatabodyDrillOutEvent(Object source, int row, int column, String value)
    {
        super(source);
        m_row = row;
        m_column = column;
        m_value = value;
    }

    public int getRow()       {return m_row;}
    public int getColumn()    {return m_column;}
    /** The value of the link followed. */
    public String getValue()  {return m_value;}
}
