/*
 * A reentrant mutual-exclusion lock built on Lock. lock() waits on this object's monitor until the
 * lock is free, with the wait bracketed by waitOnLock and endWaitOnLock, and then takes ownership
 * in mode 0. If the calling thread already owns the lock, it takes ownership again without
 * waiting. release() gives up one ownership and wakes waiters once the lock is free.
 */
package oracle.apps.fnd.util.lock;

import oracle.apps.fnd.common.VersionInfo;

public class MutexLock extends Lock
{
    public final static String RCS_ID="$Header: MutexLock.java 115.6 2002/11/24 03:50:22 devuser ship $";
    public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util.lock");


    public MutexLock (LockManager manager)
    {
	super(manager);
    }

    // 0 when owned, -1 when free
    public int getMode()
    {
	if (isOwned())
	    return 0;
	else
	    return -1;
    }

    public synchronized void lock () throws DeadlockDetectedException
    {
	if (isOwnedByCurrentThread())
	{
	    takeOwnership(0);
	    return;
	}
	else
	{
	    if (getMode() != -1)
	    {
		waitOnLock();
		// Re-checks after every wakeup because notifyAll wakes all waiters, and the lock may
		// already be taken again.
		while (getMode() != -1)
		{
		    try
		    {
			wait();
		    }
		    catch (InterruptedException e)
		    {
			// An interrupt goes to processInterrupt; if that returns normally, the loop keeps
			// waiting.
			processInterrupt();
		    }
		}
		endWaitOnLock();
	    }
	    takeOwnership(0);
	}
    }

    public synchronized void release ()
    {
	if (!isOwnedByCurrentThread())
	    throw new IllegalMonitorStateException("May not release a"+
						   " lock not owned by the"+
						   " current thread.");
	releaseOwnership(0);
	// Waiters are woken only when no ownership remains after this release.
	if (getMode() == -1)
	    notifyAll();
    }


    public String toString()
    {
	return "MutexLock" +
	    ((getName() == null)
	     ? ("@" + Integer.toHexString(hashCode()))
	     : (" " + getName())) +
	    "[" + getModeString() + "]";
    }
}
