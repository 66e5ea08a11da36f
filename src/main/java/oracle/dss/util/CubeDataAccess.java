package oracle.dss.util;

/**
 * Data access of a cube (multidimensional) view.
 */
public interface CubeDataAccess extends DataAccess
{
}
