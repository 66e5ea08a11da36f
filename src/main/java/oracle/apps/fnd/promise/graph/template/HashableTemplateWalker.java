/*
 * A template walker whose identity is its current template node plus the state of its per-subgraph
 * data iterators, so walkers at equal nodes over matching data compare equal and hash alike.
 * hashCode and equals both skip cleared iterators, which makes a cleared iterator equivalent to a
 * missing one. copy either borrows a walker from the recycle pool or builds a new one and
 * activates it from this walker. The current node then decides what to return. The methods that
 * read the promise and the iterator table are synchronized on the walker.
 */
package oracle.apps.fnd.promise.graph.template;

import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataIterator;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.NodePromise;
import oracle.apps.fnd.util.Pool;

public class HashableTemplateWalker
    extends TemplateWalker
{
    public static final String RCS_ID =
        "$Header: HashableTemplateWalker.java 115.7 2002/11/25 17:16:13 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
        "oracle.apps.fnd.promise.graph.template");


    public HashableTemplateWalker(TemplateWalkerGraph graph,
                                  HashableTemplateNodePromise startingPromise,
                                  Pool recyclePool)
    {
        super(graph,startingPromise,recyclePool);
    }

    /**
     * Makes this walker a duplicate of the given one. It stores copy() of the source's current
     * promise and of each data iterator under the same keys, and it shares the source's pool.
     * Entries whose keys the source lacks are left untouched.
     */
    public void activate(TemplateWalker walker)
    {
        currentPromise = (HashableTemplateNodePromise)
                         walker.currentPromise.copy();
        Enumeration keys = walker.iterators.keys();
        while (keys.hasMoreElements()) {
            Object key = keys.nextElement();
            iterators.put(key,
            ((DataIterator)(walker.iterators.get(key))).copy());
        }
        pool = walker.pool;
    }


    public synchronized NodePromise moveToNode(int edge)
        throws ReferenceException
    {
        // The check runs on currentPromise after the superclass call returns, so it rejects
        // whichever node that call left current. A null current node passes the check.
        NodePromise answer = super.moveToNode(edge);
        // assert that the node is a hashable one.
        if (currentPromise != null &&
            (!(currentPromise instanceof HashableTemplateNodePromise))) {
            throw new ClassCastException(
                       "All nodes in template graph must be Hashable");
        }
        return answer;
    }

    public synchronized NodePromise copy()
    {
        HashableTemplateWalker newWalker = null;
        // With a pool, the source walker is handed over through arg[0] to borrowFromPool. Without
        // a pool, a new walker is built on a copy of the current promise, and activate then copies
        // the iterators.
        if (pool != null) {
            arg[0] = this;
            newWalker = (HashableTemplateWalker)pool.borrowFromPool(arg);
        } else {
            newWalker =
            new HashableTemplateWalker(graph,
                          (HashableTemplateNodePromise)currentPromise.copy(),
                          pool);
            newWalker.activate(this);
        }
        // The current node chooses the result. MaterialTemplateNode returns the walker itself,
        // while MaterialTemplateSentryNode returns the node.
        return currentPromise.getTemplatedNode(newWalker);
    }

    /**
     * Starts from the current node's hash. For each non-cleared iterator, it XORs in the key's
     * hash with its 16-bit halves swapped, XORed with the iterator's hash. Because XOR ignores
     * order, the result does not depend on Hashtable enumeration order. Example: a key hash of
     * 0x00010002 becomes 0x00020001 before mixing.
     */
    public synchronized int hashCode()
    {
        int answer = currentPromise.hashCode();
        Enumeration keys = iterators.keys();
        while (keys.hasMoreElements()) {
            Object key = keys.nextElement();
            DataIterator di = (DataIterator)iterators.get(key);
            if (!di.isCleared()) {
                int keyHash = key.hashCode();
            // Question: Is this sufficient?
            // Does Promise equality ensure that iterators are equal?
                answer = answer ^
                         (((keyHash << 16) | (keyHash >> 16)) ^ di.hashCode());
            }
        }
        return answer;
    }

    /**
     * Lists every iterator, cleared or not, and then the same value hashCode computes, so walkers
     * that hash alike can be inspected side by side.
     */
    public synchronized String toDebugString()
    {

        StringBuffer retString = new StringBuffer();

        int answer = currentPromise.hashCode();
        Enumeration keys = iterators.keys();
        retString.append(
            "HashableTemplateWalker[debug string:\n");
        while (keys.hasMoreElements()) {
            Object key = keys.nextElement();
            DataIterator di = (DataIterator)iterators.get(key);
            retString.append("   For graph ");
            retString.append(key);
            retString.append(", di is ");
            retString.append(di);
            retString.append('\n');

            if (!di.isCleared()) {
                int keyHash = key.hashCode();
            // Question: Is this sufficient?
            // Does Promise equality ensure that iterators are equal?
                answer = answer ^
                         (((keyHash << 16) | (keyHash >> 16)) ^ di.hashCode());
            }
        }
        retString.append(
           " Results: hash is ");
        retString.append(Integer.toHexString(answer));
        retString.append("\n]");



        return retString.toString();
    }


    /**
     * Returns the superclass hashCode, bypassing the state-based override, for callers that need
     * the individual object.
     */
    protected int pointer()
    {
        return super.hashCode(); // intended :-)
    }

    public PrimaryKey getPrimaryKey()
    {
    // Question: Should I have one of these instead of hashCode()?
        return null;
    }

    /**
     * Two walkers are equal when the other is also a HashableTemplateWalker, the current nodes are
     * equal, and the iterator tables match once cleared entries are ignored. Example: a cleared
     * iterator for subgraph A on this side matches no entry for A on the other side.
     * ClassCastException is raised if either current node is not hashable.
     */
    public synchronized boolean equals(Object other)
    {
        if (!(other instanceof HashableTemplateWalker)) {
            return false;
        }

        TemplateWalker hashable = (HashableTemplateWalker)other;

        // assert that I am really hashable
        if (!(currentPromise instanceof HashableTemplateNodePromise)) {
            throw new ClassCastException(
                      "All nodes in template graph must be Hashable");
        }
        if (!(hashable.currentPromise instanceof HashableTemplateNodePromise)) {
            throw new ClassCastException(
                       "All nodes in template graph must be Hashable");
        }

        // if positioned at different locations, they are not equal.
        // Assume that this particular implementation of HashableNodePromise
        // always does a real job equals (if the impl is wrong, it can, at
        // worst,
        // result in duplicate processing of (Walker1.equals+hash(walker1)) vs
        // (walker2.equals + hash(walker2))
        if (!hashable.currentPromise.equals(currentPromise)) {
            return false;
        }

        // Records the keys handled in the first pass, so the second pass looks only at keys the
        // other walker has and this one lacks. Hashtable.contains tests values, and each value
        // here equals its key.
        Hashtable checkedOff = new Hashtable();

        // walk my iterator list, assert each data iterator against other walker
        Enumeration keys = iterators.keys();
        while (keys.hasMoreElements()) {
            Object key = keys.nextElement();
            checkedOff.put(key,key);
            DataIterator myDI = (DataIterator)(iterators.get(key));

            if (!hashable.iterators.containsKey(key)) {
                if (!myDI.isCleared()) {
                    return false;
                } else {
                    continue; // cleared iterators match.
                }
            }
            DataIterator hisDI =
                (DataIterator)(hashable.iterators.get(key));

            // When both walkers hold the key, equals decides the match, and cleared iterators are
            // compared like any other.
            if (!hisDI.equals(myDI)) {
                return false;
            }
        }

        // walk his iterator list, assert every non-cleared other-walker
        // iterator has a matching counterpart in my iterator list.
        keys = hashable.iterators.keys();
        while (keys.hasMoreElements()) {
            Object key = keys.nextElement();
            if (checkedOff.contains(key)) {
                // the first iterator walk already handled this.
                continue;
            }
            DataIterator hisDI =
                (DataIterator)(hashable.iterators.get(key));
            // An extra key on the other side breaks equality only when its iterator is not
            // cleared.
            if (!hisDI.isCleared()) {
                return false;
            }
        }

        // walkers are identical
        return true;
    }

    /**
     * Prints the current node and the superclass hash rather than the state-based hash.
     */
    public String toString()
    {
        return new StringBuffer("HashtableTemplateWalker[current=").
            append(currentPromise).
            append("]@").
            append(Integer.toHexString(super.hashCode())).
            toString();
    }
}
