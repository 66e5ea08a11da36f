package oracle.dss.util;

/**
 * Data director of a cube (multidimensional) view.
 */
public interface CubeDataDirector extends DataDirector
{
}
