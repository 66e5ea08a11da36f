package oracle.apps.fnd.util.lock;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Objects that implement this interface allow themselves to be
 * locked through a Lock.  Users of this interface should be
 * COOPERATIVE IN LOCKING.
 */
public interface Lockable
{
    /** Get the restriction object for ourselves.
     *
     * @return A Lock.
     */
    public Lock getRestrictingLock();

    /** RCS ID.
     * includes an RCS header for source control.
     */
    public static final String RCS_ID = "$Header: Lockable.java 115.6 2002/11/24 03:50:16 devuser ship $";
    /** RCS Flag */
    public static final boolean RCS_ID_RECORDED = 
                    VersionInfo.recordClassVersion(RCS_ID, 
                                                   "oracle.apps.fnd.util.lock");

}
