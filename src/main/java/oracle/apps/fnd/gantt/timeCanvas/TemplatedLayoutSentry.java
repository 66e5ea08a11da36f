package oracle.apps.fnd.gantt.timeCanvas;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.template.TemplateNodePromise;
import oracle.apps.fnd.promise.graph.template.TemplateWalker;
import oracle.apps.fnd.promise.graph.template.TemplatedNodePromise;

/**
 * Exposes a templated node through the LayoutSentry edge layout: 0 and 1 for the previous and next
 * child threads, 2 and 3 for the first and last thread nodes, and 4 for the parent.
 */
public class TemplatedLayoutSentry
 extends TemplatedNodePromise
 implements LayoutSentry
{  // public class TemplatedLayoutSentry

   //+revision
   public static final String RCS_ID =
    "$Header: TemplatedLayoutSentry.java 115.7 2002/11/24 00:07:22 kvale ship $";
   public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas");
   //-revision


   public TemplatedLayoutSentry(
    TemplateNodePromise templateNodePromise,
    TemplateWalker walker)
   {
    super(templateNodePromise, walker);
   }  // public TemplatedLayoutSentry(TemplateNodePromise, TemplateWalker)


   /**
    * Gets the next node from the current node in the child thread.
    * @return The <code>LayoutSentry</code> on the next child thread edge.
    */
   public final LayoutSentry
   moveToNextChildThread()
    throws ReferenceException
   {
    // There are only read accessors, so edges are never set through this class.
    return((LayoutSentry)moveToNode(1));
   }  // public LayoutSentry moveToNextChildThread()


   /**
    * Determines whether the <code>LayoutSentry</code> pointed by the <code>
    * moveToNextChildThread()</code> method is present.
    * @return <code>true</code> if a node is present on that edge,
    * <code>false</code> otherwise. <p>
    */
   public final boolean
   isNextChildThreadPresent()
    throws ReferenceException
   {
    return(isNodePresentOnEdge(1));
   }  // public boolean isNextChildThreadPresent()


   /**
    * Gets the previous node from the current node in the child thread.
    * @return The <code>LayoutSentry</code> on the previous child thread edge.
    */
   public final LayoutSentry
   moveToPreviousChildThread()
    throws ReferenceException
   {
    return((LayoutSentry)moveToNode(0));
   }  // public LayoutSentry moveToPreviousChildThread()


   /**
    * Determines whether the <code>LayoutSentry</code> pointed by the <code>
    * moveToPreviousChildThread()</code> method is present.
    * @return <code>true</code> if a node is present on that edge,
    * <code>false</code> otherwise. <p>
    */
   public final boolean
   isPreviousChildThreadPresent()
    throws ReferenceException
   {
    return(isNodePresentOnEdge(0));
   }  // public boolean isPreviousChildThreadPresent()


   /**
    * Will move to the first thread node, i.e., <code>LayoutObject</code>
    * representing the first element of this container's time-ascending
    * layout thread.
    * @return The <code>LayoutObject</code> representing the first node in
    * this container's time-ascending layout thread.
    */
   public final LayoutObject
   moveToFirstThreadNode()
    throws ReferenceException
   {
    // The cast requires the template to place LayoutObjects on edges 2, 3 and 4.
    return((LayoutObject)moveToNode(2));
   }  // public LayoutObject moveToFirstThreadNode()


   /**
    * Will move to the last thread node, i.e., <code>LayoutObject</code>
    * representing the last element of this container's layout thread.
    * @return The <code>LayoutObject</code> representing the last node of this
    * container's time-ascending layout thread.
    */
   public final LayoutObject
   moveToLastThreadNode()
    throws ReferenceException
   {
    return((LayoutObject)moveToNode(3));
   }  // public LayoutObject moveToLastThreadNode()


   /**
    * Will move to the container's parent <code>LayoutObject</code>.
    * @return The <code>LayoutObject</code> on the parent edge.
    */
   public final LayoutObject
   moveToParent()
    throws ReferenceException
   {
    return((LayoutObject)moveToNode(4));
   }  // public LayoutObject moveToParent()


   public boolean
   isVisible()
    throws ReferenceException
   {
    // Always visible. There is no setter to change this.
    return(true);
   }  // public boolean isVisible()

}  // public class TemplatedLayoutSentry
