/*
 * Defines how a cache loads, inserts and deletes elements by primary key through a PolicyAttache
 * on behalf of a User, and how it hands out the ChunkPolicy for each chunk key. insertElement
 * returns a PrimaryKey, so an implementation may give back a key other than the one it was passed.
 * getPrimaryKeyType ties the policy to one key type.
 */
package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataAccessException;
import oracle.apps.fnd.promise.DataNotFoundException;
import oracle.apps.fnd.promise.DataNotInsertableException;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.PrimaryKeyType;
import oracle.apps.fnd.promise.StaleReferenceException;

public interface PrimaryKeyPolicy {
  static final String RCS_ID="$Header: PrimaryKeyPolicy.java 115.4 1999/11/10 11:52:40 pkm ship   $";
  static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

  void fetchElement(PolicyAttache attache, User user, PrimaryKey key) throws StaleReferenceException, DataNotFoundException, DataAccessException;

  PrimaryKey insertElement(PolicyAttache attache, User user, PrimaryKey key) throws DataNotInsertableException, DataAccessException;

  void deleteElement(PolicyAttache attache, User user, PrimaryKey key) throws StaleReferenceException, DataAccessException;

  ChunkPolicy getChunkPolicy(Object chunkKey);

  PrimaryKeyType getPrimaryKeyType();
}
