/*
 * A LayoutObject node on the hashable template promise graph. Each navigation method calls the
 * inherited moveToNode with a fixed edge number and casts the result, and the matching presence
 * check tests that same edge with isNodePresentOnEdge. Edge 0 leads to the previous thread node, 1
 * to the next, 2 to the first child sentry and 3 to the top thread sentry. The layout measures are
 * constants: always visible, zero separation, header and footer, and a children height of negative
 * infinity.
 */
package oracle.apps.fnd.gantt.timeCanvas;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.template.HashableTemplateNodePromise;
import oracle.apps.fnd.promise.graph.template.HashableTemplateWalker;
import oracle.apps.fnd.promise.graph.template.HashableTemplatedNodePromise;

public class HashableTemplatedLayoutObject extends HashableTemplatedNodePromise implements LayoutObject
{
    public static final String RCS_ID = "$Header: HashableTemplatedLayoutObject.java 115.7 2002/11/24 00:06:09 devthree ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas");
    
    
    public HashableTemplatedLayoutObject(HashableTemplateNodePromise template_model, HashableTemplateWalker walker)
    {
        super(template_model, walker);
    }

    // Next/previous thread methods
    public final LayoutObject moveToNextThreadNode()
        throws ReferenceException
    {
        // If the template puts a node of another type on this edge, the cast throws
        // ClassCastException.
        return (LayoutObject) moveToNode(1);
    }

    public final boolean isNextThreadNodePresent()
        throws ReferenceException
    {
        return isNodePresentOnEdge(1);
    }

    public final LayoutObject moveToPreviousThreadNode()
        throws ReferenceException
    {
        return (LayoutObject) moveToNode(0);
    }

    public final boolean isPreviousThreadNodePresent()
        throws ReferenceException
    {
        return isNodePresentOnEdge(0);
    }

    // Child related methods
    public final LayoutSentry moveToFirstChild()
        throws ReferenceException
    {
        // Edge 2 is cast to LayoutSentry, so children are reached through a sentry and not through
        // a LayoutObject directly.
        return (LayoutSentry) moveToNode(2);
    }

    public final boolean isChildPresent()
        throws ReferenceException
    {
        return isNodePresentOnEdge(2);
    }

    // Top sentry related methods
    public final LayoutSentry moveToTopThreadSentry()
        throws ReferenceException
    {
        // Edge 3 also leads to a sentry, the one above this node's thread.
        return (LayoutSentry) moveToNode(3);
    }

    public final boolean isTopThreadSentryPresent()
        throws ReferenceException
    {
        return isNodePresentOnEdge(3);
    }

    public double getTopSeparation()
        throws ReferenceException
    {
        // Fixed at zero, so this node adds no gap above itself.
        return 0;
    }

    public boolean isVisible()
        throws ReferenceException
    {
        return true;
    }

     public double getHeaderHeight()
        throws ReferenceException
    {
        return 0;
    }

    public double getFooterHeight()
        throws ReferenceException
    {
        return 0;
    }
    
    public double getChildrenHeight()
        throws ReferenceException
    {
        // Negative infinity instead of a measured value: Math.max of any height and this result
        // gives that other height.
        return Double.NEGATIVE_INFINITY;
    }
}
