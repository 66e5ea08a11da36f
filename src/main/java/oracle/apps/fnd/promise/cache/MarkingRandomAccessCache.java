package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataAccessException;
import oracle.apps.fnd.promise.PrimaryKey;

/**
 * <p>
 * This is a {@link MarkingRandomlyAccessable} wrapper for a
 * {@link RandomlyAccessable}. It can be used for when only a single user
 * ever uses a given chunk at a time and marks chunks as used or modified
 * when they are checked out.
 * </p>
 */

public class MarkingRandomAccessCache
  extends MarkingRandomlyAccessable.DelegateMarkingRandomlyAccessable {
    //--- Public Class Constants --------------------------------------------//
    /** the source code version */
    public static final String RCS_ID =
      "$Header: MarkingRandomAccessCache.java 115.2 2002/11/25 17:12:59 devuser noship $";
    /**
     * Recording happens once, when the class is initialised.
     */
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion (RCS_ID, "oracle.apps.fnd.promise.cache");
    //--- Public Class Methods & Types --------------------------------------//
    //--- Protected Static Types, Constants, and Attributes -----------------//
    //--- Public Instance Methods -------------------------------------------//
    //--- Protected Instance Methods ----------------------------------------//
    
    //--- Private Static Types, Constants, and Attributes -------------------//
    //--- Private Instance Attributes ---------------------------------------//
    //--- Constructor -------------------------------------------------------//
    public MarkingRandomAccessCache (RandomlyAccessable cache) { super (cache); }
    //--- Private Static Methods --------------------------------------------//
    //--- Private Instance Methods ------------------------------------------//
    //--- Implementation of the MarkingRandomlyAccessable interface ---------//
    /**
     * Checks out the specified chunk from the cache by requesting that the
     * underlying {@link MarkableChunk} is
     * {@linkplain MarkableChunk#use used} with the specified user.
     */
    public Chunk checkoutChunkForRead
      (User user, PrimaryKey primary, Object chunk)
      throws DataAccessException {
        // see if the chunk exists
        MarkableChunk chunkItem = (MarkableChunk)(cache.getChunk (primary, chunk));
        // A chunk that is missing gives null and is not marked. Any chunk that is found is marked
        // as used before it is returned.
        if (chunkItem != null) { chunkItem.use (user); }
        // return the chunk
        return chunkItem;
    }
    /**
     * Checks in the specified chunk from the cache, but the cache assumes
     * this chunk is only used for reading, so no further information is
     * recorded and nothing happens. This assumes that the caller doesn't
     * cast the chunk to any extended class that may be a write-only chunk
     * rather than a read-only chunk. The chunk can also be writeable without
     * issue, which would allow the same object to be used for both.
     */
    public void checkinChunkForRead
      (User user, Chunk original) throws DataAccessException {
        // do nothing
    }
    /**
     * Checks out the specified chunk from the cache by requesting that the
     * underlying {@link MarkableChunk} is
     * {@linkplain MarkableChunk#modify modified} with the specified user.
     * 
     * @throws DataAccessException if there is a problem accessing the
     * chunk, such as not being able to provide the object, the object being
     * destroyed, etc.
     * @throws IllegalArgumentException if the underlying chunk is not
     * modifiable
     */
    public Chunk checkoutChunkForWrite
      (User user, PrimaryKey primary, Object chunk)
      throws DataAccessException {
        // see if the chunk exists
        MarkableChunk chunkItem = (MarkableChunk)(cache.getChunk (primary, chunk));
        // A missing chunk is returned as null before the modifiable check, so that exception only
        // applies to chunks that exist.
        if (chunkItem == null) { return null; }
        // make sure the chunk can be modified
        if (!(chunkItem.isModifiable ())) {
            throw new IllegalArgumentException
              ("The chunk at " + primary + ", " + chunk + " is not modifiable.");
        }
        // we can mark it as being modified
        chunkItem.modify (user);
        // return the marked chunk
        return chunkItem;
    }
    /**
     * Checks in the specified chunk from the cache, but no further
     * information is recorded and nothing happens.
     */
    public void checkinChunkForWrite (User user, Chunk chunk)
      throws DataAccessException {
        // do nothing
    }
    /**
     * Saves the specified chunk in the underlying cache, returning the chunk
     * it replaced.
     */
    public Chunk putChunk
    (User user, Chunk chunk)
      throws DataAccessException {
        // we just pass on the call
        return (MarkableChunk)(cache.putChunk ((MarkableChunk)chunk));
    }
    /**
     * removes the specified chunk from the underlying cache.
     */
    public Chunk removeChunk
    (User user, PrimaryKey primary, Object chunk) throws DataAccessException {
        // we need to remove that chunk
        return (MarkableChunk)(cache.removeChunk (primary, chunk));
    }
}
