package oracle.apps.fnd.util.lock;

import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This class represents the state of the lock, and is used by the lock to
 * communicate with the LockManager.  It should be used by the object to
 * be locked in its implementation.
 *
 * @see LockManager for information about the "algorithm" here
 *
 *
 *
 */
public abstract class Lock extends Node
{

    /**
     * Constructor.
     *
     * @param mgr LockManager to use.
     */
    public Lock(LockManager mgr)
    {
        // Every ownership and wait call below goes through this manager, so all locks that share
        // one take part in the same deadlock graph.
        manager = mgr;
    }


    /**
     * Return the lock manager that this lock is dependent on.
     *
     * @return The LockManager.
     */
    public LockManager getLockManager()
    {
        return manager;
    }


    /**
     * Returns true if someone owns the lock, false otherwise.
     *
     * @return true if someone owns the lock, false otherwise.
     */
    public synchronized boolean isLocked()
    {
        // Asks the manager, counting holders in every mode.
        if (getNumberOfHolders() == 0)
            return false;

        return true;
    }


    /**
     * Returns the mode of this lock.  This should be one of:
     * <ul><li> UNLOCKED
     * <li> EXCLUSIVE
     * <li> SHARED (if the lock allows concurrency)
     * </ul>
     *
     * If someone overrides this interface, they are should
     * probably also override the getModeString method to keep
     * the debugging output semantically correct.  Negative numbers
     * are reserved for Oracle's use.
     *
     * @return the mode.
     */
    public abstract int getMode();


    /**
     * The number of Thread's that currently hold this Lock.
     * In the case of exclusive locks, this method will return
     * either 1 or 0, but it may return any number in the case
     * of SHARED locks or recursive locks.
     *
     * <p>This call is not very efficent since the
     * LockManager locks on its internals while retrieving
     * this information.
     *
     * @return Number of holders.
     */
    public final synchronized int getNumberOfHolders()
    {
        // Both this lock and the manager are locked during the call.
        return manager.getNumberOfHolders(this,
                ANY);
    }


    /**
     * Inform the user of this Lock that a deadlock has been
     * detected, and a dead thread should see this lock.
     * Should not be called outside of this package.  This method
     * has a deadlock between the LockManager and some Thread.
     * The Thread is being interrupted, and then will call into
     * the LockManager to see if the Lock he was recently waiting
     * on was broken.  This method can also executing simultaniously
     * with sychronized methods in the implementer, but those methods
     * should be "make the lock do something stateful".
     *
     * @param thread the Thread to inform
     */
    protected synchronized void informDeadlock(Thread thread)
    {
        // In this version of informDeadlock() we simply
        // slap its knuckles by interrupting it and asking
        // him to retry acquiring the lock.
        thread.interrupt();
    }


    /**
     * Should be called from with in the methods of the interrupted
     * thread when it wakes up from a call to interrupt().  If it
     * was interrupted from acquiring a Lock, this method will
     * throw the proper exception.
     *
     * <p>This method is designed to allow you to execute this code
     * as a statement quickly in your idiom.  You may also just catch
     * DeadLockDetectedException, and handle the interrupt yourself
     * in the special case of Locks.
     *
     * @exception DeadlockDetectedException if this lock was broken
     */
    protected final void processInterrupt()
            throws DeadlockDetectedException
    {
        // This method is only called by a Thread that knows
        // his state is ok.
        Thread.interrupted(); // Reset this flag if needed.

        // Check to see if the reason we were interrupted was deadlock.
        if (manager.wasBroken(Thread.currentThread(), this))
        {
            // The broken entry was removed by wasBroken, so a second call for the same break
            // returns normally.
            throw new DeadlockDetectedException(this);
        }
    }


    /**
     * Called during the "acquired lock" points in the "algorithm" for
     * this concurrency code.
     */
    protected final synchronized void takeOwnership(int mode)
    {
        // Inform the lock that we just acquired ownership
        manager.addLockEdge(Thread.currentThread(), this, mode);
    }

    /**
     * Called on "released lock" points in the "algorithm".
     */
    protected final synchronized void releaseOwnership(int mode)
    {
        // Inform this lock that a Thread just released itself.
        manager.removeLockEdge(Thread.currentThread(), this, mode);
    }

    /**
     * Called on "call wait()" points in the "algorithm".  Note that
     * this method does not "call wait()", its just to inform the
     * LockManager of this fact.
     */
    protected final void waitOnLock()
    {
        // Not synchronized on the lock; only the manager's monitor guards the graph change.
        manager.addWaitEdge(Thread.currentThread(), this);
    }

    /**
     * Called on "back from wait()" points in the code.
     * Note that this method does not "call wait()", its just to inform
     * the LockManager of this fact.
     */
    protected final void endWaitOnLock()
    {
        manager.removeWaitEdge(Thread.currentThread(), this);
    }


    public final boolean isOwnedByCurrentThread()
    {
        // Counts the current thread's ownership edges on this lock across all modes, so recursive
        // or multi-mode holds all count.
        if (manager.getLockEdgeCount(Thread.currentThread(), this,
                ANY) == 0)
            return false;
        return true;
    }


    /**
     * Only edges recorded with exactly this mode are counted.
     */
    public final boolean isOwnedByCurrentThread(int mode)
    {
        if (manager.getLockEdgeCount(Thread.currentThread(), this,
                                     mode) == 0)
            return false;
        return true;
    }


    /**
     * Same result as isLocked, but without taking this lock's monitor.
     */
    public final boolean isOwned()
    {
        if (manager.getNumberOfHolders(this, ANY) == 0)
            return false;
        return true;
    }


    /**
     * Only holders recorded in exactly this mode are counted.
     */
    public final boolean isOwned(int mode)
    {
        if (manager.getNumberOfHolders(this, mode) == 0)
            return false;
        return true;
    }


    // Implementing a Node Interface
    /**
     * Returns a list of Node objects representing the Threads following
     * this Lock.
     *
     * @return Enumeration The Threads.
     */
    final Enumeration enumerateOutwardEdges()
    {
        // Returns null when the manager has no record of this lock. The deadlock search in
        // LockManager treats a null edge list as a failure, so it only walks locks the manager
        // knows.
        return manager.enumerateWaiters(this);
    }

    /**
     * Returns a debugging String with the mode and maybe a name
     * of this lock.
     *
     * @return a String.
     */
    public String toString()
    {
        // When getName returns null, the identity hash code is used in hex.
        return "Lock" +
               (getName() == null ?
                "@" + Integer.toHexString(hashCode()) :
                " " + getName()) +
               "[" + getModeString() + "]";
    }


    /**
     * If you override the toString() method, you may _wish_ to override
     * this method to return a debugging name for your lock.
     *
     * @return a name for this lock, or null.
     */
    public String getName()
    {
        // Default: no name, so toString falls back to the hash code.
        return null;
    }


    /**
     * Returns a debugging String with just he mode of this Lock.
     * If someone just overrides getMode(), and doens't override this
     * method, then the implementation will be out of bounds for
     * values of getMode() greater than '1'.  If you override
     * getMode() so that "shared locks" are possible, then you
     * should override this method as well.
     *
     * @return a String.
     */
    public String getModeString()
    {
        // Any mode other than the three constants prints as unknown.
        switch (getMode())
        {
            case UNLOCKED:
                return "UNLOCKED";
            case EXCLUSIVE:
                return "EXCLUSIVE";
            case SHARED:
                return "SHARED";
            default:
                return "--unknown--";
        }
    }

    /**
     * Fixed at construction. Used to report every ownership and wait change.
     */
    private LockManager manager;

    /**
     * A constant to use to represent any mode.  You
     * probably won't need to use this, as all of the methods
     * default to this action, except for the ones that
     * let you specify a mode.
     */
    static final int ANY          = Integer.MIN_VALUE;

    /** A constant indicating that this lock is not owned
     * or held.  Should be returned by a
     * Lock's getMode() if it is not held.
     *
     * @see Lock#getMode()
     */
    public static final int UNLOCKED       = -1;

    /** A constant indicating that this lock is held
     * exclusively to one Thread at most.  Should be
     * returned by a Lock's getMode() if it is
     * EXCLUSIVELY held.
     *
     * @see Lock#getMode()
     */
    public static final int EXCLUSIVE      = 0;

    /** A constant indicating that this lock is held
     * "sharably" to many Thread's at once.  Should be
     * returned by a Lock's getMode() if it is
     * held in "SHARED" mode.  This mode, is, of course,
     * not used by Lock itself, but may be used by clients.
     *
     * @see Lock#getMode()
     */
    public static final int SHARED         = 1;

    /** RCS ID */
    public static final String RCS_ID =
    "$Header: Lock.java 115.6 2002/11/24 03:49:57 devuser ship $";
    /** RCS Flag */
    public static final boolean RCS_ID_RECORDED = 
               VersionInfo.recordClassVersion(RCS_ID, 
                                              "oracle.apps.fnd.util.lock");
}
