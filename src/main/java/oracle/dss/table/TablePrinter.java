package oracle.dss.table;

import oracle.dss.dataView.ViewPrinter;

/**
 * Prints a table: the view with its headers and footers, scaled onto the page.
 */
public class TablePrinter extends ViewPrinter
{
    public TablePrinter(Table view)
    {
        super(view);
    }

    public int getViewPrinterType()
    {
        return 3;
    }
}
