package oracle.dss.dataView.datacache;

/**
 * A cached edge of a data source (its layers, members and cells).
 */
public interface Edge
{
}
