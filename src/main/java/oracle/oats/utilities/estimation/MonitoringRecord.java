package oracle.oats.utilities.estimation;

/**
 * One hardware-estimation record of a virtual user: the script, the kind of record (run, think time, ...) and the measured values of its items.
 */
public class MonitoringRecord extends EstimationModel {

	private static final long serialVersionUID = 1L;

	private String scriptName;
	private String vuId;
	private String recordType;
	private long startTime;
	private long endTime;
	private long cpuTime;
	private long throughput;
	private long actualThinkTime;
	private long thinkTime;
	private long downloadSize;
	private long iterationNumber;
	private long retainedSize;

	public String getScriptName() {
		return scriptName;
	}

	public void setScriptName(String scriptName) {
		this.scriptName = scriptName;
	}

	public String getVuId() {
		return vuId;
	}

	public void setVuId(String vuId) {
		this.vuId = vuId;
	}

	public String getRecordType() {
		return recordType;
	}

	public void setRecordType(String recordType) {
		this.recordType = recordType;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public long getCpuTime() {
		return cpuTime;
	}

	public void setCpuTime(long cpuTime) {
		this.cpuTime = cpuTime;
	}

	public long getThroughput() {
		return throughput;
	}

	public void setThroughput(long throughput) {
		this.throughput = throughput;
	}

	public long getActualThinkTime() {
		return actualThinkTime;
	}

	public void setActualThinkTime(long actualThinkTime) {
		this.actualThinkTime = actualThinkTime;
	}

	public long getThinkTime() {
		return thinkTime;
	}

	public void setThinkTime(long thinkTime) {
		this.thinkTime = thinkTime;
	}

	public long getDownloadSize() {
		return downloadSize;
	}

	public void setDownloadSize(long downloadSize) {
		this.downloadSize = downloadSize;
	}

	public long getIterationNumber() {
		return iterationNumber;
	}

	public void setIterationNumber(long iterationNumber) {
		this.iterationNumber = iterationNumber;
	}

	public long getRetainedSize() {
		return retainedSize;
	}

	public void setRetainedSize(long retainedSize) {
		this.retainedSize = retainedSize;
	}
}
