/*
 * Paints the scheduler's time canvas background according to the drag-and-drop mode, and passes
 * user-chosen colors to the bar classes. The constructor builds three WorkdayBackgroundPainter
 * fills (manual, automatic and read-only) over the same day calendar and timeline manager.
 * setDragAndDropMode and setReadonlyModeBackground choose which fill is installed. The reset
 * methods recolor a fill in place and reinstall it only when it is the one showing, using the mode
 * and readonlyShown fields to decide. Bar color resets write static fields of the bar classes, not
 * anything held by this browser.
 */
package oracle.apps.wps.gantt.client;

import java.awt.Color;
import java.awt.Toolkit;
import java.util.Hashtable;

import oracle.apps.fnd.gantt.timeCanvas.BrowserManager;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowser;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserContext;
import oracle.apps.fnd.gantt.timeline.TimelineDisplayManager;
import oracle.apps.fnd.gantt.timeline.WorkdayBackgroundPainter;
import oracle.apps.fnd.gantt.timelineManager.TimelineManager;
import oracle.apps.wps.gantt.client.graph.JobBrowserObject;
import oracle.apps.wps.gantt.client.graph.OpResourceBrowserObject;
import oracle.apps.wps.gantt.client.graph.OperationBrowserObject;

/**
 * A TimeBrowser for the Scheduler Workbench. Mainly custom colors.
 *
 **/
public class SchedulerWBTimeBrowser extends TimeBrowser
{
  public static final String RCS_ID = "$Header: SchedulerWBTimeBrowser.java 120.0 2005/05/24 17:29:04 appldev noship $";
  
  /**
   * Public and not final, but only the constructor reads it when building manualFill, so a later
   * change does not reach an existing browser.
   */
  public static Color MANUAL_BACKGROUND = DEFAULT_BACKGROUND;
  private static Color MANUAL_WEEKEND_BACKGROUND = OFFTIME_BACKGROUND;

  private static Color AUTOMATIC_BACKGROUND = new Color( 250, 235, 200 );
  private static Color AUTOMATIC_WEEKEND_BACKGROUND = new Color( 210, 202, 176 );

  private static Color READONLY_BACKGROUND = new Color( 220, 220, 220 );
  private static Color READONLY_WEEKEND_BACKGROUND = new Color( 185, 200, 200 );


  private static final int PIX_PER_INCH  = Toolkit.getDefaultToolkit().getScreenResolution();
  /**
   * One week spread over one inch, times 0.32: at 96 dpi, 96 / 604,800,000 ms is about 1.59e-7,
   * and times 0.32 that is about 5.1e-8. Every fill painter receives it next to the current
   * horizontal scale.
   */
  private static final double MINIMUM_SCALE = 0.32 * ( PIX_PER_INCH / ( 7*24*3600 * 1000.0 ) );

  public static Color JOB_BAR_COLOR =new Color(  60,  60, 185 );
  public static Color OPERATION_BAR_COLOR = new Color(  100,  110, 230 );

  public static Color RESOURCE_BAR_COLOR =new Color( 180, 190, 225 );
  public static Color SETUP_BAR_COLOR =new Color( 150, 155, 190 );

  public static Color UI_PANIC_BAR_COLOR=Color.red;

  public static Color EXCEPTION_FRAME_COLOR=new Color( 220, 200, 80 );
  public static Color PROGRESS_COLOR=new Color( 200, 200, 200 );

  public static Color LINK_COLOR=Color.black;


  private WorkdayBackgroundPainter manualFill, automaticFill, readonlyFill;
  
  /**
   * Last value given to setDragAndDropMode; before any call it is 0, which equals MANUAL, so the
   * manual reset methods already reinstall manualFill then.
   */
  private int mode;

  /**
   * True while the read-only fill is installed, which stops the reset methods from putting a mode
   * fill over it; only setDragAndDropMode clears it.
   */
  private boolean readonlyShown;

  private SchedulerWorkbench workbench;

  public SchedulerWBTimeBrowser( TimelineManager timelineManager,
				 TimelineDisplayManager timelineDisplayManager,
				 BrowserManager browserManager,
				 boolean flipNegative,
				 SchedulerWorkbench w )
    {
    super(timelineManager,timelineDisplayManager,browserManager,flipNegative);
    workbench= w;
    // The day calendar must be the components-package BomMode, not this package's class, or this
    // cast throws ClassCastException.
    oracle.apps.wps.components.client.BomMode days=
	     (oracle.apps.wps.components.client.BomMode)w.getTimelineUnitFactory().getDays();
    // Each painter captures getHorizontalScale() as it stands at construction time.
    manualFill=  new WorkdayBackgroundPainter ( days, timelineManager,
						MANUAL_BACKGROUND,MANUAL_WEEKEND_BACKGROUND,
						MINIMUM_SCALE, getHorizontalScale() );
    automaticFill=  new WorkdayBackgroundPainter ( days, timelineManager,
						   AUTOMATIC_BACKGROUND,AUTOMATIC_WEEKEND_BACKGROUND,
						   MINIMUM_SCALE, getHorizontalScale() );
    readonlyFill=  new WorkdayBackgroundPainter ( days, timelineManager,
						  READONLY_BACKGROUND,READONLY_WEEKEND_BACKGROUND,
						  MINIMUM_SCALE, getHorizontalScale() );
    setSynchronousCallQueueSize(2);

  }

  public SchedulerWorkbench getWorkbench() {
    return workbench;
    }

  /**
   * Always drops the read-only flag, so this call replaces a read-only fill. MANUAL and AUTOMATIC
   * clear the solid background and install their own fill; any other value removes the fill
   * instead. Every branch ends in a repaint.
   */
  void setDragAndDropMode( int newMode) {
    mode=newMode;
    readonlyShown=false;
    switch( newMode )
      {
      case SchedulerWorkbench.MANUAL:
	setBackground( null );
	setFill( manualFill );
	break;
      case SchedulerWorkbench.AUTOMATIC:
	setBackground( null );
	setFill( automaticFill );
	break;
      default:
	// any other mode shows a plain magenta background
	setFill( null );
	setBackground(Color.magenta);
	break;
      }
    repaint();
  } // setDragAndDropMode()

  /**
   * Leaves mode unchanged and does not repaint; a later setDragAndDropMode call restores the fill
   * for that mode.
   */
  void setReadonlyModeBackground() {
    setBackground( null );
    setFill( readonlyFill );
    readonlyShown=true;
    }

  /**
   * Mutates the shared manual painter and reinstalls it only when manual mode is the one shown.
   */
  public void resetManualWeekdayBg( Color c ) {
    manualFill.setWeekday(c);
    if( mode == SchedulerWorkbench.MANUAL && !readonlyShown )
      setFill( manualFill );
    }
  public void resetAutoWeekdayBg( Color c ) {
    automaticFill.setWeekday(c);
    if( mode == SchedulerWorkbench.AUTOMATIC && !readonlyShown )
      setFill( automaticFill );
    }
  public void resetManualWeekendBg( Color c ) {
    manualFill.setWeekend(c);
    if( mode == SchedulerWorkbench.MANUAL && !readonlyShown )
      setFill( manualFill );
    }
  public void resetAutoWeekendBg( Color c ) {
    automaticFill.setWeekend(c);
    if( mode == SchedulerWorkbench.AUTOMATIC && !readonlyShown )
      setFill( automaticFill );
    }
  /**
   * This reset and the ones after it assign public static fields, so the color is shared by every
   * instance of that bar class; none of them requests a repaint.
   */
  public void resetJobBarColor( Color c ) {
    JobBrowserObject.BAR_COLOR=c;
    }
  public void resetOpBarColor( Color c ) {
    OperationBrowserObject.BAR_COLOR=c;
    }
  public void resetOpResBarColor( Color c ) {
    OpResourceBrowserObject.NORMAL_BAR_COLOR=c;
    }
  public void resetSetupBarColor( Color c ) {
    OpResourceBrowserObject.SETUP_BAR_COLOR=c;
    }

  /**
   * One call sets the panic color on all three bar classes.
   */
  public void resetPanicColor( Color c ) {
    OpResourceBrowserObject.UI_PANIC_BAR_COLOR=c;
    OperationBrowserObject.UI_PANIC_BAR_COLOR=c;
    JobBrowserObject.UI_PANIC_BAR_COLOR=c;
    }
  public void resetJobExceptionFrameColor( Color c ) {
    JobBrowserObject.EXCEPTION_FRAME_COLOR=c;
    }
  /**
   * Only the job and operation classes take the progress color.
   */
  public void resetProgressColor( Color c ) {
    JobBrowserObject.PROGRESS_COLOR=c;
    OperationBrowserObject.PROGRESS_COLOR=c;
    }
  /**
   * Replaces the inherited calculation state with a new TimeBrowserContext and an empty table of
   * objects to hide; no repaint is requested here.
   */
  public void clearCalculationWithoutRepaint()
  {
    _context= new TimeBrowserContext(this);
    _normalObjectsToHide= new Hashtable();
  }
}
