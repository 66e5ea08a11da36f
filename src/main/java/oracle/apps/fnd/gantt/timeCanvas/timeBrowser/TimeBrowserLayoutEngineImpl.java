package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.BrowserManagerImpl;
import oracle.apps.fnd.gantt.timeCanvas.BrowserSpatialAccessMethod;
import oracle.apps.fnd.gantt.timeCanvas.LayoutObjectProperties;
import oracle.apps.fnd.gantt.timeCanvas.LayoutObjectTopology;
import oracle.apps.fnd.gantt.timeCanvas.LayoutSentryProperties;
import oracle.apps.fnd.gantt.timeCanvas.LayoutSentryTopology;
import oracle.apps.fnd.gantt.timeCanvas.LinearStorageSpatialAccessMethod;
import oracle.apps.fnd.gantt.timeline.TimelineDisplay;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.NodePromise;

/**
 * TimeBrowserLayoutEngineImpl is an implementation of a
 * TimeBrowserLayoutEngine.  It places the nodes of a thread below each other
 * and lays out their children into bodies.  Fading headers and footers
 * indicate when a node is clipped by the view.
 */
public class TimeBrowserLayoutEngineImpl implements TimeBrowserLayoutEngine
{
  // --- RCS identification
  /**
   * A version control system identifier.
   */
  public final static String RCS_ID   =
    "$Header: TimeBrowserLayoutEngineImpl.java 115.23 2005/08/09 03:26:22 jdoe ship $";
  /**
   * Records the version control system identifier into the class version table.
   */
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
    RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");


  // --- associations
  private BrowserManagerImpl  browserManager;

  // --- instance value
  private boolean lead;



  // --- layout engine methods
  /**
   * Creates a layout engine to go with the browser manager. If 'makeLead' is
   * true, layoutGraph updates the starting point and starting top of the
   * browser manager.
   */
  public TimeBrowserLayoutEngineImpl(
    BrowserManagerImpl  browserManager,
    boolean             makeLead)
  {
    this.browserManager = browserManager;
    this.lead           = makeLead;
  }


  /**
   * Destroys association and prepares to release for garbage collection.
   */
  public void              destroy()
  {
    browserManager = null;
  }




  // --- layout calculation methods
      
  /** 
   * This convenience function provides a default argument set. 
   */
  public TimeBrowserContainer   layoutObject(
    TimeBrowserObject   initialObject,
    TimeBrowser         browser,
    double              x,
    double              y,
    double              viewTop,
    double              viewBottom,
    long                rangeStart,
    long                rangeEnd,
    Hashtable           interests)
    throws ReferenceException
  {
    return (TimeBrowserContainer)_layoutObject(initialObject, browser, x, y,
      viewTop, viewBottom, rangeStart, rangeEnd,
      ((TimelineDisplay)browser).getManager().getStartingTime(),
      ((TimelineDisplay)browser).getManager().getScale(), interests, null)[0];
  }
                                  
  /**
   * Takes a TimeBrowserObject and constructs a container for that node and
   * its visible children.  Parts above viewTop and below viewBottom are
   * replaced by fading headers and footers.
   * <p>
   * The returned array holds the container, the topmost laid out node and
   * that node's top position.  The node and position are null when the
   * container lies outside of the view.  Containers of objects contained in
   * 'interests' are not added to their parents.
   * <p>
   * calculateLinks is called on the object with the finished container.
   */
  protected Object[]     _layoutObject(
    TimeBrowserObject   initialObject,
    TimeBrowser         browser,
    double              x,
    double              y,
    double              viewTop,
    double              viewBottom,
    long                rangeStart,
    long                rangeEnd,
    long                orgStart,
    double              orgScale,
    Hashtable           interests,
    Object              state)
    throws ReferenceException
  {
    // Slot 0 holds the container, slot 1 the topmost laid out node and slot 2 its top as a Double.
    // A hidden object returns all three as null, so callers must check slot 0 before casting.
    Object[]  output = new Object[3];
    boolean   overflow;
    double    width, height, value, headerOffset, childrenOffset, originalY,
              leftOverhang, rightOverhang;

    // Don't do anything if the object is hidden
    if (!((LayoutObjectProperties)initialObject).isVisible())
      return output;

    // Create a container for this object, with storage only if it has children
    BrowserSpatialAccessMethod  storage = null;
    // Only objects with children get a spatial storage. A leaf container is built with a null
    // storage, and no child is ever added to it.
    if (((LayoutObjectTopology)initialObject).isChildPresent())
      storage = createStorage(initialObject.toString());
    TopologicallyHintedContainer container =
        new TopologicallyHintedContainer(initialObject, storage, browser);

    // Place the fading overhang into the container
    leftOverhang = ((TimeBrowserObjectProperties)initialObject).getLeftOverhang();
    rightOverhang = ((TimeBrowserObjectProperties)initialObject).getRightOverhang();

    // Calculate the presumptuous width
    width = orgScale * subtract(
                    ((TimeBrowserObjectProperties)initialObject).getEndingTime(),
                    ((TimeBrowserObjectProperties)initialObject).getStartingTime());

    // Create the header if it reaches into the view, otherwise skip past it
    height = 0;
    // The caller's y is kept because y itself is advanced past a header that lies above the view.
    // The clip test further down has to decide on the unshifted header position.
    originalY = y;
    headerOffset = ((LayoutObjectProperties)initialObject).getHeaderHeight();
    // A header is created only if its bottom edge lies below viewTop. Otherwise y skips over it
    // and height stays 0, so the container starts where its body starts.
    if (y + headerOffset > viewTop)
    {
      // A zero header height adds no header object, but the zero is still added to height so the
      // arithmetic stays uniform.
      if (headerOffset != 0)
        new TimeBrowserHeader(container, browser, headerOffset);
      height += headerOffset;
    }
    else
      y += headerOffset;

    // The size is corrected once the children are laid out
    container.setPosition(x, y);
    // The width is the time span times orgScale. For example, a span of 3600 at scale 0.01 gives
    // 36. The height is provisional here and is replaced by the final setSize call below.
    container.setSize(width, height);
    container.setOverhangs(leftOverhang, rightOverhang);

    // Go through children
    overflow = false;
    childrenOffset = ((LayoutObjectProperties)initialObject).getChildrenHeight();
    // NEGATIVE_INFINITY marks a children height that grows to fit the children. Any other value is
    // a fixed height, which is why that case always gets a body.
    if (childrenOffset == Double.NEGATIVE_INFINITY)
      childrenOffset = 0;
    else // a fixed children height always gets a body
      new TimeBrowserBody(container, browser);
    output[1] = initialObject;
    // Until a child thread reports a higher node, the object itself counts as the topmost node,
    // with y as its top.
    output[2] = new Double(y);
    if (((LayoutObjectTopology)initialObject).isChildPresent())
    {
      // Ensure Body is present
      if (container.getBody() == null)
        new TimeBrowserBody(container, browser);

      // Lay out each child thread into the body
      TimeBrowserSentry  copy;
      // With a fixed children height, only onscreen children inside the time range are walked.
      // With a fitting height, every child is walked from the first one, so the tallest thread can
      // set the height.
      if (((LayoutObjectProperties)initialObject).getChildrenHeight() !=
          Double.NEGATIVE_INFINITY)
        copy = (TimeBrowserSentry)((TimeBrowserObject)((NodePromise)initialObject).copy())
          .moveToFirstOnscreenChild(rangeStart, rangeEnd);
      else
        copy = (TimeBrowserSentry)((TimeBrowserObject)((NodePromise)initialObject).copy())
          .moveToFirstChild();
      while (copy != null)
      {
        // Hidden sentries are skipped
        if (((LayoutSentryProperties)copy).isVisible())
        {
          // With a fixed children height, stop at the first child starting
          // after the time range ends
          if (((LayoutObjectProperties)initialObject).getChildrenHeight() !=
            Double.NEGATIVE_INFINITY &&
              ((TimeBrowserSentryProperties)copy).getStartingTime() > rangeEnd)
            break;

          // Lay out the child thread
          Object[]  answer = _layoutObjectThread(copy,
              container, browser, viewTop,
              viewBottom, ((TimeBrowserObjectProperties)initialObject).getStartingTime(),
              ((TimeBrowserObjectProperties)initialObject).getEndingTime(),
              orgStart, orgScale, interests, state);
          // Slot 0 of a thread result is the height that thread used. It only replaces
          // childrenOffset when the height fits to the children, and then the tallest thread wins.
          double  savedChildrenOffset = ((Double)answer[0]).doubleValue();

          // Correct new children offset if needed
          if (((LayoutObjectProperties)initialObject).getChildrenHeight() ==
              Double.NEGATIVE_INFINITY)
            childrenOffset = Math.max(childrenOffset, savedChildrenOffset);

          // If we have a selection to make, do it
          if (answer[2] != null && !((LayoutSentryTopology)copy)
              .isPreviousChildThreadPresent() &&
              (output[2] == null ||
               ((Double)answer[2]).doubleValue() < ((Double)output[2]).doubleValue()))
          {
            // A child's node is preferred only if it heads its child thread, meaning no previous
            // child thread exists, and sits higher than the current choice.
            output[1] = answer[1];
            output[2] = answer[2];
          }

          // Overflow if applicable
          overflow = overflow || ((Boolean)answer[3]).booleanValue();
        }

        // Continue next child
        if (((LayoutSentryTopology)copy).isNextChildThreadPresent())
          copy = (TimeBrowserSentry)((LayoutSentryTopology)copy).moveToNextChildThread();
        else
          copy = null;
      }

      // Add the height of the children
      height += childrenOffset;
    }

    // If the header lies above the view, clip to the view top and add a
    // fading header instead
    if (!(originalY + headerOffset > viewTop))
    {
      // Once the children reach into the view, the top of the container is clipped to viewTop and
      // the height shrinks by the cut-off part. For example, with y at 10, viewTop at 25 and
      // childrenOffset at 40, height drops by 15 and y becomes 25.
      if (y + childrenOffset > viewTop)
      {
        value = viewTop;
        height -= value - y;
        y = value;
      }

      // Add fade header
      value = new TimeBrowserFadeAwayHeader(container, browser).getHeight();
      // The fading header is placed above the clipped top, so y moves up by the fade height while
      // height grows by the same amount.
      y -= value;
      height += value;

      // Reposition now that we know
      container.setPosition(x, y);
    }

    // Create the footer if applicable, or what would be here
    value = ((LayoutObjectProperties)initialObject).getFooterHeight();
    // When a child thread overflowed, or the container reaches viewBottom, the footer is dropped.
    // The height is then cut to end at viewBottom plus the height of the fading footer.
    if (overflow || !(y + height < viewBottom))
    {
      // We had overflow!  We need a fading footer and can't really decide
      // that we have a full footer.
      height = viewBottom - y + new TimeBrowserFadeAwayFooter(container,
          browser).getHeight();
    }
    else
    {
      // Add the footer
      if (value != 0)
        new TimeBrowserFooter(container, browser, value);
      height += value;
    }

    // After linking, we can set the bounds here
    container.setSize(width, height);

    // Set Output
    output[0] = container;

    // A container lying wholly outside the view reports no node and no position. This also
    // overrides anything its children chose.
    if (y + height < viewTop || y > viewBottom)
    {
      output[1] = null;
      output[2] = null;
    }

    // Link and return.
    if (container != null)
      initialObject.calculateLinks(container);

    return output;
  }



  /**
   * Lays out the nodes of the thread below the sentry into the body of the
   * container, stopping at viewBottom.
   * <p>
   * The returned array holds the height used by the thread as a Double, the
   * topmost added node with its top position, and Boolean.TRUE if the thread
   * was cut off at viewBottom.
   */
  protected Object[]      _layoutObjectThread(
    TimeBrowserSentry         initialSentry,
    TopologicallyHintedContainer container,
    TimeBrowser               browser,
    double            viewTop,
    double            viewBottom,
    long              rangeStart,
    long              rangeEnd,
    long              orgStart,
    double            orgScale,
    Hashtable         interests,
    Object            state)
    throws ReferenceException
  {
    // Slot 3 starts as FALSE, so an empty thread reports a height of 0, no node and no overflow.
    double                  placed;
    long                    containerStart;
    TimeBrowserBody         body;
    double                  x, y, value, childX, childY;
    TopologicallyHintedContainer contained, contained2;

    // Setup for empty thread
    Object[]                result = new Object[4];
    result[3] = Boolean.FALSE;

    placed = 0;

    // Get placement details of container
    containerStart = container.getObject().getStartingTime();
    body = container.getBody();
    x = body.getX();
    y = body.getY();

    // Walk the nodes of the thread downward
    TimeBrowserObject copy = (TimeBrowserObject)((TimeBrowserSentry)((NodePromise)initialSentry)
                                                                             .copy()).moveToFirstThreadNode();
    contained2 = null;
    while (copy != null)
    {
      // Add the separation and place the node relative to the body
      placed += ((LayoutObjectProperties)copy).getTopSeparation();
      // The node's x is measured from the container's starting time inside the body, not from the
      // layout origin.
      childX = orgScale * subtract(((TimeBrowserObjectProperties)copy).getStartingTime(),
                                   containerStart) + x;
      childY = y + placed;
      // Nodes starting at or below viewBottom are not laid out. The walk stops there, and the
      // overflow flag is set in the else branch.
      if (childY < viewBottom)
      {
        // Layout this child and get its size
        Object[]  answer = _layoutObject((TimeBrowserObject)((NodePromise)copy).copy(),
                                         browser, childX, childY, viewTop, viewBottom,
                                         ((TimeBrowserSentryProperties)initialSentry)
                                                        .getStartingTime(),
                                         ((TimeBrowserSentryProperties)initialSentry)
                                                        .getEndingTime(),
                                         orgStart, orgScale, interests, state);
        // Get this child and increment placed
        contained = (TopologicallyHintedContainer)answer[0];
        if (contained != null)
        {
          value = ((TimeBrowserContainer)contained).getHeight();
          // The offset between the child's actual Y and childY is added because _layoutObject may
          // move the container up to make room for a fading header.
          placed = placed + value +
            (((TimeBrowserContainer)contained).getY() - childY);
          // A container is only threaded and added when it reaches below viewTop, interests is
          // non-null and the node is not a key in interests. With a null interests map, nothing is
          // added at all.
          if (childY + value > viewTop && interests != null &&
              !interests.containsKey(copy))
          {
            // Thread two children together
            contained.setPreviousThreadContainer(contained2);
            if (contained2 != null)
              contained2.setNextThreadContainer(contained);
            // Set current to next so that next iteration threads together
            contained2 = contained;

            container.add(contained);

            // Keep the topmost laid out node
            if (result[1] == null ||
                (((Double)result[2]).doubleValue() >
                 ((Double)answer[2]).doubleValue()))
            {
              result[1] = answer[1];
              result[2] = answer[2];
            }
          }
        }
        // Continue down thread as appropriate
        if (((LayoutObjectTopology)copy).isNextThreadNodePresent())
          copy = (TimeBrowserObject)((LayoutObjectTopology)copy).moveToNextThreadNode();
        else
          copy = null;
      }
      else
      {
        // Prune as off bottom
        copy = null;
        // After a cut-off, the reported height never extends below viewBottom relative to the body
        // top.
        placed = Math.min(placed, viewBottom - y);
        result[3] = Boolean.TRUE;
      }
    }

    // Setup result
    result[0] = new Double(placed);

    return result;
  }

  /**
   * Lays out the nodes preceding the initial node in its thread upward from
   * startTop until viewTop is passed.  The returned array holds the container
   * nearest to the initial node, and the node with the smallest top position
   * together with that position.
   */
  protected Object[]      _layoutGraphThreadUp(
    TimeBrowserObject             initialObject,
    TimeBrowserContainer          container,
    TimeBrowser                   browser,
    double                startTop,
    double                viewTop,
    double                viewBottom,
    long                  rangeStart,
    long                  rangeEnd,
    long                  orgStart,
    double                orgScale,
    Hashtable             interests,
    Object                state)
    throws ReferenceException
  {
    double                  position;
    TimeBrowserObject             copy;
    TopologicallyHintedContainer  contained, next;
    double                  x, height;
    Object[]                result = new Object[3];
    boolean                 head;

    // Go through up
    copy = (TimeBrowserObject)((NodePromise)initialObject).copy();
    position = startTop;
    next = null;
    head = true;
    while (copy != null)
    {
      // Calculate position of node from top
      position -= ((LayoutObjectProperties)copy).getTopSeparation();
      // The separation is subtracted before the step to the previous node. Once position passes
      // above viewTop, the walk stops before that node is laid out.
      if (position < viewTop) break;

      // Move to another node
      if (((LayoutObjectTopology)copy).isPreviousThreadNodePresent())
        copy = (TimeBrowserObject)((LayoutObjectTopology)copy).moveToPreviousThreadNode();
      else
       break;

      // Calculate upward position
      x = _getPosition(((TimeBrowserObjectProperties)copy).getStartingTime(),
                       orgStart, orgScale);

      // Display node and get physical height
      TimeBrowserObject saved = (TimeBrowserObject)((NodePromise)copy).copy();
      // Nodes above the view are laid out with an unbounded view, so they get no fading header or
      // footer and no clipping. They are laid out at position and then shifted up by their own
      // height.
      contained = (TopologicallyHintedContainer)_layoutObject(saved, browser, x, position,
                                     Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY,
                                     Math.max(((TimeBrowserObjectProperties)copy).getStartingTime(),
                                              rangeStart),
                                     Math.min(((TimeBrowserObjectProperties)copy).getEndingTime(),
                                              rangeEnd),
                                     orgStart, orgScale, interests, state)[0];
      if (contained != null)
      {
        // Add this to the container
        height = ((TimeBrowserContainer)contained).getHeight();

        // Check threading and presence filter
        if (interests != null && !interests.containsKey(copy))
        {
          container.add(contained);

          // Correctly link into thread
          contained.setNextThreadContainer(next);
          // The walk goes upward, so each new container becomes the previous link of the one laid
          // out just before it.
          if (next != null)
            next.setPreviousThreadContainer(contained);
          next = contained;
        }

        // Translate up as is position
        position -= height;
        ((TimeBrowserContainer)contained).translateAll(0, -height);
      }

      // Select based on if the head is present
      if (head) result[0] = contained;
      // Slot 0 is always the first container laid out, meaning the one directly above the initial
      // node, even when that container is null or filtered out.
      head = false;

      // Keep the topmost node
      if (result[1] == null || ((Double)result[2]).doubleValue() > position)
      {
        result[1] = saved;
        result[2] = new Double(position);
      }
    }

    return result;
  }

  /**
   * Lays out the initial node and the nodes following it in its thread
   * downward from startTop until viewBottom is passed.  The returned array
   * holds the container of the initial node, and the topmost node reaching
   * into the view together with its top position.
   */
  protected Object[]      _layoutGraphThreadDown(
    TimeBrowserObject             initialObject,
    TimeBrowserContainer          initialContainer,
    TimeBrowser                   browser,
    double                startTop,
    double                viewTop,
    double                viewBottom,
    long                  rangeStart,
    long                  rangeEnd,
    long                  orgStart,
    double                orgScale,
    Hashtable             interests,
    Object                state)
    throws ReferenceException
  {
    double                  x, containerBottom;
    TimeBrowserObject             copy;
    TopologicallyHintedContainer  container, prior;
    Object[]                result = new Object[3];

    copy = (TimeBrowserObject)((NodePromise)initialObject).copy();
    containerBottom = startTop;
    prior = null;
    boolean head = true;
    // The walk runs while the next top edge is not below viewBottom. The initial node is always
    // laid out first, unless startTop is already past viewBottom.
    while (copy != null && !(containerBottom > viewBottom))
    {
      // Calculate position
      x = _getPosition(((TimeBrowserObjectProperties)copy).getStartingTime(),
                       orgStart, orgScale);

      // Display node and get physical height
      TimeBrowserObject saved = (TimeBrowserObject)((NodePromise)copy).copy();
      container = (TopologicallyHintedContainer)_layoutObject(saved, browser, x, containerBottom,
                                     viewTop, viewBottom,
                                     Math.max(((TimeBrowserObjectProperties)copy).getStartingTime(),
                                              rangeStart),
                                     Math.min(((TimeBrowserObjectProperties)copy).getEndingTime(),
                                              rangeEnd),
                                     orgStart, orgScale, interests, state)[0];

      // Save the node for spatial access
      if (result[1] == null || ((Double)result[2]).doubleValue() > containerBottom)
      {
        // A node is only recorded if its container reaches viewTop. Nodes entirely above the view
        // never become the lead.
        if (container != null &&
            ((TimeBrowserContainer)container).getY() + ((TimeBrowserContainer)container).getHeight() >=
            viewTop)
        {
          result[1] = saved;
          result[2] = new Double(containerBottom);
        }
      }

      // Change values
      if (container != null)
      {
        // The variable x is reused here to hold the container's bottom edge, not a horizontal
        // position.
        x = ((TimeBrowserContainer)container).getY() + ((TimeBrowserContainer)container).getHeight();
        // Map container and reorder if applicable
        if (interests != null && !interests.containsKey(copy))
        {
          initialContainer.add(container);

          // Correctly link into thread
          container.setPreviousThreadContainer(prior);
          if (prior != null)
            prior.setNextThreadContainer(container);
          prior = container;
        }
        containerBottom = x;
      }

      // Copy container for return if applicable
      if (head) result[0] = container;
      head = false;

      // Move to another node
      if (((LayoutObjectTopology)copy).isNextThreadNodePresent())
      {
        // The separation belongs to the next node, so it is read after moving to it and added
        // before that node is laid out.
        copy = (TimeBrowserObject)((LayoutObjectTopology)copy).moveToNextThreadNode();
        containerBottom +=
                         ((LayoutObjectProperties)copy).getTopSeparation();
      }
      else
        break;
    }

    return result;
  }



  /**
   * The layoutGraph method takes the current browser and lays out the graph
   * around the starting point of the browser manager into a root container.
   * <p>
   * viewTop, viewBottom, rangeStart, and rangeEnd bound the graph, but any
   * nodes which touches this range may be included.
   */
  public TimeBrowserRootContainer      layoutGraph(
    TimeBrowser         browser,
    double              viewTop,
    double              viewBottom,
    long                rangeStart,
    long                rangeEnd,
    Hashtable           interests)
    throws ReferenceException
  {
    return _layoutGraph(browser, viewTop, viewBottom, rangeStart, rangeEnd,
                        interests, null);
  }

  /**
   * Performs the layoutGraph with the specified layout engine state
   */
  protected TimeBrowserRootContainer    _layoutGraph(
    TimeBrowser         browser,
    double              viewTop,
    double              viewBottom,
    long                rangeStart,
    long                rangeEnd,
    Hashtable           interests,
    Object              state)
    throws ReferenceException
  {
    if (browser == null || browserManager == null ||
        ((TimelineDisplay)browser).getManager() == null)
      return null;

    TimeBrowserObject         copy = (TimeBrowserObject)browserManager.getStartingPoint();
    double            y = browserManager.getStartingTop();
    Object[]          results = new Object[3];
    TimeBrowserRootContainer      container;

    //
    // Layout the lead node
    //

    // Create master container
    long    orgStart = ((TimelineDisplay)browser).getManager().getStartingTime();
    double  orgScale = ((TimelineDisplay)browser).getManager().getScale();
    // The horizontal bounds of the root are computed at orgScale. The scaleAll call further down
    // converts everything to the manager's current scale.
    double  minX = _getPosition(rangeStart, orgStart, orgScale),
            maxX = _getPosition(rangeEnd, orgStart, orgScale);
    // Note: careful, it reports the range based on the original scale
    container = new TimeBrowserRootContainer(browser, minX, viewTop,
                                              maxX - minX, viewBottom - viewTop);
    results[0] = container;

    // Layout whole thread in down direction
    Object[] saved = _layoutGraphThreadDown(copy, container, browser, y, viewTop, viewBottom,
                                rangeStart, rangeEnd, orgStart, orgScale, interests, state);

    // Layout whole thread in up direction
    Object[] saved2 = _layoutGraphThreadUp(copy, container, browser, y, viewTop, viewBottom,
                              rangeStart, rangeEnd, orgStart, orgScale, interests, state);

    // Check results
    if (saved2[1] != null && (saved[1] == null ||
        ((Double)saved2[2]).doubleValue() < ((Double)saved[2]).doubleValue()))
    {
      // Up spatial lookup preference
      results[1] = saved2[1];
      results[2] = saved2[2];
    }
    else
    {
      // Down spatial lookup preference
      results[1] = saved[1];
      results[2] = saved[2];
    }

    // Link the up thread to the down thread
    TopologicallyHintedContainer head = (TopologicallyHintedContainer)saved2[0];
    TopologicallyHintedContainer tail = (TopologicallyHintedContainer)saved[0];
    // The up walk's nearest container and the down walk's initial container are joined here.
    // Either of them may be null, which leaves a gap in the thread links.
    if (head != null)
    {
      head.setNextThreadContainer(tail);
    }
    if (tail != null)
    {
      tail.setPreviousThreadContainer(head);
    }

    //
    // Scale to final positions.  We must post scale our static offsets
    //

    // Scale all children per scale ratio since the layout used a potentially
    // different scale
    ((TimeBrowserContainer)container).scaleAll(((TimelineDisplay)browser).getManager()
                                                    .getScale() / orgScale, 1);

    // Find the position where the layout origin is anchored
    double x = ((TimelineDisplay)browser).getManager().getPosition(orgStart);

    double deltaY = 0;
    // The starting point may be replaced while the layout runs. The vertical shift only follows
    // the lead's new top if the lead is still the same node.
    if (((Object)browserManager.getStartingPoint()).equals(copy))
    {
      // If we are still using leading node, follow its current top.
      deltaY = browserManager.getStartingTop() - y;
      if (results[2] != null)
        results[2] = new Double(((Double)results[2]).doubleValue() + deltaY);
    }

    // Final translate
    ((TimeBrowserContainer)container).translateAll(x, deltaY);

    // Process state changes based on results
    if (lead && results[1] != null && browserManager != null)
      synchronized (browserManager)
      {
        // Remember the new lead node
        browserManager.setStartingPoint((LayoutObjectTopology)results[1]);
        // Only a lead engine writes back the topmost node. The writes are synchronized on the
        // manager so the starting point and starting top change together.
        browserManager.setStartingTop(((Double)results[2]).doubleValue());
      }

    // Done
    return container;
  }




  // --- internal methods

  /**
   * Returns the value 'value' against horizontal scale to express the value in
   * units relative to 'origin'.
   */
  protected double       _getPosition(
          long          value,
          long          origin,
          double        scale)
  {
    // The long values are cast to double before subtracting, so a large difference loses precision
    // instead of overflowing.
    return ((double)value - origin) * scale;
  }


  /**
   * Subtract two long values, but saturate at half of the long range.
   */
  protected long subtract(long one, long two)
  {
    // The difference is first tested in double so the exact long subtraction is only done when it
    // cannot overflow. Results are clamped to plus or minus 2^62, roughly 4.6e18.
    double value = (double)one - two;
    if (value > 4.611686018427388E18)
      return 4611686018427387903L;
    else if (value < -4.611686018427388E18)
      return -4611686018427387904L;
    else
      return one - two;
  }



  // --- support methods
  /**
   * Creates spatial access method for optimization
   */
  public BrowserSpatialAccessMethod createStorage()
  {
    return createStorage("Unnamed");
  }

  /**
   * Creates spatial access method for optimization
   */
  public BrowserSpatialAccessMethod createStorage(String name)
  {
    return new LinearStorageSpatialAccessMethod(name);
  }

}
