package oracle.dss.util;

import java.util.EventObject;

/**
 * Event from a data model: which of its data, rows and columns changed.
 */
public class ModelEvent extends EventObject
{
    protected boolean dataDirty;
    protected boolean rowDirty;
    protected boolean colDirty;

    public ModelEvent(Object source, boolean dataDirty, boolean rowDirty, boolean colDirty)
    {
        super(source);
        this.dataDirty = dataDirty;
        this.rowDirty = rowDirty;
        this.colDirty = colDirty;
    }

    public boolean isDataDirty()
    {
        return dataDirty;
    }

    public boolean isRowDirty()
    {
        return rowDirty;
    }

    public boolean isColumnDirty()
    {
        return colDirty;
    }
}
