/*
 * Reads databank records for the agent through a data source, with a shared operation lock held
 * around reads and counts. Data-source exceptions become numbered DatabankExceptions or a
 * stop-user signal. getNextRecord can repeat the previous record depending on the next and looping
 * modes, and getRecordCount caches the size when the source can report it. initialize sets the
 * start record and range, and cloneSession reuses them to give a copy its own cursor over the base
 * source, unless the cursor is shared.
 */
package oracle.oats.jagent.cntlproxy.databank;

import java.util.concurrent.TimeUnit;

import oracle.oats.common.databank.AbstractDatabankSession;
import oracle.oats.common.databank.DatabankContext;
import oracle.oats.common.databank.DatabankException;
import oracle.oats.common.databank.DatabankRecord;
import oracle.oats.common.databank.DatabankStopUserException;
import oracle.oats.common.databank.SimpleDatabankRecord;
import oracle.oats.common.databank.UsageMode;
import oracle.oats.common.databank.UsageMode.LoopingMode;
import oracle.oats.common.databank.UsageMode.NextMode;
import oracle.oats.common.databank.datasource.CursorDatabankDataSource;
import oracle.oats.common.databank.datasource.CursorDatabankDataSource.CursorLoopingMode;
import oracle.oats.common.databank.datasource.DataSourceIOException;
import oracle.oats.common.databank.datasource.DataSourceInterruptedException;
import oracle.oats.common.databank.datasource.DatabankDataSource;
import oracle.oats.common.databank.datasource.DatabankDataSource.Capability;
import oracle.oats.common.databank.datasource.DatabankDataSourceException;
import oracle.oats.common.databank.datasource.DatabankDataSourceRecord;
import oracle.oats.common.databank.datasource.NoSuchRecordException;
import oracle.oats.common.databank.datasource.OperationUnsupportedException;

class OltAgentDatabankSession extends AbstractDatabankSession 
{
	/**
	 * Set when the source reports there is no such record, and never reset. After that,
	 * SAME_RECORD mode returns the previous record without reading again.
	 */
	private boolean lastRecordReached = false;
	
	OltAgentDatabankSession(DatabankContext context, String databankId, UsageMode usageMode, DatabankDataSource dataSource,
			TimeUnit readTimeoutUnit, long readTimeoutUnits) throws DatabankException 
	{
		super(context, databankId, null, usageMode, dataSource, readTimeoutUnit, readTimeoutUnits);
	}	
    
    @Override
	public DatabankRecord getNextRecord() throws DatabankException 
	{
    	// Serializes reads and counts on this session, including the updates to m_previousRecord
    	// and lastRecordReached.
    	opLock.lock();
        try {            
        	DatabankRecord returnedRecord;
        	// The order of checks matters. The SAME_RECORD check after the end comes first, then
        	// KEEP_FIRST_RECORD. Because that second branch never reads or updates
        	// m_previousRecord, it keeps returning the first record read.
        	if(this.lastRecordReached && this.usageMode.loopingMode == LoopingMode.SAME_RECORD && this.m_previousRecord != null) returnedRecord = this.m_previousRecord;
        	else
            if(this.usageMode.nextMode == NextMode.KEEP_FIRST_RECORD && this.m_previousRecord != null) returnedRecord = this.m_previousRecord;
            else {
            	// A read that returns null instead of throwing is reported with code 9, the same
            	// code used for interruption.
            	DatabankDataSourceRecord record = this.dataSource.readNext(this.readTimeoutUnit, this.readTimeoutUnits);
            	if(record != null)
            	{ 
            		returnedRecord = new SimpleDatabankRecord(record);
            		this.m_previousRecord = returnedRecord;
            	} else {
            		throw new DatabankException(9);
            	}
            }
            if(logger.isDebugEnabled()) logger.debug("getNextRecord: " + returnedRecord);
            return returnedRecord;
        
		} catch (DatabankDataSourceException e) {
			// I/O failures map to code 4 and interruption to code 9. End of records is handled
			// below, any other data-source failure becomes code 0, and unsupported operations
			// become code 19.
			if(e instanceof DataSourceIOException) throw new DatabankException(4, e);
			if(e instanceof DataSourceInterruptedException) throw new DatabankException(9, e);
			if(e instanceof NoSuchRecordException)
			{
			    lastRecordReached = true;
				// Cases at the end of the data: STOP_USER throws DatabankStopUserException.
				// SAME_RECORD with an earlier record returns that record. SAME_RECORD before any
				// record was read also stops the user. Any other looping mode throws
				// IllegalStateException.
				if(this.usageMode.loopingMode != LoopingMode.STOP_USER && !(this.usageMode.loopingMode == LoopingMode.SAME_RECORD && this.m_previousRecord == null)) 
				{
					if(this.usageMode.loopingMode == LoopingMode.SAME_RECORD && this.m_previousRecord != null) return this.m_previousRecord;
					throw new IllegalStateException("only STOP_USER and SAME_RECORD mode could result in NoSuchRecordException");
				}
				throw new DatabankStopUserException();
			}
			throw new DatabankException(0, "error getting next databank record", e);
		} catch (OperationUnsupportedException e) {
			throw new DatabankException(19, e);
		} finally {
            opLock.unlock();
        }
    }

	@Override
	public int getRecordCount() throws DatabankException {
    	opLock.lock();
    	try {
    		// A value of -1 means the count is not known yet. Once it is set, later calls return
    		// the cached value without asking the source again.
    		if(this.m_recordCount == -1)
    		{
    			// The non-blocking size is preferred, and the blocking size waits up to the
    			// session's read timeout. A source with neither capability leaves -1, and the call
    			// then fails as valid only for indexed data.
    			if(this.dataSource.getCapabilities().contains(Capability.SIZE_NON_BLOCKING)) this.m_recordCount = this.dataSource.size();
    			else if(this.dataSource.getCapabilities().contains(Capability.SIZEABLE)) this.m_recordCount = this.dataSource.size(this.readTimeoutUnit, this.readTimeoutUnits);
    		}
    		if(this.m_recordCount == -1) throw OperationUnsupportedException.createMethodOnlyWhenIndexed(this.databankId, "getRecordCount");
    		return this.m_recordCount;
    	} catch (DatabankDataSourceException e) {
    		throw new DatabankException(4, new Object[0], e);
    	} finally {
    		opLock.unlock();
    	}
	}

	@Override
	protected void initialize(DatabankContext context, String databankId, UsageMode usageMode, DatabankDataSource dataSource) throws DatabankException {
		// With a shared cursor, the session ignores its own start record and range and covers
		// records 1 to Integer.MAX_VALUE. cloneSession gives such clones the same data source.
		if(usageMode.sharedCursor)
        {
        	this.m_startRecord = 1;
        	this.m_useRange = false;
        	this.m_rangeMin = 1;
        	this.m_rangeMax = Integer.MAX_VALUE;
        } else {        
	        this.m_startRecord = usageMode.startRecord;
	        this.m_useRange = usageMode.m_useRange;
	        if(this.m_useRange) 
	        {
	            this.m_rangeMin = usageMode.m_rangeMin;
	            this.m_rangeMax = usageMode.m_rangeMax;
	        } else {
	            this.m_rangeMin = 1;
	            this.m_rangeMax = Integer.MAX_VALUE;
	        }
        }
        this.m_currentPosition = -1;		
	}

	/**
	 * Builds a session with the same context, databank ID, usage mode and read timeout. With a
	 * shared cursor, the clone reads from the same data source, so both sessions move through one
	 * sequence. Otherwise the clone gets its own cursor over this session's range and start
	 * record.
	 */
	OltAgentDatabankSession cloneSession() throws DatabankException 
	{
	    DatabankDataSource dds;
	    if(this.usageMode.sharedCursor) 
	    {
	    	dds = this.dataSource;
	    } else {
		    try {
		        // Only LOOP_FOREVER lets the new cursor loop over the range; every other looping
		        // mode gets CursorLoopingMode.NONE.
		        dds = new CursorDatabankDataSource(
		                this.dataSource, 
		                false,
		                this.m_useRange,
		                this.m_rangeMin,
		                this.m_rangeMax,
		                this.m_startRecord,
		                (this.usageMode.loopingMode == LoopingMode.LOOP_FOREVER) ? CursorLoopingMode.LOOP_OVER_RANGE : CursorLoopingMode.NONE);
		        // The cursor is opened with a Long.MAX_VALUE millisecond wait, so cloning can
		        // block for as long as opening the source takes.
		        dds.open(TimeUnit.MILLISECONDS, Long.MAX_VALUE);
		    } catch (DatabankDataSourceException e) {
		        throw new DatabankException(0, e);
		    }
	    }
	    return new OltAgentDatabankSession(
	            this.context, 
	            this.databankId, 
	            this.usageMode, 
	            dds,
	            this.readTimeoutUnit,
	            this.readTimeoutUnits);
	}
	
	@Override
    public String getDatabankFilePath()
    {
        throw new UnsupportedOperationException("This Operation is unsupported in the OLT agent. Please use with Functional test scripts only");
    }
}
