package oracle.dss.util;

/**
 * Data director of a relational (row and column) view.
 */
public interface RelationalDataDirector extends DataDirector
{
}
