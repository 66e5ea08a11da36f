/*
 * Supplies the time-browser and tree-browser behaviour for one operation row. Everything it shows
 * comes from the OperationDataIterator behind its template node, and it reaches the
 * SchedulerWorkbench through its OperationTemplateSubgraph. The header painter is chosen from the
 * workbench drag-and-drop mode and the expansion state, and two inner property objects feed that
 * painter its colour, panic state and completed progress. Header mouse events go first to the
 * current mode's drag-and-drop handler, which can end processing, then to mouse-over tracking, the
 * popup menu, hinting, the tooltip and double-click handling. Expansion and selection go through
 * the workbench DataUnblocker with FETCH_TIMEOUT, and expanding or collapsing ends with a
 * browser-manager recalculate.
 */
package oracle.apps.wps.gantt.client.graph;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import oracle.apps.fnd.gantt.timeCanvas.LayoutSentry;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.HashableTemplatedTimeBrowserObject;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserAttache;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserMouseEvent;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.Continuous2DBarPainter;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.ContinuousBarProperties;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.GreedyEventAddon;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.Group2DBarPainter;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.GroupBarProperties;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.HintingAddon;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.ObjectPainterUtils;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.RegionPainterStacker;
import oracle.apps.fnd.gantt.timeCanvas.treeBrowser.TreeBrowserObject;
import oracle.apps.fnd.gantt.timeCanvas.treeBrowser.objects.DefaultLabelPainter;
import oracle.apps.fnd.gantt.timeCanvas.treeBrowser.objects.DefaultLabelProperties;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.template.HashableTemplateNodePromise;
import oracle.apps.fnd.promise.graph.template.HashableTemplateWalker;
import oracle.apps.fnd.util.graphics.FilledThreeDRectPainter;
import oracle.apps.fnd.util.graphics.PainterProperties;
import oracle.apps.wps.gantt.client.SchedulerWBTimeBrowser;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.data.DataUnblocker;
import oracle.apps.wps.gantt.client.data.OperationDataIterator;
import oracle.apps.wps.gantt.common.data.JobPrimaryKey;
import oracle.apps.wps.gantt.common.data.OperationPrimaryKey;
import oracle.ewt.UIManager;
import oracle.ewt.painter.AndOrStatePainterSwitcher;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

public class OperationBrowserObject extends HashableTemplatedTimeBrowserObject implements TreeBrowserObject, CommonWPSObject
{
	public static final String RCS_ID = "$Header: OperationBrowserObject.java 120.1 2005/06/08 09:27:28 appldev  $";

	private static final double LABEL_HEIGHT = 12;
	private static final double HEADER_HEIGHT = 12;
	private static final double TOP_SEPARATION = 4;

	private static final int FONT_SIZE = 11;

	/**
	 * Expanded and collapsed progress strips currently share the same height of 2.
	 */
	private static final int EXPANDED_PROGRESS_HEIGHT = 2;
	private static final int COLLAPSED_PROGRESS_HEIGHT = 2;

	/**
	 * This is public and reassignable, but the static header painters below read BAR_COLOR once,
	 * at class initialisation. A later assignment therefore changes what getDefaultBarColor
	 * returns but not the filled hinted-colour zones of those painters.
	 */
	public static Color BAR_COLOR = SchedulerWBTimeBrowser.OPERATION_BAR_COLOR;
	/**
	 * Used instead of BAR_COLOR by both header property objects while the panic flag is set.
	 */
	public static Color UI_PANIC_BAR_COLOR = SchedulerWBTimeBrowser.UI_PANIC_BAR_COLOR;

	private static final double FRACTIONAL_TOOTH_HEIGHT = 0.4;

	/**
	 * Passed to the automatic-mode painters as a region size of the stacked filled zone, 0.2
	 * against the bar's full span of 1.
	 */
	public static final double SCHEDULING_ZONE_WIDTH = 0.2;

	public static Color PROGRESS_COLOR = SchedulerWBTimeBrowser.PROGRESS_COLOR;

	/**
	 * Passed to every DataUnblocker.fetchWithTimeout call in this class.
	 */
	public static final int FETCH_TIMEOUT = 200;

	/**
	 * A single font instance shared by the labels of all operation rows.
	 */
	private static Font labelFont = new Font("SansSerif", Font.PLAIN, FONT_SIZE);
	/**
	 * Loaded lazily by NormalLabelProperties.getImage on first use and then shared by all
	 * instances.
	 */
	private static Image image;

	private HashableTemplateWalker walker;

	/**
	 * Read by both header property objects to pick UI_PANIC_BAR_COLOR over BAR_COLOR.
	 */
	private boolean panic;

	public OperationBrowserObject(HashableTemplateNodePromise promise, HashableTemplateWalker walker)
	{
		super(promise, walker);
		this.walker = walker;
	}

	private SchedulerWorkbench getWorkbench()
	{
		// The cast assumes the template node's graph is an OperationTemplateSubgraph; any other
		// graph type raises ClassCastException.
		return ((OperationTemplateSubgraph)this.getTemplateNode().getGraph()).getWorkbench();
	}

	public OperationTemplateSubgraph getTSG()
	{
		return (OperationTemplateSubgraph)this.getTemplateNode().getGraph();
	}

	public OperationDataIterator getOperationDI()
	{
		return (OperationDataIterator)this.getDataIterator();
	}

	public void setUIPanicState(boolean state)
	{
		this.panic = state;
	}

	public boolean isUIPanicState()
	{
		return this.panic;
	}

	// -------- Time Bar ------------

	public double getTopSeparation() throws ReferenceException
	{
		return TOP_SEPARATION;
	}

	public boolean isVisible() throws ReferenceException
	{
		return true;
	}

	public double getHeaderHeight() throws ReferenceException
	{
		return HEADER_HEIGHT;
	}

	public double getFooterHeight() throws ReferenceException
	{
		return 0.0;
	}

	public double getChildrenHeight() throws ReferenceException
	{
		return Double.NEGATIVE_INFINITY;
	}

	public LayoutSentry moveToFirstOnscreenChild(long start, long end) throws ReferenceException, ReferenceException
	{
		// The start and end bounds are ignored, so the first child is returned whether or not it
		// lies on screen.
		return this.moveToFirstChild();
	}

	// --------------------- Axis ---------------------

	public long getOperationSeqNum() throws ReferenceException
	{
		// Passing true here, like the other getters without NoBlock in their name, while the
		// NoBlock variants pass false for the same iterator calls.
		return ((OperationDataIterator)this.getDataIterator()).getOperationSeqNum(true);
	}

	public long getStartingTime() throws ReferenceException
	{
		return ((OperationDataIterator)this.getDataIterator()).getStartDate(true);
	}

	public long getStartingTimeNoBlock() throws ReferenceException
	{
		return ((OperationDataIterator)this.getDataIterator()).getStartDate(false);
	}

	public long getEndingTime() throws ReferenceException
	{
		return ((OperationDataIterator)this.getDataIterator()).getEndDate(true);
	}

	public long getEndingTimeNoBlock() throws ReferenceException
	{
		return ((OperationDataIterator)this.getDataIterator()).getEndDate(false);
	}

	// ---------------- Background ----------------------

	public Painter getBackgroundPainter() throws ReferenceException
	{
		// A null painter and null properties mean no background is drawn for this row.
		return null;
	}

	public PainterProperties getBackgroundProperties() throws ReferenceException
	{
		return null;
	}

	// ---------------- Header ----------------------

	// drag-and-drop mode 0 is manual, 1 is automatic
	public Painter getHeaderPainter() throws ReferenceException
	{
		// Mode 0 selects the manual painters and mode 1 the automatic ones. Any other mode value
		// falls back to the collapsed manual painter even when the row is expanded: with mode 2
		// and the row expanded, the result is still Continuous2DBarPainter.
		SchedulerWorkbench wb = this.getWorkbench();
		if(wb.getDragAndDropMode() == 0)
		{
			// isExpanded can wait on the DataUnblocker for up to FETCH_TIMEOUT before the painter
			// is chosen.
			return (this.isExpanded()) ? _expandedManualHeaderPainter : _collapsedManualHeaderPainter;
		}
		else if(wb.getDragAndDropMode() == 1)
		{
			return (this.isExpanded()) ? _expandedAutomaticHeaderPainter : _collapsedAutomaticHeaderPainter;
		}
		else
		{
			return _collapsedManualHeaderPainter;
		}
	}

	/**
	 * The stacked painters pass these insets as left, top, right, bottom for one filled zone and
	 * with left and right swapped for the mirrored zone.
	 */
	private static final Insets _expandedInsets = new Insets(3, 4, 2, 3);
	/**
	 * Switches by paint-state bits between a stacked painter and a plain Group2DBarPainter. The
	 * stacked version overlays the group bar, drawn at 0.6 of the height, with two hinted-colour
	 * filled zones sized by SCHEDULING_ZONE_WIDTH.
	 */
	private static Painter _expandedAutomaticHeaderInnerPainter =
		new AndOrStatePainterSwitcher(
			new RegionPainterStacker(
				new RegionPainterStacker(
					new FilledThreeDRectPainter(ObjectPainterUtils.getHintedColor(BAR_COLOR)),
				null, 0, _expandedInsets.left, _expandedInsets.top, _expandedInsets.right, _expandedInsets.bottom),
				new RegionPainterStacker(
					new RegionPainterStacker(
						new FilledThreeDRectPainter(ObjectPainterUtils.getHintedColor(BAR_COLOR)),
					null, 0, _expandedInsets.right, _expandedInsets.top, _expandedInsets.left, _expandedInsets.bottom),
					Group2DBarPainter.getInstance(), 1, 0.8, 0, 1, 0.6),
				1, 0, 0, SCHEDULING_ZONE_WIDTH, 0.6),
			Group2DBarPainter.getInstance(), 16, 16, 0, 0);
	/**
	 * This is the same object as the inner painter, not a copy.
	 */
	private static Painter _expandedAutomaticHeaderPainter = _expandedAutomaticHeaderInnerPainter;
	private static Painter _expandedManualHeaderPainter = Group2DBarPainter.getInstance();

	private static final Insets _collapsedInsets = new Insets(3, 3, 3, 3);
	private static Painter _collapsedManualHeaderPainter = Continuous2DBarPainter.getInstance();
	/**
	 * Built like the expanded automatic painter, but around Continuous2DBarPainter and using the
	 * full height of 1 where the expanded form uses 0.6.
	 */
	private static Painter _collapsedAutomaticHeaderPainter =
		new AndOrStatePainterSwitcher(
			new RegionPainterStacker(
				new RegionPainterStacker(
					new FilledThreeDRectPainter(ObjectPainterUtils.getHintedColor(BAR_COLOR)),
				null, 0, _collapsedInsets.left, _collapsedInsets.top, _collapsedInsets.right, _collapsedInsets.bottom),
				new RegionPainterStacker(
					new RegionPainterStacker(
						new FilledThreeDRectPainter(ObjectPainterUtils.getHintedColor(BAR_COLOR)),
					null, 0, _collapsedInsets.right, _collapsedInsets.top, _collapsedInsets.left, _collapsedInsets.bottom),
					Continuous2DBarPainter.getInstance(), 1, 0.8, 0, 1, 1),
				1, 0, 0, SCHEDULING_ZONE_WIDTH, 1),
			Continuous2DBarPainter.getInstance(), 16, 16, 0, 0);

	//
	// _expanded and _collapsed header properties
	//

	public PainterProperties getHeaderProperties() throws ReferenceException
	{
		// The cast gives both arms of the conditional the common type PainterProperties, since the
		// two property classes implement different bar-property interfaces.
		return (this.isExpanded()) ? (PainterProperties)_expandedHeaderProperties : _collapsedHeaderProperties;
	}

	/**
	 * These are per-instance inner objects because they read this row's panic flag, workbench and
	 * iterator.
	 */
	private ExpandedHeaderProperties _expandedHeaderProperties = new ExpandedHeaderProperties();
	private CollapsedHeaderProperties _collapsedHeaderProperties = new CollapsedHeaderProperties();

	/**
	 * Clamps progress to at most 1 but not from below, so 1.3 becomes 1 and 0.4 stays 0.4. Any
	 * exception from the non-blocking read yields 0.
	 */
	private float _getCompletedProgress()
	{
		try
		{
			return Math.min(1, ((OperationDataIterator)this.getDataIterator()).getProgress(false));
		}
		catch(Exception e)
		{
			return 0f;
		}
	}

	private class ExpandedHeaderProperties implements GroupBarProperties
	{
		public Color getDefaultBarColor()
		{
			return (panic) ? UI_PANIC_BAR_COLOR : BAR_COLOR;
		}

		public boolean isDisabled()
		{
			return false;
		}

		public boolean isDimmed()
		{
			return false;
		}

		/**
		 * Hinting is enabled only in manual drag-and-drop mode (0).
		 */
		public boolean isHintable()
		{
			return OperationBrowserObject.this.getWorkbench().getDragAndDropMode() == 0;
		}

		public int getHeight()
		{
			return Integer.MIN_VALUE;
		}

		public double getToothFractionalHeight()
		{
			return FRACTIONAL_TOOTH_HEIGHT;
		}

		public boolean areTeethDown()
		{
			return true;
		}

		public float getCompletedBarFraction()
		{
			return OperationBrowserObject.this._getCompletedProgress();
		}

		public int getCompletedBarHeight()
		{
			return EXPANDED_PROGRESS_HEIGHT;
		}

		public Color getCompletedBarColor()
		{
			return PROGRESS_COLOR;
		}

		public Color getFrameColor()
		{
			return Color.black;
		}

		public int getFrameThickness()
		{
			return 0;
		}

		public PaintContext getConfiguredPaintContext(PaintContext paintContext)
		{
			return new GroupBarProperties.ConfiguredGBContext(this, paintContext);
		}
	}

	private class CollapsedHeaderProperties implements ContinuousBarProperties
	{
		public Color getDefaultBarColor()
		{
			return (panic) ? UI_PANIC_BAR_COLOR : BAR_COLOR;
		}

		public boolean isDisabled()
		{
			return false;
		}

		public boolean isDimmed()
		{
			return false;
		}

		public boolean isHintable()
		{
			return OperationBrowserObject.this.getWorkbench().getDragAndDropMode() == 0;
		}

		public int getHeight()
		{
			return Integer.MIN_VALUE;
		}

		public float getCompletedBarFraction()
		{
			return OperationBrowserObject.this._getCompletedProgress();
		}

        public int getCompletedBarHeight()
        {
            return COLLAPSED_PROGRESS_HEIGHT;
        }

        public Color getCompletedBarColor()
        {
            return PROGRESS_COLOR;
        }

        public Color getFrameColor()
		{
			return Color.black;
		}

		public int getFrameThickness()
		{
			return 0;
		}

		public PaintContext getConfiguredPaintContext(PaintContext paintContext)
		{
			return new ContinuousBarProperties.ConfiguredCBContext(this, paintContext);
		}
	}

	/**
	 * Routes a header event in a fixed order and returns true if any stage consumed it. In a
	 * writable workbench, the current mode's drag-and-drop handler sees the event first; if that
	 * handler then reports itself critical, the method returns at once, and mouse-over, popup,
	 * hinting, tooltip and double-click handling are all skipped.
	 */
	public boolean processHeaderMouseEvent(TimeBrowserMouseEvent prelimEvt, TimeBrowserAttache attache) throws ReferenceException
	{
		boolean retval = false;

	    SchedulerWorkbench wb = this.getWorkbench();
		if(!wb.isReadOnly())
		{
	    	if(wb.getDragAndDropMode() == 0)
	        {
	        	GreedyEventAddon inner = wb.getManualDnD().getOperationHandler();
	        	// The results are OR-ed so that one consuming stage is enough for the method to
	        	// report the event as handled.
	        	retval |= inner.processMouseEvent(prelimEvt, attache);
	        	if(inner.isCritical()) return retval;
	        }
	        else if(wb.getDragAndDropMode() == 1)
	        {
	        	GreedyEventAddon inner = wb.getAutomaticDnD().getOperationHandler();
	        	retval |= inner.processMouseEvent(prelimEvt, attache);
	        	if(inner.isCritical()) return retval;
	        }
	    }

		OperationDataIterator diter = (OperationDataIterator)this.getDataIterator();

		// This mouse-over flag on the iterator is read back by the label's isMouseOverForced and
		// getState.
		if(prelimEvt.getID() == MouseEvent.MOUSE_ENTERED) diter.setMouseOver(true);
		if(prelimEvt.getID() == MouseEvent.MOUSE_EXITED) diter.setMouseOver(false);

		if(prelimEvt.isPopupTrigger())
		{
			retval |= wb.getRightPopupMenu().processPopupMenu(this, prelimEvt, attache);
		}

		// A single HintingAddon is shared by every operation row.
		retval |= _hintingAddon.processMouseEvent(prelimEvt, attache);
		retval |= wb.getTooltip().getOperationHandler().processMouseEvent(prelimEvt, attache);

		// Any click count above one, including triple clicks, opens the property window and forces
		// a true result.
		if(prelimEvt.getClickCount() > 1)
		{
			// show properties
			getWorkbench().getProperty().showPropertyWindow((JobPrimaryKey)diter.getPrimaryKey());
			retval = true;
		}

		return retval;
	}

	/**
	 * Uses the same drag-and-drop gating and critical early return as processHeaderMouseEvent, but
	 * has no mouse-over, popup or click handling.
	 */
	public boolean processHeaderMouseMotionEvent(TimeBrowserMouseEvent prelimEvt, TimeBrowserAttache attache) throws ReferenceException
	{
		boolean retval = false;

		SchedulerWorkbench wb = this.getWorkbench();
		if(!wb.isReadOnly())
		{
	    	if(wb.getDragAndDropMode() == 0)
	        {
	        	GreedyEventAddon inner = wb.getManualDnD().getOperationHandler();
	        	retval |= inner.processMouseMotionEvent(prelimEvt, attache);
	        	if(inner.isCritical()) return retval;
	        }
	        else if(wb.getDragAndDropMode() == 1)
	        {
	        	GreedyEventAddon inner = wb.getAutomaticDnD().getOperationHandler();
	        	retval |= inner.processMouseMotionEvent(prelimEvt, attache);
	        	if(inner.isCritical()) return retval;
	        }
		}

		retval |= _hintingAddon.processMouseMotionEvent(prelimEvt, attache);
        retval |= wb.getTooltip().getOperationHandler().processMouseMotionEvent(prelimEvt, attache);

		return retval;
	}

	private static HintingAddon _hintingAddon = new HintingAddon();

	// --------------- Footer ----------------------

	public Painter getFooterPainter() throws ReferenceException
	{
		return null;
	}

	public PainterProperties getFooterProperties() throws ReferenceException
	{
		return null;
	}

	public boolean processFooterMouseEvent(TimeBrowserMouseEvent prelimEvt, TimeBrowserAttache attache) throws ReferenceException
	{
		return false;
	}

	public boolean processFooterMouseMotionEvent(TimeBrowserMouseEvent prelimEvt, TimeBrowserAttache attache) throws ReferenceException
	{
		return false;
	}

	// ---------------------- Child Methods

	public boolean checkChildMouseEvent(TimeBrowserMouseEvent prelimEvt, TimeBrowserAttache attache) throws ReferenceException
	{
		return true;
	}

	public boolean checkChildMouseMotionEvent(TimeBrowserMouseEvent prelimEvt, TimeBrowserAttache attache) throws ReferenceException
	{
		return true;
	}

	public boolean processBodyMouseEvent(TimeBrowserMouseEvent prelimEvt, TimeBrowserAttache attache) throws ReferenceException
	{
		return false;
	}

	public boolean processBodyMouseMotionEvent(TimeBrowserMouseEvent prelimEvt, TimeBrowserAttache attache) throws ReferenceException
	{
		return false;
	}

	// -------- Label -----------------

	public double getLabelHeight() throws ReferenceException
	{
		return LABEL_HEIGHT;
	}

	public Painter getLabelPainter() throws ReferenceException
	{
		return _labelPainter;
	}

	/**
	 * Built once from the UIManager defaults present when the class is initialised, and shared by
	 * all rows.
	 */
	private static Painter _labelPainter = new DefaultLabelPainter(UIManager.getDefaults());

	public PainterProperties getLabelProperties() throws ReferenceException
	{
		return _normalLabelProperties;
	}

	private NormalLabelProperties _normalLabelProperties = new NormalLabelProperties();

	private class NormalLabelProperties implements DefaultLabelProperties
	{
		public Font getLabelFont()
		{
			return labelFont;
		}

		public Color getLabelColor()
		{
			return Color.black;
		}

		/**
		 * Builds the label from the operation code and its sequence number. Code "CUT" with
		 * sequence 10 gives "CUT:10", and a null code gives ":10". A ReferenceException while
		 * reading the code returns the workbench's not-found label instead.
		 */
		public String getLabel()
		{
			OperationDataIterator diter = (OperationDataIterator)OperationBrowserObject.this.getDataIterator();

			String label;
			try
			{
				label = diter.getCode(false);
			}
			catch(ReferenceException e)
			{
				return getWorkbench().getLabelNotFound();
			}

			if(label == null) label = "";

			OperationPrimaryKey k = (OperationPrimaryKey)diter.getPrimaryKey();

			label += ":" + k.getOperationSeqNum();

			return label;
		}

		public Image getImage()
		{
			// The first call loads the image through the applet context supplier; later calls,
			// from any instance, reuse the cached static.
			if(image == null)
				image = OperationBrowserObject.this.getWorkbench().getAppletContextSupplier()._getImage("wpjobop2.gif");

			return image;
		}

		public boolean isMouseOverForced()
		{
			try
			{
				// Any exception is treated as not hovered.
				return ((OperationDataIterator)OperationBrowserObject.this.getDataIterator()).isMouseOver();
			}
			catch(Exception e) { return false; }
		}

		public boolean isFocusForced()
		{
			return false;
		}

		public boolean isSelectionForced()
		{
			try
			{
				return ((OperationDataIterator)OperationBrowserObject.this.getDataIterator()).isSelected();
			}
			catch(Exception e) { return false; }
		}

		public void setSelected(final boolean isSelected)
		{
			try
			{
				// The iterator and the isSelected flag are final so that the anonymous fetcher can
				// capture them.
				final OperationDataIterator di = (OperationDataIterator)OperationBrowserObject.this.getDataIterator();

				// The selection change runs through the DataUnblocker bounded by FETCH_TIMEOUT.
				// Any exception goes to the workbench exception handler rather than to the caller.
				OperationBrowserObject.this.getWorkbench().getDataUnblocker().fetchWithTimeout(
					new DataUnblocker.Fetcher()
					{
						public Object fetchData() throws ReferenceException
						{
							di.setSelected(isSelected);

							return null;
						}

						public String toString()
						{
							return "OperationBrowserObject selection-setter";
						}
					}, FETCH_TIMEOUT);
			}
			catch(Exception e)
			{
				OperationBrowserObject.this.getWorkbench().getExceptionHandler().displayException(true, e);
			}
		}

		// 0x80 marks selection, 0x10 rollover
		public int getState()
		{
			try
			{
				OperationDataIterator diter = ((OperationDataIterator)OperationBrowserObject.this.getDataIterator());

				// A row that is both selected and hovered yields 0x90. Any exception while reading
				// the iterator yields 0, meaning neither state.
				int state = 0;

				if(diter.isSelected()) state |= 0x80;
				if(diter.isMouseOver()) state |= 0x10;

				return state;
			}
			catch(Exception e)
			{
				return 0;
			}
		}

		public PaintContext getConfiguredPaintContext(PaintContext paintContext)
		{
			return new DefaultLabelProperties.ConfiguredLabelContext(this, paintContext);
		}
	}

	public boolean isPromoted() throws ReferenceException
	{
		return false;
	}

	/**
	 * Handles label events: it updates the same mouse-over flag as the header, opens the popup
	 * through the overload that takes no attache, and on exactly two clicks scrolls the time axis.
	 */
	public void processLabelMouseEvent(MouseEvent prelimEvt) throws ReferenceException
	{
		OperationDataIterator diter = (OperationDataIterator)this.getDataIterator();

		if(prelimEvt.getID() == MouseEvent.MOUSE_ENTERED) diter.setMouseOver(true);
		if(prelimEvt.getID() == MouseEvent.MOUSE_EXITED) diter.setMouseOver(false);

		if(prelimEvt.isPopupTrigger())
		{
			getWorkbench().getRightPopupMenu().processPopupMenu(this, prelimEvt);
		}

		// double click scrolls the time browser to just before the operation start
		if(prelimEvt.getClickCount() == 2)
		{
			// Shifts the view by 10 divided by the timeline scale, truncated to a long; a scale of
			// 0.5 starts the view 20 time units before the operation.
			long amount = (long)(10.0 / getWorkbench().getTimelineManager().getScale());
			// Repaints stay frozen while the start time changes, and the finally block unfreezes
			// them even if getStartingTime or setStartingTime throws.
			getWorkbench().freezeRepaints();
			try
			{
				getWorkbench().getTimeBrowser().getManager().setStartingTime(this.getStartingTime() - amount);
				getWorkbench().repaint();
			}
			finally
			{
				getWorkbench().unfreezeRepaints();
			}
		}
	}


	public void processLabelMouseMotionEvent(MouseEvent prelimEvt) throws ReferenceException
	{
	}

	public void processLabelKeyEvent(KeyEvent prelimEvt) throws ReferenceException
	{
	}

	// --------- Tree Browser Object -------------

	public Object getColumnValue(int columnIndex) throws ReferenceException
	{
		// Returns null for every column; setColumnValue likewise ignores its input.
		return null;
	}

	public void setColumnValue(int columnIndex, Object value) throws ReferenceException
	{
	}

	public boolean isChildIndicatorVisible() throws ReferenceException
	{
		// Builds an op-resource iterator for this operation's key and shows the child indicator
		// unless that iterator can confirm, without blocking, that it is empty. When emptiness is
		// not yet known, the indicator is shown.
		return !getWorkbench().getDataIteratorFactory().createOpResourceDataIterator((OperationPrimaryKey)getPrimaryKey()).isAssuredlyEmptyWithoutBlocking();
	}

	public boolean isExpanded() throws ReferenceException
	{
		try
		{
			final OperationDataIterator di = (OperationDataIterator)this.getDataIterator();

			// Reads the flag through the DataUnblocker with FETCH_TIMEOUT and unboxes the result.
			// Any exception from the fetch reports the row as collapsed.
			return ((Boolean)getWorkbench().getDataUnblocker().fetchWithTimeout(
				new DataUnblocker.Fetcher()
				{
					public Object fetchData() throws ReferenceException
					{
						return new Boolean(di.isExpanded());
					}

					public String toString()
					{
						return "OperationBrowserObject expanded";
					}
				}, FETCH_TIMEOUT)).booleanValue();
		}
		catch(Exception e)
		{
			return false;
		}
	}

	public boolean isDisplayedInTree() throws ReferenceException
	{
		return true;
	}

	public void expandChildren() throws ReferenceException
	{
		OperationDataIterator ri = (OperationDataIterator)this.getDataIterator();
		// The flag is set before recalculate so that the new layout sees it;
		// OperationBrowserSentry.isVisible reads this same flag.
		ri.setExpanded(true);

		this.getWorkbench().getBrowserManager().recalculate();
	}

	public void collapseChildren() throws ReferenceException
	{
		((OperationDataIterator)this.getDataIterator()).setExpanded(false);

		// Recalculates after clearing the flag so that the child sentry, now invisible, drops out
		// of the layout.
		this.getWorkbench().getBrowserManager().recalculate();
	}
}
