package oracle.oats.common.databank.datasource;

import java.util.EnumSet;
import java.util.concurrent.TimeUnit;

import oracle.oats.common.databank.datasource.DatabankDataSourceMetadata.FieldType;

/**
 * The base of a data source that is only read: the public operations hand on to the *Impl
 * methods of the source (an interrupted wait there becomes a DataSourceInterruptedException),
 * which say what it can do through {@link #capabilities}.
 */
public abstract class ReadOnlyDatabankDataSource implements DatabankDataSource {

	/** The metadata of a source that has not been opened. */
	protected static final DatabankDataSourceMetadata NO_METADATA = new DatabankDataSourceMetadata(new String[0], new FieldType[0]);

	protected final EnumSet<Capability> capabilities = EnumSet.noneOf(Capability.class);

	protected ReadOnlyDatabankDataSource() {
	}

	protected abstract boolean openImpl(TimeUnit unit, long units) throws DatabankDataSourceException, InterruptedException;

	protected abstract void closeImpl(TimeUnit unit, long units) throws DatabankDataSourceException, InterruptedException;

	protected abstract DatabankDataSourceMetadata getMetadataImpl() throws DatabankDataSourceException;

	protected abstract int positionImpl() throws DatabankDataSourceException, InterruptedException;

	protected abstract boolean positionImpl(int position, TimeUnit unit, long units) throws DatabankDataSourceException, InterruptedException;

	protected abstract int readImpl(DatabankDataSourceRecord[] buffer, int offset, int len, int position, TimeUnit unit, long units)
			throws DatabankDataSourceException, InterruptedException;

	protected abstract DatabankDataSourceRecord readImpl(int position, TimeUnit unit, long units) throws DatabankDataSourceException, InterruptedException;

	protected abstract int readNextImpl(DatabankDataSourceRecord[] buffer, int offset, int len, TimeUnit unit, long units)
			throws DatabankDataSourceException, InterruptedException;

	protected abstract DatabankDataSourceRecord readNextImpl(TimeUnit unit, long units) throws DatabankDataSourceException, InterruptedException;

	protected abstract int readPrevImpl(DatabankDataSourceRecord[] buffer, int offset, int len, TimeUnit unit, long units)
			throws DatabankDataSourceException, InterruptedException;

	protected abstract DatabankDataSourceRecord readPrevImpl(TimeUnit unit, long units) throws DatabankDataSourceException, InterruptedException;

	protected abstract boolean resetImpl(TimeUnit unit, long units) throws DatabankDataSourceException, InterruptedException;

	protected abstract int sizeImpl() throws DatabankDataSourceException;

	protected abstract int sizeImpl(TimeUnit unit, long units) throws DatabankDataSourceException, InterruptedException;

	protected abstract DatabankDataSourceRecord readFirstImpl(TimeUnit unit, long units) throws DatabankDataSourceException, InterruptedException;

	protected abstract DatabankDataSourceRecord readLastImpl(TimeUnit unit, long units) throws DatabankDataSourceException, InterruptedException;

	public EnumSet<Capability> getCapabilities() {
		return capabilities;
	}

	public boolean open(TimeUnit unit, long timeout) throws DatabankDataSourceException {
		try {
			return openImpl(unit, timeout);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new DataSourceInterruptedException(e);
		}
	}

	public void close(TimeUnit unit, long timeout) throws DatabankDataSourceException {
		try {
			closeImpl(unit, timeout);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new DataSourceInterruptedException(e);
		}
	}

	public String[] getFieldNames() throws DatabankDataSourceException {
		DatabankDataSourceMetadata metadata = getMetadataImpl();
		String[] names = new String[metadata.getFieldCount()];
		for (int i = 0; i < names.length; i++)
			names[i] = metadata.getFieldName(i);
		return names;
	}

	public int size() throws DatabankDataSourceException {
		return sizeImpl();
	}

	public int size(TimeUnit unit, long timeout) throws DatabankDataSourceException {
		try {
			return sizeImpl(unit, timeout);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new DataSourceInterruptedException(e);
		}
	}

	public DatabankDataSourceRecord readNext(TimeUnit unit, long timeout) throws DatabankDataSourceException {
		try {
			return readNextImpl(unit, timeout);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new DataSourceInterruptedException(e);
		}
	}

	public DatabankDataSourceRecord read(int position, TimeUnit unit, long timeout) throws DatabankDataSourceException {
		try {
			return readImpl(position, unit, timeout);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new DataSourceInterruptedException(e);
		}
	}

	public boolean reset(TimeUnit unit, long timeout) throws DatabankDataSourceException {
		try {
			return resetImpl(unit, timeout);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new DataSourceInterruptedException(e);
		}
	}
}
