/*
 * Holds basic resource data for one operation-resource key as public mutable fields: dates,
 * sequence and group numbers, batch, name and description. _bytes gives a size estimate computed
 * once and reused, and every instance reports the shared chunk key and priority 0.
 */
package oracle.apps.wps.gantt.common.cache;

import java.io.Serializable;

import oracle.apps.fnd.promise.cache.BaseChunk;
import oracle.apps.wps.components.common.cache.CommonChunkValues;
import oracle.apps.wps.gantt.common.data.OpResourcePrimaryKey;

/**
 * Contains the basic information associated with a resource.
 */
public class ResourceChunk1 extends BaseChunk implements Serializable, DataChunk
{
  public static final String RCS_ID="$Header: ResourceChunk1.java 120.0 2005/05/24 17:51:37 builder noship $";

  public static final long UNSET = Long.MIN_VALUE;
  public ResourceChunk1 (OpResourcePrimaryKey resourceKey)
  {
    super (resourceKey);
  }

  public long startDate;
  public long endDate;
  public long schedulingSequenceNumber;
  public long substituteGroupNumber;
  public long replacementGroupNumber;
  public String name;
  public String resourceDescription;
  public long batch;

  /**
   * Cached on the first call as 72 fixed bytes plus 4 per character of name and description; a
   * name of 5 characters with no description gives 72 + 20 = 92. Later changes to the strings do
   * not alter the cached value.
   */
  protected int _bytes()
  {
    if (cachedSize == 0)
      cachedSize = LOCAL_BYTES +
                   (name == null?0:name.length()*4) +
                   (resourceDescription == null?0:resourceDescription.length()*4);
    return cachedSize;
  }

  /**
   * Summed once when the class loads: eight 8-byte entries plus two 4-byte entries, 72 in all.
   */
  private static int LOCAL_BYTES = 0;
  static
  {
    LOCAL_BYTES += 8; // startDate
    LOCAL_BYTES += 8; // endDate
    LOCAL_BYTES += 8; // schedulingSequenceNumber
    LOCAL_BYTES += 8; // substituteGroupNumber
    LOCAL_BYTES += 8; // replacementGroupNumber
    LOCAL_BYTES += 8; // batch
    LOCAL_BYTES += 8;
    LOCAL_BYTES += 8;
    LOCAL_BYTES += 4; // approximation for name
    LOCAL_BYTES += 4; // approximation for resourceDescription
  }
  private int cachedSize = 0;

  public boolean usageDirty = false;

  public boolean isModifiable()
  {
    return true;
  }

  public Object getChunkKey()
  {
    // ResourceShiftChunk1 returns the same key value.
    return KEY;
  }
  
  public static final Serializable KEY = CommonChunkValues.CHUNK1_KEY;  
  public int getPriority () {return 0;}
}
