package oracle.oats.common.vulogging.report;

import java.util.concurrent.ConcurrentLinkedQueue;

import oracle.oats.utilities.VariantList;


/**
 * The state of one virtual user as the controller polls it: its id, its state code, its last
 * error and the log entries that wait to be sent with the next poll.
 */
public abstract class AbsStatusPollReport extends AbsReport {

	private static final long serialVersionUID = 1L;

	private final int vuid;
	private volatile int state;
	private String error;
	private transient ConcurrentLinkedQueue<AbsReport> pending = new ConcurrentLinkedQueue<AbsReport>();

	protected AbsStatusPollReport(int vuid, int state) {
		this.vuid = vuid;
		this.state = state;
	}

	/** The text the report gives for an error. */
	protected abstract String getErrorDescription(Exception ex);

	public int getVUserID() {
		return vuid;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getError() {
		return error;
	}

	public void IStatusPoll_SetError(Exception ex) {
		error = ex == null ? null : getErrorDescription(ex);
	}

	public void IStatusPoll_PushPending(AbsReport data) {
		pending.add(data);
	}

	/** The oldest pending report (a log entry, a sync point wait), or null. */
	public AbsReport IStatusPoll_PopPending() {
		return pending.poll();
	}

	private int totalRuns;
	private int failedRuns;
	private float lastRunAvgElapsedTime;
	private int currentDatabankRecordNumber;
	private String currentDatabankRecordDescription;
	private String currentItemName;
	private String currentPageName;
	private String databankError;

	public int getTotalRuns() {
		return totalRuns;
	}

	public void setTotalRuns(int totalRuns) {
		this.totalRuns = totalRuns;
	}

	public int getFailedRuns() {
		return failedRuns;
	}

	public void setFailedRuns(int failedRuns) {
		this.failedRuns = failedRuns;
	}

	public float getLastRunAvgElaspedTime() {
		return lastRunAvgElapsedTime;
	}

	public void setLastRunAvgElaspedTime(float time) {
		this.lastRunAvgElapsedTime = time;
	}

	public int getCurrentDatabankRecordNumber() {
		return currentDatabankRecordNumber;
	}

	public void setCurrentDatabankRecordNumber(int number) {
		this.currentDatabankRecordNumber = number;
	}

	public String getCurrentDatabankRecordDescription() {
		return currentDatabankRecordDescription;
	}

	public void setCurrentDatabankRecordDescription(String description) {
		this.currentDatabankRecordDescription = description;
	}

	public String getCurrentItemName() {
		return currentItemName;
	}

	public void setCurrentItemName(String name) {
		this.currentItemName = name;
	}

	public String getCurrentPageName() {
		return currentPageName;
	}

	public void setCurrentPageName(String name) {
		this.currentPageName = name;
	}

	public String getDatabankError() {
		return databankError;
	}

	public void setDatabankError(String error) {
		this.databankError = error;
	}

	/** Records the end of a run: the state, its error (or null), the average run time and the runs done. */
	public void IStatusPoll_UpdateEndOfRun(int state, Exception error, float avgElapsedTime, int runs) {
		setState(state);
		IStatusPoll_SetError(error);
		lastRunAvgElapsedTime = avgElapsedTime;
		totalRuns = runs;
	}

	/**
	 * Type 0: user id, state, sub-state (0: none), total and failed runs, average run time,
	 * download time (not measured here: 0), worst and last error (the error held), item, page,
	 * databank record number and description.
	 */
	public VariantList toVariantList() {
		VariantList list = new VariantList();
		list.add(0);
		list.add(vuid);
		list.add(state);
		list.add(0);
		list.add(totalRuns);
		list.add(failedRuns);
		list.add(lastRunAvgElapsedTime);
		list.add(0f);
		list.add(error);
		list.add(error);
		list.add(currentItemName);
		list.add(currentPageName);
		list.add(currentDatabankRecordNumber);
		list.add(currentDatabankRecordDescription);
		return list;
	}
}
