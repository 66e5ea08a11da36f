package oracle.apps.fnd.promise.cache.deprecated;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.PrimaryKey;

/**
 * class <code>MaximumSentinelComparableChunk</code> is a non-data, sentinel-type object
 * that compares greater than every other chunk and so marks the positive-most
 * boundary of a range.
 *
 * @see TotalOrderCache
 */
public final
class MaximumSentinelComparableChunk
      extends RangeSentinelComparableChunk
      implements ComparableProviderChunk.PositiveInfinityComparable {
  /*------------------------------------------------------------------------- 
   | the revision string, as checked in                                      |
   -------------------------------------------------------------------------*/

  public static final String RCS_ID =
        "$Header: MaximumSentinelComparableChunk.java 115.0 2000/06/29 13:15:34 rcsuser ship        $";

  /**
   * Recording happens when the class is initialized.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, 
             "oracle.apps.fnd.promise.cache.deprecated");

  /*------------------------------------------------------------------------- 
   | protected class constants                                               |
   -------------------------------------------------------------------------*/

  protected final static Serializable KEY;

  /*------------------------------------------------------------------------- 
   | class initialization                                                    |
   -------------------------------------------------------------------------*/

  static {
    // The class gets its own static key, distinct from the one in ComparableProviderChunk.
    KEY = loadClass( "oracle.apps.fnd.promise.cache.deprecated.MaximumSentinelComparableChunk");
  }

  /*------------------------------------------------------------------------- 
   | define constructors                                                     |
   -------------------------------------------------------------------------*/

  /**
   * Create a sentinel chunk with the specified range key
   */
  public MaximumSentinelComparableChunk (PrimaryKey key, int priority) {
    // The priority must be in the range from Chunk.LOW_PRIORITY to Chunk.HIGH_PRIORITY.
    super(key, priority);
  }

  /*------------------------------------------------------------------------- 
   | Comparable interface implementation.
   -------------------------------------------------------------------------*/

  /*-------------------------------------------------------------------------
   |  this instance method is implemented as specified by this interface's
   |  super-type.                                                                    
   -------------------------------------------------------------------------*/

  protected int _compareTo(Object o) {
    // this is POSITIVE_INFINITY.  it is greater than all other values.
    return 1;
  }

  /*------------------------------------------------------------------------- 
   | ComparableProviderChunk interface implementation.
   -------------------------------------------------------------------------*/

  /*-------------------------------------------------------------------------
   |  this instance method is implemented as specified by this interface's
   |  super-type.                                                                    
   -------------------------------------------------------------------------*/

  Object _getChunkKey() {
  	// return our static key so all MaximumSentinelComparableChunks will
  	// have the same key.
    return KEY;
  }

  /*-------------------------------------------------------------------------
   |  this instance method is implemented as specified by this interface's
   |  super-type.                                                                    
   -------------------------------------------------------------------------*/

  public boolean isModifiable() {
    // Sentinels carry no data, so they report as not modifiable.
    return  false;
  }
}
