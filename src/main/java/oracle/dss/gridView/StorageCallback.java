package oracle.dss.gridView;

/**
 * Given to a spreadsheet export by its caller to keep the exported files where the caller says
 * (the "storage callback" output mode).
 */
public interface StorageCallback
{
    public StorageGroup createStorageGroup();
}
