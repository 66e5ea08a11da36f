/*
 * Holds extended data for one operation-resource key: instances, units, unit of measure, basis and
 * resource type codes, usage rate, batch settings, utilization and efficiency. _bytes gives a size
 * estimate computed once and reused. Every instance reports the shared CHUNK2_KEY and priority
 * -10, lower than the 0 that ResourceChunk1 reports.
 */
package oracle.apps.wps.gantt.common.cache;

import java.io.Serializable;

import oracle.apps.fnd.promise.cache.BaseChunk;
import oracle.apps.wps.components.common.cache.CommonChunkValues;
import oracle.apps.wps.gantt.common.data.OpResourcePrimaryKey;
import oracle.apps.wps.gantt.common.data.ResourceInstance;

/**
 * Contains extended information associated with a resource.
 */
public class ResourceChunk2 extends BaseChunk implements Serializable, DataChunk
{
  public static final String RCS_ID="$Header: ResourceChunk2.java 120.0 2005/05/24 17:40:33 builder noship $";

  public ResourceInstance[] instances;
  public double assignedUnits;

  public String uom;
  public int basisType;
  
  /**
   * Codes stored in basisType.
   */
  public static final int ITEM = 1;
  public static final int LOT = 2;
  public static final int RESOURCE_UNITS = 3;
  public static final int	RESOURCE_VALUE = 4;
  public static final int TOTAL_VALUE = 5;
  public static final int ACTIVITY = 6;

	public int resourceType;
	
	/**
	 * Codes stored in resourceType.
	 */
	public static final int MACHINE = 1;
	public static final int PERSON = 2;
	public static final int SPACE = 3;
	public static final int MISCELLANEOUS = 4;
	public static final int AMOUNT = 5;
	
  public double usageRate;
  public long batchCapacity;
  public boolean batchable;
  public double  batchConversion;

  public double getUtilization() { return utilization;}
  public double getEfficiency()  { return efficiency;}

  public double utilization;
  public double efficiency;

  public ResourceChunk2 (OpResourcePrimaryKey resourceKey)
  {
    super (resourceKey);
  }

  /**
   * Cached on the first call as 80 fixed bytes, plus 8 per instance slot, plus each instance's own
   * bytes(); two instances of 30 bytes each give 80 + 16 + 60 = 156. Every element must be
   * non-null, and later changes to the array are not reflected.
   */
  protected int _bytes()
  {
    if (cachedSize == 0)
    {
      cachedSize = LOCAL_BYTES + (instances == null?0:(8 * instances.length));
      if (instances != null)
        for (int i=0; i<instances.length; i++)
          cachedSize += instances[i].bytes ();
    }
    return cachedSize;
  }

  private static int LOCAL_BYTES = 0;
  /**
   * Summed once when the class loads to 80 bytes.
   */
  static
  {
    LOCAL_BYTES += 8; // array of instances
    LOCAL_BYTES += 8; // assignedUnits
    LOCAL_BYTES += 8; // utilization
    LOCAL_BYTES += 4; // approximation for uom
    LOCAL_BYTES += 8; // usageRate
    LOCAL_BYTES += 8; // batchCapacity
    LOCAL_BYTES += 4; // batchable
    LOCAL_BYTES += 8;
    LOCAL_BYTES += 8; // batchConversion
    LOCAL_BYTES += 4; // basisType
    LOCAL_BYTES += 8;
    LOCAL_BYTES += 4; // resourceType
  }
  private int cachedSize = 0;

  public boolean isModifiable()
  {
    return true;
  }

  public Object getChunkKey()
  {
    return KEY;
  }

  public static final Serializable KEY = CommonChunkValues.CHUNK2_KEY;

  /**
   * The only priority in these chunk classes that differs from 0.
   */
  public int getPriority () {return -10;}

  public long getBatchCapacity(){ return batchCapacity;}

  public boolean isBatchable() { return batchable;}

  public double getBatchConversion() {return batchConversion;}



}
