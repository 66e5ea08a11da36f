package oracle.dss.samples.dataSource;

import oracle.dss.thin.test.LayoutLocalDataSource;

/**
 * Sample data source that the thin test sessions load by name: the small local table of sales
 * by geography, measure and date on the columns, with time, product and channel as page items.
 */
public class AsymmetricDrillablePagingDataSource extends LayoutLocalDataSource
{
    public AsymmetricDrillablePagingDataSource()
    {
    }
}
