package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataAccessException;
import oracle.apps.fnd.promise.DataNotFoundException;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.StaleReferenceException;

/**
 * Decides how chunks are fetched, used, dirtied, expired, pruned and removed, and what sweep
 * priority each wrapper gets.
 */
public interface ChunkPolicy
{
public static final String RCS_ID="$Header: ChunkPolicy.java 115.4 1999/11/10 11:49:04 rjones ship   $";
public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache" );

  /**
   * Normal chunk fetching by a {@link User}.
   */
  public void fetchChunk(PolicyAttache pa, User user, PrimaryKey pKey, Object chunkKey) throws StaleReferenceException, DataNotFoundException, DataAccessException;

  /**
   * Called for a chunk older than getExpirationTime(); the policy decides whether to drop or
   * refresh it.
   */
  public void expireOutOfDateChunk(PolicyAttache pa, PrimaryKey pk, ChunkWrapper cw) throws StaleReferenceException, DataAccessException;

  /**
   * Called for a chunk not used within getRareUseTime().
   */
  public void pruneRarelyUsedChunk(PolicyAttache pa, PrimaryKey pk, ChunkWrapper cw) throws StaleReferenceException, DataAccessException;

  /**
   * Use an existing chunk by a {@link User}.
   */
  public boolean processUsingChunk(PolicyAttache pa, User user, PrimaryKey pKey, ChunkWrapper chunkWrap) throws StaleReferenceException, DataAccessException;

  /**
   * Update status of use by last user.
   */
  public void processUsedChunk(PolicyAttache pa, User user, PrimaryKey pKey, ChunkWrapper chunkWrap) throws StaleReferenceException, DataAccessException;

  /**
   * Dirty a chunk in the cache.
   */
  public boolean processDirtyingChunk(PolicyAttache pa, User user, PrimaryKey pKey, ChunkWrapper chunkWrap) throws StaleReferenceException, DataAccessException;

  /**
   * Processing done after a chunk has been dirtied.
   */
  public void processDirtiedChunk(PolicyAttache pa, User user, PrimaryKey pKey, ChunkWrapper chunkWrap) throws StaleReferenceException, DataAccessException;

  /**
   * Process the removal of a chunk.
   */
  public void processRemovedChunk(PolicyAttache pa, PrimaryKey pKey, ChunkWrapper chunkWrap);

  /**
   * Extract a cache-sweeper priority for a given {@link ChunkWrapper}.
   */
  public long getPolicyProducedPriority(ChunkWrapper cw);

  /**
   * Age in ms after which a chunk counts as out of date.
   */
  public long getExpirationTime();
  /**
   * Idle time in ms after which a chunk counts as rarely used.
   */
  public long getRareUseTime();
}
