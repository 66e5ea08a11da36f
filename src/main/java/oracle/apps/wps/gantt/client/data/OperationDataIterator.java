/*
 * Declares a cursor over one job's operations. It covers UI state flags, block-flagged attribute
 * reads, start and end setters, quantities, components, and links to neighbouring operations.
 * FakeOperationDataIteratorImpl implements it over fixed in-memory data, where links are operation
 * sequence numbers, a null link array counts as zero links, and setDisplaySeq does nothing.
 */
package oracle.apps.wps.gantt.client.data;

import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.wps.gantt.common.cache.OperationChunk2;
import oracle.apps.wps.gantt.common.data.JobPrimaryKey;

public interface OperationDataIterator extends BaseDataIterator {
  public static final String RCS_ID="$Header: OperationDataIterator.java 120.0 2005/05/24 17:44:31 appldev noship $";
  
	public boolean BLOCK = true;
	public boolean DONT_BLOCK = false;
	
	/**
	 * Takes no block flag and declares no exception; it identifies the job whose operations the
	 * cursor walks.
	 */
	public JobPrimaryKey getJobPrimaryKey();
	
	
	boolean isExpanded() throws ReferenceException;

    void setDisplaySeq();
	void setExpanded(boolean expanded) throws ReferenceException;

	boolean isMouseOver() throws ReferenceException;
	void setMouseOver(boolean mouseOver) throws ReferenceException;

	boolean isSelected() throws ReferenceException;
	void setSelected(boolean selected) throws ReferenceException;

	boolean isFilteredOut(boolean block) throws ReferenceException;
	
    String getDepartment(boolean block) throws ReferenceException;
    
	String getCode(boolean block) throws ReferenceException;
	
	long getStartDate(boolean block) throws ReferenceException;
	void setStartDate(boolean block, long t)  throws ReferenceException;
	
	long getEndDate(boolean block) throws ReferenceException;
	void setEndDate(boolean block,long t)  throws ReferenceException;
	
	String getOperationDescription(boolean block) throws ReferenceException;
    double getQueueQuantity(boolean block) throws ReferenceException;
    double getRunQuantity(boolean block) throws ReferenceException;
    double getToMoveQuantity(boolean block) throws ReferenceException;
    double getRejectQuantity(boolean block) throws ReferenceException;
    double getScrapQuantity(boolean block) throws ReferenceException;
    double getCompleteQuantity(boolean block) throws ReferenceException;
    double getScheduledQuantity(boolean block) throws ReferenceException;
    /**
     * In the fake implementation, progress comes from the scheduled, scrap and complete quantities
     * through CalculationUtils.
     */
    float getProgress(boolean block) throws ReferenceException;
    boolean getBackflush(boolean block) throws ReferenceException;
    OperationChunk2.Component [] getComponents(boolean block) throws ReferenceException;
    double getMinimumTransferQuantity(boolean block) throws ReferenceException;
    long getDateLastMoved(boolean block)throws ReferenceException;
    String getShutdownType(boolean block)throws ReferenceException;
    /**
     * Link arrays may be null. In the fake implementation getNumOfChild and getNumOfPrevious
     * return 0 in that case, so prefer them to reading length directly.
     */
    long[] getPreviousOperations(boolean block) throws ReferenceException;
    long[] getNextOperations(boolean block) throws ReferenceException;
    int getNumOfChild(boolean block) throws ReferenceException;
    int getNumOfPrevious(boolean block) throws ReferenceException;
    long getOperationSeqNum(boolean block) throws ReferenceException;
    /**
     * Membership tests on the link arrays by sequence number. This hasPrevious takes a value and a
     * block flag, unlike the no-argument cursor hasPrevious in the fake implementation.
     */
    boolean hasChild(long child, boolean block) throws ReferenceException;
    boolean hasPrevious(long previous, boolean block) throws ReferenceException;

}
