package oracle.oats.agent.report;

import oracle.oats.common.vulogging.report.AbsStatusPollReport;
import oracle.oats.jagent.exception.ExceptionUtilities;

public class StatusPollReport extends AbsStatusPollReport {
	
	/**
	 * Passes vuid and state to the base report unchanged.
	 */
	public StatusPollReport(int vuid, int state)	{
		super(vuid,state);
	}

	/**
	 * Error text is built by ExceptionUtilities rather than by the base class.
	 */
	@Override
	protected String getErrorDescription(Exception ex) {
		return ExceptionUtilities.getErrorDescription(ex);
	}

	/** The names of the status-poll sub-states, by code (only "none" is reported). */
	public static final String[] STBPL_STATE_STRING = { "None" };
}
