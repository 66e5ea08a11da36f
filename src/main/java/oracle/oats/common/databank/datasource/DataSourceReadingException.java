package oracle.oats.common.databank.datasource;

/** The data source is busy with another read; it takes one at a time. */
public class DataSourceReadingException extends DatabankDataSourceException {

	private static final long serialVersionUID = 1L;

	public DataSourceReadingException() {
		super("The data source is busy with another read");
	}
}
