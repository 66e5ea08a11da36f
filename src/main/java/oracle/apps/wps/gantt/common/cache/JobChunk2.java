/*
 * A second-level job chunk, keyed by a JobPrimaryKey, that holds assembly and revision details,
 * planning fields and maintenance attributes. _bytes adds four bytes per character of the ten
 * strings from assembly to task to a fixed total of 156; the nine maintenance strings count only
 * through their fixed 8 bytes each. The result is cached in cachedSize after the first call. The
 * chunk uses CHUNK2_KEY, reports priority -10 and is modifiable.
 */
package oracle.apps.wps.gantt.common.cache;

import java.io.Serializable;

import oracle.apps.fnd.promise.cache.BaseChunk;
import oracle.apps.wps.gantt.common.data.JobPrimaryKey;

/**
 * The job data chunk. Next level out.
 */

public class JobChunk2 extends BaseChunk implements Serializable, DataChunk {
	public static final String RCS_ID = "$Header: JobChunk2.java 120.0 2005/05/24 17:37:13 appldev noship $";

	/**
	 * Declared before the static block, so it is 0 when the block starts adding; the block's
	 * nineteen 8-byte steps and one 4-byte step give 156.
	 */
	private static int LOCAL_BYTES = 0;

	public String assembly;
	public String assemblyDescription;
	public String billRevision;
	public String routingRevision;
	public String demandClass;
  	public String kanban;
  	public String scheduleGroup;
  	public String line;
  	public String project;
  	public String task;
	
  	/** Maintenance attributes */
  	public String assetNumber;
  	public String assetGroupName;
  	public String shutdownType;
  	public String assetCategory;
  	public String activityType;
  	public String activityCause;
  	public String workOrderType;
  	public String assetOwner;
  	public String owningDepartment;

	public JobChunk2(JobPrimaryKey key) {
		super(key);
	}

	/**
	 * Lower than the 0 returned by JobChunk1 and OperationChunk1.
	 */
	public int getPriority() {
		return -10;
	}

	protected int _bytes() {
		// Computed only while cachedSize is 0. For example, assembly "AX-100" (6 characters),
		// billRevision "B" and all other strings null give 156 + 24 + 4 = 184. Strings changed
		// after the first call are not counted.
		if (cachedSize == 0) {
			cachedSize = LOCAL_BYTES + (assembly == null ? 0
			:  assembly.length() * 4)
			+ (assemblyDescription == null ? 0
			:  assemblyDescription.length() * 4)
			+ (billRevision == null ? 0
			:  billRevision.length() * 4)
			+ (routingRevision == null ? 0
			:  routingRevision.length() * 4)
			+ (demandClass == null ? 0
			:  demandClass.length() * 4)
			+ (kanban == null ? 0
			:  kanban.length() * 4)
			+ (scheduleGroup == null ? 0
			:  scheduleGroup.length() * 4)
			+ (line == null ? 0
 			:  line.length() * 4)
			+ (project == null ? 0
			:  project.length() * 4)
			+ (task == null ? 0
			:  task.length() * 4)
			;
		}
		return cachedSize;
	}
	static {
		LOCAL_BYTES += 8; // String assembly 
		LOCAL_BYTES += 8; // String assemblyDescription 
		LOCAL_BYTES += 8; // String billRevision 
		LOCAL_BYTES += 8; // String routingRevision 
		LOCAL_BYTES += 8; // String demandClass 
		LOCAL_BYTES += 8; // String kanban
		LOCAL_BYTES += 8; // String scheduleGroup
		LOCAL_BYTES += 8; // String line 
		LOCAL_BYTES += 8; // String project 
		LOCAL_BYTES += 8; // String task 
		LOCAL_BYTES += 8; // String assetNumber 
		LOCAL_BYTES += 8; // String assetGroupName  
		LOCAL_BYTES += 8; // String shutdownType 
		LOCAL_BYTES += 8; // String assetCategory 
		LOCAL_BYTES += 8; // String activityType 
		LOCAL_BYTES += 8; // String activityCause 
		LOCAL_BYTES += 8; // String workOrderType 
		LOCAL_BYTES += 8; // String assetOwner  
		LOCAL_BYTES += 8; // String owningDepartment 
		LOCAL_BYTES += 4; // dummy
	}

	private int cachedSize = 0;  	//must be included.

	/**
	 * The same key for every instance, taken from the components cache package's
	 * CommonChunkValues.
	 */
	public final static Serializable KEY = oracle.apps.wps.components.common.cache.CommonChunkValues.CHUNK2_KEY;

	public Object getChunkKey() {
		return KEY;
	}

	public boolean isModifiable() {
		return true;
	}
  
}
