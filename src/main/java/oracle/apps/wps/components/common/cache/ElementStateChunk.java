/*
 * Cache chunk holding state flags for one element under a PrimaryKey, with a pared flag for each
 * of the chunk keys CHUNK1_KEY and CHUNK2_KEY; both start true and are read and set through
 * isChunkPared and setChunkPared. Every instance reports the same chunk key, its class object, and
 * a fixed size of 20 bytes.
 */
package oracle.apps.wps.components.common.cache;

import java.io.Serializable;

import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.cache.BaseChunk;

public class ElementStateChunk extends BaseChunk
{
  public static final String RCS_ID= "$Header: ElementStateChunk.java 120.0 2005/05/24 18:13:01 appldev noship $";

  public ElementStateChunk(PrimaryKey key)
  {
    super(key);
  }

  // Accounting of local memory used
  private static int LOCAL_BYTES= 0;
  /**
   * Sums to 4 + 4 + 4 + 8 = 20, the value _bytes returns for every instance.
   */
  static
  {
    LOCAL_BYTES+= 4;
    LOCAL_BYTES+= 4;
    LOCAL_BYTES+= 4;
    LOCAL_BYTES+= 8;
  }

  /**
   * Separate from the two per-chunk flags; setChunkPared does not change it.
   */
  public boolean pared= true;
  public boolean locked;
  public int numberOfChildren;
  public long lastModifiedRowTime;
  private boolean chunk1Pared = true;
  private boolean chunk2Pared = true;

  // --------------------------------------------------
  // Implementation of abstract methods from the superclass
  // --------------------------------------------------
  
  public boolean isChunkPared(Object chunkKey)
  {
    // Keys match by equals, so any Integer of value 1 or 2 selects a flag; any other key throws
    // IllegalArgumentException.
    if (chunkKey.equals(CommonChunkValues.CHUNK1_KEY))
    {
      return chunk1Pared;
    }
    else if (chunkKey.equals(CommonChunkValues.CHUNK2_KEY))
    {
      return chunk2Pared;
    }
    else throw new IllegalArgumentException("Unknown chunk " + chunkKey);
  }
  
  public void setChunkPared(Object chunkKey, boolean pared)
  {
    if (chunkKey.equals(CommonChunkValues.CHUNK1_KEY))
    {
      chunk1Pared = pared;
    }
    else if (chunkKey.equals(CommonChunkValues.CHUNK2_KEY))
    {
      chunk2Pared = pared;
    }
    else throw new IllegalArgumentException("Unknown chunk " + chunkKey);
  }
  
  public static final Serializable KEY= ElementStateChunk.class;

  /** {@inheritDoc} */
  protected int _bytes()
  {
    return LOCAL_BYTES;
  }

  /** {@inheritDoc} */
  public Object getChunkKey()
  {
    return KEY;
  }

  /** {@inheritDoc} */
  public boolean isModifiable()
  {
    return true;
  }
}
