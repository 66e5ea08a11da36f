package oracle.dss.util;

/**
 * Data access of a relational (row and column) view.
 */
public interface RelationalDataAccess extends DataAccess
{
}
