/*
 * Per-lock record kept by LockManager in its locks table, holding the threads waiting on one lock
 * and its holder counts per mode.
 */
package oracle.apps.fnd.util.lock;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

class LockRepresentation
{
    LockRepresentation(LockManager lockManager, Lock lock)
    {
        this.manager = lockManager;
        this.lock = lock;
    }

    LockManager getLockManager()
    {
        return manager;
    }

    Lock getLock()
    {
        return lock;
    }

    /** related Threads */
    Vector waiters = new Vector();
    /**
     * Indexed by mode; each slot holds an Integer holder count or null. addLockEdge grows it with
     * setSize, and removeLockEdge nulls a slot that reaches zero without removing it.
     */
    Vector numberOfHoldersPerLevel = new Vector();

    private LockManager manager;
    private Lock lock;

    /** RCS ID */
    public static final String RCS_ID = 
    "$Header: LockRepresentation.java 115.7 2002/11/24 03:50:11 devuser ship $"; 
    /** RCS Flag */
    public static final boolean RCS_ID_RECORDED = 
                 VersionInfo.recordClassVersion(RCS_ID, 
                                                "oracle.apps.fnd.util.lock");
}
