/*
 * A graph node for one thread under a LockManager, recording which locks it owns and in which
 * mode. Its outward edges lead to those owned locks.
 */
package oracle.apps.fnd.util.lock;

import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

class ThreadNode extends Node
{
    public final static String RCS_ID="$Header: ThreadNode.java 115.6 2002/11/24 03:50:40 devuser ship $";
    public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util.lock");
 
    private LockManager manager;

	ThreadNode(LockManager m, Thread t) {manager = m; thread = t;}

    LockManager getLockManager() {return manager;}

    Thread	getThread()	{return thread;}

    /**
     * The entries at the same index in ownedLocks, modes and ownershipWeight describe one holding.
     */
    Vector ownedLocks = new Vector();
	Vector modes	  = new Vector();
	Vector ownershipWeight = new Vector();

	// Position of the lock held in the given mode, or Integer.MIN_VALUE if none
	int getIndex(Lock k, int m)
	{
		// Returns the first match by equals and mode; with locks [A, B] and modes [0, 1],
		// getIndex(B, 0) gives Integer.MIN_VALUE.
		for (int i = 0; i < ownedLocks.size(); i++)
		{
			Lock k1 = (Lock) ownedLocks.elementAt(i);
			Integer I = (Integer) modes.elementAt(i);

			if (k1.equals(k) && I.intValue() == m)
				return i;
		}
		return Integer.MIN_VALUE;
	}

    /**
     * A lock held in two modes appears twice here.
     */
    Enumeration enumerateOutwardEdges()
    {
		return ownedLocks.elements();
    }

	private Thread thread;
}
