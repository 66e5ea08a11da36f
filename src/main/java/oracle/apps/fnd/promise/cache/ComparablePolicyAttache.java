/*
 * Extends PolicyAttache with operations on range sentinels, each addressed by user, primary key
 * and range key: shared or exclusive lookup, either of which may throw DeadlockDetectedException,
 * plus put, remove and a presence test, and full removal of a chunk wrapper. The two constants
 * give the range keys of the minimum and maximum sentinel chunks.
 */
package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.util.lock.DeadlockDetectedException;

public interface ComparablePolicyAttache extends PolicyAttache
{
public static final String RCS_ID="$Header: ComparablePolicyAttache.java 115.4 1999/11/10 11:50:23 rjones ship   $";
public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache" );

  /**
   * The range key of the minimum sentinel.
   */
  final Object MINIMUM_SENTINEL_KEY = MinimumSentinelComparableChunk.KEY;

  /**
   * The range key of the maximum sentinel.
   */
  final Object MAXIMUM_SENTINEL_KEY = MaximumSentinelComparableChunk.KEY;

  public ComparableSentinelChunkWrapper getRangeSentinelShared(User user, PrimaryKey pk, Object rangeKey) throws DeadlockDetectedException;
  public ComparableSentinelChunkWrapper getRangeSentinelExclusive(User user, PrimaryKey pk, Object rangeKey) throws DeadlockDetectedException;
  public ComparableSentinelChunkWrapper putRangeSentinel(User user, PrimaryKey pk, Object rangeKey, ComparableSentinelChunkWrapper rsw);
  public ComparableSentinelChunkWrapper removeRangeSentinel(User user, PrimaryKey pk, Object rangeKey);
  public void removeChunkWrapperFully(ChunkWrapper loser);
  public boolean containsRangeSentinel(User user, PrimaryKey pk, Object rangeKey);
}
