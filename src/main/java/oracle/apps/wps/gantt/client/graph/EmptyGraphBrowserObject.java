/*
 * Supplies a fixed placeholder row: a tree label showing a no-jobs message beside a greyed job
 * icon, fixed label, header and top spacing, a time span of 0 to 1000, and no painters for
 * background, header or footer. The constructor picks the label text. Whenever the label painter
 * asks, the inner properties class reads that text and a shared, lazily loaded image. All mouse,
 * key, column and expand hooks either do nothing or return constant answers.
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
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.HintingAddon;
import oracle.apps.fnd.gantt.timeCanvas.treeBrowser.TreeBrowserObject;
import oracle.apps.fnd.gantt.timeCanvas.treeBrowser.objects.DefaultLabelPainter;
import oracle.apps.fnd.gantt.timeCanvas.treeBrowser.objects.DefaultLabelProperties;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.template.HashableTemplateNodePromise;
import oracle.apps.fnd.promise.graph.template.HashableTemplateWalker;
import oracle.apps.fnd.util.graphics.PainterProperties;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.ewt.UIManager;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

public class EmptyGraphBrowserObject extends HashableTemplatedTimeBrowserObject implements TreeBrowserObject {
    public static final String RCS_ID = "$Header: EmptyGraphBrowserObject.java 120.0 2005/05/24 17:56:29 appldev noship $";
 
    /**
     * Fixed sizes returned by the label, header and top-separation getters, plus the point size
     * for the shared label font.
     */
    private static final double LABEL_HEIGHT = 20.0D;
    private static final double HEADER_HEIGHT = 20.0D;
    private static final double TOP_SEPARATION = 10.0D;
    private static final int FONT_SIZE = 12;
    
    /**
     * Per-instance label text; this literal stays only when the workbench reports fake data,
     * otherwise the constructor overwrites it with the dictionary message.
     */
    private String LABEL_TEXT = "No jobs were found. <u>";

    /**
     * Created once at class load and shared by every instance's label properties.
     */
    private static Font labelFont = new Font("SansSerif", Font.PLAIN, FONT_SIZE);
    /**
     * Shared cache filled on first use by _getImage; the workbench of whichever instance asks
     * first supplies it.
     */
    private static Image image;
    
    public EmptyGraphBrowserObject(HashableTemplateNodePromise templateSource, HashableTemplateWalker ew) {
      super(templateSource, ew);
      // With fake data the message dictionary is not consulted, so the built-in text from the
      // field initializer is kept.
      if (!getWorkbench().isFakeData())
        initMessageStrings();
    }

    private void initMessageStrings() {
      // Runs after the field initializers, so this dictionary text replaces the literal in
      // LABEL_TEXT rather than being overwritten by it.
      LABEL_TEXT = getWorkbench().getUserContext().getMessageDictionary().getMessageText("WPS","NO_JOBS_FOUND");
    }

    /**
     * Casts the template node's graph, so the node must belong to a JobTemplateSubgraph or a
     * ClassCastException is thrown.
     */
    private JobTemplateSubgraph getTSG() {
        return ((JobTemplateSubgraph)getTemplateNode().getGraph());
    }

    private SchedulerWorkbench getWorkbench() {
        return ((JobTemplateSubgraph)getTemplateNode().getGraph()).getWorkbench();
    }

    private Image _getImage() {
      // Loaded once: the first call fetches the image through the applet context supplier and
      // replaces it with its disabled form, and later calls return that cached disabled image.
      if (image == null) {
        image = (getWorkbench().getAppletContextSupplier())._getImage("wpjob2.gif");
        image = ImageUtils.createDisabledImage(image);
      }
            
      return image;
    }
    
    public double getTopSeparation() throws ReferenceException {
        return TOP_SEPARATION;
    }
    
    public boolean isVisible() throws ReferenceException {
        return true;
    }
        
    public double getHeaderHeight() throws ReferenceException {
        return HEADER_HEIGHT;
    }
    
    public double getFooterHeight() throws ReferenceException {
        return 0;
    }
    
    public double getChildrenHeight() throws ReferenceException {
        return Double.NEGATIVE_INFINITY;
    }
 
    public LayoutSentry moveToFirstOnscreenChild(long startingTime, long endingTime) throws ReferenceException, ReferenceException {
        // Ignores the visible time window and simply returns the first child.
        return moveToFirstChild();
    }

    public long getStartingTime() throws ReferenceException {
        // The time span is a constant 0 to 1000, independent of any job data.
        return 0;
    }
    
    public long getEndingTime() throws ReferenceException {
        return 1000;
    }

    public Painter getBackgroundPainter() throws ReferenceException {
        return null;
    }
    
    public PainterProperties getBackgroundProperties() throws ReferenceException {
        return null;
    }
 
    // header-related
    
    public Painter getHeaderPainter() throws ReferenceException {
        return null;
    }
    
    public PainterProperties getHeaderProperties() throws ReferenceException {
        return null;
    }
    
    /**
     * Header, footer and body event handlers all return false without looking at the event, while
     * both child checks return true.
     */
    public boolean processHeaderMouseEvent(TimeBrowserMouseEvent mEvent, TimeBrowserAttache attache) throws ReferenceException {
        return false;
    } 

    public boolean processHeaderMouseMotionEvent(TimeBrowserMouseEvent mmEvent, TimeBrowserAttache attache) throws ReferenceException {
        return false;
    } 

    private static HintingAddon _hintingAddon = new HintingAddon();
    
    // footer-related
    
    public Painter getFooterPainter() throws ReferenceException {
        return null;
    }
    
    public PainterProperties getFooterProperties() throws ReferenceException {
        return null;
    }
    
    public boolean processFooterMouseEvent(TimeBrowserMouseEvent mEvent, TimeBrowserAttache attache) throws ReferenceException {
        return false;
    }

    public boolean processFooterMouseMotionEvent(TimeBrowserMouseEvent mmEvent, TimeBrowserAttache attache) throws ReferenceException {
        return false;
    } 

    // body-related
    
    public boolean checkChildMouseEvent(TimeBrowserMouseEvent mEvent, TimeBrowserAttache attache) throws ReferenceException {
        return true;
    }

    public boolean checkChildMouseMotionEvent(TimeBrowserMouseEvent mmEvent, TimeBrowserAttache attache) throws ReferenceException {
        return true;
    }

    public boolean processBodyMouseEvent(TimeBrowserMouseEvent mEvent, TimeBrowserAttache attache) throws ReferenceException {
        return false;
    }

    public boolean processBodyMouseMotionEvent(TimeBrowserMouseEvent mmEvent, TimeBrowserAttache attache) throws ReferenceException {
        return false;
    }
    
    // label-related
    
    public double getLabelHeight() throws ReferenceException {
        return LABEL_HEIGHT;
    }
    
    public Painter getLabelPainter() throws ReferenceException {
        return _labelPainter;
    }

    /**
     * Painter built once from the UI manager defaults and shared by all instances.
     */
    private static Painter _labelPainter = new DefaultLabelPainter(UIManager.getDefaults());
    
    public PainterProperties getLabelProperties() throws ReferenceException {
        return _normalLabelProperties;
    }
    
    /**
     * One properties object per instance, because it reads this instance's label text.
     */
    private NormalLabelProperties _normalLabelProperties = new NormalLabelProperties();

    /**
     * Inner rather than static so that getLabel and getImage read the outer instance's current
     * LABEL_TEXT and the cached image at paint time.
     */
    private class NormalLabelProperties implements DefaultLabelProperties {
                
        public Font getLabelFont() {
            return labelFont;
        }
        
        public Color getLabelColor() {
            return Color.black;
        }
        
        public String getLabel() {
            return LABEL_TEXT;
        }
        
        public Image getImage() {
          // The first request here triggers the image load in _getImage.
          return _getImage();
        }
        
        /**
         * No mouse-over, focus or selection is forced, the state is always 0 and setSelected
         * ignores its argument.
         */
        public boolean isMouseOverForced() {
            return false;
        }
        
        public boolean isFocusForced() {
            return false;
        }
        
        public boolean isSelectionForced() {
            return false;
        }
        
        public int getState() {
            return 0;
        }
        
        public void setSelected(boolean checked) {
            
        }
        
        public PaintContext getConfiguredPaintContext(PaintContext root) {
            // Wraps this properties object around the given root context, building a new context
            // on each call.
            return new DefaultLabelProperties.ConfiguredLabelContext(this, root);

        }
    }

    public boolean isPromoted() throws ReferenceException {
      return false;
    }


    ////////////////////////////////////////
    // implementation of TreeBrowserObject 

    /**
     * Invoked when mouse is pressed in the label.
     */
    public void processLabelMouseEvent(MouseEvent mEvent) throws ReferenceException {
    }
  
    /**
     * Invoked when mouse is moved while over the label.
     */
    public void processLabelMouseMotionEvent(MouseEvent mmEvent) throws ReferenceException {
    }

    /**
     * Invoked when key is pressed while the label has focus.
     */
    public void processLabelKeyEvent(KeyEvent kEvent) throws ReferenceException {
    }

    /**
     * Retrieves the value in the column.
     */
    public Object getColumnValue(int col) throws ReferenceException {
        // No columns carry values; setColumnValue below discards what it is given.
        return null;
    }
    
    /**
     * Sets the value in the column.
     */
    public void setColumnValue(int col, Object value) throws ReferenceException {
    }

    // hierarchy

    /**
     * True if the child indicator should be visible.
     */
    public boolean isChildIndicatorVisible() throws ReferenceException {
        // No child indicator and never expanded; expandChildren and collapseChildren below do
        // nothing.
        return false;
    }
    
    /**
     * True if the children of the object are expanded.
     */
    public boolean isExpanded() throws ReferenceException {    
        return false;
    }
    
    /**
     * True if the object should be displayed in the tree.
     */
    public boolean isDisplayedInTree() throws ReferenceException {    
      
      // Always shown in the tree, whatever other state the object has.
      return true;
    }

    /**
     * Expands the sequence children.
     */
    public void expandChildren() throws ReferenceException {
    }       
    
    /**
     * Collapses the sequence children.
     */
    public void collapseChildren() throws ReferenceException {
    }       
  
}
