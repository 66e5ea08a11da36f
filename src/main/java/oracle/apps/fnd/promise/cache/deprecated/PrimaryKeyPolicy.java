package oracle.apps.fnd.promise.cache.deprecated;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataAccessException;
import oracle.apps.fnd.promise.DataNotFoundException;
import oracle.apps.fnd.promise.DataNotInsertableException;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.PrimaryKeyType;
import oracle.apps.fnd.promise.StaleReferenceException;

/**
 * Interface which define how a data-chunk of a given
 * PrimaryKeyType may be queried, retrieved, acquired,
 * modified, persisted, and otherwise dealt with in
 * a parent-storage realm.
 * @see PrimaryKeyType
 * @see PolicyAttache
*/

public interface PrimaryKeyPolicy {

  public static final String RCS_ID = "$Header: PrimaryKeyPolicy.java 115.0 2000/06/29 13:16:00 devuser ship        $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache.deprecated");

  /**
   * Method to return a single element given the user and primarykey supplied.
  **/
  public void fetchElement(PolicyAttache cache, User user, PrimaryKey key)
    throws StaleReferenceException, DataNotFoundException, DataAccessException;

  /**
   * Method to index a data structure
  **/
  public PrimaryKey insertElement(PolicyAttache cache, User user, PrimaryKey key)
    throws DataNotInsertableException, DataAccessException;

  /**
   * Method to perform the deletion of any referenced object.
  **/
  public void deleteElement(PolicyAttache cache, User user, PrimaryKey key)
    throws StaleReferenceException, DataAccessException;

  /**
   * Returns the chunk-level policy chosen by the given chunk key.
   */
  public ChunkPolicy getChunkPolicy(Object key);
  /**
   * The key type this policy serves and is stored under.
   */
  public PrimaryKeyType getPrimaryKeyType();
}
