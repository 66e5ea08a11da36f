package oracle.oats.common.databank.datasource;

import java.util.EnumSet;
import java.util.concurrent.TimeUnit;

/**
 * Where databank records come from (a CSV file, a database query, a server). Reads wait at
 * most the given time; an interrupted wait gives a DataSourceInterruptedException.
 */
public interface DatabankDataSource {

	/** What a data source can do. */
	public enum Capability {
		FORWARD_ONLY, INDEXED, SIZEABLE, SIZE_NON_BLOCKING, CONCURRENT_READ, CONCURRENT_WRITE, WRITE, WRITE_AT, APPEND
	}

	public EnumSet<Capability> getCapabilities();

	/** Opens the source; false when it could not be opened in time. */
	public boolean open(TimeUnit unit, long timeout) throws DatabankDataSourceException;

	public void close(TimeUnit unit, long timeout) throws DatabankDataSourceException;

	/** The names of the fields (columns). */
	public String[] getFieldNames() throws DatabankDataSourceException;

	/** The number of records, known at once. */
	public int size() throws DatabankDataSourceException;

	public int size(TimeUnit unit, long timeout) throws DatabankDataSourceException;

	/** The next record, or null after the last. */
	public DatabankDataSourceRecord readNext(TimeUnit unit, long timeout) throws DatabankDataSourceException;

	/** The record at the position (from 0), or null when there is none. */
	public DatabankDataSourceRecord read(int position, TimeUnit unit, long timeout) throws DatabankDataSourceException;

	/** Goes back before the first record. */
	public boolean reset(TimeUnit unit, long timeout) throws DatabankDataSourceException;
}
