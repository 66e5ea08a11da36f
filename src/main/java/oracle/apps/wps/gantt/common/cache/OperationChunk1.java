/*
 * An operation cache chunk, keyed by an OperationPrimaryKey, with dates, a code, seven quantity
 * figures, description, shutdown and department strings, and arrays of previous and next operation
 * identifiers. _bytes adds four bytes per character of code and operationDescription to a fixed
 * 132, and caches the sum in cachedSize after the first call. It shares CHUNK1_KEY with JobChunk1,
 * reports priority 0 and is modifiable.
 */
package oracle.apps.wps.gantt.common.cache;

import java.io.Serializable;

import oracle.apps.fnd.promise.cache.BaseChunk;
import oracle.apps.wps.gantt.common.data.OperationPrimaryKey;

/**
 * The operation data chunk.
 *
 */

public class OperationChunk1 extends BaseChunk implements Serializable, DataChunk {
	public static final String RCS_ID = "$Header: OperationChunk1.java 120.0 2005/05/24 17:52:26 appldev noship $";

	/**
	 * Sixteen 8-byte steps and one 4-byte step in the static block bring this from 0 to 132.
	 */
	private static int LOCAL_BYTES = 0;

	public long   startDate;
	public long   endDate;	
	public String code;
	public double queueQuantity;
	public double runQuantity;
	public double toMoveQuantity;
	public double rejectQuantity;
	public double scrapQuantity;
	public double completedQuantity;
	public double quantityScheduled;
	public String operationDescription;
	public String shutdownType;
	public String shutdownTypeCode;
	public String department;
	
	public long[] previousOperations;
	public long[] nextOperations;	


      public OperationChunk1(OperationPrimaryKey key)
      {
        super(key);
      } // ends constructor



	/**
	 * Returns the stored array itself, so a caller's changes to its elements alter the chunk.
	 */
	public long[] getPreviousOperations() {
		return previousOperations;
	}

	public long[] getNextOperations() {
		return nextOperations;
	}
	

	public int getPriority() {
		return 0;
	}

	protected int _bytes() {
		// The doubled plus sign is a unary plus, so the sum is unchanged. For example, code "10"
		// and operationDescription "Drill" give 132 + 8 + 20 = 160. The size is fixed after the
		// first call.
		if (cachedSize == 0) {
			cachedSize = LOCAL_BYTES +
					+ (code == null ? 0 : code.length() * 4)
					+ (operationDescription == null ?0 : operationDescription.length()*4)
					;
		}
		return cachedSize;
	}
	static {
		LOCAL_BYTES += 8; // long startDate
		LOCAL_BYTES += 8; // long endDate
		LOCAL_BYTES += 8; // double queueQuantity
		LOCAL_BYTES += 8; // double runQuantity
		LOCAL_BYTES += 8; // double toMoveQuantity
		LOCAL_BYTES += 8; // double rejectQuantity;
		LOCAL_BYTES += 8; // double scrapQuantity;
		LOCAL_BYTES += 8; // double completedQuantity;
		LOCAL_BYTES += 8; // double quantityScheduled;
		LOCAL_BYTES += 8; // String operationDescription;
		LOCAL_BYTES += 8; // String code;
		LOCAL_BYTES += 8; // String shutdownType;
		LOCAL_BYTES += 8; // String shutdownTypeCode;
		LOCAL_BYTES += 8; // String department;
        LOCAL_BYTES += 8; // previousOperations array
        LOCAL_BYTES += 8; // nextOperations array
        LOCAL_BYTES += 4;
	}

    private int cachedSize = 0;  	// MUST be included.
 
   /**
    * The same CHUNK1_KEY as JobChunk1, from the components cache package.
    */
   public final static Serializable KEY = oracle.apps.wps.components.common.cache.CommonChunkValues.CHUNK1_KEY;

  public Object getChunkKey()
  { return KEY; } 


  public boolean isModifiable()
  { return true; }
}
