package oracle.dss.util;

/**
 * A source of data that hands out data directors for cube (multidimensional) or relational views.
 */
public interface DataSource
{
    public CubeDataDirector createCubeDataDirector();
    public RelationalDataDirector createRelationalDataDirector();
}
