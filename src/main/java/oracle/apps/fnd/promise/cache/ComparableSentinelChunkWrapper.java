/*
 * Chunk wrapper that accepts only range sentinels, or null, as its chunk. It takes its range key
 * by unwrapping the IndirectRangeKey used as its primary key, and before handing off it pushes
 * that unwrapped key into the sentinel it holds.
 */
package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.PrimaryKey;

/**
 * This can only contain sentinels.
 */
public class ComparableSentinelChunkWrapper
  extends ComparableChunkWrapper
{
  public static final String RCS_ID="$Header: ComparableSentinelChunkWrapper.java 115.3 1999/11/10 11:51:01 jdoe ship   $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

  // internal use only
  PrimaryKey _getRangeKey()
  {
    // Casts the primary key, so a primary key that is not an IndirectRangeKey throws
    // ClassCastException.
    return ((IndirectRangeKey) getPrimaryKey()).getWrappedKey();
  }
  
  protected void _processSetChunk(Chunk newSentinel, Chunk target)
  {
    if (getCache() == null) return;

    // This type check runs only after the no-cache early return, so a wrapper without a cache
    // accepts any chunk silently.
    if (newSentinel != null &&
        !(newSentinel instanceof RangeSentinelComparableChunk))
      throw new IllegalArgumentException("ComparableSentinelChunkWrapper " +
                                         "may only carry sentinels.  " +
                                         "Use ComparableChunkWrapper " +
                                         "instead");
    
    // Now bring over the range
    if (getCache() != null)
      ((RangeSentinelComparableChunk) getChunk()).setRangeKey(_getRangeKey());

    __processSetChunk(newSentinel, target);
  }
}
