package oracle.oats.common.databank.datasource;

import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A data source whose records are all read when it opens; reading is then indexed and at once.
 */
public abstract class TableDatabankDataSource implements DatabankDataSource {

	private String[] fieldNames;
	private List<String[]> records;
	private int next;

	/** Reads the field names (first) and all records. */
	protected abstract List<String[]> load() throws DatabankDataSourceException;

	public EnumSet<Capability> getCapabilities() {
		return EnumSet.of(Capability.INDEXED, Capability.SIZEABLE, Capability.SIZE_NON_BLOCKING, Capability.CONCURRENT_READ);
	}

	public synchronized boolean open(TimeUnit unit, long timeout) throws DatabankDataSourceException {
		List<String[]> rows = load();
		fieldNames = rows.isEmpty() ? new String[0] : rows.remove(0);
		records = rows;
		next = 0;
		return true;
	}

	public synchronized void close(TimeUnit unit, long timeout) {
		records = null;
	}

	private List<String[]> records() throws DatabankDataSourceException {
		if (records == null)
			throw new DatabankDataSourceException("The data source is not open");
		return records;
	}

	public String[] getFieldNames() throws DatabankDataSourceException {
		records();
		return fieldNames;
	}

	public synchronized int size() throws DatabankDataSourceException {
		return records().size();
	}

	public int size(TimeUnit unit, long timeout) throws DatabankDataSourceException {
		return size();
	}

	public synchronized DatabankDataSourceRecord readNext(TimeUnit unit, long timeout) throws DatabankDataSourceException {
		DatabankDataSourceRecord r = read(next, unit, timeout);
		if (r != null)
			next++;
		return r;
	}

	public synchronized DatabankDataSourceRecord read(int position, TimeUnit unit, long timeout) throws DatabankDataSourceException {
		List<String[]> rows = records();
		return position >= 0 && position < rows.size() ? new DatabankDataSourceRecord(position, rows.get(position)) : null;
	}

	public synchronized boolean reset(TimeUnit unit, long timeout) {
		next = 0;
		return true;
	}
}
