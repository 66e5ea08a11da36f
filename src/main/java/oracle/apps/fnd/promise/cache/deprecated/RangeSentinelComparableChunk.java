package oracle.apps.fnd.promise.cache.deprecated;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.PrimaryKey;

/**
 * ComparableProviderChunk which provides a sentinel for an entire
 * range, as opposed to a single element.  This allows some queries to
 * go unfullfilled at the current data-storage level on the basis that
 * the data-storage level has been queried previously and can assume
 * that no data elements to be acquired in the parent-data-store match
 * the query being performed.  Since it is possible this data-chunk might
 * be put to context with other data in its parent-data-store, priority
 * allows this data-chunk to be ranked for the purposes of querying based
 * on context or recency.
 * @see ComparableProviderChunk
*/

public abstract class RangeSentinelComparableChunk extends ComparableProviderChunk {

  public static final String RCS_ID = "$Header: RangeSentinelComparableChunk.java 115.0 2000/06/29 13:16:04 devuser ship        $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.promise.cache.deprecated");

  /**
   * Ranks range sentinels against each other; it is mutable, so a chunk can be re-ranked after
   * creation.
   */
  private int priority;

  RangeSentinelComparableChunk(PrimaryKey instance, int priority) {
    super(instance);
    this.priority = priority;
  }

  /**
   * Only the 4-byte priority adds to the size counted by the base chunk.
   */
  protected int _bytes() {
    return 4;
  }

  public int getPriority() {
    return priority;
  }

  public void setPriority(int in) {
    priority = in;
  }

}
