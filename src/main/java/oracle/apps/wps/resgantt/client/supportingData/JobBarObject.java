/*
 * Represents one bar in the job time browser as a graph node with six edge slots, holding its
 * start and end times, band heights, painters, painter properties, tree flags and column values.
 * Slots 0 to 3 hold the previous and next thread nodes, the first child sentry and the top thread
 * sentry, while slots 4 and 5 hold the first outward and inward link sentries; setEdge sends slots
 * 0 to 3 through the typed setters and every other slot to the superclass. Header mouse events
 * pass first to a hinting addon that repaints the region, then, for SCHEDULED bars, to the
 * workbench's tooltip handler, and a popup trigger opens the workbench's right-click menu. The
 * graph given to the constructor must be a JobGraphEngine, because the workbench is reached
 * through it. setPosition and setTotal copy their values into the header properties, so header
 * properties should be set before either is called.
 */
package oracle.apps.wps.resgantt.client.supportingData;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import oracle.apps.fnd.gantt.timeCanvas.LayoutObject;
import oracle.apps.fnd.gantt.timeCanvas.LayoutSentry;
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
import oracle.apps.wps.resgantt.client.ResourceWorkbench;
import oracle.apps.wps.resgantt.client.graph.BarProperties;
import oracle.apps.wps.resgantt.client.graph.ResObjectMovingAddon;
import oracle.ewt.painter.Painter;

public class JobBarObject  extends MaterialNode
                        implements TimeBrowserObject
{
    public static final String RCS_ID="$Header: JobBarObject.java 120.0 2005/05/24 17:46:58 builder noship $";

    /**
     * Number of edge slots given to MaterialNode: slots 0 to 3 carry the thread and child pointers
     * and slots 4 and 5 carry the link sentries, so any slot index from 6 up falls outside the
     * node.
     */
    public static final int DEGREE                  = 6;
    public static final int FIRST_OUTWARD_LINK_EDGE = 4;
    public static final int FIRST_INWARD_LINK_EDGE  = 5;

    /**
     * Bar kinds stored by setBarType; in this class only SCHEDULED changes behaviour, by letting
     * header mouse events reach the tooltip handler, and JobGraphEngine marks its backdrop bar as
     * GRID.
     */
    public static final int SCHEDULED        = 1;
    public static final int EXCEPTION        = 2;
    public static final int GRID             = 3;



    /**
     * Hint handler owned by each bar: it repaints the attached region when the pointer enters,
     * leaves or presses, and reports every event as consumed. Mouse motion goes to the addon's
     * inherited handling through processHeaderMouseMotionEvent.
     */
    HintingAddon hintingAddon = new HintingAddon()
    {
	public boolean processMouseEvent(TimeBrowserMouseEvent tbmouseevent, TimeBrowserAttache timebrowserattache)
            {
                if( tbmouseevent.getID() == MouseEvent.MOUSE_ENTERED || tbmouseevent.getID() == MouseEvent.MOUSE_EXITED )
                {
                    timebrowserattache.repaintRegion();
                }
                if (tbmouseevent.getID() == MouseEvent.MOUSE_PRESSED)
                {
                    timebrowserattache.repaintRegion();
                }

                // processHeaderMouseEvent ignores this result, so returning true here does not
                // stop the tooltip or popup handling that follows.
                return true;


            }
    };




    private JobGraphEngine graphEngine;
    /**
     * The cast on the graph throws ClassCastException for any Graph that is not a JobGraphEngine.
     * Position and total both start at 1, so a bar counts as the first of one until setPosition
     * and setTotal are called.
     */
    public JobBarObject(Graph graph, Object obj)
    {
        super(DEGREE, graph, obj);
        graphEngine =(JobGraphEngine) graph;
        this.totalNum =1;
        this.position = 1;
    }
    /**
     * Every workbench lookup in the event handlers goes through here, so those handlers depend on
     * the engine passed to the constructor.
     */
    public ResourceWorkbench getWorkbench()
    {
        return graphEngine.getWorkbench();
    }


    public void setName(String s)
    {
        name = s;
    }

    public String getName()
    {
        return name;
    }


    /**
     * Uses the superclass hash code in hex when no name is set, and the name in quotes otherwise:
     * a bar named "Op10" prints as MaterialBrowserObject["Op10"].
     */
    public String toString()
    {
        if(getName() == null)
            return "MaterialBrowserObject@" + Integer.toHexString(super.hashCode());
        else
            return "MaterialBrowserObject[\"" + getName() + "\"]";
    }

    private String name;


    //
    //  Positional attributes...
    //

    public double getTopSeparation() throws ReferenceException
    {
        return topSeparation;
    }

    public void setTopSeparation(double d)
    {
        topSeparation = d;
    }

    private double topSeparation;

    /**
     * Start and end are stored as given, with no check that start comes before end; compareTo
     * orders bars by the start alone.
     */
    public long getStartingTime() throws ReferenceException
    {
        return start;
    }

    public void setStartingTime(long l)
    {
        start = l;
    }

    private long start;

    public long getEndingTime() throws ReferenceException
    {
        return end;
    }

    public void setEndingTime(long l)
    {
        end = l;
    }

    private long end;


    /**
     * Any int is accepted; values other than the three constants simply fail the SCHEDULED test in
     * processHeaderMouseEvent.
     */
    public void   setBarType( int newType )
    {
        type = newType;
    }

    private int type  = SCHEDULED;



    public int getBarType( )
        {
        return type;
    }


    //  Overhangs
    public double getLeftOverhang() throws ReferenceException
    {
        return leftOverhang;
    }

    public void setLeftOverhang(double d)
    {
        leftOverhang = d;
    }

    private double leftOverhang;


    public double getRightOverhang() throws ReferenceException
    {
        return rightOverhang;
    }

    public void setRightOverhang(double d)
    {
        rightOverhang = d;
    }

    private double rightOverhang;




    //
    //  Surface painters
    //

    public Painter getBackgroundPainter() throws ReferenceException
    {
        return backgroundPainter;
    }

    public void setBackgroundPainter (Painter painter)
    {
        backgroundPainter = painter;
    }

    private Painter backgroundPainter;


    public PainterProperties getBackgroundProperties() throws ReferenceException
    {
        return backgroundProperties;
    }

    public void setBackgroundProperties(PainterProperties painterproperties)
    {
        backgroundProperties = painterproperties;
    }

    private PainterProperties backgroundProperties;


    public boolean isVisible() throws ReferenceException
    {
        return visible;
    }

    public void setVisible(boolean flag)
    {
        visible = flag;
    }

    private boolean visible = true;


    //
    //  Pointers...
    //
    public LayoutObject moveToNextThreadNode() throws ReferenceException
    {
        // Edge 1 holds the next node on the same thread; the cast matches what setNextThreadNode
        // and setEdge(1, ...) store there.
        return (LayoutObject)getEdge(1);
    }

    public boolean isNextThreadNodePresent() throws ReferenceException
    {
        return getEdge(1) != null;
    }

    public void setNextThreadNode(LayoutObject layoutobject)
    {
        // Goes to super.setEdge directly, because this class's setEdge sends index 1 back to this
        // setter and would recurse without end.
        super.setEdge(1, layoutobject);
    }

    public LayoutObject moveToPreviousThreadNode() throws ReferenceException
    {
        return (LayoutObject)getEdge(0);
    }

    public boolean isPreviousThreadNodePresent() throws ReferenceException
    {
        return getEdge(0) != null;
    }

    public void setPreviousThreadNode(LayoutObject layoutobject)
    {
        // Like the other typed setters, this bypasses the overriding setEdge for the same reason:
        // index 0 would route straight back here.
        super.setEdge(0, layoutobject);
    }

    public LayoutSentry moveToFirstChild() throws ReferenceException
    {
        return (LayoutSentry)getEdge(2);
    }

    /**
     * The time window arguments are ignored; the first child is returned whatever part of the
     * timeline is on screen.
     */
    public LayoutSentry moveToFirstOnscreenChild(long l, long l1) throws ReferenceException
    {
        return moveToFirstChild();
    }

    public boolean isChildPresent() throws ReferenceException
    {
        return getEdge(2) != null;
    }

    public void setFirstChild(LayoutSentry layoutsentry)
    {
        super.setEdge(2, layoutsentry);
    }

    public LayoutSentry moveToTopThreadSentry() throws ReferenceException
    {
        return (LayoutSentry)getEdge(3);
    }

    public boolean isTopThreadSentryPresent() throws ReferenceException
    {
        return getEdge(3) != null;
    }

    public void setTopThreadSentry(LayoutSentry layoutsentry)
    {
        super.setEdge(3, layoutsentry);
    }

    /**
     * Routes slots 0 to 3 through the typed setters, which cast the promise, so a promise of the
     * wrong kind for those slots throws ClassCastException here rather than later in the getters.
     * Slots 4 and above, including both link slots, go to the superclass unchanged.
     */
    public void setEdge(int i, NodePromise nodepromise)
    {
        switch(i)
        {
        case 0:
            setPreviousThreadNode((LayoutObject)nodepromise);
            break;

        case 1:
            setNextThreadNode((LayoutObject)nodepromise);
            break;

        case 2:
            setFirstChild((LayoutSentry)nodepromise);
            break;

        case 3:
            setTopThreadSentry((LayoutSentry)nodepromise);
            break;

        default:
            super.setEdge(i, nodepromise);
            break;
        }
    }

    /**
     * Every topology is reported as equal to this one, so ordering among bars rests on compareTo.
     */
    public int compare(TimeBrowserObjectTopology timebrowserobjecttopology) throws ReferenceException
    {
        return 0;
    }

    /**
     * Orders bars by starting time alone: a bar starting at 100 compared with one at 200 gives -1,
     * the reverse gives 1, and equal starts give 0. The argument must be a JobBarObject or the
     * cast throws, and a ReferenceException is printed and treated as equal.
     */
    public int compareTo(Object obj)
    {
        JobBarObject barobject = (JobBarObject)obj;
        try
        {
            if(getStartingTime() < barobject.getStartingTime())
                return -1;
            return getStartingTime() != barobject.getStartingTime() ? 1 : 0;
        }
        catch(ReferenceException referenceexception)
        {
            Debug.printException(referenceexception);
        }
        return 0;
    }


    //
    //  Horizontal band...
    //
    public double getHeaderHeight() throws ReferenceException
    {
        return headerHeight;
    }

    public void setHeaderHeight(double d)
    {
        headerHeight = d;
    }

    private double headerHeight;


    public Painter getHeaderPainter() throws ReferenceException
    {
        return headerPainter;
    }

    public PainterProperties getHeaderProperties() throws ReferenceException
    {
        return headerProperties;
    }

    public void setHeaderProperties(PainterProperties setupbarpainterprops)
    {
        headerProperties = setupbarpainterprops;
    }

    public void setHeaderPainter(Painter headerpainter)
    {
        headerPainter = headerpainter;
    }

    private PainterProperties headerProperties;
    private Painter headerPainter;


    /**
     * Runs three handlers in order on the same event: the hinting addon, the tooltip handler for
     * SCHEDULED bars, and the popup menu when the event is a popup trigger. The method returns
     * false in every case, whatever the handlers return.
     */
    public boolean processHeaderMouseEvent(TimeBrowserMouseEvent tbmouseevent, TimeBrowserAttache timebrowserattache)
                throws ReferenceException
    {
        // The hint addon runs first, so the repaint on enter, exit or press happens for every bar
        // type and before any tooltip or menu appears.
        hintingAddon.processMouseEvent(tbmouseevent,timebrowserattache);
        boolean handled =false;

        if( this.getBarType() == SCHEDULED )
        {
            handled = handled | this.getWorkbench().getSupportingData().getJobOpTooltipEventHandler().processMouseEvent(tbmouseevent,timebrowserattache);
        }

        // The bar itself is passed to the popup menu, so the menu acts on this bar's key and row
        // control.
        if(  tbmouseevent.isPopupTrigger() )
            this.getWorkbench().getSupportingData().getJobRightPopupMenu().processPopupMenu(this,tbmouseevent,timebrowserattache);

       return false;
    }

    /**
     * Motion is passed only to the hint addon; tooltips and menus are not driven from motion here,
     * and the event is always reported as consumed.
     */
    public boolean processHeaderMouseMotionEvent(TimeBrowserMouseEvent tbmouseevent, TimeBrowserAttache timebrowserattache)
                throws ReferenceException
    {

        hintingAddon.processMouseMotionEvent(tbmouseevent,timebrowserattache);
       return true;
    }


    public double getFooterHeight() throws ReferenceException
    {
        return footerHeight;
    }

    public void setFooterHeight(double d)
    {
        footerHeight = d;
    }

    private double footerHeight;

    public Painter getFooterPainter() throws ReferenceException
    {
        return footerPainter;
    }

    public void setFooterPainter(Painter painter)
    {
        footerPainter = painter;
    }

    public PainterProperties getFooterProperties() throws ReferenceException
    {
        return footerProperties;
    }

    public void setFooterProperties(PainterProperties painterproperties)
    {
        footerProperties = painterproperties;
    }

    private Painter footerPainter;
    private PainterProperties footerProperties;



    /**
     * Footer and body events are reported as consumed without any action, so nothing behind a
     * bar's footer or body receives them.
     */
    public boolean processFooterMouseEvent(TimeBrowserMouseEvent tbmouseevent, TimeBrowserAttache timebrowserattache)
                throws ReferenceException
    {
        return true;
    }

    public boolean processFooterMouseMotionEvent(TimeBrowserMouseEvent tbmouseevent, TimeBrowserAttache timebrowserattache)
                throws ReferenceException
    {
	return true;
    }

    //
    //  Defines the children height...
    //

    public double getChildrenHeight() throws ReferenceException
    {
        return childrenHeight;
    }

    public void setChildrenHeight(double d)
    {
        childrenHeight = d;
    }

    private double childrenHeight = Double.NEGATIVE_INFINITY;



    /**
     * Children never claim mouse events or motion, so event handling always stops at the bar's own
     * bands.
     */
    public boolean checkChildMouseEvent(TimeBrowserMouseEvent tbmouseevent, TimeBrowserAttache timebrowserattache)
                throws ReferenceException
    {
        return false;
    }

    public boolean checkChildMouseMotionEvent(TimeBrowserMouseEvent tbmouseevent, TimeBrowserAttache timebrowserattache)
    {
        return false;
    }

    public boolean processBodyMouseEvent(TimeBrowserMouseEvent tbmouseevent, TimeBrowserAttache timebrowserattache)
                throws ReferenceException
    {
	return true;
    }

    public boolean processBodyMouseMotionEvent(TimeBrowserMouseEvent tbmouseevent, TimeBrowserAttache timebrowserattache)
                throws ReferenceException
    {

	return true;
    }


    //
    //  Labels
    //
    public double getLabelHeight() throws ReferenceException
    {
        return labelHeight;
    }

    public void setLabelHeight(double d)
    {
        labelHeight = d;
    }

    private double labelHeight;


    public Painter getLabelPainter() throws ReferenceException
    {
        return labelPainter;
    }

    public void setLabelPainter(Painter painter)
    {
        labelPainter = painter;
    }

    public PainterProperties getLabelProperties() throws ReferenceException
    {
        return labelProperties;
    }

    public void setLabelProperties(PainterProperties painterproperties)
    {
        labelProperties = painterproperties;
    }

    private Painter labelPainter;
    private PainterProperties labelProperties;



    public boolean isPromoted() throws ReferenceException
    {
        return promoted;
    }

    public void setPromoted(boolean flag)
    {
        promoted = flag;
    }

    private boolean promoted;



    /**
     * Label mouse and key events are accepted and dropped; a label on this bar has no interaction.
     */
    public void processLabelMouseEvent(MouseEvent mouseevent) throws ReferenceException
    {
    }

    public void processLabelMouseMotionEvent(MouseEvent mouseevent) throws ReferenceException
    {
    }

    public void processLabelKeyEvent(KeyEvent keyevent) throws ReferenceException
    {
    }

    //
    //  Column values for the material objects
    //

    public Object getColumnValue(int i) throws ReferenceException
    {
        // An index at or past the end gives null rather than an exception. The setter below grows
        // the vector to hold the index.
        return i < columns.size() ? columns.elementAt(i) : null;
    }

    /**
     * Grows the vector with null slots when needed: setting index 3 on an empty vector resizes it
     * to 4, leaving slots 0 to 2 null, and then stores the value at 3. A negative index throws
     * from the vector.
     */
    public void setColumnValue(int i, Object obj) throws ReferenceException
    {
        if (i >= columns.size())
            columns.setSize(i + 1);
        columns.setElementAt(obj, i);
    }

    /**
     * Column values kept by column index; slots never set read back as null through
     * getColumnValue.
     */
    private Vector columns = new Vector();



    //
    //  Tree attributes
    //

    public boolean isChildIndicatorVisible() throws ReferenceException
    {
        return childIndicatorVisible;
    }

    public void setChildIndicatorVisible(boolean flag)
    {
        childIndicatorVisible=flag;
    }

    private boolean childIndicatorVisible = true;

     public boolean isDisplayedInTree() throws ReferenceException
     {
         return displayedInTree;
     }

     public void setDisplayedInTree(boolean flag) throws ReferenceException
     {
         displayedInTree = flag;
     }

    private boolean displayedInTree = true;


     public boolean isExpanded() throws ReferenceException
     {
         return expanded;
     }

     public void setExpanded(boolean flag)
     {
         expanded = flag;
     }

    private boolean expanded = true;


     /**
      * Expanding and collapsing do nothing here; the expanded flag changes only through
      * setExpanded.
      */
     public void expandChildren() throws ReferenceException
     {
     }

     public void collapseChildren() throws ReferenceException
     {
     }


  // Link edges


  public TimeBrowserLinkSentry moveToFirstOutwardLink()
      throws ReferenceException
  {
    // Slot 4 is the first outward link sentry; nothing in this class fills it except
    // setFirstOutwardLink or a direct setEdge(4, ...).
    return (TimeBrowserLinkSentry)getEdge(FIRST_OUTWARD_LINK_EDGE);
  }


  public void setFirstOutwardLink(TimeBrowserLinkSentry linksentry)
  {
    // Goes through this class's setEdge, where index 4 falls to the default branch and so reaches
    // the superclass unchanged.
    setEdge(FIRST_OUTWARD_LINK_EDGE, linksentry);
  }

  public boolean isOutwardLinkPresent() throws ReferenceException
  {
    return isNodePresentOnEdge(FIRST_OUTWARD_LINK_EDGE);
  }


    public boolean isDraggable()
    {
        return draggable;
    }

    public void setDraggable( boolean bOn )
    {
        draggable = bOn;
    }
    private boolean draggable = true;


    /**
     * position and totalNum are mirrored into the header BarProperties by setPosition and
     * setTotal; both start at 1 from the constructor.
     */
    protected int position;
    protected int totalNum;
    private OperationPrimaryKey key;
    public TimeBrowserLinkSentry moveToFirstInwardLink()
      throws ReferenceException
    {
      return (TimeBrowserLinkSentry)getEdge(FIRST_INWARD_LINK_EDGE);
    }

    public void setFirstInwardLink(TimeBrowserLinkSentry linksentry)
    {
      setEdge(FIRST_INWARD_LINK_EDGE, linksentry);
    }

    public boolean isInwardLinkPresent() throws ReferenceException
    {
      return isNodePresentOnEdge(FIRST_INWARD_LINK_EDGE);
    }


    //
    //  Dependency related functions
    //

     public void calculateLinks(TimeBrowserContainer timebrowsercontainer)
         throws ReferenceException
     {

     }

    /**
     * Stores the position locally and then copies it into the header properties. If those are null
     * or not BarProperties, the exception is swallowed and only the local field changes, so
     * setHeaderProperties must come first for the painter to see the value.
     */
    public void setPosition( int pos )
    {
        position = pos;
        try
        {
            BarProperties bp =(BarProperties)getHeaderProperties();
            bp.setPosition(pos);
        }
        catch( Exception e)
        {

        }
    }

    /**
     * Same pattern as setPosition: the local total is always updated, and the copy to the header
     * BarProperties is skipped silently when the properties are missing or of another type.
     */
    public void setTotal( int total ){
        totalNum = total;
        try
        {
            BarProperties bp =(BarProperties)getHeaderProperties();
            bp.setTotal(total);
        }
        catch( Exception e)
        {

        }
    }


    public int getPosition()
    {
        return position;
    }

    public int getTotal()
    {
        return this.totalNum;
    }

    /**
     * The row control groups this bar with the other bars of one row; JobGraphEngine registers
     * each operation bar with the shared control through addObject.
     */
    public void setRowControl( JobViewRowControl rc )
    {
        rowControl = rc;
    }
    public void setPrimaryKey(OperationPrimaryKey key)
    {
        this.key = key;
    }

    public OperationPrimaryKey getJobOpPrimaryKey()
    {
        return this.key;
    }

    public JobViewRowControl getRowControl(){
        return rowControl;
    }
    ResObjectMovingAddon movingAddon = new ResObjectMovingAddon(0,
								    16,true,true);

    protected  JobViewRowControl rowControl;

    protected int rowHeight;
    public void  setRowHeight( int h ) { rowHeight = h; }
    public int  getRowHeight(  ) { return rowHeight; }


    public boolean hasParent = false;
}
