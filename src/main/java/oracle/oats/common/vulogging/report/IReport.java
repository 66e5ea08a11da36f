package oracle.oats.common.vulogging.report;

import java.io.Serializable;

import oracle.oats.utilities.VariantList;

/**
 * A report about virtual users that the agent sends to its controller.
 */
public interface IReport extends Serializable {

	/** The names of the virtual-user states, by state code. */
	public static final String[] VUSER_STATE_STRING = { "Not started", "Bad", "2", "Starting", "Running", "5",
			"Running with errors", "7", "8", "Waiting at sync point", "Delaying", "Thinking", "12", "Stopping", "14",
			"15", "Finished" };

	/** The names of the report types, by the type code that leads a report's list form. */
	public static final String[] REPORT_TYPE_STRING = { "StatusPoll", "Sync", "PageError", "Rampup" };

	/** The report as the list the agent sends to its controller (type code first), or null when it has none. */
	public VariantList toVariantList();
}
