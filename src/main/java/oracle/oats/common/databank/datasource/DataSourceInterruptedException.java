package oracle.oats.common.databank.datasource;

/** A wait for the data source was interrupted. */
public class DataSourceInterruptedException extends DatabankDataSourceException {

	private static final long serialVersionUID = 1L;

	public DataSourceInterruptedException(InterruptedException cause) {
		super("Interrupted while waiting for the data source", cause);
	}
}
