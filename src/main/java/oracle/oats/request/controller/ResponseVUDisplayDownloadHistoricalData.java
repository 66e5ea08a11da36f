/*
 * Carries a byte array of downloaded historical data for a task, and toString leaves the bytes
 * out.
 */
package oracle.oats.request.controller;

import oracle.oats.ejb.BaseMessage;

public class ResponseVUDisplayDownloadHistoricalData
	extends
		BaseMessage {
	
	static final long serialVersionUID = 1;
	
	/**
	 * Stored and returned as the same array object, so the payload is not duplicated and callers
	 * do not get a private copy.
	 */
	private byte[] m_bytes;
	
	public ResponseVUDisplayDownloadHistoricalData(String taskId, byte[] bytes) {
		super(taskId);
		
		m_bytes = bytes;
	}
	
	
	public byte[] getBytes() {
		
		return m_bytes;
	}
	
	
	@Override
	public String toString() {
		
		StringBuilder sbReturn = new StringBuilder();
		sbReturn.append("<ResponseVUDisplayDownloadHistoricalData ");
		
		// Only the task id is printed, so the text stays the same length whatever the download
		// size.
		sbReturn.append("taskId=\"");
		sbReturn.append(m_taskID);
		sbReturn.append("\"");
		
		sbReturn.append("/>");
		
		return sbReturn.toString();
	}
	
}
