package oracle.apps.fnd.promise.cache.deprecated;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.PrimaryKey;

/**
 * class <code>ForcedMissSentinelComparableChunk</code> is a non-data, sentinel-type object
 * that the <code>TotalOrderCache</code> policy manager looks for to indicate that
 * the current range is a "ALL MISS" range.
 *
 * @see TotalOrderCache
 */
public final
class ForcedMissSentinelComparableChunk
      extends RangeSentinelComparableChunk {
  /*------------------------------------------------------------------------- 
   | the revision string, as checked in                                      |
   -------------------------------------------------------------------------*/

  public static final String RCS_ID =
        "$Header: ForcedMissSentinelComparableChunk.java 115.0 2000/06/29 13:15:20 rcsuser ship        $";

  /**
   * Recording happens when the class is initialized.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, 
             "oracle.apps.fnd.promise.cache.deprecated");

  /**
   * This is never assigned, so it stays 0. The size is counted in _bytes instead.
   */
  private static int LOCAL_SIZE;

  /*------------------------------------------------------------------------- 
   | define instance variables                                               |
   -------------------------------------------------------------------------*/

  protected ComparableProviderChunk wrapped;
  /**
   * The sentinel key is kept apart from the chunk key, and _getKey returns it.
   */
  protected Object sentinelKey;

  /*------------------------------------------------------------------------- 
   | define constructors                                                     |
   -------------------------------------------------------------------------*/

  /**
   * Create a sentinel chunk with the range key of the wrapped chunk
   */
  public ForcedMissSentinelComparableChunk(ComparableProviderChunk wrapped, Object sentinelKey,
        int priority) {
    // Calling getRangeKey on a null wrapped chunk throws NullPointerException before the fields
    // are set.
    super(wrapped.getRangeKey(), priority);
    
    this.wrapped = wrapped;
    this.sentinelKey = sentinelKey;
  }

  /*------------------------------------------------------------------------- 
   | define public instance methods                                          |
   -------------------------------------------------------------------------*/

  protected int _compareTo(Object o) {
    // The sentinel orders exactly like the chunk it wraps, and the infinity checks in compareTo
    // still run first.
    return wrapped._compareTo(o);
  }

  protected int _bytes() {
    // 16 bytes are added for this class's references on top of the parent's count.
    return ((4 * 4) + super._bytes());
  }

  Object _getKey() {
    return sentinelKey;
  }

  public Object getSentinelKey() {
    return sentinelKey;
  }

  /**
   * The range is read from the wrapped chunk, not from the inherited field. The setter keeps the
   * two in step.
   */
  PrimaryKey _getRangeKey() {
    return wrapped.getRangeKey();
  }

  public boolean isModifiable() {
    return false;
  }

  /*------------------------------------------------------------------------- 
   | define protected instance methods                                       |
   -------------------------------------------------------------------------*/

  void _setRangeKey(PrimaryKey key) {
    super._setRangeKey(key);
    
    // Setting the range goes to both the local field and the wrapped chunk.
    wrapped.setRangeKey(key);
  }
}
