package oracle.dss.gridView.managers;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public interface GridViewDatabodyRuleStyles
{
}
