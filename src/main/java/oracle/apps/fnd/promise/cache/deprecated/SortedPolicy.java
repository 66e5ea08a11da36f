package oracle.apps.fnd.promise.cache.deprecated;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataAccessException;
import oracle.apps.fnd.promise.DataNotFoundException;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.StaleReferenceException;

/**
 * Standard structure used by bounded PrimaryKeyPolicies
 * which operate in an ordered fashion and hence require some
 * method of ordering the data elements physically in their
 * structures.  Since this functionality is best separated
 * from the data-access operation per-se, this interface isolates
 * the ordering process into its own unique parent type,
 * allowing that ordering logic to be mixable with other
 * PrimaryKeyPolicy implementations of the same PrimaryKeyType.
 * @see PrimaryKeyPolicy
 * @see PrimaryKeyType
 * @see PolicyAttache
*/

public interface SortedPolicy {

  public static final String RCS_ID = "$Header: SortedPolicy.java 115.0 2000/06/29 13:16:12 devuser ship        $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache.deprecated");

  /**
   * Fetches the sort information between the given keys.
   * @param pairFirst if this method is called in pairs, this boolean
   * should be set to true on the first call and false on all subsequent
  **/
  public boolean fetchSortInformation(PolicyAttache cache, User user, PrimaryKey startKey, PrimaryKey endKey, boolean pairFirst)
    throws StaleReferenceException, DataNotFoundException, DataAccessException;

  /**
   * Fetches the sorting boundary provided in the given direction.
   * @param keyFirst set to true if boundary is desired in the increasing direction of small to large.
   * If not set, this boundary will be attempted in the direction of large to small.
  **/
  public boolean fetchSortBoundary(PolicyAttache cache, User user, PrimaryKey key, boolean keyFirst)
    throws StaleReferenceException, DataNotFoundException, DataAccessException;

}
