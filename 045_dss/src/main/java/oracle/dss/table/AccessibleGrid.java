package oracle.dss.table;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class AccessibleGrid
{
}
