package oracle.apps.fnd.promise.cache.deprecated;

import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.PrimaryKeyType;
import oracle.apps.fnd.util.lock.DeadlockDetectedException;

/**

 * An interface defining basic 'storage' functionality for
 * a cache maintained of fragmented identifiable data
 * elements in ChunkWrapper form, sorted by policy, and
 * keyed by a given PrimaryKeyType.
 * This storage does not care about consistency or thread
 * safety or any other such arbitrary concepts, it simply
 * appropriately provides storage.  The thread-safety is
 * handled by other objects intented to access this
 * interface.
 * @see ChunkWrapper
 * @see PrimaryKeyType
 * @see PrimaryKeyPolicy
 * @see User
 *
**/
public interface PolicyAttache {

  public static final String RCS_ID = "$Header: PolicyAttache.java 115.0 2000/06/29 13:15:52 devuser ship        $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache.deprecated");

  /**
   * Identifies the parent cache which holds this policy attache.
  **/
  public abstract BaseCache getCache();

  /**
   * An interface which handles the retrieval of an instance of the
   * <CODE>ChunkWrapper</CODE> read-only interface to a given object.
   * This cutoff is necessary because it allows a caller which has
   * no synchronized access to the underlying mutable objects
   * a thread-safe place to place all of their operations but only
   * view-actions needed by this interface.
   * @see ChunkWrapper
  **/
  public abstract ChunkWrapper getChunkWrapperShared(User user, PrimaryKey key, Object chunk) throws DeadlockDetectedException;

  /**
   * An interface which handles the retrieval of an instance of the
   * <CODE>ChunkWrapper</CODE> read/modify interface to a given object.
   * This cutoff is necessary because it allows a caller which has
   * no synchronized access to the underlying mutable objects
   * a thread-safe place to place all of their operations but only
   * a specified set of those actions need to mutable within this
   * interface.
   * @see ChunkWrapper
  **/
  public abstract ChunkWrapper getChunkWrapperExclusive(User user, PrimaryKey key, Object chunk)
    throws DeadlockDetectedException;

  /**
   * Reports whether a wrapper for this user, key and chunk is already stored, without locking it.
   */
  public abstract boolean containsChunkWrapper(User user, PrimaryKey key, Object chunk);

  /**
   * A method to place a ChunkWrapper into the cache.
  **/
  public abstract ChunkWrapper putChunkWrapper(User user, PrimaryKey key, Object chunk, ChunkWrapper wrapper);

  /**
   * Removes a policy object from the policy attache.
   * @return the same object contained in the attach if it was
   * present, null otherwise.
  **/
  public abstract ChunkWrapper removeChunkWrapper(User user, PrimaryKey key, Object chunk);

  /**
   * Allow the ChunkWrapper to smartly walk the security-queue and remove
   * itself from the queue, even though no user is provided.
   * The implementor of this interface would use this in the advanceToRemoved method of
   * their ChunkWrapper implementation, to remove itself at the time it is known the
   * parent User is still committed to the object but the parent Cache wants information
   * flushed from its storage queue.
   * Note, this method implies no ordering and thus might not cause this chunk to be flushed.
  **/
  public abstract void removeChunkWrapperFully(ChunkWrapper wrapper);

  /**
   * Storage here gives no thread-safety, so callers walking this must guard against concurrent
   * changes.
   */
  public abstract Enumeration getAllChunkWrappers();

  /**
   * Identifies the underlying PrimaryKeyPolicy that may be
   * invoked for a given data-item based on its class.
   * @see PrimaryKeyPolicy
  **/
  public abstract PrimaryKeyPolicy getPrimaryKeyPolicy(PrimaryKeyType key);

}
