package oracle.dss.table;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class TableDatabodyKeyHandler extends java.awt.event.KeyAdapter
{
    public TableDatabodyKeyHandler()
    {
    }

    public TableDatabodyKeyHandler(Table table)
    {
    }
}
