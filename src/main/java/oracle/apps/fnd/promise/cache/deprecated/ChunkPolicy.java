/*
 * Per-chunk callbacks for the cache: loading a chunk for a user and key, expiring or pruning a
 * wrapped chunk, hooks around use, dirtying and removal, and a priority and two time spans the
 * cache can read. Every method except processRemovedChunk, the priority and the two time getters
 * may throw StaleReferenceException and DataAccessException, and fetchChunk may also throw
 * DataNotFoundException.
 */
package oracle.apps.fnd.promise.cache.deprecated;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataAccessException;
import oracle.apps.fnd.promise.DataNotFoundException;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.StaleReferenceException;

public interface ChunkPolicy {
  static final String RCS_ID="$Header: ChunkPolicy.java 115.0 2000/06/29 13:14:44 pkm ship        $";
  static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache.deprecated");

  void fetchChunk(PolicyAttache attache, User user, PrimaryKey primaryKey, Object chunkKey) throws StaleReferenceException, DataNotFoundException, DataAccessException;

  void expireOutOfDateChunk(PolicyAttache attache, PrimaryKey primaryKey, ChunkWrapper wrapper) throws StaleReferenceException, DataAccessException;

  void pruneRarelyUsedChunk(PolicyAttache attache, PrimaryKey primaryKey, ChunkWrapper wrapper) throws StaleReferenceException, DataAccessException;

  /**
   * processUsingChunk and processDirtyingChunk return a boolean, while processUsedChunk and
   * processDirtiedChunk return nothing. A User is passed to these four hooks but not to expiry,
   * pruning or removal.
   */
  boolean processUsingChunk(PolicyAttache attache, User user, PrimaryKey primaryKey, ChunkWrapper wrapper) throws StaleReferenceException, DataAccessException;
  
  void processUsedChunk(PolicyAttache attache, User user, PrimaryKey primaryKey, ChunkWrapper wrapper) throws StaleReferenceException, DataAccessException;

  boolean processDirtyingChunk(PolicyAttache attache, User user, PrimaryKey primaryKey, ChunkWrapper wrapper) throws StaleReferenceException, DataAccessException;
  
  void processDirtiedChunk(PolicyAttache attache, User user, PrimaryKey primaryKey, ChunkWrapper wrapper) throws StaleReferenceException, DataAccessException;

  void processRemovedChunk(PolicyAttache attache, PrimaryKey primaryKey, ChunkWrapper wrapper);
  
  /**
   * The priority is derived from the wrapper alone, so the times and users that the wrapper
   * records are available to it.
   */
  long getPolicyProducedPriority(ChunkWrapper wrapper);

  long getExpirationTime();
  long getRareUseTime();
}
