package oracle.oats.common.databank.datasource;

/** A databank data source could not be opened or read. */
public class DatabankDataSourceException extends Exception {

	private static final long serialVersionUID = 1L;

	public DatabankDataSourceException(String message) {
		super(message);
	}

	public DatabankDataSourceException(String message, Throwable cause) {
		super(message, cause);
	}
}
