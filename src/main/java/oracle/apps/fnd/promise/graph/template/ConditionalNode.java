/*
 * The base for two-way sentry nodes whose exit depends on a per-walker test that subclasses supply
 * in isActivated. Edge 0 leads to the default exit and edge 1 to the affirmative exit.
 * moveToExitNode and isExitNodePresent evaluate isActivated and pick edge 1 when it is true and
 * edge 0 otherwise. Marking does nothing, so passing through the node leaves the walker's
 * iterators as they were. copy returns the node itself, because the node holds only exit links
 * that all walkers share.
 */
package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.NodePromise;

public abstract class ConditionalNode
    extends MaterialTemplateSentryNode
{
    public static final String RCS_ID =
        "$Header: ConditionalNode.java 115.8 2002/11/25 17:15:47 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
        "oracle.apps.fnd.promise.graph.template");
    // attributes
    private TemplateNodePromise defaultExitNode;
    private TemplateNodePromise affirmativeExitNode;

    public ConditionalNode(TemplateSubgraph group)
    {
        super(group);
    }
    public TemplateNodePromise getDefaultExitNode()
    {
        return defaultExitNode;
    }

    public void setDefaultExitNode(TemplateNodePromise defaultExitNode)
    {
        this.defaultExitNode = defaultExitNode;
    }

    public TemplateNodePromise getAffirmativeExitNode()
    {
        return affirmativeExitNode;
    }

    public void setAffirmativeExitNode(TemplateNodePromise affirmativeExitNode)
    {
        this.affirmativeExitNode = affirmativeExitNode;
    }

    public void mark(TemplateWalker walker)
        throws ReferenceException
    {

    }

    public TemplateNodePromise moveToExitNode(TemplateWalker walker)
        throws ReferenceException
    {
        // isActivated is evaluated again here and in isExitNodePresent. Both read the walker's
        // current iterator, so they pick the same edge as long as the iterator is not moved
        // between the two calls.
        if (isActivated(walker)) {
            return (TemplateNodePromise)moveToNode(1);
        }
        return (TemplateNodePromise)moveToNode(0);
    }

    public boolean isExitNodePresent(TemplateWalker walker)
        throws ReferenceException
    {
        if (isActivated(walker)) {
            return isNodePresentOnEdge(1);
        }
        return isNodePresentOnEdge(0);
    }

    public abstract boolean isActivated(TemplateWalker walker)
        throws ReferenceException;

    public int getDegree()
    {
        return 2;
    }

    /**
     * Unknown edges yield null. A known edge yields null until its exit is set, and after that the
     * exit promise's copy().
     */
    public NodePromise moveToNode(int edge)
    {
        if (edge == 0) {
            if (defaultExitNode == null) {
                return null;
            }
            return defaultExitNode.copy();
        } else if (edge == 1) {
            if (affirmativeExitNode == null) {
                return null;
            }
            return affirmativeExitNode.copy();
        } else
            return null;
    }

    /**
     * Presence depends only on whether the exit field for the edge is set, which mirrors the null
     * checks in moveToNode.
     */
    public boolean isNodePresentOnEdge(int edge)
    {
        if (edge == 0) {
            if (defaultExitNode == null) {
                return false;
            }
            return true;
        } else if (edge == 1) {
            if (affirmativeExitNode == null) {
                return false;
            }
            return true;
        } else
            return false;
    }

    /**
     * Returning the same instance is enough, because routing state lives in the walker rather than
     * in the node.
     */
    public NodePromise copy()
    {
        return this;
    }
}
