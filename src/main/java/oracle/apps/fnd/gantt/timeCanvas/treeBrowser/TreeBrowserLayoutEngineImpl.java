package oracle.apps.fnd.gantt.timeCanvas.treeBrowser;

import java.awt.Point;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.BrowserManagerImpl;
import oracle.apps.fnd.gantt.timeCanvas.IntegerBrowserSpatialAccessMethod;
import oracle.apps.fnd.gantt.timeCanvas.IntegerLinearStorageSpatialAccessMethod;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.util.graphics.PainterProperties;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * This engine lays out the labels and connector lines of a tree browser,
 * downwards from the starting point and upwards through its predecessors.
 */
public class TreeBrowserLayoutEngineImpl implements TreeBrowserLayoutEngine {

	/** The source code control revision number */ 
    public final static String RCS_ID =
        "$Header: TreeBrowserLayoutEngineImpl.java 115.8 2002/11/24 00:14:56 builder ship $";

	/**
	 * Evaluated during class initialisation; the value is kept only so the registration call runs
	 * when the class loads.
	 */
	public static final boolean RCS_ID_RECORDED =
	  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.treeBrowser");

	// ============================= Constants ================================

	/**
	 * The horizontal line length.
	 */
	protected final static int HORIZ_LINE_LENGTH = 14;

	/**
	 * Extra width added to each label box.
	 */
	protected final static int MARGIN = 20;

	/**
	 * Indent of the labels from the left edge and per child thread.
	 */
	protected final static int LABEL_INDENT = 20;

	// ============================= FIELDS ===================================
   /**
	* Browser manager supplying the starting point of the layout.
	*/
	private BrowserManagerImpl m_browserManager;

	/**
	 * Stored from the constructor but not read by any layout method here.
	 */
	private boolean lead;
	
	// ============================= Constructors =============================

	public TreeBrowserLayoutEngineImpl(BrowserManagerImpl browser, boolean lead) {
		m_browserManager = browser;
		this.lead = lead;
	}

	/**
	 * Lays out one predecessor label and the connector to its own predecessor, recursing upwards
	 * while the next label's bottom stays below cap (the minimum Y).
	 */
	protected void _recursiveLayoutUp(TreeBrowserObject object,
									  PaintContext context,
									  IntegerBrowserSpatialAccessMethod lineSam,
									  IntegerBrowserSpatialAccessMethod labelSam,
									  int leftPos,
									  int bottom,
									  int cap) throws ReferenceException {
		//Set the label's top position.
		int topBottom = bottom - (int)Math.max(object.getHeaderHeight(),
											   object.getLabelHeight());

		// Promoted objects sit one indent plus a pixel further left, matching the shift applied in
		// the downward pass.
		if (object.isPromoted()) leftPos -= LABEL_INDENT + 1; 

		PainterProperties lp = object.getLabelProperties();
		PaintContext labelContext = lp == null ? context : lp.getConfiguredPaintContext(context);
		Painter labelPainter = object.getLabelPainter();
		// A null painter gives a zero-width label; the box still gets MARGIN, so it is at least 20
		// pixels wide.
		int width = labelPainter != null ? labelPainter.getMinimumSize(labelContext).width : 0;
		labelSam.insert(object, leftPos, topBottom,
						width + MARGIN,
						(int) object.getLabelHeight());
		
		TreeBrowserObject parent = TreeBrowser.getPredecessor(object);

		if (parent != null) {
			//Lay out the connector line up to the predecessor.
			lineSam.insert(object, leftPos + HORIZ_LINE_LENGTH/2,
						   topBottom - (int)parent.getLabelHeight() +
						   (int)object.getTopSeparation(),
						   HORIZ_LINE_LENGTH,
						   (int)parent.getLabelHeight());

			// The next label's bottom sits one top separation above this label's top.
			int nextCap = topBottom - (int)object.getTopSeparation();

			// Stops once the next label would end at or above cap, so labels wholly above the
			// visible range are not stored.
			if (nextCap > cap)
				_recursiveLayoutUp(parent, context,
								   lineSam,
								   labelSam,
								   LABEL_INDENT + HORIZ_LINE_LENGTH * getTreeLevel(parent),
								   nextCap,
								   cap);
		}
	}

	/**
	 * Walks one thread of siblings from object, laying out each label, its connector and, for
	 * expanded nodes, its children. Returns the summed height of the siblings laid out; stops
	 * early at an invisible or hidden node, returning the height gathered so far.
	 */
	protected int _recursiveLayoutDown(TreeBrowserObject object,
									   PaintContext context,
									   IntegerBrowserSpatialAccessMethod lineSam,
									   IntegerBrowserSpatialAccessMethod labelSam,
									   int leftPos,
									   int top,
									   Point lastVStartPoint,
									   int cap) throws ReferenceException {

		TreeBrowserObject nextObject;
		int startHeight = 0, height = 0, totalHeight = 0;

		while(object != null) {

			// Returns the height gathered so far, so earlier siblings' heights stay in the
			// caller's total.
			if (!object.isVisible()) return totalHeight;
			else if (!object.isDisplayedInTree()) return totalHeight;
						 
			startHeight = (int) object.getTopSeparation();

			int lt = object.isPromoted() ? leftPos - (LABEL_INDENT + 1) : leftPos;

			//Set the label's top.
			int topPos = startHeight + top;

			PainterProperties lp = object.getLabelProperties();
			PaintContext labelContext = lp == null ? context : lp.getConfiguredPaintContext(context);
			Painter labelPainter = object.getLabelPainter();

			int width = labelPainter != null ? labelPainter.getMinimumSize(labelContext).width : 0;
			labelSam.insert(object, lt, topPos, width + MARGIN,
							(int) object.getLabelHeight());

			Point vStartPoint =
				new Point(lt, top + (int) object.getLabelHeight());
			
			// NEGATIVE_INFINITY marks an unknown children height; only the taller of header and
			// label is used then.
			if (object.getChildrenHeight() == Double.NEGATIVE_INFINITY) 
				height = (int) (startHeight + Math.max(object.getHeaderHeight(), object.getLabelHeight()));
			else
				height = (int) (startHeight + (object.getChildrenHeight() +
								object.getHeaderHeight()));

			// Children are visited only while this node's top is within cap, so rows below the
			// maximum Y are not expanded.
			if (object.isChildPresent() && top <= cap && object.isExpanded()) {
				// The object is copied before moving, because the move methods reposition the
				// receiver.
				TreeBrowserSentry s = (TreeBrowserSentry)
					((TreeBrowserObject) object.copy()).moveToFirstChild();

				if (s.isVisible()) {

					TreeBrowserObject o = (TreeBrowserObject)
						((TreeBrowserSentry) s.copy()).moveToFirstThreadNode();


					// Children start one indent plus the sentry's indentation right of this label,
					// below this node's header.
					height += _recursiveLayoutDown(
						o, context, lineSam, labelSam,
						lt + LABEL_INDENT + s.getIndentation(),
						top + height,
						vStartPoint,
						cap);
				}
			}

			// h keeps this sibling's full height, including children and footer, for advancing
			// top.
			height = (int) (height + object.getFooterHeight());
			int h = height;
			
			nextObject = (TreeBrowserObject)
				((TreeBrowserObject) object.copy())
				.moveToNextThreadNode();

			//The hole size is from the previous vertical start point to the middle of this label.
			int hole =  (int)((double)top -
							  (double)lastVStartPoint.y +
							  object.getLabelHeight()/2. +
							  object.getTopSeparation());

			lineSam.insert(object,
						   lt + HORIZ_LINE_LENGTH/2, lastVStartPoint.y,
						   HORIZ_LINE_LENGTH, hole);

			// Breaking here happens after the connector is stored, so the last visible sibling
			// still gets its line.
			if (top > cap) break;
			
			object = nextObject;

			// The next sibling's connector starts from this sibling's top.
			lastVStartPoint.setLocation(lastVStartPoint.x, top);
			
			top += h;
			totalHeight += h;
		}

		return totalHeight;
	}

	// ================================ Accessors ===========================

	/**
	 * Lays out the graph synchronously.
	 * @exception ReferenceException thrown when a promise reference fails
	 */
	public void layoutGraph(PaintContext context,
							IntegerBrowserSpatialAccessMethod lineSam,
							IntegerBrowserSpatialAccessMethod labelSam,
							double minimumY,
							double maximumY) throws ReferenceException {
		
		TreeBrowserObject root = (TreeBrowserObject)m_browserManager.getStartingPoint();
		// The starting top is the label's top; subtracting the separation gives the row top that
		// the down pass adds it back to.
		int upperCoord = (int) (m_browserManager.getStartingTop() - root.getTopSeparation());
		_recursiveLayoutDown(root, context, lineSam, labelSam,
							 LABEL_INDENT,
							 upperCoord,
							 new Point(LABEL_INDENT, upperCoord),
							 (int) maximumY);

		// Predecessors are laid out only after the downward pass, upwards from the starting row
		// towards minimumY.
		TreeBrowserObject parent = TreeBrowser.getPredecessor(root);

		if (parent != null) {
			_recursiveLayoutUp(parent, context,
							   lineSam,
							   labelSam,
							   LABEL_INDENT + HORIZ_LINE_LENGTH * getTreeLevel(parent),
							   upperCoord, (int) minimumY);
		}
	}
	
	public IntegerBrowserSpatialAccessMethod  createStorage() {
		// Unnamed storage gets the fixed name "Unnamed".
		return createStorage("Unnamed");
	}

	public IntegerBrowserSpatialAccessMethod createStorage(String name){
		return new IntegerLinearStorageSpatialAccessMethod(name);
	}

	/**
	 * Returns the nesting depth of the object in the tree.
	 **/
	private int getTreeLevel(TreeBrowserObject object) throws ReferenceException{

		// Works on a copy so the caller's object keeps its position.
		TreeBrowserObject _object = (TreeBrowserObject) object.copy();
		TreeBrowserSentry sentry = null;
		int level = 0;

		for (;;) {
			sentry = (TreeBrowserSentry) _object.moveToTopThreadSentry();
			if (sentry == null) break;
			level++;
			_object = (TreeBrowserObject) sentry.moveToParent();
		}
		return level;
	}
	
	/**
	 * Returns the largest total height among the child threads
	 * starting at the given sentry.
	 **/
	private int getMaxHeight(TreeBrowserSentry sentry) throws ReferenceException{
		
		int height = 0, inner = 0, maxHeight = 0;

		do {

			if (sentry.isVisible()) {
			
				inner = 0;
				
				TreeBrowserObject o = (TreeBrowserObject)
					sentry.moveToFirstThreadNode();

				while(o!= null) {
					
					if (o.isVisible()) 
						inner += o.getTopSeparation() +
							o.getHeaderHeight() +
							o.getFooterHeight();

					// An unknown children height is replaced by the tallest child thread, computed
					// recursively.
					if (o.isChildPresent() && o.getChildrenHeight() == Double.NEGATIVE_INFINITY) {
						TreeBrowserSentry s = (TreeBrowserSentry)
							((TreeBrowserObject) o.copy())
							.moveToFirstChild();
						inner += getMaxHeight(s);
					} else
						inner += o.getChildrenHeight();
					
					o =(TreeBrowserObject) o.moveToNextThreadNode();
				}
			
				height = inner;
				maxHeight = Math.max(maxHeight, height);
			}

			sentry = (TreeBrowserSentry) sentry.moveToNextChildThread();
		} while (sentry != null);
		
		return maxHeight;
	}
}
