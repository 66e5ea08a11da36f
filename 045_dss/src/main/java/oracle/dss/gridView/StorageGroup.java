package oracle.dss.gridView;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class StorageGroup
{
    public String getConnectionString()
    {
        return null;
    }

    public String getGroupName()
    {
        return null;
    }

    public void close()
    {
    }

    public Storage createStorage(String stringValue)
    {
        return null;
    }
}
