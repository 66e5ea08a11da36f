package oracle.dss.gridView;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public interface GridViewDatabodyAttributes
{
}
