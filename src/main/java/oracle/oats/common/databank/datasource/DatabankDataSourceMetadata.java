package oracle.oats.common.databank.datasource;

import java.io.Serializable;

/** The fields of a data source's records: their names and the type each one holds. */
public class DatabankDataSourceMetadata implements Serializable {

	private static final long serialVersionUID = 1L;

	public enum FieldType {
		BOOLEAN, BYTE, SHORT, INTEGER, LONG, FLOAT, DOUBLE, STRING
	}

	private final String[] fieldNames;
	private final FieldType[] fieldTypes;

	public DatabankDataSourceMetadata(String[] fieldNames, FieldType[] fieldTypes) {
		this.fieldNames = fieldNames;
		this.fieldTypes = fieldTypes;
	}

	public int getFieldCount() {
		return fieldTypes.length;
	}

	public FieldType getFieldType(int index) {
		return fieldTypes[index];
	}

	public String getFieldName(int index) {
		return fieldNames[index];
	}
}
