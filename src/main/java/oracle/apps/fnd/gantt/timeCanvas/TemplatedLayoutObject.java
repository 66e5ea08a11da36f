package oracle.apps.fnd.gantt.timeCanvas;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.template.TemplateNodePromise;
import oracle.apps.fnd.promise.graph.template.TemplateWalker;
import oracle.apps.fnd.promise.graph.template.TemplatedNodePromise;

/**
 * Exposes a templated node through the LayoutObject edge layout: 0 and 1 for the previous and next
 * thread nodes, 2 for the first child, and 3 for the top thread sentry. The layout matches
 * MaterialBrowserObject.
 */
public class TemplatedLayoutObject
 extends TemplatedNodePromise
 implements LayoutObject
{  // public class TemplatedLayoutObject

   //+revision
   public static final String RCS_ID =
    "$Header: TemplatedLayoutObject.java 115.7 2002/11/24 00:07:17 kvale ship $";
   public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas");
   //-revision


   public TemplatedLayoutObject(
    TemplateNodePromise templateNodePromise,
    TemplateWalker walker)
   {
    super(templateNodePromise, walker);
   }  // public TemplatedLayoutObject(TemplateNodePromise, TemplateWalker)


   /**
    * Gets the next node from the current node in the agenda thread.
    * @return The <code>LayoutObject</code> on the next agenda thread edge.
    */
   public final LayoutObject
   moveToNextThreadNode()
    throws ReferenceException
   {
    // The navigators are final, so subclasses cannot remap the edge numbers.
    return((LayoutObject)moveToNode(1));
   }  // public LayoutObject moveToNextThreadNode()


   /**
    * Determines whether the <code>LayoutObject</code> pointed by the <code>
    * moveToNextThreadNode()</code> method is present.
    * @return <code>true</code> if a node is present on that edge,
    * <code>false</code> otherwise. <p>
    */
   public final boolean
   isNextThreadNodePresent()
    throws ReferenceException
   {
    return(isNodePresentOnEdge(1));
   }  // public boolean isNextThreadNodePresent()


   /**
    * Gets the previous node from the current node in the agenda thread.
    * @return The <code>LayoutObject</code> on the previous agenda thread edge.
    */
   public final LayoutObject
   moveToPreviousThreadNode()
    throws ReferenceException
   {
    return((LayoutObject)moveToNode(0));
   }  // public LayoutObject moveToPreviousThreadNode()


   /**
    * Determines whether the <code>LayoutObject</code> pointed by the <code>
    * moveToPreviousThreadNode()</code> method is present.
    * @return <code>true</code> if a node is present on that edge,
    * <code>false</code> otherwise. <p>
    */
   public final boolean
   isPreviousThreadNodePresent()
    throws ReferenceException
   {
    return(isNodePresentOnEdge(0));
   }  // public boolean isPreviousThreadNodePresent()


   /**
    * Will move to the next child thread node, i.e., <code>LayoutSentry</code>
    * representing the first element of the first child/offspring
    * <code>TreeBrowserObjectTopology</code> implementor.
    * @return The <code>LayoutSentry</code> representing the first node of the
    * first child/offspring <code>TreeBrowserObjectTopology</code>
    * implementor's time-ascending layout thread.
    */
   public final LayoutSentry
   moveToFirstChild()
    throws ReferenceException
   {
    // The cast throws ClassCastException if the template puts a non-sentry on edge 2.
    return((LayoutSentry)moveToNode(2));
   }  // public LayoutSentry moveToFirstChild()


   /**
    * Positively establishes whether this implementation of <code>
    * TreeBrowserObjectTopology</code> has a child/an offspring beneath it (and
    * the grandchildren / grandoffsprings do not count recursively).
    * @return <code>true</code> if a node is present on that edge,
    * <code>false</code> otherwise.
    */
   public final boolean
   isChildPresent()
    throws ReferenceException
   {
    return(isNodePresentOnEdge(2));
   }  // public boolean isChildPresent()


   /**
    * Will move to the top thread node, i.e., <code>LayoutSentry</code>
    * representing the first element of the first sibling of this <code>
    * TreeBrowserObjectTopology</code> implementor.
    * @return The <code>LayoutSentry</code> representing the first node of the
    * first sibling of this <code>TreeBrowserObjectTopology</code>
    * implementor's time-ascending layout thread.
    */
   public final LayoutSentry
   moveToTopThreadSentry()
    throws ReferenceException
   {
    return((LayoutSentry)moveToNode(3));
   }  // public LayoutSentry moveToTopThreadSentry()


   /**
    * Positively establishes whether this implementation of <code>
    * TreeBrowserObjectTopology</code> has a sibling above it and represents
    * the first element in the time-ascending layout thread.
    * @return <code>true</code> if a node is present on that edge,
    * <code>false</code> otherwise.
    */
   public final boolean
   isTopThreadSentryPresent()
    throws ReferenceException
   {
    return(isNodePresentOnEdge(3));
   }  // public boolean isTopThreadSentryPresent()


   public double
   getTopSeparation()
    throws ReferenceException
   {
    // The layout values below are constants: no separation, always visible, no header or footer
    // height.
    return(0.0D);
   }  // public double getTopSeparation()


   public boolean
   isVisible()
    throws ReferenceException
   {
    return(true);
   }  // public boolean isVisible()


   public double
   getHeaderHeight()
    throws ReferenceException
   {
    return(0.0D);
   }  // public double getHeaderHeight()


   public double
   getFooterHeight()
    throws ReferenceException
   {
    return(0.0D);
   }  // public double getFooterHeight()


   public double
   getChildrenHeight()
    throws ReferenceException
   {
    // Matches the default of MaterialBrowserObject, so templated and material nodes report the
    // same height before any layout.
    return(Double.NEGATIVE_INFINITY);
   }  // public double getChildrenHeight()

}  // public class TemplatedLayoutObject
