/*
 * Callbacks that load ordering data for a sentinel key through a PolicyAttache:
 * fetchSortInformation works for a given range key, and fetchSortBoundary fetches the boundary.
 * Each takes a reenter flag, returns a boolean whose meaning is left to implementations, and may
 * throw stale-reference, not-found or access errors.
 */
package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataAccessException;
import oracle.apps.fnd.promise.DataNotFoundException;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.StaleReferenceException;

public interface SortedPolicy {
  static final String RCS_ID="$Header: SortedPolicy.java 115.5 1999/11/10 11:53:04 pkm ship   $";
  static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

  boolean fetchSortInformation(PolicyAttache attache, User user, PrimaryKey sentinelKey, PrimaryKey rangeKey, boolean reenter) throws StaleReferenceException, DataNotFoundException, DataAccessException;
  boolean fetchSortBoundary(PolicyAttache attache, User user, PrimaryKey sentinelKey, boolean reenter) throws StaleReferenceException, DataNotFoundException, DataAccessException;
}
