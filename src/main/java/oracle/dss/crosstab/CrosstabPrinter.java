package oracle.dss.crosstab;

import oracle.dss.dataView.ViewPrinter;

/**
 * Prints a crosstab: the view with its headers and footers, scaled onto the page.
 */
public class CrosstabPrinter extends ViewPrinter
{
    public CrosstabPrinter(Crosstab view)
    {
        super(view);
    }

    public int getViewPrinterType()
    {
        return 4;
    }
}
