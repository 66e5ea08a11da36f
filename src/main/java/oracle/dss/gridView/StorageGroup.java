package oracle.dss.gridView;

/**
 * The files of one spreadsheet export kept by the caller of the export.
 */
public interface StorageGroup
{
    /** @param name the file name, with '/' separators */
    public Storage createStorage(String name);

    public String getGroupName();

    /** Where the files can be reached, as the caller names it. */
    public String getConnectionString();

    public void close();
}
