package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.lock.Lockable;
import oracle.apps.fnd.util.lock.SharedLock;

/**
 * A sub-interface of {@link MarkableChunk} and {@link Lockable} that
 * represents both a lockable {@link Chunk} and a {@link MarkableChunk}. This
 * way, clients can treat it as they like.<p>
 */

public interface LockableChunk extends MarkableChunk, Lockable {
    //--- Public Class Constants --------------------------------------------//
    /** the source code version */
    public static final String RCS_ID =
      "$Header: LockableChunk.java 115.1 2002/11/25 17:12:30 devuser noship $";
    /**
     * Recording happens once, when the interface is initialised.
     */
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion (RCS_ID, "oracle.apps.fnd.promise.cache");
    //--- Public Class Methods & Types --------------------------------------//
    //--- Public Instance Methods -------------------------------------------//
    /** retrieves the {@link SharedLock} associated with this item */
    public SharedLock getLock ();
}
