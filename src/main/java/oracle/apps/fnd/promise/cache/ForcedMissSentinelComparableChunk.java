/*
 * Final, never-modifiable sentinel that stands in for a wrapped ComparableProviderChunk. Ordering
 * and range key come from the wrapped chunk, while the chunk carries its own separate sentinel
 * key.
 */
package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.PrimaryKey;

public final class ForcedMissSentinelComparableChunk
  extends RangeSentinelComparableChunk
{
  public static final String RCS_ID="$Header: ForcedMissSentinelComparableChunk.java 115.3 1999/11/10 11:51:27 jdoe ship   $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

  private static int LOCAL_SIZE;
  
  protected ComparableProviderChunk wrapped;
  protected Object sentinelKey;

  public ForcedMissSentinelComparableChunk(ComparableProviderChunk wrapped,
                                           Object sentinelKey,
                                           int priority)
  {
    // The wrapped chunk's range key is read here, so a null wrapped chunk throws
    // NullPointerException.
    super(wrapped.getRangeKey(), priority);
    this.wrapped = wrapped;
    this.sentinelKey = sentinelKey;
  }

  protected int _compareTo(Object rhs)
  {
    return wrapped._compareTo(rhs);
  }
    
  protected int _bytes()
  {
    // Adds a fixed 16 to the parent's estimate.
    return 16 + super._bytes();
  }

  Object _getKey()
  {
    return sentinelKey;
  }

  public Object getSentinelKey()
  {
    return sentinelKey;
  }
  
  PrimaryKey _getRangeKey()
  {
    // Reads come only from the wrapped chunk. The setter below writes both copies so that the
    // parent's field and the wrapped chunk stay in step.
    return wrapped.getRangeKey();
  }

  public boolean isModifiable()
  {
    return false;
  }

  void _setRangeKey(PrimaryKey key)
  {
    super._setRangeKey(key);
    wrapped.setRangeKey(key);
  }
}
