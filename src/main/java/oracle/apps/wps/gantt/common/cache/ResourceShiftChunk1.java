/*
 * Carries only a resource usage key and adds no data fields. It reports a size of 0, priority 0,
 * and the same CHUNK1_KEY value as ResourceChunk1.
 */
package oracle.apps.wps.gantt.common.cache;

import java.io.Serializable;

import oracle.apps.fnd.promise.cache.BaseChunk;
import oracle.apps.wps.components.common.cache.CommonChunkValues;
import oracle.apps.wps.gantt.common.data.ResourceUsagePrimaryKey;

/**
 * Chunk for a resource usage; holds no data of its own.
 */
public class ResourceShiftChunk1 extends BaseChunk implements Serializable, DataChunk
{
  public static final String RCS_ID="$Header: ResourceShiftChunk1.java 120.0 2005/05/24 17:34:15 builder noship $";


  public ResourceShiftChunk1 (ResourceUsagePrimaryKey resourceUsage)
  {
    super (resourceUsage);
  }

  protected int _bytes()
  {
    // Always 0, since nothing here changes LOCAL_BYTES.
    return LOCAL_BYTES;
  }

  private static int LOCAL_BYTES = 0;

  public int getPriority() { return 0; }

  public boolean isModifiable()
  {
    return true;
  }
  
  public Object getChunkKey()
  {
    return KEY;
  }
  
  public static final Serializable KEY = CommonChunkValues.CHUNK1_KEY;  
}
