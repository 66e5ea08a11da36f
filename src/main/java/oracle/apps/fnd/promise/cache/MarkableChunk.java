package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.Duplicable;

/**
 * <p>
 * This is a {@link Chunk} that adds information about when it has been used
 * and when it was modified.
 * </p>
 *
 * @see LockableChunk
 */

public interface MarkableChunk extends Chunk, Duplicable {
    //--- Public Class Constants --------------------------------------------//
    /** the source code version */
    public static final String RCS_ID =
      "$Header: MarkableChunk.java 115.2 2002/11/25 17:12:52 devuser noship $";
    /**
     * Recording happens once, when the interface is initialised.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion (RCS_ID, "oracle.apps.fnd.promise.cache");
    /**
     * the marker meaning that a value has not yet been set.
     */
    public static final long UNSET = Long.MIN_VALUE;
    /**
     * the setting for the last confirmation time that means to assume that
     * the chunk is always confirmed.
     */
    public static final long ALWAYS_CONFIRMED = Long.MAX_VALUE;
    /** the setting for the last confirmation time that means to assume that the chunk is invalid. */
    public static final long INVALID = 0L;
    //--- Public Class Methods & Types --------------------------------------//
    //--- Public Instance Methods -------------------------------------------//
    /** returns TRUE if this chunk has been used once or more */
    public boolean isUsed ();
    /** retrieves the user that last used this chunk */
    public User getLastUser ();
    /** retrieves the time that this chunk was last used */
    public long getLastUseTime ();
    /** specifies that the chunk was last used by the provided user */
    public void use (User user);
    /** returns TRUE if this chunk has been modified once or more */
    public boolean isModified ();
    /** retrieves the user that last modified this chunk */
    public User getLastModifier ();
    /** retrieves the time that this chunk was last modified */
    public long getLastModificationTime ();
    /** specifies that the chunk was last modified by the provided user at the given time */
    public void setLastModificationTime (User user, long modificationTime);
    /** specifies that the chunk was last modified by the provided user now */
    public void modify (User user);
    /**
     * retrieves the time that this chunk was last confirmed as being
     * correct.
     */
    public long getLastConfirmationTime ();
    /**
     * specifies that the chunk was considered last confirmed at the
     * specified time.
     */
    public void setLastConfirmationTime (long number);
    /**
     * specifies that the chunk was confirmed now.
     */
    public void confirmNow ();
    
}
