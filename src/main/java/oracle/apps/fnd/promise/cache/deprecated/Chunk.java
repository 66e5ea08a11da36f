package oracle.apps.fnd.promise.cache.deprecated;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.Duplicable;

public interface Chunk extends ByteSized, Duplicable { 
  static final String RCS_ID="$Header: Chunk.java 115.0 2000/06/29 13:14:41 pkm ship        $";
  static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache.deprecated");

  /** cache size of this instance, in bytes 
   */
  int bytes();

  /** return the priority of this chunk.  the priority is a value
   * used to determine the relative likelihood that this chunk
   * will be discarded if cache space is needed.
   */
  public int getPriority();

  /**
   * ChunkWrapper reads this to report its own key and to name its lock. A wrapper without a chunk
   * reports "no chunk" instead.
   */
  public Object getChunkKey();
  
  public boolean isModifiable();
}
