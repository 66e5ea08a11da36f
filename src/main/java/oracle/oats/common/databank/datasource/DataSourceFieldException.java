package oracle.oats.common.databank.datasource;

/** A field of a data source record is absent or does not hold a value of the type asked for. */
public class DataSourceFieldException extends DatabankDataSourceException {

	private static final long serialVersionUID = 1L;

	public DataSourceFieldException(String message) {
		super(message);
	}
}
