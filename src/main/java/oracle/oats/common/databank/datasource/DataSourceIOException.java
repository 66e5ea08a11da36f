package oracle.oats.common.databank.datasource;

/** A data source could not be read: the transport to it failed (its cause tells how). */
public class DataSourceIOException extends DatabankDataSourceException {

	private static final long serialVersionUID = 1L;

	public DataSourceIOException(Exception cause) {
		super(String.valueOf(cause), cause);
	}
}
