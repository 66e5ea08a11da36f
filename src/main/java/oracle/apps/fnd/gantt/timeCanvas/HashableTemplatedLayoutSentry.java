/*
 * A LayoutSentry node on the hashable template promise graph that moves along fixed numbered edges
 * through the inherited moveToNode and casts each result. Edges 0 and 1 lead to the previous and
 * next child thread sentries. Edges 2 and 3 lead to the first and last node of this sentry's
 * thread, and edge 4 leads back to the parent layout object. Only edges 0 and 1 have presence
 * checks, and the sentry always reports itself as visible.
 */
package oracle.apps.fnd.gantt.timeCanvas;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.template.HashableTemplateNodePromise;
import oracle.apps.fnd.promise.graph.template.HashableTemplateWalker;
import oracle.apps.fnd.promise.graph.template.HashableTemplatedNodePromise;

public class HashableTemplatedLayoutSentry extends HashableTemplatedNodePromise implements LayoutSentry
{
    public static final String RCS_ID = "$Header: HashableTemplatedLayoutSentry.java 115.7 2002/11/24 00:06:15 devthree ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas");
    
    public HashableTemplatedLayoutSentry(HashableTemplateNodePromise template_model, HashableTemplateWalker walker)
    {
        super(template_model, walker);
    }

    // Next/previous thread methods
    public final LayoutSentry moveToNextChildThread()
        throws ReferenceException
    {
        // The cast assumes the template puts a sentry on edge 1; any other node type throws
        // ClassCastException.
        return (LayoutSentry) moveToNode(1);
    }

    public final boolean isNextChildThreadPresent()
        throws ReferenceException
    {
        return isNodePresentOnEdge(1);
    }

    public final LayoutSentry moveToPreviousChildThread()
        throws ReferenceException
    {
        return (LayoutSentry) moveToNode(0);
    }

    public final boolean isPreviousChildThreadPresent()
        throws ReferenceException
    {
        return isNodePresentOnEdge(0);
    }


    // First / last thread node and parent methods
    public final LayoutObject moveToFirstThreadNode()
        throws ReferenceException
    {
        // Edges 2 and 3 give the two ends of the thread this sentry heads, both cast to
        // LayoutObject.
        return (LayoutObject) moveToNode(2);
    }

    public final LayoutObject moveToLastThreadNode()
        throws ReferenceException
    {
        return (LayoutObject) moveToNode(3);
    }

    public final LayoutObject moveToParent()
        throws ReferenceException
    {
        // Edge 4 points back to the LayoutObject that reaches this sentry through its own edge 2.
        return (LayoutObject) moveToNode(4);
    }
    
    public boolean isVisible()
        throws ReferenceException
    {
        return true;
    }
}
