/*
 * BarObject is one bar in the resource Gantt chart: a six-edge graph node that is also the object
 * the time browser lays out, paints and sends mouse events to. Most members are plain fields the
 * layout code reads back: start and end times, heights, painters and painter properties, column
 * values, and the previous, next, child and link neighbours held in edges 0 to 5. Header mouse
 * events go first to the hinting addon, then to the moving addon (only for SCHEDULED bars on a
 * writable workbench), then to the tooltip handler for the bar type, and last to the popup menu.
 * Hinting highlights together every bar that shares this bar's simultaneous key or batch id, using
 * the groups kept in the GraphEngine.
 */
package oracle.apps.wps.resgantt.client.graph;

import java.awt.Cursor;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.gantt.timeCanvas.LayoutObject;
import oracle.apps.fnd.gantt.timeCanvas.LayoutSentry;
import oracle.apps.fnd.gantt.timeCanvas.MaterialBrowserSentry;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserAttache;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserContainer;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserLinkSentry;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserMouseEvent;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserObject;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserObjectTopology;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.HintingAddon;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.Graph;
import oracle.apps.fnd.promise.graph.MaterialNode;
import oracle.apps.fnd.promise.graph.NodePromise;
import oracle.apps.fnd.util.graphics.PainterProperties;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.components.common.data.AbstractPrimaryKey;
import oracle.apps.wps.resgantt.client.ResourceWBTimeBrowser;
import oracle.apps.wps.resgantt.client.ResourceWorkbench;
import oracle.ewt.painter.Painter;

/**
 * Edge usage
 *  0 ThreadNode -> prev
 *  1 ThreadNode -> next
 *  2 ParentSentry -> tree -> first child
 *  3 ChildSentry -> tree -> top thread sentry
 *  4 first outward <code>TimeBrowserLinkSentry</code>
 *  5 first inward <code>TimeBrowserLinkSentry</code>
 */
public class BarObject extends MaterialNode
        implements TimeBrowserObject
{

    public static final String RCS_ID = "$Header: BarObject.java 120.0 2005/05/24 17:30:44 appldev noship $";

    /**
     * The link edges use indices 4 and 5, so the degree passed to the superclass must be at least
     * six to fit them.
     */
    public static final int DEGREE = 6;      // supports the calc of timebrowser links.  should be > 3
    public static final int FIRST_OUTWARD_LINK_EDGE = 4;
    public static final int FIRST_INWARD_LINK_EDGE = 5;

    /**
     * The Graph is cast to GraphEngine, so passing any other Graph throws ClassCastException.
     * Position and total start at 1 but are not copied into the header properties here; only
     * setPosition and setTotal do that.
     */
    public BarObject(Graph e, Object id)
    {
      super(DEGREE, e, id);
      graphEngine = (GraphEngine)e;
      totalNum=1;
      position=1;
    }

    /**
     * On enter or exit over a draggable bar, this sets or clears the hinted flag on every bar
     * grouped with this one and repaints the screen area. It returns false only when the pointer
     * enters a bar that is already hinted; every other path returns true. The group is looked up
     * with the outer bar's own simultaneousKey and batchId fields, not those of the region's
     * object.
     */
    HintingAddon hintingAddon = new HintingAddon()
    {
      public boolean processMouseEvent(TimeBrowserMouseEvent event, TimeBrowserAttache attache)
      {
        if (event.getID() == MouseEvent.MOUSE_ENTERED ||
            event.getID() == MouseEvent.MOUSE_EXITED )
        {
          // The cursor is reset on exit before the draggable check, so non-draggable bars also get
          // the default cursor back.
          if (event.getID() == MouseEvent.MOUSE_EXITED )
          {
            attache.getBrowser().setCursor(Cursor.getDefaultCursor());
          }

          // The region's object is cast to BarObject; a region holding any other type throws
          // ClassCastException here, outside the try block.
          BarObject currentObious = (BarObject)attache.getRegion().getObject();
          if(currentObious.isDraggable())
          {

          try {
            // The early return also skips repaintRegion below. This stops repeated enter events
            // from rehinting and repainting a group that is already lit.
            if (((BarProperties)currentObious.getHeaderProperties()).isHinted() &&
                event.getID() == MouseEvent.MOUSE_ENTERED)
            {
              // Already hinted.  Do NOT process.
              return false;
            }
            attache.getBrowser().setCursor(ResObjectMovingAddon.getMouseOverCursor());

            // Both tables map a group key to a Vector of BarObjects; the simultaneous table is
            // keyed by SimultaneousKey and the batched one by batch id.
            Hashtable simultaneous = graphEngine.getSimultaneous();
            Hashtable batched = graphEngine.getBatched();
            // Hint or unhint all simultaneous and batched bars together with this one.
            if(simultaneousKey != null || batchId != null)
            {
              // Empty vectors are the defaults, so when only one of the two keys is set the loop
              // for the other runs zero times.
              Vector simultaneousBars = new Vector();
              Vector batchedBars = new Vector();
              if( simultaneousKey != null )
              {
                 Debug.println("Simultaneous key is " + simultaneousKey, 2,
                             getWorkbench().getDebugMessageLevel());
                 simultaneousBars = (Vector)simultaneous.get(simultaneousKey);
              }

              if( batchId != null )
              {
                 Debug.println("Batch id is " + batchId, 2,
                     getWorkbench().getDebugMessageLevel());
                 batchedBars = (Vector)batched.get(batchId);
              }

              // Example: if three bars share this bar's simultaneous key, entering any of them
              // sets hinted on all three, and leaving clears all three.
              for(int i=0;i<simultaneousBars.size();i++)
              {
                     BarObject simObious = (BarObject)simultaneousBars.elementAt(i);
                    BarProperties props = (BarProperties)((BarObject)simultaneousBars.elementAt(i)).getHeaderProperties();
                    if (event.getID() == MouseEvent.MOUSE_ENTERED)
                    {
                      props.setHinted(true);
                    }
                    else if (event.getID() == MouseEvent.MOUSE_EXITED)
                    {
                      props.setHinted(false);
                    }
              }

                 for(int i=0;i<batchedBars.size();i++)
              { //loop for each batched bar
                    BarProperties props = (BarProperties)((BarObject)batchedBars.elementAt(i)).getHeaderProperties();
                    if (event.getID() == MouseEvent.MOUSE_ENTERED)
                    {
                      props.setHinted(true);
                    }
                    else if (event.getID() == MouseEvent.MOUSE_EXITED)
                    {
                      props.setHinted(false);
                    }
              } //end of loop for each batched bar
              // Get full screen size
              int x = Toolkit.getDefaultToolkit().getScreenSize().width;
              int y = Toolkit.getDefaultToolkit().getScreenSize().height;
              // Repaint
              ((ResourceWBTimeBrowser)attache.getBrowser()).repaintAndClip(0L, 0, 0, x, y);
            }
          }
          catch (Exception e) {
            Debug.println("Exception happens when setting hinted for simultaneous resources.");
            Debug.printException(e);
          }
          // The region is repainted whether or not the bar belongs to a group, so a lone draggable
          // bar still redraws on enter and exit.
          attache.repaintRegion();
          }
        }
        // A press on a draggable bar repaints the bar through the NewAttache cast, so the attache
        // must be that subtype or a ClassCastException is thrown.
        if (event.getID() == MouseEvent.MOUSE_PRESSED)
        {
          BarObject currentObious = (BarObject)attache.getRegion().getObject();
          if(currentObious.isDraggable())
          {
          ((ResourceWBTimeBrowser.NewAttache)attache).repaintObject(currentObious, attache.getContainer());
          }
        }

        // Release repaints the region whether or not the bar is draggable.
        if (event.getID() == MouseEvent.MOUSE_RELEASED)
        {
          attache.repaintRegion();
        }
        return true;
      }
    };




    public GraphEngine getGraphEngine()
    {
      return graphEngine;
    }

    /**
     * Delegates to the engine, so it fails if the constructor never stored one.
     */
    public ResourceWorkbench getWorkbench()
    {
      return graphEngine.getWorkbench();
    }
    // we have to offer this to the public as a TimeBrowserObject...
    public void setName(String s)
    {
      name = s;
    }

    public String getName()
    {
      return name;
    }

    /**
     * Without a name the text uses the superclass hash code in hex, for example
     * MaterialBrowserObject@1b6d3586; with the name Bar A it reads MaterialBrowserObject["Bar A"].
     */
    public String toString()
    {
      if (getName() == null)
      {
        return "MaterialBrowserObject@"+Integer.toHexString(super.hashCode());
      }
      return "MaterialBrowserObject["+'"'+getName()+'"'+']';
    }

    private GraphEngine graphEngine;
    private String name = null;


    /**
     * Like the other getters here, it declares ReferenceException even though reading the field
     * cannot throw it.
     */
    public double getTopSeparation() throws ReferenceException
    {
        return topSeparation;
    }
    public void setTopSeparation(double topSeparation)
    {
        this.topSeparation = topSeparation;
    }
    private double topSeparation = 0;


    /**
     * The start time is the only key compareTo uses to order bars.
     */
    public long getStartingTime() throws ReferenceException
    {
        return start;
    }
    public void setStartingTime(long start)
    {
        this.start = start;
    }
    private long start = 0;

    public long getEndingTime() throws ReferenceException
    {
        return end;
    }
    public void setEndingTime(long end)
    {
        this.end = end;
    }
    private long end = 0;

    public void setBarType(int type)
    {
        this.type = type;
    }
    /**
     * The type picks the mouse handling in processHeaderMouseEvent: SCHEDULED bars can be moved
     * and get the bar tooltip, SETUP gets the bar tooltip only, EXCEPTION gets the exception
     * tooltip, and GRID gets no handler. The codes are not in order, since SETUP is 4.
     */
    private int type = SCHEDULED;
    public static final int SCHEDULED = 1;
    public static final int SETUP     = 4;
    public static final int EXCEPTION = 2;
    public static final int GRID      = 3;
    public int getBarType()
    {
        return type;
    }


    public double getLeftOverhang() throws ReferenceException
    {
        return leftOverhang;
    }
    public void setLeftOverhang(double leftOverhang)
    {
        this.leftOverhang = leftOverhang;
    }
    private double leftOverhang = 0;


    public double getRightOverhang() throws ReferenceException
    {
        return rightOverhang;
    }
    public void setRightOverhang(double rightOverhang)
    {
        this.rightOverhang = rightOverhang;
    }
    private double rightOverhang = 0;


    public Painter getBackgroundPainter() throws ReferenceException
    {
        return backgroundPainter;
    }
    public void setBackgroundPainter(Painter backgroundPainter)
    {
        this.backgroundPainter = backgroundPainter;
    }
    private Painter backgroundPainter;

    public PainterProperties getBackgroundProperties() throws ReferenceException
    {
        return backgroundProperties;
    }
    public void setBackgroundProperties(PainterProperties backgroundProperties)
    {
        this.backgroundProperties = backgroundProperties;
    }
    private PainterProperties backgroundProperties;



    public boolean isVisible() throws ReferenceException
    {
        return visible;
    }
    public void setVisible(boolean visible)
    {
        this.visible = visible;
    }
    private boolean visible = true;



    private MaterialBrowserSentry sentry;
    /**
     * Edge 1 is cast to LayoutObject, so whatever was stored there must implement it.
     */
    public LayoutObject moveToNextThreadNode() throws ReferenceException
    {
        return (LayoutObject)getEdge(1);
    }

    public boolean isNextThreadNodePresent() throws ReferenceException
    {
        return getEdge(1) != null;
    }

    /**
     * The thread and tree setters call super.setEdge directly. The overriding setEdge calls these
     * setters for indices 0 to 3, so calling this.setEdge here would recurse without end.
     */
    public void setNextThreadNode(LayoutObject nextThreadNode)
    {
        super.setEdge(1, nextThreadNode);
    }

    public LayoutObject moveToPreviousThreadNode() throws ReferenceException
    {
        return (LayoutObject)getEdge(0);
    }

    public boolean isPreviousThreadNodePresent() throws ReferenceException
    {
        return getEdge(0) != null;
    }

    public void setPreviousThreadNode(LayoutObject previousThreadNode)
    {
        super.setEdge(0, previousThreadNode);
    }

    public LayoutSentry moveToFirstChild() throws ReferenceException
    {
        return (LayoutSentry)getEdge(2);
    }
    public void setSentry(MaterialBrowserSentry sentry)
    {
      this.sentry = sentry;
    }

    public MaterialBrowserSentry getSentry()
    {
      return sentry;
    }

    /**
     * The time window is ignored and the first child is returned no matter where it sits in time.
     */
    public LayoutSentry moveToFirstOnscreenChild(long startingTime, long endingTime) throws ReferenceException
    {
        return moveToFirstChild();
    }

    public boolean isChildPresent() throws ReferenceException
    {
        return getEdge(2) != null;
    }

    public void setFirstChild(LayoutSentry firstChild)
    {
        super.setEdge(2, firstChild);
    }

    public LayoutSentry moveToTopThreadSentry() throws ReferenceException
    {
        return (LayoutSentry)getEdge(3);
    }

    public boolean isTopThreadSentryPresent() throws ReferenceException
    {
        return getEdge(3) != null;
    }

    public void setTopThreadSentry(LayoutSentry topThreadSentry)
    {
        super.setEdge(3, topThreadSentry);
    }


    /**
     * Indices 0 to 3 go through the typed setters, which cast the edge; storing a node of the
     * wrong type throws ClassCastException. Indices 4, 5 and any others go straight to the
     * superclass.
     */
    public void setEdge(int direction, NodePromise edge)
    {
        switch(direction)
        {
            case 0:
                setPreviousThreadNode((LayoutObject) edge);
                break;

            case 1:
                setNextThreadNode((LayoutObject) edge);
                break;

            case 2:
                setFirstChild((LayoutSentry) edge);
                break;

            case 3:
                setTopThreadSentry((LayoutSentry) edge);
                break;

            default:
                super.setEdge(direction, edge);
                break;
        }
    }

    /**
     * Always 0, so any topology comparison treats every bar as equal.
     */
    public int compare(TimeBrowserObjectTopology otherTimeBrowserObjectTopology) throws ReferenceException
    {
        return 0;
    }

    /**
     * Bars are ordered by starting time alone: a bar starting at 100 against one at 200 gives -1,
     * the reverse gives 1, and equal starts give 0 whatever else differs. A non-BarObject argument
     * throws ClassCastException; a ReferenceException is logged and counted as equal.
     */
    public int compareTo(Object other)
    {
        BarObject otherObject = (BarObject) other;
        try
        {
            if (getStartingTime() < otherObject.getStartingTime())
                return -1;
            else if (getStartingTime() != otherObject.getStartingTime())
                return 1;
            else
            {
                return 0;
            }

        }
        catch (ReferenceException ex)
        {
                 Debug.printException(ex);
            return 0;
        }
    }


    public double getHeaderHeight() throws ReferenceException
    {
        return headerHeight;
    }
    public void setHeaderHeight(double headerHeight)
    {
    	this.headerHeight = headerHeight;
    }
    private double headerHeight = 0.0;

    public Painter getHeaderPainter() throws ReferenceException
    {
        return headerPainter;
    }
    public PainterProperties getHeaderProperties() throws ReferenceException
    {
        return headerProperties;
    }
    public void setHeaderProperties(PainterProperties headerProperties)
    {
        this.headerProperties = headerProperties;
    }
    public void setHeaderPainter(Painter headerPainter)
    {
        this.headerPainter = headerPainter;
    }
    private PainterProperties headerProperties;
    private Painter headerPainter;


    /**
     * A bar counts as having an exception when its header frame is thicker than zero. Missing
     * header properties (NullPointerException) or properties of another type (ClassCastException)
     * are logged and give false.
     */
    public boolean hasException()
    {
        boolean hasException = false;
        try
        {
          hasException = ((BarProperties) getHeaderProperties()).getFrameThickness() > 0;
        }
        catch (Exception ex)
        {
          Debug.println("Exception in BarObject " + ex);
        }
        return hasException;
    }



    /**
     * The hinting addon always runs first and its return value is dropped. The result comes only
     * from the tooltip handler, so GRID bars, which get none, return false.
     */
    public boolean processHeaderMouseEvent(TimeBrowserMouseEvent event, TimeBrowserAttache attache) throws ReferenceException
    {
        hintingAddon.processMouseEvent(event, attache);
        if (!getWorkbench().isReadOnly())
        {
          if( getBarType() == SCHEDULED )
          {
            movingAddon.processMouseEvent(event,attache);
          }
        }

        // Starts false so that bar types with no tooltip handler report the event as unhandled.
        boolean able = false;


        if ( getBarType() == SCHEDULED || getBarType() == SETUP)
        {
          able |= getWorkbench().getTooltip().getBarHandler().processMouseEvent(event, attache);
        }
        else if ( getBarType() == EXCEPTION)
        {
          able |= getWorkbench().getTooltip().getExceptionHandler().processMouseEvent(event, attache);
        }

        // The popup check runs after the handlers and for every bar type.
        if (event.isPopupTrigger())
        {
          getWorkbench().getRightPopupMenu().processPopupMenu(this,event,attache);
        }

        return able;
    }



    /**
     * Motion goes to hinting always and to moving only for SCHEDULED bars on a writable workbench;
     * the result is true in every case.
     */
    public boolean processHeaderMouseMotionEvent(TimeBrowserMouseEvent event, TimeBrowserAttache attache) throws ReferenceException
    {
      hintingAddon.processMouseMotionEvent(event, attache);
      if (!getWorkbench().isReadOnly() && getBarType() == SCHEDULED )
      {
        movingAddon.processMouseMotionEvent(event,attache);
      }



      return true;
    }


    public double getFooterHeight() throws ReferenceException
    {
        return footerHeight;
    }
    public void setFooterHeight(double footerHeight)
    {
        this.footerHeight = footerHeight;
    }
    private double footerHeight = 0;

    public Painter getFooterPainter() throws ReferenceException
    {
        return footerPainter;
    }

    public void setFooterPainter(Painter footerPainter)
    {
        this.footerPainter = footerPainter;
    }
    private Painter footerPainter;
    public PainterProperties getFooterProperties() throws ReferenceException
    {
        return footerProperties;
    }
    public void setFooterProperties(PainterProperties footerProperties)
    {
        this.footerProperties = footerProperties;
    }
    private PainterProperties footerProperties;



    /**
     * The footer and body handlers do nothing and report true; the two child checks below report
     * false.
     */
    public boolean processFooterMouseEvent(TimeBrowserMouseEvent event, TimeBrowserAttache attache) throws ReferenceException
    {
        return true;
    }

    public boolean processFooterMouseMotionEvent(TimeBrowserMouseEvent event, TimeBrowserAttache attache) throws ReferenceException
    {
        return true;
    }
    public double getChildrenHeight() throws ReferenceException
    {
        return childrenHeight;
    }
    public void setChildrenHeight(double childrenHeight)
    {
        this.childrenHeight = childrenHeight;
    }
    /**
     * Unlike the other heights, which start at 0, this starts at negative infinity until a caller
     * sets it.
     */
    private double childrenHeight = Double.NEGATIVE_INFINITY;

    public boolean checkChildMouseEvent(TimeBrowserMouseEvent event, TimeBrowserAttache attache) throws ReferenceException
    {
        return false;
    }

    public boolean checkChildMouseMotionEvent(TimeBrowserMouseEvent event, TimeBrowserAttache attache)
    {
        return false;
    }


    public boolean processBodyMouseEvent(TimeBrowserMouseEvent event, TimeBrowserAttache attache) throws ReferenceException
    {
       return true;
    }

    public boolean processBodyMouseMotionEvent(TimeBrowserMouseEvent event, TimeBrowserAttache attache) throws ReferenceException
    {
        return true;
    }
    public double getLabelHeight() throws ReferenceException
    {
        return labelHeight;
    }
    public void setLabelHeight(double labelHeight)
    {
        this.labelHeight = labelHeight;
    }
    private double labelHeight = 0;

    public Painter getLabelPainter() throws ReferenceException
    {
        return labelPainter;
    }
    public void setLabelPainter(Painter labelPainter)
    {
        this.labelPainter = labelPainter;
    }
    private Painter labelPainter;
    public PainterProperties getLabelProperties() throws ReferenceException
    {
        return labelProperties;
    }
    public void setLabelProperties(PainterProperties labelProperties)
    {
        this.labelProperties = labelProperties;
    }
    private PainterProperties labelProperties = null;




    public boolean isPromoted() throws ReferenceException
    {
        return promoted;
    }
    public void setPromoted(boolean promoted)
    {
        this.promoted = promoted;
    }
    private boolean promoted = false;

    public void processLabelMouseEvent(MouseEvent event) throws ReferenceException
    {
    }
    public void processLabelMouseMotionEvent(MouseEvent event) throws ReferenceException
    {
    }
    public void processLabelKeyEvent(KeyEvent event) throws ReferenceException
    {
    }

    /**
     * An index past the end gives null instead of an error: with two stored values, column 5
     * returns null. A negative index still throws from elementAt.
     */
    public Object getColumnValue(int column) throws ReferenceException
    {
        return (column < columns.size())? columns.elementAt(column) : null;
    }

    /**
     * Example: with no values stored, setting column 3 grows the list to four slots, leaves slots
     * 0 to 2 null and puts the value in slot 3. A negative column throws.
     */
    public void setColumnValue(int column, Object value) throws ReferenceException
    {
        // setElementAt only replaces existing slots, so the list is first grown to hold the index.
        if (column >= columns.size())
            columns.setSize(column + 1);
        columns.setElementAt(value, column);
    }
    private Vector columns = new Vector();



    public boolean isChildIndicatorVisible() throws ReferenceException
    {
        return childIndicatorVisible;
    }
    public void setChildIndicatorVisible(boolean childIndicatorVisible)
    {
        this.childIndicatorVisible = childIndicatorVisible;
    }
    private boolean childIndicatorVisible = true;

    public boolean isDisplayedInTree() throws ReferenceException
    {
        return displayedInTree;
    }
    public void setDisplayedInTree(boolean displayedInTree) throws ReferenceException
    {
        this.displayedInTree = displayedInTree;
    }
    private boolean displayedInTree = true;

    public boolean isExpanded() throws ReferenceException
    {
        return expanded;
    }
    public void setExpanded(boolean expanded)
    {
        this.expanded = expanded;
    }
    private boolean expanded = true;

    public void expandChildren() throws ReferenceException
    {
    }
    public void collapseChildren() throws ReferenceException
    {
    }


    /**
     * The link edges are read and written through the overridden setEdge, which passes index 4 and
     * index 5 on to the superclass unchanged.
     */
    public TimeBrowserLinkSentry moveToFirstOutwardLink() throws ReferenceException
    {
        return (TimeBrowserLinkSentry)getEdge(FIRST_OUTWARD_LINK_EDGE);
    }

    public void setFirstOutwardLink(TimeBrowserLinkSentry linkSentry)
    {
        setEdge(FIRST_OUTWARD_LINK_EDGE, linkSentry);
    }

    /**
     * Presence is tested with the superclass helper and not by a null check on getEdge as the
     * thread and child tests do.
     */
    public boolean isOutwardLinkPresent() throws ReferenceException
    {
        return isNodePresentOnEdge(FIRST_OUTWARD_LINK_EDGE);
    }

    public boolean isDraggable()
    {
      return draggable;
    }

    public void setDraggable(boolean drag)
    {
      draggable = drag;
    }

    private boolean draggable = true;
    /**
     * Position and total are mirrored into the header BarProperties by their setters.
     */
    protected int position;
    protected int totalNum;
    private AbstractPrimaryKey key;
    /**
     * The simultaneous key and batch id name the groups whose bars are hinted together; either may
     * be null, meaning the bar is not in that kind of group.
     */
    private GraphEngine.SimultaneousKey simultaneousKey;
    private Long batchId;

    public TimeBrowserLinkSentry moveToFirstInwardLink() throws ReferenceException
    {
        return (TimeBrowserLinkSentry)getEdge(FIRST_INWARD_LINK_EDGE);
    }

    public void setFirstInwardLink(TimeBrowserLinkSentry linkSentry)
    {
        setEdge(FIRST_INWARD_LINK_EDGE, linkSentry);
    }

    public boolean isInwardLinkPresent() throws ReferenceException
    {
        return isNodePresentOnEdge(FIRST_INWARD_LINK_EDGE);
    }

    /**
     * Does nothing, so link sentries for this bar must be set through setFirstOutwardLink and
     * setFirstInwardLink.
     */
    public void calculateLinks(TimeBrowserContainer browserContainer) throws ReferenceException
    {
        // do nothing;
    }

    /**
     * The field is always updated, but the copy into the header properties is skipped without a
     * message if they are missing or are not BarProperties. Call setHeaderProperties first, or the
     * painted position will differ from this field.
     */
    public void setPosition(int position)
    {
      this.position = position;
      try{
      ((BarProperties)getHeaderProperties()).setPosition(this.position);
      }catch(Exception e){}
    }

    /**
     * Same pattern as setPosition: the field is always set, and the copy into BarProperties is
     * dropped on any failure.
     */
    public void setTotal(int totalNum)
    {
      this.totalNum = totalNum;
      try{
        ((BarProperties)getHeaderProperties()).setTotal(this.totalNum);
      }catch(Exception e){}
    }

    public int getPosition()
    {
      return position;
    }

    public int getTotal()
    {
      return totalNum;
    }

    public void setRowControl(RowControl rowControl)
    {
      this.rowControl = rowControl;
    }

    public void setPrimaryKey(AbstractPrimaryKey key)
    {
      this.key = key;
    }

    public AbstractPrimaryKey getAbstractPrimaryKey()
    {
      return key;
    }

    public void setSimultaneousKey(GraphEngine.SimultaneousKey key)
    {
      simultaneousKey = key;
    }

    public GraphEngine.SimultaneousKey getSimultaneousKey()
    {
      return simultaneousKey;
    }

    public void setBatchId(Long batchId)
    {
       this.batchId = batchId;
    }

    public Long getBatchId()
    {
      return batchId;
    }


    public RowControl getRowControl()
    {
      return rowControl;
    }

    public ResObjectMovingAddon getMovingAddon()
    {
      return movingAddon;
    }

    /**
     * Each bar owns its own moving addon, and it receives events only for SCHEDULED bars on a
     * writable workbench.
     */
    ResObjectMovingAddon movingAddon = new ResObjectMovingAddon(0, 16, true, true);
    protected RowControl rowControl;
    protected int rowHeight;

    public void setRowHeight(int rowHeight)
    {
      this.rowHeight = rowHeight;
    }

    public int getRowHeight()
    {
      return rowHeight;
    }

    /**
     * A public flag that callers set directly; nothing in this class reads it.
     */
    public boolean hasParent = false;

    /**
     * sets whether this has alternates
     */
    public void setHasAlternates(boolean hasAlternates)
    {
      this.hasAlternates = hasAlternates;
    }


    /**
     * this has alternates
     */
    public boolean getHasAlternates()
    {
      return hasAlternates;
    }
    private boolean hasAlternates = false;

}
