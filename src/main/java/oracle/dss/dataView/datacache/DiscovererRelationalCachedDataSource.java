package oracle.dss.dataView.datacache;

/**
 * A relational data source whose data is cached (with its edges) so that it can be saved and read back.
 */
public class DiscovererRelationalCachedDataSource
{
}
