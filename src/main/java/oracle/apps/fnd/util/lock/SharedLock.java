package oracle.apps.fnd.util.lock;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A lock that many threads may hold shared, or one thread exclusively. A thread that holds the
 * lock exclusively may also take it shared, and takes it again without waiting; a thread waiting
 * for it is known to the LockManager, which breaks deadlocks.
 */
public class SharedLock extends Lock
{
  public final static String RCS_ID = "$Header: SharedLock.java $";
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util.lock");

  public SharedLock(LockManager manager)
  {
    super(manager);
  }

  /** EXCLUSIVE when a thread holds it exclusively, SHARED when held shared, else UNLOCKED. */
  public int getMode()
  {
    if (isHeld(EXCLUSIVE))
      return EXCLUSIVE;
    if (isHeld(SHARED))
      return SHARED;
    return UNLOCKED;
  }

  /** isOwned(mode), where a mode that no thread has held yet counts as not owned. */
  private boolean isHeld(int mode)
  {
    try
    {
      return isOwned(mode);
    }
    catch (ArrayIndexOutOfBoundsException e)
    {
      return false;
    }
  }

  public synchronized void lockShared() throws DeadlockDetectedException
  {
    // Only an exclusive holder other than this thread keeps a shared request waiting.
    if (!isOwnedByCurrentThread(EXCLUSIVE) && isHeld(EXCLUSIVE))
    {
      waitOnLock();
      try
      {
        while (isHeld(EXCLUSIVE))
        {
          try
          {
            wait();
          }
          catch (InterruptedException e)
          {
            processInterrupt();
          }
        }
      }
      finally
      {
        endWaitOnLock();
      }
    }
    takeOwnership(SHARED);
  }

  public synchronized void lockExclusive() throws DeadlockDetectedException
  {
    if (isOwnedByCurrentThread(EXCLUSIVE))
    {
      takeOwnership(EXCLUSIVE);
      return;
    }
    // Any holder other than this thread keeps an exclusive request waiting.
    if (getNumberOfHolders() > (isOwnedByCurrentThread() ? 1 : 0))
    {
      waitOnLock();
      try
      {
        while (getNumberOfHolders() > (isOwnedByCurrentThread() ? 1 : 0))
        {
          try
          {
            wait();
          }
          catch (InterruptedException e)
          {
            processInterrupt();
          }
        }
      }
      finally
      {
        endWaitOnLock();
      }
    }
    takeOwnership(EXCLUSIVE);
  }

  public synchronized void releaseShared()
  {
    if (!isOwnedByCurrentThread(SHARED))
      throw new IllegalMonitorStateException("May not release a shared lock not held by the current thread.");
    releaseOwnership(SHARED);
    notifyAll();
  }

  public synchronized void releaseExclusive()
  {
    if (!isOwnedByCurrentThread(EXCLUSIVE))
      throw new IllegalMonitorStateException("May not release an exclusive lock not held by the current thread.");
    releaseOwnership(EXCLUSIVE);
    notifyAll();
  }

  public String toString()
  {
    return "SharedLock" +
      ((getName() == null) ? ("@" + Integer.toHexString(hashCode())) : (" " + getName())) +
      "[" + getModeString() + "]";
  }
}
