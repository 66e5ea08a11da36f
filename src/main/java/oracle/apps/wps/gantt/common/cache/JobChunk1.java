/*
 * A cache chunk for a job, keyed by the JobPrimaryKey handed to BaseChunk, with public fields for
 * names, dates, priority, status, quantity, progress and customer and sales-order summaries.
 * _bytes estimates its memory footprint as a fixed per-instance total, built once in the static
 * block, plus four bytes per character of jobName and jobDescription. The estimate is cached in
 * cachedSize on the first call. Every instance returns the same CHUNK1_KEY and reports itself
 * modifiable.
 */
package oracle.apps.wps.gantt.common.cache;

import java.io.Serializable;

import oracle.apps.fnd.promise.cache.BaseChunk;
import oracle.apps.wps.gantt.common.data.JobPrimaryKey;

/**
 * The job data chunk.
 *
 */

public class JobChunk1 extends BaseChunk implements Serializable, DataChunk {
	public static final String RCS_ID = "$Header: JobChunk1.java 120.0 2005/05/24 17:32:13 appldev noship $";

	/**
	 * Starts at 0 before the static block adds to it, because static initializers run in textual
	 * order; the block brings it to 148.
	 */
	private static int LOCAL_BYTES = 0;

    public String jobName;
    public String jobDescription;
    public String assemblyDescription;
	public long startDate;
	public long endDate;
	/**
	 * Long.MIN_VALUE marks a requested date that is not set, whereas startDate and endDate start
	 * at 0.
	 */
	public long requestedStartDate = Long.MIN_VALUE;
	public long requestedDueDate = Long.MIN_VALUE;
	public int priority;
	public int status;
	public static final int CLOSED = 12;
	public static final int COMPLETE_CHARGES_ALLOWED = 4;
	public static final int COMPLETE_NO_CHARGES_ALLOWED = 5;
	public static final int  HOLD = 6;
	public static final int CANCELLED = 7;	
	public static final int RELEASED = 3;
	public static final int UNRELEASED = 1;
	
	public boolean firm;
	public boolean hasException;
	public double quantity;
	public float 	progress;
	public int		entityType;
	public String   shutdownType;
	public String   shutdownTypeCode;

      public JobChunk1(JobPrimaryKey key) {
        super(key);
      }

	/**
	 * Returns 0, while JobChunk2 and OperationChunk2 return -10.
	 */
	public int getPriority() {
		return 0;
	}


	/** Assembly name */
    public String assembly = "";
	
	/** Customer and sales order summary */
	public int customerCount;
	public String customerName;
	public int salesOrderCount;
	public String salesOrderName;

	protected int _bytes() {
		// Zero means not yet computed. Because LOCAL_BYTES is positive, this runs only once, so
		// later edits to jobName or jobDescription leave the size unchanged. For example, a
		// three-character jobName and a null description give 148 + 3 * 4 = 160.
		if (cachedSize == 0) {
			cachedSize = LOCAL_BYTES + (jobName == null ? 0
		   	:  jobName.length() * 4)
				+ (jobDescription == null ? 0
		     	:  jobDescription.length() * 4)
				;
		}
		return cachedSize;
	}
	static {
		LOCAL_BYTES += 8; // long startDate;
		LOCAL_BYTES += 8; // long endDate;
		LOCAL_BYTES += 8; // long requestedStartDate
		LOCAL_BYTES += 8; // long requestedDueDate
		LOCAL_BYTES += 8; // double quantity;
		LOCAL_BYTES += 8;
		LOCAL_BYTES += 8; 	// int priority, status, entityType
		LOCAL_BYTES += 4; 	// boolean firm, hasException
		LOCAL_BYTES += 4; 	// int customerCount, salesOrderCount
		LOCAL_BYTES += 4;
		LOCAL_BYTES += 4;
		LOCAL_BYTES += 8; 	// String customerName
		LOCAL_BYTES += 4;
		LOCAL_BYTES += 4;
		LOCAL_BYTES += 8; 	// String salesOrderName;
        LOCAL_BYTES += 8;   // String jobName;
        LOCAL_BYTES += 8;   // String jobDescription;          
        LOCAL_BYTES += 8;   // String assemblyDescription; 
        LOCAL_BYTES += 24;
        LOCAL_BYTES += 4;
	}
	private int cachedSize = 0;  	// MUST be included.


   /**
    * Shared by every instance. It comes from the CommonChunkValues in the components cache
    * package, not the one in this package.
    */
   public final static Serializable KEY = oracle.apps.wps.components.common.cache.CommonChunkValues.CHUNK1_KEY;
  public Object getChunkKey()
  { return KEY; } // ends getChunkKey


  public boolean isModifiable()
  {
    return true;
  }



}
