/*
 * Declares callbacks for sweeping a Cache: paired begin and end hooks for a sweep and for a
 * removal pass, a per-chunk priority, and per-chunk processing steps that each return a boolean.
 */
package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;

public interface CacheSweepHandler
{
public static final String RCS_ID="$Header: CacheSweepHandler.java 115.1 2002/11/25 17:11:50 jsmith noship $";
public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache" );

  public void sweepBeginning(Cache cache);
  public void sweepEnding(Cache cache);
  public long getChunkPriority(Cache cache, Chunk chunk);
  public boolean processSweepingChunk(Cache cache, Chunk chunk);
  public void removalBeginning(Cache cache, long minPri, int removalCount);
  public void removalEnding(Cache cache);
  /**
   * Receives the chunk's priority together with the candidate count, minimum priority and removal
   * count passed to removalBeginning.
   */
  public boolean processRemovingChunk(Cache cache, Chunk chunk, long pri, int candidateCount, long minPri, int removalCount);
}
