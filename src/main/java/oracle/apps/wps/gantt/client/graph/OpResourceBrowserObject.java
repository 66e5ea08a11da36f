/*
 * Draws one operation resource row of the scheduler Gantt chart, as a continuous bar in the time
 * browser and as a labelled node in the tree browser, with both views backed by an
 * OpResourceDataIterator. Heights, fonts, bar colour and icon depend on whether the resource is a
 * setup resource. Layout heights read that flag with blocking calls, while paint-time properties
 * use a non-blocking read that falls back to false. Header mouse events go first to the
 * workbench's manual drag-and-drop handler, then to the popup menu, hinting and tooltip handlers.
 * The workbench is reached through the owning OpResourceTemplateSubgraph.
 */
package oracle.apps.wps.gantt.client.graph;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import oracle.apps.fnd.gantt.timeCanvas.LayoutSentry;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.HashableTemplatedTimeBrowserObject;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserAttache;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserMouseEvent;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.Continuous2DBarPainter;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.ContinuousBarProperties;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.GreedyEventAddon;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.HintingAddon;
import oracle.apps.fnd.gantt.timeCanvas.treeBrowser.TreeBrowserObject;
import oracle.apps.fnd.gantt.timeCanvas.treeBrowser.objects.DefaultLabelPainter;
import oracle.apps.fnd.gantt.timeCanvas.treeBrowser.objects.DefaultLabelProperties;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.template.HashableTemplateNodePromise;
import oracle.apps.fnd.promise.graph.template.HashableTemplateWalker;
import oracle.apps.fnd.util.graphics.PainterProperties;
import oracle.apps.wps.gantt.client.SchedulerWBTimeBrowser;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.data.DataUnblocker;
import oracle.apps.wps.gantt.client.data.OpResourceDataIterator;
import oracle.apps.wps.gantt.client.data.OperationDataIterator;
import oracle.apps.wps.gantt.common.data.JobPrimaryKey;
import oracle.apps.wps.gantt.common.data.OpResourcePrimaryKey;
import oracle.ewt.UIManager;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

public class OpResourceBrowserObject extends HashableTemplatedTimeBrowserObject
    implements TreeBrowserObject, CommonWPSObject
{
    public static final String RCS_ID = "$Header: OpResourceBrowserObject.java 120.0 2005/05/24 17:55:53 appldev noship $";

    
    public OpResourceBrowserObject(HashableTemplateNodePromise node, HashableTemplateWalker parent)
    {
        super(node, parent);
    }


    /**
     * Both helpers assume the template node's graph is an OpResourceTemplateSubgraph; if it is
     * not, the cast throws ClassCastException.
     */
    private SchedulerWorkbench getWorkbench()
    {
        return ((OpResourceTemplateSubgraph)getTemplateNode().getGraph()).getWorkbench();
    }
    private OpResourceTemplateSubgraph getTSG()
    {
        return (OpResourceTemplateSubgraph) getTemplateNode().getGraph();
    }

    /**
     * When true, HeaderProperties paints the bar in UI_PANIC_BAR_COLOR whatever the setup status;
     * within this class only setUIPanicState changes it.
     */
    private boolean
        panic;
    
    public void setUIPanicState(boolean panic)
    {
        this.panic = panic;
    }

    public boolean isUIPanicState()
    {
        return panic;
    }

    
    /**
     * Passes the block flag straight to the iterator: getHeaderHeight and getLabelHeight pass
     * true, and isSetupResourceNoBlock passes false.
     */
    private final boolean isSetupResource(boolean block) throws ReferenceException
    {
        return ((OpResourceDataIterator)getDataIterator()).isSetupResource(block);
    }
    /**
     * Used from painter property callbacks that cannot throw ReferenceException; a failed lookup
     * counts as a normal resource, so the row gets the normal colour, font and icon.
     */
    private final boolean isSetupResourceNoBlock()
    {
        try {
            return isSetupResource(false);
        } catch (ReferenceException re) {
            return false;
        }
    }

    
    private static final double TOP_SEPARATION = 4.0;
    public double getTopSeparation() throws ReferenceException
    {
        return TOP_SEPARATION;
    }


    /**
     * Every resource row is visible, while job sentry visibility follows the job's expanded flag.
     */
    public boolean isVisible() throws ReferenceException
    {
        return true;
    }


    /**
     * Setup rows get 12.0 for label and header height against 11.0 for normal rows; both fonts are
     * size 11 SansSerif, italic for setup and plain otherwise.
     */
    private static final double
        SETUP_LABEL_HEIGHT = 12.0
        ,SETUP_HEADER_HEIGHT = 12.0;
    private static final int
        SETUP_FONT_SIZE = 11;
    private static Font
        setupLabelFont =
            new Font("SansSerif", Font.ITALIC, SETUP_FONT_SIZE);
    /**
     * Both icons stay null until NormalLabelProperties.getImage first loads them, and are then
     * cached in these statics, which all instances share.
     */
    private static Image
        setupImage = null;
    public static Color
        SETUP_BAR_COLOR = SchedulerWBTimeBrowser.SETUP_BAR_COLOR;
    private static final double
        NORMAL_LABEL_HEIGHT = 11.0
        ,NORMAL_HEADER_HEIGHT = 11.0;
    private static final int
        NORMAL_FONT_SIZE = 11;
    private static Font
        normalLabelFont =
            new Font("SansSerif", Font.PLAIN, NORMAL_FONT_SIZE);
    private static Image
        normalImage = null;
    public static Color
        NORMAL_BAR_COLOR = SchedulerWBTimeBrowser.RESOURCE_BAR_COLOR;
    public static Color
        UI_PANIC_BAR_COLOR = SchedulerWBTimeBrowser.UI_PANIC_BAR_COLOR;
    /**
     * Timeout passed with the selection-setter to DataUnblocker.fetchWithTimeout.
     */
    public static final int FETCH_TIMEOUT = 200;

    
    /**
     * Blocks until the setup flag is known, e.g. a setup resource gives 12.0 and any other gives
     * 11.0; a ReferenceException from the iterator propagates to the caller.
     */
    public double getHeaderHeight() throws ReferenceException
    {
        return isSetupResource(true)
            ? SETUP_HEADER_HEIGHT
            : NORMAL_HEADER_HEIGHT;
    }

    
    public double getFooterHeight() throws ReferenceException
    {
        return 0.0;
    }


    public double getChildrenHeight() throws ReferenceException
    {
        return Double.NEGATIVE_INFINITY;
    }


    /**
     * Ignores both pixel ground times and always starts from the first child, so no onscreen
     * filtering happens at this level.
     */
    public LayoutSentry moveToFirstOnscreenChild(long leftPixelGroundTime, long rightPixelGroundTime)
        throws ReferenceException
    {
        return moveToFirstChild();
    }

    /**
     * Blocking reads of the resource's dates from the iterator; the NoBlock variants pass false
     * instead of true.
     */
    public long getStartingTime() throws ReferenceException
    {
        OpResourceDataIterator opr = (OpResourceDataIterator) getDataIterator();
        return opr.getStartDate(true);
    }

    public long getStartingTimeNoBlock() throws ReferenceException
    {
        return ((OpResourceDataIterator)getDataIterator()).getStartDate(false);
    }

    public long getEndingTime() throws ReferenceException
    {
        return ((OpResourceDataIterator)getDataIterator()).getEndDate(true);
    }
    
    public long getEndingTimeNoBlock() throws ReferenceException
    {
        return ((OpResourceDataIterator)getDataIterator()).getEndDate(false);
    }

    public Painter getBackgroundPainter() throws ReferenceException
    {
        return null;
    }

    public PainterProperties getBackgroundProperties() throws ReferenceException
    {
        return null;
    }


    /**
     * One Continuous2DBarPainter instance serves every row; the per-row state comes from
     * HeaderProperties.
     */
    private static Painter
        _headerPainter = Continuous2DBarPainter.getInstance();
    public Painter getHeaderPainter() throws ReferenceException
    {
        return _headerPainter;
    }

    
    /**
     * An inner class, so its methods can read this row's panic flag, data iterator and workbench.
     */
    private HeaderProperties
        _headerProperties = new HeaderProperties();
    private class HeaderProperties implements ContinuousBarProperties
    {
        public Color getDefaultBarColor()
        {
            // Checks in order: panic colour first, then setup colour, then normal colour. For
            // example, panic false with a failed setup lookup gives NORMAL_BAR_COLOR.
            return panic ? UI_PANIC_BAR_COLOR
                : isSetupResourceNoBlock() ? SETUP_BAR_COLOR : NORMAL_BAR_COLOR;
        }

        public boolean isDisabled()
        {
            return false;
        }
        public boolean isDimmed()
        {
            // Dimmed only in drag-and-drop mode 1, and hintable only in mode 0, so any other mode
            // gives neither.
            if (getWorkbench().getDragAndDropMode()
                == 1)
                {
                    return true;
                }
            else
                {
                    return false;
                }
        }
        public boolean isHintable()
        {
            return getWorkbench().getDragAndDropMode()
                == 0;
        }
        
        public int getHeight()
        {
            return Integer.MIN_VALUE;
        }
        public float getCompletedBarFraction()
        {
            return 0;
        }
        public int getCompletedBarHeight()
        {
            return 0;
        }
        public Color getCompletedBarColor()
        {
            return Color.black;
        }
        public Color getFrameColor()
        {
            return Color.black;
        }
        public int getFrameThickness()
        {
            return 0;
        }
        public PaintContext getConfiguredPaintContext(PaintContext pc)
        {
            return new ConfiguredCBContext(this, pc);
        }
    };

    
    public PainterProperties getHeaderProperties() throws ReferenceException
    {
        return _headerProperties;
    }


    /**
     * In an editable workbench in drag-and-drop mode 0, the manual drag-and-drop handler sees the
     * event first, and if that handler reports itself critical the method returns at once. After
     * that the method updates mouse-over, offers the event to the popup menu, the hinting addon
     * and the tooltip handler, and opens the property window on a multi-click. The result ORs
     * every handler's answer.
     */
    public boolean processHeaderMouseEvent(TimeBrowserMouseEvent e, TimeBrowserAttache interaction)
        throws ReferenceException
    {
        boolean result = false;
        SchedulerWorkbench wb = getWorkbench();
        
        if (!wb.isReadOnly()) {
            
            if (wb.getDragAndDropMode() == 0) {
                
                GreedyEventAddon dnd = wb.getManualDnD()
                    .getOpResourceHandler();

                result = result | dnd.processMouseEvent(e, interaction);
                
                if (dnd.isCritical())
                    return result;
            }
            else if (wb.getDragAndDropMode() ==
                     1)
                {
                }
        }
        
        OpResourceDataIterator cd = (OpResourceDataIterator) getDataIterator();

        if (e.getID() == MouseEvent.MOUSE_ENTERED) {
            cd.setMouseOver(true);
        }
        if (e.getID() == MouseEvent.MOUSE_EXITED) {
            cd.setMouseOver(false);
        }
    
        if (e.isPopupTrigger()) {
            result = result | wb.getRightPopupMenu()
                .processPopupMenu(this, e, interaction);
        }
        
        // The non-short-circuit | makes both the hinting and the tooltip handler run even after an
        // earlier handler has returned true.
        result = result | _hintingAddon.processMouseEvent(e, interaction)
            | wb.getTooltip().getOpResourceHandler()
            .processMouseEvent(e, interaction);

        // Any click count above one opens the property window for the iterator's primary key and
        // forces the result to true.
        if (e.getClickCount() > 1) {
            getWorkbench().getProperty().showPropertyWindow
            ((JobPrimaryKey) cd.getPrimaryKey());
            result = true;
        } 
            
        return result;   
    }
    
    
    /**
     * Follows processHeaderMouseEvent for motion: drag-and-drop first in mode 0 with an early
     * return when critical, then the hinting and tooltip handlers, with no mouse-over, popup or
     * click handling.
     */
    public boolean processHeaderMouseMotionEvent(TimeBrowserMouseEvent e, TimeBrowserAttache interaction)
        throws ReferenceException
    {
        boolean result = false;
        SchedulerWorkbench wb = getWorkbench();
        
        if (!wb.isReadOnly()) {
            
            if (wb.getDragAndDropMode() == 0) {
                
                GreedyEventAddon dnd = wb.getManualDnD()
                    .getOpResourceHandler();

                result = result | dnd.processMouseMotionEvent(e, interaction);
                
                if (dnd.isCritical())
                    return result;
            }
            else if (wb.getDragAndDropMode() ==
                     1)
                {
                }
        }

        result = result | _hintingAddon.processMouseMotionEvent(e, interaction)
            | wb.getTooltip().getOpResourceHandler()
          .processMouseMotionEvent(e, interaction);
        
        return result;
    }


    /**
     * Static, so all rows share one hinting addon, just as they share the painters.
     */
    private static HintingAddon
        _hintingAddon = new HintingAddon();
    
    
    public Painter getFooterPainter() throws ReferenceException
    {
        return null;
    }

    
    public PainterProperties getFooterProperties() throws ReferenceException
    {
        return null;
    }

    
    public boolean processFooterMouseEvent(TimeBrowserMouseEvent event,
                                           TimeBrowserAttache interaction)
        throws ReferenceException
    {
        return false;
    }

    
    public boolean processFooterMouseMotionEvent(TimeBrowserMouseEvent event,
                                                 TimeBrowserAttache interaction)
        throws ReferenceException
    {
        return false;
    }

    
    public boolean checkChildMouseEvent(TimeBrowserMouseEvent event,
                                        TimeBrowserAttache interaction)
        throws ReferenceException
    {
        return true;
    }

    
    public boolean checkChildMouseMotionEvent(TimeBrowserMouseEvent event,
                                              TimeBrowserAttache interaction)
        throws ReferenceException
    {
        return true;
    }

    
    public boolean processBodyMouseEvent(TimeBrowserMouseEvent event,
                                         TimeBrowserAttache interaction)
        throws ReferenceException
    {
        return false;
    }

    
    public boolean processBodyMouseMotionEvent(TimeBrowserMouseEvent event,
                                               TimeBrowserAttache interaction)
        throws ReferenceException
    {
        return false;
    }

    
    /**
     * Blocking setup check like getHeaderHeight, e.g. 12.0 for a setup resource and 11.0
     * otherwise; a ReferenceException propagates.
     */
    public double getLabelHeight() throws ReferenceException
    {
        return isSetupResource(true)
            ? SETUP_LABEL_HEIGHT
            : NORMAL_LABEL_HEIGHT;
    }

    /**
     * Built once from the EWT UIManager defaults when the class loads, and shared by all rows.
     */
    private static Painter
        _labelPainter = new DefaultLabelPainter(UIManager.getDefaults());
    public Painter getLabelPainter() throws ReferenceException
    {
        return _labelPainter;
    }


    public PainterProperties getLabelProperties() throws ReferenceException
    {
        return _normalLabelProperties;
    }

    private NormalLabelProperties
        _normalLabelProperties = new NormalLabelProperties();
            
    /**
     * Supplies the row's label font, text, state flags and icon to the shared label painter,
     * reading live data on each call.
     */
    private class NormalLabelProperties implements DefaultLabelProperties
    {
        /**
         * Non-blocking check, so while the setup flag is still unknown the plain font is used.
         */
        public Font getLabelFont()
        {
            return isSetupResourceNoBlock()
                ? setupLabelFont : normalLabelFont;
        }
        public Color getLabelColor()
        {
            return Color.black;
        }
        /**
         * Builds name:seq, e.g. the name Drill with resource sequence 20 gives Drill:20, and a
         * null name gives :20; a ReferenceException from the name lookup returns the workbench's
         * not-found label instead.
         */
        public String getLabel()
        {
            final OpResourceDataIterator di = (OpResourceDataIterator)getDataIterator();
            String groupNameSansSeqNum = null;
            try {
                groupNameSansSeqNum = di.getName(false);
                if (groupNameSansSeqNum == null)
                    groupNameSansSeqNum = "";
            } catch (ReferenceException e) {
                return getWorkbench().getLabelNotFound();
            }

            // Read only after the name lookup has succeeded, so only that lookup can divert to the
            // not-found label.
            OpResourcePrimaryKey key = (OpResourcePrimaryKey)di.getPrimaryKey();
            return new StringBuffer()
                .append(groupNameSansSeqNum).append(':')
                .append(key.getResourceSeqNum())
                .toString();
        }
        public boolean isMouseOverForced()
        {
            try {
                OperationDataIterator od = (OperationDataIterator) getDataIterator();
                return od.isMouseOver();
            } catch (Exception e) {
                return false;
            }
        }
        public boolean isFocusForced()
        {
            return false;
        }
        public boolean isSelectionForced()
        {
            try {
                OperationDataIterator od = (OperationDataIterator) getDataIterator();
                return od.isMouseOver();
            } catch (Exception e) {
                return false;
            }
        }
        /**
         * di and isSelected are final so the anonymous Fetcher can capture them. The iterator call
         * runs through the workbench DataUnblocker with FETCH_TIMEOUT, and any exception is shown
         * through the workbench exception handler instead of being rethrown.
         */
        public void setSelected(final boolean isSelected)
        {
            try {
                final OpResourceDataIterator di = (OpResourceDataIterator) getDataIterator();
                getWorkbench().getDataUnblocker()
                    .fetchWithTimeout(new DataUnblocker.Fetcher() {
                            
                            public Object fetchData() throws ReferenceException
                            {
                                di.setSelected(isSelected);
                                return null;
                            }
                            
                            public String toString()
                            {
                                return "OpResourceBrowserObject selection-setter";
                            }
                        }, FETCH_TIMEOUT);
            } catch (Exception e) {
                getWorkbench().getExceptionHandler().displayException(true, e);
            }
        }
        
        /**
         * Packs flags into an int, so a selected row under the mouse gives 0x80 | 0x10 = 0x90; any
         * exception gives 0.
         */
        public int getState()
        {
            try {
                OpResourceDataIterator cd = (OpResourceDataIterator) getDataIterator();
                int result = 0;
                // selected state flag
                if (cd.isSelected())
                    result = result | 0x80;
                // mouse-over state flag
                if (cd.isMouseOver())
                    result = result | 0x10;
                return result;
            } catch (Exception e) {
                return 0;
            }
        }
        /**
         * Each icon is loaded through the applet context supplier on first use and kept in its
         * static field. The setup check does not block, so while the flag is unknown the row shows
         * the normal icon.
         */
        public Image getImage()
        {
            if (isSetupResourceNoBlock()) {
                if (setupImage == null) {
                    setupImage = getWorkbench().getAppletContextSupplier()
                        ._getImage("wptbball.gif");
                }
                return setupImage;
            }
            else {
                if (normalImage == null) {
                    normalImage = getWorkbench().getAppletContextSupplier()
                        ._getImage("wpres2.gif");
                }
                return normalImage;
            }
        }
        public PaintContext
            getConfiguredPaintContext(PaintContext pc)
        {
            return new DefaultLabelProperties.ConfiguredLabelContext(this, pc);
        }
    }
    
    
    
    public boolean isPromoted() throws ReferenceException
    {
        return false;
    }


    /**
     * Unlike the header handler, this skips drag-and-drop, hinting and tooltips and returns
     * nothing. It updates mouse-over, shows the popup menu, and scrolls the timeline only on a
     * click count of exactly 2.
     */
    public void processLabelMouseEvent(MouseEvent e)
        throws ReferenceException
    {
        OpResourceDataIterator cd = (OpResourceDataIterator) getDataIterator();

        if (e.getID() == MouseEvent.MOUSE_ENTERED) {
            cd.setMouseOver(true);
        }
        if (e.getID() == MouseEvent.MOUSE_EXITED) {
            cd.setMouseOver(false);
        }

        if (e.isPopupTrigger()) {
            getWorkbench().getRightPopupMenu()
                .processPopupMenu(this, e);
        }
        if (e.getClickCount() == 2) {
            // scroll so the resource starts 10 pixels from the left edge
            long offset = (long)
                (10.0
                 / getWorkbench().getTimelineManager().getScale());
            // Repaints stay frozen while the start time changes and the repaint is requested; the
            // finally block unfreezes them even if getStartingTime throws, so the workbench is not
            // left frozen.
            getWorkbench().freezeRepaints();
            try {
                getWorkbench().getTimeBrowser().getManager()
                    .setStartingTime(getStartingTime() - offset);
                getWorkbench().repaint();
            } finally {
                getWorkbench().unfreezeRepaints();
            }
        }
    }

    public void processLabelMouseMotionEvent(MouseEvent e)
        throws ReferenceException
    {
    }

    public void processLabelKeyEvent(KeyEvent e)
        throws ReferenceException
    {
    }



    /**
     * The row has no tree column values: reads return null and writes are ignored.
     */
    public Object getColumnValue(int column) throws ReferenceException
    {
        return null;
    }
    public void setColumnValue(int column, Object value) throws ReferenceException
    {

    }

    
    public boolean isChildIndicatorVisible() throws ReferenceException
    {
        return false;
    }

    
    /**
     * The expansion state lives in the data iterator, so isExpanded reads its flag and
     * expandChildren and collapseChildren only set it.
     */
    public boolean isExpanded() throws ReferenceException
    {
        OpResourceDataIterator od = (OpResourceDataIterator) this.getDataIterator();
        return od.isExpanded();
    }

    
    public boolean isDisplayedInTree() throws ReferenceException
    {
        return true;
    }

    public void expandChildren() throws ReferenceException
    {
        OpResourceDataIterator od = (OpResourceDataIterator) this.getDataIterator();
        od.setExpanded(true);
    }

    public void collapseChildren() throws ReferenceException
    {
        OpResourceDataIterator od = (OpResourceDataIterator) this.getDataIterator();
        od.setExpanded(false);
    }

    
}
