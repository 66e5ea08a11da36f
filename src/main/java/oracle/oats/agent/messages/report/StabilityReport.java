package oracle.oats.agent.messages.report;

import oracle.oats.agent.messages.MarshallingException;
import oracle.oats.utilities.VariantList;

/**
 * Type 3: a ramp-up group has become stable: the group id and the number of its users started.
 */
public class StabilityReport extends Report {

	private static final long serialVersionUID = 1L;

	private final int m_groupID;
	private final int m_totalUsers;

	public StabilityReport(VariantList data) throws MarshallingException {
		m_groupID = nextInt(data);
		m_totalUsers = nextInt(data);
	}

	public int getType() {
		return 3;
	}

	public int getGroupID() {
		return m_groupID;
	}

	public int getTotalUsers() {
		return m_totalUsers;
	}

	public String toString() {
		return "<StabilityReport group=\"" + m_groupID + "\" users=\"" + m_totalUsers + "\"/>";
	}
}
