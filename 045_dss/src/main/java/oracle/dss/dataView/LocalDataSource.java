package oracle.dss.dataView;

import oracle.dss.graph.SampleDataSource;

/**
 * The data a view shows before it is given a data source, or after it is reset: the sample
 * data held in memory.
 */
public class LocalDataSource extends SampleDataSource
{
}
