package oracle.oats.common.databank.datasource;

/** There is no record where the cursor is (past the end of the data or of its range). */
public class NoSuchRecordException extends DatabankDataSourceException {

	private static final long serialVersionUID = 1L;

	public NoSuchRecordException(int position) {
		super("No record at position " + position);
	}
}
