/*
 * A single-exit sentry node that, when marked, clears the walker's data iterator for its template
 * subgraph and then leads to one fixed exit node. Edge 0 is its only edge. moveToExitNode and
 * isExitNodePresent use the edge-0 results without looking at the walker.
 */
package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.NodePromise;

public class ClearNode
    extends MaterialTemplateSentryNode
{
    public static final String RCS_ID =
        "$Header: ClearNode.java 115.3 2002/11/25 17:15:41 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
        "oracle.apps.fnd.promise.graph.template");
    // attribute
    private TemplateNodePromise defaultExitNode;

    public ClearNode(TemplateSubgraph subgraph)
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
        // Clearing changes how HashableTemplateWalker compares walkers, because its hashCode and
        // equals skip cleared iterators.
        getTSG().getDataIterator(walker).clear();
    }

    public TemplateNodePromise moveToExitNode(TemplateWalker walker)
        throws ReferenceException
    {
        return (TemplateNodePromise)moveToNode(0);
    }

    public boolean isExitNodePresent(TemplateWalker walker)
        throws ReferenceException
    {
        return isNodePresentOnEdge(0);
    }

    public int getDegree()
    {
        return 1;
    }

    public NodePromise moveToNode(int edge)
    {
        // Any edge other than 0 yields null, which matches the degree of 1. Edge 0 yields null
        // until setDefaultExitNode has been called, and after that the exit promise's copy().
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
        if (edge == 0) {
            if (defaultExitNode == null) {
                return false;
            }
            return true;
        }
        return false;
    }
}
