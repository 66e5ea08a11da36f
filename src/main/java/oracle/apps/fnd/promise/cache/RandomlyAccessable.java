/*
 * Extends Cache with direct access to chunks addressed by a primary key plus a chunk key, covering
 * get, put, remove and a membership test, and adds a closable enumeration over the chunks.
 * putChunk takes only the chunk itself.
 */
package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataAccessException;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.util.ClosableEnumeration;

public interface RandomlyAccessable extends Cache {
  static final String RCS_ID="$Header: RandomlyAccessable.java 115.1 2002/11/25 17:14:06 sjchen noship $";
  static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");
  
   Chunk getChunk(PrimaryKey key, Object chunkKey) throws DataAccessException;    
   Chunk putChunk(Chunk chunk) throws DataAccessException;    
   Chunk removeChunk(PrimaryKey key, Object chunkKey) throws DataAccessException;    
   boolean containsChunk(PrimaryKey key, Object chunkKey);    
   ClosableEnumeration chunks();
}
