/*
 * A single-exit sentry node that leaves its template subgraph. Moving to the exit first calls
 * removeUpToExitNode, which drops the walker's data iterator for each enclosing subgraph being
 * left, and then returns the target of edge 0. Marking does nothing.
 */
package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.NodePromise;

public class ExitNode
    extends MaterialTemplateSentryNode
{
    public static final String RCS_ID =
        "$Header: ExitNode.java 115.6 2002/11/25 17:16:00 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
        "oracle.apps.fnd.promise.graph.template");

    private TemplateNodePromise defaultExitNode = null;

    public ExitNode(TemplateSubgraph subgraph)
    {
        super(subgraph);
    }

    public TemplateNodePromise getDefaultExitNode()
    {
        return defaultExitNode;
    }
    public void setDefaultExitNode(TemplateNodePromise defaultExitNode)
    {
        this.defaultExitNode = defaultExitNode;
    }
    public void mark(TemplateWalker walker)
    {

    }

    public TemplateNodePromise moveToExitNode(TemplateWalker walker)
        throws ReferenceException
    {
        // This runs before the move. If the target lies inside this node's own subgraph, nothing
        // is removed. Otherwise the iterators are set to null from this subgraph outward until a
        // subgraph enclosing the target is reached. A cleared iterator on the way up raises
        // IllegalStateException.
        removeUpToExitNode(walker, getDefaultExitNode());
        return (TemplateNodePromise)moveToNode(0);
    }

    /**
     * The answer depends only on whether an exit is set, not on the walker's state.
     */
    public boolean isExitNodePresent(TemplateWalker walker)
    {
        if (getDefaultExitNode() == null) {
            return false;
        }
        return true;
    }

    public int getDegree()
    {
        return 1;
    }

    /**
     * Edge 0 gives the exit's copy(), or null when no exit is set. Every other edge gives null.
     */
    public NodePromise moveToNode(int edge)
    {
        if (edge == 0) {
            if (defaultExitNode == null) {
                return null;
            }
            return defaultExitNode.copy();
        }
        return null;
    }

    public boolean isNodePresentOnEdge(int edge)
    {
        if (edge >= 0 && edge < getDegree()) {
            return true;
        }
        return false;
    }

    public NodePromise getCopy()
    {
        return this;
    }



}
