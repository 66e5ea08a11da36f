package oracle.oats.common.databank;

/**
 * A databank as one virtual user reads it through its context: records by position or by the
 * usage mode, and when the cursor moves on (each iteration or each variable read).
 */
public interface DatabankSession {

	public int getRecordCount() throws DatabankException;

	/** The position of the record last read (from 1), 0 before the first. */
	public int getCurrentPosition() throws DatabankException;

	public String[] getFieldNames();

	public DatabankRecord getRecord(int position) throws DatabankException;

	public DatabankRecord getFirstRecord() throws DatabankException;

	public DatabankRecord getLastRecord() throws DatabankException;

	public DatabankRecord getNextRecord() throws DatabankException;

	/** When the cursor moves to the next record. */
	public UsageMode.NextMode getDataSourceCursorMode();

	/** The field whose reading moves the cursor in ON_VARIABLE mode; null for any field. */
	public String getAdvanceFieldName();

	public String getDatabankFilePath();
}
