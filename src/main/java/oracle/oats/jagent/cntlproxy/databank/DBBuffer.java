/*
 * Holds one fetched batch of databank rows and hands them out one row at a time. setDBDatas
 * replaces the batch with a flat value array, where row r's value for mapped variable i sits at
 * index r*vars+i. Along with the values it stores each row's record number and the end-of-data
 * flags from the supplier. fillNextRowValues copies the row under the cursor into a caller's map
 * and advances the cursor. It then compares the record number just used with the first record used
 * to decide whether to raise the stopping flag. Mapped variable names, row count and mode come
 * from the DBUsage given at construction.
 */
package oracle.oats.jagent.cntlproxy.databank;

import java.util.Arrays;
import java.util.Map;

import oracle.oats.common.databank.DatabankException;
import oracle.oats.utilities.VariantList;

public class DBBuffer
{
    /**
     * Sizes both arrays from the usage's row count, but the cursor starts at m_totalRecs, past the
     * last row. As a result, hasNextRowValues reports no row until a successful setDBDatas resets
     * the cursor to 0, provided at least one variable is mapped.
     */
    public DBBuffer(DBUsage usage, int firstRecUsed)
    {
        m_usage = usage;
        m_totalRecs = m_usage.getNumOfRows();
        m_recs = new int[m_totalRecs];
        m_datas = new String[m_totalRecs * m_usage.getMappedDBVars().length];
        m_curRec = m_totalRecs;
        m_firstRecUsed = firstRecUsed;
    }

    
    public DBUsage getDBUsage(){return m_usage;}
    private DBUsage m_usage;
    
    private boolean m_isEOFReached = false;
    private boolean m_isAllUniqueRecordsSent = false;
    
    
    /**
     * The value -1, whether passed to the constructor or to setFirstRecUsed, makes the next fill
     * capture its record number here. Any other value is the baseline that later fills compare
     * against.
     */
    private int m_firstRecUsed = -1;

    /**
     * m_secondTime is set in mode 2 once a record number lower than the baseline appears. Neither
     * flag is ever cleared in this class, so m_stopping only goes from false to true.
     */
    private boolean m_secondTime = false;
    private boolean m_stopping;

    private int m_lastRecBeforeEOF;    
    private int m_lastUniqueRec;
    private int m_totalRecs;
    private int[] m_recs;
    private String[] m_datas;
    private int m_curRec;

    private String m_lastDescription;
    private DatabankException m_error;
    
    private String[] m_databankNames;
    
    public String[] getDataBankNames()
    {
        return m_databankNames;
    }
    
    public void setDataBankNames(String[] databankNames)
    {
        m_databankNames = databankNames;
    }

    public boolean isEOFReached() {
		return m_isEOFReached;
	}

	public boolean isAllUniqueRecordsSent() {
		return m_isAllUniqueRecordsSent;
	}

    public int getLastRecordBeforeRepeat()
    {
        return m_lastUniqueRec;
    }

    public int getLastRecordBeforeEof()
    {
        return m_lastRecBeforeEOF;
    }

    /**
     * Returns the array held by the buffer itself, not a copy.
     */
    public int[] getRecordNumberArr()
    {
        return m_recs;
    }

    public int getFirstRecUsed()
    {
        return m_firstRecUsed;
    }

    public void setFirstRecUsed(int firstRec)
    {
        m_firstRecUsed = firstRec;
    }

   
    
    /**
     * Builds a new VariantList on each call, holding the flat values in row-major order.
     */
    public VariantList getFetchedArr()
    {
         VariantList v = new VariantList();        
         v.addAll(Arrays.asList(m_datas));
         return v;
    }

    /**
     * 
     * @param isEOFReached
     * @param isAllUniqueRecordsSent
     * @param lastRecBeforeEOF
     * @param lastUniqueRec
     * @param numFetched
     * @param recs
     * @param datas
     * @return false when nothing was fetched or datas couldn't hold
     *         numFetched * mappedvars values (or recs couldn't hold numFetched
     *         record numbers).
     */
    public synchronized boolean setDBDatas(boolean isEOFReached, boolean isAllUniqueRecordsSent,int lastRecBeforeEOF, int lastUniqueRec,
            int numFetched, int[] recs, String[] datas)
    {

        // All the checks must pass before anything is replaced. Example: with two mapped variables
        // and numFetched 3, datas needs at least 6 entries and recs at least 3, so a 5-entry datas
        // fails. A failure clears the values and description and resets the cursor so no row is
        // offered, but it keeps the flags, record numbers and m_totalRecs from the previous batch.
        if (numFetched == 0 || datas == null
                || m_usage.getMappedDBVars() == null || datas.length < numFetched * m_usage.getMappedDBVars().length || recs.length<numFetched )
        {
            m_lastDescription = null;
            m_curRec = 0;
            m_datas = null;
            return false;
        }

        m_isEOFReached = isEOFReached;
        m_isAllUniqueRecordsSent = isAllUniqueRecordsSent;
        m_lastRecBeforeEOF = lastRecBeforeEOF;
        m_lastUniqueRec = lastUniqueRec;
        m_totalRecs = numFetched;
        m_recs = recs;
        m_datas = datas;
        // The cursor restarts at 0 for every accepted batch, and any unread rows of the previous
        // batch are dropped.
        m_curRec = 0;
        return true;

    }
    
    /**
     * With isMultiDataBank false this repeats the seven-argument form. With true, datas is
     * accepted when it holds at least numFetched entries, e.g. 3 entries for 3 records whatever
     * the variable count.
     */
    public synchronized boolean setDBDatas(boolean isEOFReached, boolean isAllUniqueRecordsSent,int lastRecBeforeEOF, int lastUniqueRec,
            int numFetched, int[] recs, String[] datas,boolean isMultiDataBank)
    {
            	
    	if(isMultiDataBank){

		        if (numFetched == 0 || datas == null
		                || m_usage.getMappedDBVars() == null || datas.length < numFetched  || recs.length<numFetched )
		        {
		            m_lastDescription = null;
		            m_curRec = 0;
		            m_datas = null;
		            return false;
		        }
    
		        m_isEOFReached = isEOFReached;
		        m_isAllUniqueRecordsSent = isAllUniqueRecordsSent;
		        m_lastRecBeforeEOF = lastRecBeforeEOF;
		        m_lastUniqueRec = lastUniqueRec;
		        m_totalRecs = numFetched;
		        m_recs = recs;
		        m_datas = datas;
		        m_curRec = 0;
		        return true;	
			}else{
					if (numFetched == 0 || datas == null
					        || m_usage.getMappedDBVars() == null || datas.length < numFetched * m_usage.getMappedDBVars().length || recs.length<numFetched )
					{
					    m_lastDescription = null;
					    m_curRec = 0;
					    m_datas = null;
					    return false;
					}
			
					m_isEOFReached = isEOFReached;
					m_isAllUniqueRecordsSent = isAllUniqueRecordsSent;
					m_lastRecBeforeEOF = lastRecBeforeEOF;
					m_lastUniqueRec = lastUniqueRec;
					m_totalRecs = numFetched;
					m_recs = recs;
					m_datas = datas;
					m_curRec = 0;
					return true;
			}

	}

    /**
     * A row is available when the flat array holds every value of the row under the cursor.
     * Example: with two variables and cursor 2, at least 6 entries are needed. Returns false after
     * a failed setDBDatas because m_datas is then null.
     */
    public boolean hasNextRowValues()
    {
        if(m_datas== null ||  m_usage.getMappedDBVars()==null || m_datas.length < (m_curRec + 1) * m_usage.getMappedDBVars().length){
            return false;
        }
        return true;
    }
    
    public boolean hasNextRowValues(boolean isMultiDataBank){
    	if(isMultiDataBank){
	    	// Here a row needs one value per mapped variable, as in the single-databank check.
	    	if(m_datas== null ||  m_usage.getMappedDBVars()==null || m_datas.length < (m_curRec + 1) * m_usage.getMappedDBVars().length ){
	            return false;
	        }
	        return true;		
		}else{
			return hasNextRowValues();
			}
	}

    /**
     * Only modes 1, 2, 4 and 8 move the cursor. In any other mode it stays put, so each fill reads
     * the same row again and getLastRecordNumber returns -1.
     */
    private void advanceToNextRow()
    {
        switch (m_usage.getDufMode())
        {
        case 1:
            m_curRec++;
            break;
        case 2:
            m_curRec++;
            break;
        case 4:
            m_curRec++;
            break; 
        case 8:
            m_curRec++;
            break;
        default:
            break;
        }

    }

    
    /**
     * Synchronized like setDBDatas, so a batch cannot be replaced between the availability check
     * and the read. Returns false without touching the map when the map is null or no row is left.
     */
    public synchronized boolean fillNextRowValues(Map<String, String> table)
    {
        if (table == null)
        {
            return false;
        }
        if(! hasNextRowValues()){
            return false;
        }
        StringBuilder des = new StringBuilder();
        String[] mappedVars = m_usage.getMappedDBVars();
        for (int i = 0; mappedVars != null && i < mappedVars.length; i++)
        {
            // Row-major lookup: with mapped variables {a, b} and cursor 1, a gets m_datas[2] and b
            // gets m_datas[3]. The description becomes their values joined by a comma.
            table.put(mappedVars[i], m_datas[m_curRec * mappedVars.length + i]);
            des.append(m_datas[m_curRec * mappedVars.length + i]);
            if (i + 1 < mappedVars.length)
            {
                des.append(',');
            }
        }
        m_lastDescription = des.toString();

        // The cursor moves before the checks below. getLastRecordNumber reads m_recs[m_curRec -
        // 1], so it then returns the record number of the row just filled.
        advanceToNextRow();

        // The first fill against a -1 baseline only records its record number, and no stopping
        // check runs for it.
        if (m_firstRecUsed == -1)
        {

            m_firstRecUsed = getLastRecordNumber();
        }
        else
        {
            // Mode 2 stops on returning to the baseline record or, after a wrap, on passing it.
            // Example with baseline 3: records 4, 5, 1, 2, 3 set m_secondTime at 1 and stop at 3,
            // while records 4, 1, 4 stop at the second 4.
            if (m_usage.getDufMode() == 2)
            {
                // having to handle 2nd time.
                if (getLastRecordNumber() > m_firstRecUsed)
                {
                    if (m_secondTime)
                    {
                        m_stopping = true;
                    }
                }
                else
                {
                    if (getLastRecordNumber() < m_firstRecUsed)
                    {
                        m_secondTime = true;
                    }
                    else
                    // get same row as the 1st row
                    {
                        m_stopping = true;
                    }
                }
            }

            // Mode 4 stops as soon as a record number at or below the baseline appears. Example:
            // baseline 3 followed by records 4, 5, 2 stops at 2.
            if (m_usage.getDufMode() == 4)
            {
                if (getLastRecordNumber() <= m_firstRecUsed)
                {
                    m_stopping = true;
                }
            }
        }

        // The row is delivered even when this fill raised the stopping flag; callers read
        // isStopping separately.
        return true;

    }

    
    /**
     * With isMultiDataBank true this repeats the single-databank steps, using
     * hasNextRowValues(true). With false it delegates to fillNextRowValues(Map).
     */
    public synchronized boolean fillNextRowValues(Map<String, String> table,boolean isMultiDataBank)
    {    	
    	if(isMultiDataBank){
		        if (table == null)
		        {
		            return false;
		        }
		        if(! hasNextRowValues(isMultiDataBank)){
		            return false;
		        }
		        StringBuilder des = new StringBuilder();
		        String[] mappedVars = m_usage.getMappedDBVars();
		        for (int i = 0; mappedVars != null && i < mappedVars.length; i++)
		        {
		            // This indexing multiplies by the variable count, as
		            // hasNextRowValues(true) checks.
		            table.put(mappedVars[i], m_datas[m_curRec * mappedVars.length + i]);
		            des.append(m_datas[m_curRec * mappedVars.length + i]);
		            if (i + 1 < mappedVars.length)
		            {
		                des.append(',');
		            }
		        }
		        m_lastDescription = des.toString();
		
		        advanceToNextRow();
		
		        if (m_firstRecUsed == -1)
		        {
		
		            m_firstRecUsed = getLastRecordNumber();
		        }
		        else
		        {
		            if (m_usage.getDufMode() == 2)
		            {
		                // having to handle 2nd time.
		                if (getLastRecordNumber() > m_firstRecUsed)
		                {
		                    if (m_secondTime)
		                    {
		                        m_stopping = true;
		                    }
		                }
		                else
		                {
		                    if (getLastRecordNumber() < m_firstRecUsed)
		                    {
		                        m_secondTime = true;
		                    }
		                    else
		                    // get same row as the 1st row
		                    {
		                        m_stopping = true;
		                    }
		                }
		            }
		
		            if (m_usage.getDufMode() == 4)
		            {
		                if (getLastRecordNumber() <= m_firstRecUsed)
		                {
		                    m_stopping = true;
		                }
		            }
		        }
		
		        return true;
	    }else{
	    	return fillNextRowValues(table);
	    }

    }

    public String getLastRecordDescription()
    {
        return m_lastDescription;
    }

    /**
     * Returns -1 in three cases: before any fill of the current batch (cursor 0), when the cursor
     * is beyond m_recs, or in any mode other than 1, 2, 4 and 8. Example: recs {5, 6, 7} after two
     * fills gives 6.
     */
    public int getLastRecordNumber()
    {
        switch (m_usage.getDufMode())
        {
        case 1:
        case 2:
        case 4:
        case 8:
            if (m_recs != null && m_curRec > 0 && m_curRec <= m_recs.length)
            {
                return m_recs[m_curRec - 1];
            }
            break;
        default:
            break;
        }
        return -1;
    }

    public boolean isStopping()
    {
        return m_stopping;
    }

    /**
     * Only stores the exception; getError is the only reader in this class.
     */
    public void SetError(DatabankException error)
    {
        m_error = error;
    }

    public DatabankException getError()
    {
        return m_error;
    }
    

}
