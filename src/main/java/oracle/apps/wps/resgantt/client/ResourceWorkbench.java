package oracle.apps.wps.resgantt.client;

import oracle.apps.fnd.formsClient.UserAreaSender;
import oracle.apps.fnd.gantt.scroll.InfiniteScrollbar;
import oracle.apps.fnd.gantt.timeCanvas.BrowserManagerImpl;
import oracle.apps.fnd.gantt.timeline.DefaultModeFactory;
import oracle.apps.fnd.gantt.timeline.Timeline;
import oracle.apps.fnd.gantt.timeline.TimelineDisplayManager;
import oracle.apps.fnd.gantt.timelineManager.TimelineManager;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.tcf.client.ServiceProvider;
import oracle.apps.wip.userInterface.client.AbstractUserInterface;
import oracle.apps.wip.util.AppletContextSupplier;
import oracle.apps.wip.util.AppsUserContext;
import oracle.apps.wps.components.client.TimelineUnitFactory;
import oracle.apps.wps.components.client.Workbench;
import oracle.apps.wps.components.client.WorkbenchMenu;
import oracle.apps.wps.components.client.WorkbenchToolbar;
import oracle.apps.wps.components.client.backend.Bootstrap;
import oracle.apps.wps.components.client.capException.CapExceptionWindow;
import oracle.apps.wps.components.client.errorHandler.ErrorHandler;
import oracle.apps.wps.components.client.errorHandler.ErrorProgressListener;
import oracle.apps.wps.components.client.errorHandler.ExceptionHandler;
import oracle.apps.wps.components.client.errorHandler.ExceptionProgressListener;
import oracle.apps.wps.components.client.loadGraph.LoadGraphUserInterface;
import oracle.apps.wps.components.client.properties.Property;
import oracle.apps.wps.resgantt.client.automatic.AutomaticDnDPaletteWindow;
import oracle.apps.wps.resgantt.client.backend.Backend;
import oracle.apps.wps.resgantt.client.cache.CacheSupport;
import oracle.apps.wps.resgantt.client.events.RightPopupMenu;
import oracle.apps.wps.resgantt.client.events.TimelineUnitHandler;
import oracle.apps.wps.resgantt.client.events.Tooltip;
import oracle.apps.wps.resgantt.client.exceptions.AllExceptionsWindow;
import oracle.apps.wps.resgantt.client.exceptions.ScheduleViolationWindow;
import oracle.apps.wps.resgantt.client.graph.GraphEngine;
import oracle.apps.wps.resgantt.client.preference.Preference;
import oracle.apps.wps.resgantt.client.scheduleShopfloor.ShopfloorScheduler;
import oracle.apps.wps.resgantt.client.scroll.HScrollHandler;
import oracle.apps.wps.resgantt.client.supportingData.JobGraphEngine;
import oracle.apps.wps.resgantt.client.supportingData.JobViewTimeBrowser;
import oracle.apps.wps.resgantt.client.supportingData.SupportingData;
import oracle.apps.wps.resgantt.client.supportingData.SupportingDataFetcher;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.LWScrollbar;
import oracle.ewt.lwAWT.lwWindow.DesktopContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.splitter.Splitter;
import oracle.ewt.statusBar.StatusBar;

/**
 * The base abstract interface of the implemented Workbench. To implement the
 * workbench, one must derive this class or the derived classes.
 * ResourceWorkbench keeps track of those shared standard components - ie those
 * declared in Workbench - that are commonly used inside many ResourceWorkbench
 * classes.
 */
public abstract class ResourceWorkbench extends AbstractUserInterface implements Workbench {

    /**
     * ID String for source control
     */
    public static final String RCS_ID =
            "$Header: ResourceWorkbench.java 120.0 2005/05/24 18:06:33 appldev noship $";

    /**
     * Vertical scrollbar geometry. The visible size is a tenth of the outer size, so the thumb
     * covers 100 of 1000 units. The vertical scroll rate of 2.0 is a third of the horizontal rate.
     */
    protected static final double SCROLLBAR_VERTICAL_VISIBLE_SIZE    = 100.0;
    protected static final double SCROLLBAR_VERTICAL_OUTER_SIZE      = 1000.0;
    protected static final double SCROLLBAR_VERTICAL_SCROLL_RATE     = 2.0;
    protected static final double SCROLLBAR_VERTICAL_LINE_SIZE       = 30.0;
    protected static final double SCROLLBAR_HORIZONTAL_VISIBLE_SIZE = 100.0;
    protected static final double SCROLLBAR_HORIZONTAL_OUTER_SIZE   = 1000.0;
    protected static final double SCROLLBAR_HORIZONTAL_SCROLL_RATE  = 6.0;
    protected static final double SCROLLBAR_HORIZONTAL_LINE_SIZE    = 50.0;

    /**
     * Pixel size of the sponge area next to the scrollbars, an int because it feeds layout
     * directly.
     */
    protected static final int SCROLLBAR_SPONGE_SIZE = 20;

    /**
     * SINGLEUSER is a ResGantt-specific custom property to indicate this is a
     * singleuser product - eg no org-level security
     */
    public static final String WPS_SINGLEUSER = "WPS_SINGLEUSER";

    /**
     * FAKEDATA is a ResGantt-specific custom property to indicate this is a
     * fakedata
     */
    public static final String WPS_FAKEDATA = "WPS_FAKEDATA";

    /** should we run as non-Forms application? */
    public static final String WPS_STANDALONE = "WPS_STANDALONE";

    /**
     * Tweak PRD to allow for download and recreation of problem sets.
     * Definitely shouldn't be on in production!
     */
    public static final String WPS_DEBUGTOOLS = "WPS_DEBUGTOOLS";

    /**
     * Keys under which the Apps session values are passed in as parameters. The abstract getters
     * in section 1b return the values read under these keys. The key strings must match what the
     * host passes, character for character.
     */
    public static final String APPS_ORG_ID = "org_id";
    public static final String APPS_RESP_ID = "resp_id";
    public static final String APPS_RESP_APPL_ID = "module";
    public static final String APPS_SEC_GP_ID = "sec_gp_id";
    public static final String APPS_HOST = "host";
    public static final String APPS_PORT = "port";
    public static final String APPS_USER_ID = "user_id";
    public static final String APPS_USER = "user";
    public static final String APPS_PWD = "pwd";
    public static final String APPS_ENTITY_TYPE = "entity_type";
    public static final String APPS_TWOTASK = "two_task";
    public static final String APPS_FNDNAM = "fndnam";
    public static final String APPS_GWYUID = "gwyuid";
    public static final String APPS_NLS_LANGUAGE = "nls_language";
    public static final String APPS_DISPLAY_LANGUAGE = "disp_lang";
    public static final String APPS_NLS_TERRITORY = "nls_territory";
    public static final String APPS_NLS_CHARACTER_SET = "nls_character_set";
    public static final String APPS_USER_DATE_FORMAT = "user_date_format";
    public static final String APPS_USER_DATETIME_FORMAT = "user_datetime_format";
    public static final String APPS_NLS_NUMERIC_CHARACTERS = "nls_numeric_char";
    public static final String FND_TIMEZONES_ENABLED = "fnd_timezones_enabled";
    public static final String FND_CLIENT_TIMEZONE_ID = "fnd_client_timezone_id";
    public static final String FND_SERVER_TIMEZONE_ID = "fnd_server_timezone_id";
    public static final String DEBUG_MESSAGE_LEVEL = "debug_message_level";
    public static final String WPS_VIEW_ONLY = "wps_view_only";

    // DBC_FILE is used for PRD support.
    public static final String DBC_FILE = "DBC_FILE";

    // The following keys are used to correctly display the starting
    // and ending message for the various pieces of initialization
    // as well as any failures.
    public static final String P_PROGRESS_INIT_STARTING_TEXT = "PROGRESS_INIT_STARTING_TEXT";
    /**
     * Each key names a message for one init phase, in order: connecting, loading data, ending, and
     * failure if a phase throws.
     */
    public static final String P_PROGRESS_INIT_CONNECTING_TEXT = "PROGRESS_INIT_CONNECTING_TEXT";
    public static final String P_PROGRESS_INIT_LOADING_DATA_TEXT = "PROGRESS_INIT_LOADING_TEXT";
    public static final String P_PROGRESS_INIT_ENDING_TEXT = "PROGRESS_INIT_ENDING_TEXT";
    public static final String P_PROGRESS_INIT_FAILURE_TEXT = "PROGRESS_INIT_FAILURE_TEXT";

    /**
     * Times in milliseconds. The root timeout is twice the internal one, so the overall progress
     * bar stays on screen longer than the per-step bars.
     */
    protected static final int PROGRESS_ROOT_DISABLE_TIMEOUT = 2000;
    protected static final int PROGRESS_INTERNAL_DISABLE_TIMEOUT = 1000;
    /**
     * Delay in milliseconds before a busy indicator is shown, so short operations never flash it.
     * The busy bar then advances every 100 ms.
     */
    protected static final int PROGRESS_BUSY_DELAY = 750;
    protected static final int BUSYBAR_CYCLE_DELAY = 100;

    /**
     * Height of the job view panel. It is a mutable instance field, unlike the static constants
     * above, so a subclass may change it per instance.
     */
    protected int JOB_VIEW_HEIGHT = 50;


    // ----------------------------------------------------------------------
    // ----- SECTION 1:  GLOBAL ENVIRONMENT SETTINGS ------------------------
    // ----------------------------------------------------------------------

    public abstract boolean isStandAlone();
    /**
     * Values of the WPS_SINGLEUSER, WPS_FAKEDATA and WPS_DEBUGTOOLS properties. Single-user means
     * no org-level security.
     */
    public abstract boolean isSingleUser();
    public abstract boolean isFakeData();
    public abstract boolean isDebugTools();

    // ----------------------------------------------------------------------
    // ----- SECTION 1b:  APPS ENVIRONMENT SETTINGS -------------------------
    // ----------------------------------------------------------------------

    public abstract long getOrganizationID();
    /**
     * Numeric Apps context IDs, all returned as long.
     */
    public abstract long getResponsibilityID();
    public abstract long getResponsibilityApplicationID();
    public abstract long getSecurityGroupID();
    public abstract String getTCFHostName();
    public abstract int getTCFPort();
    public abstract long getUserID();
    public abstract String getUserName();
    public abstract String getUserPassword();
    /**
     * Connection values for the database session. The password is returned in plain form, so do
     * not log it.
     */
    public abstract String getDatabaseName();

    /**
     * The value passed under the DBC_FILE key, used for PRD support.
     */
    public abstract String getDBCFile();

    /**
     * NLS and date-format settings the client uses to parse and display server values. They are
     * returned as raw Strings, so callers parse them.
     */
    public abstract String getFoundationName();
    public abstract String getGatewayUserID();
    public abstract String getNLSLanguage();
    public abstract String getDisplayLanguage();
    public abstract String getNLSTerritory();
    public abstract String getNLSCharacterSet();
    public abstract String getUserDateFormat();
    public abstract String getUserDateTimeFormat();
    public abstract String getNLSNumericCharacters();
    /**
     * Returned as a String rather than a boolean; callers must compare it to the flag value
     * themselves.
     */
    public abstract String getTimeZonesEnabled();
    public abstract String getClientTimeZoneID();
    public abstract String getServerTimeZoneID();

    /**
     * For ResSched, if we're recreating mode, this is the number of the existing
     * cache set that we should be loading from.
     */
    public void setSimulationSet(String s) {
        // May be null when not recreating a cached set; callers must check before loading from it.
        _simulationSet = s;
    }

    /**
     * For ResSched, if we're recreating mode, this is the number of the existing
     * cache set that we should be loading from.
     */
    public String getSimulationSet() {
        return _simulationSet;
    }

    /**
     * Stays null until setSimulationSet is called.
     */
    private String _simulationSet;

    // ----------------------------------------------------------------------
    // ----- SECTION 2:  INITIALIZATION OF COMPONENTS -----------------------
    // ----------------------------------------------------------------------

    /**
     * initializes creates a Progress object for each piece of the components
     * that must be generated. Note that only CHILDREN should be initialized
     * here, and not this workbench as a whole.
     * Should initialize everything that is required immediately on-load and
     * construction.
     */
    public abstract Progress[] initialize();

    // ----------------------------------------------------------------------
    // ----- SECTION 3:  BASIC GETTERS --------------------------------------
    // ----------------------------------------------------------------------

    public abstract boolean isViewOnly();
    /**
     * The provider behind all server calls made by the workbench components.
     */
    public abstract ServiceProvider getServiceProvider();
    public abstract DesktopContainer getDesktop();
    public abstract LWWindow getMainWindow();
    public abstract WorkbenchMenu getMenu();

    /**
     * Returns the action handler behind the toolbar and menu commands.
     */
    public abstract ResourceWorkbenchAction getToolAction();
    public abstract WorkbenchToolbar getToolbar();
    public abstract LoadGraphUserInterface getResourceLoadGraph();
    /**
     * Separate from setResourceLoadLoading: the first changes whether the graph is shown, the
     * second marks it as busy loading.
     */
    public abstract void showResourceLoad(boolean show);
    public abstract void setResourceLoadLoading(boolean loading);
    public abstract StatusBar getStatusbar();
    public abstract CapExceptionWindow getCapacityChangeWindow();


    // ----------------------------------------------------------------------
    // ----- SECTION 4:  INTERFACE REFERENCES (SHARED COMPONENTS) -----------
    // ----------------------------------------------------------------------

    public abstract int getRowHeight();
    /**
     * Shared components that one subclass instance builds and the event, scroll and graph classes
     * reach through these getters. Each should return the same object on every call, so listeners
     * stay attached.
     */
    public abstract LWContainer getTimeCanvas();
    public abstract Timeline getTimeline();
    public abstract ResourceWBTimeBrowser getTimeBrowser();
    public abstract TimelineManager getTimelineManager();
    public abstract DefaultModeFactory getDefaultModeFactory();
    public abstract GraphEngine getGraph();
    public abstract TimelineDisplayManager getTimelineDisplayManager();
    public abstract TimelineUnitFactory getTimelineUnitFactory();
    public abstract TimelineUnitHandler getTimelineUnitHandler();
    public abstract InfiniteScrollbar getHorizontalScrollbar();
    public abstract LWScrollbar getVerticalScrollbar();
    public abstract BrowserManagerImpl getBrowserManager();
    public abstract ResourceWBTreeGridBrowser getTreeBrowser();

    /**
     * Time range held in the off-screen buffer, which may be wider than the visible range. Start
     * must not exceed end.
     */
    public abstract long getScreenBufferStart();
    public abstract long getScreenBufferEnd();

    /**
     * Called after the above has been completed.
     * Used to retrieve the tree using the server.
     */
    public abstract Progress loadTreeData();

    // ----------------------------------------------------------------------
    // ----- SECTION 5:  INTERFACE REFERENCES (GLOBAL COMPONENTS) -----------
    // ----------------------------------------------------------------------

    public abstract Preference getPreference();
    /**
     * Global services used across the workbench for preferences, properties, the applet context,
     * error and exception reporting, and the user context.
     */
    public abstract Property getProperty();
    public abstract AppletContextSupplier getAppletContextSupplier();
    public abstract ErrorHandler getErrorHandler();
    public abstract ErrorProgressListener getErrorProgressListener();
    public abstract ExceptionHandler getExceptionHandler();
    public abstract ExceptionProgressListener getExceptionProgressListener();
    public abstract AppsUserContext getUserContext();

    // ----------------------------------------------------------------------
    // ----- SECTION 6:  WINDOW METHODS -------------------------------------
    // ----------------------------------------------------------------------

    /**
     * Displays the progress bar on the status bar and sets a listener
     * on that progress that, when done, will make the progress bar
     * un-show itself after a timeout.
     */
    public abstract void setStatusBarProgress(final Progress p, final boolean delay);

    /**
     * Writes a text message to the status bar. clearMessageLine empties it, and resetStatusBar
     * returns the bar to its idle state.
     */
    public abstract void setMessageLine(String message);
    public abstract void resetStatusBar();
    public abstract LWLabel getMessageLine();
    public abstract void clearMessageLine();

    // ----------------------------------------------------------------------
    // ----- SECTION 7:  MISC METHODS ---------------------------------------
    // ----------------------------------------------------------------------


    public abstract void setReadOnly(boolean flag);
    /**
     * setReadOnly changes what the user may edit; setReadonlyBackground changes only how the
     * canvas looks.
     */
    public abstract void setReadonlyBackground(boolean flag);
    public abstract boolean isReadOnly();
    public abstract boolean isRunningFromForms();
    public abstract void setSender(UserAreaSender sender);
    /**
     * Both calls go through the Forms host. isRunningFromForms should be checked first.
     */
    public abstract void showURL(String url, String anchor);
    public abstract void callForm(String formName, String[] parameters);
    public abstract Backend getBackend();
    public abstract AutomaticDnDPaletteWindow getAutoScheduleWindow();
    public abstract ScheduleViolationWindow getViolationWindow();
    public abstract ScheduleViolationWindow getExceptionWindow();
    public abstract AllExceptionsWindow getAllExceptionsWindow();
    public abstract Tooltip getTooltip();
    public abstract Splitter getVertSplitter();
    public abstract Bootstrap getBootstrap();
    /**
     * Flags that switch utilization and efficiency on or off in the displayed data.
     */
    public abstract boolean getUtilizationEnabled();
    public abstract boolean getEfficiencyEnabled();
    /**
     * Level compared against each Debug.println call to decide whether the message is printed.
     */
    public abstract int getDebugMessageLevel();
    public abstract CacheSupport getCacheSupport();
    public abstract HScrollHandler getHScrollHandler();
    public abstract RightPopupMenu getRightPopupMenu();

    // ----------------------------------------------------------------------
    // ----- SECTION 8:  DATA INFORMATION (SharedDataFetcher stuff) ---------
    // ----------------------------------------------------------------------

    /** Constant used to denote a Manual Transfer. */
    public static final int MANUAL = 0;

    /**
     * Supporting data for the job panel is fetched separately from the main tree data.
     */
    public abstract SupportingDataFetcher getSupportingDataFetcher();
    // ACE Job Panel support
    public abstract BrowserManagerImpl getJobBrowserManager();

    /**
     * The job panel has its own graph engine and browser manager, so job view changes stay apart
     * from the resource gantt.
     */
    public abstract JobGraphEngine getJobGraphEngine();

    public abstract SupportingData getSupportingData();

    /**
     * @return the panel containing the time browser of specific job/resources
     */
    public abstract LWContainer getJobPanel();

    /**
     * @return the label that contains the name of the job
     */
    public abstract LWLabel getJobLabel();

    /**
     * Tracks the state set by the latest showJobView call.
     */
    public abstract boolean isJobViewVisible();

    // Called on startup; and when the Job Details Gantt is opened or closed.
    public abstract void showJobView(boolean show);

    /**
     * Time browser shown inside the panel returned by getJobPanel.
     */
    public abstract JobViewTimeBrowser getJobBrowser();

    // ----------------------------------------------------------------------
    // ----- SECTION 6:  SHOPFLOOR LEVEL COMPONENTS -------------------------
    // ----------------------------------------------------------------------

    public abstract ShopfloorScheduler getShopfloorScheduler();


    // ----------------------------------------------------------------------
    // ----- SECTION 7:  SHOPFLOOR CHECKBOX METHODS -------------------------
    // ----------------------------------------------------------------------

    public abstract boolean doWeShowCompletedOps();
    /**
     * Each pair holds one filter checkbox: the getter reads it and the setter changes it. A job
     * status is shown only when its flag is true.
     */
    public abstract void    setShowCompletedOps(boolean show);
    public abstract boolean showJobStatusReleased();
    public abstract void    setShowJobStatusReleased(boolean show);
    public abstract boolean showJobStatusUnreleased();
    public abstract void    setShowJobStatusUnreleased(boolean show);
    public abstract boolean showJobStatusOnHold();
    public abstract void    setShowJobStatusOnHold(boolean show);
    public abstract boolean showJobStatusCompleteCharge();
    public abstract void    setShowJobStatusCompleteCharge(boolean show);
    public abstract boolean showJobStatusCompleteNoCharge();
    public abstract void    setShowJobStatusCompleteNoCharge(boolean show);
}
