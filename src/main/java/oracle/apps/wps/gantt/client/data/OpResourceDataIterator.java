/*
 * Declares a cursor over the resources of an operation. It covers UI state flags, block-flagged
 * attribute reads, start and end setters, substitute and setup queries, instances, and batching
 * values. It also defines block-flag names, an UNSET marker for long values, and two groups of
 * integer codes.
 */
package oracle.apps.wps.gantt.client.data;

import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.wps.gantt.common.data.ResourceInstance;

public interface OpResourceDataIterator extends BaseDataIterator {
  public static final String RCS_ID = "$Header: OpResourceDataIterator.java 120.0 2005/05/24 17:44:42 appldev noship $";
  
	public boolean BLOCK = true;
	public boolean DONT_BLOCK = false;
	// marks a value that has not been set
	public static final long UNSET = Long.MIN_VALUE;

	/**
	 * First code group, 1 to 6. The next group reuses the same numbers (ITEM and MACHINE are both
	 * 1), so a value only makes sense together with the getter it came from.
	 */
	public static final int ITEM = 1;
	public static final int LOT = 2;
	public static final int RESOURCE_UNITS = 3;
	public static final int RESOURCE_VALUE = 4;
	public static final int TOTAL_VALUE = 5;
	public static final int ACTIVITY = 6;


    public static final int MACHINE = 1;
    public static final int PERSON = 2;
    public static final int SPACE = 3;
    public static final int MISCELLANEOUS = 4;

    /**
     * Shares the value 5 with TOTAL_VALUE above, so the two cannot be told apart by number alone.
     */
    public static final int AMOUNT = 5;

	boolean isExpanded() throws ReferenceException;
	void setExpanded(boolean expanded) throws ReferenceException;

	boolean isMouseOver() throws ReferenceException;
	void setMouseOver(boolean mouseOver) throws ReferenceException;

	boolean isSelected() throws ReferenceException;
	void setSelected(boolean selected) throws ReferenceException;

	boolean isFilteredOut(boolean block) throws ReferenceException;
	
	boolean isSubstituteResource (boolean block) throws ReferenceException; 
	void swapSubstituteMembership (boolean block)throws ReferenceException;

	/**
	 * Three long keys read with the block flag: the scheduling sequence, the substitute group and
	 * the replacement group numbers.
	 */
	long getSchedulingSeqNum (boolean block) throws ReferenceException;
	long getSubstituteGroupNum (boolean block) throws ReferenceException;
	long getReplacementGroupNum (boolean block) throws ReferenceException;
	
	
	long getResourceToSetup(boolean block) throws ReferenceException;
	boolean isSetupResource (boolean block) throws ReferenceException;

	
	String getName(boolean block) throws ReferenceException; 
	String getResourceDescription(boolean block) throws ReferenceException;
	double getAssignedUnits(boolean block) throws ReferenceException;
	String getUom(boolean block) throws ReferenceException; 
	int getBasisType(boolean block) throws ReferenceException; 
	double getUsageRateOrAmount(boolean block) throws ReferenceException; 
	double getUtilization(boolean block) throws ReferenceException; 
	double getEfficiency(boolean block) throws ReferenceException;
	int getResourceType(boolean block) throws ReferenceException;
	
	long getStartDate(boolean block) throws ReferenceException;
	void setStartDate(boolean block, long t)  throws ReferenceException;
	long getEndDate(boolean block) throws ReferenceException;
	void setEndDate(boolean block,long t)  throws ReferenceException;
	
	/**
	 * Returns an array of ResourceInstance rather than a count.
	 */
	ResourceInstance[] getInstances (boolean block) throws ReferenceException;

	/**
	 * Batch values: getBatch and getBatchCapacity are long, getBatchConversion is a double, and
	 * isBatchable is a flag.
	 */
	long getBatch (boolean block) throws ReferenceException;

	boolean isBatchable (boolean block) throws ReferenceException;
 
	long getBatchCapacity (boolean block) throws ReferenceException;
	double getBatchConversion (boolean block) throws ReferenceException;

}
