package oracle.dss.dataView;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public interface DataviewAttributes
{
}
