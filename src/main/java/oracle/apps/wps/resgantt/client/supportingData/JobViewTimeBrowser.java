package oracle.apps.wps.resgantt.client.supportingData;

import java.awt.Color;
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
import oracle.apps.wps.components.client.BomMode;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.resgantt.client.ResourceWorkbench;

/******************************************************************************************************
 * The JobViewTimeBrowser supports the presentation of a job view display.  It creates an
 * instance of the JobViewLayoutEngine to render the job objects and manages the WorkdayBackgroundPainter
 * for the display.
 *****************************************************************************************************/

public class JobViewTimeBrowser extends TimeBrowser {

   public static final String RCS_ID = "$Header: JobViewTimeBrowser.java 120.1 2005/06/08 09:08:58 appldev  $";

   public static Color MANUAL_BACKGROUND = DEFAULT_BACKGROUND;

   //
   // The background for manually scheduled jobs.

   private static Color MANUAL_WEEKEND_BACKGROUND = OFFTIME_BACKGROUND;

   //
   // The weekend background for manually scheduled jobs.

   private static Color AUTOMATIC_BACKGROUND = new Color(250, 235, 200);

   //
   // The background for sort sequence scheduled jobs

   private static Color AUTOMATIC_WEEKEND_BACKGROUND = new Color(210, 202, 176);

   //
   // The weekend background for sort sequence scheduled jobs.

   private static Color READONLY_BACKGROUND = new Color(220, 220, 220);

   //
   // The background for view mode

   private static Color READONLY_WEEKEND_BACKGROUND = new Color(185, 200, 200);

   //
   // The weekend background for view mode

   public static Color JOB_BAR_COLOR = new Color(60, 60, 185);

   //
   // The color for job bars.

   public static Color OPERATION_BAR_COLOR = new Color(100, 110, 230);

   //
   // The color for operation bars.

   public static Color RESOURCE_BAR_COLOR = new Color(180, 190, 225);

   //
   // The color for resource bars.

   public static Color SETUP_BAR_COLOR = new Color(150, 155, 190);

   //
   // The color used to paint the little bars in the resource bar.

   public static Color UI_PANIC_BAR_COLOR = Color.red;

   //
   // The color used to paint UI scheduling errors.

   public static Color EXCEPTION_FRAME_COLOR = new Color(220, 200, 80);

   //
   // The color used to draw the frame around a canvas item when it has
   // an error or warning

   public static Color PROGRESS_COLOR = new Color(200, 200, 200);

   //
   // The color used to draw the actual progress bar.

   public static Color LINK_COLOR = Color.black;

   //
   // The color used to draw operation links.

   private static final int PIX_PER_INCH =
      Toolkit.getDefaultToolkit().getScreenResolution();

   //
   // The screen pixel density.  Used in fixing MINIMUM_SCALE.

   private static final double MINIMUM_SCALE = .32*(PIX_PER_INCH/(60.*60*24*7*1000));

   //
   // The minimum horizontal scale of a time browser that employs the
   // JobViewTimeBrowser.

   private TimeBrowserLayoutEngine _ourLayoutEngine;

   // ********************************************
   //             Construction
   // ********************************************

   /**
    *Creates an empty JobViewTimebrowser
    */
   public JobViewTimeBrowser(TimelineManager manager,
                             TimelineDisplayManager display,
                             BrowserManager browserManager,
                             boolean lead,
                             ResourceWorkbench rw) {
      // The superclass constructor may call the overridden setBrowserManager/setLead, so
      // createResLayoutEngine can run before this class's fields are set; nothing it uses may
      // depend on them.
      super(manager, display, browserManager, lead);

      workbench = rw;
      // All three background painters share the same day mode and initial scale, and MINIMUM_SCALE
      // limits how far they follow zooming out.
      BomMode mode = (BomMode)rw.getTimelineUnitFactory().getDays();

      manualFill = new WorkdayBackgroundPainter(mode, manager, MANUAL_BACKGROUND, MANUAL_WEEKEND_BACKGROUND, MINIMUM_SCALE, getHorizontalScale());
      automaticFill = new WorkdayBackgroundPainter(mode, manager, AUTOMATIC_BACKGROUND, AUTOMATIC_WEEKEND_BACKGROUND, MINIMUM_SCALE, getHorizontalScale());

      readonlyFill = new WorkdayBackgroundPainter(mode, manager, READONLY_BACKGROUND, READONLY_WEEKEND_BACKGROUND, MINIMUM_SCALE, getHorizontalScale());

      // Each fill painter keeps its own colors; setFill picks which set is shown, and the manual
      // set is the starting one.
      setSynchronousCallQueueSize(2);
      setBackground(null);   //The weekday
      setFill(manualFill);

   }   // JobViewTimeBrowser


   /******************************************************************************************************
    * access a reference to the resource workbench that owns this browser.
    *****************************************************************************************************/
   public ResourceWorkbench getWorkbench() {
      return workbench;
   }

   /**
    * We override this method because we have to create the proper layout engine
    */

   public void setBrowserManager(BrowserManager manager) {
      super.setBrowserManager(manager);
      //
      // Create the correct layout engine for a resource view.

      _ourLayoutEngine = createResLayoutEngine();
   }   // setBrowserManager

   /******************************************************************************************************
    * Another clone from our parent, used in a place where they wish the context had their layout Engine
    * and knew their details.
    *****************************************************************************************************/
   public TimeBrowserContext getContext(){
      return _context;
   }

   /******************************************************************************************************
    * This is a pass thru to recreate the behavior we took from our parent, so it is available to our
    * subclasses.
    *****************************************************************************************************/
   public Hashtable getNormalObjectsToHide() {
      return(_normalObjectsToHide);
   }

   /******************************************************************************************************
    * This is the matching set thru method
    *****************************************************************************************************/
   public void setNormalObjectsToHide(Hashtable objectsToHide){
      _normalObjectsToHide = objectsToHide;
   }

   /**
    * We override this method because we have to create the proper layout engine
    */

   public void setLead(boolean lead) {
      super.setLead(lead);

      //
      // Create the correct layout engine for a resource view.

      _ourLayoutEngine = createResLayoutEngine();
   }   // setLead

   /******************************************************************************************************
    *  This calculates the graph of objects immediately.  We are forced to override them so we may
    *  run our specific layout engine, and build our own context with our specific desires.
    *
    *@param freeze  freeze the browser once the new context is installed
    *****************************************************************************************************/
   protected void _calculateImmediately(boolean freeze) {
      try {
         TimeBrowserLayoutEngine layoutEngine = _ourLayoutEngine;
         // A fresh context is built and filled off to the side, and only swapped in under the lock
         // below, so readers of _context never see a half-built graph.
         TimeBrowserContext context = new TimeBrowserContext(this);

         TimeBrowserRootContainer layoutGraph = null;
         // The calculation field is the visible area in canvas units widened by the calculation
         // margins on every side, so objects just off screen are laid out too. Height converts
         // pixels to canvas units by dividing by the vertical scale before the insets are removed.
         Rectangle2D calcfield =
            new Rectangle2D.Double(-getCalculationField().left,
                                   -getCalculationField().top,
                                   getManager().getWidth() +
                                   getCalculationField().right +
                                   getCalculationField().left,
                                   getSize().height/getVerticalScale() -
                                   _getInsets().bottom - _getInsets().top +
                                   getCalculationField().bottom +
                                   getCalculationField().top);

         // When the browser manager is cleared no layout is run and the new context gets a null
         // root container, which leaves an empty display rather than stale objects.
         if (getBrowserManager().isCleared() == false) {
            context.takeTimelineSnapshot();

            layoutGraph =
               layoutEngine.layoutGraph(this,
                                      calcfield.getY(), calcfield.getBottom(),
                                      getManager().getTime(calcfield.getX()), getManager().getTime(calcfield.getRight()),
                                      _normalObjectsToHide);

         }   // if(!getBrowserManager().isCleared())

         // The lock is taken on the old context; the swap, stale event, freeze and mouse handler
         // notice all happen while it is held so they stay in step with the swap.
         synchronized (_context) {
            //
            // Transfer alterable things from the old context.
            context.setDragDispatcher(_context.getDragDispatcher());
            context.setDragging(_context.isDragging());
            context.getNormalDispatcher().setRootContainer(layoutGraph);
            TimeBrowserContext oldContext = _context;
            _context = context;

            staleSupport.fireStaleEvent(this, false, null, null);
            if (freeze) {
               freeze();
            }   // if(freeze)

            //
            // Another hack.  To support calculating in the background,
            // we must tell the mouse event handler about
            // the data swap.

            kickTheMouseEventHandler(oldContext);
         }   // synchronized(_context)
      }
      catch (ReferenceException detachedManagerException) {
         // A detached timeline manager surfaces as ReferenceException; the browser is marked stale
         // instead of letting the exception escape.
         goStale(detachedManagerException);
      }
   }   // _calculateImmediately(boolean)

   /******************************************************************************************************
    * isolate pass throughs so our subclass may get to our layout engine
    *****************************************************************************************************/
   public TimeBrowserLayoutEngine getOurLayoutEngine(){
      return(_ourLayoutEngine);
   }

   /**
    * Each reset changes the painter's color and also makes that painter the active fill, so
    * calling it switches the display to that scheduling mode.
    */
   public void resetManualWeekdayBg(Color aColor){
      manualFill.setWeekday(aColor);
      setFill(manualFill);
   }

   public void resetAutoWeekdayBg(Color aColor){
      automaticFill.setWeekday(aColor);
      setFill(automaticFill);
   }

   public void resetManualWeekendBg(Color aColor){
      manualFill.setWeekend(aColor);
      setFill(manualFill);
   }

   public void resetAutoWeekendBg(Color aColor){
      automaticFill.setWeekend(aColor);
      setFill(automaticFill);
   }

   // ********************************************
   //                Layout engine
   // ********************************************

   /**
    * This method creates the layout engine for the resources view.
    * This method may be called before the subclass constructor is over
    * (before subclass fields are correctly initialized).
    * Careful with what you use here.
    */

   protected TimeBrowserLayoutEngine createResLayoutEngine() {
      return (new JobViewLayoutEngine((BrowserManagerImpl)getBrowserManager(),
                                      isLead()));
   }   // createResLayoutEngine

   // *****************************************************************
   // ****************   Pass throughs to the parent   ****************
   // *****************************************************************

   protected void repaintAndClip(long aMask, int x, int y, int w, int h){
     super.repaintAndClip(aMask, x, y, w, h);
   }

   protected boolean doWeRecalculate() {
      return super.doWeRecalculate();
   }

   /**
    * Clear the calculated context without repainting the screen.
    */
   public void clearCalculationWithoutRepaint() {
     // Replaces the context and hidden objects outright; no repaint is requested, so the screen
     // keeps the old picture until something else repaints.
     _context = new TimeBrowserContext(this);
     _normalObjectsToHide = new Hashtable();
   }   // clearCalculationWithoutRepaint

  /**
    * This method create and returns our attache.
    */

   protected NewAttache createOurAttache() {
      return (new NewAttache());
   }   // createOurAttache

   /**
    * This method resets and returns the shared attache that can be used
    * to interact with the browser.
    */

   protected TimeBrowserAttache getAttache(final TimeBrowserRegion toRegion,
                                           final TimeBrowserMouseEvent event) {
     // One attache is reused for every event, so its state is only valid until the next getAttache
     // call; callers must not keep it.
     _ourAttache.resetAttache(toRegion, event);
     return (_ourAttache);
   }   // getAttache

   //
   // A shared attache that avoids wasting ram every time it is used.

   private NewAttache _ourAttache = createOurAttache();

   // ********************************************
   //                 Fields
   // ********************************************

   /**
    * The autoscroll method we designate.
    */
   protected OurAutoscrollListener _ourAutoscrollListener;

   private WorkdayBackgroundPainter manualFill;
   private WorkdayBackgroundPainter automaticFill;
   private WorkdayBackgroundPainter readonlyFill;
   private int mode;
   private ResourceWorkbench workbench;


   /*****************************************************************************************************
    *   This is an inner class which is responsible for supporting overall needs of the
    * time browser as well as supporting the drag and drop features which require it.
    *****************************************************************************************************/
   public class NewAttache implements TimeBrowserAttache {

     // ********************************************
     //                    API
     // ********************************************

     /**
      * This method resets this attache's fields for the given region and event.
      */

     public void resetAttache(final TimeBrowserRegion toRegion,
                              final TimeBrowserMouseEvent event) {
       resetAttache(toRegion, event.getPoint());
     }

     /**
      * This method resets this attache's fields for the given region and point.
      */

     protected void resetAttache(final TimeBrowserRegion toRegion,
                                 final Point2D point) {
       region = toRegion;
       pointX = point.getX();
       pointY = point.getY();

       double completeX = region.getCompleteX();
       double y = region.getY();
       // Device coordinates are canvas coordinates times scale plus the inset; e.g. point 10 in a
       // region at x 40 with scale 2 and left inset 5 gives 105.
       deviceMousePointX =
         (pointX + completeX)*getHorizontalScale() +
         _getInsets().left;
       deviceMousePointY =
         (pointY + y)*getVerticalScale() + _getInsets().top;
       canvasMousePointX = pointX + completeX;
       canvasMousePointY = pointY + y;

       //
       // Get the occupied regions for the parent container and its links.

       TimeBrowserContainer container = getContainer().getParent();

       oldOccupiedRegion.setBounds(container.getCompleteX(),
                                   container.getY(),
                                   container.getCompleteWidth(),
                                   container.getHeight());

       // A new rectangle is made each reset so the link bounds from a previous event are not
       // reused; it stays empty when objects are not hashable.
       oldOccupiedLinks = new Rectangle2D.Double();
       if(isObjectHashable()) {
         _getOccupiedForLinks(container, oldOccupiedLinks);
       } // if
     }   // resetAttache(TimeBrowserRegion,Point2D)

     // ******************************************************
     //                  Attache Interface
     // ******************************************************

     private Rectangle2D oldOccupiedRegion = new Rectangle2D.Double();

     //
     // The old occupied region, to support clearing the fixed display

     private Rectangle2D oldOccupiedLinks = new Rectangle2D.Double();

     //
     // The old occupied link area, to support updates of old, new and changed links

     /**
      * This is the browser that owns us and for whom we broker conversation.
      */
     public TimeBrowser getBrowser() {
       return (JobViewTimeBrowser.this);
     }   // getBrowser

     /**
      * This is the region of concern to the caller.
      */

     public TimeBrowserRegion getRegion() {
       return (region);
     }   // getRegion

     /**
      * This is the container that owns the region.
      */

     public TimeBrowserContainer getContainer() {
       return (region.getOwner());
     }   // getContainer

     /**
      * This repaints the device rectangle of the region.
      */
     public synchronized void repaintRegion() {
       Rectangle2D deviceRect = getDeviceRect();

       // One pixel is added to width and height because casting to int truncates and could leave
       // the last partial pixel unpainted.
       repaintAndClip(0L,
                      (int)deviceRect.getX(), (int)deviceRect.getY(),
                      (int)deviceRect.getWidth() + 1,
                      (int)deviceRect.getHeight() + 1);
     }   // repaintRegion

     /**
      * This method will repaint the rectangle circumscribing the
      * previous and new value occupied regions. It is assumed
      * that the parent was repositioned or what not.
      */

     public synchronized void repaintAlteredDamage() {
       Rectangle2D occupiedRegion = new Rectangle2D.Double();
       TimeBrowserContainer container = getContainer().getParent();

       occupiedRegion.setBounds(container.getCompleteX(),
                                container.getY(),
                                container.getCompleteWidth(),
                                container.getHeight());
       // The repaint covers the union of the old and new parent bounds so both where the object
       // was and where it is now are redrawn.
       Rectangle2D deviceRect =
         getDeviceRect(GraphicUtils.union(occupiedRegion,
                                          oldOccupiedRegion.getX(), oldOccupiedRegion.getY(),
                                          oldOccupiedRegion.getWidth(), oldOccupiedRegion.getHeight()));

       // Repaints are frozen so the region and link repaints merge, and every return path below
       // must unfreeze them.
       freezeRepaints();
       repaintAndClip(0L,
                      (int)deviceRect.getX(), (int)deviceRect.getY(),
                      (int)deviceRect.getWidth() + 1,
                      (int)deviceRect.getHeight() + 1);

       if(!(isObjectHashable())) {
         oldOccupiedRegion.setBounds(occupiedRegion);
         unfreezeRepaints();
         return;
       } // if
       //
       //  If the occupied region has not changed, bypass the link repaint below
       if((occupiedRegion.getX() == oldOccupiedRegion.getX()) &&
          (occupiedRegion.getY() == oldOccupiedRegion.getY()) &&
          (occupiedRegion.getWidth() == oldOccupiedRegion.getWidth()) &&
          (occupiedRegion.getHeight() == oldOccupiedRegion.getHeight())) {
         oldOccupiedRegion.setBounds(occupiedRegion);
         unfreezeRepaints();
         return;
       }   // if()

       Rectangle2D.Double occupiedLinks = new Rectangle2D.Double();
       _getOccupiedForLinks(getContainer(), occupiedLinks);

       Rectangle2D.Double totalLinks;
       // An empty old link rectangle is treated as "none" rather than unioned, since a union with
       // a zero rectangle at the origin would stretch the area to the origin.
       if((oldOccupiedLinks.getWidth() == 0) &&
          (oldOccupiedLinks.getHeight() == 0)) {
         totalLinks = occupiedLinks;
       }
       else {
         totalLinks = new Rectangle2D.Double();
         Rectangle2D.union( occupiedLinks,oldOccupiedLinks, totalLinks);
       }   // if

       Rectangle2D linkDeviceRect = getDeviceRect(totalLinks);
       repaintAndClip(0L,
                      (int)linkDeviceRect.getX(), (int)linkDeviceRect.getY(),
                      (int)linkDeviceRect.getWidth()+1,
                      (int)linkDeviceRect.getHeight()+1);

       //
       // Remember the link rectangle for the next repaint.
       oldOccupiedLinks.setBounds(occupiedLinks);
       // The stored link bounds become the baseline for the next repaintAlteredDamage call.
       unfreezeRepaints();
     }

     /**
      *  Accumulates the bounds of the links of the container and all its descendants.
      */
     protected void _getOccupiedForLinks(TimeBrowserContainer parent,
                                         Rectangle2D occupiedRegion) {
       TimeBrowserHeader _ourHeader;
       TimeBrowserFooter _ourFooter;
       Enumeration _ourChildren;
       Rectangle2D totalLinks = new Rectangle2D.Double();

       // Headers and footers hold the link endpoints; both inward and outward links are collected
       // so either end moving repaints the link.
       _ourHeader = parent.getHeader();
       if (_ourHeader != null){
         __getOccupiedForLinks( _ourHeader.getOutwardLinks(), occupiedRegion);
         __getOccupiedForLinks( _ourHeader.getInwardLinks(), occupiedRegion);
       }   //if()
       _ourFooter = parent.getFooter();
       if (_ourFooter != null){
         __getOccupiedForLinks( _ourFooter.getOutwardLinks(), occupiedRegion);
         __getOccupiedForLinks( _ourFooter.getInwardLinks(), occupiedRegion);
       }   //if()

       // A container with no storage has no children, which ends the recursion.
       BrowserSpatialAccessMethod kids = parent.getStorage();
       if(kids == null){
         return;
       }
       _ourChildren = kids.getObjects();

       while (_ourChildren.hasMoreElements()) {
         _getOccupiedForLinks((TimeBrowserContainer)_ourChildren.nextElement(),
                              occupiedRegion);
       }   //for
     }   //_getOccupiedForLinks

     /**
      *  Adds the bounds of the given links to the block.
      */
     protected void __getOccupiedForLinks( Vector _thoseOnes, Rectangle2D block){
       Rectangle2D _thatFrame;
       for (int kk = 0; kk < _thoseOnes.size(); kk++){
         _thatFrame = ((TimeBrowserLinkLayout)_thoseOnes.elementAt(kk)).getBounds();
         // A zero-sized block counts as empty, so the first link sets it and later links are
         // unioned in.
         if((block.getWidth() != 0) || (block.getHeight() != 0)) {
           Rectangle2D.union( block, _thatFrame, block);
         }
         else{
           block.setBounds(_thatFrame);
         }   // if()
       }   //for(the ones)
     }   //__getOccupiedForLinks

     /**
      * This method returns device rectangle for the region.
      */

     public Rectangle2D getDeviceRect() {
       return (getDeviceRect(region.getCompleteX(),
                             region.getY(),
                             region.getCompleteWidth(),
                             region.getHeight()));
     }   // getDeviceRect

     /**
      * This method converts a canvas rectangle to the device rectangle.
      */

     public Rectangle2D getDeviceRect(final Rectangle2D gRect) {
       return (getDeviceRect(gRect.getX(),
                             gRect.getY(),
                             gRect.getWidth(),
                             gRect.getHeight()));
     }   // getDeviceRect

     /**
      * This method returns a device rectangle given the geometry
      * of the canvas object.
      */

     public Rectangle2D getDeviceRect(double x, double y, double width, double height) {
       return (new Rectangle2D.Double(x*getHorizontalScale() + _getInsets().left,
                                      y*getVerticalScale() + _getInsets().top,
                                      width*getHorizontalScale(),
                                      height*getVerticalScale()));
     }   // getDeviceRect

     /**
      * This method returns the canvas mouse point in the *DEVICE COORDINATES*.
      */

     public Point2D getDeviceMouseEventPoint() {
       return ((Point2D)(new Point2D.Double(deviceMousePointX, deviceMousePointY)));
     }   // getDeviceMouseEventPoint

     /**
      * This method returns the canvas mouse point in the *OBJECT COORDINATES*.
      */

     public Point2D getCanvasMouseEventPoint() {
       return ((Point2D)(new Point2D.Double(canvasMousePointX, canvasMousePointY)));
     }   // getCanvasMouseEventPoint

     /**
      * This method tells the browser to start autoscrolling.
      */

     public void startAutoscroll() {

     }   // startAutoscroll

     /**
      * This method tells the browser to scroll to autoscroll to the coordinates.
      * The arguments are the device coordinates that the user pointed.
      */

     public void updateAutoscroll(final double convertedX,
                                  final double convertedY) {
       getDisplayManager().dragMoving(convertedX, convertedY);
     }   // updateAutoscroll

     /**
      * This method tells the browser to stop autoscrolling.
      */

     public void endAutoscroll(final double convertedX,
                               final double convertedY) {
     }   // endAutoscroll

     /**
      * This method starts the drag mode. It creates the drag
      * root container and link root and targets the region.
      */

     public void startDrag() {
       // Drag calls are strictly paired: starting twice or stopping without a start throws
       // IllegalStateException.
       if (getContext().isDragging()) {
         throw (new IllegalStateException("Can not start dragging while attache is in drag mode already."));
       }   // if

       TimeBrowserRootContainer dragRootContainer;

       //
       // Set up the drag mode flag.

       getContext().setDragging(true);

       //
       // Create the root container to handle the
       // dragged containers.

       dragRootContainer =
         new TimeBrowserRootContainer(JobViewTimeBrowser.this, getContext().getNormalDispatcher().getRootContainer().getBounds()
         );
       //
       // Replace the current root container.

       TimeBrowserDragEventDispatcher
         dragDispatcher = getContext().getDragDispatcher();

       dragDispatcher.setRootContainer(dragRootContainer);
       dragDispatcher.setLinkRoot(new TimeBrowserLinkRoot(JobViewTimeBrowser.this));
       dragDispatcher.setTarget(region);
     }   // startDrag

     /**
      * This method stops the drag. All the persistence should be done
      * elsewhere, not here.
      */

     public void stopDrag() {
       synchronized (getContext()) {
         if (getContext().isDragging()==false) {
           throw (new IllegalStateException("Can not use dragging attache calls when not in drag mode."));
         }   // if

         //
         // Exit the mode.

         getContext().setDragging(false);

         //
         // Get rid of layout info.

         setNormalObjectsToHide(new Hashtable());

         getContext().getNormalDispatcher().setDragging(false);

         // A new drag dispatcher is installed so the next drag starts with no leftover root, link
         // root or target.
         getContext().setDragDispatcher(new TimeBrowserDragEventDispatcher(JobViewTimeBrowser.this));
       }   // synchronized(getContext())
     }   // stopDrag

     /**
      * Puts the container (copy) in the drag mode.
      */

     public void liftToDragPlane(TimeBrowserContainer srcRoot) {
       if (getContext().isDragging() == false)
         throw (new IllegalStateException("Can not use dragging attache calls when not in drag mode."));

       _liftToDragPlane(srcRoot);

       // The original object is hidden in the normal layout while its copy sits on the drag plane,
       // so it is not drawn twice.
       getNormalObjectsToHide().put((TimeBrowserObject)srcRoot.getObject(),
                                    this);
     }   // liftToDragPlane

     /*****************************************************************************************************
      *   tool to move a container from its parent to the drag plane
      *****************************************************************************************************/
     protected void _liftToDragPlane(TimeBrowserContainer srcRoot) {
       // The container is detached before being added to the drag root, so it never has two
       // parents.
       TimeBrowserContainer theMother = srcRoot.getParent();
       if (theMother != null)
         theMother.remove(srcRoot);
       getContext().getDragDispatcher().getRootContainer().add(srcRoot);

       if(isObjectHashable()) {
         _liftLinksToDragPlane(srcRoot);
         _liftContainerToDragHash(srcRoot);
       } //if()
     } //_liftToDragPlane

     /*****************************************************************************************************
      *   Register the container and its descendants in the drag link root's object map.
      *****************************************************************************************************/
     protected void _liftContainerToDragHash(TimeBrowserContainer parent) {
       BrowserSpatialAccessMethod __allTheKids;
       Enumeration _ourChildren;
       if(getContext().getDragDispatcher().getLinkRoot() != null) {
         getContext().getDragDispatcher().getLinkRoot().getObjectsToContainers().put(parent.getObject(), parent);
       }else{Debug.println("LinkRoot is null...", 2, workbench.getDebugMessageLevel());}

       __allTheKids = parent.getStorage();
       if(__allTheKids == null) {
         return;
       } // if

       _ourChildren = __allTheKids.getObjects();
       while (_ourChildren.hasMoreElements()) {
         _liftContainerToDragHash((TimeBrowserContainer)_ourChildren.
                                  nextElement());
       } //for
     } //_liftContainerToDragHash

     /*****************************************************************************************************
      *   Move the links of the container and its descendants to the drag plane.
      *****************************************************************************************************/
     protected void _liftLinksToDragPlane(TimeBrowserContainer parent) {
       TimeBrowserHeader _ourHeader;
       TimeBrowserFooter _ourFooter;
       BrowserSpatialAccessMethod __allTheKids;
       Enumeration _ourChildren;

       _ourHeader = parent.getHeader();
       if (_ourHeader != null){
         __liftLinksToDragPlane( _ourHeader.getOutwardLinks());
         __liftLinksToDragPlane( _ourHeader.getInwardLinks());
       }   //if()
       _ourFooter = parent.getFooter();
       if (_ourFooter != null){
         __liftLinksToDragPlane( _ourFooter.getOutwardLinks());
         __liftLinksToDragPlane( _ourFooter.getInwardLinks());
       }   //if()

       __allTheKids = parent.getStorage();
       if(__allTheKids == null){
         return;
       } // if

       _ourChildren = __allTheKids.getObjects();
       while (_ourChildren.hasMoreElements()) {
         _liftLinksToDragPlane((TimeBrowserContainer)_ourChildren.nextElement());
       }   //for
     } //_liftLinksToDragPlane

     /*****************************************************************************************************
      *   tool to move links from their current link root to the drag link root
      *****************************************************************************************************/
     private void __liftLinksToDragPlane(Vector _ourLinks){

       if(_ourLinks == null){
         return;
       } // if

       for (int kk = 0; kk < _ourLinks.size(); kk++){

         TimeBrowserLinkLayout _aLink =  ((TimeBrowserLinkLayout)_ourLinks.elementAt(kk));
         // Links already on the drag link root are skipped, so lifting a container twice or links
         // shared by two lifted containers move only once.
         if ( _aLink.getRoot() != getContext().getDragDispatcher().getLinkRoot()){
           // A link is removed from its old spatial storage, reinserted with its current bounds in
           // the drag storage, and then repointed, so both indexes stay consistent.
           _aLink.getRoot().getRootStorage().delete(_aLink);
           Rectangle2D _aLinkBorder = _aLink.getBounds();
           getContext().getDragDispatcher().getLinkRoot().getRootStorage().insert(_aLink,_aLinkBorder.getX(),_aLinkBorder.getY(),_aLinkBorder.getWidth(),_aLinkBorder.getHeight());
           _aLink.setRoot(getContext().getDragDispatcher().getLinkRoot());

         }   //if()
       } //for(the ones)

     }   //__liftLinksToDragPlane()


     /**
      * This method copies a container to the drag plane.
      */

     public void copyToDragPlane(TimeBrowserContainer origin) {
       if (getContext().isDragging() == false)
         throw (new IllegalStateException("Can not use dragging attache calls when not in drag mode."));

       TimeBrowserContainer orig = origin.getParent();

       _liftToDragPlane(origin);

       // The original moves to the drag plane and a clone takes its place in the parent, so the
       // layout still shows the object while it is dragged.
       if (orig != null)
         orig.add((TimeBrowserContainer)origin.clone());
     }   // copyToDragPlane(TimeBrowserContainer)

     /**
      * This method returns link root for the drag plane.
      */

     public TimeBrowserLinkRoot getDragLinkRoot() {
       return (getContext().getDragDispatcher().getLinkRoot());
     }   // getDragLinkRoot

     /**
      * This method changes drag plane copy to the specified
      * container.
      */

     public void updateInDragPlane(TimeBrowserContainer copy) {
       if (getContext().isDragging() == false)
         throw (new IllegalStateException("Can not use dragging attache calls when not in drag mode."));

       TimeBrowserContainer orig = region.getOwner();
       TimeBrowserContainer parent = orig.getParent();

       if (parent == null)
         throw (new IllegalStateException("Can not have in drag plane a parent-less container"));

       parent.remove(orig);
       parent.add(copy);

       // The region is swapped for the same kind of region on the copy so the drag target keeps
       // pointing at header, footer or body as before.
       if (region instanceof TimeBrowserHeader)
         region = copy.getHeader();
       else if (region instanceof TimeBrowserFooter)
         region = copy.getFooter();
       else
         region = copy.getBody();

       getContext().getDragDispatcher().setTarget(region);
     }   // updateInDragPlane

     // ********************************************
     //                  Helpers
     // ********************************************

     /**
      * These fields reflect region we are associated with, and the user's actual point
      * in various coordinates.
      */
     protected TimeBrowserRegion region;
     protected double pointX, pointY;
     protected double deviceMousePointX, deviceMousePointY;
     protected double canvasMousePointX, canvasMousePointY;
   }   // NewAttache

   /**
    * This is a autoscroll listener which is used to update
    * browser manager after one.
    */

   protected class OurAutoscrollListener implements AutoscrollListener {

     // ********************************************
     //                    API
     // ********************************************

     /**
      * This method activates this autoscroller.
      */

     public void activate() {
       activated = true;
     }   // activate

     /**
      * This method deactivates this autoscroller.
      */

     public void deactivate() {
       activated = false;
     }   // deactivate

     /**
      * The traditional callback says that we have to autoscroll.
      */

     public void autoscrolled(final Object source,
                              final double dx, final double dy) {
       // Scroll callbacks are ignored until activate is called.
       if (activated == false)
         return;

       freezeRepaints();

       if (dx != 0.0) {
         // Setting the starting time is done under the manager's lock because other browsers read
         // the same timeline manager.
         synchronized (getManager()) {
           getManager().setStartingTime(getManager().getTime(dx));
         }   // synchronized(getManager())
       }   // if

       // Only vertical scrolling may need a recalculation of which rows are laid out; a horizontal
       // move only shifts the time origin.
       if (dy != 0.0) {
         getBrowserManager().scroll(dy);
         paintImmediate();

         //
         // Next, do what the display manager does.
         // 1) We need to call browser manager.
         //    If we a leader browser, the browser manager will
         //    call all the other browsers in response to our
         //    callback.

         if (doWeRecalculate()) {
           getBrowserManager().recalculate();
         }   // if
       }   // if

       unfreezeRepaints();
     }   // autoscrolled

     // ********************************************
     //                   Helpers
     // ********************************************

     private boolean activated = false;
   }   // OurAutoscrollListener

   /**
    * Our normal dispatcher
    */

   protected class OurTimeBrowserNormalEventDispatcher
     extends TimeBrowserNormalEventDispatcher {

     // ********************************************
     //             Construction
     // ********************************************

     public OurTimeBrowserNormalEventDispatcher(TimeBrowser aBrowser) {
       super(aBrowser);
     }   // OurTimeBrowserNormalEventDispatcher

     protected TimeBrowserRegion findLowestRecipient(TimeBrowserMouseEvent _ourEvent) throws ReferenceException {
               TimeBrowserRootContainer _rootContainer = getRootContainer();
               if(_rootContainer == null) {
                   return(null);
               }
               Object _progressiveParent = _rootContainer;
               TimeBrowserRegion _winnerByDistance = null;
               TimeBrowserContainer _thatStart;
               TimeBrowserContainer _leadContestent;
               TimeBrowserRegion _contestent;
               Object kids;
               double _rightmostX;
               Enumeration _ourChildren;
               int _dayOrder;

               // Descends from the root: at each level the hit region is remembered, the search
               // stops when a region accepts the event, and only a body hit lets it go on into
               // children.
               while(_progressiveParent != null){
                 _contestent = ((TimeBrowserContainer)_progressiveParent).findHit(_ourEvent);
                 if(_contestent == null) return(null);
                 _winnerByDistance = _contestent;
                 if( _contestent.isLowestRecipient(_ourEvent) == true){
                                              break;
                 }
                 if(!(_contestent instanceof TimeBrowserBody)){
                     return(null);
                 }

                   kids = ((TimeBrowserContainer)_progressiveParent).getStorage();
                   _ourChildren = ((BrowserSpatialAccessMethod)kids).getPointOverlaps(_ourEvent.getX(),_ourEvent.getY());
                   _progressiveParent = null;
                   if(_ourChildren.hasMoreElements()){
                        _thatStart = ((TimeBrowserContainer)_ourChildren.nextElement());
                        _rightmostX = _thatStart.getX();
                        _leadContestent = _thatStart;
                        _dayOrder = 1;
              Debug.println("about to cast", 2, workbench.getDebugMessageLevel());
              // Children are assumed to hold JobBarObject instances; any other object type makes
              // this cast throw ClassCastException.
              Debug.println("Get "+_dayOrder+"th child at position"+(((JobBarObject)(_thatStart.getObject())).getPosition()),2,workbench.getDebugMessageLevel());

                        while(_ourChildren.hasMoreElements()){
                                          TimeBrowserContainer _thatMember =(TimeBrowserContainer)(_ourChildren.nextElement());
                                          _dayOrder++;
                                          int newPos = ((JobBarObject)(_thatMember.getObject())).getPosition();
                                          int oldPos = ((JobBarObject)(_leadContestent.getObject())).getPosition();
                     Debug.println("Get "+_dayOrder+"th child at position"+((JobBarObject)_thatMember.getObject()).getPosition(),2,workbench.getDebugMessageLevel())   ;
                                          // Among children under the point a draggable bar beats a
                                          // non-draggable one, otherwise the one with greater x or
                                          // greater position wins; with ties the later child is
                                          // kept.
                                          if((((JobBarObject)(_thatMember.getObject())).isDraggable() == true  && (((JobBarObject)(_leadContestent.getObject())).isDraggable() == false))
                                             ||
                                             _thatMember.getX() >= _rightmostX
                                             ||
                                             newPos > oldPos  ){
                                                   _leadContestent = _thatMember;
                                                   _rightmostX = _thatMember.getX();
                                          }   //if()
                       }
                       _progressiveParent = _leadContestent;
                   }
                 else{      _progressiveParent = null;
                 }
               }
               // Returns the deepest region that was hit, even if none reported itself as the
               // lowest recipient.
               return(_winnerByDistance);
       }
   }   // OurTimeBrowserNormalEventDispatcher

   // ***********************************************************
   //                      ACCESSORS
   // ***********************************************************
   /**
    * Sets the background to the read only status.
    */
   public void setReadonlyModeBackground() {

      // Read-only mode uses its own grey painter pair so view mode looks different from either
      // scheduling mode.
      setBackground(null);
      setFill(readonlyFill);

   } // setReadonlyModeBackground

}
