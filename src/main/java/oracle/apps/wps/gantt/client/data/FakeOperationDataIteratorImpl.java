/*
 * Serves fixed, hard-coded routing operations through the operation iterator interface. A static
 * initializer makes sure the fake job table exists, builds three shared components, and fills five
 * operations for each of the first four job slots, each operation taking one fifth of its job's
 * time window. An instance binds to one slot's operation array through the wip entity id modulo
 * the slot count and moves an index cursor over it; every accessor reads or writes the operation
 * at that cursor. The cursor starts at -1, so reset or setPrimaryKey must run before any accessor,
 * and all iterators and copies on one slot share and mutate the same Operation objects.
 */
package oracle.apps.wps.gantt.client.data;

import oracle.apps.fnd.promise.DataIterator;
import oracle.apps.fnd.promise.DataNotReferencableException;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.Promise;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.wps.components.common.data.CalculationUtils;
import oracle.apps.wps.gantt.common.cache.OperationChunk2;
import oracle.apps.wps.gantt.common.data.JobPrimaryKey;
import oracle.apps.wps.gantt.common.data.OperationPrimaryKey;

public class FakeOperationDataIteratorImpl implements OperationDataIterator {
  public static final String RCS_ID = "$Header: FakeOperationDataIteratorImpl.java 120.0 2005/05/24 17:34:30 appldev noship $";
	/**
	 * Cursor into operations; -1 means cleared or not yet positioned, and any accessor called at
	 * -1 throws ArrayIndexOutOfBoundsException. reset, next, previous, clear and setPrimaryKey
	 * move it.
	 */
	private int index = -1;

  /**
   * Does nothing; no display sequence is kept.
   */
  public void setDisplaySeq() {
  }

  /**
   * Nothing to release: the iterator holds only references into the shared static tables.
   */
  public void dispose() {
  }

	/**
	 * Mutable record for one operation, shared by every iterator bound to the same job slot. The
	 * three UI flags are not constructor arguments, so a new Operation, for example one built by
	 * _reset, starts with all three cleared.
	 */
	public static class Operation {
		public Operation(boolean filtered, long operationSeqNum, long startDate, long endDate, String code, double queueQuantity, double runQuantity, double toMoveQuantity, double rejectQuantity, double scrapQuantity, double completeQuantity, double scheduledQuantity, OperationChunk2.Component [] components, String operationDescription, boolean backflush, double minimumTransferQuantity, long dateLastMoved, String shutdownType, long [] previousOperations, long [] nextOperations) {
			this.filtered = filtered;
			this.operationSeqNum = operationSeqNum;
			this.startDate = startDate;
			this.endDate = endDate;
			this.code = code;
			this.queueQuantity = queueQuantity;
			this.runQuantity = runQuantity;
			this.toMoveQuantity = toMoveQuantity;
			this.rejectQuantity = rejectQuantity;
			this.scrapQuantity = scrapQuantity;
			this.completeQuantity = completeQuantity;
			this.scheduledQuantity = scheduledQuantity;
			this.components = components;
			this.operationDescription = operationDescription;
			this.backflush = backflush;
			this.minimumTransferQuantity = minimumTransferQuantity;
			this.dateLastMoved = dateLastMoved;
			this.shutdownType = shutdownType;
			this.previousOperations = previousOperations;
			this.nextOperations = nextOperations;
		}
		/**
		 * Leaves every field at its Java default: zero numbers, false flags, and null strings and
		 * arrays.
		 */
		public Operation() {
		}
		public boolean expanded = false;
		public boolean isMouseOver = false;
		public boolean isSelected = false;
		/**
		 * True means the operation is shown; isFilteredOut returns the negation, and every
		 * generated operation passes true.
		 */
		public boolean filtered;
		public long operationSeqNum;
		public long startDate;
		public long endDate;
		public String code;
		public double queueQuantity;
		public double runQuantity;
		public double toMoveQuantity;
		public double rejectQuantity;
		public double scrapQuantity;
		public double completeQuantity;
		public double scheduledQuantity;
		public OperationChunk2.Component [] components;
		public String operationDescription;
		public boolean backflush;
		public double minimumTransferQuantity;
		public long dateLastMoved;
		/**
		 * Sequence numbers of linked operations, such as 10 or 20, not array positions; null means
		 * no links, which the count and lookup methods treat as zero and false.
		 */
		public long [] previousOperations;
		public long [] nextOperations;
		public String shutdownType;
	}

	private long wipEntityId;
	private Operation [] operations;
	/**
	 * Per-job operation arrays, indexed by wip entity id modulo length and shared by all
	 * instances; its length matches the fake job table.
	 */
	static Operation [][] jobs;
	/**
	 * The three components built by _reset; operations hold these same objects in their own
	 * arrays, so editing one changes it for every operation that lists it.
	 */
	static OperationChunk2.Component [] components;

	/**
	 * Used only by copy, which fills every field itself.
	 */
	private FakeOperationDataIteratorImpl() {}

	static {
		// The job table must exist first: its length sizes jobs, and generateOperations reads each
		// job's start and end times.
		if (FakeJobDataIteratorImpl.jobs == null)
			FakeJobDataIteratorImpl.generateJobs();
		jobs = new Operation[FakeJobDataIteratorImpl.jobs.length][];
		_reset();
	}

	FakeOperationDataIteratorImpl(JobPrimaryKey jobPrimaryKey) {
		// The id is cast to int before the modulo, so with five slots id 7 lands in slot 2 and ids
		// 2 and 7 share one array. The cursor is still -1 afterwards.
		operations = jobs[(int)jobPrimaryKey.getWipEntityID() % jobs.length];
		wipEntityId = jobPrimaryKey.getWipEntityID();
	}

	public JobPrimaryKey getJobPrimaryKey() {
		return new JobPrimaryKey(wipEntityId);
	}

	/**
	 * Splits the job's window into five equal parts by integer division and builds one operation
	 * per part, with sequence numbers 10 to 50. For a job from 0 to 1003 the segment is 200, so
	 * operation 10 covers 0 to 200 and operation 50 covers 800 to 1000; the remainder falls after
	 * the last end.
	 */
	static void generateOperations(int wipEntityID) {
		jobs[wipEntityID] = new Operation[5];

		OperationChunk2.Component [] component1 = new OperationChunk2.Component[2];
		long startingTime = FakeJobDataIteratorImpl.jobs[wipEntityID].startingTime;
		long segmentLength = (FakeJobDataIteratorImpl.jobs[wipEntityID].endingTime - startingTime)/5;

		component1[0] = components[0];
		component1[1] = components[1];
		// Links are sequence numbers: 10 feeds 20 and 50, and 20 feeds 30 and 40. Operations 30
		// and 40 share the dependencies3 array, and 20 and 50 share dependencies1, so mutating one
		// changes the other's links.
		long [] dependencies1 = {10};
		long [] dependencies2 = {20, 50};
		long [] dependencies3 = {20};
		long [] dependencies4 = {30, 40};
		// The first operation has no predecessors (null), and the last three have no successors
		// (null).
		jobs[wipEntityID][0] = new Operation(true, 10, startingTime, startingTime+segmentLength, "<none>", 1, 1, 1, 1, 1, 1, 6, component1, "Collect snow", true, 1, 1011999, "shutdown required", null, dependencies2);

		OperationChunk2.Component [] component2 = new OperationChunk2.Component[2];
		component2[0] = components[1];
		component2[1] = components[2];
		jobs[wipEntityID][1] = new Operation(true, 20, startingTime+segmentLength, startingTime+(segmentLength*2), "Pack", 2, 2, 2, 2, 2, 2, 10, component2, "Pack", true, 2, 1011999, "shutdown required", dependencies1, dependencies4);
		OperationChunk2.Component [] component3 = new OperationChunk2.Component[2];
		component3[0] = components[0];
		component3[1] = components[2];
		// Operations 30, 40 and 50 all reuse component3, so getComponents returns the same array
		// instance for each.
		jobs[wipEntityID][2] = new Operation(true, 30, startingTime+(segmentLength*2), startingTime+(segmentLength*3), "FREZ", 3, 3, 3, 3, 3, 3, 9, component3, "Refreeze", true, 3, 1011999, "shutdown required", dependencies3, null);
		jobs[wipEntityID][3] = new Operation(true, 40, startingTime+(segmentLength*3), startingTime+(segmentLength*4), "FREZ OP2", 3, 3, 3, 3, 3, 3, 9, component3, "Refreeze2", true, 3, 1011999, "shutdown required", dependencies3, null);
		jobs[wipEntityID][4] = new Operation(true, 50, startingTime+(segmentLength*4), startingTime+(segmentLength*5), "FREZ OP3", 3, 3, 3, 3, 3, 3, 9, component3, "Refreeze3", true, 3, 1011999, "shutdown required", dependencies1, null);

	}

	public boolean isExpanded() throws ReferenceException {
    return operations[index].expanded;
  }

	public void setExpanded(boolean expanded) throws ReferenceException {
    operations[index].expanded = expanded;
  }

	public boolean isMouseOver() throws ReferenceException {
    return operations[index].isMouseOver;
  }

	public void setMouseOver(boolean mouseOver) throws ReferenceException {
    operations[index].isMouseOver = mouseOver;
  }

	public boolean isSelected() throws ReferenceException {
    return operations[index].isSelected;
  }

	public void setSelected(boolean selected) throws ReferenceException {
    operations[index].isSelected = selected;
  }

	public boolean isFilteredOut(boolean block) throws ReferenceException {
    return !operations[index].filtered;
  }

	public String getCode(boolean block) throws ReferenceException {
    return operations[index].code;
  }

	public long getStartDate(boolean block) throws ReferenceException {
    return operations[index].startDate;
  }

	public void setStartDate(boolean block, long startDate) throws ReferenceException {
    operations[index].startDate = startDate;
  }

	public long getEndDate(boolean block) throws ReferenceException {
    return operations[index].endDate;
  }

	public void setEndDate(boolean block, long endDate) throws ReferenceException {
    operations[index].endDate = endDate;
  }
	
	public String getOperationDescription(boolean block) throws ReferenceException {
    return operations[index].operationDescription;
  }

	public double getQueueQuantity(boolean block) throws ReferenceException {
    return operations[index].queueQuantity;
  }

	public double getRunQuantity(boolean block) throws ReferenceException {
    return operations[index].runQuantity;
  }

	public double getToMoveQuantity(boolean block) throws ReferenceException {
    return operations[index].toMoveQuantity;
  }

	public double getRejectQuantity(boolean block) throws ReferenceException {
    return operations[index].rejectQuantity;
  }

	public double getScrapQuantity(boolean block) throws ReferenceException {
    return operations[index].scrapQuantity;
  }

	public double getCompleteQuantity(boolean block) throws ReferenceException {
    return operations[index].completeQuantity;
  }

	public double getScheduledQuantity(boolean block) throws ReferenceException {
    return operations[index].scheduledQuantity;
  }

  /**
   * Passes the scrap quantity, not the reject quantity, as the rejected amount. For the first
   * generated operation that is scheduled 6, scrap 1 and complete 1.
   */
  public float getProgress(boolean block) throws ReferenceException {
    double complete = getCompleteQuantity(block);
    double rejected = getScrapQuantity(block);
    return CalculationUtils.getOperationProgress(getScheduledQuantity(block), rejected, complete);
  }

	public boolean getBackflush(boolean block) throws ReferenceException {
    return operations[index].backflush;
  }

	/**
	 * Returns the operation's own components field.
	 */
	public OperationChunk2.Component[] getComponents(boolean block) throws ReferenceException {
    return operations[index].components;
  }

	public double getMinimumTransferQuantity(boolean block) throws ReferenceException {
    return operations[index].minimumTransferQuantity;
  }
	public long getDateLastMoved(boolean block){
    return operations[index].dateLastMoved;
  }
	/**
	 * Returns the operation's own sequence number, 10 to 50 in the generated data, not the cursor
	 * position.
	 */
	public long getOperationSeqNum(boolean block){
    return operations[index].operationSeqNum;
  }
  
  /**
   * Linear scan of nextOperations by sequence number; null means no successors. For operation 10,
   * hasChild(50) is true and hasChild(30) is false.
   */
  public boolean hasChild(long child, boolean block) {
	if (operations[index].nextOperations == null)
		return false;
	for (int i=0; i<operations[index].nextOperations.length; i++)
		if (operations[index].nextOperations[i]==child)
			return true;
	return false;
  }
  
  /**
   * Same scan over previousOperations. It is distinct from the no-argument hasPrevious, which
   * tests the cursor. Operation 30 returns true only for 20.
   */
  public boolean hasPrevious(long previous, boolean block) {
	if (operations[index].previousOperations == null)
		return false;
	for (int i=0; i<operations[index].previousOperations.length; i++)
		if (operations[index].previousOperations[i]==previous)
			return true;
	return false;
  }
  
  
  
  public String getShutdownType(boolean block) throws ReferenceException{
  	return operations[index].shutdownType;
  }
  
  public long[] getPreviousOperations(boolean block) throws ReferenceException{
  	return operations[index].previousOperations;
  }
  	
  public long[] getNextOperations(boolean block) throws ReferenceException{
  	return operations[index].nextOperations;
  }
  
  /**
   * A null successor array counts as zero; operation 20 gives 2.
   */
  public int getNumOfChild(boolean block) throws ReferenceException {
  	if (operations[index].nextOperations == null)
  		return 0; 
  	return operations[index].nextOperations.length;
  }

  public int getNumOfPrevious(boolean block) throws ReferenceException {
  	if (operations[index].previousOperations == null)
  		return 0; 
  	return operations[index].previousOperations.length;
  }
	/**
	 * The flag chooses the start: true puts the cursor on the first operation, false on the last.
	 * With five operations, reset(false) sets index 4, ready for walking back with previous.
	 */
	public void reset(boolean block) {
		if (block)
			this.index = 0;
		else
			this.index = operations.length-1;
	}

	/**
	 * Stops at the last element instead of running past it; from a cleared cursor at -1, the first
	 * call moves to 0.
	 */
	public void next() throws ReferenceException {
		if (this.index < operations.length-1)
			this.index++;
	}

	public boolean hasNext() throws ReferenceException {
		return this.index < operations.length-1;
	}

	/**
	 * Never goes below 0, so a cleared cursor at -1 stays at -1.
	 */
	public void previous() throws ReferenceException {
		if (this.index > 0)
			this.index--;
	}

	public boolean hasPrevious() throws ReferenceException {
		return this.index > 0;
	}

	/**
	 * Only a missing array counts as empty, as for job slots that generateOperations never filled.
	 */
	public boolean isEmpty() {
		return operations == null;
	}

	public boolean isAssuredlyEmptyWithoutBlocking() {
		return isEmpty();
	}

	/**
	 * Drops only the position; the bound array is kept, so a later reset works without rebinding.
	 */
	public void clear() {
		index = -1;
	}

	public boolean isCleared() {
		return index < 0;
	}

  public boolean isStale() {
    return false;
  }

	/**
	 * A new empty Object on each call; it carries no operation data.
	 */
	public Object getData() throws ReferenceException {
		return new Object();
	}

	/**
	 * The key's second part is the cursor position, not the operation sequence number.
	 * setPrimaryKey reads it back into the cursor, so a key taken at position 2 of job 7 restores
	 * position 2.
	 */
	public PrimaryKey getPrimaryKey() {
		return new OperationPrimaryKey(wipEntityId, index);
	}

	/**
	 * Rebinds both job and cursor and returns 2; any other key type, null included, leaves the
	 * iterator unchanged and returns 0.
	 */
	public int setPrimaryKey(PrimaryKey key) throws DataNotReferencableException {
		if (key instanceof OperationPrimaryKey) {
			OperationPrimaryKey akey = (OperationPrimaryKey)key;
			index = (int)(akey.getOperationSeqNum());
			wipEntityId = akey.getWipEntityID();
			operations = jobs[(int)wipEntityId % jobs.length];
			return 2;
		}

		return 0;
	}

	/**
	 * The copy shares the operation array, so flag and date changes made through either iterator
	 * are seen by both; only the cursor moves independently.
	 */
	public DataIterator copy() {
		FakeOperationDataIteratorImpl impl = new FakeOperationDataIteratorImpl();
		impl.index = this.index;
		impl.wipEntityId = this.wipEntityId;
		impl.operations = this.operations;
		return impl;
	}

	public Promise copyPromise() {
		return copy();
	}

	/**
	 * Compares cursor and wip entity id but not the array, so iterators on ids 2 and 7 differ even
	 * when both map to the same slot.
	 */
	public boolean equals(Object obj) {
		if (obj instanceof FakeOperationDataIteratorImpl) {
			FakeOperationDataIteratorImpl fodii = (FakeOperationDataIteratorImpl)obj;
			return fodii.index == this.index && fodii.wipEntityId == this.wipEntityId;
		}
		return false;
	}

	/**
	 * Uses only the cursor, which stays consistent with equals because equal iterators have equal
	 * cursors.
	 */
	public int hashCode() {
		return index;
	}

	/**
	 * Rebuilds the components and the operations of slots 0 to 3 as new objects; iterators created
	 * earlier keep their old arrays. Runtime exceptions are printed, not thrown, so a failure part
	 * way leaves the slots filled so far in place.
	 */
	static void _reset() {
		try {
			components = new OperationChunk2.Component[3];
			components[0] = new OperationChunk2.Component();
			components[0].component = "SNOW";
			components[0].componentDescription = "That fluffy white stuff from winter";
			components[0].requiredQuantityPerAssembly = 100;
			components[0].quantityIssued = 60;
			components[0].uom = "CU. FT.";
			components[0].supplyType = 1;
			components[0].subinventory = "FROZEN";
			components[0].locator = "";

			components[1] = new OperationChunk2.Component();
			components[1].component = "WATER";
			components[1].componentDescription = "Useful";
			components[1].requiredQuantityPerAssembly = 50;
			components[1].quantityIssued = 50;
			components[1].uom = "GA.";
			components[1].supplyType = 1;
			components[1].subinventory = "";
			components[1].locator = "";

			components[2] = new OperationChunk2.Component();
			components[2].component = "ROCKS";
			components[2].componentDescription = "for stability";
			components[2].requiredQuantityPerAssembly = 4;
			components[2].quantityIssued = 5;
			components[2].uom = "EA.";
			components[2].supplyType = 1;
			components[2].subinventory = "RUBBLE";
			components[2].locator = "";

			// Only four slots are filled. If the job table is shorter, the out-of-range index is
			// caught below; if it is longer, the remaining slots stay null.
			for (int i = 0; i < 4; i++) {
				generateOperations(i);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}


  /**
   * Every operation reports the same fixed department text.
   */
  public String getDepartment(boolean block) {
    return "dept -- fake";
  }
}
