/*
 * Declares, as abstract methods, the settings, services and view components of a scheduler
 * workbench, so that a single object hands them to browsers, drag-and-drop handlers and
 * reschedulers. It also defines shared constants: scrollbar sizes, key strings for start-up
 * switches and session arguments, progress text keys and timings, and the MANUAL and AUTOMATIC
 * drag-and-drop modes. The only concrete code is two initializeBrowserManager overloads that fix
 * the forceScale flag. The browser classes shown need getTimelineUnitFactory ready before a time
 * browser is built, and getTimeBrowser ready before the tree browser freezes.
 */
package oracle.apps.wps.gantt.client;

import oracle.apps.fnd.formsClient.UserAreaSender;
import oracle.apps.fnd.gantt.scroll.InfiniteScrollbar;
import oracle.apps.fnd.gantt.timeCanvas.BrowserManagerImpl;
import oracle.apps.fnd.gantt.timeline.DefaultModeFactory;
import oracle.apps.fnd.gantt.timeline.Timeline;
import oracle.apps.fnd.gantt.timeline.TimelineDisplayManager;
import oracle.apps.fnd.gantt.timelineManager.TimelineManager;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.tcf.client.ServiceProvider;
import oracle.apps.wip.userInterface.client.AbstractUserInterface;
import oracle.apps.wip.util.AppletContextSupplier;
import oracle.apps.wip.util.AppsUserContext;
import oracle.apps.wps.components.client.Workbench;
import oracle.apps.wps.components.client.backend.Bootstrap;
import oracle.apps.wps.components.client.capException.CapExceptionWindow;
import oracle.apps.wps.components.client.errorHandler.ErrorHandler;
import oracle.apps.wps.components.client.errorHandler.ErrorProgressListener;
import oracle.apps.wps.components.client.errorHandler.ExceptionHandler;
import oracle.apps.wps.components.client.errorHandler.ExceptionProgressListener;
import oracle.apps.wps.components.client.loadGraph.LoadGraphUserInterface;
import oracle.apps.wps.components.client.properties.Property;
import oracle.apps.wps.components.client.scheduleShopfloor.AbstractShopfloorScheduler;
import oracle.apps.wps.gantt.client.automatic.AutomaticRescheduler;
import oracle.apps.wps.gantt.client.automaticDnD.AutomaticDnD;
import oracle.apps.wps.gantt.client.backend.Backend;
import oracle.apps.wps.gantt.client.cache.CacheSupport;
import oracle.apps.wps.gantt.client.data.DataIteratorFactory;
import oracle.apps.wps.gantt.client.data.DataUnblocker;
import oracle.apps.wps.gantt.client.events.RightPopupMenu;
import oracle.apps.wps.gantt.client.events.TimelineUnitHandler;
import oracle.apps.wps.gantt.client.events.Tooltip;
import oracle.apps.wps.gantt.client.exception.ExceptionViewer;
import oracle.apps.wps.gantt.client.filter.Filter;
import oracle.apps.wps.gantt.client.manual.ManualRescheduler;
import oracle.apps.wps.gantt.client.manualDnD.BarInspector;
import oracle.apps.wps.gantt.client.manualDnD.ManualDnD;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwWindow.DesktopContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.painter.Painter;
import oracle.ewt.splitter.Splitter;
import oracle.ewt.statusBar.StatusBar;

/**
 *
 * Abstract scheduler workbench: gives access to the workbench components
 * and settings, without handling logic of its own.
 *
 */

public abstract class SchedulerWorkbench extends AbstractUserInterface
			implements Workbench
{
  public static final String RCS_ID = "$Header: SchedulerWorkbench.java 120.1 2005/10/31 11:51:52 sjchen noship $";
  // settings for the scrollbar
  protected static final double SCROLLBAR_VERTICAL_VISIBLE_SIZE=100.0;
  /**
   * The vertical and horizontal groups share visible and outer sizes of 100 and 1000 but differ in
   * scroll rate (2 against 6) and line size (30 against 50); the sponge size is one int for both.
   */
  protected static final double SCROLLBAR_VERTICAL_OUTER_SIZE=1000.0;
  protected static final double SCROLLBAR_VERTICAL_SCROLL_RATE=2.0;
  protected static final double SCROLLBAR_VERTICAL_LINE_SIZE=30.0;
  protected static final double SCROLLBAR_HORIZONTAL_VISIBLE_SIZE=100.0;
  protected static final double SCROLLBAR_HORIZONTAL_OUTER_SIZE=1000.0;
  protected static final double SCROLLBAR_HORIZONTAL_SCROLL_RATE=6.0;
  protected static final double SCROLLBAR_HORIZONTAL_LINE_SIZE=50.0;
  protected static final int SCROLLBAR_SPONGE_SIZE=20;

  // names of switches and arguments
  public static final String      WPS_SINGLEUSER              = "WPS_SINGLEUSER"       ;
  public static final String      WPS_FAKEDATA                = "WPS_FAKEDATA"         ;
  public static final String      WPS_STANDALONE              = "WPS_STANDALONE"       ;
  public static final String      WPS_DEBUGTOOLS              = "WPS_DEBUGTOOLS"       ;
  public static final String      WPS_INSTALL_FLAG            = "WPS_INSTALL_FLAG"     ;
  /**
   * The session keys are lowercase strings that do not always follow the constant name:
   * APPS_RESP_APPL_ID holds "module" and APPS_NLS_NUMERIC_CHARACTERS holds "nls_numeric_char", so
   * code should use the constant and not a string built from its name.
   */
  public static final String      APPS_ORG_ID                 = "org_id"               ;
  public static final String      APPS_RESP_ID                = "resp_id"              ;
  public static final String      APPS_RESP_APPL_ID           = "module"               ;
  public static final String      APPS_SEC_GP_ID              = "sec_gp_id"            ;
  public static final String      APPS_HOST                   = "host"                 ;
  public static final String      APPS_PORT                   = "port"                 ;
  public static final String      APPS_USER_ID                = "user_id"              ;
  public static final String      APPS_USER                   = "user"                 ;
  public static final String      APPS_PWD                    = "pwd"                  ;
  public static final String      APPS_ENTITY_TYPE            = "entity_type"          ;
  public static final String      APPS_TWOTASK                = "two_task"             ;
  public static final String      APPS_FNDNAM                 = "fndnam"               ;
  public static final String      APPS_GWYUID                 = "gwyuid"               ;
  public static final String      APPS_NLS_LANGUAGE           = "nls_language"         ;
  public static final String      APPS_DISPLAY_LANGUAGE       = "disp_lang"            ;
  public static final String      APPS_NLS_TERRITORY	       = "nls_territory"        ;
  public static final String      APPS_NLS_CHARACTER_SET      = "nls_character_set"    ;
  public static final String      APPS_USER_DATE_FORMAT       = "user_date_format"     ;
  public static final String      APPS_USER_DATETIME_FORMAT   = "user_datetime_format" ;
  public static final String      APPS_NLS_NUMERIC_CHARACTERS = "nls_numeric_char"     ;
  public static final String	  FND_TIMEZONES_ENABLED	      = "fnd_timezones_enabled"    ;
  public static final String	  FND_CLIENT_TIMEZONE_ID      = "fnd_client_timezone_id"   ;
  public static final String	  FND_SERVER_TIMEZONE_ID      = "fnd_server_timezone_id"   ;
  public static final String      DEBUG_MESSAGE_LEVEL         = "debug_message_level"   ;
  public static final String	  WPS_VIEW_ONLY	              = "wps_view_only"        ;
  public static final String      DBC_FILE                    = "DBC_FILE"             ;
  
  /**
   * Keys for the progress texts shown during start-up; P_PROGRESS_INIT_LOADING_DATA_TEXT holds a
   * key without DATA in it.
   */
  public static final String      P_PROGRESS_INIT_STARTING_TEXT    = "PROGRESS_INIT_STARTING_TEXT";
  public static final String      P_PROGRESS_INIT_CONNECTING_TEXT  = "PROGRESS_INIT_CONNECTING_TEXT";
  public static final String      P_PROGRESS_INIT_LOADING_DATA_TEXT = "PROGRESS_INIT_LOADING_TEXT";
  public static final String      P_PROGRESS_INIT_ENDING_TEXT = "PROGRESS_INIT_ENDING_TEXT";
  public static final String      P_PROGRESS_INIT_FAILURE_TEXT = "PROGRESS_INIT_FAILURE_TEXT";

  // the timeout values in ms for disabling Root components and internal components
  protected static final int PROGRESS_ROOT_DISABLE_TIMEOUT=3000;
  protected static final int PROGRESS_INTERNAL_DISABLE_TIMEOUT=1000;
  protected static final int PROGRESS_BUSY_DELAY=750;    // delay in ms before a progress window pops up
  protected static final int BUSYBAR_CYCLE_DELAY=100;    // time between two busybar adjustments

  /**
   * Shared by every workbench in the JVM; it starts as null, and nothing in this class assigns it.
   */
  public static String SIMULATION_SET=null;

  /**
   * SchedulerWBTimeBrowser.setDragAndDropMode gives each of these values its own fill and treats
   * any other int as unknown, showing a solid background instead. Its mode field defaults to 0, so
   * a browser whose mode was never set counts as MANUAL.
   */
  public static final int MANUAL = 0;
  public static final int AUTOMATIC = 1;

  /**
   * Settings accessors; this class keeps no storage for them, so each value comes from the
   * implementing subclass.
   */
  public abstract  boolean          isStandAlone                ();
  public abstract  boolean          isSingleUser                ();
  public abstract  boolean          isFakeData                  ();
  public abstract  boolean          isDebugTools                ();
  public abstract  long             getOrganizationID           ();
  public abstract  long             getResponsibilityID         ();
  public abstract  long             getResponsibilityApplicationID();
  public abstract  long             getSecurityGroupID          ();
  public abstract  String           getTCFHostName              ();
  public abstract  int              getTCFPort                  ();
  public abstract  long             getUserID                   ();
  public abstract  String           getUserName                 ();
  public abstract  String           getUserPassword             ();
  public abstract  String           getDatabaseName             ();
  public abstract  String           getDBCFile 		       ();
  public abstract  String           getFoundationName           ();
  public abstract  String           getGatewayUserID            ();
  public abstract  String           getNLSLanguage              ();
  public abstract  String           getDisplayLanguage              ();
  public abstract  String           getNLSTerritory             ();
  public abstract  String           getNLSCharacterSet          ();
  public abstract  String           getUserDateFormat           ();
  public abstract  String           getUserDateTimeFormat       ();
  public abstract  String           getNLSNumericCharacters     ();
  public abstract  boolean	    isViewOnly                  ();
  public abstract  String           getTimeZonesEnabled         ();
  public abstract  String           getClientTimeZoneID         ();
  public abstract  String           getServerTimeZoneID         ();

  public abstract Progress[]        initialize();
  public abstract void              initializeBrowserManager() throws ReferenceException;
  /**
   * The full form: the two concrete overloads below delegate here with forceScale fixed to false
   * or true.
   */
  public abstract void              initializeBrowserManager( long start, long end,
							      double startScale,
							      boolean forceScale) throws ReferenceException;
  /**
   * Delegates with forceScale false.
   */
  public void initializeBrowserManager( long start, long end, double startScale) throws ReferenceException {
    initializeBrowserManager( start, end, startScale,false);
    }
  /**
   * Differs from the overload above only in passing forceScale as true; any unfreezing is left to
   * the four-argument implementation.
   */
  public void initializeBrowserManagerAndUnfreeze( long start, long end, double startScale) throws ReferenceException {
    initializeBrowserManager( start, end, startScale,true);
    }

  /**
   * Has the same parameters as the four-argument initializeBrowserManager, but nothing in this
   * class relates the two.
   */
  public abstract void              initializeBrowserManagerImmediately( long start, long end,
									 double startScale,
									 boolean forceScale) throws ReferenceException;

  public abstract String            getLabelNotFound();

  public abstract DataIteratorFactory         getDataIteratorFactory      ();
  public abstract DataUnblocker               getDataUnblocker            ();
  public abstract CacheSupport                getCacheSupport             ();

  /**
   * Shared services, windows and handlers; as with the settings, each object comes from the
   * subclass.
   */
  public abstract ServiceProvider             getServiceProvider          ();
  public abstract DesktopContainer            getDesktop                  ();
  public abstract LWWindow                    getMainWindow               ();
  public abstract SchedulerWorkbenchAction    getToolAction               ();
  public abstract StatusBar                   getStatusbar                ();
  public abstract CapExceptionWindow          getCapacityChangeWindow     ();
  public abstract AppletContextSupplier       getAppletContextSupplier    ();
  public abstract ExceptionHandler            getExceptionHandler         ();
  public abstract ExceptionProgressListener   getExceptionProgressListener();
  public abstract ErrorHandler                getErrorHandler             ();
  public abstract AbstractShopfloorScheduler  getShopfloorScheduler       ();
  public abstract ErrorProgressListener       getErrorProgressListener    ();
  public abstract TimelineUnitHandler         getTimelineUnitHandler      ();
  public abstract Filter                      getFilter                   ();
  public abstract BarInspector                getBarInspector             ();
  public abstract AppsUserContext             getUserContext              ();
  public abstract long                        getSysdate                  ();
  public abstract long                        getHorizonEnd               ();

  // view component to interface classes
  public abstract  Timeline                     getTimeline               ();
  /**
   * SchedulerWBTreeBrowser calls setCursor on this result whenever it freezes or unfreezes, so it
   * must be non-null by then.
   */
  public abstract  SchedulerWBTimeBrowser       getTimeBrowser            ();
  public abstract  BrowserManagerImpl           getBrowserManager         ();
  public abstract  ManualDnD                    getManualDnD              ();
  public abstract  AutomaticDnD                 getAutomaticDnD           ();
  public abstract  int                          getEntityType             ();
  public abstract  Tooltip                      getTooltip                ();
  public abstract  LoadGraphUserInterface       getResourceLoadGraph      ();
  public abstract  RightPopupMenu               getRightPopupMenu         ();
  public abstract  ManualRescheduler            getManualRescheduler      ();
  public abstract  AutomaticRescheduler         getAutomaticRescheduler   ();
  public abstract  Property                     getProperty               ();
  public abstract  Splitter                     getVertSplitter           ();
  public abstract  Backend                      getBackend                ();
  public abstract  Bootstrap                    getBootstrap              ();
  public abstract  ExceptionViewer              getExceptionViewer        ();

  public abstract  void setTimeDisplay();
  public abstract  void setStatusBarProgress( Progress p, boolean beBusy);
  public abstract  void setMessageLine(String s);
  public abstract  void resetStatusBar();
  public abstract  LWLabel getMessageLine();
  public abstract  void clearMessageLine();
  public abstract  void showResourceLoad( boolean on);
  public abstract  void setResourceLoadLoading( boolean on);
  /**
   * Takes an int mode; the time browser's package-private setDragAndDropMode paints only MANUAL
   * and AUTOMATIC distinctly.
   */
  public abstract  int  getDragAndDropMode();
  public abstract  void setDragAndDropMode(int mode);
  /**
   * The time browser's setReadonlyModeBackground installs the read-only fill, and only its
   * setDragAndDropMode removes it again.
   */
  public abstract  void setReadOnly(boolean viewonly);
  public abstract  void setReadonlyBackground(boolean viewonly);
  public abstract  boolean  isReadOnly();
  public abstract  LWContainer getTimeCanvas();
  public abstract  TimelineManager getTimelineManager();
  public abstract  DefaultModeFactory getDefaultModeFactory();
  public abstract  TimelineDisplayManager getTimelineDisplayManager();
  /**
   * SchedulerWBTimeBrowser's constructor casts this factory's getDays() to
   * oracle.apps.wps.components.client.BomMode, so the factory must exist and return that type
   * before a time browser is built.
   */
  public abstract  oracle.apps.wps.components.client.TimelineUnitFactory getTimelineUnitFactory();
  /**
   * Returns the subclass type, so callers reach isFrozen, isCalculating and the freeze methods
   * without a cast.
   */
  public abstract  SchedulerWBTreeBrowser getTreeBrowser();
  public abstract  Painter getTreeLabelPainter();
  public abstract InfiniteScrollbar getHorizontalScrollbar();
  public abstract InfiniteScrollbar getVerticalScrollbar();

  public abstract  boolean isRunningFromForms();
  public abstract  void setSender(UserAreaSender s);
  public abstract  void showURL(String link, String whichFrame);
  public abstract  void callForm(String form, String parms[]);
  
  public abstract boolean getUtilizationEnabled();
  public abstract boolean getEfficiencyEnabled();
  public abstract int getDebugMessageLevel();

  /**
   * Together with setPendingCapException it forms a flag pair whose storage is left to the
   * subclass.
   */
  public abstract boolean hasPendingCapException();

  public abstract int getRowHeight();
  public abstract void setPendingCapException(boolean b);
  
  public abstract boolean isWPSInstalled();
}
