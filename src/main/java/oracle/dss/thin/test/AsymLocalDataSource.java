package oracle.dss.thin.test;

/**
 * Local data source of the grid view test session: the small table of LayoutLocalDataSource.
 */
public class AsymLocalDataSource extends LayoutLocalDataSource
{
    public AsymLocalDataSource()
    {
    }
}
