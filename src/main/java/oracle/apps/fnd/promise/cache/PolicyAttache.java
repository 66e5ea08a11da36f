/*
 * Declares what an object attached to a cache policy offers: the BaseCache it serves, chunk
 * wrappers looked up by user, primary key and type object, and a PrimaryKeyPolicy for each key
 * type.
 */
package oracle.apps.fnd.promise.cache;

import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.PrimaryKeyType;
import oracle.apps.fnd.util.lock.DeadlockDetectedException;

public interface PolicyAttache
{
    public static final String RCS_ID = "$Header: PolicyAttache.java 115.5 1999/11/10 11:52:26 tbrown ship   $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

    public BaseCache getCache();

    /**
     * The shared and exclusive getters may throw DeadlockDetectedException; the other wrapper
     * operations declare no checked exceptions.
     */
    public ChunkWrapper getChunkWrapperShared(User user, PrimaryKey key, Object type) throws DeadlockDetectedException;
    public ChunkWrapper getChunkWrapperExclusive(User user, PrimaryKey key, Object type) throws DeadlockDetectedException;
    public boolean containsChunkWrapper(User user, PrimaryKey key, Object type);
    public ChunkWrapper putChunkWrapper(User user, PrimaryKey key, Object type,
            ChunkWrapper chunk);
    public ChunkWrapper removeChunkWrapper(User user, PrimaryKey key, Object type);
    public void removeChunkWrapperFully(ChunkWrapper chunk);
    public Enumeration getAllChunkWrappers();

    public PrimaryKeyPolicy getPrimaryKeyPolicy(PrimaryKeyType keyType);
}
