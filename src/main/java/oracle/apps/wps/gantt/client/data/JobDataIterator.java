/*
 * Declares a cursor over scheduled jobs. UI state flags are read and written without a block
 * argument, while job attributes are read, and in a few cases written, through methods that take a
 * block flag. It also names the block-flag values and a set of integer status codes, and adds
 * resetAround, which takes a JobComparableChunk, and getDegree.
 */
package oracle.apps.wps.gantt.client.data;

import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wps.gantt.common.cache.JobComparableChunk;

public interface JobDataIterator extends BaseDataIterator {
  public static final String RCS_ID="$Header: JobDataIterator.java 120.0 2005/05/24 17:33:40 appldev noship $";
  
	/**
	 * Interface fields are implicitly public static final; pass BLOCK or DONT_BLOCK as the block
	 * argument of the getters below instead of a bare literal.
	 */
	public boolean BLOCK = true;
	public boolean DONT_BLOCK = false;
	/**
	 * These codes are implicitly public static final ints even without modifiers. They are not
	 * contiguous, so compare against the names rather than assume a range.
	 */
	int CLOSED = 12;
	int COMPLETE_CHARGES_ALLOWED = 4;
	int COMPLETE_NO_CHARGES_ALLOWED = 5;
	int HOLD = 6;
	int CANCELLED = 7;
	int RELEASED = 3;

	/*
		Load completely in both directions around this object
	*/
	void resetAround(JobComparableChunk chunk) throws ReferenceException;

	/**
	 * The UI flags take no block flag, unlike the attribute getters.
	 */
	boolean isExpanded() throws ReferenceException;
	void setExpanded(boolean expanded) throws ReferenceException;

	boolean isMouseOver() throws ReferenceException;
	void setMouseOver(boolean mouseOver) throws ReferenceException;

	boolean isSelected() throws ReferenceException;
	void setSelected(boolean selected) throws ReferenceException;

	boolean isActivated() throws ReferenceException;
	void setActivated(boolean activated) throws ReferenceException;

  /**
   * isProtectedFromOthers reads through the usual block flag, while protectFromOthers takes none
   * and returns a Progress rather than a flag.
   */
  boolean isProtectedFromOthers(boolean block) throws ReferenceException;
  Progress protectFromOthers() throws ReferenceException;
  String getJobName(boolean block) throws ReferenceException;
  String getJobDescription(boolean block) throws ReferenceException;
  String getAssembly(boolean block) throws ReferenceException;
  int getStatus(boolean block) throws ReferenceException;
  
  
    String getFirstOrderBy(boolean block) throws ReferenceException;
	String getAssemblyDescription(boolean block) throws ReferenceException;
	boolean isExceptionPresent(boolean block) throws ReferenceException;
	/**
	 * Setters take the block flag first and the new value second, as the time setters below also
	 * do.
	 */
	void setExceptionPresent(boolean block, boolean present) throws ReferenceException;
	boolean getFirmFlag(boolean block) throws ReferenceException;
	void setFirmFlag(boolean block, boolean firm) throws ReferenceException;
	int getPriority(boolean block) throws ReferenceException;
	/**
	 * Start and end times are long values with setters; quantity is a double and progress a float.
	 */
	long getStartingTime(boolean block) throws ReferenceException;
	void setStartingTime(boolean block, long t)  throws ReferenceException;
	long getEndingTime(boolean block) throws ReferenceException;
	void setEndingTime(boolean block,long t)  throws ReferenceException;
	double getQuantity(boolean block) throws ReferenceException;
    float getProgress(boolean block) throws ReferenceException;
	String getBillRevision(boolean block) throws ReferenceException;
	String getRoutingRevision(boolean block) throws ReferenceException;
	String getDemandClass(boolean block) throws ReferenceException;
	String getKanban(boolean block) throws ReferenceException;
	String getScheduleGroup(boolean block) throws ReferenceException;
	String getLine(boolean block) throws ReferenceException;
	String getProject(boolean block) throws ReferenceException; 
	String getTask(boolean block) throws ReferenceException;
	String getAssetNumber (boolean block) throws ReferenceException;
	String getAssetGroupName (boolean block) throws ReferenceException;
	int getEntityType (boolean block) throws ReferenceException;
	long getRequestedStartDate (boolean block) throws ReferenceException;
	long getRequestedDueDate (boolean block) throws ReferenceException;
	String getWorkOrderType (boolean block) throws ReferenceException;
	String getAssetOwner (boolean block) throws ReferenceException;
	String getOwningDepartment (boolean block) throws ReferenceException;
	String getAssetCategory (boolean block) throws ReferenceException;
	String getActivityType (boolean block) throws ReferenceException;
	String getActivityCause (boolean block) throws ReferenceException;
    String getShutdownType(boolean block) throws ReferenceException;
	
	
	
	/**
	 * Customer and sales order each come as a name plus an int count.
	 */
	String getCustomerName (boolean block) throws ReferenceException;
	int getCustomerCount (boolean block) throws ReferenceException;
	String getSalesOrderName (boolean block) throws ReferenceException;
	int getSalesOrderCount (boolean block) throws ReferenceException;
	
	
    // hierarchy
	int getDegree() throws ReferenceException;

}
