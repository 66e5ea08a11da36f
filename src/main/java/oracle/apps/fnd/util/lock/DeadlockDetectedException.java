package oracle.apps.fnd.util.lock;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataNotLockableException;

/**
 * Whenever someone waits on a lock with our LockManager, a deadlock is
 * detected and someone is chosen to be broken (forced to throw an exception),
 * this is that exception.
 *
 */
public class DeadlockDetectedException extends DataNotLockableException
{
    /** Constructor.
     *
     * @param lock The lock that is broken.
     */
    public DeadlockDetectedException(Lock lock)
    {
        // No lockable data object is passed to the superclass; the broken lock is kept here
        // instead.
        super(null);
        _lock = lock;
    }

    /** Constructor.
     *
     * @param lock   The lock that is broken.
     * @param reason A short description of the reason the lock was broken.
     */
    public DeadlockDetectedException(Lock   lock,
                                     String reason)
    {
        // Same as the single-argument form, but with a reason message for the superclass.
        super(null, reason);
        _lock = lock;
    }


    /**
     * Get the broken lock.
     *
     * @return The lock that was broken.
     */
    public Lock getBrokenLock()
    {
        // The lock the thread was waiting on when its wait was broken.
        return _lock;
    }


    /**
     * Get a debugging string.
     *
     * @return A string representation.
     */
    public String toString()
    {
        // Uses the lock's toString, which shows its name or hash code and its mode.
        return DeadlockDetectedException.class.getName() + ", broke wait on: " + _lock;
    }


    /**
     * May be null if a caller passes null.
     */
    private Lock _lock;

  /** RCS ID */
  public static final String RCS_ID =
  "$Header: DeadlockDetectedException.java 115.6 2002/11/24 03:49:51 devuser ship $";
  /** RCS Flag */
  public static final boolean RCS_ID_RECORDED = 
             VersionInfo.recordClassVersion(RCS_ID, 
                                            "oracle.apps.fnd.util.lock");
    
}
