package oracle.apps.fnd.gantt.timeCanvas;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserSentry;
import oracle.apps.fnd.gantt.timeCanvas.treeBrowser.TreeBrowserSentry;
import oracle.apps.fnd.promise.graph.Graph;
import oracle.apps.fnd.promise.graph.MaterialNode;
import oracle.apps.fnd.promise.graph.NodePromise;

/**
 * A tree container node with five edges. Edges 0 and 1 are the previous and next sibling sentries
 * in the child thread, edges 2 and 3 the first and last LayoutObject of this container's thread,
 * and edge 4 the parent object.
 */
public class MaterialBrowserSentry
 extends MaterialNode
 implements TimeBrowserSentry,
            TreeBrowserSentry
{  // public class MaterialBrowserSentry

   //+revision
   public static final String RCS_ID =
    "$Header: MaterialBrowserSentry.java 115.9 2003/01/03 19:45:33 kvale ship $";
   /**
    * Evaluated during class initialization, so the revision is recorded on first class load.
    */
   public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas");
   //-revision


   public MaterialBrowserSentry(Graph graph, Object universalKey)
   {
    // An unnamed sentry prints its identity hash from toString.
    this(null, graph, universalKey);
   }  // public MaterialBrowserSentry(Graph, Object)

   public MaterialBrowserSentry(
    String name,
    Graph  graph,
    Object universalKey)
   {
    // five edges: previous/next child thread, first/last thread node, parent
    super(5, graph, universalKey);
    setName(name);
   }  // public MaterialBrowserSentry(String, Graph, Object)

   private String name;

   public void
   setName(String name)
   {
    this.name = name;
   }  // public void setName(String)


   public String
   getName()
   {
    return(name);
   }  // public String getName()


   public String
   toString()
   {
    if(getName() == null)
    {
     return(new StringBuffer("MaterialBrowserSentry@").append(Integer.toHexString(super.hashCode())).toString());
    }
    else
    {
     return(new StringBuffer("MaterialBrowserSentry[\"").append(getName()).append("\"]").toString());
    }
   }  // public String toString()


   private boolean visible = true;

   public boolean
   isVisible()
   {
    return(visible);
   }  // public boolean isVisible()

   public void
   setVisible(boolean visible)
   {
    this.visible = visible;
   }  // public void setVisible(boolean)


   /**
    * The default window is unbounded on both sides, from Long.MIN_VALUE to Long.MAX_VALUE, until
    * set otherwise.
    */
   private long start = Long.MIN_VALUE;

   public long
   getStartingTime()
   {
    return(start);
   }  // public long getStartingTime()

   public void
   setStartingTime(long timeInMillis)
   {
    this.start = timeInMillis;
   }  // public void setStartingTime(long)


   private long end = Long.MAX_VALUE;

   public long
   getEndingTime()
   {
    return(end);
   }  // public long getEndingTime()

   public void
   setEndingTime(long timeInMillis)
   {
    this.end = timeInMillis;
   }  // public void setEndingTime(long)


   /**
    * The default indentation is 20. It must always stay positive.
    */
   private int indentation = 20;

   public int
   getIndentation()
   {
    return(indentation);
   }  // public int getIndentation()

   public void
   setIndentation(int indentation)
   {
    // Zero and negative values are rejected, so the stored indentation is always at least 1.
    if(indentation <= 0)
    {
     throw new IllegalArgumentException("Indentation must be > o");
    }

    this.indentation = indentation;
   }  // public void setIndentation(int)


   /**
    * Gets the next node from the current node in the child thread.
    * @return The <code>LayoutSentry</code> stored on the next child thread
    * edge.
    */
   public LayoutSentry
   moveToNextChildThread()
   {
    // Returns null at the end of the sibling chain.
    return((LayoutSentry)getEdge(1));
   }  // public LayoutSentry moveToNextChildThread()


   /**
    * Determines whether the <code>LayoutSentry</code> pointed by the <code>
    * moveToNextChildThread()</code> method has been previously established.
    * @return <code>true</code> if above method will return a non-<code>
    * null</code> <code>LayoutSentry</code>, <code>false</code> otherwise. <p>
    */
   public boolean
   isNextChildThreadPresent()
   {
    if(getEdge(1) == null)
    {
     return(false);
    }
    else
    {
     return(true);
    }
   }  // public boolean isNextChildThreadPresent()


   /**
    * Sets the next node in the child thread.
    * @param sentry The next <code>LayoutSentry</code>
    * (<code>MaterialNode</code> implementation) in the child thread.
    */
   public void
   setNextChildThread(LayoutSentry sentry)
   {
    // Calls super directly, because the setEdge override routes edge 1 back here.
    super.setEdge(1, sentry);
   }  // public void setNextChildThread(LayoutSentry)


   /**
    * Gets the previous node from the current node in the child thread.
    * @return The <code>LayoutSentry</code> stored on the previous child
    * thread edge.
    */
   public LayoutSentry
   moveToPreviousChildThread()
   {
    // Returns null at the start of the sibling chain.
    return((LayoutSentry)getEdge(0));
   }  // public LayoutSentry moveToPreviousChildThread()


   /**
    * Determines whether the <code>LayoutSentry</code> pointed by the <code>
    * moveToPreviousChildThread()</code> method has been previously
    * established.
    * @return <code>true</code> if above method will return a non-<code>
    * null</code> <code>LayoutSentry</code>, <code>false</code> otherwise. <p>
    */
   public boolean
   isPreviousChildThreadPresent()
   {
    if(getEdge(0) == null)
    {
     return(false);
    }
    else
    {
     return(true);
    }
   }  // public boolean isPreviousChildThreadPresent()


   /**
    * Sets the previous node in the child thread.
    * @param sentry The previous <code>LayoutSentry</code>
    * (<code>MaterialNode</code> implementation) in the child thread.
    */
   public void
   setPreviousChildThread(LayoutSentry sentry)
   {
    // Calls super directly to avoid recursing through the override.
    super.setEdge(0, sentry);
   }  // public void setPreviousChildThread(LayoutSentry)


   /**
    * Will move to the first thread node, i.e., <code>LayoutObject</code>
    * representing the first element of this container's time-ascending
    * layout thread.
    * @return The <code>LayoutObject</code> representing the first node in
    * this container's time-ascending layout thread.
    */
   public LayoutObject
   moveToFirstThreadNode()
   {
    // This node's next and previous thread edges should chain forward to the node on edge 3.
    return((LayoutObject)getEdge(2));
   }  // public LayoutObject moveToFirstThreadNode()


   /**
    * Sets the first node in its layout thread.
    * @param firstThreadNode Represents this container's first node in the
    * time-ascending layout thread.
    */
   public void
   setFirstThreadNode(LayoutObject firstThreadNode)
   {
    // Goes straight to super to avoid recursing through the override.
    super.setEdge(2, firstThreadNode);
   }  // public void setFirstThreadNode(LayoutObject)


   /**
    * Will move to the last thread node, i.e., <code>LayoutObject</code>
    * representing the last element of this container's layout thread.
    * @return The <code>LayoutObject</code> representing the last node of this
    * container's time-ascending layout thread.
    */
   public LayoutObject
   moveToLastThreadNode()
   {
    return((LayoutObject)getEdge(3));
   }  // public LayoutObject moveToLastThreadNode()


   /**
    * Sets the last node in its layout thread.
    * @param lastThreadNode Represents this container's last node in the
    * time-ascending layout thread.
    */
   public void
   setLastThreadNode(LayoutObject lastThreadNode)
   {
    // Goes straight to super to avoid recursing through the override.
    super.setEdge(3, lastThreadNode);
   }  // public void setLastThreadNode(LayoutObject)


   /**
    * Will move to the container's parent <code>LayoutObject</code>.
    * @return The <code>LayoutObject</code> stored on the parent edge.
    */
   public LayoutObject
   moveToParent()
   {
    return((LayoutObject)getEdge(4));
   }  // public LayoutObject moveToParent()


   /**
    * Sets the container's parent <code>LayoutObject</code>.
    * @param parent The parent of this <code>TreeBrowserSentry</code>
    * implementor.
    */
   public void
   setParent(LayoutObject parent)
   {
    // Edge 4 is the last edge. The node was built with 5 edges, so indices 0 to 4 are valid.
    super.setEdge(4, parent);
   }  // public void setParent(LayoutObject)


   /**
    * Routes a generic edge assignment to the dedicated, appropriately typed
    * setter for the edges this class handles; any other edge is passed on to
    * the superclass.
    * @param edge The edge number.
    * @param nodePromise The object to set for that index; it is cast "down"
    * to the type the edge expects.
    */
   public void
   setEdge(
    int         edge,
    NodePromise nodePromise)
   {
    // Every edge this sentry has is typed here. Only an index of 5 or more reaches the superclass.
    switch(edge)
    {  // switch(edge)
     case 0:
      setPreviousChildThread((LayoutSentry)nodePromise);
      break;

     case 1:
      setNextChildThread((LayoutSentry)nodePromise);
      break;

     case 2:
      setFirstThreadNode((LayoutObject)nodePromise);
      break;

     case 3:
      setLastThreadNode((LayoutObject)nodePromise);
      break;

     case 4:
      setParent((LayoutObject)nodePromise);
      break;

     default:
      super.setEdge(edge, nodePromise);
    }  // switch(edge)
   }  // public void setEdge(int, NodePromise)

}  // public class MaterialBrowserSentry
