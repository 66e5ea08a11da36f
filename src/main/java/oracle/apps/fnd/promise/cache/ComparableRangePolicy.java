package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Range policy that determines sentinel policies which in turn determine
 * priorities for flushing.
 */
public interface ComparableRangePolicy
  {
    /**
     * Records this interface's revision string with VersionInfo when the interface is initialized.
     */
    public static final String RCS_ID="$Header: ComparableRangePolicy.java 115.3 1999/11/10 11:50:52 jdoe ship   $";
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

    /**
      * Returns a chunk policy that will be used to determine the largest
      * sentinel largest expirations and the largest priority on its
      * sibling regions.  This represents the largest number of particular
      * sentinels the whole range can have.
      */
    public ChunkPolicy getMinimumSentinelPolicy();
    
    /**
      * Returns a policy that is used to determine how many of the least
      * recently used siblings to remove during pressure removals.
      */
    public ChunkPolicy getMaximumSentinelPolicy();
    
    /**
      * Returns a policy that is used to determine how many of the least
      * recently used siblings to remove when resizing requests force 
      * SortedRanges to flush children.
      */
    public ChunkPolicy getDefaultSentinelPolicy();
  }
