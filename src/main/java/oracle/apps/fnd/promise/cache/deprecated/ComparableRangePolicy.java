package oracle.apps.fnd.promise.cache.deprecated;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This interface is implemented by an implementor of a 
 * <code>ResultSet</code> model class and is used by the
 * <code>ComparableChunkWrapper</code> to establish policies
 * related to the caching of elements when certain kinds of
 * Comparable-implementing keys are cached.
 *
 * @see TotalOrderCache
 * @see ComparableChunkWrapper
 */
public interface ComparableRangePolicy {
  /**
   * Recording happens when the interface is initialized.
   */
  public static final String RCS_ID =
        "$Header: ComparableRangePolicy.java 115.0 2000/06/29 13:15:05 rcsuser ship        $";

  /**
   * The members of this interface match those of ComparableSentinelPolicy. The two types are still
   * separate, so one cannot be used where the other is expected.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, 
             "oracle.apps.fnd.promise.cache.deprecated");

  /**
   * Returns the policy used for creating <code>RangeSentinelComparableChunks</code> that
   * are used to establish the "negative-most" boundary of the entire range.
   */
  public ChunkPolicy getMinimumSentinelPolicy();

  /**
   * Returns the policy used for creating <code>RangeSentinelComparableChunks</code> that
   * are used to establish the "positive-most" boundary of the entire range.
   */
  public ChunkPolicy getMaximumSentinelPolicy();

  /**
   * Returns the policy used for creating <code>RangeSentinelComparableChunks</code> that
   * are used to mask miss sub-ranges within the larger range.
   */
  public ChunkPolicy getDefaultSentinelPolicy();
}
