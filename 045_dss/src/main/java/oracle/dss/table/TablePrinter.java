package oracle.dss.table;

import oracle.dss.dataView.ViewPrinter;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class TablePrinter extends ViewPrinter
{
    public TablePrinter()
    {
    }

    public TablePrinter(Table table)
    {
    }
}
