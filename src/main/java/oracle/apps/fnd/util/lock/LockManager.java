package oracle.apps.fnd.util.lock;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.bali.share.util.IntegerUtils;

/**
 * Keeps track of which threads own and wait on which locks, and
 * detects deadlocks among them.
 *
 * <p>Threads and locks form a graph: a lock has an edge to every
 * thread waiting on it, and a thread has edges to locks.
 * detectDeadlock() runs a depth-first search over this graph.  When a
 * cycle is found, a waiting thread on the cycle that does not own the
 * lock is broken: its wait edge is removed, it is recorded as broken,
 * and the lock informs it through Lock.informDeadlock().
 */

public class LockManager
{
    /**
     * Detect deadlock in our domain and break it by informing
     * one of the waiting threads.
     *
     */
    public synchronized void detectDeadlock()
    {
        // Marks are reset on every thread and lock so each search starts with all nodes unvisited.
        _clearMarks();

        Enumeration enumeration = locks.elements();
        while (enumeration.hasMoreElements())
        {
            // Each lock is tried as a start. Marks from earlier starts stay at 2, so nodes already
            // visited are not searched again.
            Lock lock = ((LockRepresentation)enumeration.nextElement()).getLock();
            // There are no broken Locks because as soon as we
            // find one we handle it.
            if (_detectDeadlock(lock))
                throw new InternalError("Missed a deadlock cycle by starting " +
                                        "at a spot where we can not delete an edge");
            // A thread that waits more than once on the very same lock
            // is also a deadlock; break it as well.
            _detectCloverleaf(lock);
        }
    }


    /*
     * All we do in this function is that we look for nodes
     * that wait on a Lock more than once (cloverleaf!) and kill
     * them one-at-a-time so the User gets something called
     * a broken Lock to handle later.
     *
     * We make this for the case where the User really messed up.
     * This case should NOT exist.
     */
    private void _detectCloverleaf(Lock lock)
    {
        // Lock level
        int count = 0;
        // Yields the ThreadNodes currently waiting on this lock.
        Enumeration enumeration = lock.enumerateOutwardEdges();
        while (enumeration.hasMoreElements())
        {
            // Threads
            ThreadNode threadNode = (ThreadNode)enumeration.nextElement();
            // Assumes ThreadNode edges lead to Lock objects. Each one equal to this lock counts
            // once.
            Enumeration placesHeWaits = threadNode.enumerateOutwardEdges();
            while (placesHeWaits.hasMoreElements())
            {
                // This thread may wait on me more than just once
                // if we can find another entery that is "me"
                // then we have a cloverleaf deadlock
                Lock placeHeWaits = (Lock)placesHeWaits.nextElement();
                // The first match is the normal wait. Every further match is broken.
                if (placeHeWaits.equals(lock))
                {
                    // The count covers all waiting threads together, so of the waiters that
                    // also hold this lock (two shared holders asking to upgrade) all but one break.
                    count++;
                    // The wait edge is removed before the thread is informed, so on waking it
                    // finds itself broken rather than still waiting.
                    if (count > 1)
                    {
                        // break it, and then continue
                        removeWaitEdge(threadNode.getThread(), lock);
                        // Recorded before the interrupt so that wasBroken already sees the entry
                        // when the thread wakes.
                        setBroken(threadNode.getThread(), lock);
                        // Calls back into the lock while holding the manager's monitor.
                        lock.informDeadlock(threadNode.getThread());
                    }
                }
            }
        }

    }


    /**
     * Called from detectDeadlock under the same monitor; reentrant, so no deadlock arises.
     */
    private synchronized void _clearMarks()
    {
        // Thread marks are reset here.
        Enumeration enumeration = threads.elements();
        while (enumeration.hasMoreElements())
        {
            ((ThreadNode)enumeration.nextElement()).setMark(0);
        }
        // Lock marks are reset here.
        Enumeration e = locks.elements();
        while (e.hasMoreElements())
        {
            ((LockRepresentation)e.nextElement()).getLock().
                                                setMark(0);
        }
    }


    /* Return true if we have a deadlock, otherwise return false.
     * Marks: 0 = unvisited, 1 = being visited, 2 = done. */
    private synchronized boolean _detectDeadlock(Node root)
    {
        // A null node, such as a lock with no known entry, ends the branch with no cycle.
        if (root == null)
        {
            return false;
        }
        // A node already on the current path closes a cycle.
        if (root.getMark() == 1)
        {
            return true;
        }
        else if (root.getMark() == 2)
        {
            // A fully explored node is known to lead to no cycle.
            return false;
        }

        // The node is marked before its children are explored, so a path that comes back to it is
        // seen as a cycle.
        root.setMark(1);
        boolean deadlockPresent = false;

        // Fails if enumerateOutwardEdges returns null, because the result is used without a check.
        Enumeration enumeration = root.enumerateOutwardEdges();
        while (enumeration.hasMoreElements())
        {
            Node next = (Node)enumeration.nextElement();
            // If we come to a deadlock, notify the offended branch.

            boolean deadlock = _detectDeadlock(next);
            if (deadlock)
            {
                // Cycles are broken only at a lock-to-thread edge, where next is the waiting
                // thread.
                if (root instanceof Lock)
                {
                    // Only a thread that holds no edge on this lock is broken. Either way, the
                    // cycle stops being reported above this point.
                    Thread thread = ((ThreadNode)next).getThread();
                    Lock lock = (Lock)root;
                    // Only break a thread that doesn't own this lock
                    if (getLockEdgeCount(thread, lock, Lock.ANY) == 0)
                    {
                        // Break it.
                        removeWaitEdge(thread, lock);
                        // The break is recorded before the thread is interrupted, the same order
                        // as for cloverleaf waits.
                        setBroken(thread, lock);
                        lock.informDeadlock(thread);
                    }
                    // Reported as handled even if the owner check prevented a break.
                    deadlock = false;
                }
                // True only when the cycle passed through thread nodes and reached no lock above
                // the one that closed it.
                deadlockPresent = deadlockPresent | deadlock;
            }
        }
        // Done: later visits return false, even on another start.
        root.setMark(2);
        return deadlockPresent;
    }


    /**
     * Keys are (thread, lock) pairs; values are unused markers. Each entry stays until wasBroken
     * removes it.
     */
    private Hashtable broken = new Hashtable();
    /**
     * Equality depends on both the thread and the lock, so one thread can be broken on several
     * locks at once.
     */
    private static class BrokenKey
    {
        public BrokenKey(Thread waiter, Lock waitedOn)
        {
            this.waiter    = waiter;
            this.waitedOn  = waitedOn;
        }
        public Thread waiter;
        public Lock   waitedOn;

        public int hashCode()
        {
            // Both fields must be non-null; null fields make this throw NullPointerException.
            return waiter.hashCode() ^ waitedOn.hashCode();
        }

        public boolean equals(Object o)
        {
            if (o instanceof BrokenKey)
            {
                BrokenKey that = (BrokenKey)o;
                if (that.waiter.equals(this.waiter) &&
                        that.waitedOn.equals(this.waitedOn))
                    return true;
                return false;
            }
            return false;
        }
    }

    /*
     * Optimization:  Allocate once for this instance, then just use
     * it every time broken is checked, since there is no thready
     * contention I can use this pattern.  I don't use it in setBroken()
     * b/c allocation is not a hotspot there.
     */
    private BrokenKey brokenKey = new BrokenKey(null, null);

    /**
     * Return true if thread was broken while waiting on waitedOn,
     * false otherwise.  Remove the entry in our broken list if
     * it exists (this method has no lazy side-effects other than
     * modifying the accounting entries as stated).
     *
     * @param thread The Thread to query as to weather it was broke while
     * waiting on waitedOn.
     * @param waitedOn The lock that the query deals with relative to weather
     * it broke thread.
     * @return true iff broken
     */
    protected synchronized boolean wasBroken(Thread thread, Lock waitedOn)
    {
        // The shared key is safe to reuse only because this method is synchronized on the manager.
        brokenKey.waiter = thread;
        brokenKey.waitedOn = waitedOn;
        // Removing the entry lets one break be reported only once.
        Object o = broken.remove(brokenKey);
        if (o == null)
            return false;
        return true;
    }


    /**
     * Update our internal broken list signifying that the thread
     * (who is waiting on waitedOn for proof if he comes around again)
     * has been broken.
     *
     * @param r Thread to be broken.
     * @param waitedOn Whatever Thread was waiting on for proof in the future.
     */
    protected synchronized void setBroken(Thread r, Lock waitedOn)
    {
        // A fresh key is needed here, since the map keeps it after the call.
        broken.put(new BrokenKey(r, waitedOn), this);
    }


    /**
     * Adds an edge to the graph.  If a thread already
     * owns part of the graph, just modify the numer.
     * We are doing each increment every time to assure
     * that we know exactly how many holders of each part
     * of each lock we have.
     *
     * @param t The thread that is onwing the lock.
     * @param l The lock that is owned.
     */
    synchronized void addLockEdge(Thread t, Lock l, int mode)
    {
        // Check the Threads table, If the Thread is not there add it,
        // else, add a lock to it.
        ThreadNode threadNode = (ThreadNode)threads.get(t);
        // A thread is entered the first time it takes any ownership.
        if (threadNode == null)
        {
            threadNode = new ThreadNode(this, t);
            threads.put(t, threadNode);
        }

        /* At this point we have a threadNode, now we just have to update this
         * Thread's accounting data structures, then we update the
         * Lock's accounting data structure.
         */
        int location = threadNode.getIndex(l, mode);
        if (location == Integer.MIN_VALUE)
        {
            // This is the first time we own this level of the Lock.
            // Add it, increment it, and proceed with doing the same
            // for the lock.
            threadNode.ownedLocks.addElement(l);
            // All three vectors must grow together to keep their indexes aligned.
            threadNode.modes.addElement(IntegerUtils.getInteger(mode));
            threadNode.ownershipWeight.addElement(IntegerUtils.getInteger(1));
        }
        else
        {
            // A repeat acquisition in the same mode only raises the weight. For example, taking
            // the lock twice gives weight 2.
            int count = ((Integer)threadNode.ownershipWeight.elementAt(location)).intValue();
            threadNode.ownershipWeight.setElementAt(IntegerUtils.getInteger(count + 1),
                                                    location);
        }

        // The lock is entered the first time it is owned or waited on.
        LockRepresentation lockNode = (LockRepresentation)locks.get(l);
        if (lockNode == null)
        {
            lockNode = new LockRepresentation(this, l);
            locks.put(l, lockNode);
        }
        // Now update the ownership weights of the lock.
        int count = 0;
        // The holder count is kept per mode at index mode. A negative mode, such as UNLOCKED,
        // would fail here.
        if (mode >= lockNode.numberOfHoldersPerLevel.size())
            lockNode.numberOfHoldersPerLevel.setSize(mode + 1);

        // A slot from setSize, or one cleared earlier, is null, which counts as zero.
        Integer c = (Integer)lockNode.numberOfHoldersPerLevel.elementAt(mode);
        if (c != null)
            count = c.intValue();
        lockNode.numberOfHoldersPerLevel.setElementAt(IntegerUtils.getInteger(count + 1), mode);
    }


    /**
     * Decrements the weight of the edge between a Thread and a
     * Lock by one, removing the edge when its weight reaches zero.
     * The edge must exist.
     *
     * @param t The thread that is onwing the lock.
     * @param l The lock that is owned.
     */
    synchronized void removeLockEdge(Thread t, Lock l,
                                     int mode)
    {
        // Releasing without a matching addLockEdge throws here.
        ThreadNode threadNode = (ThreadNode)threads.get(t);
        if (threadNode == null)
            throw new IllegalStateException("Can not remove edge that doesn't exist.");

        /* At this point we have a threadNode, now we have to update its vectors
         * so it "forgets" that it has a lock, then we update our LockRep's
         * accounting data.
         */
        int location = threadNode.getIndex(l, mode);
        // Also throws when the thread holds the lock only in a different mode.
        if (location == Integer.MIN_VALUE)
            throw new IllegalStateException("Can not remove edge that doesn't exist.");
        // At weight 1, all three parallel entries are removed together so the indexes stay
        // aligned.
        int weight = ((Integer)threadNode.ownershipWeight.elementAt(location)).
                                                                  intValue();

        // Decrement the weight, dropping the entry when it reaches zero.
        if (weight == 1)
        {
            threadNode.ownershipWeight.removeElementAt(location);
            threadNode.modes.removeElementAt(location);
            threadNode.ownedLocks.removeElementAt(location);
        }
        else
            threadNode.ownershipWeight.setElementAt(IntegerUtils.getInteger(weight - 1),
                                                    location);

        // Assumes the lock's entry still exists. This holds because it is not removed while it has
        // a holder.
        LockRepresentation lockNode = (LockRepresentation)locks.get(l);
        // A missing count is treated as 0. The decrement then clears the slot.
        int count = 0;
        Integer c = (Integer)lockNode.numberOfHoldersPerLevel.elementAt(mode);
        if (c != null)
            count = c.intValue();

        // Positive counts are decremented; anything else clears the slot.
        if (count - 1 > 0)
        {
            lockNode.numberOfHoldersPerLevel.setElementAt(IntegerUtils.getInteger(count - 1), mode);
        }
        else
        {
            // The slot is cleared rather than removed, so the
            // vector keeps its size.
            lockNode.numberOfHoldersPerLevel.setElementAt(null, mode);
        }

        // Drops the lock's entry if this was its last holder and it has no waiters.
        _checkLockForRemoval(lockNode);
    }


    /**
     * Not called from removeWaitEdge. A lock left with waiters but no holders keeps its entry
     * until its next release.
     */
    private synchronized void _checkLockForRemoval(LockRepresentation lockNode)
    {
        // Drop the lock once it has neither holders nor waiters.
        Lock lock  = lockNode.getLock();
        // Null and zero slots both count as empty.
        boolean holdersEmpty = true;
        for (int i = 0; i < lockNode.numberOfHoldersPerLevel.size(); i++)
        {
            Integer integer = (Integer)lockNode.numberOfHoldersPerLevel.
                                                    elementAt(i);
            if (integer != null && integer.intValue() != 0)
            {
                holdersEmpty = false;
                break;
            }
        }
        // A lock that still has holders but reports UNLOCKED is treated as corrupted state.
        if (!holdersEmpty && lock.getMode() == Lock.UNLOCKED)
            throw new InternalError("An unlocked lock has a holder: lock " +
                                    lock);
        boolean waitersEmpty = (lockNode.waiters.size() == 0) ?
                                                  true : false;
        // After removal, getNumberOfHolders returns 0 and enumerateWaiters returns null for this
        // lock.
        if (holdersEmpty && waitersEmpty) {
           locks.remove(lock);
        }
    }


    /**
     * Returns the weight on this thread's edge, not a count of distinct holders.
     */
    synchronized int getLockEdgeCount(Thread t, Lock l, int mode)
    {
        ThreadNode threadNode = (ThreadNode)threads.get(t);
        if (threadNode == null)
        {
            // If the thread doesen't have this lock, then the
            // count is certainly zero.
            return 0;
        }
        // With ANY, the weights in every mode on this lock are added. For example, EXCLUSIVE x1
        // plus SHARED x1 gives 2.
        if (mode == Lock.ANY)
        {
            // if ANY, then just find the count.  If it exists on both
            // sides of the same lock then he wants 2 anyhow.
            int total = 0;
            for (int i = 0; i < threadNode.ownershipWeight.size(); i++)
            {
                Integer integer;
                integer = (Integer)threadNode.ownershipWeight.elementAt(i);
                if (threadNode.ownedLocks.elementAt(i).equals(l))
                {
                    total += integer.intValue();
                }
            }
            return total;
        }

        int location = threadNode.getIndex(l, mode);
        if (location == Integer.MIN_VALUE)
        {
            return 0;
        }
        return ((Integer)threadNode.ownershipWeight.elementAt(location)).intValue();
    }


    /**
     * Counts per mode, so one thread holding the lock twice counts twice.
     */
    synchronized int getNumberOfHolders(Lock l, int mode)
    {
        LockRepresentation lockNode = (LockRepresentation)locks.get(l);
        if (lockNode == null)
        {
            return 0;
        }
        else if (mode == Lock.ANY)
        {
            // Null slots add nothing.
            int total = 0;
            for (int i = 0; i < lockNode.numberOfHoldersPerLevel.size(); i++)
            {
                Integer integer = (Integer)lockNode.numberOfHoldersPerLevel.
                                                              elementAt(i);
                total += (integer != null) ? integer.intValue() : 0;
            }
            return total;
        }
        else
        {
            // A mode at or beyond the vector's size has never been held.
            if (mode >= lockNode.numberOfHoldersPerLevel.size())
                return 0;
            Integer count = (Integer)lockNode.numberOfHoldersPerLevel.elementAt(mode);
            if (count != null)
                return count.intValue();
            return 0;
        }
    }


    /**
     * Add a wait edge in our model.  In our model, edges
     * consist of nodes that have edges to any other node,
     * so all edges are all represented the same.  Edges
     * are separated from nodes programatically, allowing
     * us to control information with one side.
     *
     * @param t Thread thread to add to our wait tree.
     * @param l Lock that the Thread is waiting on.
     */
    synchronized void addWaitEdge(Thread t, Lock l)
    {
        // A lock may be entered here with no holders yet.
        LockRepresentation lockNode = (LockRepresentation)locks.get(l);
        if (lockNode == null)
        {
            lockNode = new LockRepresentation(this, l);
            locks.put(l, lockNode);
        }

        ThreadNode threadNode = (ThreadNode)threads.get(t);
        if (threadNode == null)
        {
            threadNode = new ThreadNode(this, t);
            threads.put(t, threadNode);
        }
        // A second wait on the same lock by the same thread is refused here.
        if (lockNode.waiters.contains(threadNode))
            throw new IllegalStateException("May not have a thread wait twice at once.");
        lockNode.waiters.addElement(threadNode);
    }


    /**
     * Remove a wait edge in our model.  In our model, edges
     * consist of nodes that have edges to any other node,
     * so all edges are all represented the same.  Edges
     * are separated from nodes programatically, allowing
     * us to control information with one side.
     *
     * @param t Thread thread to remove from our wait tree.
     * @param l Lock that the Thread is waiting on.
     */
    synchronized void removeWaitEdge(Thread t, Lock l)
    {
        // Each lookup throws rather than ignore an unknown lock, thread or edge.
        LockRepresentation lockNode = (LockRepresentation)locks.get(l);
        if (lockNode == null)
            throw new IllegalStateException("Can't find wait edge to remove");

        ThreadNode threadNode = (ThreadNode)threads.get(t);
        if (threadNode == null)
            throw new IllegalStateException("Can't find waiting thread to remove");

        // Vector.removeElement compares with equals, which for ThreadNode is assumed to be
        // identity.
        if (!lockNode.waiters.removeElement(threadNode))
            throw new IllegalStateException("May not remove a non-existant " +
                                            "thread.");
    }


    /**
     * Returns true if Thread t is waiting on l
     *
     * @param t Thread to check
     * @param l Lock to be waited on
     * @return true iff t is waiting on l
     */
    synchronized boolean isLockWaitedOn(Thread t, Lock l)
    {
        // A thread never seen gives null from the map, and contains(null) then returns false.
        LockRepresentation lockNode = (LockRepresentation)locks.get(l);
        if (lockNode == null)
            return false;
        // Waiters are stored as ThreadNodes
        return lockNode.waiters.contains(threads.get(t));
    }


    /**
     * True when any thread is waiting on this lock.
     */
    synchronized boolean isLockWaitedOn(Lock l)
    {
        LockRepresentation lockNode = (LockRepresentation)locks.get(l);
        if (lockNode == null)
            return false;
        if (lockNode.waiters.size() == 0)
            return false;
        return true;
    }


    /**
     * Returns the ThreadNodes waiting on a lock.
     *
     * @param l Lock to enumerate through
     * @return The Threads waiting on l, or null if the lock is unknown
     */
    synchronized Enumeration enumerateWaiters(Lock l)
    {
        // Callers must handle null, which means the lock is not tracked.
        LockRepresentation lockNode = (LockRepresentation)locks.get(l);
        if (lockNode == null)
            return null;
        // The enumeration is live over the vector. Callers that remove waiters while iterating can
        // skip entries.
        return lockNode.waiters.elements();
    }


    /**
     * Keyed by Lock, with LockRepresentation values. Holds only locks that have holders or
     * waiters.
     */
    private Hashtable locks = new Hashtable();
    /**
     * Keyed by Thread, with ThreadNode values. Entries are never removed here.
     */
    private Hashtable threads = new Hashtable();


    // Debugging aid: prints every lock with its owning and
    // waiting threads.
    public synchronized void dumpState(PrintStream output)
    {
        output.println("LockManager Lock State Dump:");

        // Built first, so each lock can list its owners. A thread appears once for each (lock,
        // mode) entry it holds.
        Hashtable ltot_lrep = new Hashtable();
        Enumeration e = threads.elements();
        while (e.hasMoreElements())
        {
            ThreadNode thread = (ThreadNode)e.nextElement();
            for (int i = 0; i < thread.ownedLocks.size(); i++)
            {
                Lock l = (Lock)thread.ownedLocks.elementAt(i);

                Vector ownerV = (Vector)ltot_lrep.get(l);
                if (ownerV == null)
                {
                    ownerV = new Vector();
                    ltot_lrep.put(l, ownerV);
                }
                ownerV.addElement(thread.getThread());
            }
        }

        Enumeration enumeration = locks.elements();
        // An empty table prints a placeholder line.
        if (!enumeration.hasMoreElements())
            output.println("  <No locks present>");

        while (enumeration.hasMoreElements())
        {
            LockRepresentation lockNode = (LockRepresentation)enumeration.nextElement();
            Lock l = lockNode.getLock();
            output.print("    ");
            output.print(l);
            output.println(":");

            output.print("      Owners:  ");
            Vector v = (Vector)ltot_lrep.get(l);
            if (v != null)
            {
                for (int i = 0; i < v.size(); i++)
                {
                    if (i != 0)
                        output.print("               ");
                    output.println(v.elementAt(i));
                }
            }
            else
                output.println("<unowned>");

            output.print("      Waiters: ");
            if (lockNode.waiters.size() == 0)
                output.println("<no waiters>");
            for (int i = 0; i < lockNode.waiters.size(); i++)
            {
                if (i != 0)
                    output.print("               ");
                ThreadNode threadNode = (ThreadNode)lockNode.waiters.elementAt(i);
                output.println(threadNode.getThread());
            }
        }
    }


    /** RCS ID */
    public static final String RCS_ID = 
    "$Header: LockManager.java 115.7 2002/11/24 03:50:04 devuser ship $"; 
    /** RCS Flag */
    public static final boolean RCS_ID_RECORDED = 
                VersionInfo.recordClassVersion(RCS_ID, 
                                               "oracle.apps.fnd.util.lock");
}
