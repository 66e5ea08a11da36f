package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This interface is notionally implemented by ranges in order to be able
 * to communicate policies to their external siblings.  However that isn't
 * realy necessary as all that we really need when deleting chunks to free
 * up space is a sibling range's insertion sentinel, a low range sentinel,
 * and a high range sentinel.
 * <p>
 * Thus this interface is used by appropriate siblings to return their
 * sentinels with policies.
 */
public interface ComparableSentinelPolicy
  {
    /**
     * Records this interface's revision string with VersionInfo when the interface is initialized.
     */
    public static final String RCS_ID="$Header: ComparableSentinelPolicy.java 115.3 1999/11/10 11:51:09 jdoe ship   $";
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
