package oracle.dss.table;

import java.util.ArrayList;
import java.util.List;

import oracle.dss.gridView.GridViewCommon;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataException;

/**
 * The special dimension of a table: its measure columns (the columns whose values are numbers),
 * as the members that stoplight formats are applied to.
 */
public class TableDimensionMetadata
{
    private final List m_memberIDs;

    private TableDimensionMetadata(List memberIDs)
    {
        m_memberIDs = memberIDs;
    }

    /** @return the measure columns of the table's data, or null when it has no data */
    public static TableDimensionMetadata getSpecialDimensionMetadata(GridViewCommon table)
    {
        DataAccess da = table == null || table.getModel() == null ? null : table.getModel().getDataAccess();
        if (da == null)
            return null;
        List ids = new ArrayList();
        try
        {
            int columns = da.getEdgeExtent(0);
            int rows = da.getEdgeExtent(1);
            for (int c = 0; c < columns; c++)
                if (rows > 0 && da.getValue(0, c, "value") instanceof Number)
                    ids.add(da.getSliceLabel(0, c, "value"));
        }
        catch (DataException e)
        {
            return null;
        }
        return new TableDimensionMetadata(ids);
    }

    public int getMemberCount()
    {
        return m_memberIDs.size();
    }

    public Object getMemberID(int index)
    {
        return m_memberIDs.get(index);
    }
}
