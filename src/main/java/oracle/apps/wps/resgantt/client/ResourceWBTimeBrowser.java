/*
 * Draws a resource workbench as a time browser, shading its background by workday and switching
 * among three fills (manual, automatic, read-only) while bars are shown over it.
 * _calculateImmediately asks the layout engine for a new root container, builds it into a fresh
 * context and swaps that context in under a lock. The drag state and the hidden-object table carry
 * over into the new context. Mouse events go through one reused NewAttache, which turns
 * region-relative points into canvas and device points, repaints damaged areas and moves
 * containers and their links onto a drag plane. The drag calls need startDrag first and stopDrag
 * last, and autoscroll is honoured only between startAutoscroll and endAutoscroll. The nested root
 * container and normal dispatcher give painting and hit testing the same order: non-draggable bars
 * first, then by x and position.
 */
package oracle.apps.wps.resgantt.client;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.gantt.timeCanvas.BrowserManager;
import oracle.apps.fnd.gantt.timeCanvas.BrowserManagerImpl;
import oracle.apps.fnd.gantt.timeCanvas.BrowserSpatialAccessMethod;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowser;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserAttache;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserBody;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserContainer;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserContext;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserDragEventDispatcher;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserEventDispatcher;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserFooter;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserHeader;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserLayoutEngine;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserLinkLayout;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserLinkRoot;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserMouseEvent;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserNormalEventDispatcher;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserObject;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserRegion;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserRootContainer;
import oracle.apps.fnd.gantt.timeline.AutoscrollListener;
import oracle.apps.fnd.gantt.timeline.TimelineDisplayManager;
import oracle.apps.fnd.gantt.timeline.WorkdayBackgroundPainter;
import oracle.apps.fnd.gantt.timelineManager.TimelineManager;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.rehosted.balijle.geom.Point2D;
import oracle.apps.fnd.rehosted.balijle.geom.Rectangle2D;
import oracle.apps.fnd.util.graphics.GraphicUtils;
import oracle.apps.fnd.util.graphics.PainterProperties;
import oracle.apps.wps.components.client.BomMode;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.resgantt.client.graph.BarObject;
import oracle.apps.wps.resgantt.client.graph.BarPainter;
import oracle.apps.wps.resgantt.client.graph.ResourceWBLayoutEngine;
import oracle.ewt.painter.PaintContext;

/**
 * State shared with the nested classes is _context (the current layout and its dispatchers),
 * _normalObjectsToHide, the layout engine, the single attache and the autoscroll listener; the
 * inner classes reach all of these through the enclosing instance.
 */
public class ResourceWBTimeBrowser extends TimeBrowser
{
  public static final String RCS_ID =
    "$Header: ResourceWBTimeBrowser.java 120.1 2005/06/08 08:55:05 appldev  $";

  // Colors:
  public static Color MANUAL_BACKGROUND = DEFAULT_BACKGROUND;
  /**
   * Each weekday/weekend colour pair feeds one WorkdayBackgroundPainter in the constructor. These
   * fields are read only there, so reassigning a public colour later affects only browsers built
   * afterwards. Existing browsers change colour through the reset methods.
   */
  private static Color MANUAL_WEEKEND_BACKGROUND = OFFTIME_BACKGROUND;
  private static Color AUTOMATIC_BACKGROUND = new Color(250, 235, 200);
  private static Color AUTOMATIC_WEEKEND_BACKGROUND = new Color(210, 202, 176);
  private static Color READONLY_BACKGROUND = new Color(220, 220, 220);
  private static Color READONLY_WEEKEND_BACKGROUND = new Color(185, 200, 200);
  /**
   * Public and not final, so code outside this class can reassign these bar, frame, progress and
   * link colours at any time.
   */
  public static Color JOB_BAR_COLOR = new Color(60, 60, 185);
  public static Color OPERATION_BAR_COLOR = new Color(100, 110, 230);
  public static Color RESOURCE_BAR_COLOR = new Color(180, 190, 225);
  public static Color SETUP_BAR_COLOR = new Color(150, 155, 190);
  public static Color UI_PANIC_BAR_COLOR = Color.red;
  public static Color EXCEPTION_FRAME_COLOR = new Color(220, 200, 80);
  public static Color PROGRESS_COLOR = new Color(200, 200, 200);
  public static Color LINK_COLOR = Color.black;

  /** Screen resolution in pixels per inch **/
  private static final int PIX_PER_INCH =
    Toolkit.getDefaultToolkit().getScreenResolution();
    
  /* Pixels per millisecond for 0.32 inch per week */
  private static final double MINIMUM_SCALE = 0.32 * (PIX_PER_INCH /
                                                           (7.*24.*60.*60.*1000.));

  //--------------------------------------------------------------------------

  private int mode;
  /**
   * Supplies the day grouping for the fills and the debug message level passed to every
   * Debug.println call in this class.
   */
  private ResourceWorkbench workbench;
  /**
   * The three painters are built once and setFill only switches among them, so colours changed
   * through the reset methods survive later mode switches.
   */
  private WorkdayBackgroundPainter manualFill, automaticFill, readonlyFill;

  //--------------------------------------------------------------------------

  public ResourceWBTimeBrowser(TimelineManager tlm,
                               TimelineDisplayManager tdf,
                               BrowserManager browserManager,
                               boolean isLead,
                               ResourceWorkbench wb)
  {
      // The superclass must be set up first, because getHorizontalScale(), passed to each painter
      // below, reads its state; the painters get the scale in effect at construction.
      super(tlm, tdf, browserManager, isLead);

      workbench = wb;

      // The day unit from the workbench factory is cast to BomMode; any other type there throws
      // ClassCastException here and in getGrouping.
      BomMode grouping = (BomMode)wb.getTimelineUnitFactory().getDays();
      // All three painters share the grouping, timeline manager and minimum scale and differ only
      // in their weekday and weekend colours.
      manualFill =
        new WorkdayBackgroundPainter(grouping, tlm, MANUAL_BACKGROUND, 
                                     MANUAL_WEEKEND_BACKGROUND, MINIMUM_SCALE,
                                     getHorizontalScale());
      automaticFill =
        new WorkdayBackgroundPainter(grouping, tlm,AUTOMATIC_BACKGROUND,
                                     AUTOMATIC_WEEKEND_BACKGROUND, 
                                     MINIMUM_SCALE, getHorizontalScale());
      readonlyFill =
        new WorkdayBackgroundPainter(grouping, tlm,READONLY_BACKGROUND,
                                     READONLY_WEEKEND_BACKGROUND, 
                                     MINIMUM_SCALE, getHorizontalScale());

      setSynchronousCallQueueSize(2);
      setBackground(null);
      // A new browser starts on the manual fill, which matches mode 0 of setDragAndDropMode
      // because the int field mode defaults to 0.
      setFill(manualFill);
  }

  //--------------------------------------------------------------------------
  
  public double getMinimumScale()
  {
    // The same constant whatever the current scale. For example, at 96 pixels per inch it is 0.32
    // × 96 = 30.72 pixels per week, divided by 604,800,000 ms, about 5.08e-8 pixels per
    // millisecond.
    return MINIMUM_SCALE;
  }

  //--------------------------------------------------------------------------
                               
  public BomMode getGrouping()
  { return (BomMode)workbench.getTimelineUnitFactory().getDays(); }

  //--------------------------------------------------------------------------

  public ResourceWorkbench getWorkbench()
  { return workbench; }

  //--------------------------------------------------------------------------
  /* Registers our own autoscroll listener with the display manager */
  
  public void setDisplayManager(TimelineDisplayManager tdh)
  {
    // The listener is created on the first call only, so every display manager set later receives
    // the same instance, the one the attache activates and deactivates around drags.
    super.setDisplayManager(tdh);
    
    if (_ourAutoscrollListener == null)
      _ourAutoscrollListener = new OurAutoscrollListener();
    
    tdh.addAutoscrollListener(_ourAutoscrollListener);
  }

  //--------------------------------------------------------------------------

  public void setBrowserManager(BrowserManager bman)
  {
    super.setBrowserManager(bman);
    
    // The engine is rebuilt because createResLayoutEngine casts the current browser manager and
    // captures it; _calculateImmediately then uses whatever engine this field holds.
    _ourLayoutEngine = createResLayoutEngine();
  }

  //--------------------------------------------------------------------------

  public TimeBrowserContext getContext() { return _context; }

  //--------------------------------------------------------------------------

  public Hashtable getNormalObjectsToHide()
  { return _normalObjectsToHide; }

  //--------------------------------------------------------------------------

  public void setNormalObjectsToHide(Hashtable objsToHide)
  { _normalObjectsToHide = objsToHide; }

  //--------------------------------------------------------------------------

  public void setLead(boolean rowsLead)
  {
    super.setLead(rowsLead);
    
    // Rebuilt because the engine takes isLead() as a constructor value and would not see the new
    // setting otherwise.
    _ourLayoutEngine = createResLayoutEngine();
  }

  //--------------------------------------------------------------------------

  /* Lays out into a fresh context and swaps it in; no repaint is done
     here. */

  protected void _calculateImmediately(boolean doUnfreeze)
  {
    // A ReferenceException from the layout sends the browser stale through goStale. Because the
    // swap comes after the layout, _context then keeps the previous layout.
    try
    {
      TimeBrowserContext newDisplay;

      // Copied into a local so one layout run uses one engine even if setBrowserManager or setLead
      // replaces the field meanwhile.
      TimeBrowserLayoutEngine engine = _ourLayoutEngine;

      {
        /* Create a new display and initialize it */

        newDisplay = new TimeBrowserContext(this);
      
        /* Fresh normal dispatcher */
        newDisplay.setNormalDispatcher(new OurTimeBrowserNormalEventDispatcher(this));
        
        /* Build a combo Rectangle2D -- for calc field -- with the insets taken off */

        Rectangle2D rect = new Rectangle2D.Double(
                                                  -getCalculationField().left,  
                                                  -getCalculationField().top,
                                                  getManager().getWidth() + getCalculationField().right + getCalculationField().left,
                                                  getSize().height/getVerticalScale() - _getInsets().bottom -  _getInsets().top + getCalculationField().bottom + getCalculationField().top);

        // rootContainer stays null when the browser manager is cleared. The new normal dispatcher
        // then holds a null root, and findLowestRecipient returns null for every event.
        TimeBrowserRootContainer rootContainer = null;

        // The range comes from the rect built above, the visible area widened by the calculation
        // field. For example, field left 10, top 5, right 10, bottom 5, manager width 1000, height
        // 400 px, vertical scale 1 and insets top and bottom of 2 give x −10, y −5, width 1020 and
        // height 400 − 4 + 10 = 406.
        if (!getBrowserManager().isCleared())
        {
          /* Snapshot the timeline */

          newDisplay.takeTimelineSnapshot();
          
          /* Ask the layout engine to create a time browser - root node */

          rootContainer = engine.layoutGraph(this, rect.getY(), rect.getBottom(), 
                                             getManager().getTime(rect.getX()),
                                             getManager().getTime(rect.getRight()),
                                             _normalObjectsToHide);
        }

        // The swap is done under the old context's lock, the same lock stopDrag takes, so a drag
        // ending cannot interleave with copying the drag state into the new context.
        synchronized (_context)
        {
          /* Carry over the drag state. */

          newDisplay.setDragDispatcher(_context.getDragDispatcher());
          // Copying the drag dispatcher and flag lets a drag in progress survive a relayout;
          // without this, the next drag call on the attache would see isDragging() false and
          // throw.
          newDisplay.setDragging(_context.isDragging());

          /*  Tell the normal dispatcher about the root node */
          
          newDisplay.getNormalDispatcher().setRootContainer(rootContainer);

          /* Now make the new display the new context. */
          
          TimeBrowserContext oldContext = _context;

          // From here on, getContext() and _context return the new layout. The old context is
          // still the monitor held for the rest of this block.
          _context = newDisplay;

          /* Tell those interested we think we're okay.
           */
          
          staleSupport.fireStaleEvent(this, false, null, null);

          // Callers choose whether a finished layout also releases the browser's freeze; nothing
          // is repainted here either way.
          if (doUnfreeze)
          {
            unfreeze();
          }
          
          // Receives the replaced context, taken before the swap, after the new one is in place.
          kickTheMouseEventHandler(oldContext);
        }
      }
    }
    catch (ReferenceException re)
    {
      // Logged at level 0 against the workbench's debug level before the browser is marked stale
      // with the same exception.
      Debug.println("Got Exception in ResourceWBTimebrowser"+re, 0, workbench.getDebugMessageLevel());
      goStale(re);
    }
  }

  //--------------------------------------------------------------------------

  public TimeBrowserLayoutEngine getOurLayoutEngine()
  { return _ourLayoutEngine; }

  //--------------------------------------------------------------------------
  
  public void resetManualWeekdayBg(Color newColor)
  {
    // Each reset method changes the painter's colour and then installs that painter. This makes
    // that fill the active one even if the current drag-and-drop mode had selected the other.
    manualFill.setWeekday(newColor);
    setFill(manualFill);
  }
  
  //--------------------------------------------------------------------------
  
  public void resetAutoWeekdayBg(Color newColor)
  {
    automaticFill.setWeekday(newColor);
    setFill(automaticFill);
  }
  
  //--------------------------------------------------------------------------
  
  public void resetManualWeekendBg(Color newColor)
  {
    manualFill.setWeekend(newColor);
    setFill(manualFill);
  }
  
  //--------------------------------------------------------------------------
  
  public void resetAutoWeekendBg(Color newColor)
  {
    automaticFill.setWeekend(newColor);
    setFill(automaticFill);
  }

  //--------------------------------------------------------------------------

  protected TimeBrowserLayoutEngine createResLayoutEngine()
  {
    // Requires the browser manager to be a BrowserManagerImpl, otherwise this throws
    // ClassCastException; the lead flag is fixed at the moment of the call.
    return new ResourceWBLayoutEngine((BrowserManagerImpl)getBrowserManager(), isLead());
  }

  //--------------------------------------------------------------------------

  public void repaintAndClip(long time, int x, int y,
			       int width, int height)
  {
    // Adds nothing to the superclass call; the attache's repaint methods all reach the superclass
    // through here.
    super.repaintAndClip(time, x, y, width, height);

  }

  //-------------------------------------------------------------------------

  public void repaintOnTop(BarObject bo, TimeBrowserContainer header,
                           TimeBrowserRegion region)
  {
    PaintContext subPaintContext;
    PainterProperties properties;
    PaintContext rootPaintContext = 
      _context.getNormalDispatcher().getPaintContext(region);
    // The finally block disposes g on every path, including the early return and a caught
    // exception, and skips dispose only when g is null.
    Graphics g = getGraphics();
    try
    {
      properties = bo.getHeaderProperties();
      subPaintContext = null;
      // With no header properties nothing is painted. The Graphics object taken above is
      // disposed in the finally block on every path.
      if (properties == null)
      {
        return;
      }

      // The header's own coordinates are cast to int and used as pixels, offset by one on x and y,
      // with no scaling or insets applied.
      subPaintContext = properties.getConfiguredPaintContext(rootPaintContext);
      ((BarPainter)bo.getHeaderPainter()).paint(subPaintContext, g, 
                                  (int)header.getX() + 1,
                                  (int)header.getY() + 1,
                                  (int)header.getWidth(),
                                  (int)header.getHeight());
    }
    catch(Exception e)
    {
			// Any exception from configuring or painting is printed and swallowed, so a failed top
			// paint leaves the rest of the browser working.
			Debug.printException( e );
    }
    finally
    {
      if (g != null)
        g.dispose();
    }
  }

  //--------------------------------------------------------------------------

  protected boolean doWeRecalculate()
  { return super.doWeRecalculate(); }

  //--------------------------------------------------------------------------

  public void clearCalculationWithoutRepaint()
  {
    // Installs an empty context and hide table without locking or repainting. Unlike
    // _calculateImmediately, this does not carry over the drag dispatcher or drag flag.
    _context = new TimeBrowserContext(this);
    _normalObjectsToHide = new Hashtable();
        
    _context.setNormalDispatcher(new OurTimeBrowserNormalEventDispatcher(this));
  }

  //--------------------------------------------------------------------------

  protected NewAttache createOurAttache()
  { return new NewAttache(); }

  //--------------------------------------------------------------------------

  protected TimeBrowserAttache getAttache(TimeBrowserRegion evidentRegion,
                                          TimeBrowserMouseEvent evt)
  {
    // The one attache is overwritten for every event, so a reference kept from an earlier event
    // now describes this event's region and points.
    _ourAttache.resetAttache(evidentRegion, evt);

    return _ourAttache;
  }

  //--------------------------------------------------------------------------

  /* One attache instance is reused for every event. */  
  
  private NewAttache _ourAttache = createOurAttache();
  
  /**
   * Created in setDisplayManager. The attache calls activate and deactivate on it, so those calls
   * need setDisplayManager to have run first.
   */
  protected OurAutoscrollListener _ourAutoscrollListener;
  /**
   * Set by setBrowserManager and setLead; _calculateImmediately and getOurLayoutEngine read it.
   */
  private TimeBrowserLayoutEngine _ourLayoutEngine;

  //--------------------------------------------------------------------------
  
  public class NewAttache implements TimeBrowserAttache
  {

    //--------------------------------------------------------------------------

    protected TimeBrowserRegion region;

    //--------------------------------------------------------------------------

    protected double pointX, pointY, deviceMousePointX, deviceMousePointY,
                     canvasMousePointX, canvasMousePointY;
      
    //--------------------------------------------------------------------------

    public void resetAttache(TimeBrowserRegion evidentRegion,
                             TimeBrowserMouseEvent evt)
    {
      // Public entry used through getAttache; the Point2D overload does the work.
      resetAttache(evidentRegion, evt.getPoint());
    }

    //--------------------------------------------------------------------------

    protected void resetAttache(TimeBrowserRegion evidentRegion,
                                Point2D pt)
    {
      // The region must be stored first, since getContainer() below reads it to find the parent
      // whose bounds are saved.
      region = evidentRegion;
      pointX = pt.getX();
      pointY = pt.getY();
      
      double cx, cy;
      
      cx = evidentRegion.getCompleteX();
      cy = evidentRegion.getY();

      // Example: region complete x 100 and y 20, point (5, 3), horizontal scale 2, vertical scale
      // 1 and insets left 4, top 2 give canvas (105, 23) and device (105 × 2 + 4, 23 × 1 + 2) =
      // (214, 25).
      deviceMousePointX = (pointX + cx)*getHorizontalScale() + _getInsets().left;
      deviceMousePointY = (pointY + cy)*getVerticalScale() + _getInsets().top;
      canvasMousePointX = pointX + cx;
      canvasMousePointY = pointY + cy;

      // Now save the new occupied rectangle so we can do clip paints.

      TimeBrowserContainer rootContainer = getContainer().getParent();

      // The parent container's bounds become the baseline that the next repaintAlteredDamage
      // unions with the new bounds, so the vacated area is repainted too.
      oldOccupiedRegion.setBounds(rootContainer.getCompleteX(), 
                                   rootContainer.getY(),
                                   rootContainer.getCompleteWidth(),
                                   rootContainer.getHeight());
      
      // A zero-size rectangle marks "no links recorded yet"; both repaintAlteredDamage and
      // __getOccupiedForLinks treat it as empty rather than as a point at the origin.
      oldOccupiedLinks = new Rectangle2D.Double();
        
      if (isObjectHashable())
        _getOccupiedForLinks(rootContainer, oldOccupiedLinks); 
    }

    //--------------------------------------------------------------------------

    private Rectangle2D oldOccupiedRegion = new Rectangle2D.Double();
    /**
     * Both old rectangles are kept in canvas units; they are converted to device units only when a
     * repaint is issued.
     */
    private Rectangle2D oldOccupiedLinks = new Rectangle2D.Double();
    
    //--------------------------------------------------------------------------

    public TimeBrowser getBrowser()
    { return ResourceWBTimeBrowser.this; }

    //--------------------------------------------------------------------------

    public TimeBrowserRegion getRegion()
    { return region; }

    //--------------------------------------------------------------------------

    public TimeBrowserContainer getContainer()
    { return region.getOwner(); }
    
    //--------------------------------------------------------------------------

    public synchronized void repaintRegion()
    { 
      // The extra pixel covers truncation. For example, x 10.6 and width 5.8 become 10 and 5 + 1 =
      // 6, reaching 16, which still covers 16.4.
      Rectangle2D rect = getDeviceRect();
	
      ResourceWBTimeBrowser.this.repaintAndClip(0, (int)rect.getX(),
                                                (int)rect.getY(), 
                                                (int)rect.getWidth()+1,
                                                (int)rect.getHeight()+1);
    }

    //--------------------------------------------------------------------------

    public void repaintObject(BarObject object, TimeBrowserContainer header)
    {
      // Paints the bar header straight onto the component through repaintOnTop, using the paint
      // context of this attache's region.
      repaintOnTop(object, header, getRegion());
    }

    //--------------------------------------------------------------------------

    /* Repaints the old and new occupied areas. Optimized for the common
     * case of a non-hashable object.
     */

    public synchronized void repaintAlteredDamage()
    {
      // rect is the parent's current bounds. Unioning it with the old bounds covers the area both
      // before and after a move; old (0, 0, 50, 10) and new (40, 0, 50, 10) give (0, 0, 90, 10).
      Rectangle2D rect = new Rectangle2D.Double();
      /* start with the parent to circumvent over-optimizing the boundaries */
      TimeBrowserContainer rootContainer = getContainer().getParent();

      rect.setBounds(rootContainer.getCompleteX(), 
                     rootContainer.getY(),
                     rootContainer.getCompleteWidth(),
                     rootContainer.getHeight());
      
      Rectangle2D occ = getDeviceRect(GraphicUtils.union(rect, 
                                                         oldOccupiedRegion.getX(), 
                                                         oldOccupiedRegion.getY(), 
                                                         oldOccupiedRegion.getWidth(), 
                                                         oldOccupiedRegion.getHeight()));
      // Repaints are frozen so the region repaint and the link repaint are released together.
      // Every return path below calls unfreezeRepaints.
      freezeRepaints();

      repaintAndClip(0, (int)occ.getX(), (int)occ.getY(), 
                     (int)occ.getWidth() + 1,
                     (int)occ.getHeight() + 1);

      // Link damage is skipped for objects that are not hashable, and also when the bounds are
      // unchanged, since the links then have not moved; each branch still records rect as the new
      // baseline.
      if (!isObjectHashable())
      { /* no links to repaint */
        /* Now that we have painted both old and new, store new for next time */
        oldOccupiedRegion.setBounds(rect);
        unfreezeRepaints();
        return;
      }
      else if (rect.getX() == oldOccupiedRegion.getX()
               && rect.getY() == oldOccupiedRegion.getY()
               && rect.getWidth() == oldOccupiedRegion.getWidth()
               && rect.getHeight() == oldOccupiedRegion.getHeight())
      { /* no need for the links */
        /* Now that we have painted both old and new, store new for next time */
        oldOccupiedRegion.setBounds(rect);
        unfreezeRepaints();
        
        return;
      }

      Rectangle2D.Double rect2 = new Rectangle2D.Double();
      // The current links are taken from this attache's own container subtree, while the baseline
      // in resetAttache came from the parent.
      _getOccupiedForLinks(getContainer(), rect2);

      Rectangle2D rect3;
      
      // A zero-size old rectangle would drag the union out to the origin, so the new link bounds
      // are used alone.
      if (oldOccupiedLinks.getWidth() == 0 && oldOccupiedLinks.getHeight() == 0)
        rect3 = rect2;
      else
      {
        rect3 = new Rectangle2D.Double();
        Rectangle2D.union(rect2, oldOccupiedLinks, rect3);
      }

      // The combined old and new link area is converted to device units and repainted with the
      // same one-pixel padding as above.
      occ = getDeviceRect(rect3);

      repaintAndClip(0, (int)occ.getX(), (int)occ.getY(), 
                     (int)occ.getWidth() + 1,
                     (int)occ.getHeight() + 1);

      /* Now that we have painted both old and new, store new for next time */
      oldOccupiedLinks.setBounds(rect2);
      // Both baselines are updated only after both repaints, so the next call unions against what
      // was just painted.
      oldOccupiedRegion.setBounds(rect);

      unfreezeRepaints();
    }

    //--------------------------------------------------------------------------

    /* brute force: walks the whole subtree, accumulating the device
     * bounds of all links.
     */
    
    protected void _getOccupiedForLinks(TimeBrowserContainer node,
                                        Rectangle2D sofar)
    {
      Rectangle2D.Double comer = new Rectangle2D.Double();
      
      /* both inward and outward links of header and footer */
      
      TimeBrowserHeader header = node.getHeader();

      // Visits the header and footer, each with outward and inward links, then recurses into every
      // child in the storage; the cost grows with the size of the subtree.
      if (header != null)
      {
        Vector v = header.getOutwardLinks();
        
        __getOccupiedForLinks(v, sofar);
        
        v = header.getInwardLinks();
        
        __getOccupiedForLinks(v, sofar);
      }
      
      TimeBrowserFooter footer = node.getFooter();

      if (footer != null)
      {
        Vector v = footer.getOutwardLinks();
        
        __getOccupiedForLinks(v, sofar);
        
        v = footer.getInwardLinks();
        
        __getOccupiedForLinks(v, sofar);        
      }

      BrowserSpatialAccessMethod storage = node.getStorage();

      // A node without storage is a leaf, so the recursion stops after its own header and footer
      // links.
      if (storage == null)
        return;
      
      Enumeration kids = storage.getObjects();

      while (kids.hasMoreElements())
      {
        _getOccupiedForLinks((TimeBrowserContainer)
                             kids.nextElement(), sofar);
      }
            
    }

    //--------------------------------------------------------------------------

    protected void __getOccupiedForLinks(Vector v, Rectangle2D sofar)
    {
      for (int i = 0; i < v.size(); i++)
      {
        TimeBrowserLinkLayout link = (TimeBrowserLinkLayout)v.elementAt(i);
        
        // Link bounds are accumulated in canvas units. repaintAlteredDamage converts them to
        // device units with getDeviceRect.
        Rectangle2D newRect = link.getBounds();

        // The first link seeds sofar. Later links are unioned in place, so sofar ends as the
        // bounding box of every link visited.
        if (sofar.getWidth() == 0 && sofar.getHeight() == 0)
          sofar.setBounds(newRect);
        else
          Rectangle2D.union(sofar, newRect, sofar);
      }
      
    }

    //--------------------------------------------------------------------------

    public Rectangle2D getDeviceRect()
    {
      // Uses the region's complete x and width, so the device rectangle spans the full region
      // rather than only its visible part.
      return getDeviceRect(region.getCompleteX(), region.getY(), 
                           region.getCompleteWidth(), region.getHeight());
    }

    //--------------------------------------------------------------------------

    public Rectangle2D getDeviceRect(Rectangle2D chunk)
    {
      // Device x = x × horizontal scale + left inset, and width = w × horizontal scale. For
      // example, (10, 4, 20, 2) with scales 2 and 3 and insets left 5, top 1 gives (25, 13, 40,
      // 6).
      return getDeviceRect(chunk.getX(), chunk.getY(), chunk.getWidth(), chunk.getHeight());
    }

    //--------------------------------------------------------------------------

    public Rectangle2D getDeviceRect(double x, double y, double w, double h)
    {
      /* Scale and offset by the insets. */
      return new Rectangle2D.Double(x*getHorizontalScale()+ _getInsets().left,
                                    y*getVerticalScale() + _getInsets().top,
                                    w*getHorizontalScale(), h*getVerticalScale());
    }

    //--------------------------------------------------------------------------

    public Point2D getDeviceMouseEventPoint()
    {
      // Both points are fixed when resetAttache runs and are returned as new objects, so callers
      // cannot change the stored values.
      return new Point2D.Double(deviceMousePointX, deviceMousePointY);
    }

    //--------------------------------------------------------------------------

    public Point2D getCanvasMouseEventPoint()
    {
      return new Point2D.Double(canvasMousePointX, canvasMousePointY);
    }

    //--------------------------------------------------------------------------

    public void startAutoscroll()
    {
      // Activating first means autoscroll callbacks raised once dragStart begins are applied.
      // Before this, OurAutoscrollListener ignores them. The visible size passed is in canvas
      // units; for example, width 800, insets 4 and 4 and horizontal scale 2 give 396.
      _ourAutoscrollListener.activate();
      
      // Visible size in canvas units, the component size less the insets divided by the scale. Both
      // the width and the height use _getInsets().
      getDisplayManager().dragStart(ResourceWBTimeBrowser.this,
                                    (getSize().width - _getInsets().left - _getInsets().right)/getHorizontalScale(),
                                    (getSize().height - _getInsets().top - _getInsets().bottom)/getVerticalScale());
    }

    //--------------------------------------------------------------------------

    public void updateAutoscroll(double mx, double my)
    {
      // Passes the canvas point straight to the display manager; any scrolling comes back through
      // OurAutoscrollListener.
      getDisplayManager().dragMoving(mx, my);
    }

    //--------------------------------------------------------------------------

    public void endAutoscroll(double mx, double my)
    {
      // The listener stays active until dragEnd returns, so a final autoscroll raised while ending
      // the drag is still applied.
      getDisplayManager().dragEnd(mx, my);

      _ourAutoscrollListener.deactivate();
    }

    //--------------------------------------------------------------------------

    /* this just enters drag mode. Nothing else */
    
    public void startDrag()
    {
      // Throws if a drag is already under way. Every other drag call on the attache needs this
      // flag, so startDrag must come first.
      if (getContext().isDragging())
        throw new IllegalStateException("Can not start dragging while attache is in drag mode already.");

      // The drag root copies the bounds of the normal dispatcher's root, so a layout must have
      // produced a root, which does not happen while the browser manager is cleared.
      getContext().setDragging(true);

      /* set up the dragging event dispatcher */
      TimeBrowserRootContainer newTop =
	new TimeBrowserRootContainer(ResourceWBTimeBrowser.this,
			     getContext().getNormalDispatcher().
			     getRootContainer().getBounds());
      TimeBrowserDragEventDispatcher dragging =
	getContext().getDragDispatcher();

      // Each drag starts with a new root container and a new link root, so lifted containers and
      // links from an earlier drag are gone.
      dragging.setRootContainer(newTop);
      dragging.setLinkRoot(new TimeBrowserLinkRoot(ResourceWBTimeBrowser.this));

      // The drag dispatcher targets the region this attache was last reset to.
      dragging.setTarget(region);
    }

    //--------------------------------------------------------------------------

    public void stopDrag()
    {
      // The flag is cleared, hidden objects are forgotten and a new drag dispatcher is installed
      // under the context lock, the same lock _calculateImmediately holds while copying drag
      // state. The next layout therefore shows every object again, and the next startDrag begins
      // empty.
      synchronized(getContext())
      {
        if (!getContext().isDragging())
          throw new IllegalStateException("Can not use dragging attache calls when not in drag mode.");

        getContext().setDragging(false);

        setNormalObjectsToHide(new Hashtable());
        getContext().getNormalDispatcher().setDragging(false);
        getContext().setDragDispatcher(new TimeBrowserDragEventDispatcher(ResourceWBTimeBrowser.this));
      }
    }

    //--------------------------------------------------------------------------
    /* for calls while dragging is going on */
    
    public void liftToDragPlane(TimeBrowserContainer cont)
    {
      // After the lift, the object is recorded in the hide table, which the next
      // _calculateImmediately passes to layoutGraph. Because Hashtable rejects null keys, the
      // container's object must not be null.
      if (!_context.isDragging())
        throw  new IllegalStateException("Can not use dragging attache calls when not in drag mode.");

      _liftToDragPlane(cont);

      getNormalObjectsToHide().put((TimeBrowserObject)cont.getObject(), this);
    }

    //--------------------------------------------------------------------------

    protected void _liftToDragPlane(TimeBrowserContainer cont)
    {
      /* Take this node away from its parent (if any). */  
      TimeBrowserContainer parent = cont.getParent();

      // The container is detached before it is added to the drag root, so it never belongs to both
      // trees.
      if (parent != null)
        parent.remove(cont);

      getContext().getDragDispatcher().getRootContainer().add(cont);

      // Move the links and register the containers with the drag link root.

      if (isObjectHashable())
      {
        // Links are moved before the map is filled; both walk the whole subtree. Objects that are
        // not hashable move only the container.
        _liftLinksToDragPlane(cont);
        
        _liftContainerToDragHash(cont);
      }
    }

    //--------------------------------------------------------------------------
    /* Registers the node and all its descendants in the drag link root's
     * object-to-container map.
     */

    protected void _liftContainerToDragHash(TimeBrowserContainer node)
    {
      // When the drag link root is missing, the subtree is still walked, but nothing is registered
      // and a level-2 debug line is logged.
      if ( getContext().getDragDispatcher().getLinkRoot() != null)
      {
        getContext().getDragDispatcher().getLinkRoot().
          getObjectsToContainers().put(node.getObject(), node);
      }
      else
      {
        Debug.println("LinkRoot is null...", 2, 
                      workbench.getDebugMessageLevel());
      }
            
      /* Now walk through the storage. */
      
      if (node.getStorage() == null)
        return;
      
      // Recurses into every child, so each descendant's object maps to its own container.
      Enumeration kids = node.getStorage().getObjects();

      while (kids.hasMoreElements())
        _liftContainerToDragHash((TimeBrowserContainer)kids.nextElement());

    }

    //--------------------------------------------------------------------------

    /* Moves the inward and outward links of the header and footer of the node
       and all its descendants to the drag link root. */

    protected void _liftLinksToDragPlane(TimeBrowserContainer node)
    {
      TimeBrowserHeader header = node.getHeader();

      if (header != null)
      {
        Vector v = header.getOutwardLinks();
        
        __liftLinksToDragPlane(v);
        
        v = header.getInwardLinks();
        
        __liftLinksToDragPlane(v);
      }
      
      TimeBrowserFooter footer = node.getFooter();

      if (footer != null)
      {
        Vector v = footer.getOutwardLinks();
        
        __liftLinksToDragPlane(v);
        
        v = footer.getInwardLinks();
        
        __liftLinksToDragPlane(v);        
      }

      BrowserSpatialAccessMethod storage = node.getStorage();

      if (storage == null)
        return;
      
      Enumeration kids = storage.getObjects();

      while (kids.hasMoreElements())
      {
        _liftLinksToDragPlane((TimeBrowserContainer)
                              kids.nextElement());
      }
    }

    //--------------------------------------------------------------------------

    private void __liftLinksToDragPlane(Vector v)
    {
      // A null link vector is skipped, so a header or footer without links adds nothing.
      if (v == null)
        return;

      for (int i = 0; i < v.size(); i++)
      {
        TimeBrowserLinkLayout link = (TimeBrowserLinkLayout)v.elementAt(i);

        // Links already rooted in the drag link root are skipped. A link reached twice, for
        // example as one node's outward link and another node's inward link in the same subtree,
        // therefore moves only once.
        if (link.getRoot() != getContext().getDragDispatcher().getLinkRoot())
        {
          // Remove the link from the root link storage		

          link.getRoot().getRootStorage().delete(link);

          // Insert it into the drag link root storage with its bounds

          Rectangle2D rect = link.getBounds();

          // The link is inserted with its current bounds after being deleted from the old root's
          // storage. setRoot runs last, because the delete must look up the old root.
          getContext().getDragDispatcher().getLinkRoot().getRootStorage().insert(
                                                                                 link, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());

          // Give it a new root.

          link.setRoot(getContext().getDragDispatcher().getLinkRoot());
        }
         
      }
    }

    //--------------------------------------------------------------------------
    
    public void copyToDragPlane(TimeBrowserContainer cont)
    {
      if (!getContext().isDragging())
        throw  new IllegalStateException("Can not use dragging attache calls when not in drag mode.");

      // The parent is captured before the lift, since _liftToDragPlane detaches the container.
      // Unlike liftToDragPlane, the object is not added to the hide table, so the clone left
      // behind stays visible.
      TimeBrowserContainer parent = cont.getParent();
      _liftToDragPlane(cont);

      /* without a parent there is nothing to put the copy back into */
      if (parent != null)
      {
        /* Put a clone back where the original was. */

        parent.add((TimeBrowserContainer)cont.clone());
        
      }
    }

    //--------------------------------------------------------------------------

    public TimeBrowserLinkRoot getDragLinkRoot()
    {
      return getContext().getDragDispatcher().getLinkRoot();
    }

    //--------------------------------------------------------------------------

    public void updateInDragPlane(TimeBrowserContainer newObjectOfInterest)
    {
      if (!getContext().isDragging())
        throw  new IllegalStateException("Can not use dragging attache calls when not in drag mode.");

      /* Replace the current container with the new one. */
      TimeBrowserContainer current = region.getOwner();
      // The current container must have a parent inside the drag plane, otherwise this throws
      // before anything is changed.
      TimeBrowserContainer parent = current.getParent();
      if (parent == null)
        throw new IllegalStateException("Can not have in drag plane a parent-less container");
      
      // The new container takes the old one's place in the same parent, then region is moved to
      // the matching header, footer or body of the new container.
      parent.remove(current);
      parent.add(newObjectOfInterest);

      /* Update your own reference about where yer at. */

      if (region instanceof TimeBrowserHeader)
        region = newObjectOfInterest.getHeader();
      else if (region instanceof TimeBrowserFooter)
        region = newObjectOfInterest.getFooter();
      else
        region = newObjectOfInterest.getBody();
      // Retargets the drag dispatcher so later drag events go to the replacement region.
      getContext().getDragDispatcher().setTarget(region);
    }

    //--------------------------------------------------------------------------

  }
  
  //--------------------------------------------------------------------------

protected class OurAutoscrollListener implements AutoscrollListener
{
  //--------------------------------------------------------------------------
  
  private boolean activated = false;
  
  //--------------------------------------------------------------------------

  public void activate()
  { activated = true; }

  //--------------------------------------------------------------------------

  public void deactivate()
  { activated = false; }
  
  //--------------------------------------------------------------------------

  public void autoscrolled(Object cause, double delX, double delY)
  {
    // we ignore all until we're dragging.
    if (!activated)
      return;
    
    // Frozen so the time shift, the vertical scroll, the immediate paint and any recalculation
    // happen before repaints are released.
    ResourceWBTimeBrowser.this.freezeRepaints();

    if (delX != 0)
    {
      synchronized (getManager())
      {
        // The new starting time is the manager's time at offset delX, set under the manager's
        // lock. A zero delX leaves the time untouched.
        getManager().setStartingTime(getManager().getTime(delX));
      }
    }

    if (delY != 0)
    {
      // A vertical move scrolls the browser manager and paints at once, then recalculates only
      // when doWeRecalculate agrees.
      getBrowserManager().scroll(delY);
      paintImmediate();

      if (doWeRecalculate())
        getBrowserManager().recalculate();
    }
    
    // Released on every path once activated; the inactive early return never froze anything.
    ResourceWBTimeBrowser.this.unfreezeRepaints();
  }
}

//--------------------------------------------------------------------------

  void setDragAndDropMode(int new_mode)
  {
    // Kept in mode; only 0 is treated specially, and every other value, negative ones included,
    // shares the automatic branch.
    mode = new_mode;
    
    switch(mode)
    {
    // Mode 0 restores the manual workday fill. Any other value uses the automatic workday fill.
    case 0:
      setBackground(null);
      setFill(manualFill);
      break;
    default:
      setBackground(null);
      setFill(automaticFill);
      break;
    }
    
    // A full repaint follows, so the new fill shows at once.
    repaint();
  }

  //--------------------------------------------------------------------------
  /* Paints the children sorted: non-draggables first, then by x and position */

  protected class OurRootContainer extends TimeBrowserRootContainer
  {
    public OurRootContainer(TimeBrowser browser, Rectangle2D bounds)
    {
      super(browser, bounds);
    }
    
    public void paint(Graphics g, TimeBrowserEventDispatcher dispatcher)
      throws ReferenceException
    {
      /* Collect the containers overlapping the clip */
      Rectangle p = g.getClipBounds();

      // Clip bounds are in device pixels. Dividing by the scales gives canvas units for the
      // spatial query. The graphics is already translated by the insets, so they are not
      // subtracted here.
      double exactMinX = p.x/browser.getHorizontalScale();
      // Example: clip x 200 with horizontal scale 2 queries from canvas x 100, and the other three
      // values scale the same way.
      double exactMinY = p.y/browser.getVerticalScale();
      double exactWidth = p.width/browser.getHorizontalScale();
      double exactHeight = p.height/browser.getVerticalScale();

      Enumeration regions = storage.getRectangleOverlaps(exactMinX,
                                                         exactMinY,
                                                         exactWidth,
                                                         exactHeight);

      Vector containers = new Vector();

      while (regions.hasMoreElements())
      {
        TimeBrowserContainer nextGuy = (TimeBrowserContainer)
                                       regions.nextElement();

        /* By inserting them in the right spot, we sort. */

        int i;
        
        // Insertion sort: nextGuy goes before the first entry of the same draggability with larger
        // x, or equal x and larger position, or before the first draggable when nextGuy is not
        // draggable. Example: A (fixed, x 5), B (draggable, x 1), C (fixed, x 3) gives C, A, B.
        for (i = 0; i < containers.size(); i++)
        {
          TimeBrowserContainer otherGuy = 
            (TimeBrowserContainer)containers.elementAt(i);
          
          /* nextGuy before otherGuy? */
          /* Non-draggables go ahead of draggables */

          if ( (!((BarObject)nextGuy.getObject()).isDraggable()) && ((BarObject)otherGuy.getObject()).isDraggable())
            break;
          else if ( ((BarObject)otherGuy.getObject()).isDraggable() || (!((BarObject)nextGuy.getObject()).isDraggable()))
          { 
            if (otherGuy.getX() > nextGuy.getX() ||
                (
                 (otherGuy.getX() == nextGuy.getX()) &&
                 (((BarObject)otherGuy.getObject()).getPosition() > ((BarObject)nextGuy.getObject()).getPosition()) 
                 )
                )
              break;
          }
        }

        /* have we snuck in? */

        if (i < containers.size())
          containers.insertElementAt(nextGuy, i);
        else
          containers.addElement(nextGuy);
      }

      /*  Paint the sorted guys. */

      for (int i = 0; i < containers.size(); i++)
      {
        // Painted in sorted order, so later entries, and every draggable bar, are drawn over
        // earlier ones; the sort costs quadratic time in the number of overlapping containers.
        TimeBrowserContainer aGuyToPaint =
          (TimeBrowserContainer)containers.elementAt(i);

        aGuyToPaint.paint(g, dispatcher);
      }
    }
  }

  //--------------------------------------------------------------------------

  protected class OurTimeBrowserNormalEventDispatcher extends TimeBrowserNormalEventDispatcher
  {
    //--------------------------------------------------------------------------

    public OurTimeBrowserNormalEventDispatcher(TimeBrowser browser)
    { super(browser); }

    //--------------------------------------------------------------------------

    protected TimeBrowserRegion findLowestRecipient(TimeBrowserMouseEvent evt)
      throws ReferenceException
    {
      // With no root, as after a layout with a cleared browser manager, no region receives the
      // event.
      TimeBrowserRootContainer rootContainer = getRootContainer();

      if (rootContainer == null)
        return null;

      TimeBrowserContainer nextGuy = rootContainer;

      TimeBrowserRegion lastOne = null;

      while (nextGuy != null)
      {
        // Descends one level per pass: a miss gives null, a region that keeps the event ends the
        // walk, and a non-body hit that passes the event on gives null.
        lastOne = nextGuy.findHit(evt);

        if (lastOne == null)
        { /* nothing was hit */
          return null;
        }
        else if (lastOne.isLowestRecipient(evt))
          break;
        else if (!(lastOne instanceof TimeBrowserBody))
        { /* only a body passes the event on to its children */
          Debug.println("Non-body didn't keep it at "
                        +nextGuy.getObject()+": "
                        +evt, 2, 
                        workbench.getDebugMessageLevel());
          return null;
        }

        // Only containers under the event point in the current container's storage are candidates
        // for the next level.
        Enumeration kids =
          nextGuy.getStorage().
          getPointOverlaps(evt.getX(), evt.getY());

        // With no overlapping child, nextGuy stays null and the loop returns the last body hit as
        // the recipient.
        nextGuy = null;

        if (kids.hasMoreElements())
        {
          nextGuy = (TimeBrowserContainer)kids.nextElement();
          // The choice mirrors OurRootContainer's paint order, preferring draggable, then greater
          // x, then equal or higher position. The event therefore goes to the bar drawn on top,
          // apart from exact ties.
          int best = 1;
          double bestX = nextGuy.getX();
          
          while (kids.hasMoreElements())
          { 
            TimeBrowserContainer nextGuy2 = 
              (TimeBrowserContainer)kids.nextElement();
            best ++;

            // A later overlap wins if it is draggable where the best is not, or, with the same
            // draggability, lies right of the best x, or at the same x with an equal or higher position.
            if (
                   (((BarObject)nextGuy2.getObject()).isDraggable() &&
                    !((BarObject)nextGuy.getObject()).isDraggable()) ||
                   (((BarObject)nextGuy2.getObject()).isDraggable() ==
                    ((BarObject)nextGuy.getObject()).isDraggable() &&
                    (nextGuy2.getX() > bestX ||
                     (nextGuy2.getX() == bestX &&
                      ((BarObject)nextGuy2.getObject()).getPosition() >= 
                      ((BarObject)nextGuy.getObject()).getPosition())))
                )
            {
              nextGuy = nextGuy2;
              bestX = nextGuy2.getX();
            }
          }
        }
      }

      return lastOne;
    }
  }

  // ------------------------------------------------------------------------

  void setReadonlyModeBackground()
  {
    // Switches to the read-only fill without changing mode or repainting, so callers must repaint
    // for it to show.
    setBackground(null);
    setFill(readonlyFill);
  }
}
