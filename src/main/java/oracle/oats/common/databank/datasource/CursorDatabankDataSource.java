package oracle.oats.common.databank.datasource;

import java.util.EnumSet;
import java.util.concurrent.TimeUnit;

/**
 * A cursor of its own over a shared data source: it reads the records (numbered from 1) from the
 * start record on, within the range when one is used, and at the end of the range or the data
 * either starts over at the range's first record (LOOP_OVER_RANGE) or gives a
 * NoSuchRecordException (NONE).
 */
public class CursorDatabankDataSource implements DatabankDataSource {

	/** What the cursor does at the end of its records. */
	public enum CursorLoopingMode {
		NONE, LOOP_OVER_RANGE
	}

	private final DatabankDataSource source;
	private final boolean closeSource;
	private final int first;
	private final int last;
	private final int start;
	private final CursorLoopingMode loopingMode;
	private int next;

	/** closeSource: closing the cursor closes the source too (else the source stays open for the others). */
	public CursorDatabankDataSource(DatabankDataSource source, boolean closeSource, boolean useRange, int rangeMin, int rangeMax,
			int startRecord, CursorLoopingMode loopingMode) throws DatabankDataSourceException {
		this.source = source;
		this.closeSource = closeSource;
		this.first = useRange ? Math.max(1, rangeMin) : 1;
		this.last = useRange ? rangeMax : Integer.MAX_VALUE;
		if (first > last)
			throw new DatabankDataSourceException("Empty record range " + rangeMin + ".." + rangeMax);
		this.start = startRecord < first || startRecord > last ? first : startRecord;
		this.loopingMode = loopingMode;
		this.next = start;
	}

	public EnumSet<Capability> getCapabilities() {
		return source.getCapabilities();
	}

	/** The source is open already. */
	public boolean open(TimeUnit unit, long timeout) {
		return true;
	}

	public void close(TimeUnit unit, long timeout) throws DatabankDataSourceException {
		if (closeSource)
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

	public synchronized DatabankDataSourceRecord readNext(TimeUnit unit, long timeout) throws DatabankDataSourceException {
		if (next > last) {
			if (loopingMode != CursorLoopingMode.LOOP_OVER_RANGE)
				throw new NoSuchRecordException(next);
			next = first;
		}
		DatabankDataSourceRecord record = source.read(next - 1, unit, timeout);
		if (record == null) {
			if (loopingMode != CursorLoopingMode.LOOP_OVER_RANGE || next == first)
				throw new NoSuchRecordException(next);
			next = first;
			record = source.read(next - 1, unit, timeout);
			if (record == null)
				throw new NoSuchRecordException(next);
		}
		next++;
		return record;
	}

	public DatabankDataSourceRecord read(int position, TimeUnit unit, long timeout) throws DatabankDataSourceException {
		return source.read(position, unit, timeout);
	}

	/** Back to the start record. */
	public synchronized boolean reset(TimeUnit unit, long timeout) {
		next = start;
		return true;
	}
}
