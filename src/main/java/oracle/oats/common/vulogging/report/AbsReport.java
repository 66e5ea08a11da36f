package oracle.oats.common.vulogging.report;

import oracle.oats.utilities.VariantList;

/**
 * A report that waits in a virtual user's status poll until the controller collects it; its
 * state is the user's state when it was made.
 */
public abstract class AbsReport implements IReport {

	private static final long serialVersionUID = 1L;

	public abstract int getState();

	/** Reports without a list form of their own are not sent in the agent's report list. */
	public VariantList toVariantList() {
		return null;
	}
}
