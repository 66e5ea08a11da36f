/*
 * Snapshots one databank row and its metadata for the IDBResult interface. The buffer-based
 * constructors pull the next row from a DBBuffer into m_result. They then copy the buffer's
 * description, record number, stopping flag and databank names as they stand after that fill. The
 * no-argument constructor leaves everything empty, and setIsStopping marks the result as stopping
 * with a reason.
 */
package oracle.oats.jagent.cntlproxy.databank;

import java.util.HashMap;
import java.util.Map;

import oracle.oats.common.databank.DatabankException;
import oracle.oats.jagent.IDBResult;

public class DBResult implements IDBResult
{

    private Map<String, String> m_result = new HashMap<String, String>();
    private String m_recordDesc;
    private int m_recordNum;
    private boolean m_isStopping;   
    private String[]  m_databankNames;
    private DatabankException m_reasonForStopping;

    public DBResult()
    {

    }
    
    	/**
    	 * The buffer-based constructors never set a reason, so it stays null for them.
    	 */
    	public void setIsStopping(DatabankException reason) {
    		m_isStopping = true; 
    		m_reasonForStopping = reason;
    	}
    
    @Override
	public DatabankException IDBResult_GetReasonForStopping() {
		return m_reasonForStopping;
	}
    
    public DBResult(DBBuffer buf)
    {
        // The fill's boolean result is not checked. With no row left, m_result stays empty while
        // the other fields still copy the buffer's current state.
        buf.fillNextRowValues(m_result);
        m_recordDesc = buf.getLastRecordDescription();
        m_recordNum = buf.getLastRecordNumber();
        m_isStopping = buf.isStopping();
        m_databankNames = buf.getDataBankNames();
    }
    
    public DBResult(DBBuffer buf,boolean isMultiDataBank)
    {
    	if(isMultiDataBank){
    			buf.fillNextRowValues(m_result,isMultiDataBank);
    	}else{
    			buf.fillNextRowValues(m_result);
    	}
        m_recordDesc = buf.getLastRecordDescription();
        m_recordNum = buf.getLastRecordNumber();
        m_isStopping = buf.isStopping();
        m_databankNames = buf.getDataBankNames();
    }

    @Override
    public Map<String, String> IDBResult_GetResult()
    {
        return m_result;
    }

    @Override
    public String IDBResult_GetRecordDescription()
    {
        return m_recordDesc;
    }

    @Override
    public int IDBResult_GetRecordNumber()
    {
        return m_recordNum;
    }

    @Override
    public boolean IDBResult_IsStopping()
    {
        return m_isStopping;
    }
    @Override
    public String toString()
    {
        return m_recordDesc;
    }

	@Override
	public String[] IDBResult_GetDataBankNames() {		
		return m_databankNames;
	}
}
