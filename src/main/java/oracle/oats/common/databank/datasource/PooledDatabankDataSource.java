package oracle.oats.common.databank.datasource;

import java.util.EnumSet;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Several data sources over the same data, read by several threads at once: each read takes a
 * free source for its time, waiting for one at most the read's timeout (null or false when none
 * came free in time).
 */
public class PooledDatabankDataSource implements DatabankDataSource {

	private final DatabankDataSource[] sources;
	private final LinkedBlockingQueue<DatabankDataSource> free = new LinkedBlockingQueue<DatabankDataSource>();

	public PooledDatabankDataSource(DatabankDataSource[] sources) {
		this.sources = sources;
	}

	private DatabankDataSource take(TimeUnit unit, long timeout) throws DataSourceInterruptedException {
		try {
			return free.poll(timeout, unit);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new DataSourceInterruptedException(e);
		}
	}

	public EnumSet<Capability> getCapabilities() {
		return sources[0].getCapabilities();
	}

	/** Opens every source within the one timeout; false when one could not be opened in time. */
	public boolean open(TimeUnit unit, long timeout) throws DatabankDataSourceException {
		long left = unit.toNanos(timeout);
		for (DatabankDataSource source : sources) {
			long start = System.nanoTime();
			if (left <= 0 || !source.open(TimeUnit.NANOSECONDS, left))
				return false;
			left -= System.nanoTime() - start;
			free.add(source);
		}
		return true;
	}

	public void close(TimeUnit unit, long timeout) throws DatabankDataSourceException {
		free.clear();
		for (DatabankDataSource source : sources)
			source.close(unit, timeout);
	}

	public String[] getFieldNames() throws DatabankDataSourceException {
		return sources[0].getFieldNames();
	}

	public int size() throws DatabankDataSourceException {
		return sources[0].size();
	}

	public int size(TimeUnit unit, long timeout) throws DatabankDataSourceException {
		DatabankDataSource source = take(unit, timeout);
		if (source == null)
			throw new DataSourceReadingException();
		try {
			return source.size(unit, timeout);
		} finally {
			free.add(source);
		}
	}

	public DatabankDataSourceRecord readNext(TimeUnit unit, long timeout) throws DatabankDataSourceException {
		DatabankDataSource source = take(unit, timeout);
		if (source == null)
			return null;
		try {
			return source.readNext(unit, timeout);
		} finally {
			free.add(source);
		}
	}

	public DatabankDataSourceRecord read(int position, TimeUnit unit, long timeout) throws DatabankDataSourceException {
		DatabankDataSource source = take(unit, timeout);
		if (source == null)
			return null;
		try {
			return source.read(position, unit, timeout);
		} finally {
			free.add(source);
		}
	}

	/** Resets every source. */
	public boolean reset(TimeUnit unit, long timeout) throws DatabankDataSourceException {
		boolean all = true;
		for (DatabankDataSource source : sources)
			all &= source.reset(unit, timeout);
		return all;
	}
}
