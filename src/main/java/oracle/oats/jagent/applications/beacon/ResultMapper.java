/*
 * Wraps a HashMap of results keyed by row type. "transaction" holds one map of transaction values,
 * and "page" holds a list of per-step maps, each keyed by the public name constants. Getters read
 * these sections and create an empty one the first time it is missing; timing values that are
 * missing or not Long come back as 0. The put methods fill the sections, and toString prints both
 * as comma-separated tables. The filtering constructor drops page rows whose step name is not
 * listed.
 */
package oracle.oats.jagent.applications.beacon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ResultMapper {

	public static final String TOTAL_TIME = "total_time";
	public static final String DNS_LOOKUP_TIME = "dns_lookup_time";
	public static final String CONNECT_TIME = "connect_time";
	public static final String FIRST_BYTE_TIME = "first_byte_time";
	public static final String BODY_DOWNLOAD_TIME = "body_download_time";
	public static final String FORMS_TOTAL_TIME = "forms_total_time";
	public static final String FORMS_SERVER_TIME = "forms_server_time";
	public static final String FORMS_DB_TIME = "forms_db_time";
	public static final String ERROR_DESCRIPTION = "error_description";
	public static final String STEP_NAME = "step_name";
	
	private static final String ROW_TYPE_TXN = "transaction";
	private static final String ROW_TYPE_PAGE = "page";

	/**
	 * getResultObj returns this same map, so changes made through either side are seen by the
	 * other.
	 */
	private HashMap<String,Object> m_resultObj = null;

	public ResultMapper(Object obj) {
		if(obj instanceof HashMap) {
			// Only the HashMap type is checked. A section of the wrong type shows up later as a
			// ClassCastException in a getter.
			m_resultObj = (HashMap<String,Object>)obj;
		}else {
			throw new IllegalArgumentException("obj is not of type HashMap");
		}
	}

	/**
	 * As ResultMapper(obj); at "page" granularity with a comma-separated list of step names, only
	 * the steps of those names are kept.
	 */
	public ResultMapper(Object obj, String granularity, String stepNames) {
		this(obj);
		// Example: granularity "page" with " Login, Search " keeps only the rows named Login or
		// Search. Any other granularity, or a blank list, keeps every row.
		if (ROW_TYPE_PAGE.equals(granularity) && stepNames != null && stepNames.trim().length() > 0) {
			List<String> names = new ArrayList<String>();
			for (String name : stepNames.split(","))
				names.add(name.trim());
			// Rows are removed through the iterator, so the list can shrink while it is being
			// walked.
			for (java.util.Iterator<HashMap<String,Object>> it = getStepData().iterator(); it.hasNext();)
				if (!names.contains(it.next().get(STEP_NAME)))
					it.remove();
		}
	}

	public ResultMapper() {
		m_resultObj = new HashMap<String,Object>();
	}
	
	/**
	 * Reading can change the backing map: a missing transaction section is created empty and
	 * stored.
	 */
	private HashMap<String,Object> getTransactionData(){
		Object data = m_resultObj.get(ROW_TYPE_TXN);
		if(data == null ) {
			data = new HashMap<String,Object>();
			m_resultObj.put(ROW_TYPE_TXN,data);
		}
		// Throws ClassCastException if the "transaction" entry holds something other than a
		// HashMap.
		HashMap<String,Object> txnLevelData = (HashMap<String,Object>)data;
		return txnLevelData;
	}
	
	public long getTxnTotalTime() {
		Object value = getTransactionData().get(TOTAL_TIME);
		return getLongValue(value);
	}	

	public long getTxnDnsTime() {
		Object value = getTransactionData().get(DNS_LOOKUP_TIME);
		return getLongValue(value);
	}	

	public long getTxnConnectTime() {
		Object value = getTransactionData().get(CONNECT_TIME);
		return getLongValue(value);
	}	

	public long getTxnFirstByteTime() {
		Object value = getTransactionData().get(FIRST_BYTE_TIME);
		return getLongValue(value);
	}	

	public long getTxnBodyDownloadTime() {
		Object value = getTransactionData().get(BODY_DOWNLOAD_TIME);
		return getLongValue(value);
	}	

	public long getTxnFormsTotalTime() {
		Object value = getTransactionData().get(FORMS_TOTAL_TIME);
		return getLongValue(value);
	}	

	public long getTxnFormsServerTime() {
		Object value = getTransactionData().get(FORMS_SERVER_TIME);
		return getLongValue(value);
	}	

	public long getTxnFormsDBTime() {
		Object value = getTransactionData().get(FORMS_DB_TIME);
		return getLongValue(value);
	}	

	/**
	 * Returns null when there is no description; any other value is turned into text with
	 * toString.
	 */
	public String getTxnError() {
		Object value = getTransactionData().get(ERROR_DESCRIPTION);
		if(value != null) {
			return value.toString();
		}
		return null;
	}	
	
	
	/**
	 * Like getTransactionData, this creates and stores an empty list when the "page" section is
	 * missing, so it never returns null.
	 */
	private List<HashMap<String,Object>> getStepData(){
		Object data = m_resultObj.get(ROW_TYPE_PAGE);
		if(data == null ) {
			data = new ArrayList<HashMap<String,Object>>();
			m_resultObj.put(ROW_TYPE_PAGE,data);
		}
		List<HashMap<String,Object>> stepLevelData = (List<HashMap<String,Object>>)data;
		return stepLevelData;
	}
	
	// STEP related (page) methods --begin
	public int getStepSize(){
		if(getStepData() == null) {
			return 0;
		}else {
			return getStepData().size();
		}
	}
	
	public String getStepName(int i) {
		// An index outside 0 to getStepSize()-1 throws IndexOutOfBoundsException. A step name that
		// is not a String fails the cast.
		String step = (String) getStepData().get(i).get(STEP_NAME);
		return step;
	}
	
	public long getStepTotalTime(int i) {
		Object value = getStepData().get(i).get(TOTAL_TIME);
		return getLongValue(value);
	}	

	public long getStepDnsTime(int i) {
		Object value = getStepData().get(i).get(DNS_LOOKUP_TIME);
		return getLongValue(value);
	}	

	public long getStepConnectTime(int i) {
		Object value = getStepData().get(i).get(CONNECT_TIME);
		return getLongValue(value);
	}	

	public long getStepFirstByteTime(int i) {
		Object value = getStepData().get(i).get(FIRST_BYTE_TIME);
		return getLongValue(value);
	}	

	public long getStepBodyDownloadTime(int i) {
		Object value = getStepData().get(i).get(BODY_DOWNLOAD_TIME);
		return getLongValue(value);
	}	

	public long getStepFormsTotalTime(int i) {
		Object value = getStepData().get(i).get(FORMS_TOTAL_TIME);
		return getLongValue(value);
	}	

	public long getStepFormsServerTime(int i) {
		Object value = getStepData().get(i).get(FORMS_SERVER_TIME);
		return getLongValue(value);
	}	

	public long getStepFormsDBTime(int i) {
		Object value = getStepData().get(i).get(FORMS_DB_TIME);
		return getLongValue(value);
	}	

	public String getStepError(int i) {
		Object value = getStepData().get(i).get(ERROR_DESCRIPTION);
		if(value != null) {
			return value.toString();
		}
		return null;
	}	
	// STEP related (page) methods --end
	
	private long getLongValue(Object obj) {
		// Only Long values count: Long 250 gives 250, Integer 250 gives 0, and null gives 0.
		long safeResult = 0L;
		if(obj != null) {
			if(obj instanceof Long) {
				safeResult = (Long)obj;
			}
		}
		return safeResult;
	}
	
	/**
	 * Replaces the whole transaction section with the given map; null is refused with a
	 * NullPointerException.
	 */
	public void putTransactionData(HashMap<String,Object> data) {
		if(data != null) {
			if(m_resultObj == null) {
				m_resultObj = new HashMap<String,Object>();
			}
			m_resultObj.put(ROW_TYPE_TXN, data)
			;
		}else {
			throw new NullPointerException("data is null");
		}
	}
	
	/**
	 * Appends one row to the end of the page list, with no check for duplicate step names.
	 */
	public void putStepData(HashMap<String,Object> data) {
		if(data != null) {
			if(m_resultObj == null) {
				m_resultObj = new HashMap<String,Object>();
			}
			getStepData().add(data)
			;
		}else {
			throw new NullPointerException("data is null");
		}
	}

	

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		Object newLine = System.getProperty("line.separator");
		// The first line is Object's default class-and-hash text.
		sb.append(super.toString()).append(newLine);
		
		sb.append("-------------").append(newLine);		
		sb.append("Transaction").append(newLine);
		sb.append("-------------").append(newLine);
		sb.append(TOTAL_TIME).append(",").append(DNS_LOOKUP_TIME).append(",").append(CONNECT_TIME).append(",")
			.append(FIRST_BYTE_TIME).append(",").append(BODY_DOWNLOAD_TIME).append(",")
			.append(FORMS_TOTAL_TIME).append(",").append(FORMS_SERVER_TIME).append(",")
			.append(FORMS_DB_TIME).append(",").append(ERROR_DESCRIPTION).append(newLine);
		sb.append(getTxnTotalTime()).append(",");
		sb.append(getTxnDnsTime()).append(",");
		sb.append(getTxnConnectTime()).append(",");
		sb.append(getTxnFirstByteTime()).append(",");
		sb.append(getTxnBodyDownloadTime()).append(",");
		sb.append(getTxnFormsTotalTime()).append(",");
		sb.append(getTxnFormsServerTime()).append(",");
		sb.append(getTxnFormsDBTime()).append(",");
		// A missing error is printed as the word null.
		sb.append(getTxnError());
		sb.append(newLine);
		
		sb.append("-------------").append(newLine);		
		sb.append("Step Level").append(newLine);
		sb.append("-------------").append(newLine);
		sb.append(TOTAL_TIME).append(",").append(DNS_LOOKUP_TIME).append(",").append(CONNECT_TIME).append(",")
			.append(FIRST_BYTE_TIME).append(",").append(BODY_DOWNLOAD_TIME).append(",")
			.append(FORMS_TOTAL_TIME).append(",").append(FORMS_SERVER_TIME).append(",")
			.append(FORMS_DB_TIME).append(",").append(ERROR_DESCRIPTION).append(",")
			.append(STEP_NAME).append(newLine);
		// One line per step, in list order, with the same eight times and the error as the
		// transaction row, plus the step name last.
		for(int i=0;i < getStepSize(); i++) {
			sb.append(getStepTotalTime(i)).append(",");
			sb.append(getStepDnsTime(i)).append(",");
			sb.append(getStepConnectTime(i)).append(",");
			sb.append(getStepFirstByteTime(i)).append(",");
			sb.append(getStepBodyDownloadTime(i)).append(",");
			sb.append(getStepFormsTotalTime(i)).append(",");
			sb.append(getStepFormsServerTime(i)).append(",");
			sb.append(getStepFormsDBTime(i)).append(",");
			sb.append(getStepError(i)).append(",");
			sb.append(getStepName(i));
			sb.append(newLine);
		}
		
		
		
		
		return sb.toString();
	}

	public HashMap<String, Object> getResultObj() {
		return m_resultObj;
	}
	
	
	
	
	
}
