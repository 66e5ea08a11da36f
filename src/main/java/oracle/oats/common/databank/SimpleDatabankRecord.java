package oracle.oats.common.databank;

/**
 * A databank record whose fields are all strings.
 */
public class SimpleDatabankRecord implements DatabankRecord {

	private final String[] m_fields;

	public SimpleDatabankRecord(String[] fields) {
		m_fields = fields == null ? new String[0] : fields;
	}

	public int getFieldCount() {
		return m_fields.length;
	}

	/** @throws DatabankFieldException when the record has no field at the index (from 0) */
	public String getString(int index) throws DatabankFieldException {
		if (index < 0 || index >= m_fields.length) {
			throw new DatabankFieldException("No field " + index + " in a record of " + m_fields.length + " fields");
		}
		return m_fields[index];
	}

	public String[] getFields() {
		return m_fields.clone();
	}

	/** The fields joined by commas, as the record is shown in results and logs. */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < m_fields.length; i++) {
			if (i > 0) {
				sb.append(',');
			}
			sb.append(m_fields[i]);
		}
		return sb.toString();
	}

	public SimpleDatabankRecord(oracle.oats.common.databank.datasource.DatabankDataSourceRecord record) {
		this(record.getFields());
	}
}
