/*
 * A templated node promise whose hashing and equality are delegated to its HashableTemplateWalker.
 * Two promises are equal when their walkers stand on equal nodes with matching non-cleared
 * iterator state.
 */
package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.graph.HashableNodePromise;

public class HashableTemplatedNodePromise
    extends TemplatedNodePromise
    implements HashableNodePromise
{
    public static final String RCS_ID =
        "$Header: HashableTemplatedNodePromise.java 115.6 2002/11/25 17:16:19 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
        "oracle.apps.fnd.promise.graph.template");


    public HashableTemplatedNodePromise(HashableTemplateNodePromise promiseNode,
                                        HashableTemplateWalker walker)
    {
        super(promiseNode,walker);
    }


    public int hashCode()
    {
        return getTemplateWalker().hashCode();
    }

    /**
     * Exposes the superclass hash, which stays reachable because hashCode is overridden to follow
     * the walker.
     */
    protected int pointer()
    {
        return super.hashCode(); // intended :-)
    }

    public boolean equals(Object other)
    {
        if (other == this) {
            return true;
        }

        // The exact-class test means an instance of a subclass never equals an instance of this
        // class, and the reverse also holds.
        if (other.getClass() != getClass()) {
            return false;
        }

        HashableTemplatedNodePromise original =
            (HashableTemplatedNodePromise)other;

        return getTemplateWalker().equals(original.getTemplateWalker());
    }


}
