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

	private String field(int index) throws DataSourceFieldException {
		if (index < 0 || index >= fields.length || fields[index] == null)
			throw new DataSourceFieldException("No field " + index);
		return fields[index];
	}

	private static DataSourceFieldException notA(String type, String text) {
		return new DataSourceFieldException("Not a " + type + ": " + text);
	}

	/** The text of a field read as a boolean ("true" or "false", in any case). */
	public boolean getBoolean(int index) throws DataSourceFieldException {
		String text = field(index);
		if (!text.equalsIgnoreCase("true") && !text.equalsIgnoreCase("false"))
			throw notA("boolean", text);
		return Boolean.parseBoolean(text);
	}

	public byte getByte(int index) throws DataSourceFieldException {
		try {
			return Byte.parseByte(field(index).trim());
		} catch (NumberFormatException e) {
			throw notA("byte", fields[index]);
		}
	}

	public short getShort(int index) throws DataSourceFieldException {
		try {
			return Short.parseShort(field(index).trim());
		} catch (NumberFormatException e) {
			throw notA("short", fields[index]);
		}
	}

	public int getInt(int index) throws DataSourceFieldException {
		try {
			return Integer.parseInt(field(index).trim());
		} catch (NumberFormatException e) {
			throw notA("int", fields[index]);
		}
	}

	public long getLong(int index) throws DataSourceFieldException {
		try {
			return Long.parseLong(field(index).trim());
		} catch (NumberFormatException e) {
			throw notA("long", fields[index]);
		}
	}

	public float getFloat(int index) throws DataSourceFieldException {
		try {
			return Float.parseFloat(field(index).trim());
		} catch (NumberFormatException e) {
			throw notA("float", fields[index]);
		}
	}

	public double getDouble(int index) throws DataSourceFieldException {
		try {
			return Double.parseDouble(field(index).trim());
		} catch (NumberFormatException e) {
			throw notA("double", fields[index]);
		}
	}

	public String getString(int index) throws DataSourceFieldException {
		return field(index);
	}
}
