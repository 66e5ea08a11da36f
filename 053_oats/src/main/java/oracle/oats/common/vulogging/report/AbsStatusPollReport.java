package oracle.oats.common.vulogging.report;

import java.util.concurrent.ConcurrentLinkedQueue;

import oracle.oats.pro.VULoggingData;

/**
 * The state of one virtual user as the controller polls it: its id, its state code, its last
 * error and the log entries that wait to be sent with the next poll.
 */
public abstract class AbsStatusPollReport implements IReport {

	private static final long serialVersionUID = 1L;

	private final int vuid;
	private volatile int state;
	private String error;
	private transient ConcurrentLinkedQueue<VULoggingData> pending = new ConcurrentLinkedQueue<VULoggingData>();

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

	public void IStatusPoll_PushPending(VULoggingData data) {
		pending.add(data);
	}

	/** The oldest pending log entry, or null. */
	public VULoggingData IStatusPoll_PopPending() {
		return pending.poll();
	}
}
