package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.browser.BrowserModel;
import oracle.apps.fnd.gantt.browser.StaleBrowserListener;
import oracle.apps.fnd.gantt.browser.StaleBrowserSupport;
import oracle.apps.fnd.gantt.timeCanvas.BrowserManager;
import oracle.apps.fnd.gantt.timeCanvas.BrowserManagerImpl;
import oracle.apps.fnd.gantt.timeCanvas.BrowserRecalculateListener;
import oracle.apps.fnd.gantt.timeCanvas.BrowserSpatialAccessMethod;
import oracle.apps.fnd.gantt.timeline.AutoscrollListener;
import oracle.apps.fnd.gantt.timeline.FlatTickPainter;
import oracle.apps.fnd.gantt.timeline.Mode;
import oracle.apps.fnd.gantt.timeline.Rule;
import oracle.apps.fnd.gantt.timeline.TickPainterProperties;
import oracle.apps.fnd.gantt.timeline.TimelineDisplay;
import oracle.apps.fnd.gantt.timeline.TimelineDisplayManager;
import oracle.apps.fnd.gantt.timelineManager.TimelineManager;
import oracle.apps.fnd.promise.Promise;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.rehosted.balijle.geom.Point2D;
import oracle.apps.fnd.rehosted.balijle.geom.Rectangle2D;
import oracle.apps.fnd.util.graphics.CachingGraphics;
import oracle.apps.fnd.util.graphics.FilteringGraphics;
import oracle.apps.fnd.util.graphics.GraphicUtils;
import oracle.apps.fnd.util.graphics.PermanentFilteringGraphics;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.util.ImmInsets;

/**
 * TimeBrowser is a TimelineDisplay that lays out and paints the containers
 * of the objects supplied by its BrowserManager.  The layout is recalculated
 * on a background thread when the visible time range or the size of the
 * TimeBrowser changes.
 */
public class TimeBrowser extends TimelineDisplay
	implements BrowserRecalculateListener 
{

  public static final String RCS_ID=
	"$Header: TimeBrowser.java 115.40 2005/08/09 03:25:44 jdoe ship $";
  public static final boolean RCS_ID_RECORDED
	= VersionInfo.recordClassVersion(RCS_ID, 
									 "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");



  // Colors for the TimeBrowser background
  public static final Color DEFAULT_BACKGROUND = new Color(239,239,239);
  static public final Color OFFTIME_BACKGROUND = new Color(198,214,214);
  static public final Color SOMBER_BACKGROUND = new Color(163,178,190);



  private BrowserManager browserManager;
  // If true, then this TimeBrowser is the layout root (the TimeBrowser that is
  // creating the layout for all TimeBrowsers sharing its BrowserManager)
  private boolean lead = false;
  // The last known height, used to recalculate only on height changes
  private transient int oldheight;
  // Vertical scale of this TimeBrowser.  Defaults to 1
  private double verticalScale = 1;

  /** 
   * If true, mouse events are ignored and the cached painting is not
   * refreshed until the TimeBrowser is unfrozen
   */
  private volatile boolean frozen = false;
  // Two insets that can be set by the programmer which indicates an overrun of
  // space for the automatic layout algorithm.
  private Insets overcalculate = new Insets(50, 50, 50,50);
  private Insets recalculationInsets = new Insets(0, 0, 0, 0); 
  protected StaleBrowserSupport staleSupport = new StaleBrowserSupport();
  private Recalculator _recalculator = new Recalculator(this);
  // Layout engine used to build new contexts
  private TimeBrowserLinkableLayoutEngine _layoutEngine;
  // If true, the TimeBrowser should make note of objects with which it can 
  // navigate off of.
  private boolean hashableObjects;
  // The current layout together with its event dispatchers and link roots
  protected transient TimeBrowserContext _context;
  // Objects lifted to the drag plane, hidden from the normal layout
  protected transient Hashtable _normalObjectsToHide;
  private int _lastMouseModifiers;
  private double _lastMouseX;
  private double _lastMouseY;
  protected Object eventThreadLock;
  private boolean transparentGraphicsAllowed;
  private transient PermanentFilteringGraphics buffer;
  private OurAttache _attache;
  // Autoscroll listener that is active only while an attache autoscrolls
  protected OurAutoscrollListener _ourAutoscrollListener;

  static Class voidClass;

  /**
   * Constructor with no parameters.  A TimelineManager, a
   * TimelineDisplayManager and a BrowserManager should be set before use.
   */
  public TimeBrowser() {
	super();
	// Runs at a low fixed priority so layout work yields to painting and event handling; the
	// thread starts before the BrowserManager is set, so it must not be handed work until one
	// exists.
	this._recalculator.setPriority(3);
	this._recalculator.start();
	hashableObjects = true;

	_context = new TimeBrowserContext(this);
	_normalObjectsToHide = new Hashtable();
	eventThreadLock = new Object();
	transparentGraphicsAllowed = true;

	_attache = createAttache();
	_setLookAndFeel();
	addComponentListener(new ResizeListener(this));
	// Allow one to be calculated at a time
	setSynchronousCallQueueSize(1);
  }

  /**
   * Construct this TimeBrowser with the passed in TimelineManager and
   * TimelineDisplayManager that will drive the positioning of this
   * TimelineDisplay, the BrowserManager supplying its objects, and an
   * indication of whether this is the layout root for that BrowserManager.
   */
  public TimeBrowser(TimelineManager timelineManager, 
					 TimelineDisplayManager timelineDisplayManager, 
					 BrowserManager browserManager,
					 boolean isLead) {
	super(timelineManager, timelineDisplayManager);
	this._recalculator.setPriority(3);
	this._recalculator.start();
	hashableObjects = true;

	_context = new TimeBrowserContext(this);
	_normalObjectsToHide = new Hashtable();
	eventThreadLock = new Object();
	transparentGraphicsAllowed = true;

	_attache = createAttache();
	_setLookAndFeel();
	addComponentListener(new ResizeListener(this));
	// Allow one to be calculated at a time
	setSynchronousCallQueueSize(1);
	this.lead = isLead;
	// This runs after lead is assigned because createLayoutEngine reads lead; swapping the two
	// would build an engine with the default value false.
	setBrowserManager(browserManager);
  }

  public void destroy() {
	if(_attache != null) {
	  _attache.destroy();
	  _attache = null;
	}
	// The recalculator is stopped before the BrowserManager is released so a queued layout cannot
	// run against a null browserManager.
	destroyRecalculator();
	if(browserManager != null) {
	  destroyBrowserManager();
	  browserManager = null;
	}
	removeAll();
	destroyLookAndFeel();
	super.destroy();
  }

  /**
   * Construct this TimeBrowser with the passed in TimelineManager and
   * TimelineDisplayManager that will drive the positioning of this
   * TimelineDisplay, and an indication of whether this is a layout root.
   * A BrowserManager has to be set separately.
   */
  public TimeBrowser(TimelineManager timelineManager, 
					 TimelineDisplayManager timelineDisplayManager,
					 boolean isLead) {
	super(timelineManager, timelineDisplayManager);
	this._recalculator.setPriority(3);
	this._recalculator.start();
	hashableObjects = true;

	_context = new TimeBrowserContext(this);
	_normalObjectsToHide = new Hashtable();
	eventThreadLock = new Object();
	transparentGraphicsAllowed = true;

	_attache = createAttache();
	_setLookAndFeel();
	addComponentListener(new ResizeListener(this));
	// Allow one to be calculated at a time
	setSynchronousCallQueueSize(1);
	this.lead = isLead;
  }
                                
  private void _setLookAndFeel() {
	// The return value is unused; the call only has to happen before the look and feel is set.
	getPaintContext().getPaintUIDefaults();
	setBackground(DEFAULT_BACKGROUND);
	setFont(new Font("SansSerif", Font.BOLD, 12));
  }

  private void destroyLookAndFeel() {
	setFont(null);
	setBackground(null);
  }

  public void setDisplayManager(TimelineDisplayManager manager) {
	super.setDisplayManager(manager);
	if(_ourAutoscrollListener == null)
	  _ourAutoscrollListener = new OurAutoscrollListener();
	// One listener is shared by every display manager set on this TimeBrowser; a second call
	// registers it again without removing it from the previous manager.
	manager.addAutoscrollListener(_ourAutoscrollListener);
  }

  /**
   * Set the BrowserManager that supplies the information for this
   * TimeBrowser.  This TimeBrowser stops listening to the previous
   * BrowserManager and a new layout engine is created.
   */
  public void setBrowserManager(BrowserManager browserManager) {
	if(this.browserManager != null)
	  this.browserManager.removeBrowserRecalculateListener(this);
	this.browserManager = browserManager;
	// A null argument throws here, after the old listener was removed and the field was already
	// set to null.
	this.browserManager.addBrowserRecalculateListener(this);
	// The engine is rebuilt because it is bound to both the BrowserManager and the lead flag.
	_layoutEngine = createLayoutEngine();
  }


  /**
   * Remove any references to this BrowserManager.  Also, handle any cleanup that
   * this BrowserManager's layout engine is expected to handle
   */
  public void destroyBrowserManager() {
	if(_layoutEngine != null) {
	  ((TimeBrowserLLEL)_layoutEngine).destroy();
	  _layoutEngine = null;
	}
	if(browserManager != null)
	  browserManager.removeBrowserRecalculateListener(this);
	browserManager = null;
  }


  /**
   * Get the BrowserManager of this TimeBrowser.
   */
  public BrowserManager getBrowserManager() {
	return browserManager;
  }

  /**
   * Returns an array of all models that this TimeBrowser is viewing.
   */
  public BrowserModel[] getModels() {
	// The array always holds exactly one entry, the BrowserManager, even when that entry is null.
	return new BrowserModel[] { browserManager };
  }

  /**
   * Set whether this TimeBrowser is a lead or not.  A new layout engine is
   * created for the new setting.
   */
  public void setLead(boolean set) {
	lead = set;
	// The engine captures lead when it is built, so changing lead needs a new engine.
	_layoutEngine = createLayoutEngine();
  }

  /**
   * Tell whether this TimeBrowser is the lead for BrowserManagers
   */
  public boolean isLead() {
	return lead;
  }

  public void setModes(Mode[] modes) {
	super.setModes(modes);
  }

  public Mode[] getModes() {
	return super.getModes();
  }

  public Dimension getPreferredSize(){
	return new Dimension(300, 300);
  }

  public Dimension getMinimumSize() {
	return new Dimension(20, 20);
  }

  public Dimension getMaximumSize() {
	return super.getMaximumSize();
  }

  /**
   * Set the scale to be used vertically.
   */
  public void setVerticalScale(double scale) {
	verticalScale = scale;
  }

  /**
   * Get the scale being used vertically
   */
  public double getVerticalScale() {
	return verticalScale;
  }

  /**
   * Freeze this TimeBrowser after painting it immediately.  While frozen,
   * mouse events are ignored and the cached painting is kept.
   * <P>One should NOT call this method unless they can guarantee a corresponding
   * unfreeze.</P>
   */
  public void freeze() {
	// The paint happens before the flag is set so the cache holds an up-to-date image; painting
	// while frozen keeps the existing cache and draws it again.
	paintImmediate();
	frozen = true;
  }

  /**
   * Unfreeze this TimeBrowser.
   */
  public void unfreeze() {
	frozen = false;
  }

  /**
   * Find if this TimeBrowser is frozen
   */
  public boolean isFrozen() {
	return frozen;
  }

  /**
   * Set information on how much data will be calculated past any of the edges.
   * This allows the plugged in layout algorithm room for error.
   */
  public void setCalculationField(Insets overruns) {
	// The insets are stored without a copy, so later changes to the passed object affect the next
	// layout.
	overcalculate = overruns;
  }

  /**
   * @see #setCalculationField
   */
  public Insets getCalculationField() {
	return overcalculate;
  }


  /**
   * Set these recalculation insets.  For any component in the recalculation 
   * inset field, there will be no recalculation done on that edge.
   * @see #doWeRecalculate
   */
  public void setRecalculationInsets(Insets insets) {
	recalculationInsets = insets;
  }


  /**
   * Get the current recalculation insets.
   * @see #setRecalculationInsets
   */
  public Insets getRecalculationInsets() {
	return recalculationInsets;
  }


  /**
   * See if necessary to recalculate due to changes in bounds
   * @see #setRecalculationInsets
   */
  protected boolean doWeRecalculate() {
	// When there is no layout yet, a recalculation is always requested.
	if(_context == null || _context.getNormalDispatcher() == null ||
	   _context.getNormalDispatcher().getRootContainer() == null)
	  return true;

	TimeBrowserArea rootContainer
	  = (TimeBrowserArea)_context.getNormalDispatcher().getRootContainer();

	double smallestX = rootContainer.getX();
	double smallestY = rootContainer.getY();
	double largestX = smallestX + rootContainer.getWidth();
	double largestY = smallestY + rootContainer.getHeight();
	// The recalculation insets shrink the laid-out area on each side. For example, a root at x 0
	// with width 500 and a left and right inset of 50 gives an accepted span from 50 to 450.
	double worldMinimumX = smallestX + recalculationInsets.left;
	double worldMinimumY = smallestY + recalculationInsets.top;
	double worldMaximumX = largestX - recalculationInsets.right;
	double worldMaximumY = largestY - recalculationInsets.bottom;

	Rectangle2D furthestAabb
	  = (new Rectangle2D.Double(worldMinimumX, worldMinimumY, worldMaximumX - worldMinimumX,
							   worldMaximumY - worldMinimumY));
  
	// The visible area in world units. The height is divided by the vertical scale, so a 400 pixel
	// tall browser at scale 2 covers 200 units, less the insets.
	Rectangle2D table
	  = (new Rectangle2D.Double(0, 0, 
								 getManager().getWidth(),
								 getSize().height/getVerticalScale() 
								   - _getInsets().top - _getInsets().bottom));

	// If this is not inside of the furthest-outside aabb then we will
	// recalculate
	return !furthestAabb.contains(table);
  }

  /**
   * Get the object at a given point
   */
  public TimeBrowserObjectProperties getObjectAt(double x, double y) {
	synchronized(_context) {
	  TimeBrowserContainer topLookingContainer = 
		(TimeBrowserContainer)_context.getNormalDispatcher().getRootContainer();
	  
	  // The loop only ends through the return below; each pass moves one level deeper and makes
	  // the point relative to the chosen child.
	  while(true) {
		/*
		 * Descend the container tree: as long as a sublayer contains the
		 * point, continue the lookup in that container with the point made
		 * relative to it.
		 */
		Enumeration candidates 
		  = topLookingContainer.getStorage().getPointOverlaps(x, y);
		TimeBrowserContainer smallestPick = topLookingContainer;
		// If copyPromise throws, the error is printed and no object is returned.
		try {
		  if(candidates == null || !candidates.hasMoreElements()) {
			return (TimeBrowserObjectProperties)
			  ((Promise)smallestPick.getObject()).copyPromise();
		  }
		}
		catch(Exception e) {
		  e.printStackTrace();
		  return null;
		}
		// Only the first overlapping candidate is followed, even when several siblings contain the
		// point.
		TimeBrowserContainer container
		  = (TimeBrowserContainer)candidates.nextElement();
		topLookingContainer = container;
		// Children use the complete x but the plain y as their offset, the same pair summed in
		// getObjectBounds.
		x -= topLookingContainer.getCompleteX();
		y -= topLookingContainer.getY();
	  }
	}
  }

  /**
   * Get an AABB (axis-aligned bounding box) of a given object in this 
   * TimeBrowser's world coordinates
   */
   public Rectangle2D getObjectBounds(TimeBrowserObject object) {
	 synchronized(_context) {
	   TimeBrowserContainer container 
		 = _context.getContainer(object);
	   double currentX = container.getCompleteX();
	   double currentY = container.getY();
	   double currentWidth = container.getCompleteWidth();
	   double currentHeight = container.getHeight();
  
	   /* 
		* Iterate upwards in the containment tree and add the offsets of
		* each parent to this container's position.
		*/
	   while(true) {
		 // The walk adds every ancestor offset, including the root container's, to get world
		 // coordinates.
		 container = container.getParent();
		 if(container == null)
		   break;
		 currentX += container.getCompleteX();
		 currentY += container.getY();
	   }
	   
	   return new Rectangle2D.Double(currentX, currentY, currentWidth, currentHeight);
	 }
   }

  /**
   * Get the TimeBrowserContainer on which a particular object is located.
   */
  public TimeBrowserContainer getObjectContainer(TimeBrowserObject object) {
	synchronized(_context) {
	  return _context.getContainer(object);
	}
  }

  /**
   * Create a BrowserSpatialAccessMethod that contains all spaces that are empty
   * in this TimeBrowserManager.
   */
  public BrowserSpatialAccessMethod createNoObjectScreenLayout() {
	synchronized(_context) {
	  return _getNoObjectScreenLayout
		((TimeBrowserContainer)_context.getNormalDispatcher().getRootContainer());
	}
  }

  /**
   * Recursively build a layout of the container tree.  Each container is
   * mapped either to the Void class, when it has no nested layout, or to the
   * layout built for its children.
   */
  private BrowserSpatialAccessMethod _getNoObjectScreenLayout(
	TimeBrowserContainer rootContainer) 
  {
	// A null result means the container has no nested layout; the caller then maps the container
	// to the Void class.
	if(rootContainer == null)
	  return null;
	BrowserSpatialAccessMethod layout
	  = getLayoutEngine().createStorage("No object layout");
	BrowserSpatialAccessMethod atRootLayout 
	  = rootContainer.getStorage();

	if(atRootLayout == null)
	  return null;

	Object globalize;

	Rectangle2D bounds;

	// Map each object to this layout either to Void or to its nested layout
	Enumeration atRootObjects = atRootLayout.getObjects();
	while(atRootObjects.hasMoreElements()) {
	  TimeBrowserContainer container
		= (TimeBrowserContainer)atRootObjects.nextElement();

	  // Try to get the in-world bounds for this container
	  bounds = container.getCompleteBounds();
	  BrowserSpatialAccessMethod linkableWrapper 
		= _getNoObjectScreenLayout(container);

	  // A null answer means the container has no nested layout; map it to
	  // Void, otherwise map it to the linkableWrapper
	  if(linkableWrapper == null) {
		// The Void class is looked up once and kept in a static field shared by all TimeBrowsers.
		if(voidClass != null)
		  globalize = voidClass;
		else {
		  globalize = classForName("java.lang.Void");
		  voidClass = (Class)globalize;
		}
	  }
	  else
		globalize = linkableWrapper;

	  // Insert this object, either the linkableWrapper or the Void
	  // object, exploiting this container's bounds
	  layout.insert(globalize, bounds.getX(), bounds.getY(),
					bounds.getWidth(), 
					bounds.getHeight());
	}

	return layout;
  }


  /**
   * Add a StaleBrowserListener to this TimeBrowser.
   */
  public void addStaleBrowserListener(StaleBrowserListener listener) {
	staleSupport.addStaleBrowserListener(listener);
  }

  /**
   * Remove a StaleBrowserListener from this TimeBrowser.
   */
  public void removeStaleBrowserListener(StaleBrowserListener listener) {
	staleSupport.removeStaleBrowserListener(listener);
  }

  /**
   * Find if this TimeBrowser went stale 
   */
  public boolean isStale() {
	return staleSupport.isStale();
  }

  /**
   * Get the stale exception.
   */
  public ReferenceException getStaleException() {
	return staleSupport.getStaleException();
  }

  /**
   * Fire a stale event with the passed in exception
   */
  protected void goStale(ReferenceException e) {
	// The browser is frozen before listeners hear of the stale state, so input and painting stop
	// first.
	invalidateBrowser();
	staleSupport.fireStaleEvent(this, true, browserManager, e);
  }

  /**
   * Make the TimeBrowser stale. 
   */
  protected void invalidateBrowser() {
	frozen = true;
  }

  /**
   * Calculate the objects immediately 
   */
  public void calculateImmediately() {
	_calculateImmediately(false);
  }
  
  /**
   * Calculate the objects and unfreeze when done.
   */
  public void calculateImmediatelyAndUnfreeze() {
	_calculateImmediately(true);
  }

  /**
   * Calculate the objects without unfreezing.
   */
  public void calculateImmediatelyAndFreeze() {
	// This does the same work as calculateImmediately; it only leaves the frozen state unchanged.
	_calculateImmediately(false);
  }
  
  /**
   * Do calculate objects immediately and store them.
   */
  protected void _calculateImmediately(boolean unfreezeWhenDone) {
	// Without a TimelineManager there is no time axis to convert, so nothing is laid out.
	if(getManager() == null) {
	  return;
	}

	try {
	  // Get the layout engine
	  TimeBrowserLinkableLayoutEngine layoutEngine = _layoutEngine;
	  // Build the new layout in a separate context which is swapped in for
	  // the _context object when done, so that the calculation does not
	  // interfere with the currently running painting and event processing
	  TimeBrowserContext tempContext = new TimeBrowserContext(this);

	  tempContext.getNormalDispatcher().setLinkRoot(new TimeBrowserLinkRoot(this));

	  // The area to lay out, widened by the calculation field
	  Rectangle2D damageField
		= new Rectangle2D.Double
		  (-overcalculate.left, 
		   -overcalculate.top, 
		   getManager().getWidth()
		   + overcalculate.right+overcalculate.left, 
		   getSize().height/getVerticalScale() 
		   - _getInsets().bottom - _getInsets().top
		   + overcalculate.bottom + overcalculate.top);

	  // The root container of the new layout
	  TimeBrowserRootContainer rootContainerObject = null;
	  // Check to see whether or not this TimeBrowser is cleared.  If it is,
	  // then don't bother with a real layout
	  if(!browserManager.isCleared()) {
		// The timeline snapshot has to be taken before the layout so both use the same time
		// mapping.
		tempContext.takeTimelineSnapshot();
		rootContainerObject = layoutEngine.layoutGraph
		  (this,
		   damageField.getY(), 
		   damageField.getBottom(),
		   getManager().getTime(damageField.getX()), 
		   getManager().getTime(damageField.getRight()), 
		   _normalObjectsToHide, tempContext, 
		   tempContext.getNormalDispatcher().getLinkRoot());
	  }

	  // Holding this lock keeps painting and lookups, which also lock _context, from seeing a
	  // half-installed context.
	  synchronized(_context) {
		// The drag dispatcher and dragging flag carry over under the lock, so a drag in progress
		// survives the swap and a stopDrag cannot fall between the copy and the swap.
		tempContext.setDragDispatcher(_context.getDragDispatcher());
		tempContext.setDragging(_context.isDragging());
		// Install the new root container
		tempContext.getNormalDispatcher().setRootContainer(rootContainerObject);

		// Swap the contexts
		TimeBrowserContext oldContext = _context;
		_context = tempContext;

		// Note that we're no longer stale
		staleSupport.fireStaleEvent(this, false, null, null);
		if(unfreezeWhenDone)
		  frozen = false;

		// The mouse state moves to the new context, so hover state in the old objects is exited
		// and the new objects see the current pointer.
		kickTheMouseEventHandler(oldContext);
	  }
	}
	catch(ReferenceException stale) {
	  goStale(stale);
	}
	catch(NullPointerException nullPointer) {
	  // Leave the current layout in place
	  return;
	}
  }


  /**
   * Queue a recalculation of the layout; the runnable is run after the
   * calculation is done.
   */
  public void recalculate(Runnable afterFinish, boolean unfreeze) {
	_recalculator.enqueue(afterFinish, unfreeze);
  }

  /**
   * Queue a recalculation of the layout and wait up to the given number of
   * milliseconds for it to be taken from the queue; the runnable is run
   * after the calculation is done.
   */
  public void recalculate(Runnable afterFinish, 
						  long timeoutMillis,
						  boolean unfreeze) {
	// Locking on the recalculator is what allows wait on it; dequeue calls notifyAll, which wakes
	// this loop once the request has been taken.
	synchronized(_recalculator) {
	  _recalculator.enqueue(afterFinish, unfreeze);
	  try {
		long start = System.currentTimeMillis();
		long remaining;
		// The loop waits until the request leaves the queue, not until the layout finishes; the
		// wait time shrinks by the time already spent, so the total stays within timeoutMillis.
		while(_recalculator.queueContains(afterFinish) &&
			  (remaining = timeoutMillis - (System.currentTimeMillis() - start)) > 0) {
		  // The loop condition ensures the remaining time is above zero here, since wait(0) would
		  // wait with no limit.
		  _recalculator.wait(remaining);
		}
	  }
	  catch(InterruptedException e) {
	  }
	}
  }

  /**
   * The caller waits up to 100 ms for the request to be taken; the repaint runs on the
   * recalculator thread afterward.
   */
  public void recalculate() {
	recalculate(new Runnable() {
	  public void run() {
		repaint();
	  }
	}, 100, false);
  }

  public void recalculateAndUnfreeze() {
	recalculate(new Runnable() {
	  public void run() {
		repaint();
	  }
	}, 100, true);
  }

  /**
   * Set the size for the queue of calculations that wait to be performed.
   * When the queue is full, a waiting calculation is dropped.
   */
  public void setSynchronousCallQueueSize(int size) {
	_recalculator.setQueueSize(size);
  }

  /**
   * Calls to enqueue or setQueueSize made after this method throw NullPointerException, because
   * the field is set to null.
   */
  private void destroyRecalculator() {
	synchronized(_recalculator) {
	  _recalculator.setDestroyRequested();
	  _recalculator.notify();
	  _recalculator = null;
	}
  }

  /**
   * Set the priority of the recalculating thread.  This can be used to
   * modulate the speed of the recalculations.
   */
  public void setRecalculatorPriority(int priority) {
	_recalculator.setPriority(priority);
  }

  /**
   * Get the priority of this implicit calculation thread.
   */
  public int getRecalculatorPriority() {
	return _recalculator.getPriority();
  }

  /**
   * Scroll the TimeBrowser vertically by the passed in amount without
   * repainting.  A recalculation is queued if the layout no longer covers
   * the visible area.
   */
  public void scrollWithoutRepaint(double scrollAmount) {
	// The check uses the layout before translation, and the queued recalculation lays out the area
	// from scratch, not the translated one.
	if(doWeRecalculate())
	  recalculate(null, false);
	// Content moves opposite to the scroll: scrolling down by 10 moves every container up by 10.
	_context.translateAll(0, -scrollAmount);
  }

  /**
   * Scroll the TimeBrowser vertically by the passed in amount and repaint
   * it.  A recalculation is done if the layout no longer covers the visible
   * area.
   * @see #repaint
   * @see #scrollWithoutRepaint
   */
  public void scroll(double scrollAmount) {
	if(doWeRecalculate())
	  recalculate();
	_context.translateAll(0, -scrollAmount);
	repaint();
  }
 
  /**
   * Recalculate on changes of the starting time, width or scale of the
   * manager if needed, then pass the event on.
   */
  protected void propertyChangeForManager(PropertyChangeEvent event) {
	// The names are compared by reference, so this only matches when the event uses the same
	// interned string literals.
	if ((event.getPropertyName() == "Starting Time"
		 || event.getPropertyName() == "Width"
		 || event.getPropertyName() == "Scale") 
		&& doWeRecalculate()) 
	  {
		recalculate();
	  }

	super.propertyChangeForManager(event);
  }

  public TimeBrowserLinkableLayoutEngine getLayoutEngine() {
	return _layoutEngine;
  }


  /**
   * Create the layout algorithm for this TimeBrowser.
   */
  protected TimeBrowserLinkableLayoutEngine createLayoutEngine() {
	// The BrowserManager must be a BrowserManagerImpl; any other implementation causes a
	// ClassCastException.
	return new TimeBrowserLLEL((BrowserManagerImpl)browserManager, lead);
  }



  /**
   * Set whether objects and their links should be tracked for navigation.
   */
  public void setObjectHashable(boolean set) {
	hashableObjects = set;
  }

  /**
   * Tell if this TimeBrowser is hashing objects
   */
  public boolean isObjectHashable() {
	return hashableObjects;
  }

  /**
   * Clear the calculation, and create a new context and
   * _normalObjectsToHide.
   */
  public void clearCalculation() {
	// Replacing the context drops the current layout and any drag in progress, and also unfreezes
	// the browser.
	_context = new TimeBrowserContext(this);
	_normalObjectsToHide = new Hashtable();
	this.frozen = false;
	repaint();
  }

  /**
   * Clear the cache of objects for all the things eventually bound to
   * this TimeBrowser.  All these will be regenerated when necessary.
   */
  public void clearCache() {
	// The attache forgets its region and any rectangles it has tracked.
	_attache.clear();
	if(buffer != null)
	  ((CachingGraphics)buffer).clearCache();
	if(_context != null) {
	  if(_context.getDragDispatcher() != null &&
		 _context.getDragDispatcher().getLinkRoot() != null && 
		 _context.getDragDispatcher().getLinkRoot().getLinkObjects() != null)
		_context.getDragDispatcher().getLinkRoot().getLinkObjects().clear();
	  if(_context.getNormalDispatcher() != null &&
		 _context.getNormalDispatcher().getLinkRoot() != null && 
		 _context.getNormalDispatcher().getLinkRoot().getLinkObjects() != null)
		_context.getNormalDispatcher().getLinkRoot().getLinkObjects().clear();
	}
  }

  /**
   * See if this TimeBrowser's objects are calculated yet
   */
  public boolean isCalculated() {
	if(_context == null ||
	   _context.getNormalDispatcher() == null ||
	   _context.getNormalDispatcher().getRootContainer() == null)
	  return false;
	return true;
  }

  /**
   * Paint the objects in this TimeBrowser.  Note that the Graphics being passed
   * in is already translated such that only the objects need be painted. 
   */
  protected void paintObjects(Graphics g, boolean useTimelineScaleDimensions, 
							  int startX, int startY, 
							  int width, int height) 
  {
	// The context is realigned before painting so object positions follow the current timeline
	// start and scale.
	_context.realignToTimelineManager();
	try {
	  _context.paint(g, useTimelineScaleDimensions);
	}
	catch(ReferenceException e) {
	  goStale(e);
	}
  }

  protected void kickTheMouseEventHandler(TimeBrowserContext previousContext) {
	// Force a MOUSE_EXITED on the previous context, then send an event at the
	// last mouse position to the current context; it becomes a MOUSE_EXITED
	// when that position lies on the edge or outside of this TimeBrowser
	TimeBrowserMouseEvent exitAttache 
	  = new TimeBrowserMouseEvent
	  (null, MouseEvent.MOUSE_EXITED, 
	   System.currentTimeMillis(), _lastMouseModifiers,  
	   0, -1, -1, false);

	try {
	  previousContext.processMouseEvent(exitAttache);
	} catch(ReferenceException e) {
	  goStale(e);
	}
	TimeBrowserMouseEvent moveAttache
	  = new TimeBrowserMouseEvent
	  (null, 499, 
	   System.currentTimeMillis(), _lastMouseModifiers,  
	   _lastMouseX, _lastMouseY, 0, false);

	// The last point is stored in world units and is converted back to pixels here without the
	// insets.
	int windowX 
	  = (int)(_lastMouseX*getHorizontalScale());
	int windowY
	  = (int)(_lastMouseY*getVerticalScale());
	// A pointer within one pixel of the edge counts as outside, so no hover is left on an object
	// at the border.
	if(windowX <= 1 ||
	   windowY <= 1 ||
	   windowX >= getSize().width - 1 || 
	   windowY >= getSize().height - 1)
	  {
		moveAttache.setID(MouseEvent.MOUSE_EXITED);
	  }
	
	try {
	  _context.processMouseEvent(moveAttache);
	} catch(ReferenceException e) {
	  goStale(e);
	}
  }

  /**
   * Process a mouse event on this TimeBrowser
   */
  protected void processMouseEvent(MouseEvent event) {
	// This lock serializes mouse handling with painting, which uses the same lock.
	synchronized(eventThreadLock) {
	  TimeBrowserMouseEvent browserEvent;
	  if(frozen)
		return;
	  // Pixel to world coordinates: with a left inset of 2 and scale 2, pixel x 102 becomes world
	  // x 50.
	  double worldX
		= (event.getX() - _getInsets().left)/getHorizontalScale();
	  double worldY
		= (event.getY() - _getInsets().top)/getVerticalScale();
	  _lastMouseX = worldX;
	  _lastMouseY = worldY;
	  _lastMouseModifiers = event.getModifiers();
	  browserEvent
		= new TimeBrowserMouseEvent
		(null, event.getID(), event.getWhen(), event.getModifiers(),  
		 worldX, worldY, event.getClickCount(), event.isPopupTrigger());
	  try {
		// An event the context does not consume is passed on to the normal component handling.
		if(_context.processMouseEvent(browserEvent) == false) {
		  super.processMouseEvent(event);
		}
	  }
	  catch(ReferenceException stale) {
		goStale(stale);
	  }
	}
  }

  /**
   * Process a mouse motion event on this TimeBrowser
   */
  protected void processMouseMotionEvent(MouseEvent event) {
	synchronized(eventThreadLock) {
	  TimeBrowserMouseEvent browserEvent;
	  if(frozen)
		return;
	  double worldX
		= (event.getX() - _getInsets().left)/getHorizontalScale();
	  double worldY
		= (event.getY() - _getInsets().top)/getVerticalScale();
	  _lastMouseX = worldX;
	  _lastMouseY = worldY;
	  _lastMouseModifiers = event.getModifiers();
	  browserEvent
		= new TimeBrowserMouseEvent
		(null, event.getID(), event.getWhen(), event.getModifiers(),  
		 worldX, worldY, event.getClickCount(), event.isPopupTrigger());
	  try {
		if(_context.processMouseMotionEvent(browserEvent) == false) {
		  super.processMouseMotionEvent(event);
		}
	  }
	  catch(ReferenceException stale) {
		goStale(stale);
	  }
	}
  }

  public boolean isTransparentGraphicsAllowed() {
	return transparentGraphicsAllowed;
  }


  /**
   * Set whether this TimelineDisplay paints into a separate cached Graphics
   * instance, which is then drawn onto the real one.  This is needed for
   * the range to be painted as a filter over the contents.
   */ 
  public void setTransparentGraphicsAllowed(boolean flag) {
	transparentGraphicsAllowed = flag;
  }

  /**
   * Paint the entire interior.
   */
  public void paintInterior(Graphics g) {
	_paintInterior(g, false, getBackground(), getSize().width);
  }

  /**
   * Repaint the indicated region, clipped to the bounds of this TimeBrowser.
   */
  protected void repaintAndClip(long period, int v1, int v2, int v3, int v4) {
	Rectangle clip = 
	  new Rectangle(v1, v2, v3, v4);
	Rectangle intersection = 
	  clip.intersection(new Rectangle(new Point(0, 0),
									  getSize()));
	// Nothing is repainted when the region lies entirely outside the component.
	if(intersection.width > 0 && intersection.height > 0) {
	  repaint(period, intersection.x, intersection.y, 
			  intersection.width, intersection.height);
	}
  }

  public void print(Graphics graphics) {
	// Printing uses a fixed light gray background instead of the current one, and canPrint is
	// passed as true.
	_paintInterior(graphics, true, new Color(210, 210, 210), getSize().width);
  }

  // Public version of repaint for ease of use
  public void repaint() {
	super.repaint();
  }

  /**
   * Paint the interior of this TimeBrowser.
   */
  protected void _paintInterior(Graphics graphics, 
								boolean canPrint, 
								Color background, 
								int width) 
  {
	// This lock is shared with mouse handling, so no layout swap reaches the event path halfway
	// through a paint.
	synchronized(eventThreadLock) {
	  Graphics imageGraphics;
	  int paintX, paintY, paintWidth, paintHeight;
	  Shape graphicsClip = graphics.getClip();

	  ImmInsets insets = _getInsets();
	  // After this translation, (0,0) is the inside top-left corner; both the translation and the
	  // clip are undone at the end.
	  graphics.translate(insets.left, insets.top);

	  paintX = 0;
	  paintY = 0;
	  paintWidth = width - insets.left - insets.right;
	  paintHeight = getSize().height - insets.top - insets.bottom;

	  graphics.clipRect(0, 0, paintWidth, paintHeight);

	  Shape transformedClip = graphics.getClip();
	  Rectangle clipBounds = graphics.getClipBounds();

	  /*
	   * Make sure the cache has the necessary graphics compatibility.
	   */
	  if(buffer == null) {
		buffer = new PermanentFilteringGraphics
		  (graphics.getColor(),
		   graphics.getClipBounds(),
		   graphics.getFont());
	  }
	  else {
		// Only reset the cache if we have not became stale.  Otherwise, do not
		// do this.
		if(!isStale() && !frozen) {
		  ((CachingGraphics)buffer).resetCache(graphics.getColor(),
								  graphics.getClipBounds(),
								  graphics.getFont());
		}
	  }
  
	  Graphics activeRenderTarget;
	  /* 
	   * The active render target, i.e. the GraphicsObject that actually
	   * gets drawn, is set to the cache if the cache should be used.  If
	   * there is no transparent color being painted with, then there is
	   * no point to use the cache, and it can be skipped
	   */
	  if(isTransparentGraphicsAllowed()) {
		activeRenderTarget = buffer;
	  }
	  else {
		activeRenderTarget = graphics;
	  }

	  // When the cache is not in use, it is always repainted, even while frozen, because drawing
	  // into the real graphics keeps no earlier image.
	  if((isStale() || frozen) && isTransparentGraphicsAllowed()) {
		// Keep the cached painting
	  }
	  else {
		/*
		 * The reset needs to come after the active render target is set, in case
		 * activeRenderTarget == cache.
		 */
		((CachingGraphics)buffer).resetCache(graphics.getColor(),
								graphics.getClipBounds(),
								graphics.getFont());
  
		/* 
		 * Set the clip of the active render target to be equal to the clip
		 * of the graphics object after the translation above.
		 */
		activeRenderTarget.setClip(transformedClip);
  
		// Paint the background
		paintBackground
		  (getPaintContext(), activeRenderTarget,
		   canPrint, clipBounds.x, clipBounds.y,
		   clipBounds.width, clipBounds.height);
  
		// If the TimeBrowser will not be painting with a "transparent"
		// color, then paint the range opaquely beneath the rest
		if(!isTransparentGraphicsAllowed()) {
		  paintRange(activeRenderTarget, canPrint, 
					 paintX, paintY, paintWidth, paintHeight);
		}
  
		paintRows(activeRenderTarget, canPrint, paintX, paintY, 
				  paintWidth, paintHeight);
		paintRules(activeRenderTarget, canPrint, paintX, paintY, 
				   paintWidth, paintHeight);
  
		// Paint the objects
		synchronized(_context) {
		  paintObjects(activeRenderTarget, canPrint, 
					   paintX, paintY, 
					   paintWidth, paintHeight);
		}
	  }


	  // For transparency, draw the range here as a filter over the colors
	  // beneath
	  if(isTransparentGraphicsAllowed()) {
		// The range filter is applied only to a fresh paint; a kept cache already includes it.
		if((!isStale() && !frozen) && isTransparentGraphicsAllowed()) {
		  paintRange(buffer, canPrint, 
					 paintX, paintY, paintWidth, paintHeight);
		}
		// Draw the cached painting, including its filters, onto the real
		// graphics
		((CachingGraphics)buffer).drawCache(graphics);
	  }
  
	  // The translation and clip are restored before the border so the border covers the full
	  // size, including the insets.
	  graphics.translate(-insets.left, -insets.top);
	  graphics.setClip(graphicsClip);

	  // Paint the border if it is to be drawn
	  if(isBorderDrawn()) {
		paintBorder(graphics, canPrint, 0, 0, getSize().width, 
					getSize().height);
	  }
	}
  }


  /**
   * Paint the background color and the fill of this TimeBrowser into the
   * given area.
   */
  protected void paintBackground(PaintContext pc, Graphics g, 
								 boolean canPrint,
								 int paintX, int paintY,
								 int paintWidth, int paintHeight) 
  {
	if(getBackground() != null) {
	  g.setColor(getBackground());
	  g.fillRect(paintX, paintY, paintWidth, paintHeight);
	}
	Painter canvasFill = getFill();
	if(canvasFill != null)
	  canvasFill.paint(pc, g, paintX, paintY, paintWidth, 
					   paintHeight);
  }

  
  protected void paintRange(Graphics g, 
							boolean canPrint,
							int x, int y, 
							int width, int height)
  {
	if(getRange() != null && getRange().isVisible()) {
	  int bgMinX = x;
	  int bgMinY = y;
	  int bgMaxX = x + width;
	  int bgMaxY = y + height;

	  // The range bounds are converted from time to pixels. The start is clamped at the paint
	  // area's left edge and the end at its right edge, and nothing is drawn if the range is fully
	  // outside.
	  int minX = 
		(int)(getManager().getPosition
			  (getRange().getStartingTime()) 
			  * getHorizontalScale());
	  int maxX = 
		(int)(getManager().getPosition
			  (getRange().getEndingTime()) 
			  * getHorizontalScale());
		  
	  int drawStartX = Math.max(bgMinX, minX);
	  int drawEndX = Math.min(bgMaxX, maxX);
		  
	  if(drawStartX < drawEndX) {
		// This cast requires g to be the filtering cache; it holds only when transparent graphics
		// are allowed.
		if(isTransparentGraphicsAllowed()) {
		  ((FilteringGraphics)g).filterRect
			(drawStartX, bgMinY, 
			 drawEndX - drawStartX, bgMaxY - bgMinY, 
			 getRange().getRangeColorFilter());
		}
		else {
		  g.setColor(getRange().getRangeColor
					 (getBackground()));
		  g.fillRect(drawStartX, bgMinY, 
					 drawEndX - drawStartX, bgMaxY - bgMinY);
		}
	  }
	}
  }


  protected void paintRows(Graphics g, boolean canPrint,
						   int x, int y, int width, int height) 
  {
	paintNonOccludedTicks(getModes(), g, canPrint, x, y, 
						  width, height, !isTransparentGraphicsAllowed());
  }


  protected void paintRules(Graphics g, boolean canPrint,
							int x, int y, int width, int height) 
  {
	// Read the rules before taking the display lock
	Rule[] rules = getRules();

	// Paint any rules that exist for the graph
	synchronized (displayLock) {
	  if(rules != null) {
		TickPainterProperties properties = new TickPainterProperties();
		properties.setTickDirection(0);
		properties.setTimelineOrientation(0);
		if(!isTransparentGraphicsAllowed()) {
		  properties.setRange(getRange());
		}
		properties.setTimeline(this);

		PaintContext pc = 
		  properties.getConfiguredPaintContext(getPaintContext());

		for (int i=0; i<rules.length; i++) {
		  if(!rules[i].isVisible())
			continue;
		  Painter rulePainter = 
			new FlatTickPainter
			(rules[i].getColor());
		  rulePainter.paint
			(pc, g,
			 (int)(getManager().getPosition(rules[i].getTime()) * 
				   getHorizontalScale()), y, 
			 rules[i].getWidth(), height);
		}
	  }
	}
  }


  public String toString() {
	return new StringBuffer("[").append("TimeBrowser").append(" @").
	  append(Integer.toHexString(super.hashCode())).append("]").toString();
  }

  public boolean isInteriorTransparent() {
	return true;
  }


  private static class Recalculator extends Thread {
	private TimeBrowser timeBrowser;
	private Vector queue;
	private int maxsize;
	private boolean destroyRequested;
	
	public Recalculator(TimeBrowser b) {
	  super("TimeBrowser recalculator thread");
	  this.timeBrowser = b;
	  timeBrowser = b;
	  queue = new Vector();
	  maxsize = Integer.MAX_VALUE;
	  destroyRequested = false;
	}
	
	public void setQueueSize(int size) {
	  maxsize = size;
	}
	
	public synchronized void enqueue(Runnable runnable, boolean unfreeze) {
	  // When the queue is full, the oldest request is dropped. New requests go in at index 0 and
	  // are taken from the end, so the order is first in, first out.
	  if(queue.size() >= maxsize) {
		queue.removeElementAt(queue.size() - 1);
	  }
	  // A null runnable is allowed; run skips it after the layout.
	  queue.insertElementAt(new Object[] {runnable, new Boolean(unfreeze)}, 0);
	  notifyAll();
	}

	// The queue holds {runnable, unfreeze} pairs
	public synchronized boolean queueContains(Runnable runnable) {
	  for(int i = 0; i < queue.size(); i++) {
		if(((Object[])queue.elementAt(i))[0] == runnable)
		  return true;
	  }
	  return false;
	}

	private synchronized Object[] dequeue() {
	  if(queue.size() == 0) {
		return null;
	  }
	  Object[] returnValue = (Object[])queue.lastElement();
	  queue.removeElementAt(queue.size() - 1);
	  // Waking waiters here lets the timed recalculate call see that its request has been taken.
	  notifyAll();
	  return returnValue;
	}

	public void destroy() {
	  queue.removeAllElements();
	}

	public void setDestroyRequested() {
	  this.destroyRequested = true;
	}

	public void run() {
	  while(!destroyRequested) {
		try {
		  Runnable refresh;
		  boolean unfreeze;
		  synchronized(this) {
			// The thread sleeps until there is work or destruction is requested;
			// destroyRecalculator sets the flag and calls notify under this lock.
			while(queue.size() == 0 && !destroyRequested) {
			  wait();
			}
			if(destroyRequested) {
			  // The TimeBrowser has requested destruction: drop the queue
			  // and end the thread
			  destroy();
			  return;
			}
			
			Object[] data = dequeue();
			refresh = (Runnable)data[0];
			unfreeze = ((Boolean)data[1]).booleanValue();
		  }
		  // The layout runs outside the queue lock, so new requests can be queued while it is
		  // computed.
		  timeBrowser._calculateImmediately(unfreeze);
		  if(refresh != null) {
			refresh.run();
		  }
		} catch(InterruptedException e) {
		}
	  }
	}
  }


  public class OurAttache implements TimeBrowserAttache {
	/**
	 * The TimeBrowserRegion that owns this attache.
	 */
	protected TimeBrowserRegion region;
	protected double pointX;
	protected double pointY;
	protected double deviceMousePointX;
	protected double deviceMousePointY;
	protected double canvasMousePointX;
	protected double canvasMousePointY;
	
	public void resetAttache(TimeBrowserRegion region, TimeBrowserMouseEvent me) {
	  // The stored point is local to the region; the device and canvas points add the region
	  // offset, and the device point also applies scale and insets.
	  resetAttache(region, me.getPoint());
	}

	protected void resetAttache(TimeBrowserRegion region, Point2D localCoords) {
	  this.region = region;
	  this.pointX = localCoords.getX();
	  this.pointY = localCoords.getY();
	  double localContainerX = region.getCompleteX();
	  double localContainerY = region.getY();
	  this.deviceMousePointX 
		= ((this.pointX + localContainerX)
		   * getHorizontalScale()) + _getInsets().left;
	  this.deviceMousePointY
		= ((this.pointY + localContainerY)
		   * getVerticalScale()) + _getInsets().top;
	  this.canvasMousePointX
		= this.pointX + localContainerX;
	  this.canvasMousePointY
		= this.pointY + localContainerY;
	  // The recorded rectangle is the parent of the owning container, so later damage covers
	  // sibling changes as well.
	  TimeBrowserContainer ownerContainer = getContainer().getParent();
	  oldOccupiedRegion.setBounds(ownerContainer.getCompleteX(),
									   ownerContainer.getY(),
									   ownerContainer.getCompleteWidth(),
									   ownerContainer.getHeight());
	  oldOccupiedLinks = new Rectangle2D.Double();
	  if(isObjectHashable())
		_getOccupiedForLinks(ownerContainer, oldOccupiedLinks);
	}

	private Rectangle2D oldOccupiedRegion 
	  = new Rectangle2D.Double();
	private Rectangle2D oldOccupiedLinks 
	  = new Rectangle2D.Double();

	public void destroy() {
	  oldOccupiedLinks = null;
	  oldOccupiedRegion = null;
	  region = null;
	}

	public void clear() {
	  oldOccupiedLinks 
		= new Rectangle2D.Double();
	  oldOccupiedRegion 
		= new Rectangle2D.Double();
	  region = null;
	}

	public TimeBrowser getBrowser() {
	  return TimeBrowser.this;
	}

	public TimeBrowserRegion getRegion() {
	  return region;
	}

	public TimeBrowserContainer getContainer() {
	  return region.getOwner();
	}
	
	public synchronized void repaintRegion() {
	  Rectangle2D positions = getDeviceRect();
	  // One extra pixel is added to width and height to cover the truncation by the int casts.
	  repaintAndClip(0, (int)positions.getX(), (int)positions.getY(),
					 1 + (int)positions.getWidth(), 
					 1 + (int)positions.getHeight());
	}
	
	public synchronized void repaintAlteredDamage() {
	  Rectangle2D newRegionBounds = new Rectangle2D.Double();
	  TimeBrowserContainer ownerContainer = getContainer().getParent();
	  newRegionBounds.setBounds(ownerContainer.getCompleteX(),
										ownerContainer.getY(),
										ownerContainer.getCompleteWidth(),
										ownerContainer.getHeight());
	  Rectangle2D positionsRegion 
		= getDeviceRect
		(GraphicUtils.union(newRegionBounds,
							oldOccupiedRegion.getX(), 
							oldOccupiedRegion.getY(), 
							oldOccupiedRegion.getWidth(), 
							oldOccupiedRegion.getHeight()));
	  // Repaints are held while the damage is computed; every return path below releases them.
	  freezeRepaints();
	  repaintAndClip(0, (int)positionsRegion.getX(), (int)positionsRegion.getY(),
					 1 + (int)positionsRegion.getWidth(), 
					 1 + (int)positionsRegion.getHeight());
	  if(!isObjectHashable()) {
		oldOccupiedRegion.setBounds(newRegionBounds);
		unfreezeRepaints();
		return;
	  }

	  // When the parent bounds have not changed, the links are assumed unmoved and their repaint
	  // is skipped.
	  if(newRegionBounds.getX() == oldOccupiedRegion.getX()
		 && newRegionBounds.getY() == oldOccupiedRegion.getY()
		 && newRegionBounds.getWidth() == oldOccupiedRegion.getWidth()
		 && newRegionBounds.getHeight() == oldOccupiedRegion.getHeight()) 
	  {
		oldOccupiedRegion.setBounds(newRegionBounds);
		unfreezeRepaints();
		return;
	  }

	  Rectangle2D.Double newOccupiedLinks
		= new Rectangle2D.Double();
	  _getOccupiedForLinks(getContainer(), newOccupiedLinks);
	  Rectangle2D.Double positionsLinks;
	  // An empty rectangle means no links were tracked; it is not joined in the union, which would
	  // otherwise pull the result toward the origin.
	  if(oldOccupiedLinks.getWidth() == 0 &&
		 oldOccupiedLinks.getHeight() == 0)
		positionsLinks = newOccupiedLinks;
	  else {
		positionsLinks = new Rectangle2D.Double();
		Rectangle2D.union(newOccupiedLinks, oldOccupiedLinks, positionsLinks);
	  }
	  // This cast depends on getDeviceRect returning a Rectangle2D.Double.
	  positionsLinks = (Rectangle2D.Double)getDeviceRect(positionsLinks);
	  repaintAndClip(0, (int)positionsLinks.getX(), 
					 (int)positionsLinks.getY(),
					 1 + (int)positionsLinks.getWidth(), 
					 1 + (int)positionsLinks.getHeight());
	  oldOccupiedLinks.setBounds(newOccupiedLinks);
	  oldOccupiedRegion.setBounds(newRegionBounds);
	  unfreezeRepaints();
	}

	// Recursively get the linked occupied spaces for this 
	// containers, and any underlying it
	protected void _getOccupiedForLinks(TimeBrowserContainer container,
										Rectangle2D occupied)
	{
	  Rectangle2D bounds = new Rectangle2D.Double();
	  TimeBrowserHeader header = container.getHeader();
	  if(header != null) {
		__getOccupiedForLinks(header.getOutwardLinks(), occupied);
		__getOccupiedForLinks(header.getInwardLinks(), occupied);
	  }
	  TimeBrowserFooter footer = container.getFooter();
	  if(footer != null) {
		__getOccupiedForLinks(footer.getOutwardLinks(), occupied);
		__getOccupiedForLinks(footer.getInwardLinks(), occupied);
	  }
	  BrowserSpatialAccessMethod storage = container.getStorage();
	  if(storage == null)
		return;
	  Enumeration containers = storage.getObjects();
	  while(containers.hasMoreElements()) {
		_getOccupiedForLinks
		  ((TimeBrowserContainer)containers.nextElement(), occupied);
	  }
	}

	/**
	 * Unlike the drag-plane version, this method does not accept a null Vector.
	 */
	protected void __getOccupiedForLinks(Vector moves, Rectangle2D occupied) {
	  for(int i = 0; i < moves.size(); i++) {
		Rectangle2D deviceBounds
		  = ((TimeBrowserLinkLayout)(moves.elementAt(i))).getBounds();
		// An empty rectangle means nothing has been collected yet, so the first bounds replace it
		// instead of being joined with the origin.
		if(occupied.getWidth() == 0 &&
		   occupied.getHeight() == 0) {
		  occupied.setBounds(deviceBounds);
		} else {
		  Rectangle2D.union(occupied, deviceBounds, occupied);
		}
	  }
	}

	public Rectangle2D getDeviceRect() {
	  return getDeviceRect(region.getCompleteX(),
						   region.getY(), 
						   region.getCompleteWidth(),
						   region.getHeight());
	}
	
	public Rectangle2D getDeviceRect(Rectangle2D region) {
	  return getDeviceRect(region.getX(), region.getY(), 
						   region.getWidth(), region.getHeight());
	}
	
	public Rectangle2D getDeviceRect(double globalX, double globalY, 
									 double completeWidth, double height) 
	{
	  return new Rectangle2D.Double
		(globalX * getHorizontalScale() + _getInsets().left, 
		 globalY * getVerticalScale() + _getInsets().top, 
		 completeWidth * getHorizontalScale(), height * getVerticalScale());
	}

	public Point2D getDeviceMouseEventPoint() {
	  return new Point2D.Double(deviceMousePointX,
								deviceMousePointY);
	}

	public Point2D getCanvasMouseEventPoint() {
	  return new Point2D.Double(canvasMousePointX,
								canvasMousePointY);
	}
	
	public void startAutoscroll() {
	  _ourAutoscrollListener.activate();
	  // The visible width and height both use _getInsets.
	  getDisplayManager().dragStart
		(TimeBrowser.this,
		 (getSize().width - _getInsets().left - _getInsets().right) 
		 / getHorizontalScale(),
		 (getSize().height - _getInsets().top - _getInsets().bottom)
		 / getVerticalScale());
	}
	
	public void updateAutoscroll(double x, double y) {
	  getDisplayManager().dragMoving(x, y);
	}
	
	public void endAutoscroll(double x, double y) {
	  getDisplayManager().dragEnd(x, y);
	  _ourAutoscrollListener.deactivate();
	}

	public void startDrag() {
	  // This check runs without the _context lock, unlike stopDrag.
	  if(_context.isDragging())
		throw new IllegalStateException
		  ("Can not start dragging while attache is in drag mode already.");
	  _context.setDragging(true);
	  // The drag root copies the bounds of the normal root, so both planes share the same
	  // coordinate space.
	  TimeBrowserRootContainer newContainer
		= new TimeBrowserRootContainer
		(TimeBrowser.this,
		 ((TimeBrowserContainer)_context.getNormalDispatcher().getRootContainer())
		 .getBounds());
	  TimeBrowserDragEventDispatcher dragDispatcher
		= _context.getDragDispatcher();
	  dragDispatcher.setRootContainer(newContainer);
	  dragDispatcher.setLinkRoot(new TimeBrowserLinkRoot(TimeBrowser.this));
	  dragDispatcher.setTarget(region);
	}
	
	public void stopDrag() {
	  synchronized(_context) {
		if(!_context.isDragging())
		  throw new IllegalStateException
			("Can not use dragging attache calls when not in drag mode.");
		// The BrowserManager is frozen here and left frozen; unfreezing is up to the caller.
		getBrowserManager().freeze();
		_context.setDragging(false);
		// The objects lifted to the drag plane are no longer hidden from the
		// normal layout
		_normalObjectsToHide = new Hashtable();
		_context.getNormalDispatcher().setDragging(false);
		_context.setDragDispatcher
		  (new TimeBrowserDragEventDispatcher(TimeBrowser.this));
	  }
	}

	public void liftToDragPlane(TimeBrowserContainer moving) {
	  if(!_context.isDragging())
		throw new IllegalStateException
		  ("Can not use dragging attache calls when not in drag mode.");
	  _liftToDragPlane(moving);
	  // The value stored is the attache; only the key matters.
	  _normalObjectsToHide.put((TimeBrowserObject)moving.getObject(), this);
	}
	
	// Move the container to the drag plane without touching
	// _normalObjectsToHide, which callers manage themselves.
	protected void _liftToDragPlane(TimeBrowserContainer moving) {
	  TimeBrowserContainer parent = moving.getParent();
	  // The container may have no parent
	  if(parent != null)
		parent.remove(moving);
	  ((TimeBrowserContainer)_context.getDragDispatcher().getRootContainer()).add(moving);

	  if(isObjectHashable()) {
		_liftLinksToDragPlane(moving);
		_liftContainerToDragHash(moving);
	  }
	}

	protected void _liftContainerToDragHash(TimeBrowserContainer container) {
	  if(_context.getNormalDispatcher().getLinkRoot() != null &&
		 _context.getNormalDispatcher().getLinkRoot().getObjectsToContainers() != null)
		_context.getNormalDispatcher().getLinkRoot().getObjectsToContainers()
		  .remove(container.getObject());
	  if(_context.getDragDispatcher().getLinkRoot() != null)
		_context.getDragDispatcher().getLinkRoot().getObjectsToContainers()
		  .put(container.getObject(), container);
	  if(container.getStorage() == null)
		return;
	  Enumeration containers = container.getStorage().getObjects();
	  while(containers.hasMoreElements()) {
		_liftContainerToDragHash((TimeBrowserContainer)containers.nextElement());
	  }
	}

	protected void _liftLinksToDragPlane(TimeBrowserContainer movingContainer) {
	  TimeBrowserHeader header = movingContainer.getHeader();
	  if(header != null) {
		__liftLinksToDragPlane(header.getOutwardLinks());
		__liftLinksToDragPlane(header.getInwardLinks());
	  }
	  TimeBrowserFooter footer = movingContainer.getFooter();
	  if(footer != null) {
		__liftLinksToDragPlane(footer.getOutwardLinks());
		__liftLinksToDragPlane(footer.getInwardLinks());
	  }
	  BrowserSpatialAccessMethod storage = movingContainer.getStorage();
	  if(storage == null)
		return;
	  Enumeration containers = storage.getObjects();
	  while(containers.hasMoreElements()) {
		_liftLinksToDragPlane((TimeBrowserContainer)containers.nextElement());
	  }
	}

	private void __liftLinksToDragPlane(Vector moves) {
	  if(moves == null)
		return;

	  for(int i = 0; i < moves.size(); i++) {
		TimeBrowserLinkLayout layout
		  = (TimeBrowserLinkLayout)(moves.elementAt(i));
		// Links already in the drag root are skipped, so a link shared by two moved containers is
		// moved only once.
		if(layout.getRoot() == _context.getDragDispatcher().getLinkRoot())
		  continue;
		// The layout is removed from its old root storage before being inserted in the drag root,
		// so it is never in both.
		layout.getRoot().getRootStorage().delete(layout);
		Rectangle2D newBounds = layout.getBounds();
		_context.getDragDispatcher().getLinkRoot().getRootStorage()
		  .insert(layout, newBounds.getX(), newBounds.getY(),
				  newBounds.getWidth(), newBounds.getHeight());
		layout.setRoot(_context.getDragDispatcher().getLinkRoot());
	  }
	}
	
	public void copyToDragPlane(TimeBrowserContainer cloning) {
	  if(!_context.isDragging())
		throw new IllegalStateException
		  ("Can not use dragging attache calls when not in drag mode.");
	  TimeBrowserContainer parent = cloning.getParent();
	  // The original moves to the drag plane and the clone stays behind, so the normal layout
	  // still shows the object in its old place.
	  _liftToDragPlane(cloning);
	  if(parent != null)
		parent.add((TimeBrowserContainer)cloning.clone());
	}

	public TimeBrowserLinkRoot getDragLinkRoot() {
	  return _context.getDragDispatcher().getLinkRoot();
	}
	
	public void updateInDragPlane(TimeBrowserContainer brandNew) {
	  if(!_context.isDragging())
		throw new IllegalStateException
		  ("Can not use dragging attache calls when not in drag mode.");
	  TimeBrowserContainer container = region.getOwner();
	  TimeBrowserContainer parent = container.getParent();
	  if(parent == null)
		throw new IllegalStateException
		  ("Can not have in drag plane a parent-less container");
	  parent.remove(container);
	  parent.add(brandNew);
	  if(region instanceof TimeBrowserHeader)
		region = brandNew.getHeader();
	  else if(region instanceof TimeBrowserFooter) {
		region = brandNew.getFooter();
	  }
	  else
		region = brandNew.getBody();
	  _context.getDragDispatcher().setTarget(region);
	}
  }

  protected class OurAutoscrollListener implements AutoscrollListener {
	private boolean activated = false;

	public void activate() {
	  activated = true;
	}

	public void deactivate() {
	  activated = false;
	}

	public void autoscrolled(Object client, 
							 double horizontal, double vertical) {
	  if(!activated)
		return;
	  freezeRepaints();
	  if(horizontal != 0) {
		// Locking on the manager keeps the read of the time and the setting of the start time
		// together as one step.
		synchronized(getManager()) {
		  getManager().setStartingTime
			(getManager().getTime(horizontal));
		}
	  }
	  if(vertical != 0) {
		getBrowserManager().scroll(vertical);
		paintImmediate();
		// The recalculation goes through the BrowserManager, not this TimeBrowser.
		if(doWeRecalculate()) {
		  getBrowserManager().recalculate();
		}
	  }
	  unfreezeRepaints();
	}
  }

  private static class ResizeListener extends ComponentAdapter {
	private TimeBrowser timeBrowser;

	public void componentResized(ComponentEvent e) {
	  // Only height changes trigger a check; width is taken from the timeline manager, which
	  // reports its own width changes.
	  if(timeBrowser.getSize().height != timeBrowser.oldheight) {
		timeBrowser.oldheight = timeBrowser.getSize().height;
		if(timeBrowser.doWeRecalculate())
		  timeBrowser.recalculate();
	  }
	}

	ResizeListener(TimeBrowser b) {
	  this.timeBrowser = b;
	  timeBrowser = b;
	}
  }

  /**
   * Create an attache that is used with TimeBrowserEvents in order to get back
   * in touch with this TimeBrowser.
   */
  protected OurAttache createAttache() {
	return new OurAttache();
  }
  
  /**
   * Return an OurAttache object to be used with TimeBrowserEvents that have been
   * passed in from this TimeBrowser.
   */
  protected TimeBrowserAttache getAttache(TimeBrowserRegion region, TimeBrowserMouseEvent e) {
	// One attache instance is reused; every call overwrites the state returned to earlier callers.
	_attache.resetAttache(region, e);
	return _attache;
  }

  /**
   * Get a Class given the name.
   */
  static Class classForName(String className) {
	try {
	  return Class.forName(className);
	}
	catch(ClassNotFoundException e) {
	  // A missing class is turned into an Error so callers need not handle a checked exception.
	  throw new NoClassDefFoundError(e.getMessage());
	}
  }

}
