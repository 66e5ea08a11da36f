/*
 * Shows one job as a row in a time browser and its tree, reading times, progress, exception,
 * selection, mouse-over and expansion from a job data iterator that is fetched once and cached.
 * Header painting is chosen from the workbench drag-and-drop mode and the expanded flag, and
 * shared static painters are styled by per-object property objects that read the panic flag and
 * the iterator on each call. Header and label mouse events update the same iterator flags that the
 * label state and painters read back. When the job's entity type is 6, dependency arrows are drawn
 * between its operation children.
 */
package oracle.apps.wps.gantt.client.graph;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import oracle.apps.fnd.gantt.timeCanvas.LayoutSentry;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.DependencyLink;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.HashableTemplatedTimeBrowserObject;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserAttache;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserContainer;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserMouseEvent;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserObject;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.Continuous2DBarPainter;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.ContinuousBarProperties;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.GreedyEventAddon;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.Group2DBarPainter;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.GroupBarProperties;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.HintingAddon;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.ObjectPainterUtils;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.RegionPainterStacker;
import oracle.apps.fnd.gantt.timeCanvas.treeBrowser.TreeBrowserObject;
import oracle.apps.fnd.gantt.timeCanvas.treeBrowser.objects.DefaultLabelProperties;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.template.HashableTemplateNodePromise;
import oracle.apps.fnd.promise.graph.template.HashableTemplateWalker;
import oracle.apps.fnd.util.graphics.ColorFilter;
import oracle.apps.fnd.util.graphics.FilledThreeDRectPainter;
import oracle.apps.fnd.util.graphics.FilteredRectPainter;
import oracle.apps.fnd.util.graphics.PainterProperties;
import oracle.apps.wps.gantt.client.SchedulerWBTimeBrowser;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.WPSLabelProperties;
import oracle.apps.wps.gantt.client.data.JobDataIterator;
import oracle.apps.wps.gantt.client.data.OperationDataIterator;
import oracle.apps.wps.gantt.common.data.JobPrimaryKey;
import oracle.ewt.painter.AndOrStatePainterSwitcher;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.PainterStacker;

public class JobBrowserObject
  extends    HashableTemplatedTimeBrowserObject
  implements TreeBrowserObject, CommonWPSObject
{
  public final static String RCS_ID =
    "$Header: JobBrowserObject.java 120.0 2005/05/24 18:08:12 builder noship $";

  /**
   * Fixed layout sizes returned by the height getters below; they are plain doubles with no unit
   * conversion.
   */
  private static final double LABEL_HEIGHT = 12.0;
  private static final double HEADER_HEIGHT = 12.0;
  private static final double TOP_SEPARATION = 4.0;
  private static final int FONT_SIZE = 11;

  /**
   * These colours are public and mutable. The default bar colour getters read them on every call,
   * but the static header painters capture a hinted bar colour once, when the class is
   * initialised, so changing BAR_COLOR later does not reach those painters.
   */
  public static Color BAR_COLOR = SchedulerWBTimeBrowser.JOB_BAR_COLOR;
  public static Color UI_PANIC_BAR_COLOR = SchedulerWBTimeBrowser.UI_PANIC_BAR_COLOR;
  public static Color EXCEPTION_FRAME_COLOR = SchedulerWBTimeBrowser.EXCEPTION_FRAME_COLOR;

  private static final int EXPANDED_PROGRESS_HEIGHT = 2;
  private static final int COLLAPSED_PROGRESS_HEIGHT = 2;
  private static final int FRAME_THICKNESS = 1; /* Thickness of frame when an
    exception is present */
 public static Color PROGRESS_COLOR =
    SchedulerWBTimeBrowser.PROGRESS_COLOR;


  /**
   * Fraction of the bar height used for the teeth of the expanded group bar, passed through the
   * expanded header properties.
   */
  private static final double FRACTIONAL_TOOTH_HEIGHT = 0.4;

  public static final double SCHEDULING_ZONE_WIDTH = 0.2;

  /**
   * Shared by every job label. The image is loaded lazily by the label properties and then cached
   * for all instances.
   */
  private static Font labelFont = new Font("SansSerif", Font.PLAIN, FONT_SIZE);
  private static Image image;

  /**
   * Keeps its own reference to the walker in addition to handing it to the superclass.
   */
  public JobBrowserObject ( HashableTemplateNodePromise template,
    HashableTemplateWalker walker)
  {
    super(template, walker);
    this.walker = walker;
  }

  private JobDataIterator _di;
  /**
   * Lazily casts and caches the data iterator on first use. If getDataIterator returns null,
   * nothing is cached and the lookup runs again on the next call. Every timing, progress and flag
   * query in this class goes through here.
   */
  public JobDataIterator getJobDI()
  {
    if (_di == null)
      _di = (JobDataIterator) getDataIterator();
    return _di;
  }

  public JobTemplateSubgraph getTSG()
  {
    return (JobTemplateSubgraph) getTemplateNode().getGraph();
  }

  /**
   * Reaches the workbench through the template subgraph. Like getTSG, it throws ClassCastException
   * if the graph is not a JobTemplateSubgraph.
   */
  private SchedulerWorkbench getWorkbench()
  {
    return ((JobTemplateSubgraph) getTemplateNode().getGraph()).getWorkbench();
  }

  private HashableTemplateWalker walker;
  /**
   * Read by both header property objects to switch the default bar colour to UI_PANIC_BAR_COLOR.
   */
  private boolean panic;

  public void setUIPanicState(boolean panic)
  {
    this.panic = panic;
  }


  public boolean isUIPanicState()
  {
    return panic;
  }

  public double getTopSeparation()
    throws ReferenceException
  {
    return TOP_SEPARATION;
  }

  public boolean isVisible()
    throws ReferenceException
  {
   return true;
  }

  public double getHeaderHeight()
    throws ReferenceException
  {
    return HEADER_HEIGHT;
  }

  public double getFooterHeight()
    throws ReferenceException
  {
     return 0.0;
  }

  public double getChildrenHeight()
    throws ReferenceException
  {
    // Returns negative infinity rather than a measured height; the meaning of that value is up to
    // the caller.
    return Double.NEGATIVE_INFINITY;
  }

  public LayoutSentry moveToFirstOnscreenChild( long startingTime,
    long endingTime )
    throws ReferenceException, ReferenceException
  {
    // Ignores the requested time window and always starts from the first child.
    return moveToFirstChild();
  }

  public long getStartingTime()
    throws ReferenceException
  {
    // Passes true to the iterator. The NoBlock variants differ only in passing false.
    return getJobDI().getStartingTime(true);

  }

  public long getStartingTimeNoBlock()
    throws ReferenceException
  {
    return getJobDI().getStartingTime(false);
  }

  public long getEndingTime()
    throws ReferenceException
  {
    return getJobDI().getEndingTime(true);
  }

  public long getEndingTimeNoBlock()
    throws ReferenceException
  {
    return getJobDI().getEndingTime(false);
  }

  public Painter getBackgroundPainter()
  {
    return _backgroundPainter;
  }

  /**
   * Darkens whatever colour it is given by scaling each channel by 0.95 and truncating, so (200,
   * 100, 255) becomes (190, 95, 242). This static field must stay above the header painters that
   * stack it, because static initialisers run in text order and a later declaration would still be
   * null when they are built.
   */
  private static Painter _backgroundPainter =
    new FilteredRectPainter( new ColorFilter()
    {
      public Color getColor(Color color)
      {
        return new Color( (int) (color.getRed() * .95),
        (int) (color.getGreen() * .95),
        (int) (color.getBlue() * .95));
      }
    }

    );

  public PainterProperties getBackgroundProperties()
    throws ReferenceException
  {
    return null;
  }

  public Painter getHeaderPainter()
    throws ReferenceException
  {
    // Mode 0 picks the manual painters and mode 1 the automatic ones, each split by the expanded
    // flag. Any other mode falls back to the collapsed manual painter, even when the job is
    // expanded.
    SchedulerWorkbench workbench = getWorkbench();

    if (workbench.getDragAndDropMode() == 0)
    {
      return isExpanded() ? _expandedManualHeaderPainter
        : _collapsedManualHeaderPainter;
    }
    else if (workbench.getDragAndDropMode() == 1)
    {
      return isExpanded() ? _expandedAutomaticHeaderPainter
        : _collapsedAutomaticHeaderPainter;
    }
    else
    {
      return _collapsedManualHeaderPainter;
    }
  }

  /**
   * Insets of the two filled pieces of the automatic header bar; the second
   * piece uses the left and right values swapped.
   */
  private static final Insets _expandedInsets = new Insets(3,3,2,0);
  /**
   * Two filled 3D rectangles in the hinted bar colour, the second with its insets mirrored, are
   * stacked over the group bar painter with the region fractions shown. The switcher then chooses
   * between this stack and the plain group bar painter using the flag values 16, 16, 0, 0.
   */
  private static Painter _expandedAutomaticHeaderInnerPainter =
    new AndOrStatePainterSwitcher
    ( new RegionPainterStacker(
        new RegionPainterStacker(
          new FilledThreeDRectPainter
          ( ObjectPainterUtils.getHintedColor(JobBrowserObject.BAR_COLOR)),
          null,
          0,
          _expandedInsets.left,
          _expandedInsets.top,
          _expandedInsets.right,
          _expandedInsets.bottom),
        new RegionPainterStacker(
          new RegionPainterStacker
          ( new FilledThreeDRectPainter
            ( ObjectPainterUtils.getHintedColor(JobBrowserObject.BAR_COLOR)),
            null,
            0,
            _expandedInsets.right,
            _expandedInsets.top,
            _expandedInsets.left,
            _expandedInsets.bottom),
           Group2DBarPainter.getInstance(),
            1,
            0.8,
            0.0,
            1.0,
            0.6),
         1,
         0.0,
         0.0,
         0.2,
         0.6),
       Group2DBarPainter.getInstance(),
       16,
       16,
       0,
       0);
    /**
     * Draws the darkened background first and the automatic bar over it.
     */
    private static Painter _expandedAutomaticHeaderPainter =
      new PainterStacker( _backgroundPainter,
      _expandedAutomaticHeaderInnerPainter);

    private static Painter _expandedManualHeaderPainter =
      new PainterStacker(_backgroundPainter, Group2DBarPainter.getInstance());

    /**
     * Insets(top, left, bottom, right): 4 at the top, 4 on the left, 3 at the bottom, 0 on the
     * right, mirrored left to right for the second collapsed piece.
     */
    private static final Insets _collapsedInsets = new Insets(4,4,3,0);

    /**
     * Unlike the expanded manual painter, the collapsed one has no background layer.
     */
    private static Painter _collapsedManualHeaderPainter =
      Continuous2DBarPainter.getInstance();

    /**
     * The collapsed counterpart of the expanded automatic painter, built on the continuous bar
     * painter with a region height of 1.0 instead of 0.6.
     */
    private static Painter _collapsedAutomaticHeaderPainter =
    new AndOrStatePainterSwitcher
    ( new RegionPainterStacker(
        new RegionPainterStacker(
          new FilledThreeDRectPainter
          ( ObjectPainterUtils.getHintedColor(JobBrowserObject.BAR_COLOR)),
          null,
          0,
          _collapsedInsets.left,
          _collapsedInsets.top,
          _collapsedInsets.right,
          _collapsedInsets.bottom),
        new RegionPainterStacker(
          new RegionPainterStacker
          ( new FilledThreeDRectPainter
            ( ObjectPainterUtils.getHintedColor(JobBrowserObject.BAR_COLOR)),
            null,
            0,
            _collapsedInsets.right,
            _collapsedInsets.top,
            _collapsedInsets.left,
            _collapsedInsets.bottom),
           Continuous2DBarPainter.getInstance(),
            1,
            0.8,
            0.0,
            1.0,
            1.0),
         1,
         0.0,
         0.0,
         0.2,
         1.0),
       Continuous2DBarPainter.getInstance(),
       16,
       16,
       0,
       0);


  public PainterProperties getHeaderProperties()
    throws ReferenceException
  {
    // Must agree with getHeaderPainter: the expanded state pairs with group bar properties and the
    // collapsed state with continuous bar properties.
    return isExpanded() ?
      (PainterProperties) _expandedHeaderProperties : _collapsedHeaderProperties;
  }

  /**
   * These are per instance, not static, because the inner classes read this object's panic flag
   * and data iterator.
   */
  private ExpandedHeaderProperties _expandedHeaderProperties =
    new ExpandedHeaderProperties();

  private CollapsedHeaderProperties _collapsedHeaderProperties =
    new CollapsedHeaderProperties();

  /**
   * Returns 1 when the iterator reports an exception and 0 otherwise. It also returns 0 if the
   * lookup throws, so a failing iterator draws no frame instead of breaking the paint.
   */
  private int _getFrameThickness()
  {
    try
    {
      return getJobDI().isExceptionPresent(false) ?
        FRAME_THICKNESS : 0;
    }
    catch (Exception ex)
    {
      return 0;
    }
  }

  /**
   * Caps progress at 1.0, so 1.3 becomes 1.0 and 0.4 stays 0.4. Values below zero pass through
   * unchanged, and any exception yields 0.
   */
  private float _getCompletedProgress()
  {
    try
    {
      return Math.min(1.0F, getJobDI().getProgress(false));
    }
    catch (Exception ex)
    {
      return 0.0F;
    }
  }

  private class ExpandedHeaderProperties
    implements GroupBarProperties
  {
    public Color getDefaultBarColor()
    {
      return panic ? UI_PANIC_BAR_COLOR : BAR_COLOR;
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
      // Hinting is enabled only in drag-and-drop mode 0.
      return getWorkbench().getDragAndDropMode() == 0;
    }

    public int getHeight()
    {
      // Returns Integer.MIN_VALUE instead of a pixel height.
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
      return _getCompletedProgress();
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
      return EXCEPTION_FRAME_COLOR;
    }

    public int getFrameThickness()
    {
      return _getFrameThickness();
    }

    //Interface: PainterProperties
    public PaintContext getConfiguredPaintContext(PaintContext context)
    {
      return new GroupBarProperties.ConfiguredGBContext(this, context);
    }
  }

  private class CollapsedHeaderProperties
    implements ContinuousBarProperties
  {
    public Color getDefaultBarColor()
    {
      return panic ? UI_PANIC_BAR_COLOR : BAR_COLOR;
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
      // Same rule as the expanded properties: hintable only in mode 0.
      return getWorkbench().getDragAndDropMode() == 0;
    }

    public int getHeight()
    {
      return Integer.MIN_VALUE;
    }

    public float getCompletedBarFraction()
    {
      return _getCompletedProgress();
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
      return EXCEPTION_FRAME_COLOR;
    }

    public int getFrameThickness()
    {
      return _getFrameThickness();
    }

    //Interface: PainterProperties
    public PaintContext getConfiguredPaintContext(PaintContext context)
    {
      return new ContinuousBarProperties.ConfiguredCBContext(this, context);
    }
  }


  public boolean processHeaderMouseEvent
    ( TimeBrowserMouseEvent event, TimeBrowserAttache attache)
    throws ReferenceException
  {
    // Handlers are OR-ed into one result, so the method reports handled if any step consumed the
    // event.
    boolean handled = false;
    SchedulerWorkbench workbench = getWorkbench();

    /*
     * Drag and drop goes first; a critical drag handler consumes the event.
     */
    if (!workbench.isReadOnly())
    {
      // Mode 0 goes to the manual drag-and-drop job handler and mode 1 to the automatic one.
      // Read-only workbenches skip both. A critical handler ends processing here, so mouse-over,
      // hinting, tooltip, popup and double-click are not run for that event.
      if (workbench.getDragAndDropMode() == 0)
      {
        GreedyEventAddon jobHandler = workbench.getManualDnD().getJobHandler();
        handled |= jobHandler.processMouseEvent(event, attache);
        if (jobHandler.isCritical())
          return handled;
      }
      else if (workbench.getDragAndDropMode() == 1)
      {
        GreedyEventAddon jobHandler = workbench.getAutomaticDnD().getJobHandler();
        handled |= jobHandler.processMouseEvent(event, attache);
        if (jobHandler.isCritical())
          return handled;
      }
    }
    JobDataIterator jobDI = getJobDI();
    // Mouse-over is stored on the iterator, and the label's getState and isMouseOverForced read it
    // back.
    if (event.getID() == MouseEvent.MOUSE_ENTERED)
    {
      jobDI.setMouseOver(true);
    }
    if (event.getID() == MouseEvent.MOUSE_EXITED)
    {
      jobDI.setMouseOver(false);
    }

    // The hinting addon is one static instance shared by every job object.
    handled |= _hintingAddon.processMouseEvent(event, attache);


    handled |=
    workbench
      .getTooltip()
      .getJobHandler()
      .processMouseEvent(event, attache);

    if (event.isPopupTrigger())
      handled |= workbench.getRightPopupMenu().processPopupMenu(this, event, attache);
    // Any click count above one opens the property window for this job's primary key and forces
    // the result to true. The label handler, by contrast, reacts only to exactly two clicks.
    if (event.getClickCount() > 1)
    {
      getWorkbench().getProperty().showPropertyWindow
        ((JobPrimaryKey) jobDI.getPrimaryKey());
      handled = true;
    }

    return handled;

  }

  public boolean processHeaderMouseMotionEvent
    ( TimeBrowserMouseEvent event, TimeBrowserAttache attache)
    throws ReferenceException
  {
    // Same drag-and-drop gating as processHeaderMouseEvent, but motion events do not touch the
    // mouse-over flag or the popup and property paths.
    boolean handled = false;
    SchedulerWorkbench workbench = getWorkbench();



    /*
     * Drag and drop goes first; a critical drag handler consumes the event.
     */
    if (!workbench.isReadOnly())
    {
      if (workbench.getDragAndDropMode() == 0)
      {
        GreedyEventAddon jobHandler = workbench.getManualDnD().getJobHandler();
        handled |= jobHandler.processMouseMotionEvent(event, attache);
        if (jobHandler.isCritical())
          return handled;
      }
      else if (workbench.getDragAndDropMode() == 1)
      {
        GreedyEventAddon jobHandler = workbench.getAutomaticDnD().getJobHandler();
        handled |= jobHandler.processMouseMotionEvent(event, attache);
        if (jobHandler.isCritical())
          return handled;
      }
    }
    handled |= _hintingAddon.processMouseMotionEvent(event, attache);


    handled |=
    workbench
      .getTooltip()
      .getJobHandler()
      .processMouseMotionEvent(event, attache);
    return handled;

  }



  private static HintingAddon _hintingAddon = new HintingAddon();

  public Painter getFooterPainter()
    throws ReferenceException
  {
    // Jobs have no footer: it has no painter or properties, and footer events are never handled.
    return null;
  }

  public PainterProperties getFooterProperties()
    throws ReferenceException
  {
    return null;
  }

  public boolean processFooterMouseEvent
    (TimeBrowserMouseEvent event, TimeBrowserAttache attache)
    throws ReferenceException
  {
    return false;
  }

  public boolean processFooterMouseMotionEvent
    (TimeBrowserMouseEvent event, TimeBrowserAttache attache)
    throws ReferenceException
  {
    return false;
  }

  public boolean checkChildMouseEvent
    (TimeBrowserMouseEvent event, TimeBrowserAttache attache)
    throws ReferenceException
  {
    // Returns true for both mouse and motion events without inspecting them.
    return true;
  }

  public boolean checkChildMouseMotionEvent
    (TimeBrowserMouseEvent event, TimeBrowserAttache attache)
    throws ReferenceException
  {
    return true;
  }

  public boolean processBodyMouseEvent
    (TimeBrowserMouseEvent event, TimeBrowserAttache attache)
    throws ReferenceException
  {
    return false;
  }

  public boolean processBodyMouseMotionEvent
    (TimeBrowserMouseEvent event, TimeBrowserAttache attache)
    throws ReferenceException
  {
    return false;
  }

  public double getLabelHeight()
  {
    return LABEL_HEIGHT;
  }

  public Painter getLabelPainter()
  {
    // The painter belongs to the workbench and is shared; only the properties below are specific
    // to this job.
    return getWorkbench().getTreeLabelPainter();
  }

  public PainterProperties getLabelProperties()
  {
    return _normalLabelProperties;
  }

  private NormalLabelProperties _normalLabelProperties =
    new NormalLabelProperties();

  private class NormalLabelProperties
    implements WPSLabelProperties
  {
    public Font getLabelFont()
    {
      return labelFont;
    }

    public Color getLabelColor()
      { return Color.black; }

    /**
     * Builds the tree label from the job name. For entity type 6, the first order-by value is
     * prepended, so order-by "A1" and name "J100" give "A1 : J100", while an order-by of "~" gives
     * " : J100". For entity type 1, " : " plus the assembly is appended, or only " : " when the
     * assembly is null. Any exception, including a null order-by reaching equals, replaces the
     * whole label with the workbench's not-found text.
     */
    public String getLabel()
    {
      String jobName;
      //need this due to exception throw in getLabel()
      try
      {
        jobName = getJobDI().getJobName(false);
        JobDataIterator jobDI = getJobDI();
        int entityType = jobDI.getEntityType(true);
        if (entityType == 6)
          if (getJobDI().getFirstOrderBy(false).equals("~"))
            jobName = " : " +jobName;
          else
            jobName = getJobDI().getFirstOrderBy(false) + " : " + jobName;
        if (entityType == 1)
          if (jobDI.getAssembly(false) != null)
            jobName = jobName + " : " + jobDI.getAssembly(false);
          else
            jobName = jobName+ " : "  ;
      }
      catch ( Exception ex)
      {
        jobName = getWorkbench().getLabelNotFound();
      }

      // With debug tools on, the WIP entity id is appended even to the not-found text.
      if (getWorkbench().isDebugTools())
        jobName += " : pk " + ((JobPrimaryKey)getPrimaryKey()).getWipEntityID();
      return ( jobName);
    }

    public Image getImage()
    {
      // Loaded once into the static field for all jobs. If the loader returns null, the load is
      // attempted again on each call.
      if (image == null)
      {
        image = getWorkbench().getAppletContextSupplier()._getImage
          ("wpjob2.gif");
      }
      return image;
    }

    public boolean isProtectedFromOthers()
    {
      try
      {
        return getJobDI().isProtectedFromOthers(false);
      }
      catch (Exception ex)
      {
      }
      return false;
    }

    public boolean isMouseOverForced()
    {
      try
      {
        return getJobDI().isMouseOver();
      }
      catch (Exception ignore)
      {
      }
      return false;
    }

    public boolean isFocusForced()
    {
      return false;
    }

    public boolean isSelectionForced()
    {
      try
      {
        return getJobDI().isSelected();
      }
      catch (Exception ignore)
      {
      }
      return false;
    }

    /**
     * Selection sets bit 0x80 and mouse-over sets bit 0x10, so a selected job under the mouse
     * yields 0x90. Any iterator failure reports 0.
     */
    public int getState()
    {
      try
      {
        JobDataIterator jobDI = getJobDI();
        int state = 0;
        // selected and mouse-over state bits
        if (jobDI.isSelected())
          state |= 0x80;
        if (jobDI.isMouseOver())
          state |= 0x10;

        return state;
      }
      catch (Exception ex)
      {
      }
      return 0;
    }


    /**
     * Failures are shown through the workbench exception handler instead of being thrown to the
     * tree.
     */
    public void setSelected(boolean selected)
    {
      try
      {
        getJobDI().setSelected(selected);
      }
      catch (Exception ex)
      {
        JobBrowserObject.this.
          getWorkbench().getExceptionHandler().displayException(true, ex);
      }
    }

    //Interface: PainterProperties
    public PaintContext getConfiguredPaintContext(PaintContext context)
    {
      return (new DefaultLabelProperties.ConfiguredLabelContext(this, context));
    }
  }

  public boolean isPromoted()
    throws ReferenceException
  {
    return false;
  }

  public void processLabelMouseEvent(MouseEvent ev)
    throws ReferenceException
  {
    JobDataIterator jobDI = getJobDI();
    if (ev.getID() == MouseEvent.MOUSE_ENTERED)
      jobDI.setMouseOver(true);

    if (ev.getID() == MouseEvent.MOUSE_EXITED)
      jobDI.setMouseOver(false);

    if (ev.isPopupTrigger())
      getWorkbench().getRightPopupMenu().processPopupMenu(this, ev);

    // Scrolls the time browser so the job's start sits 10 pixels from the left edge. The pixel
    // offset is divided by the timeline scale and truncated to a long, so a scale of 0.5 gives 20
    // time units and a scale of 3 gives 3.
    if (ev.getClickCount() == 2)
    {
      final double OFFSET_IN_PIXELS = 10.0;
      long offset =
        (long)(OFFSET_IN_PIXELS /
        getWorkbench().getTimelineManager().getScale());


      // Repaints are frozen while the start time changes, and the finally block unfreezes them
      // even if setStartingTime or the start-time lookup throws.
      getWorkbench().freezeRepaints();
      try
      {
        getWorkbench().getTimeBrowser().getManager().setStartingTime
          (getStartingTime() - offset);
        getWorkbench().repaint();
      }
      finally
      {
        getWorkbench().unfreezeRepaints();
      }
    }
  }

  public void processLabelMouseMotionEvent(MouseEvent ev)
    throws ReferenceException
  {
  }

  public void processLabelKeyEvent(KeyEvent ev)
    throws ReferenceException
  {
  }

  public Object getColumnValue(int column)
    throws ReferenceException
    { return null; }

  public void setColumnValue(
    int column,
    Object value)
    throws ReferenceException
  {
  }

  /**
   * Builds a fresh operation iterator for this job on every call. The indicator shows unless that
   * iterator can confirm emptiness without blocking, so a job whose operations are not yet known
   * still shows it.
   */
  public boolean isChildIndicatorVisible()
    throws ReferenceException
  {
    return !getWorkbench()
      .getDataIteratorFactory()
      .createOperationDataIterator((JobPrimaryKey)getPrimaryKey())
      .isAssuredlyEmptyWithoutBlocking();
  }

  public boolean isExpanded()
    throws ReferenceException
  {
    // Any failure reads as collapsed, which also selects the collapsed header painter and
    // properties.
    try
    {
      return getJobDI().isExpanded();
    }
    catch ( Exception ex)
    {
    }

    return false;
  }

  public boolean isDisplayedInTree()
    throws ReferenceException
  {
    return true;
  }

  public void expandChildren()
    throws ReferenceException
  {
    // The expanded flag lives on the iterator. The browser manager recalculates after it is set so
    // the layout is rebuilt with the new state; collapseChildren mirrors this.
    getJobDI().setExpanded(true);
    getWorkbench().getBrowserManager().recalculate();
  }

  public void calculateLinks(TimeBrowserContainer timeBrowserContainer) throws ReferenceException
  {
    // Only entity type 6 draws dependency arrows. Existing links are cleared first, so repeated
    // calls do not pile up duplicates, and the container's own X and Y are passed to every link
    // created.
    if ( getJobDI().getEntityType(true)==6 )
    {
      if ( timeBrowserContainer != null)
        timeBrowserContainer.clearLinks();
      double fromDependencyLinkX = timeBrowserContainer.getX();
      double fromDependencyLinkY = timeBrowserContainer.getY();
      /*search (and create) for dependencies arrows between the objects, rather than between the containers*/
      for( Enumeration en = timeBrowserContainer.getStorage().getObjects();
        en.hasMoreElements(); )
      {
        TimeBrowserContainer timeBrowserContainerStart = (TimeBrowserContainer)en.nextElement();
        TimeBrowserObject timeBrowserObjectStart = (TimeBrowserObject)timeBrowserContainerStart.getObject();
        // Compares every operation child with every other child, so the work grows with the square
        // of the number of children. Sources with no child sequence numbers are skipped before the
        // inner scan.
        if ( timeBrowserObjectStart instanceof OperationBrowserObject)
        {
          double dependencyLinkX1 = 0;
          double dependencyLinkY1 = 0;
          double dependencyLinkX2 = 0;
          double dependencyLinkY2 = 0;
          OperationDataIterator di =
            ((OperationBrowserObject)timeBrowserObjectStart).getOperationDI();
          if (di.getNumOfChild(true)==0)
            continue;
          // An arrow starts at the right edge and vertical middle of the source header: X 100,
          // width 50, Y 20 and height 10 give (150, 25).
          dependencyLinkX1 = timeBrowserContainerStart.getHeader().getX()+timeBrowserContainerStart.getHeader().getWidth();
          dependencyLinkY1 = timeBrowserContainerStart.getHeader().getY()+timeBrowserContainerStart.getHeader().getHeight()/2.0;
          /*search for the target*/
          for( Enumeration ent = timeBrowserContainer.getStorage().getObjects();
            ent.hasMoreElements(); )
          {
            TimeBrowserContainer timeBrowserContainerDest = (TimeBrowserContainer)ent.nextElement();
            TimeBrowserObject timeBrowserObjectDest = (TimeBrowserObject)timeBrowserContainerDest.getObject();
            if ( timeBrowserObjectDest instanceof OperationBrowserObject)
            {
              // A link is added for each container whose operation sequence number is listed as a
              // child of the source, and it ends at the middle of that target header's left edge.
              if ( di.hasChild(((OperationBrowserObject)timeBrowserObjectDest).getOperationDI().getOperationSeqNum(true),true))
              {
                dependencyLinkX2 = timeBrowserContainerDest.getHeader().getX();
                dependencyLinkY2 = timeBrowserContainerDest.getHeader().getY()+timeBrowserContainerDest.getHeader().getHeight()/2.0;
                timeBrowserContainer.add(new DependencyLink(dependencyLinkX1, dependencyLinkY1,
                                                           dependencyLinkX2, dependencyLinkY2,
                                                           fromDependencyLinkX, fromDependencyLinkY));
              }
            }
          }
        }
      }
    }
  }

  public void collapseChildren()
    throws ReferenceException
  {
    getJobDI().setExpanded(false);
    getWorkbench().getBrowserManager().recalculate();
  }
}
