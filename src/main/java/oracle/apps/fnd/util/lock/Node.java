/*
 * A vertex in a graph that subclasses define through enumerateOutwardEdges, carrying a mark for
 * traversal that moves through the undiscovered, discovered and finished states.
 */
package oracle.apps.fnd.util.lock;

import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;

abstract class Node
{
    public final static String RCS_ID="$Header: Node.java 115.6 2002/11/24 03:50:28 devuser ship $";
    public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util.lock");

    static final int UNMARKED = 0;
    static final int DISCOVERED = 1;
    static final int FINISHED = 2;

    void setMark(int m) {_mark = m;}

    int getMark() {return _mark;}

    abstract Enumeration enumerateOutwardEdges ();

    /**
     * New nodes start unmarked, so each traversal sees them as undiscovered.
     */
    private int _mark = UNMARKED;
}
