package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This one only implements the {@link #isGuaranteedNotToBlock} method that is
 * used to determine whether or not to use threads for parallel collection,
 * locking, etc. If it isn't true, you may be held up indefinitely (as far as
 * you can tell at the moment.)
 */

public interface LocallyCached extends Cache {
    //--- Public Class Constants --------------------------------------------//
    /** the source code version */
    public static final String RCS_ID =
      "$Header: LocallyCached.java 115.1 2002/11/25 17:12:24 devuser noship $";
    /**
     * Recording happens once, when the interface is initialised.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion (RCS_ID, "oracle.apps.fnd.promise.cache");
    //--- Public Class Methods & Types --------------------------------------//
    //--- Public Instance Methods -------------------------------------------//
    /**
     * retrieves whether this cache is guaranteed never to hold you up
     * indefinitely in checking chunks out of it.
     *
     * @return <p><code>TRUE</code> if this cache would never would be able to be
     * held up by a stealable lock indefinitely.</p>
     */
    public boolean isGuaranteedNotToBlock ();
}
