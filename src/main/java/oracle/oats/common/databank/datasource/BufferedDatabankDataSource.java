package oracle.oats.common.databank.datasource;

import java.util.ArrayDeque;
import java.util.EnumSet;
import java.util.concurrent.TimeUnit;

/**
 * One cursor over a data source that several readers share: the next records are read ahead,
 * up to the buffer size at a time, and handed out in order.
 */
public class BufferedDatabankDataSource implements DatabankDataSource {

	private final DatabankDataSource source;
	private final int bufferSize;
	private final ArrayDeque<DatabankDataSourceRecord> buffer = new ArrayDeque<DatabankDataSourceRecord>();

	public BufferedDatabankDataSource(DatabankDataSource source, int bufferSize) {
		this.source = source;
		this.bufferSize = Math.max(1, bufferSize);
	}

	public EnumSet<Capability> getCapabilities() {
		return source.getCapabilities();
	}

	public boolean open(TimeUnit unit, long timeout) throws DatabankDataSourceException {
		return source.open(unit, timeout);
	}

	public synchronized void close(TimeUnit unit, long timeout) throws DatabankDataSourceException {
		buffer.clear();
		source.close(unit, timeout);
	}

	public String[] getFieldNames() throws DatabankDataSourceException {
		return source.getFieldNames();
	}

	public int size() throws DatabankDataSourceException {
		return source.size();
	}

	public int size(TimeUnit unit, long timeout) throws DatabankDataSourceException {
		return source.size(unit, timeout);
	}

	/** The next record; when the buffer is empty it is filled first. Null when the source gives none. */
	public synchronized DatabankDataSourceRecord readNext(TimeUnit unit, long timeout) throws DatabankDataSourceException {
		if (buffer.isEmpty()) {
			long deadline = System.nanoTime() + unit.toNanos(timeout);
			for (int i = 0; i < bufferSize; i++) {
				long left = i == 0 ? unit.toNanos(timeout) : deadline - System.nanoTime();
				if (left <= 0)
					break;
				DatabankDataSourceRecord record = source.readNext(TimeUnit.NANOSECONDS, left);
				if (record == null)
					break;
				buffer.add(record);
			}
		}
		return buffer.poll();
	}

	public DatabankDataSourceRecord read(int position, TimeUnit unit, long timeout) throws DatabankDataSourceException {
		return source.read(position, unit, timeout);
	}

	/** Drops the records read ahead and resets the source. */
	public synchronized boolean reset(TimeUnit unit, long timeout) throws DatabankDataSourceException {
		buffer.clear();
		return source.reset(unit, timeout);
	}
}
