package oracle.dss.dataView.datacache;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public interface Edge
{
}
