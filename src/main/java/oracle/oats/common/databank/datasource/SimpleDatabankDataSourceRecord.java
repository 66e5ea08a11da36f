package oracle.oats.common.databank.datasource;

/**
 * A record whose fields hold typed values (as a remote data source sends them); its text fields
 * are the values' texts. It carries no position.
 */
public class SimpleDatabankDataSourceRecord extends DatabankDataSourceRecord {

	private static final long serialVersionUID = 1L;

	private final Object[] values;

	public SimpleDatabankDataSourceRecord(Object[] values) {
		super(-1, texts(values));
		this.values = values;
	}

	private static String[] texts(Object[] values) {
		String[] texts = new String[values.length];
		for (int i = 0; i < values.length; i++)
			texts[i] = values[i] == null ? null : values[i].toString();
		return texts;
	}

	private <T> T value(int index, Class<T> type) throws DataSourceFieldException {
		if (index < 0 || index >= values.length)
			throw new DataSourceFieldException("No field " + index);
		if (!type.isInstance(values[index]))
			throw new DataSourceFieldException("Field " + index + " is not a " + type.getSimpleName() + ": " + values[index]);
		return type.cast(values[index]);
	}

	public boolean getBoolean(int index) throws DataSourceFieldException {
		return value(index, Boolean.class);
	}

	public byte getByte(int index) throws DataSourceFieldException {
		return value(index, Byte.class);
	}

	public short getShort(int index) throws DataSourceFieldException {
		return value(index, Short.class);
	}

	public int getInt(int index) throws DataSourceFieldException {
		return value(index, Integer.class);
	}

	public long getLong(int index) throws DataSourceFieldException {
		return value(index, Long.class);
	}

	public float getFloat(int index) throws DataSourceFieldException {
		return value(index, Float.class);
	}

	public double getDouble(int index) throws DataSourceFieldException {
		return value(index, Double.class);
	}

	public String getString(int index) throws DataSourceFieldException {
		return value(index, String.class);
	}
}
