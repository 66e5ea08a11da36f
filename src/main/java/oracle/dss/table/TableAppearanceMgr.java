package oracle.dss.table;

import oracle.dss.gridView.GridViewAppearanceMgr;

/**
 * Gives the body of a table the appearance of each cell.
 */
public class TableAppearanceMgr extends GridViewAppearanceMgr
{
    public TableAppearanceMgr(Table table, TableDatabody databody)
    {
        super(table, databody);
    }
}
