/*
 * Declares the contract for persistable data objects linked to an assignee by id, which can also
 * take their state from another object of the same kind through update.
 */
package oracle.apps.jtf.schedulingChart.common;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.clientUtil.Persistable;

public interface AssignableDataObject extends Persistable
{
	public static final String RCS_ID =
	   "$Header: AssignableDataObject.java 115.3 2004/09/29 01:16:47 devuser noship $";
	public static final boolean RCS_ID_RECORDED =
	   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingChart.common");

	/**
	 *  Returns the Assignee Id
	 *  @return <code> String </code> Assignee Id, cannot be null
	 */
	public String getAssigneeId();
	public void setAssigneeId(String assigneeId);

	/**
	 * What update copies from the other object is left to each implementation.
	 */
	public void update(AssignableDataObject updateObject);

	public String toString();
}
