package oracle.oats.jwgPro.databank;

import java.util.concurrent.TimeUnit;

import oracle.oats.common.databank.AbstractDatabankSession;
import oracle.oats.common.databank.DatabankContext;
import oracle.oats.common.databank.DatabankException;
import oracle.oats.common.databank.UsageMode;
import oracle.oats.common.databank.datasource.DatabankDataSource;

/**
 * A standalone databank session.
 */
class StandaloneDatabankSession extends AbstractDatabankSession {

	StandaloneDatabankSession(DatabankContext context,
			String databankId,
			String databankFilePath,
			UsageMode usageMode,
			DatabankDataSource dataSource) throws DatabankException {
		// Every standalone session passes a fixed timeout of 20 seconds to the base session.
		super(context, databankId, databankFilePath, usageMode,
				dataSource, TimeUnit.SECONDS, 20);
	}
	
    /**
     * Fetches the databank's internal data source implementation.
     * 
     * @return the underlying data source
     */
    DatabankDataSource getUnderlyingDataSource() {	
    	// Returns the same data source object the session holds, not a copy.
    	return dataSource;
    }
    
    /**
     * Returns the databank file path
     * @return file path
     */
    public String getDatabankFilePath() {
    	return m_databankFilePath;
    }

	
}
