package oracle.oats.common.vulogging.report;

import java.io.Serializable;

/**
 * A report about virtual users that the agent sends to its controller.
 */
public interface IReport extends Serializable {

	/** The names of the virtual-user states, by state code. */
	public static final String[] VUSER_STATE_STRING = { "Not started", "Bad", "2", "Starting", "Running", "5",
			"Running with errors", "7", "8", "Waiting at sync point", "Delaying", "Thinking", "12", "Stopping", "14",
			"15", "Finished" };
}
