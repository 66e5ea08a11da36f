/*
 * A second-level operation chunk, keyed by an OperationPrimaryKey, holding the operation's
 * component requirements plus description, department, backflush flag, minimum transfer quantity
 * and last-move date. Each nested Component sizes itself through bytes, cached per instance.
 * _bytes sums a fixed 48, four bytes per character of description and department, eight per array
 * slot and every component's own size. Both sizes are computed once, while their cachedSize is 0.
 * The chunk uses CHUNK2_KEY, reports priority -10 and is modifiable.
 */
package oracle.apps.wps.gantt.common.cache;

import java.io.Serializable;

import oracle.apps.fnd.promise.cache.BaseChunk;
import oracle.apps.fnd.promise.cache.ByteSized;
import oracle.apps.wps.gantt.common.data.OperationPrimaryKey;

/**
 * The operation data chunk.
 *
 */

public class OperationChunk2 extends BaseChunk implements Serializable, DataChunk {
	public static final String RCS_ID = "$Header: OperationChunk2.java 120.0 2005/05/24 17:36:51 appldev noship $";

	private static int LOCAL_BYTES = 0;

	public Component[] components;
	public String operationDescription;	
	public String department;
	public boolean backflush;
	public double minimumTransferQuantity;
	
	public long dateLastMoved;
	

	static public class Component implements ByteSized, Serializable {
		/**
		 * The static block below raises this from 0 to 64.
		 */
		private static int LOCAL_BYTES = 0;
		static {
		  	LOCAL_BYTES += 8;
		  	LOCAL_BYTES += 8;
		  	LOCAL_BYTES += 8;
		  	LOCAL_BYTES += 8;
		  	LOCAL_BYTES += 8;
			LOCAL_BYTES += 4;
			LOCAL_BYTES += 8;
			LOCAL_BYTES += 8;
			LOCAL_BYTES += 4;
		}
		
		public String component;
	  	public String componentDescription;
		public double requiredQuantityPerAssembly;
		public double quantityIssued;
		public String uom;
		/**
		 * Holds one of the codes 1 to 7 declared below.
		 */
		public int 	   supplyType;		//one of the type values
		public static final int ASSEMBLY_PULL = 2;
		public static final int OPERATION_PULL = 3;
		public static final int PUSH = 1;
		public static final int PHANTOM = 6;
		public static final int BASED_ON_BILL = 7;
		public static final int SUPPLIER = 5;
		public static final int BULK = 4;
		public String subinventory;
		public String locator;

		public Component() {
		}

  		private int cachedSize = 0;  // MUST be included - see BaseChunk.

	  	public int bytes() {
		  	// Adds four bytes per character of component, componentDescription, subinventory and
		  	// locator to 64. For example, component "C1" with the rest null gives 64 + 8 = 72.
		  	if (cachedSize == 0) {
				cachedSize = LOCAL_BYTES
				+ (component == null ? 0 : component.length() * 4)
				+ (componentDescription == null ? 0 : componentDescription.length() * 4)
				+ (subinventory == null ? 0 : subinventory.length() * 4)
				+ (locator == null ? 0 : locator.length() * 4)
				;
			}
			return cachedSize;
		}

	} // ends Component

	/**
	 * For example, with a null description, department "D" and one component of size 72, the
	 * result is 48 + 4 + 8 + 72 = 132.
	 */
	protected int _bytes() {
		if (cachedSize == 0) {
			cachedSize = LOCAL_BYTES
			+ (operationDescription == null ?0 : operationDescription.length()*4)
			+ (components == null ? 0 : (components.length * 8))
			+ (department == null ? 0 : department.length() * 4)
					;
			// Every element of components must be non-null, or calling bytes on it throws
			// NullPointerException.
			if (components != null) {
				for (int i = 0; i < components.length; i++) {
					cachedSize += components[i].bytes();
				}
			}
		}
		return cachedSize;
	} // ends bytes

	static {
		LOCAL_BYTES += 8;
		LOCAL_BYTES += 8;
		LOCAL_BYTES += 8;
		LOCAL_BYTES += 4;
		LOCAL_BYTES += 8;
		LOCAL_BYTES += 8;
		LOCAL_BYTES += 4;
	}

    /**
     * Separate from Component's cachedSize; zero here means the chunk total has not been computed.
     */
    private int cachedSize = 0;  	// MUST be included - see BaseChunk.

      /**
       * Constructor.
       *
       * @param key the primary key.
       */
      public OperationChunk2(OperationPrimaryKey key)
      {
        super(key);
      } // ends constructor



	public int getPriority() {
		return -10;
	}


   public final static Serializable KEY = oracle.apps.wps.components.common.cache.CommonChunkValues.CHUNK2_KEY;

  public Object getChunkKey()
  { return KEY; } // ends getChunkKey


  public boolean isModifiable()
  { return true; }
}
