package oracle.apps.fnd.gantt.timeCanvas;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserAttache;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserContainer;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserLinkSentry;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserMouseEvent;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserObject;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserObjectTopology;
import oracle.apps.fnd.gantt.timeCanvas.treeBrowser.TreeBrowserObject;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.Graph;
import oracle.apps.fnd.promise.graph.MaterialNode;
import oracle.apps.fnd.promise.graph.NodePromise;
import oracle.apps.fnd.util.graphics.PainterProperties;
import oracle.ewt.painter.Painter;

/**
 * A graph node with DEGREE edges that serves as a row in both the time browser and the tree
 * browser. Edges 0 and 1 hold the previous and next nodes of the time-ascending thread, edge 2 the
 * first child sentry, edge 3 the top thread sentry, and edges 4 and 5 the first outward and inward
 * link sentries. Callers must keep to this layout, because every accessor casts whatever sits on
 * its edge to one fixed type.
 */
public class MaterialBrowserObject
 extends MaterialNode
 implements TimeBrowserObject,
            TreeBrowserObject
{  // public class MaterialBrowserObject

   //+revision
   public static final String RCS_ID =
    "$Header: MaterialBrowserObject.java 115.14 2005/07/13 18:06:24 amoreno ship $";
   /**
    * Evaluated during class initialization, so the revision is recorded when the class is first
    * loaded, even if no instance is ever made.
    */
   public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas");
   //-revision


   public static final int DEGREE = 6;
   /**
    * Must stay below DEGREE; edges 0 to 3 are taken by the thread and tree links.
    */
   public static final int FIRST_OUTWARD_LINK_EDGE = 4;
   /**
    * The highest usable edge, DEGREE - 1 = 5. Raising it would also require raising DEGREE.
    */
   public static final int FIRST_INWARD_LINK_EDGE = 5;


   public MaterialBrowserObject(Graph graph, Object universalKey)
   {
    // A node made this way has a null name, so toString falls back to the hash form.
    this(null, graph, universalKey);
   }  // public MaterialBrowserObject(Graph, Object)


   public MaterialBrowserObject(
    String name,
    Graph  graph,
    Object universalKey)
   {
    // The edge count is fixed here. Every edge index used in this class must stay below DEGREE.
    super(DEGREE, graph, universalKey);
    setName(name);
   }  // public MaterialBrowserObject(String, Graph, Object)


   public void destroy()
   {
    // The name is cleared before the superclass tears down the node.
    setName(null);

    super.destroy();
   }  // public void destroy()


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
     // An unnamed node prints its identity hash in hex, for example MaterialBrowserObject@1a2b3c.
     return(new StringBuffer("MaterialBrowserObject@").append(Integer.toHexString(super.hashCode())).toString());
    }
    else
    {
     // A named node prints the name in quotes, for example MaterialBrowserObject["steel"].
     return(new StringBuffer("MaterialBrowserObject[\"").append(getName()).append("\"]").toString());
    }
   }  // public String toString()


   private double topSeparation;

   public double
   getTopSeparation()
    throws ReferenceException
   {
    return(topSeparation);
   }  // public double getTopSeparation()

   public void
   setTopSeparation(double topSeparation)
   {
    this.topSeparation = topSeparation;
   }  // public void setTopSeparation(double)


   private long start;

   public long
   getStartingTime()
    throws ReferenceException
   {
    return(start);
   }  // public long getStartingTime()

   public void
   setStartingTime(long timeInMillis)
   {
    this.start = timeInMillis;
   }  // public void setStartingTime(long)


   private long end;

   public long
   getEndingTime()
    throws ReferenceException
   {
    return(end);
   }  // public long getEndingTime()

   public void
   setEndingTime(long timeInMillis)
   {
    this.end = timeInMillis;
   }  // public void setEndingTime(long)


   private double leftOverhang;

   public double
   getLeftOverhang()
    throws ReferenceException
   {
    return(leftOverhang);
   }  // public double getLeftOverhang()

   public void
   setLeftOverhang(double leftOverhang)
   {
    this.leftOverhang = leftOverhang;
   }  // public void setLeftOverhang(double)


   private double rightOverhang;

   public double
   getRightOverhang()
    throws ReferenceException
   {
    return(rightOverhang);
   }  // public double getRightOverhang()

   public void
   setRightOverhang(double rightOverhang)
   {
    this.rightOverhang = rightOverhang;
   }  // public void setRightOverhang(double)


   private Painter backgroundPainter;

   public Painter
   getBackgroundPainter()
    throws ReferenceException
   {
    return(backgroundPainter);
   }  // public Painter getBackgroundPainter()

   public void
   setBackgroundPainter(Painter backgroundPainter)
   {
    this.backgroundPainter = backgroundPainter;
   }  // public void setBackgroundPainter(Painter)


   private PainterProperties backgroundProperties;

   public PainterProperties
   getBackgroundProperties()
    throws ReferenceException
   {
    return(backgroundProperties);
   }  // public PainterProperties getBackgroundProperties()

   public void
   setBackgroundProperties(PainterProperties backgroundProperties)
   {
    this.backgroundProperties = backgroundProperties;
   }  // public void setBackgroundProperties(PainterProperties)


   private boolean visible = true;

   public boolean
   isVisible()
    throws ReferenceException
   {
    return(visible);
   }  // public boolean isVisible()

   public void
   setVisible(boolean visible)
   {
    this.visible = visible;
   }  // public void setVisible(boolean)


   /**
    * Gets the next node from the current node in the agenda thread.
    * @return The <code>LayoutObject</code> stored on the next agenda thread
    * edge.
    */
   public LayoutObject
   moveToNextThreadNode()
    throws ReferenceException
   {
    // The cast throws ClassCastException if edge 1 holds something other than a LayoutObject. It
    // returns null when no next node is set.
    return((LayoutObject)getEdge(1));
   }  // public LayoutObject moveToNextThreadNode()


   /**
    * Determines whether the <code>MaterialNode</code>/
    * <code>LayoutObject</code> pointed by the <code>
    * moveToNextThreadNode()</code> method has been previously established.
    * @return <code>true</code> if above method will return a non-<code>
    * null</code> <code>MaterialNode</code>, <code>false</code> otherwise. <p>
    */
   public boolean
   isNextThreadNodePresent()
    throws ReferenceException
   {
    if(getEdge(1) == null)
    {
     return(false);
    }
    else
    {
     return(true);
    }
   }  // public boolean isNextThreadNodePresent()


   /**
    * Sets the next node in the layout thread.
    * @param layoutObject The next <code>LayoutObject</code>
    * (<code>MaterialNode</code> implementation) in the layout (time-ascending)
    * thread.
    */
   public void
   setNextThreadNode(LayoutObject layoutObject)
   {
    // Calls super.setEdge directly. Calling the overridden setEdge would route edge 1 back into
    // this method and recurse without end.
    super.setEdge(1, layoutObject);
   }  // public void setNextThreadNode(LayoutObject)


   /**
    * Gets the previous node from the current node in the agenda thread.
    * @return The <code>LayoutObject</code> stored on the previous agenda
    * thread edge.
    */
   public LayoutObject
   moveToPreviousThreadNode()
    throws ReferenceException
   {
    // Edge 0 is the previous node. This returns null at the head of the thread.
    return((LayoutObject)getEdge(0));
   }  // public LayoutObject moveToPreviousThreadNode()


   /**
    * Determines whether the <code>MaterialNode</code>/
    * <code>LayoutObject</code> pointed by the <code>
    * moveToPreviousThreadNode()</code> method has been previously
    * established.
    * @return <code>true</code> if above method will return a non-<code>
    * null</code> <code>MaterialNode</code>, <code>false</code> otherwise. <p>
    */
   public boolean
   isPreviousThreadNodePresent()
    throws ReferenceException
   {
    if(getEdge(0) == null)
    {
     return(false);
    }
    else
    {
     return(true);
    }
   }  // public boolean isPreviousThreadNodePresent()


   /**
    * Sets the previous node in the layout/agenda/time-ascending thread.
    * @param layoutObject The previous <code>LayoutObject</code>
    * (<code>MaterialNode</code> implementation) in the layout/agenda/time-
    * ascending thread.
    */
   public void
   setPreviousThreadNode(LayoutObject layoutObject)
   {
    // Calls super directly for the same reason as setNextThreadNode: the override would loop back
    // here.
    super.setEdge(0, layoutObject);
   }  // public void setPreviousThreadNode(LayoutObject)


   /**
    * Will move to the next child thread node, i.e., <code>LayoutSentry</code>
    * representing the first element of the first child/offspring
    * <code>TreeBrowserObjectTopology</code> implementor.
    * @return The <code>LayoutSentry</code> representing the first node of the
    * first child/offspring <code>TreeBrowserObjectTopology</code>
    * implementor's time-ascending layout thread.
    */
   public LayoutSentry
   moveToFirstChild()
    throws ReferenceException
   {
    // Edge 2 holds a LayoutSentry, not a LayoutObject. Storing the wrong type there breaks this
    // cast.
    return((LayoutSentry)getEdge(2));
   }  // public LayoutSentry moveToFirstChild()


   /**
    * Ignores the given view window and simply returns the result of the
    * <code>moveToFirstChild()</code> method.
    * @return The <code>LayoutSentry</code> representing the first node of the
    * first child/offspring <code>TreeBrowserObjectTopology</code>
    * implementor, or <code>null</code> if there is none.
    */
   public LayoutSentry
   moveToFirstOnscreenChild(
    long startingTime,
    long endingTime)
    throws ReferenceException
   {
    // The time window is ignored, so an off-screen child is still returned.
    return(moveToFirstChild());
   }  // public LayoutSentry moveToFirstOnscreenChild(long, long)


   /**
    * Positively establishes whether this implementation of <code>
    * TreeBrowserObjectTopology</code> has a child/an offspring beneath it (and
    * the grandchildren / grandoffsprings do not count recursively).
    * @return <code>true</code> if above method will return a non-<code>
    * null</code> <code>MaterialNode</code>, <code>false</code> otherwise.
    */
   public boolean
   isChildPresent()
    throws ReferenceException
   {
    if(getEdge(2) == null)
    {
     return(false);
    }
    else
    {
     return(true);
    }
   }  // public boolean isChildPresent()


   /**
    * Sets the first child/offspring node in its layout thread.
    * @param firstChildLayoutSentry Represents the
    * <code>TreeBrowserObjectTopology</code> implementor's descendant's first
    * node in its time-ascending layout thread.
    */
   public void
   setFirstChild(LayoutSentry firstChildLayoutSentry)
   {
    // Goes straight to super to avoid recursing through the setEdge override.
    super.setEdge(2, firstChildLayoutSentry);
   }  // public void setFirstChild(LayoutSentry)


   /**
    * Will move to the top thread node, i.e., <code>LayoutSentry</code>
    * representing the first element of the first sibling of this <code>
    * TreeBrowserObjectTopology</code> implementor.
    * @return The <code>LayoutSentry</code> representing the first node of the
    * first sibling of this <code>TreeBrowserObjectTopology</code>
    * implementor's time-ascending layout thread.
    */
   public LayoutSentry
   moveToTopThreadSentry()
    throws ReferenceException
   {
    // Edge 3 holds the sentry of the thread that this node belongs under.
    return((LayoutSentry)getEdge(3));
   }  // public LayoutSentry moveToTopThreadSentry()


   /**
    * Positively establishes whether this implementation of <code>
    * TreeBrowserObjectTopology</code> has a sibling above it and represents
    * the first element in the time-ascending layout thread.
    * @return <code>true</code> if above method will return a non-<code>
    * null</code> <code>MaterialNode</code>, <code>false</code> otherwise.
    */
   public boolean
   isTopThreadSentryPresent()
    throws ReferenceException
   {
    if(getEdge(3) == null)
    {
     return(false);
    }
    else
    {
     return(true);
    }
   }  // public boolean isTopThreadSentryPresent()


   /**
    * Sets the top thread node in its layout thread.
    * @param topPredecessorSentry Represents the <code>MaterialNode</code>/
    * <code>TreeBrowserObjectTopology</code> implementor's immediate sibling's
    * first node in its time-ascending layout thread.
    */
   public void
   setTopThreadSentry(LayoutSentry topPredecessorSentry)
   {
    // Goes straight to super to avoid recursing through the setEdge override.
    super.setEdge(3, topPredecessorSentry);
   }  // public void setTopThreadSentry(LayoutSentry)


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
    // Edges 0 to 3 go through the typed setters, so a wrongly typed value fails with
    // ClassCastException here rather than being stored. Edges 4 and above are stored unchecked by
    // the superclass.
    switch(edge)
    {  // switch(edge)
     case 0:
      // A null value passes the cast and clears the edge.
      setPreviousThreadNode((LayoutObject)nodePromise);
      break;

     case 1:
      setNextThreadNode((LayoutObject)nodePromise);
      break;

     case 2:
      setFirstChild((LayoutSentry)nodePromise);
      break;

     case 3:
      setTopThreadSentry((LayoutSentry)nodePromise);
      break;

     default:
      // The link edges, 4 and 5, arrive here untyped. This includes calls from setFirstOutwardLink
      // and setFirstInwardLink.
      super.setEdge(edge, nodePromise);
    }  // switch(edge)
   }  // public void setEdge(int, NodePromise)


   public int
   compare(TimeBrowserObjectTopology topology)
    throws ReferenceException
   {
    // Always 0, so this node compares equal to every topology.
    return(0);
   }  // public int compare(TimeBrowserObjectTopology)


   /* ----------------------------------------------------------------------
    * The following methods maintain and expose the inward and outward link
    * edges of this node.
    * ----------------------------------------------------------------------- */

   /**
    * Moves to the first outward link node. If not present, then the returned
    * <code>TimeBrowserLinkSentry</code> will be <code>null</code>.
    * @return The <code>TimeBrowserLinkSentry</code> object which is an outward
    * link from this node.
    */
   public TimeBrowserLinkSentry
   moveToFirstOutwardLink()
    throws ReferenceException
   {
    // Returns null when there is no outward link.
    return((TimeBrowserLinkSentry)getEdge(FIRST_OUTWARD_LINK_EDGE));
   }  // public TimeBrowserLinkSentry moveToFirstOutwardLink()


   /**
    * Sets the first outward link from this node, if any.
    * @param timeBrowserLinkSentry The link sentry that represents both a node
    * that joins two given objects and the outward link side.
    */
   public void
   setFirstOutwardLink(TimeBrowserLinkSentry timeBrowserLinkSentry)
   {
    // Goes through the overridden setEdge, which passes edge 4 on to the superclass.
    setEdge(FIRST_OUTWARD_LINK_EDGE, timeBrowserLinkSentry);
   }  // public void setFirstOutwardLink(TimeBrowserLinkSentry)


   /**
    * Determines whether from this object originates an outward
    * link.
    * @return <code>true</code> if the above method will return a non-
    * <code>null</code> <code>TimeBrowserLinkSentry</code>, <code>false</code>
    * otherwise.
    * @see #moveToFirstOutwardLink()
    */
   public boolean
   isOutwardLinkPresent()
    throws ReferenceException
   {
    return(isNodePresentOnEdge(FIRST_OUTWARD_LINK_EDGE));
   }  // public boolean isOutwardLinkPresent()


   /**
    * Moves to the first inward link node. If not present, then the returned
    * <code>TimeBrowserLinkSentry</code> will be <code>null</code>.
    * @return The <code>TimeBrowserLinkSentry</code> object which is an inward
    * link to this node.
    */
   public TimeBrowserLinkSentry
   moveToFirstInwardLink()
    throws ReferenceException
   {
    // Returns null when there is no inward link.
    return((TimeBrowserLinkSentry)getEdge(FIRST_INWARD_LINK_EDGE));
   }  // public TimeBrowserLinkSentry moveToFirstInwardLink()


   /**
    * Sets the first inward link into this node, the counterpart of the
    * outward links.
    * @param timeBrowserLinkSentry The link sentry that represents both a node
    * that joins two given objects and the inward link side.
    */
   public void
   setFirstInwardLink(TimeBrowserLinkSentry timeBrowserLinkSentry)
   {
    // Goes through the overridden setEdge, which passes edge 5 on to the superclass.
    setEdge(FIRST_INWARD_LINK_EDGE, timeBrowserLinkSentry);
   }  // public void setFirstInwardLink(TimeBrowserLinkSentry)


   /**
    * Determines whether an inward link leads into this object.
    * @return <code>true</code> if the above method will return a non-<code>
    * null</code> <code>TimeBrowserLinkSentry</code>, <code>false</code>
    * otherwise.
    * @see #moveToFirstInwardLink()
    */
   public boolean
   isInwardLinkPresent()
    throws ReferenceException
   {
    return(isNodePresentOnEdge(FIRST_INWARD_LINK_EDGE));
   }  // public boolean isInwardLinkPresent()


   /**
    * Does nothing in this implementation.
    * @param timeBrowserContainer A <code>TimeBrowserContainer</code>
    * implementor.
    */
   public void
   calculateLinks(TimeBrowserContainer timeBrowserContainer)
    throws ReferenceException
   {
   }  // public void calculateLinks(TimeBrowserContainer)


   // Commonly needed for rendering pleasantness:

   private double headerHeight;

   public double
   getHeaderHeight()
    throws ReferenceException
   {
    return(headerHeight);
   }  // public double getHeaderHeight()

   public void
   setHeaderHeight(double headerHeight)
   {
    this.headerHeight = headerHeight;
   }  // public void setHeaderHeight(double)


   private Painter headerPainter;

   public Painter
   getHeaderPainter()
    throws ReferenceException
   {
    return(headerPainter);
   }  // public Painter getHeaderPainter()


   private PainterProperties headerProperties;

   public PainterProperties
   getHeaderProperties()
    throws ReferenceException
   {
    return(headerProperties);
   }  // public PainterProperties getHeaderProperties()

   public void
   setHeaderProperties(PainterProperties headerProperties)
   {
    this.headerProperties = headerProperties;
   }  // public void setHeaderProperties(PainterProperties)


   public void
   setHeaderPainter(Painter headerPainter)
   {
    this.headerPainter = headerPainter;
   }  // public void setHeaderPainter(Painter)


   public boolean
   processHeaderMouseEvent(
    TimeBrowserMouseEvent timeBrowserMouseEvent,
    TimeBrowserAttache    timeBrowserAttache)
    throws ReferenceException
   {
    // Always reports the event as handled and takes no action.
    return(true);
   }  // public boolean processHeaderMouseEvent(TimeBrowserMouseEvent, TimeBrowserAttache)


   public boolean
   processHeaderMouseMotionEvent(
    TimeBrowserMouseEvent timeBrowserMouseEvent,
    TimeBrowserAttache    timeBrowserAttache)
    throws ReferenceException
   {
    return(true);
   }  // public boolean processHeaderMouseMotionEvent(TimeBrowserMouseEvent, TimeBrowserAttache)


   private double footerHeight;

   public double
   getFooterHeight()
    throws ReferenceException
   {
    return(footerHeight);
   }  // public double getFooterHeight()

   public void
   setFooterHeight(double footerHeight)
   {
    this.footerHeight = footerHeight;
   }  // public void setFooterHeight(double)


   private Painter footerPainter;

   public Painter
   getFooterPainter()
    throws ReferenceException
   {
    return(footerPainter);
   }  // public Painter getFooterPainter()

   public void
   setFooterPainter(Painter footerPainter)
   {
    this.footerPainter = footerPainter;
   }  // public void setFooterPainter(Painter)


   private PainterProperties footerProperties;

   public PainterProperties
   getFooterProperties()
    throws ReferenceException
   {
    return(footerProperties);
   }  // public PainterProperties getFooterProperties()

   public void
   setFooterProperties(PainterProperties footerProperties)
   {
    this.footerProperties = footerProperties;
   }  // public void setFooterProperties(PainterProperties)


   public boolean
   processFooterMouseEvent(
    TimeBrowserMouseEvent timeBrowserMouseEvent,
    TimeBrowserAttache    timeBrowserAttache)
    throws ReferenceException
   {
    return(true);
   }  // public boolean processFooterMouseEvent(TimeBrowserMouseEvent, TimeBrowserAttache)


   public boolean
   processFooterMouseMotionEvent(
    TimeBrowserMouseEvent timeBrowserMouseEvent,
    TimeBrowserAttache    timeBrowserAttache)
    throws ReferenceException
   {
    // The switch has no cases, so every event ID falls through to the return below.
    switch(timeBrowserMouseEvent.getID())
    {
    }

    return(true);
   }  // public boolean processFooterMouseMotionEvent(TimeBrowserMouseEvent, TimeBrowserAttache)


   /**
    * Negative infinity is the default until a height is set. TemplatedLayoutObject returns the
    * same value.
    */
   private double childrenHeight = Double.NEGATIVE_INFINITY;

   public double
   getChildrenHeight()
    throws ReferenceException
   {
    return(childrenHeight);
   }  // public double getChildrenHeight()

   public void
   setChildrenHeight(double childrenHeight)
   {
    this.childrenHeight = childrenHeight;
   }  // public void setChildrenHeight(double)


   public boolean
   checkChildMouseEvent(
    TimeBrowserMouseEvent timeBrowserMouseEvent,
    TimeBrowserAttache    timeBrowserAttache)
    throws ReferenceException
   {
    // Always true, whatever the event.
    return(true);
   }  // public boolean checkChildMouseEvent(TimeBrowserMouseEvent, TimeBrowserAttache)


   public boolean
   checkChildMouseMotionEvent(
    TimeBrowserMouseEvent timeBrowserMouseEvent,
    TimeBrowserAttache    timeBrowserAttache)
   {
    return(true);
   }  // public boolean checkChildMouseMotionEvent(TimeBrowserMouseEvent, TimeBrowserAttache)


   public boolean
   processBodyMouseEvent(
    TimeBrowserMouseEvent timeBrowserMouseEvent,
    TimeBrowserAttache    timeBrowserAttache)
    throws ReferenceException
   {
    return(true);
   }  // public boolean processBodyMouseEvent(TimeBrowserMouseEvent, TimeBrowserAttache)


   public boolean
   processBodyMouseMotionEvent(
    TimeBrowserMouseEvent timeBrowserMouseEvent,
    TimeBrowserAttache    timeBrowserAttache)
    throws ReferenceException
   {
    return(true);
   }  // public boolean processBodyMouseMotionEvent(TimeBrowserMouseEvent, TimeBrowserAttache)


   private double labelHeight;

   public double
   getLabelHeight()
    throws ReferenceException
   {
    return(labelHeight);
   }  // public double getLabelHeight()

   public void
   setLabelHeight(double labelHeight)
   {
    this.labelHeight = labelHeight;
   }  // public void setLabelHeight(double)


   private Painter labelPainter;

   public Painter
   getLabelPainter()
    throws ReferenceException
   {
    return(labelPainter);
   }  // public Painter getLabelPainter()

   public void
   setLabelPainter(Painter labelPainter)
   {
    this.labelPainter = labelPainter;
   }  // public void setLabelPainter(Painter)


   private PainterProperties labelProperties;

   public PainterProperties
   getLabelProperties()
    throws ReferenceException
   {
    return(labelProperties);
   }  // public PainterProperties getLabelProperties()

   public void
   setLabelProperties(PainterProperties labelProperties)
   {
    this.labelProperties = labelProperties;
   }  // public void setLabelProperties(PainterProperties)


   private boolean promoted = false;

   public boolean
   isPromoted()
    throws ReferenceException
   {
    return(promoted);
   }  // public boolean isPromoted()

   public void
   setPromoted(boolean promoted)
   {
    this.promoted = promoted;
   }  // public void setPromoted(boolean)


   public void
   processLabelMouseEvent(MouseEvent mouseEvent)
    throws ReferenceException
   {
   }  // public void processLabelMouseEvent(MouseEvent)


   public void
   processLabelMouseMotionEvent(MouseEvent mouseEvent)
    throws ReferenceException
   {
   }  // public void processLabelMouseMotionEvent(MouseEvent)


   public void
   processLabelKeyEvent(KeyEvent keyEvent)
    throws ReferenceException
   {
   }  // public void processLabelKeyEvent(KeyEvent)


   private Vector columns = new Vector();

   public Object
   getColumnValue(int columnID)
    throws ReferenceException
   {
    // Any index at or past the current size reads as null instead of throwing. A negative index
    // still throws.
    return(
     columnID < columns.size() ?
      columns.elementAt(columnID) :
      null);
   }  // public Object getColumnValue(int)

   public void
   setColumnValue(
    int    columnID,
    Object columnValue)
    throws ReferenceException
   {
    // setElementAt does not grow the Vector, so it is first grown to hold the index, with null in
    // any new gaps. A negative index still throws.
    if(columnID >= columns.size())
    {
     columns.setSize(columnID + 1);
    }
    columns.setElementAt(columnValue, columnID);
   }  // public void setColumnValue(int, Object)


   private boolean childIndicatorVisible = true;

   public boolean
   isChildIndicatorVisible()
    throws ReferenceException
   {
    return(childIndicatorVisible);
   }  // public boolean isChildIndicatorVisible()

   public void
   setChildIndicatorVisible(boolean childIndicatorVisible)
   {
    this.childIndicatorVisible = childIndicatorVisible;
   }  // public void setChildIndicatorVisible(boolean)


   private boolean displayedInTree = true;

   public boolean
   isDisplayedInTree()
    throws ReferenceException
   {
    return(displayedInTree);
   }  // public boolean isDisplayedInTree()

   public void
   setDisplayedInTree(boolean displayedInTree)
    throws ReferenceException
   {
    this.displayedInTree = displayedInTree;
   }  // public void setDisplayedInTree(boolean)


   private boolean expanded = true;

   public boolean
   isExpanded()
    throws ReferenceException
   {
    return(expanded);
   }  // public boolean isExpanded()

   public void
   setExpanded(boolean expanded)
   {
    this.expanded = expanded;
   }  // public void setExpanded(boolean)


   public void
   expandChildren()
    throws ReferenceException
   {
   }  // public void expandChildren()


   public void
   collapseChildren()
    throws ReferenceException
   {
   }  // public void collapseChildren()

}  // public class MaterialBrowserObject
