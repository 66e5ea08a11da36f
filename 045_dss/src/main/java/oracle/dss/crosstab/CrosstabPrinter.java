package oracle.dss.crosstab;

import oracle.dss.dataView.ViewPrinter;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class CrosstabPrinter extends ViewPrinter
{
    public CrosstabPrinter()
    {
    }

    public CrosstabPrinter(Crosstab crosstab)
    {
    }
}
