package oracle.dss.util;

/**
 * A data source that fetches its data in the background; views do not cache its data.
 */
public interface AsyncDataSource extends DataSource
{
}
