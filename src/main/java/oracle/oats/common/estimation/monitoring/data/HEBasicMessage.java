/*
 * Carries the identifying fields of one monitoring message (thread id, vuid, script name and
 * record type), each with a plain getter and setter; subclasses add event-specific values.
 */
package oracle.oats.common.estimation.monitoring.data;

public class HEBasicMessage 
{
	/**
	 * Stays 0 until set, and HEMonitorEvent.validate rejects any thread id of 0 or below.
	 */
	private long threadId;

	public long getThreadId() {
		return threadId;
	}

	public void setThreadId(long threadId) {
		this.threadId = threadId;
	}

	private String vuid;
	/**
	 * Defaults to Initialize, so a message whose record type is never set still passes the
	 * non-null record type check.
	 */
	private HEMonitoringData.RecordType recordType = HEMonitoringData.RecordType.Initialize;
	private String scriptName;
	

	
	public String getVuid() {
		return vuid;
	}

	public void setVuid(String vuid) {
		this.vuid = vuid;
	}

	public HEMonitoringData.RecordType getRecordType() {
		return recordType;
	}

	public void setRecordType(HEMonitoringData.RecordType recordType) {
		this.recordType = recordType;
	}

	public String getScriptName() {
		return scriptName;
	}

	public void setScriptName(String scriptName) {
		this.scriptName = scriptName;
	}
	
	
	
}
