package oracle.dss.dataView;

import oracle.apps.xdo.dataengine.DataSource;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class LocalDataSource implements DataSource
{
}
