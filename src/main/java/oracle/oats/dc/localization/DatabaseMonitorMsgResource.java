/*
 * Numbers database-monitor messages, sixteen errors and four debug messages, and pairs each id's
 * decimal text with text looked up under the "DatabaseMonitor." prefix. The table is built once at
 * class initialization and returned by getContents. getBundle also exposes the same lookup object,
 * so callers can fetch other "DatabaseMonitor." entries directly, with the same fallback to the
 * bare name when an entry is missing.
 */
package oracle.oats.dc.localization;

public class DatabaseMonitorMsgResource extends Messages
{
	/**
	 * Returns the single shared rb instance that also filled contents, not a new one.
	 */
	public static CommonResourceBundle getBundle() 
	{
		return rb;
	}

	static CommonResourceBundle rb = new CommonResourceBundle("DatabaseMonitor");
    /**
     * Error ids span 68501 (E_DRIVERLOADFAILED) to 68516 (E_GENERAL).
     */
    static int lowerBound = 68501;
    static int upperBound = 101000;
    static String className = "oracle.oats.dc.agents.database.DatabaseMonitorMsgResource";
    
 	public static final int E_DRIVERLOADFAILED = 0+lowerBound+0;
 	public static final int E_CONNECTFAILED = 0+lowerBound+1;
 	public static final int E_STATEMENTCREATEFAILED = 0+lowerBound+2;
	public static final int E_STATEMENTEXECUTE = 0+lowerBound+3;
	public static final int E_STATEMENTRESULTSET = 0+lowerBound+4;
	public static final int E_CLOSEFAILED = 0+lowerBound+5;
	public static final int E_PATTERNFAILED = 0+lowerBound+6;
	public static final int E_EMPTYRESULTSET = 0+lowerBound+7;
	public static final int E_RESULTSETFAILED = 0+lowerBound+8;

	/**
	 * The numbering carries on across the blank line, so E_PATTERNMATCHFAILED is lowerBound + 9 =
	 * 68510.
	 */
	public static final int E_PATTERNMATCHFAILED = 0+lowerBound+9;
	public static final int E_INVALIDVALUE = 0+lowerBound+10;
	public static final int E_FAILEDTHREADPRIORITY = 0+lowerBound+11;
	public static final int E_HUNGTHREADTERMINATED = 0+lowerBound+12;
	public static final int E_NEEDCONFIGURATION = 0+lowerBound+13;
	public static final int E_ADVANCEDMATCHFAILED = 0+lowerBound+14;
	public static final int E_GENERAL = 0+lowerBound+15;	
	
	// debug message ids are offset by 3000000
 	public static final int D_CONNECTTIME = 3000000 + lowerBound+0;
	/**
	 * The debug ids run from D_CONNECTTIME = 3068501 to D_FETCHOPTIONFAILED = 3068504.
	 */
	public static final int D_QUERYTIME = 3000000 + lowerBound+1;
	public static final int D_RESULTSET = 3000000 + lowerBound+2;
	public static final int D_FETCHOPTIONFAILED = 3000000 + lowerBound+3;
		
    /**
     * Twenty rows, one per id in declaration order, keyed by the id's decimal text such as
     * "68501". Most use ERROR_ or DEBUG_ resource names, but two look up names equal to their
     * constants, which resolves to "DatabaseMonitor.E_ADVANCEDMATCHFAILED" and
     * "DatabaseMonitor.E_GENERAL".
     */
    static final Object[][] contents =
    {
       {new StringBuilder().append(E_DRIVERLOADFAILED).toString(), rb.getString("ERROR_DRIVER_LOAD_FAILED")},
       {new StringBuilder().append(E_CONNECTFAILED).toString(), rb.getString("ERROR_CONNECT_FAILED")},
       {new StringBuilder().append(E_STATEMENTCREATEFAILED).toString(), rb.getString("ERROR_STATEMENT_CREATE_FAILED")},
       {new StringBuilder().append(E_STATEMENTEXECUTE).toString(), rb.getString("ERROR_STATEMENT_EXECUTE_FAILED")},
       {new StringBuilder().append(E_STATEMENTRESULTSET).toString(), rb.getString("ERROR_STATEMENT_RESULTSET_FAILED")},
       {new StringBuilder().append(E_CLOSEFAILED).toString(), rb.getString("ERROR_CLOSE_FAILED")},
       {new StringBuilder().append(E_PATTERNFAILED).toString(), rb.getString("ERROR_PATTERN_FAILED")},
       {new StringBuilder().append(E_EMPTYRESULTSET).toString(), rb.getString("ERROR_EMPTY_RESULTSET")},
       {new StringBuilder().append(E_RESULTSETFAILED).toString(), rb.getString("ERROR_RESULTSET_FAILED")},
       
       {new StringBuilder().append(E_PATTERNMATCHFAILED).toString(), rb.getString("ERROR_PATTERN_MATCH_FAILED")},
       {new StringBuilder().append(E_INVALIDVALUE).toString(), rb.getString("ERROR_INVALID_VALUE")},
       {new StringBuilder().append(E_FAILEDTHREADPRIORITY).toString(), rb.getString("ERROR_FAILED_THREAD_PRIORITY")},
       {new StringBuilder().append(E_HUNGTHREADTERMINATED).toString(), rb.getString("ERROR_HUNG_THREAD_TERMINATED")},
       {new StringBuilder().append(E_NEEDCONFIGURATION).toString(), rb.getString("ERROR_NEED_CONFIGURATION")},
       {new StringBuilder().append(E_ADVANCEDMATCHFAILED).toString(), rb.getString("E_ADVANCEDMATCHFAILED")},
       {new StringBuilder().append(E_GENERAL).toString(), rb.getString("E_GENERAL")},
       
	   {new StringBuilder().append(D_CONNECTTIME).toString(), rb.getString("DEBUG_CONNECT_TIME")},
	   {new StringBuilder().append(D_QUERYTIME).toString(), rb.getString("DEBUG_QUERY_TIME")},
	   {new StringBuilder().append(D_RESULTSET).toString(), rb.getString("DEBUG_RESULT_SET")},
	   {new StringBuilder().append(D_FETCHOPTIONFAILED).toString(), rb.getString("DEBUG_FETCH_OPTION_FAILED")},	   
    };	
		
	/**
	 * Every caller receives this same array.
	 */
	@Override
	public Object[][] getContents()
	{
		return contents;
	}
}
