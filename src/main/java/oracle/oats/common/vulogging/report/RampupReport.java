package oracle.oats.common.vulogging.report;

import oracle.oats.utilities.VariantList;

/**
 * How far a rampup group has come: its group id and the number of its users started.
 */
public class RampupReport implements IReport {

	private static final long serialVersionUID = 1L;

	private final int groupID;
	private final int totalUsers;

	public RampupReport(int groupID, int totalUsers) {
		this.groupID = groupID;
		this.totalUsers = totalUsers;
	}

	public int getGroupID() {
		return groupID;
	}

	public int getTotalUsers() {
		return totalUsers;
	}

	/** Type 3: the group id and its number of users started. */
	public VariantList toVariantList() {
		VariantList list = new VariantList();
		list.add(3);
		list.add(groupID);
		list.add(totalUsers);
		return list;
	}
}
