/*
 * Extends the basic message with a planned think time and an actual think time, both set at
 * construction along with identity fields copied from an existing message.
 */
package oracle.oats.common.estimation.monitoring.data;

public class HEThinkTimeMessage extends HEBasicMessage
{
	private long thinkTime ;
	private long actualThinkTime ;
	
	public long getThinkTime() {
		return thinkTime;
	}
	public void setThinkTime(long thinkTime) {
		this.thinkTime = thinkTime;
	}
	public long getActualThinkTime() {
		return actualThinkTime;
	}
	public void setActualThinkTime(long actualThinkTime) {
		this.actualThinkTime = actualThinkTime;
	}
	
	
	/**
	 * Copies vuid, thread id, script name and record type from basicMessage, which must not be
	 * null; HEMonitorEvent.validate later rejects a negative value for either time.
	 */
	public HEThinkTimeMessage(HEBasicMessage basicMessage, long thinkTime, long actualThinkTime)
	{
		this.setVuid(basicMessage.getVuid());
		this.setThreadId(basicMessage.getThreadId());
		this.setScriptName(basicMessage.getScriptName());
		this.setRecordType(basicMessage.getRecordType());
		this.thinkTime = thinkTime;
		this.actualThinkTime = actualThinkTime;
	}
	
}
