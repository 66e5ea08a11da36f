package oracle.dss.dataView;

import oracle.dss.thin.test.LayoutLocalDataSource;

/**
 * The data a view shows before it is given a data source, or after it is reset: a small local
 * table of data held in memory.
 */
public class LocalDataSource extends LayoutLocalDataSource
{
}
