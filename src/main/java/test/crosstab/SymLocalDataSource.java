package test.crosstab;

import oracle.dss.thin.test.LayoutLocalDataSource;

/**
 * Sample data source that the grid view test session loads by name: the small local table of
 * sales by geography, measure and date on the columns, with time, product and channel as page
 * items.
 */
public class SymLocalDataSource extends LayoutLocalDataSource
{
    public SymLocalDataSource()
    {
    }
}
