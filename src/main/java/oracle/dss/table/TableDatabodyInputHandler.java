package oracle.dss.table;

import oracle.dss.gridView.GridViewDatabodyInputHandler;

/**
 * Handles mouse presses on the body of a table: the cell pressed becomes the selected object.
 */
public class TableDatabodyInputHandler extends GridViewDatabodyInputHandler
{
    public TableDatabodyInputHandler(Table table)
    {
        super(table);
    }
}
