/*
 * A cache that orders primary keys and navigates them for a user: next, previous, first, last,
 * range key and the keys in a range. Subclasses find the SortedPolicy for a key type in a
 * Dictionary that setSortingPolicies must supply before any lookup.
 */
package oracle.apps.fnd.promise.cache;

import java.util.Dictionary;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.PrimaryKeyType;
import oracle.apps.fnd.promise.ReferenceException;

public abstract class SortedCache extends BaseCache {
  
  public static final String RCS_ID = "$Header: SortedCache.java 115.4 1999/11/10 11:52:56 pkm ship   $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");
  
  /**
   * Maps each PrimaryKeyType to its SortedPolicy; until set it is null, so _getSortedPolicy fails
   * with NullPointerException.
   */
  private Dictionary _sortingPolicies;
  
  public SortedCache(int maxChunks,
                     int maxIndexSizeKBytes,
                     boolean inline) {
    super(maxChunks, maxIndexSizeKBytes, inline);
  }

  public void setSortingPolicies(Dictionary policies) {
    _sortingPolicies = policies;
  }
  
  public Dictionary getSortingPolicies() {
    return _sortingPolicies;
  }
  
  /**
   * A key type with no entry yields null, and a value that is not a SortedPolicy throws
   * ClassCastException.
   */
  protected SortedPolicy _getSortedPolicy(PrimaryKeyType pkt) {
    return (SortedPolicy)_sortingPolicies.get(pkt);
  }
  
  /**
   * Turns a missing policy into a NullPointerException with a message instead of a later bare
   * failure.
   */
  protected void _checkSortedPolicy(SortedPolicy policy) {
    if (policy == null) 
      throw new NullPointerException("Some sorting policy is missing from your policy Dictionary.");
  }
  
  public abstract PrimaryKey getNextPrimaryKey(User user, PrimaryKey primaryKey) throws ReferenceException;
  public abstract PrimaryKey getPreviousPrimaryKey(User user, PrimaryKey primaryKey) throws ReferenceException;
  public abstract PrimaryKey getRangeKey(User user, PrimaryKey primaryKey) throws ReferenceException;
  public abstract PrimaryKey getFirstPrimaryKey(User user, PrimaryKey primaryKey) throws ReferenceException;
  public abstract PrimaryKey getLastPrimaryKey(User user, PrimaryKey primaryKey) throws ReferenceException;
  public abstract PrimaryKey[] getPrimaryKeysInRange(User user, PrimaryKey primaryKey, Object rangerKey) throws ReferenceException;
}
