package oracle.apps.fnd.promise.cache.deprecated;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.util.lock.DeadlockDetectedException;

/** defines a special set of policy/consumer methods for use on consumers
 * of the ComparableCache
 */
public interface ComparablePolicyAttache extends PolicyAttache {
  static final String RCS_ID="$Header: ComparablePolicyAttache.java 115.0 2000/06/29 13:14:58 pkm ship        $";
  static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache.deprecated");

  /**
   * These are the very objects held in the sentinel chunk classes' KEY fields, so a key taken from
   * either place is the same reference.
   */
  static final Object MINIMUM_SENTINEL_KEY = MinimumSentinelComparableChunk.KEY;
  /**
   * Sentinel lookups are made per user, primary key and range key. Removing a range sentinel
   * leaves its wrapper in the cache, so removeChunkWrapperFully is needed when the wrapper must go
   * entirely.
   */
  static final Object MAXIMUM_SENTINEL_KEY = MaximumSentinelComparableChunk.KEY;
  
  /** return a previously cached comparable chunk for the given user,primaryKey,rangeKey
   * if one exists, holding a shared lock on it.
   * return null if no such chunk is found.
   */
  ComparableSentinelChunkWrapper getRangeSentinelShared( User user, PrimaryKey primaryKey, Object rangeKey ) throws DeadlockDetectedException;

  /** return a previously cached comparable chunk for the given user,primaryKey,rangeKey
   * if one exists, holding an exclusive lock on it.
   * return null if no such chunk is found.
   */
  ComparableSentinelChunkWrapper getRangeSentinelExclusive( User user, PrimaryKey primaryKey, Object rangeKey ) throws DeadlockDetectedException;

  /** puts a sentinel wrapper for the given primaryKey and rangeKey.
   * if a previous range sentinel has already been stored under 
   * the rangeKey index, the previous wrapper will be returned
   */
  ComparableSentinelChunkWrapper putRangeSentinel( User user, PrimaryKey primaryKey, Object rangeKey, ComparableSentinelChunkWrapper csw );

  /** removes a sentinel wrapper for the given primaryKey and rangeKey.
   * the old wrapper will be returned or null will be returned if
   * no previous value was stored for the given rangeKey
   */
  ComparableSentinelChunkWrapper removeRangeSentinel( User user, PrimaryKey primaryKey, Object rangeKey );

  /** remove the chunk wrapper from the cache fully, not just from the
   * range sentinel index.
   */
  void removeChunkWrapperFully(ChunkWrapper chunkWrapper);
  
  /** return true if the user primaryKey rangeKey combination
   * maps to a sentinel wrapper
   */
  boolean containsRangeSentinel( User user, PrimaryKey primaryKey, Object rangeKey );
}
