package oracle.oats.common.databank.datasource;

import java.io.Serializable;

/** One record of a databank: its position (from 0) and its field values. */
public class DatabankDataSourceRecord implements Serializable {

	private static final long serialVersionUID = 1L;

	private final int position;
	private final String[] fields;

	public DatabankDataSourceRecord(int position, String[] fields) {
		this.position = position;
		this.fields = fields;
	}

	public int getPosition() {
		return position;
	}

	public String[] getFields() {
		return fields;
	}
}
