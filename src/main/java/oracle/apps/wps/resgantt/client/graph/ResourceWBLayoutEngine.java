/*
 * Lays out each object of a resource workbench time browser as a container with an optional
 * header, a body holding its child threads and a footer, all fitted between a top and a bottom Y,
 * and paints those bodies so child bars are drawn in a fixed order. layoutGraph checks that the
 * shared browser manager has a starting point and then hands off to the inherited _layoutGraph.
 * _layoutObject builds one container and walks the object's child threads through
 * _layoutObjectThread. It returns the container together with the topmost visible object and that
 * object's Y. Bars are moved down inside their row by the position and total set on them, and when
 * a body paints, it fills its background and then draws the child containers found in the spatial
 * storage created during layout.
 */
package oracle.apps.wps.resgantt.client.graph;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.gantt.timeCanvas.BrowserManagerImpl;
import oracle.apps.fnd.gantt.timeCanvas.BrowserSpatialAccessMethod;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowser;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserBody;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserContainer;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserEventDispatcher;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserFadeAwayFooter;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserFadeAwayHeader;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserFooter;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserHeader;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserLayoutEngineImpl;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserObject;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserRootContainer;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserSentry;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TopologicallyHintedContainer;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.rehosted.balijle.geom.Rectangle2D;
import oracle.apps.fnd.util.graphics.PainterProperties;
import oracle.apps.wps.resgantt.client.ResourceWBTimeBrowser;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

public class ResourceWBLayoutEngine
    extends TimeBrowserLayoutEngineImpl
{
    public static final String RCS_ID="$Header: ResourceWBLayoutEngine.java 120.0 2005/05/24 17:39:52 devuser noship $";
     /**
   * A reference to the browserManager
   *
   */
   private BrowserManagerImpl browserManager;

  /**
   * Constructs a layout engine.
   *
   */
  public ResourceWBLayoutEngine(BrowserManagerImpl browserManager,
                        boolean enableSpatialDataStructure)
  {
    super(browserManager, enableSpatialDataStructure);
    // A separate reference is kept so that layoutGraph can ask the manager for its starting point.
    this.browserManager = browserManager;
  }


  public TimeBrowserRootContainer layoutGraph(TimeBrowser graph,
                                              double x, double y,
                                              long startingTime, long endingTime,
                                              Hashtable parentViralContracts)
                                  throws ReferenceException {

    // Without a starting point there is nothing to lay out, so null is returned and _layoutGraph
    // is never reached.
    if (((TimeBrowserObject) browserManager.getStartingPoint()) == null)
      return null;
    return
              _layoutGraph(graph, x, y,
                           startingTime, endingTime,
                           parentViralContracts, null);
  }



    /**
   * Lays out a single object together with its child threads and
   * returns the resulting container and the topmost visible object.
   */
    protected Object[] _layoutObject(TimeBrowserObject object,
                                     TimeBrowser graph,
                                     double parentX, double parentY,
                                     double topY, double bottomY,
                                     long parentStartingTime,
                                     long parentEndingTime,
                                     long minStartingTime,
                                     double horizontalScale,
                                     Hashtable parentViralContracts,
                                     Object layoutContext)
    throws ReferenceException
  {

    // Slot 0 holds the container, slot 1 the topmost visible object and slot 2 that object's Y as
    // a Double. An invisible object returns all three slots as null.
    Object[] result = new Object[3];
    if(!object.isVisible())
      return result;

    BrowserSpatialAccessMethod storage = null;
    // Spatial storage is created only for objects that have children; the body's paint method
    // reads it back to find child containers.
    if (object.isChildPresent())
      {
        storage = createStorage(object.toString());
      }
    TopologicallyHintedContainer bc =
      new TopologicallyHintedContainer(object, storage, graph);
    double overhangTime = object.getLeftOverhang();
    double extraTime = object.getRightOverhang();
    // The width is the time span scaled to pixels. It is clamped to at least 1 further down, so an
    // object with a zero-length span is still given a container.
    double width =
      horizontalScale * subtract(object.getEndingTime(), object.getStartingTime());
    double height = 0;
    double headerHeight = object.getHeaderHeight();

    double startY = parentY;
    double startX = parentX;

    // store the y coordinate of the bar before the bar adjusts the position

    if (object instanceof BarObject) {
      // we have to consider this for resource, material gants row height adjustment
      // for two possible entries
      BarObject barObject = (BarObject)object;
      // Each stacked bar gets an equal share of the row height less 16. For example, with a row
      // height of 40 and a total of 2, each share is 12, so a bar at position 2 moves down 12 and
      // a bar at position 1 stays where it is.
      double rowHeight = (((ResourceWBTimeBrowser)graph).getWorkbench().getRowHeight() - 16.0) / barObject.getTotal();
      if ((rowHeight) * (barObject.getPosition() - 1) != 0)
        parentY += (rowHeight) * (barObject.getPosition() - 1);

    }


    double originalY = parentY;

    // If the header's bottom edge is below topY, a real header is added and counted in the height.
    // Otherwise the header has scrolled above the view, and the container starts just past it.
    if ((parentY + headerHeight) > topY) {
      if (headerHeight != 0) {
        new TimeBrowserHeader(bc, graph, headerHeight);
      }
      height += headerHeight;
    }
    else {
      parentY += headerHeight;
    }
    bc.setPosition(parentX, parentY);
    if (width < 1)
      width = 1;
    bc.setSize(width, height);
    bc.setOverhangs(overhangTime, extraTime);
    boolean childThreadPainted = false;

    double lowestChildY = Double.MAX_VALUE;

    // NEGATIVE_INFINITY means the children's height is not known in advance. In that case it is
    // taken as the largest bottom Y reported by the child threads, and the body is created only if
    // children exist.
    double childrenHeight = object.getChildrenHeight();
    if (childrenHeight == Double.NEGATIVE_INFINITY)
      childrenHeight = 0;
    else
      new OurTimeBrowserBody(bc, graph);

    // The object itself is the default topmost candidate, at the Y it has after any header
    // adjustment.
    result[1] = object;
    result[2] = new Double(parentY);
    if (object.isChildPresent()) {
      if (bc.getBody() == null)
        new OurTimeBrowserBody(bc, graph);
      TimeBrowserSentry currentObject;
      // With a known children height, the walk starts at the first child that is on screen in the
      // parent's time window. The loop below then stops at the first child that starts after that
      // window.
      if (object.getChildrenHeight() != Double.NEGATIVE_INFINITY ) {
        currentObject = (TimeBrowserSentry)((TimeBrowserObject)object.copy()).moveToFirstOnscreenChild(parentStartingTime, parentEndingTime);
      } else {
        currentObject = (TimeBrowserSentry)((TimeBrowserObject)object.copy()).moveToFirstChild();
      }

      while (currentObject != null) {
        if (currentObject.isVisible()) {
          if (object.getChildrenHeight() != Double.NEGATIVE_INFINITY) {
            if (currentObject.getStartingTime() > parentEndingTime)
              break;
          }
          // The parent's own start and end times become the time window for each child thread.
          Object[] childDetails =
            _layoutObjectThread(currentObject, bc, graph,
                                topY, bottomY,
                                object.getStartingTime(), object.getEndingTime(),
                                minStartingTime, horizontalScale,
                                parentViralContracts, layoutContext);
          double bottomChildY = ((Double)childDetails[0]).doubleValue();

          if (object.getChildrenHeight() == Double.NEGATIVE_INFINITY)
            childrenHeight = Math.max(childrenHeight, bottomChildY);
          // Only the first child thread of a chain may replace the topmost candidate, and it does
          // so only when its Y is smaller than the current candidate's Y.
          if (childDetails[2] != null &&
              !currentObject.isPreviousChildThreadPresent())
            {
              if (result[2] == null || ((Double)childDetails[2]).doubleValue() < ((Double)result[2]).doubleValue())
                {
                  result[1] = childDetails[1];
                  result[2] = childDetails[2];
                }
            }
          // Once any child thread reports that it was painted, the footer below is replaced by a
          // fade-away footer.
          childThreadPainted =
            (childThreadPainted ||
             (
              ((Boolean)childDetails[3]).booleanValue()
              )
             );

        }
        if (currentObject.isNextChildThreadPresent())
          currentObject =
          (TimeBrowserSentry)currentObject.moveToNextChildThread();
        else
          currentObject = null;
      }
      height += childrenHeight;
    }

    // header is fade away anyway. so no need to adjust the height since we already add the
    // header height to it earlier.
    // The adjustment below only applies when the actual header is painted.

    if(!((parentY + headerHeight) > topY )) {

      if ((parentY + childrenHeight) > topY) {
        double delta = topY - parentY;
        parentY = topY;
        height = height - delta;
      }

      TimeBrowserFadeAwayHeader tobject =
        new TimeBrowserFadeAwayHeader(bc, graph);
      double fadeHeight = tobject.getHeight();
      parentY = parentY - fadeHeight;
      height = height + fadeHeight;
      bc.setPosition(parentX, parentY);
    }

    double footerHeight = object.getFooterHeight();
    // When the container reaches bottomY or a child thread was painted, the height is cut to end
    // at bottomY and a fade-away footer is added below. Otherwise a real footer is added when its
    // height is nonzero.
    if(childThreadPainted || (parentY + height) >= bottomY)
      {
        double delta = (bottomY - parentY);
        double fadeHeight = new TimeBrowserFadeAwayFooter(bc, graph).getHeight();
        height = delta + fadeHeight;
      }
    else
      {
        if(footerHeight != 0)
          {
            new TimeBrowserFooter(bc, graph, footerHeight);
          }
        height = height + footerHeight;
      }

    bc.setSize(width, height);
    result[0] = bc;
    // A container lying wholly above topY or below bottomY reports no topmost object.
    if((parentY + height) < topY || (parentY) > bottomY)
      {
        result[1] = null;
        result[2] = null;
      }
    return result;
  }

  /**
   * This body paints its own background and then the children held in its owner's spatial storage,
   * in a set order, instead of in storage order.
   */
  protected class OurTimeBrowserBody extends TimeBrowserBody
    {
      public OurTimeBrowserBody(TimeBrowserContainer parentContainer,
                                TimeBrowser graph) {
        super(parentContainer, graph);
      }

      public void paint(Graphics g, TimeBrowserEventDispatcher dispatchContext) throws ReferenceException {
        PaintContext context = dispatchContext.getPaintContext(this);
        Painter painter = getObject().getBackgroundPainter();
        PainterProperties properties = getObject().getBackgroundProperties();
        PaintContext subcontext;
        if (properties == null) {
          subcontext = context;
        }
        else {
          subcontext = properties.getConfiguredPaintContext(context);
        }
        // The complete bounds are in model units, so they are multiplied by the browser's scales
        // to get pixel coordinates for the background painter and the clip.
        Rectangle2D v = getCompleteBounds();
        int x = (int) (v.getX()*browser.getHorizontalScale());
        int y = (int) (v.getY()*browser.getVerticalScale());
        int maxX = (int) ((v.getX() + v.getWidth())*browser.getHorizontalScale());
        int maxY = (int) ((v.getY() + v.getHeight())*browser.getVerticalScale());
        if (painter != null) {
          painter.paint(subcontext, g, x, y, maxX - x, maxY - y);
        }
        // A body whose owner has no storage has no children to draw, so only the background is
        // painted.
        BrowserSpatialAccessMethod storage = getOwner().getStorage();
        if (storage == null)
          return;
        Rectangle clipBounds = g.getClipBounds();
        // The pixel clip is divided back into model units so that the storage query matches the
        // stored container bounds.
        double clipX = clipBounds.x/browser.getHorizontalScale();
        double clipY = clipBounds.y/browser.getVerticalScale();
        double clipWidth = clipBounds.width/browser.getHorizontalScale();
        double clipHeight = clipBounds.height/browser.getVerticalScale();
        Enumeration enumeration = storage.getRectangleOverlaps(clipX,
                                                               clipY,
                                                               clipWidth,
                                                               clipHeight);
        Vector containers = new Vector();
        while (enumeration.hasMoreElements()) {
          TimeBrowserContainer container = (TimeBrowserContainer)enumeration.nextElement();
          int position;
          // This insertion sort places every non-draggable bar before every draggable one. Within
          // the same draggability, bars are ordered by X and then by position, and ties keep their
          // arrival order. Each object in the storage must be a BarObject, or the casts fail.
          for ( position = 0 ; position < containers.size(); position++) {
            TimeBrowserContainer oldContainer = (TimeBrowserContainer)  containers.elementAt(position);

            if (
                (!((BarObject) container.getObject()).isDraggable() && ((BarObject) oldContainer.getObject()).isDraggable()) ||
                (((BarObject)oldContainer.getObject()).isDraggable() || !((BarObject)container.getObject()).isDraggable()) &&
                (oldContainer.getX() > container.getX() || oldContainer.getX() == container.getX() &&
                 ((BarObject)oldContainer.getObject()).getPosition() > ((BarObject)container.getObject()).getPosition()) )
            {
              break;
            }
          }
          if (position < containers.size())
            containers.insertElementAt(container, position);
          else
            containers.addElement(container);
        }
        // The children are clipped to the body's pixel rectangle while they paint, and the
        // caller's clip is put back afterwards. Bars that come later in the list paint over
        // earlier ones, so draggable bars end up on top.
        Shape shape = g.getClip();
        g.clipRect(x, y, maxX - x, maxY - y);
        for (int i = 0 ; i < containers.size(); i++) {
          TimeBrowserContainer container = (TimeBrowserContainer) containers.elementAt(i);
          container.paint(g, dispatchContext);
        }
        g.setClip(shape);
      }
    }

}
