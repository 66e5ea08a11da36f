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
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * Top-level Job browser object that surrounds each job result and constrains
 * them coherently in the timeline view.
 * 
 */
public class RootJobBrowserObject 
     extends HashableTemplatedTimeBrowserObject
  implements TreeBrowserObject

{
   public static final String RCS_ID =
      "$Header: RootJobBrowserObject.java 120.0 2005/05/24 18:03:21 builder noship $";

  /**
   * Label and header are both 14 units. Together with the 10-unit top separation, 38 units sit
   * above the children.
   */
  private static final double LABEL_HEIGHT = 14;
  private static final double HEADER_HEIGHT = 14;
  private static final double TOP_SEPARATION = 10;
  
  /*******************************************************************
  Label
  *******************************************************************/
  private static final int FONT_SIZE = 12;
  /**
   * Per instance rather than static, because each object may replace it with the dictionary text.
   * The trailing tag opens an underline that the label text relies on.
   */
  private String LABEL_TEXT              = "Jobs <u>";
  
  /*----------------------------------------------------------------**
  Font for label
  **----------------------------------------------------------------*/
  private static Font labelFont = new Font("SansSerif", Font.PLAIN, FONT_SIZE);
  
  /*******************************************************************
  Image
  *******************************************************************/
  private static Image image;
  /*******************************************************************
  Constructor
  *******************************************************************/
  public RootJobBrowserObject(
    HashableTemplateNodePromise templateNode,
    HashableTemplateWalker templateWalker
  )
  {
    super(templateNode, templateWalker);
    // Under fake data the message dictionary is not consulted and the English default label is
    // kept. The check runs after super(), because getWorkbench() depends on the template node that
    // the superclass holds.
    if (!getWorkbench().isFakeData())
      initMessageStrings();
  }


  /*******************************************************************
  Message Dictionary
  *******************************************************************/
  private void initMessageStrings()
  {
   LABEL_TEXT = getWorkbench().getUserContext().getMessageDictionary().
                getMessageText("WPS", "JOBS");
  }
  
  /*******************************************************************
  Utility methods
  *******************************************************************/
  private SchedulerWorkbenchJobOpGraph getTSG()
  {
    // Only valid when the template node belongs to a SchedulerWorkbenchJobOpGraph; any other graph
    // makes every workbench lookup throw ClassCastException.
    return (SchedulerWorkbenchJobOpGraph)getTemplateNode().
      getGraph();
  }
  
  /*-----------------------------------------------------------------**
  Get the scheduler workbench.
  **-----------------------------------------------------------------*/
  private SchedulerWorkbench getWorkbench()
  {
    return getTSG().getWorkbench();
  }
  
  /**
   * Get the label image.
   */
  private Image _getImage()
  {
    // The image is static, so it is fetched once and then shared by every root job object.
    // Concurrent first calls may each fetch it, and the last assignment wins. If the fetch returns
    // null, it is retried on the next call.
    if (image == null)
    {
      // Loaded through the applet context supplier of whichever workbench asks first; later
      // workbenches reuse that image.
      image = (getWorkbench().getAppletContextSupplier()._getImage("wpsched.gif"));
    }

    return image;
  }
  
  /*******************************************************************
  TreeBrowserObject methods
  *******************************************************************/
  
  /*-----------------------------------------------------------------**
  REQUIRED
  Return the height between the top of the label and  the top of an
  object's region.
  **-----------------------------------------------------------------*/
  public double getTopSeparation()
  throws ReferenceException
  {
    return TOP_SEPARATION;
  }
  
  /*-----------------------------------------------------------------**
  REQUIRED 
  Return whether the object is visible.
  **-----------------------------------------------------------------*/
  public boolean isVisible()
  throws ReferenceException
  {
    return true;
  }
  
  /*******************************************************************
  TimeBrowserObject methods
  *******************************************************************/
  
  /*-----------------------------------------------------------------**
  REQUIRED 
  Get the height of the object's header region.
  **-----------------------------------------------------------------*/
  public double getHeaderHeight()
  throws ReferenceException
  {
    return HEADER_HEIGHT;
  }
  
  /*-----------------------------------------------------------------**
  REQUIRED 
  Get the height of the object's footer region.
  **-----------------------------------------------------------------*/
  public double getFooterHeight()
  throws ReferenceException
  {
    return  0; 
  }
  
  /*-----------------------------------------------------------------**
  REQUIRED 
  Get the defined height of the object's children region.  If Double.
  NEGATIVE_INFINITY, the children region will be set to consume all
  remaining vertical space.
  **-----------------------------------------------------------------*/
  public double getChildrenHeight()
  throws ReferenceException
  {
    // Negative infinity hands all remaining vertical space to the children region; a finite value
    // would fix it in size instead.
    return Double.NEGATIVE_INFINITY;
  }
  
  /*-----------------------------------------------------------------**
  OPTIONAL 
  Return the first sibling sentry whose range includes a specified
  time range (at least partially) or the first sentry after this 
  range.
  
  This version returns the first child because it assumes there is
  only one and it is not changing. 
  **-----------------------------------------------------------------*/
  public LayoutSentry moveToFirstOnscreenChild(long start, long end)
  throws ReferenceException, ReferenceException
  {
    // The time range is ignored. This is correct only while there is exactly one child and it
    // never changes.
    return moveToFirstChild();
  }
  
  /*-----------------------------------------------------------------**
  OPTIONAL 
  Return the starting time of the object.
  **-----------------------------------------------------------------*/
  public long getStartingTime()
  throws ReferenceException
  {
    // The fixed 0 to 1000 span is not tied to any job's dates.
    return 0;
  }
  
  /*-----------------------------------------------------------------**
  OPTIONAL 
  Return the ending time of the object.
  **-----------------------------------------------------------------*/
  public long getEndingTime()
  throws ReferenceException
  {
    // Fixed end of the 0 to 1000 span; it does not track the children.
    return 1000;
  }
  
  /*-----------------------------------------------------------------**
  OPTIONAL 
  Specify a painter for the object's region (none here).
  **-----------------------------------------------------------------*/
  public Painter getBackgroundPainter()
  throws ReferenceException
  {
    return null;
  }
  
   /*-----------------------------------------------------------------**
   OPTIONAL  
   Return the background properties of the painter.
   **-----------------------------------------------------------------*/
   public PainterProperties getBackgroundProperties()
   throws ReferenceException
   {
      return null;
   }
 
  /*-----------------------------------------------------------------**
  OPTIONAL 
  Specify a painter for the object's header rect (none here).
  **-----------------------------------------------------------------*/
  public Painter getHeaderPainter()
  throws ReferenceException
  {
    return null;
  }
  
   /*-----------------------------------------------------------------**
   OPTIONAL  
   Return the header properties of the painter.
   **-----------------------------------------------------------------*/
   public PainterProperties getHeaderProperties()
   throws ReferenceException
   {
    return null;
   }

  
  /*-----------------------------------------------------------------**
  Define semantic events that occur when the sentry is moused on or
  clicked in the object's header region.
  **-----------------------------------------------------------------*/
  public boolean processHeaderMouseEvent(
    TimeBrowserMouseEvent event,
    TimeBrowserAttache attache)
  throws ReferenceException
  {
    // Returning false leaves header clicks unhandled here.
    return false;
  }
  
  /*-----------------------------------------------------------------**
  Define semantic events that occur when the sentry is mouse moved
  over the object's header rect.
  **-----------------------------------------------------------------*/
  public boolean processHeaderMouseMotionEvent(
    TimeBrowserMouseEvent event,
    TimeBrowserAttache attache)
  throws ReferenceException
  {

    return false;
  }


  /*-----------------------------------------------------------------**
  Addon for hinting ("Tip Labels").
  **-----------------------------------------------------------------*/
  private static HintingAddon _hintingAddon = new HintingAddon();
  /*******************************************************************
  TimeBrowserObject methods (FOOTER)
  *******************************************************************/
  /*-----------------------------------------------------------------**
  OPTIONAL 
  Specify a painter for the object's footer rect (none here).
  **-----------------------------------------------------------------*/
  public Painter getFooterPainter()
  
  throws ReferenceException
  {
    return null;
    
  }
  
   /*-----------------------------------------------------------------**
   OPTIONAL  
   Return the footer properties of the painter.
   **-----------------------------------------------------------------*/
   public PainterProperties getFooterProperties()
   throws ReferenceException
   {

      return null;
   }
 

  /*-----------------------------------------------------------------**
  Define semantic events that occur when the sentry is moused on or
  clicked in the object's footer rect.
  **-----------------------------------------------------------------*/
  public boolean processFooterMouseEvent(
    TimeBrowserMouseEvent event,
    TimeBrowserAttache attache)
  throws ReferenceException
  {
    return false;
  }
  
  /*-----------------------------------------------------------------**
  Define semantic events that occur when the sentry is mouse moved
  over the object's footer rect.
  **-----------------------------------------------------------------*/
  public boolean processFooterMouseMotionEvent(
    TimeBrowserMouseEvent event,
    TimeBrowserAttache attache)
  throws ReferenceException
  {
    
    return false;
  }
  
  
  /*******************************************************************
  TimeBrowserObject methods (BODY)
  *******************************************************************/
  
  /*-----------------------------------------------------------------**
  Define semantic events that are lightly intercepted when the event
  targets the rectangle of a child whose sentry is a TimeBrowserObject.
   
  Returning true lets events that target the child be processed
  normally.
  **-----------------------------------------------------------------*/
  public boolean checkChildMouseEvent(
    TimeBrowserMouseEvent event,
    TimeBrowserAttache attache)
  throws ReferenceException
  {
    // Returning true lets child events go through unchanged; false would intercept every child
    // click.
    return true;
  }
  
  /*-----------------------------------------------------------------**
  Define semantic events that are lightly intercepted when the event
  targets the rectangle of a child whose sentry is a TimeBrowserObject.
  
  Returning true lets events that target the child be processed
  normally.
  **-----------------------------------------------------------------*/
  public boolean checkChildMouseMotionEvent(
    TimeBrowserMouseEvent event,
    TimeBrowserAttache attache)
  throws ReferenceException
  {
    // Same as the mouse case: true passes motion events on to the child.
    return true;
  }
  
  /*-----------------------------------------------------------------**
  OPTIONAL 
  Define semantic events that occur when the object's body (between
  top and bottom rules) is clicked on.
  **-----------------------------------------------------------------*/
  public boolean processBodyMouseEvent(
    TimeBrowserMouseEvent event,
    TimeBrowserAttache attache)
  throws ReferenceException
  {
    return false;  // Not handling clicks
  }
  
  /*-----------------------------------------------------------------**
  OPTIONAL 
  Define semantic events that occur when the object's body (between
  top and bottom rules) is mouse moved over.
  **-----------------------------------------------------------------*/
  public boolean processBodyMouseMotionEvent(
    TimeBrowserMouseEvent event,
    TimeBrowserAttache attache)
  throws ReferenceException
  {
    return false;  // Not handling mouse moved in body
  }
  
  /*******************************************************************
  TreeBrowserObjectMethods
  *******************************************************************/
  
  /*-----------------------------------------------------------------**
  REQUIRED 
  The height of the label region.
  **-----------------------------------------------------------------*/
  public double getLabelHeight()
  throws ReferenceException
  {
    return LABEL_HEIGHT;
  }
  
  /*-----------------------------------------------------------------**
  REQUIRED 
  Get the painter that will paint the label, a default label painter
  driven by DefaultLabelProperties.
  **-----------------------------------------------------------------*/
  public Painter getLabelPainter()
  throws ReferenceException
  {
    return _labelPainter;
  }
  
  /**
   * One painter built from the UI defaults at class load and shared by all instances.
   */
  private static Painter _labelPainter = new DefaultLabelPainter(UIManager.getDefaults());
  
  /*-----------------------------------------------------------------**
  REQUIRED 
  Get the label painter properties (a DefaultLabelProperties
  implementor supplying font, color, text and image).
  **-----------------------------------------------------------------*/
  public PainterProperties getLabelProperties()
  throws ReferenceException
  {
    // Properties are per instance, so each object reports its own label text.
    return _normalLabelProperties;
  }
  
  /**
   * Inner class so getLabel and getImage read the enclosing object's current label text and the
   * shared image on each paint.
   */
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
    
    public String getLabel()
    {
      return LABEL_TEXT;
    }
    
    public Image getImage()
    {
      return _getImage();
    }
    
    public boolean isMouseOverForced()
    {
      return false;
    }
    
    public boolean isFocusForced()
    {
      return false;
    }
    
    public boolean isSelectionForced()
    {
      return false;
    }
    
    public int getState()
    {
      // State 0 with nothing forced, so the label is always drawn plain.
      return 0;
    }
    
    /**
     * Selection is never stored, so a label never stays selected.
     */
    public void setSelected(boolean selected)
    {
    }
    
    public PaintContext getConfiguredPaintContext(PaintContext context)
    {
      // Builds a new context on each call and does not cache it.
      return new ConfiguredLabelContext(this, context);
    }
  }
  
  private NormalLabelProperties _normalLabelProperties = new NormalLabelProperties(); 
  
  /*-----------------------------------------------------------------**
  REQUIRED  
  Returns whether this object can be promoted on the timeline.
  **-----------------------------------------------------------------*/
  public boolean isPromoted()
  throws ReferenceException
  {
    // Reports true, so the root object is treated as promotable on the timeline.
    return true;
  }
  
  /*-----------------------------------------------------------------**
  REQUIRED 
  Define the events that occur in the label region based on mouse
  events.  Nothing is done here.
  **-----------------------------------------------------------------*/
  public void processLabelMouseEvent(MouseEvent event)
  throws ReferenceException
  {
    return;
  }
  
  /*-----------------------------------------------------------------**
  REQUIRED 
  Define the events that occur on mouse motion over the label.
  Nothing is done here.
  **-----------------------------------------------------------------*/
  public void processLabelMouseMotionEvent(MouseEvent event)
  throws ReferenceException
  {
    return;
  }
  
  public void processLabelKeyEvent(KeyEvent keyEvent)
  throws ReferenceException
  {
    return;
  }
  
  /*-----------------------------------------------------------------**
  REQUIRED 
  Set the value of the object in the specified column.
  **-----------------------------------------------------------------*/
  public void setColumnValue(int columnId, Object value)
  throws ReferenceException
  {

  }
  
  /*-----------------------------------------------------------------**
  REQUIRED 
  Get the value of the object in the specified column.
  **-----------------------------------------------------------------*/
  public Object getColumnValue(int columnId)
  throws ReferenceException
  {
    
    // No column values; every column reads as null.
    return null;
  }
  
  /*-----------------------------------------------------------------**
  REQUIRED  
  Indicate whether a child indicator is visible
  **-----------------------------------------------------------------*/
  public boolean isChildIndicatorVisible()
  throws ReferenceException
  {
     // No child indicator, since expanding does nothing.
     return false;
  }
  
  /*-----------------------------------------------------------------**
  REQUIRED 
  Indicate whether the object is currently expanded.
  **-----------------------------------------------------------------*/
  public boolean isExpanded()
  throws ReferenceException
  {

    // Always reports collapsed, and expandChildren and collapseChildren do nothing.
    return false;
  }
  
  /*-----------------------------------------------------------------**
  REQUIRED 
  Indicate whether the object is currently displayed in the tree area
  **-----------------------------------------------------------------*/
  public boolean isDisplayedInTree()
  throws ReferenceException
  {
    return true;
  }
  
  /*-----------------------------------------------------------------**
  REQUIRED  
  Expand all children of the object
  **-----------------------------------------------------------------*/
  public void expandChildren()
  throws ReferenceException
  {

  }
  
  /*-----------------------------------------------------------------**
  REQUIRED  
  Collapse all expanded children of the object
  **-----------------------------------------------------------------*/
  public void collapseChildren()
  throws ReferenceException
  {

  }
   
}
