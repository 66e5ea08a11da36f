package oracle.apps.fnd.promise.cache.deprecated;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.PrimaryKey;

/**
 * Simple provider of the minimum-most key to be searchable.
 * This value is usefull as a gap-chunk which indicates that
 * ultimately, given an edge condition indicated on a particular
 * entry, there is no entry at a lesser index.  This ensures that
 * the searching operation continues to find results within
 * the same policy realm, without chaining into other provider
 * chunks or attempting to query a parent-data-store for new
 * data elements when not needed.
*/

public final class MinimumSentinelComparableChunk extends RangeSentinelComparableChunk implements ComparableProviderChunk.NegativeInfinityComparable {

  public static final String RCS_ID = "$Header: MinimumSentinelComparableChunk.java 115.0 2000/06/29 13:15:41 devuser ship        $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.promise.cache.deprecated");

  public MinimumSentinelComparableChunk(PrimaryKey key, int priority) {
    super(key, priority);
  }

  /**
   * Ranks this sentinel below every other chunk it is compared with.
   */
  protected int _compareTo(Object o) {
    return -1;
  }

  /**
   * Every instance shares this one class-object key, so at most one such sentinel exists per key
   * space.
   */
  Object _getChunkKey() {
    return KEY;
  }

  /**
   * The sentinel is fixed and never accepts changes.
   */
  public boolean isModifiable() {
    return false;
  }

  // This has to track the _getChunkKey method
  protected static final Serializable KEY =
    MinimumSentinelComparableChunk.class;

}
