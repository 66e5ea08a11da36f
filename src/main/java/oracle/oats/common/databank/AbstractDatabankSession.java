package oracle.oats.common.databank;

import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.log4j.Logger;

import oracle.oats.common.databank.datasource.DataSourceInterruptedException;
import oracle.oats.common.databank.datasource.DatabankDataSource;
import oracle.oats.common.databank.datasource.DatabankDataSourceException;
import oracle.oats.common.databank.datasource.DatabankDataSourceRecord;

/**
 * One databank as a script run reads it: records come from the data source in the order and
 * with the looping that the usage mode gives. Positions count from 1.
 */
public abstract class AbstractDatabankSession implements DatabankSession {

	protected final DatabankContext context;
	protected final String databankId;
	protected final String m_databankFilePath;
	protected UsageMode usageMode;
	protected DatabankDataSource dataSource;
	protected final TimeUnit readTimeoutUnit;
	protected final long readTimeoutUnits;
	protected int m_recordCount = -1;
	private int currentPosition;
	private final Random random = new Random();
	protected String m_advanceFieldName;

	protected AbstractDatabankSession(DatabankContext context, String databankId, String databankFilePath, UsageMode usageMode,
			DatabankDataSource dataSource, TimeUnit readTimeoutUnit, long readTimeoutUnits) throws DatabankException {
		this.context = context;
		this.databankId = databankId;
		this.m_databankFilePath = databankFilePath;
		this.readTimeoutUnit = readTimeoutUnit;
		this.readTimeoutUnits = readTimeoutUnits;
		this.usageMode = usageMode;
		this.dataSource = dataSource;
		initialize(context, databankId, usageMode, dataSource);
	}

	/** Keeps the usage mode and data source and counts the records. */
	protected void initialize(DatabankContext context, String databankId, UsageMode usageMode, DatabankDataSource dataSource)
			throws DatabankException {
		this.usageMode = usageMode;
		this.dataSource = dataSource;
		try {
			m_recordCount = dataSource.size(readTimeoutUnit, readTimeoutUnits);
		} catch (DataSourceInterruptedException e) {
			throw new DatabankException(9, e);
		} catch (DatabankDataSourceException e) {
			throw new DatabankException(10, new Object[] { databankId }, e);
		}
	}

	public String getDatabankId() {
		return databankId;
	}

	public int getRecordCount() throws DatabankException {
		return m_recordCount;
	}

	/** The position of the record last read (from 1), 0 before the first. */
	public int getCurrentPosition() {
		return currentPosition;
	}

	/** The field names; an unreadable data source gives a DatabankFieldException. */
	public String[] getFieldNames() {
		try {
			return dataSource.getFieldNames();
		} catch (DatabankDataSourceException e) {
			throw new DatabankFieldException("Databank " + databankId + " could not be read: " + e.getMessage());
		}
	}

	public UsageMode.NextMode getDataSourceCursorMode() {
		return usageMode == null || usageMode.getNextMode() == null ? UsageMode.NextMode.ON_ITERATION : usageMode.getNextMode();
	}

	public String getAdvanceFieldName() {
		return m_advanceFieldName;
	}

	public void setAdvanceFieldName(String fieldName) {
		m_advanceFieldName = fieldName;
	}

	public String getDatabankFilePath() {
		return m_databankFilePath;
	}

	/** The record at the position (from 1). */
	public synchronized DatabankRecord getRecord(int position) throws DatabankException {
		try {
			DatabankDataSourceRecord r = dataSource.read(position - 1, readTimeoutUnit, readTimeoutUnits);
			if (r == null)
				throw new DatabankException(4);
			currentPosition = position;
			return new SimpleDatabankRecord(r.getFields());
		} catch (DataSourceInterruptedException e) {
			throw new DatabankException(9, e);
		} catch (DatabankDataSourceException e) {
			throw new DatabankException(10, new Object[] { databankId }, e);
		}
	}

	public DatabankRecord getFirstRecord() throws DatabankException {
		return getRecord(1);
	}

	public DatabankRecord getLastRecord() throws DatabankException {
		return getRecord(m_recordCount);
	}

	/**
	 * The next record by the usage mode: in order from the start record (the first when it lies
	 * outside the records) or at random (random-unique never twice), and
	 * after the last one again from the first (loop forever), the same record again, or an
	 * error that stops the user.
	 */
	public synchronized DatabankRecord getNextRecord() throws DatabankException {
		if (m_recordCount <= 0)
			throw new DatabankException(4);
		UsageMode.SelectionMode selection = usageMode == null ? UsageMode.SelectionMode.SEQUENTIAL : usageMode.getSelectionMode();
		if (selection == UsageMode.SelectionMode.RANDOM)
			return getRecord(1 + random.nextInt(m_recordCount));
		int next = currentPosition + 1;
		if (currentPosition == 0 && usageMode != null && usageMode.startRecord <= m_recordCount)
			next = Math.max(1, usageMode.startRecord);
		if (next > m_recordCount) {
			UsageMode.LoopingMode looping = usageMode == null ? UsageMode.LoopingMode.LOOP_FOREVER : usageMode.getLoopingMode();
			if (looping == UsageMode.LoopingMode.SAME_RECORD)
				return getRecord(m_recordCount);
			if (looping == UsageMode.LoopingMode.STOP_USER)
				throw new DatabankStopUserException("Databank " + databankId + " has no more records; the user stops");
			if (looping == UsageMode.LoopingMode.NONE || selection == UsageMode.SelectionMode.RANDOM_UNIQUE)
				throw new DatabankException(selection == UsageMode.SelectionMode.RANDOM_UNIQUE ? 3 : 2);
			next = 1;
		}
		return getRecord(next);
	}

	public void close() throws DatabankException {
		try {
			dataSource.close(readTimeoutUnit, readTimeoutUnits);
		} catch (DataSourceInterruptedException e) {
			throw new DatabankException(9, e);
		} catch (DatabankDataSourceException e) {
			throw new DatabankException(10, new Object[] { databankId }, e);
		}
	}

	protected static final Logger logger = Logger.getLogger(AbstractDatabankSession.class);
	/** Held by a session subclass while it reads its data source. */
	protected final ReentrantLock opLock = new ReentrantLock();
	/** The record read last, for the modes that give it again. */
	protected DatabankRecord m_previousRecord;
	/** The cursor settings a subclass takes from the usage mode: start record, range, position. */
	protected int m_startRecord = 1;
	protected boolean m_useRange;
	protected int m_rangeMin = 1;
	protected int m_rangeMax = Integer.MAX_VALUE;
	protected int m_currentPosition;
}
