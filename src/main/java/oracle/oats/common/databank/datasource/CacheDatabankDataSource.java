package oracle.oats.common.databank.datasource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Keeps the records read from a data source by position, so that the cursors of many virtual
 * users over the same data ask the source once: a missing record is fetched with the next
 * records after it (fetchCount in all). Every cleanup period (seconds) the cache is cut back to
 * its entry count, dropping the lowest positions (those the cursors have passed).
 */
public class CacheDatabankDataSource implements DatabankDataSource {

	private final DatabankDataSource source;
	private final ScheduledExecutorService cleanupExecutor;
	private final int entryCount;
	private final int cleanupPeriod;
	private final int fetchCount;
	private final ConcurrentHashMap<Integer, DatabankDataSourceRecord> cache;
	private ScheduledFuture<?> cleanup;
	private int nextPosition;

	public CacheDatabankDataSource(DatabankDataSource source, ScheduledExecutorService cleanupExecutor, int entryCount,
			int concurrencyLevel, int cleanupPeriod, int fetchCount) {
		this.source = source;
		this.cleanupExecutor = cleanupExecutor;
		this.entryCount = entryCount;
		this.cleanupPeriod = cleanupPeriod;
		this.fetchCount = Math.max(1, fetchCount);
		this.cache = new ConcurrentHashMap<Integer, DatabankDataSourceRecord>(Math.max(1, entryCount), 0.75f, Math.max(1, concurrencyLevel));
	}

	public EnumSet<Capability> getCapabilities() {
		return source.getCapabilities();
	}

	public synchronized boolean open(TimeUnit unit, long timeout) throws DatabankDataSourceException {
		if (!source.open(unit, timeout))
			return false;
		if (cleanupExecutor != null && cleanupPeriod > 0)
			cleanup = cleanupExecutor.scheduleAtFixedRate(new Runnable() {
				public void run() {
					cleanUp();
				}
			}, cleanupPeriod, cleanupPeriod, TimeUnit.SECONDS);
		return true;
	}

	/** Cuts the cache back to its entry count, lowest positions first. */
	void cleanUp() {
		int excess = cache.size() - entryCount;
		if (excess <= 0)
			return;
		List<Integer> positions = new ArrayList<Integer>(cache.keySet());
		Collections.sort(positions);
		for (int i = 0; i < excess && i < positions.size(); i++)
			cache.remove(positions.get(i));
	}

	public synchronized void close(TimeUnit unit, long timeout) throws DatabankDataSourceException {
		if (cleanup != null)
			cleanup.cancel(false);
		cache.clear();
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

	/** The record at the position, from the cache or else fetched; null when the source has none there. */
	public DatabankDataSourceRecord read(int position, TimeUnit unit, long timeout) throws DatabankDataSourceException {
		DatabankDataSourceRecord record = cache.get(position);
		if (record != null)
			return record;
		long deadline = System.nanoTime() + unit.toNanos(timeout);
		for (int p = position; p < position + fetchCount; p++) {
			long left = p == position ? unit.toNanos(timeout) : deadline - System.nanoTime();
			if (left <= 0)
				break;
			DatabankDataSourceRecord fetched = source.read(p, TimeUnit.NANOSECONDS, left);
			if (fetched == null)
				break;
			cache.put(p, fetched);
			if (p == position)
				record = fetched;
		}
		return record;
	}

	public synchronized DatabankDataSourceRecord readNext(TimeUnit unit, long timeout) throws DatabankDataSourceException {
		DatabankDataSourceRecord record = read(nextPosition, unit, timeout);
		if (record != null)
			nextPosition++;
		return record;
	}

	public synchronized boolean reset(TimeUnit unit, long timeout) {
		nextPosition = 0;
		return true;
	}
}
