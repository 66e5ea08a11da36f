/*
 * Builds and runs the scheduling workbench. It is a Gantt-style view in which a tree browser and a
 * time browser share one browser manager, with a timeline header, infinite scrollbars, an optional
 * resource load graph and a status bar. Configuration comes from applet parameters, read through
 * the applet context supplier on every call. initialize starts a background thread that connects
 * to the server, runs the bootstrap, builds the user context, components and layout, starts the
 * data iterator factory and fetches the first jobs, reporting through a two-slot progress array.
 * openRegion refuses to run until that sequence has finished without error, many helper objects
 * are built lazily by their getters with this workbench as owner, and closeRegion closes dependent
 * windows before disconnecting and sending a destroy message through the user-area sender.
 */
package oracle.apps.wps.gantt.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import oracle.apps.fnd.common.Resource;
import oracle.apps.fnd.formsClient.UserAreaSender;
import oracle.apps.fnd.gantt.browser.StaleBrowserEvent;
import oracle.apps.fnd.gantt.browser.StaleBrowserListener;
import oracle.apps.fnd.gantt.scroll.InfiniteScrollEvent;
import oracle.apps.fnd.gantt.scroll.InfiniteScrollListener;
import oracle.apps.fnd.gantt.scroll.InfiniteScrollbar;
import oracle.apps.fnd.gantt.timeCanvas.BrowserManagerImpl;
import oracle.apps.fnd.gantt.timeCanvas.LayoutObjectTopology;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserObject;
import oracle.apps.fnd.gantt.timeCanvas.treeBrowser.TreeBrowserObject;
import oracle.apps.fnd.gantt.timeline.DefaultModeFactory;
import oracle.apps.fnd.gantt.timeline.Rule;
import oracle.apps.fnd.gantt.timeline.Timeline;
import oracle.apps.fnd.gantt.timeline.TimelineDisplayManager;
import oracle.apps.fnd.gantt.timeline.TodayRule;
import oracle.apps.fnd.gantt.timelineManager.TimelineManager;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.cache.User;
import oracle.apps.fnd.tcf.ClientDispatcher;
import oracle.apps.fnd.util.dateFormat.BadOracleDateFormatException;
import oracle.apps.fnd.util.dateFormat.OracleDateFormat;
import oracle.apps.fnd.util.graphics.EventUtils;
import oracle.apps.wip.progress.client.AbstractProgressDisplay;
import oracle.apps.wip.progress.client.BusyProgressBar;
import oracle.apps.wip.progress.client.UnifiedProgressDisplay;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wip.progress.common.ProgressJoiner;
import oracle.apps.wip.tcf.client.RemoteServiceProvider;
import oracle.apps.wip.tcf.client.ServiceProvider;
import oracle.apps.wip.tcf.common.ConnectionFailureException;
import oracle.apps.wip.userInterface.client.AbstractWindow;
import oracle.apps.wip.util.AccessChecker;
import oracle.apps.wip.util.AppletContextSupplier;
import oracle.apps.wip.util.AppsUserContext;
import oracle.apps.wip.util.SessionConfigurator;
import oracle.apps.wip.util.UserSetting;
import oracle.apps.wps.components.client.FndMessageDictionary;
import oracle.apps.wps.components.client.WorkbenchMenu;
import oracle.apps.wps.components.client.WorkbenchToolbar;
import oracle.apps.wps.components.client.backend.Bootstrap;
import oracle.apps.wps.components.client.capException.CapExceptionWindow;
import oracle.apps.wps.components.client.errorHandler.ErrorHandler;
import oracle.apps.wps.components.client.errorHandler.ErrorProgressListener;
import oracle.apps.wps.components.client.errorHandler.ExceptionHandler;
import oracle.apps.wps.components.client.errorHandler.ExceptionProgressListener;
import oracle.apps.wps.components.client.loadGraph.LoadGraphUserInterface;
import oracle.apps.wps.components.client.progress.ModalProgressListener;
import oracle.apps.wps.components.client.properties.Property;
import oracle.apps.wps.components.client.scheduleShopfloor.AbstractShopfloorScheduler;
import oracle.apps.wps.components.common.AbstractProtocol;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.gantt.client.automatic.AutomaticRescheduler;
import oracle.apps.wps.gantt.client.automaticDnD.AutomaticDnD;
import oracle.apps.wps.gantt.client.backend.Backend;
import oracle.apps.wps.gantt.client.cache.CacheManager;
import oracle.apps.wps.gantt.client.cache.CacheSupport;
import oracle.apps.wps.gantt.client.data.CacheDataIteratorFactory;
import oracle.apps.wps.gantt.client.data.DataIteratorFactory;
import oracle.apps.wps.gantt.client.data.DataUnblocker;
import oracle.apps.wps.gantt.client.data.FakeDataIteratorFactory;
import oracle.apps.wps.gantt.client.events.RightPopupMenu;
import oracle.apps.wps.gantt.client.events.ScrollToolTip;
import oracle.apps.wps.gantt.client.events.TimelineUnitHandler;
import oracle.apps.wps.gantt.client.events.Tooltip;
import oracle.apps.wps.gantt.client.exception.ExceptionViewer;
import oracle.apps.wps.gantt.client.filter.Filter;
import oracle.apps.wps.gantt.client.graph.RootJobBrowserObject;
import oracle.apps.wps.gantt.client.graph.SchedulerWorkbenchJobOpGraph;
import oracle.apps.wps.gantt.client.manual.ManualRescheduler;
import oracle.apps.wps.gantt.client.manualDnD.BarInspector;
import oracle.apps.wps.gantt.client.manualDnD.ManualDnD;
import oracle.apps.wps.gantt.client.scheduleShopfloor.ShopfloorScheduler;
import oracle.apps.wps.gantt.common.cache.JobChunk1;
import oracle.apps.wps.gantt.common.cache.JobComparableChunk;
import oracle.apps.wps.gantt.common.data.JobPrimaryKey;
import oracle.apps.wps.gantt.common.service.OurContextBootstrapRequest;
import oracle.ewt.UIManager;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwWindow.DesktopContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.popup.PopupUtils;
import oracle.ewt.splitter.Splitter;
import oracle.ewt.statusBar.StatusBar;
import oracle.ewt.statusBar.StatusBarComponentItem;

//##############################################################################
//                                                                            ##
//  SchedulerWorkbenchImpl class
//                                                                            ##
//
//##############################################################################

public class SchedulerWorkbenchImpl extends SchedulerWorkbench {

    ////PUBLIC///////////////////////////////////////////////////////////////////
   
    public static final String RCS_ID = 
        "$Header: SchedulerWorkbenchImpl.java 120.3 2006/01/09 19:51:41 devuser noship $";

    /////////////////////////////////////////////////
    // STRINGS
    /////////////////////////////////////////////////

    protected String MANUAL_MODE_STATUS_TEXT =
	"You are now in Manual drag-and-drop rescheduling.  " +
	"Drag bars to reschedule jobs by eye.  " +
	"<untranslated>";
    /**
     * Like the manual-mode text above, this English default is used only until initMessageStrings
     * replaces it from the WPS message dictionary; with fake data it is never replaced.
     * setDragAndDropMode writes it to the message line when the mode switches to AUTOMATIC.
     */
    protected String AUTOMATIC_MODE_STATUS_TEXT =
	"You are now in Automatic drag-and-drop rescheduling.  " +
	"Drag bars to tell the scheduling engine what to reschedule.  " +
	"<untranslated>";

    /**
     * The five PROGRESS_INITIALIZATION texts are overwritten in the constructor with applet
     * parameter values, so these literals are only what the fields hold until construction
     * finishes; _initialize posts them as the overall progress message at each phase.
     */
    protected String PROGRESS_INITIALIZATION_STARTING_TEXT =
	"Preparing workbench... <u>";

    protected String PROGRESS_INITIALIZATION_CONNECTING_TEXT =
	"Connecting to the server... <u>";

    protected String PROGRESS_INITIALIZATION_LOADING_DATA_TEXT =
	"Loading in an initial window of data from the database... <u>";
    protected String PROGRESS_INITIALIZATION_ENDING_TEXT =
	"Workbench prepared.  Opening workbench... <u>";
    protected String PROGRESS_INITIALIZATION_FAILURE =
	"Unable to start the workbench. <u>";
    /**
     * Drawn by the tree browser's frozen painter at (5, 20) in a 14-point font. Since the painter
     * reads this field at paint time, the PROMPT_BROWSERS_FROZEN text loaded by initMessageStrings
     * takes effect without rebuilding the painter.
     */
    protected String BROWSERS_FROZEN_TEXT = "Thinking.  Please wait... <u>";

    ////PROTECTED////////////////////////////////////////////////////////////////

    /////////////////////////////////////////////////
    // FIELDS
    /////////////////////////////////////////////////
    private boolean started = false;

    /**
     *  This method returns whether this workbench is running in stand alone mode
     *  or not.  If the flag is absent it is considered false. <br>
     * 
     *  Parameter: WPS_STANDALONE
     *  Values: true, false
     *
     *  @return boolean (default(not present) = false)
     */

    public boolean isStandAlone() {
	// Only the exact lowercase string "true" counts; "TRUE", any other value or an absent
	// parameter gives false, because equals is called on the literal and a null argument simply
	// yields false. The flag is sent to the server in the bootstrap request.
	return "true".equals(getAppletContextSupplier()._getParameter("WPS_STANDALONE"));
    }

    /**
     *  This method returns the single user mode flag from the arguments.
     *
     *  Parameter: WPS_SINGLEUSER
     *  Values: true, false
     *
     *  @return boolean (default(not present) = false)
     */

    public boolean isSingleUser() {
	// Same exact-match rule as isStandAlone: only "true" turns single-user mode on.
	return "true".equals(getAppletContextSupplier()._getParameter("WPS_SINGLEUSER"));
    }

    /**
     *  This method returns whether the workbench is supposed to run with fake 
     *  data or not.  If the parameter is "true", the data in the workbench
     *  will be fake data, and no connection will be attempted, meaning that
     *  no saving or data loading will work.<br>
     *
     *  This flag is for development and support only.<br>
     *
     *  Parameter: WPS_FAKEDATA
     *  Values: true, false
     *
     *  @return boolean (default(not present) = false)
     */

    public boolean isFakeData() {
	// Read afresh on each call rather than cached. It decides whether a connection is made, where
	// the database date and locale come from, whether messages are loaded, which data iterator
	// factory is built, whether initial jobs are fetched and whether anything is sent through the
	// user-area sender.
	return "true".equals(getAppletContextSupplier()._getParameter("WPS_FAKEDATA"));
    }

    /**
     * Static, so forcing debug tools affects every workbench instance in the class loader, and it
     * turns them on even when WPS_DEBUGTOOLS is absent or not "true".
     */
    private static boolean forcedDebugTools = false;

    public boolean isDebugTools() {
	return forcedDebugTools || "true".equals(getAppletContextSupplier()._getParameter("WPS_DEBUGTOOLS"));
    }

    static void forceDebugTools(boolean b) {
	// Package-private switch; isDebugTools ORs this flag with the applet parameter.
	forcedDebugTools = b;
    }

    /**
     * Returns whether WPS is installed.  Always true for this workbench.
     *
     * @return boolean 
     */

    public boolean isWPSInstalled() {
	return true;
    }

    public long getOrganizationID() {
	try {
	    // Long.parseLong throws NumberFormatException for a null or malformed value, so an absent
	    // or non-numeric org_id yields 0 instead of failing. The responsibility, application,
	    // security group and user ID getters below use the same fallback. The organization ID is
	    // passed straight into the bootstrap request.
	    return Long.parseLong(getAppletContextSupplier()._getParameter("org_id"));
	} catch (NumberFormatException e) {
	    return 0;
	}
    }

    public long getResponsibilityID() {
	try {
	    return Long.parseLong(getAppletContextSupplier()._getParameter("resp_id"));
	} catch (NumberFormatException e) {
	    return 0;
	}
    }
    
    public long getResponsibilityApplicationID() {
	try {
	    // The responsibility application ID is read from the parameter named module.
	    // createConnection parses that same parameter again with Integer.parseInt, and there a bad
	    // value is not turned into 0.
	    return Long.parseLong(getAppletContextSupplier()._getParameter("module"));
	} catch (NumberFormatException e) {
	    return 0;
	}
    }

    public long getSecurityGroupID() {
	try {
	    return Long.parseLong(getAppletContextSupplier()._getParameter("sec_gp_id"));
	} catch (NumberFormatException e) {
	    return 0;
	}
    }

    public String getTCFHostName() { 
	return getAppletContextSupplier()._getParameter("host"); 
    }

    public int getTCFPort() {
	try {
	    // An absent port returns -1 before parseInt is reached, unlike the ID getters. A present
	    // but non-numeric port is treated as a broken applet tag and raises InternalError.
	    // Example: "9000" gives 9000, no parameter gives -1, and "90x" throws.
	    if (getAppletContextSupplier()._getParameter("port") == null) {
		return -1;
	    }

	    return Integer.parseInt(getAppletContextSupplier()._getParameter("port"));
	} catch (NumberFormatException e) {
	    throw new InternalError("Bad port number in applet tag");
	}
    }

    public long getUserID() {
	try {
	    return Long.parseLong(getAppletContextSupplier()._getParameter("user_id"));
	} catch (NumberFormatException e) {
	    return 0;
	}
    }

    /**
     * These string getters return the raw parameter, which is null when it is absent. _initialize
     * copies them into the UserSetting, the SessionConfigurator and the bootstrap request, and
     * createAfterBootstrap reuses the two date format strings to build OracleDateFormat instances.
     */
    public String getUserName() {
	return getAppletContextSupplier()._getParameter("user");
    }

    public String getUserPassword() {
	return getAppletContextSupplier()._getParameter("pwd");
    }

    public String getDBCFile() {
	return getAppletContextSupplier()._getParameter("DBC_FILE");
    }

    public String getDatabaseName() {
	return getAppletContextSupplier()._getParameter("two_task");
    }

    public String getFoundationName() {
	return getAppletContextSupplier()._getParameter("fndnam");
    }

    public String getGatewayUserID() {
	return getAppletContextSupplier()._getParameter("gwyuid");
    }

    public String getNLSLanguage() {
	return getAppletContextSupplier()._getParameter("nls_language");
    }

    public String getDisplayLanguage() {
	return getAppletContextSupplier()._getParameter("disp_lang");
    }

    public String getNLSTerritory() {
	return getAppletContextSupplier()._getParameter("nls_territory");
    }

    public String getNLSCharacterSet() {
	return getAppletContextSupplier()._getParameter("nls_character_set");
    }

    public String getUserDateFormat() {
	return getAppletContextSupplier()._getParameter("user_date_format");
    }

    public String getUserDateTimeFormat() {
	return getAppletContextSupplier()._getParameter("user_datetime_format");
    }

    public String getNLSNumericCharacters() {
	return getAppletContextSupplier()._getParameter("nls_numeric_char");
    }

    public String getTimeZonesEnabled() {
	return getAppletContextSupplier()._getParameter("fnd_timezones_enabled");
    }

    public String getClientTimeZoneID() {
	return getAppletContextSupplier()._getParameter("fnd_client_timezone_id");
    }

    public String getServerTimeZoneID() {
	return getAppletContextSupplier()._getParameter("fnd_server_timezone_id");
    }

    public boolean isViewOnly() {
	// Applied once, in createAfterBootstrap through setReadOnly; only lowercase "true" makes the
	// workbench view-only.
	return "true".equals(getAppletContextSupplier()._getParameter("wps_view_only"));
    }

    /////////////////////////////////////////////////
    // PUBLIC METHODS
    /////////////////////////////////////////////////

    public SchedulerWorkbenchImpl(AppletContextSupplier appletContextSupplier, 
                              DesktopContainer desktop, LWWindow window, 
			      boolean isRunningForms) {
	// The supplier must be stored before anything else, because every parameter getter, including
	// those used later in this constructor, reads through it.
	this.appletContextSupplier = appletContextSupplier;
	this.desktop = desktop;
        this.window = window;
	this.isRunningForms = isRunningForms;

	// The hard-coded progress texts are replaced with parameter values before any progress is
	// reported, since _initialize reads these fields when it posts each phase message.
	PROGRESS_INITIALIZATION_STARTING_TEXT = appletContextSupplier._getParameter("PROGRESS_INIT_STARTING_TEXT");
	PROGRESS_INITIALIZATION_CONNECTING_TEXT = appletContextSupplier._getParameter("PROGRESS_INIT_CONNECTING_TEXT");
	PROGRESS_INITIALIZATION_LOADING_DATA_TEXT = appletContextSupplier._getParameter("PROGRESS_INIT_LOADING_TEXT");
	PROGRESS_INITIALIZATION_ENDING_TEXT = appletContextSupplier._getParameter("PROGRESS_INIT_ENDING_TEXT");
	PROGRESS_INITIALIZATION_FAILURE = appletContextSupplier._getParameter("PROGRESS_INIT_FAILURE_TEXT");

	// The Bootstrap is only created here; _initialize runs it later through boot.
	// createAfterBootstrap and createComponents then read the server date, locale, timezone,
	// horizon and feature flags from it.
	_bootstrap = new Bootstrap(this);
    }

    protected void createAfterBootstrap(ProgressImpl progress) {
	Date dbSysdateString;
	Locale serverLocale;
	// Runs on the initializer thread, only after the bootstrap progress has finished without a
	// throwable. It moves the overall bar through fixed marks from 0.12 to 0.5 as each build stage
	// ends.
	progress.setPercentage(0.12f);
	progress.notifyProgressListeners();

	// With fake data there is no server, so the database date is the client clock and the locale
	// is the JVM default. The simulation set, timezone and feature flags are still read from the
	// bootstrap.
	if (!isFakeData()) {
	    dbSysdateString = _bootstrap.getDBDate();
	    serverLocale = _bootstrap.getServerLocale();
	} else {
	    dbSysdateString = new Date(System.currentTimeMillis());
	    serverLocale = Locale.getDefault();
	}
	setSimulationSet(_bootstrap.getDbSimulationSet());

	// The calendar uses the bootstrap timezone. It is shared by both date formats, the user
	// context and the mode factory localization, so dates shown in the workbench follow that zone
	// rather than the client JVM zone.
	calendar = new oracle.apps.wps.components.client.ModifiedGregorianCalendar
						(_bootstrap.getTimezone());
	Debug.println("Calendar timezone= " 
		+ calendar.getTimeZone().getID(),
		0, getDebugMessageLevel());

	DateFormat dateFormat;
	DateFormat datetimeFormat;
	// If either Oracle format string is rejected, both formats fall back to the JVM default date
	// and date-time instances, still on the bootstrap calendar. A bad user_datetime_format
	// therefore also discards a valid user_date_format.
	try {
	    dateFormat = new OracleDateFormat(getUserDateFormat(), serverLocale);
	    dateFormat.setCalendar(calendar);
	    datetimeFormat = new OracleDateFormat(getUserDateTimeFormat(), serverLocale);
	    datetimeFormat.setCalendar(calendar);
	} catch (BadOracleDateFormatException e) {
	    e.printStackTrace();
	    dateFormat = DateFormat.getDateInstance();
	    dateFormat.setCalendar(calendar);
	    datetimeFormat = DateFormat.getDateTimeInstance();
	    datetimeFormat.setCalendar(calendar);
	}

	utilizationEnabled = _bootstrap.getUtilizationEnabled();
	efficiencyEnabled = _bootstrap.getEfficiencyEnabled();

	// The context must exist before initMessageStrings, which takes its message dictionary, and
	// before createComponents, which reads its sysdate to place the current-time rule.
	context = new AppsUserContext(new FndMessageDictionary(getWorkbench()), 
					new AccessChecker(),
					dateFormat,
					datetimeFormat,
					NumberFormat.getInstance(),
					calendar,
					dbSysdateString);

	progress.setPercentage(0.15f);
	progress.notifyProgressListeners();

	initMessageStrings();
        progress.setPercentage(0.25f);
	progress.notifyProgressListeners();
	// The order matters. createComponents builds the timeline that createDependants attaches its
	// mouse listener to. createData makes the cache support that the vertical scroll listener
	// uses. layoutComponents needs the timeline, the browsers and the busy plane from
	// createComponents.
	setReadOnly(isViewOnly());
	createComponents();
        progress.setPercentage(0.35f);
	progress.notifyProgressListeners();
	createDependants();
        progress.setPercentage(0.45f);
	progress.notifyProgressListeners();
	createData();
	// The status bar is placed at the bottom only when running inside Forms. Otherwise it is still
	// built and updated, but it is not added to this container.
	setLayout(new BorderLayout());
	add(layoutComponents(), "Center");
	if (isRunningForms) {
	    add((Component)statusbar, "South");
	}
	progress.setPercentage(0.5f);
	progress.notifyProgressListeners();
    }

    /**
     * Loads the message texts used by the workbench.
     */
    
    protected void initMessageStrings() {
	// With fake data there is no dictionary to load from, so the hard-coded English texts marked
	// with <u> stay in place.
	if (isFakeData()) {
	    return;
	}

	// Every handle is queued into one vector and loaded in a single loadResources call. Only four
	// of them are copied into fields at the end; the rest stay in the dictionary for later lookups
	// by application and message name.
	FndMessageDictionary messages = (FndMessageDictionary)getUserContext().getMessageDictionary();
	Vector resourceHandles = new Vector();
	resourceHandles.addElement(new Resource("WPS", "MANUAL_MODE_STATUS"));
	resourceHandles.addElement(new Resource("WPS", "AUTOMATIC_MODE_STATUS"));
	resourceHandles.addElement(new Resource("WPS", "PROMPT_BROWSERS_FROZEN"));
	resourceHandles.addElement(new Resource("WPS", "NO_JOBS_FOUND"));
	resourceHandles.addElement(new Resource("WPS", "JOBS"));
	resourceHandles.addElement(new Resource("FND", "HE_FILE"));
	resourceHandles.addElement(new Resource("WPS", "SAVE_REFRESH_PROMPT"));
	resourceHandles.addElement(new Resource("WPS", "REVERT_REFRESH_PROMPT"));
	resourceHandles.addElement(new Resource("FND", "HE_EXIT"));
	resourceHandles.addElement(new Resource("FND", "HE_EDIT"));
	resourceHandles.addElement(new Resource("FND", "HE_VIEW"));
	resourceHandles.addElement(new Resource("FND", "HE_CUT"));
	resourceHandles.addElement(new Resource("FND", "HE_COPY"));
	resourceHandles.addElement(new Resource("FND", "HE_PASTE"));
	resourceHandles.addElement(new Resource("WPS", "BAR_INSPECTOR"));
	resourceHandles.addElement(new Resource("FND", "HE_HELP"));
	resourceHandles.addElement(new Resource("WPS", "TOOLS"));
	resourceHandles.addElement(new Resource("WPS", "REFRESH_RESOURCE_LOAD"));
	resourceHandles.addElement(new Resource("WPS", "EDIT_SCHEDULE"));
	resourceHandles.addElement(new Resource("WPS", "ABOUT_SCHEDULING_WORKBENCH"));
	resourceHandles.addElement(new Resource("WPS", "SCHEDULER_WORKBENCH_TITLE"));
	resourceHandles.addElement(new Resource("FND", "VERSION_COPYRIGHT"));
	resourceHandles.addElement(new Resource("WPS", "ABOUT_SCHED_WKBCH_ELLIPSES"));

	resourceHandles.addElement(new Resource("FND", "HE_LIBRARY_MENU"));
	resourceHandles.addElement(new Resource("WPS", "WIP_PARAMETERS"));
	resourceHandles.addElement(new Resource("WIP", "WIP_DISCRETE_JOBS"));

        resourceHandles.addElement(new Resource("WIP", "UTILIZATION_PROMPT"));
        resourceHandles.addElement(new Resource("WIP", "EFFICIENCY_PROMPT"));
        resourceHandles.addElement(new Resource("WPS", "ADJUSTED_RESOURCE_TIME"));
        resourceHandles.addElement(new Resource("WPS", "TOUCH_TIME"));
	resourceHandles.addElement(new Resource("WPS", "ADJUST_RESOURCE_CAPACITY"));

	resourceHandles.addElement(new Resource("WPS", "WPS_FORM_TITLE_SCHEDULE"));
	resourceHandles.addElement(new Resource("WIP", "DISCWS_TITLE"));
	resourceHandles.addElement(new Resource("WPS", "ITEM_SUPPLY_DEMAND"));

	resourceHandles.addElement(new Resource("WPS", "GOTO_DATE"));
	resourceHandles.addElement(new Resource("WPS", "GOTO_TODAY"));

	resourceHandles.addElement(new Resource("WPS", "MENU_VIEW_EXCEPTIONS"));
	resourceHandles.addElement(new Resource("WPS", "MENU_RESOURCE_LOAD"));
	resourceHandles.addElement(new Resource("WPS", "MENUTITLE_SCHEDULE"));
	resourceHandles.addElement(new Resource("WPS", "MENU_SCHEDULE_SHOPFLOOR"));
	resourceHandles.addElement(new Resource("WPS", "ADJUST_RESOURCE_CAPACITY"));
	resourceHandles.addElement(new Resource("WPS", "MENU_VIEW_ALL_EXCEPTIONS"));
	resourceHandles.addElement(new Resource("WPS", "MENU_EDIT_DISCRETE_JOBS"));
	resourceHandles.addElement(new Resource("WPS", "MENU_WIP_PARAMETERS"));

	resourceHandles.addElement(new Resource("WPS", "MENU_DISCRETE_WORKSTATION"));
	resourceHandles.addElement(new Resource("WPS", "ITEM_SUPPLY_DEMAND"));

	resourceHandles.addElement(new Resource("WPS", "MENUTITLE_WINDOWS"));
	resourceHandles.addElement(new Resource("WPS", "AUTOMATIC_MANUAL_SCHEDULING"));
	resourceHandles.addElement(new Resource("WPS", "SHOW_HIDE_RESOURCE_LOAD"));
	resourceHandles.addElement(new Resource("WPS", "SCHEDULER_WORKBENCH_TITLE"));

	resourceHandles.addElement(new Resource("BOM", "ADD"));
	resourceHandles.addElement(new Resource("WPS", "ADD_ALL"));
	resourceHandles.addElement(new Resource("ICX", "ICX_REQ_REMOVEBUTTON"));
	resourceHandles.addElement(new Resource("WPS", "REMOVE_ALL"));
     	resourceHandles.addElement(new Resource("FND", "HE_OK"));
     	resourceHandles.addElement(new Resource("FND", "HE_CANCEL"));

	resourceHandles.addElement(new Resource("WPS", "TABLE_PROMPT"));
	resourceHandles.addElement(new Resource("WPS", "CONTINUOUS_PROMPT"));
	resourceHandles.addElement(new Resource("WPS", "BAR_PROMPT"));
	resourceHandles.addElement(new Resource("WIP", "GRAPH_TYPE_PROMPT"));

	resourceHandles.addElement(new Resource("WIP", "AVAILABLE"));
	resourceHandles.addElement(new Resource("WPS", "REQUIRED_PROMPT"));
	resourceHandles.addElement(new Resource("WPS", "OVERLOAD_PROMPT"));
	resourceHandles.addElement(new Resource("WPS", "SELECT_RESOURCES"));
	resourceHandles.addElement(new Resource("WPS", "SELECT_RESOURCES_ELLIPSES"));

	resourceHandles.addElement(new Resource("WIP", "JOB_PROMPT"));
	resourceHandles.addElement(new Resource("WIP", "OPERATION_PROMPT"));
	resourceHandles.addElement(new Resource("WIP", "RESOURCE_PROMPT"));
	resourceHandles.addElement(new Resource("WPS", "SCHEDULING_DIRECTION_PROMPT"));
	resourceHandles.addElement(new Resource("WPS", "SCHEDULING_METHOD_PROMPT"));
	resourceHandles.addElement(new Resource("WPS", "FORWARD_PROMPT"));
	resourceHandles.addElement(new Resource("WPS", "BACKWARD_PROMPT"));
	resourceHandles.addElement(new Resource("WPS", "MIDPOINT"));
	resourceHandles.addElement(new Resource("WPS", "MIDPOINT_FORWARD"));

	resourceHandles.addElement(new Resource("WIP", "START_DATE_PROMPT"));
    	resourceHandles.addElement(new Resource("WPS", "SCHEDULE_PROMPT"));

	resourceHandles.addElement(new Resource("FND", "HE_REFRESH"));

	resourceHandles.addElement(new Resource("MRP", "EC_START_DATE"));	
	resourceHandles.addElement(new Resource("MRP", "EC_END_DATE"));
	resourceHandles.addElement(new Resource("WIP", "RESOURCE_CODE_PROMPT"));
	resourceHandles.addElement(new Resource("FND", "FS_SEQUENCE"));
	resourceHandles.addElement(new Resource("AS", "CODE"));

	resourceHandles.addElement(new Resource("WPS", "AUTOMATIC_RESCHEDULE"));
	resourceHandles.addElement(new Resource("WIP", "PROPERTIES_TAB"));
	resourceHandles.addElement(new Resource("WPS", "EDIT_SCHEDULE_ELLIPSES"));
	resourceHandles.addElement(new Resource("WPS", "VIEW_SCHEDULE_ELLIPSES"));
	resourceHandles.addElement(new Resource("WPS", "AUTOMATIC_RESCHEDULE_ELLIPSES"));
	resourceHandles.addElement(new Resource("WPS", "MONTH_PROMPT"));
	resourceHandles.addElement(new Resource("MRP", "EC_WEEKS"));
	resourceHandles.addElement(new Resource("MRP", "EC_DAYS"));
	resourceHandles.addElement(new Resource("WIP", "HOURS_PROMPT"));
	resourceHandles.addElement(new Resource("WPS", "THIRTY_MINS_PROMPT"));
	resourceHandles.addElement(new Resource("WPS", "FIFTEEN_MINS_PROMPT"));
	resourceHandles.addElement(new Resource("WIP", "HOURS_PROMPT"));
	resourceHandles.addElement(new Resource("WPS", "MINUTES_PROMPT"));

	resourceHandles.addElement(new Resource("WPS", "TRANSACTION_COMMITTING"));
	resourceHandles.addElement(new Resource("WPS", "TRANSACTION_ROLLING_BACK"));
	resourceHandles.addElement(new Resource("WPS", "TRANSACTION_REFRESHING"));
	resourceHandles.addElement(new Resource("WPS", "TRANSACTION_COMMITTED"));
	resourceHandles.addElement(new Resource("WPS", "TRANSACTION_ROLLED_BACK"));
	resourceHandles.addElement(new Resource("WPS", "TRANSACTION_COMMIT_FAILED"));
	resourceHandles.addElement(new Resource("WPS", "TRANSACTION_ROLLBACK_FAILED"));

	resourceHandles.addElement(new Resource("WPS", "DETAIL_BUTTON"));
	resourceHandles.addElement(new Resource("WPS", "HIDE_BUTTON"));

	resourceHandles.addElement(new Resource("WPS", "EXCEPTION_DIALOG_TITLE"));
	resourceHandles.addElement(new Resource("WPS", "DEFAULT_EXCEPTION_MESSAGE"));
	resourceHandles.addElement(new Resource("WIP", "ERROR_DIALOG_TITLE"));
	resourceHandles.addElement(new Resource("WPS", "DEFAULT_ERROR_MESSAGE"));

	resourceHandles.addElement(new Resource("WPS", "IMMEDIATE_DISPATCH_PROMPT"));
	resourceHandles.addElement(new Resource("WPS", "UPSTREAM_DISPATCH_PROMPT"));


	resourceHandles.addElement(new Resource("WPS", "RELEASED_PROMPT"));
	resourceHandles.addElement(new Resource("WPS", "UNRELEASED_PROMPT"));
	resourceHandles.addElement(new Resource("WPS", "ON_HOLD"));
	resourceHandles.addElement(new Resource("WPS", "COMPLETE_CHARGES_PROMPT"));
	resourceHandles.addElement(new Resource("WPS", "COMPLETE_NO_CHARGES_PROMPT"));
	resourceHandles.addElement(new Resource("FND", "HE_APPLY"));

	resourceHandles.addElement(new Resource("WIP", "ASSEMBLY_PROMPT"));
	resourceHandles.addElement(new Resource("WPS", "COMPONENT_USED_PROMPT"));
	resourceHandles.addElement(new Resource("MRP", "EC_JOB_STATUS"));
	resourceHandles.addElement(new Resource("WIP", "DEPARTMENT_PROMPT"));

	resourceHandles.addElement(new Resource("SQLAP", "AP_WEB_CUSTOM_FIELD_PRESENT"));
	resourceHandles.addElement(new Resource("BOM", "NAME_CAP"));
	resourceHandles.addElement(new Resource("WPS", "OPERATIONS_PROMPT"));
	resourceHandles.addElement(new Resource("WIP", "START_DATE_PROMPT"));

	resourceHandles.addElement(new Resource("WIP", "END_DATE_PROMPT"));
	resourceHandles.addElement(new Resource("WPS", "FETCHING_JOB_PROMPT"));
	resourceHandles.addElement(new Resource("WPS", "FETCHING_OPERATION_PROMPT"));
	resourceHandles.addElement(new Resource("WPS", "FETCHING_RESOURCE_PROMPT"));
	resourceHandles.addElement(new Resource("WPS", "JOB_LOADED_PROMPT"));
	resourceHandles.addElement(new Resource("WPS", "DATES_OUT_OF_ORDER"));
	resourceHandles.addElement(new Resource("WPS", "DATE_OUT_OF_RANGE"));
	resourceHandles.addElement(new Resource("WPS", "BAR_INSPECTOR"));
	resourceHandles.addElement(new Resource("WPS", "UPDATE_FAILED"));

	resourceHandles.addElement(new Resource("WPS", "UPDATING_JOB"));
	resourceHandles.addElement(new Resource("WPS", "UPDATING_OPERATION"));
	resourceHandles.addElement(new Resource("WPS", "UPDATING_RESOURCE"));
	resourceHandles.addElement(new Resource("WPS", "FETCHING_VALIDATION"));
	resourceHandles.addElement(new Resource("WPS", "JOB_UPDATED"));
	resourceHandles.addElement(new Resource("WPS", "OPERATION_UPDATED"));
	resourceHandles.addElement(new Resource("WPS", "RESOURCE_UPDATED"));

	resourceHandles.addElement(new Resource("WPS", "LOCKING_DATA"));
	resourceHandles.addElement(new Resource("WPS", "DATA_LOCKED"));
	resourceHandles.addElement(new Resource("WPS", "LOCK_UNOBTAINABLE"));

	resourceHandles.addElement(new Resource("FND", "FS_SEQUENCE"));
	resourceHandles.addElement(new Resource("WPS", "RESOURCE_FETCHED_PROMPT"));
	resourceHandles.addElement(new Resource("WPS", "OPERATION_FETCHED_PROMPT"));
	resourceHandles.addElement(new Resource("WPS", "RELOAD_FINITE_SCHEDULER"));
	resourceHandles.addElement(new Resource("WPS", "TAKE_SHOPFLOOR_SNAPSHOT"));
	resourceHandles.addElement(new Resource("WPS", "ERROR_FETCHING_PROPERTIES"));
	resourceHandles.addElement(new Resource("WIP", "ASSEMBLY_DESCRIPTION_PROMPT"));
	resourceHandles.addElement(new Resource("WPS", "ASSIGNED_UNITS_PROMPT"));
	resourceHandles.addElement(new Resource("WIP", "BASIS_TYPE_PROMPT"));
	resourceHandles.addElement(new Resource("WIP", "BILL_REVISION_PROMPT"));
	resourceHandles.addElement(new Resource("WIP", "COMPLETED_QTY_PROMPT"));
	resourceHandles.addElement(new Resource("WPS", "COMPLETED_QTY_PROMPT"));
	resourceHandles.addElement(new Resource("WPS", "DATE_LAST_MOVED_PROMPT"));
	resourceHandles.addElement(new Resource("MRP", "EC_FIRM"));
	resourceHandles.addElement(new Resource("MRP", "EC_STATUS"));
	resourceHandles.addElement(new Resource("FND", "FS_DESCRIPTION"));
	resourceHandles.addElement(new Resource("WIP", "JOB_DESCRIPTION_PROMPT"));
	resourceHandles.addElement(new Resource("WPS", "JOB_PROPERTIES_PROMPT"));
	resourceHandles.addElement(new Resource("WIP", "KANBAN_PROMPT"));
	resourceHandles.addElement(new Resource("WIP", "LINE_CAP"));
	resourceHandles.addElement(new Resource("WPS", "LOADED_JOB_PROPERTIES"));
	resourceHandles.addElement(new Resource("WPS", "LOADING_JOB_PROPERTIES"));
	resourceHandles.addElement(new Resource("WIP", "MIN_TRANSFER_QTY_PROMPT"));
	resourceHandles.addElement(new Resource("MRP", "MRP_DEMAND_CLASS_LABEL"));
	resourceHandles.addElement(new Resource("WIP", "NO"));
	resourceHandles.addElement(new Resource("FND", "NO"));
	resourceHandles.addElement(new Resource("WIP", "OK_BUTTON"));
	resourceHandles.addElement(new Resource("WIP", "OPERATION_CODE_PROMPT"));
	resourceHandles.addElement(new Resource("WIP", "OPERATION_DESCRIPTION_PROMPT"));
	resourceHandles.addElement(new Resource("WPS", "OPERATION_PROPERTIES_PROMPT"));
	resourceHandles.addElement(new Resource("WIP", "QUEUE"));
	resourceHandles.addElement(new Resource("WPS", "QUEUE_QTY_PROMPT"));
	resourceHandles.addElement(new Resource("WIP", "PRIORITY_PROMPT"));
	resourceHandles.addElement(new Resource("WPS", "PROMPT_PROGRESS"));
	resourceHandles.addElement(new Resource("WPS", "PROMPT_SCHEDULED_QTY"));
	resourceHandles.addElement(new Resource("WIP", "REJECT"));
	resourceHandles.addElement(new Resource("WPS", "REJECT_QTY_PROMPT"));
	resourceHandles.addElement(new Resource("WIP", "RESOURCE_TYPE_PROMPT"));
	resourceHandles.addElement(new Resource("WPS", "RESOURCE_PROPERTIES_PROMPT"));
	resourceHandles.addElement(new Resource("WIP", "ROUTING_REVISION_PROMPT"));
	resourceHandles.addElement(new Resource("WIP", "RUN"));
	resourceHandles.addElement(new Resource("WPS", "RUN_QTY_PROMPT"));
	resourceHandles.addElement(new Resource("WIP", "SCHEDULE_GROUP_PROMPT"));
	resourceHandles.addElement(new Resource("WIP", "SCRAP"));
	resourceHandles.addElement(new Resource("WPS", "SCRAP_QTY_PROMPT"));
	resourceHandles.addElement(new Resource("WIP", "TASK_PROMPT"));
	resourceHandles.addElement(new Resource("WIP", "TO_MOVE"));
	resourceHandles.addElement(new Resource("WPS", "TO_MOVE_QTY_PROMPT"));
	resourceHandles.addElement(new Resource("WIP", "UOM_CODE_PROMPT"));
	resourceHandles.addElement(new Resource("WIP", "WIP_BACKFLUSH_TRX"));
	resourceHandles.addElement(new Resource("WIP", "WIP_QUANTITY"));
	resourceHandles.addElement(new Resource("WIP", "YES"));
	resourceHandles.addElement(new Resource("FND", "YES"));
	resourceHandles.addElement(new Resource("WPS", "TAB_INSTANCES"));
	resourceHandles.addElement(new Resource("WPS", "PROMPT_INSTANCE_TYPE"));
	resourceHandles.addElement(new Resource("WPS", "PROMPT_EMPLOYEE"));
	resourceHandles.addElement(new Resource("WPS", "PROMPT_EQUIPMENT"));
	resourceHandles.addElement(new Resource("WPS", "PROMPT_INSTANCE_COUNT"));
	resourceHandles.addElement(new Resource("WPS", "PROMPT_EMPLOYEE_NAME"));
	resourceHandles.addElement(new Resource("WPS", "PROMPT_EFFECTIVE_START_DATE"));
	resourceHandles.addElement(new Resource("WPS", "PROMPT_EFFECTIVE_END_DATE"));
	resourceHandles.addElement(new Resource("WPS", "PROMPT_EQUIPMENT_NAME"));
	resourceHandles.addElement(new Resource("WPS", "PROMPT_SERIAL_NUMBER"));
	resourceHandles.addElement(new Resource("WPS", "DESCRIPTION"));
	resourceHandles.addElement(new Resource("WPS", "PROMPT_NO_INSTANCES"));
	resourceHandles.addElement(new Resource("WPS", "REQUEST_DATE"));
	resourceHandles.addElement(new Resource("WPS", "NO_SALES_ORDER_LINES_FOUND"));

	resourceHandles.addElement(new Resource("WPS", "REVERT"));
	resourceHandles.addElement(new Resource("WPS", "AVAILABLE_RESOURCES_PROMPT"));
	resourceHandles.addElement(new Resource("WPS", "SELECTED_RESOURCES_PROMPT"));
	resourceHandles.addElement(new Resource("WPS", "CLEAR_SELECTED_PROMPT"));
	resourceHandles.addElement(new Resource("WPS", "SELECT_ALL_PROMPT"));

	resourceHandles.addElement(new Resource("WPS", "FILTER_JOBS_PROMPT"));
	resourceHandles.addElement(new Resource("WPS", "FILTER_JOBS_ELLIPSE_PROMPT"));

	resourceHandles.addElement(new Resource("WPS", "DND_SCHEDULING_MODE_PROMPT"));
	resourceHandles.addElement(new Resource("WPS", "MANUAL_MODE_PROMPT"));
	resourceHandles.addElement(new Resource("WPS", "AUTOMATIC_MODE_PROMPT"));

	resourceHandles.addElement(new Resource("WPS", "CANCEL_SCHEDULING"));

	resourceHandles.addElement(new Resource("WPS", "SCHEDULING_COMPLETED"));

	resourceHandles.addElement(new Resource("WIP", "WIP_SCHEDULE"));

	resourceHandles.addElement(new Resource("WPS", "FETCHING_DEPARTMENTS"));
	resourceHandles.addElement(new Resource("WPS", "FETCHING_RESOURCES"));

	resourceHandles.addElement(new Resource("WPS", "FETCHING_DATA"));
	resourceHandles.addElement(new Resource("WPS", "SAVING_PROMPT"));

	resourceHandles.addElement(new Resource("WPS", "DATA_FETCHED"));
	resourceHandles.addElement(new Resource("WPS", "DATA_SAVED"));
	resourceHandles.addElement(new Resource("WPS", "FETCH_FAILURE"));
	resourceHandles.addElement(new Resource("WPS", "SAVE_FAILURE"));

	resourceHandles.addElement(new Resource("WPS", "SCHEDULE_OR_CANCEL"));
	resourceHandles.addElement(new Resource("WPS", "DRAG_FORWARD_SCHEDULE"));
	resourceHandles.addElement(new Resource("WPS", "DRAG_BACKWARD_SCHEDULE"));
	resourceHandles.addElement(new Resource("WPS", "DRAG_NOEAR"));
	resourceHandles.addElement(new Resource("WPS", "PROGRESS_SCHEDULING"));
	resourceHandles.addElement(new Resource("WPS", "PROGRESS_LOAD_RESOURCES"));
	resourceHandles.addElement(new Resource("WPS", "PROGRESS_LOAD_MATERIAL"));

	resourceHandles.addElement(new Resource("WPS", "FAILED_SHOPFLOOR_SNAPSHOT"));
	resourceHandles.addElement(new Resource("WPS", "FAILED_SCHEDULE_JOB"));
	resourceHandles.addElement(new Resource("WPS", "PROGRESS_LOAD_RESOURCE_LOAD"));
	resourceHandles.addElement(new Resource("WPS", "PROGRESS_FS_TAKE_SNAPSHOT"));
	resourceHandles.addElement(new Resource("WPS", "PROGRESS_FS_UPDATE_SNAPSHOT"));
	resourceHandles.addElement(new Resource("WPS", "PROBLEM_RESCHEDULING"));
	resourceHandles.addElement(new Resource("WPS", "FAIL_DRAG_ERROR"));

	resourceHandles.addElement(new Resource("WPS", "LOCK_UNOBTAINABLE_LONG"));
	resourceHandles.addElement(new Resource("FND", "HE_SAVE"));
	resourceHandles.addElement(new Resource("FND", "DISCARD"));

	resourceHandles.addElement(new Resource("WPS", "EXCEPTIONS"));
	resourceHandles.addElement(new Resource("WPS", "MENU_VIEW_ALL_EXCEPTIONS"));
	resourceHandles.addElement(new Resource("WPS", "MENU_VIEW_EXCEPTIONS"));
	resourceHandles.addElement(new Resource("WPS", "PROGRESS_EXCPTNS_LOADING"));
	resourceHandles.addElement(new Resource("WPS", "PROGRESS_EXCPTNS_LOADED"));
	resourceHandles.addElement(new Resource("WPS", "PROGRESS_EXCPTNS_UPDATING"));
	resourceHandles.addElement(new Resource("WPS", "PROGRESS_EXCPTNS_UPDATED"));
	resourceHandles.addElement(new Resource("WPS", "PROGRESS_ALL_EXCPTNS_LOADING"));
	resourceHandles.addElement(new Resource("WPS", "PROGRESS_ALL_EXCPTNS_LOADED"));
	resourceHandles.addElement(new Resource("WPS", "PROMPT_NUMBER_ABBREVIATED"));
	resourceHandles.addElement(new Resource("WPS", "PROMPT_MESSAGE_TEXT"));
	resourceHandles.addElement(new Resource("WPS", "PROMPT_SEVERITY"));
	resourceHandles.addElement(new Resource("WPS", "PROMPT_DATE_LOGGED"));
	resourceHandles.addElement(new Resource("WPS", "PROMPT_WARNING"));
	resourceHandles.addElement(new Resource("WPS", "PROMPT_EXCEPTION"));
	resourceHandles.addElement(new Resource("WPS", "PROMPT_ERROR"));
	resourceHandles.addElement(new Resource("WPS", "PROMPT_EXCEPTION_LIST_MODIFIED"));
	resourceHandles.addElement(new Resource("WPS", "WINDOWTITLE_PRCD_EXCPTNS_NOSAV"));
	resourceHandles.addElement(new Resource("WPS", "TEXT_PRCD_EXCPTNS_NOSAV"));

	resourceHandles.addElement(new Resource("WPS", "PROMPT_MISSING_DATA_NOW"));
	resourceHandles.addElement(new Resource("WPS", "MENU_LOCK_ENTITY"));
	resourceHandles.addElement(new Resource("WPS", "MENU_ENTITY_LOCKED"));
	resourceHandles.addElement(new Resource("WPS", "MENU_REFRESH_THIS_JOB"));

	resourceHandles.addElement(new Resource("WPS", "SCHEDULING_SEQ_PROMPT"));
	resourceHandles.addElement(new Resource("WPS", "SUBSTITUTE_GROUP_PROMPT"));
	resourceHandles.addElement(new Resource("WPS", "REPLACEMENT_GROUP_PROMPT"));

	resourceHandles.addElement(new Resource("WPS", "PROGRESS_FILTERING"));
	resourceHandles.addElement(new Resource("WPS", "PROGRESS_FILTERED"));

	resourceHandles.addElement(new Resource("WPS", "MESSAGE_NOT_LOCKABLE_LOST_DATA"));
	resourceHandles.addElement(new Resource("WPS", "MSG_NOT_LOCKABLE_CHANGED_DATA"));
	resourceHandles.addElement(new Resource("WPS", "WINDOWTITLE_NOT_LOCKABLE_RETRY"));
	resourceHandles.addElement(new Resource("WPS", "PROMPT_BROWSERS_FROZEN"));
	resourceHandles.addElement(new Resource("WPS", "GOTO_DATE"));
	resourceHandles.addElement(new Resource("WPS", "DATE_OUT_OF_RANGE"));

	resourceHandles.addElement(new Resource("WPS", "PROMPT_MISSING_DATA_NOW"));
	resourceHandles.addElement(new Resource("WPS", "PROMPT_SHOW_JOBS_WITH_NO_CHILD"));
	resourceHandles.addElement(new Resource("WPS", "FIND"));
	resourceHandles.addElement(new Resource("WPS", "DESCRIPTION"));
	resourceHandles.addElement(new Resource("WPS", "GOTO_TODAY"));

	resourceHandles.addElement(new Resource("WPS", "CUSTOMER_NUMBER"));
	resourceHandles.addElement(new Resource("WPS", "CAPEXCEP_SIM_SET_ERROR"));
	resourceHandles.addElement(new Resource("WPS", "TRANSACTION_POSTING"));
	resourceHandles.addElement(new Resource("WPS", "TRANSACTION_POSTED"));
	resourceHandles.addElement(new Resource("WPS", "TRANSACTION_POST_FAILED"));


	resourceHandles.addElement(new Resource("WPS", "SETUP_FOR_RESOURCE_PROMPT"));
	resourceHandles.addElement(new Resource("WPS", "MENU_VIEW_SUBSTITUTIONS"));
	resourceHandles.addElement(new Resource("WPS", "MENU_SUBSTITUTE_RES"));

	resourceHandles.addElement(new Resource("WIP", "PROJECT_PROMPT"));
	resourceHandles.addElement(new Resource("WPS", "NUMBER"));
	resourceHandles.addElement(new Resource("WPS", "PROMPT_PROJECT_NUMBER"));
	resourceHandles.addElement(new Resource("WPS", "ASSET_NUMBER"));
	resourceHandles.addElement(new Resource("WPS", "ASSET_GROUP"));
	resourceHandles.addElement(new Resource("WPS", "ACTIVITY_TYPE"));
	resourceHandles.addElement(new Resource("WPS", "ACTIVITY_CAUSE"));
	resourceHandles.addElement(new Resource("WPS", "WORK_ORDER_TYPE"));
	resourceHandles.addElement(new Resource("WPS", "OWNING_DEPARTMENT"));

	resourceHandles.addElement(new Resource("WPS", "OFFSET"));
	resourceHandles.addElement(new Resource("WPS", "START"));
	resourceHandles.addElement(new Resource("WPS", "END"));
	resourceHandles.addElement(new Resource("WPS", "DATE"));
	resourceHandles.addElement(new Resource("WPS", "ENABLE_DATE"));
	resourceHandles.addElement(new Resource("WPS", "FILTER_BY_TIME"));

	resourceHandles.addElement(new Resource("WPS", "SHOW_CHILD"));
	resourceHandles.addElement(new Resource("WPS", "WORK_ORDERS"));

	resourceHandles.addElement(new Resource("WPS", "REQUESTED_START_DATE"));
	resourceHandles.addElement(new Resource("WPS", "REQUESTED_DUE_DATE"));
	resourceHandles.addElement(new Resource("WPS", "BATCH"));
	resourceHandles.addElement(new Resource("WPS", "SHUTDOWN_TYPE"));
	resourceHandles.addElement(new Resource("WPS", "REQUIRED_RESOURCE_UNITS"));
	resourceHandles.addElement(new Resource("WPS", "WORKORDER_STATUS"));
	resourceHandles.addElement(new Resource("WPS", "TASK_PROMPT"));
	resourceHandles.addElement(new Resource("WPS", "PROJECT_PROMPT"));
	resourceHandles.addElement(new Resource("WPS", "USAGE_RATE"));
	resourceHandles.addElement(new Resource("WPS", "DISCRETE"));
	resourceHandles.addElement(new Resource("WPS", "MAINTENANCE"));
	resourceHandles.addElement(new Resource("WPS", "DURATION"));
	resourceHandles.addElement(new Resource("WPS", "BATCH_LOAD"));
	resourceHandles.addElement(new Resource("WPS", "WORK_ORDER"));
	resourceHandles.addElement(new Resource("WPS", "SCHEDULER_CANNOT_START"));
	resourceHandles.addElement(new Resource("WPS", "OUT_PROCESS"));

	resourceHandles.addElement(new Resource("WPS", "BATCHABLE"));
	resourceHandles.addElement(new Resource("WPS", "LOADING_JOB_PROPERTIES"));
	resourceHandles.addElement(new Resource("WPS", "LOADED_JOB_PROPERTIES"));
	resourceHandles.addElement(new Resource("FND", "YES"));
	resourceHandles.addElement(new Resource("FND", "NO"));

	resourceHandles.addElement(new Resource("WPS", "CUSTOMER_NAME"));
	resourceHandles.addElement(new Resource("WPS", "SALES_ORDER"));
	resourceHandles.addElement(new Resource("WPS", "LINE_NUMBER"));
	resourceHandles.addElement(new Resource("WPS", "LINE_STATUS"));
	resourceHandles.addElement(new Resource("WPS", "REQUEST_DATE"));
	resourceHandles.addElement(new Resource("WPS", "NO_SALES_ORDER_LINES_FOUND"));
	resourceHandles.addElement(new Resource("WPS", "ASSET_CATEGORY"));
	resourceHandles.addElement(new Resource("WPS", "ASSET_OWNER"));

	resourceHandles.addElement(new Resource("WPS", "TAB_SALESORDERLINES"));

	resourceHandles.addElement(new Resource("WPS", "REQUEST"));
	resourceHandles.addElement(new Resource("WPS", "REQUEST_SUBMITTING"));
	resourceHandles.addElement(new Resource("WPS", "REQUEST_HAS_COMPLETED"));
	resourceHandles.addElement(new Resource("WPS", "REQUEST_SUBMIT_FAILED"));

	resourceHandles.addElement(new Resource("WPS", "SCHED_SAVE_DIALOG_TEXT"));
	resourceHandles.addElement(new Resource("WPS", "SCHED_SAVE_DIALOG_TITLE"));

	resourceHandles.addElement(new Resource("WPS", "SCHED_POLLING_ERR_DIALOG_TEXT"));
	resourceHandles.addElement(new Resource("WPS", "SCHED_POLLING_ERR_DIALOG_TITLE"));

	resourceHandles.addElement(new Resource("WPS", "SCHED_SUBMIT_ERR_DIALOG_TEXT"));
	resourceHandles.addElement(new Resource("WPS", "SCHED_SUBMIT_ERR_DIALOG_TITLE"));

	resourceHandles.addElement(new Resource("WPS", "SCHED_CONFIRM_DIALOG_TITLE"));

	resourceHandles.addElement(new Resource("WPS", "SCHED_PARAM_DIALOG_TITLE"));
	resourceHandles.addElement(new Resource("WPS", "SCHED_PARAM_DILOAG_INST_TEXT"));
	resourceHandles.addElement(new Resource("WPS", "SCHED_PARAM_USE_ALTERNATE"));
	resourceHandles.addElement(new Resource("WPS", "SCHED_PARAM_SUBMIT_BTN"));
	resourceHandles.addElement(new Resource("WPS", "SCHED_PARAM_CANCEL_BTN"));

	resourceHandles.addElement(new Resource("WPS", "OUT_OF_HORIZON"));
	resourceHandles.addElement(new Resource("WPS", "MENU_SCHEDULE_CANCEL_SHOPFLOOR"));
	resourceHandles.addElement(new Resource("WPS", "SHARED_PROMPT"));
	resourceHandles.addElement(new Resource("WPS", "WPS_LOADING"));
	resourceHandles.addElement(new Resource("WPS", "FIND_NEXT"));
	resourceHandles.addElement(new Resource("WPS", "STRING_NOT_FOUND"));
	resourceHandles.addElement(new Resource("WPS", "SHOW_SHARED_PROMPT"));
	resourceHandles.addElement(new Resource("WPS", "CAPEXCEP_MENU_TITLE"));
	resourceHandles.addElement(new Resource("WPS", "REMOVE_FROM_LOAD_GRAPH"));
	// After the batch load, each of these fields takes the dictionary text for its message name.
	// LABEL_NOT_FOUND_TEXT is what getLabelNotFound returns while data is missing.
	messages.loadResources(resourceHandles);
	MANUAL_MODE_STATUS_TEXT = messages.getMessageText("WPS", "MANUAL_MODE_STATUS");
	AUTOMATIC_MODE_STATUS_TEXT = messages.getMessageText("WPS", "AUTOMATIC_MODE_STATUS");
	BROWSERS_FROZEN_TEXT = messages.getMessageText("WPS", "PROMPT_BROWSERS_FROZEN");
	LABEL_NOT_FOUND_TEXT = messages.getMessageText("WPS", "PROMPT_MISSING_DATA_NOW");
    }

    /**
     * messageItem shares one status bar item with the progress meters; _setMetersVisible shows one
     * and hides the other.
     */
    protected StatusBarComponentItem progressItem;
    protected StatusBar statusbar;
    protected LWLabel messageItem;

    /**
     * Set by createData to either the fake or the cache-backed factory. initializeData starts it,
     * and _initialize waits on the Progress it returns.
     */
    private DataIteratorFactory dataIteratorFactory;
    /**
     * Created on first request by getDataUnblocker.
     */
    private DataUnblocker _dataUnblocker;
    private CacheSupport _cacheSupport;
    /**
     * Client dispatcher of the remote service provider, used by createConnection to validate the
     * session.
     */
    private ClientDispatcher m_disp;

    /**
     * Stays null with fake data; shutDown disconnects it only when it is a RemoteServiceProvider.
     */
    private ServiceProvider serviceProvider;

    private CapExceptionWindow _capacityChangeWindow;
    private ExceptionHandler _exceptionHandler;
    private ExceptionProgressListener _exceptionProgressListener;
    private AbstractShopfloorScheduler _shopfloorScheduler;
    private ErrorHandler _errorHandler;
    private ErrorProgressListener _errorProgressListener;
    private TimelineUnitHandler _timelineUnitHandler;
    private Filter _filter;
    private BarInspector _barInspector;
    private Painter _treeLabelPainter;
    private ManualDnD _manualDnD;
    private AutomaticDnD _automaticDnD;

    // Thumb position at which the scroll tool tip is shown
    private int _screeny;
    /**
     * Set from the Shift key at each press on the vertical scrollbar. While it is true, releasing
     * the thumb after a drag leaves the timeline's starting time unchanged.
     */
    private boolean _verticalScrollDisableTimeJumping;

    /**
     * Starts the initialization on a separate thread and returns its
     * progresses.
     */

    public Progress[] initialize() {
	// Slot 0 holds the overall progress for the whole start-up. Slot 1 is filled by the
	// initializer thread with whichever sub-progress is running at the moment (bootstrap, data
	// iterator factory, job fetches) and is null between phases. The array is returned at once, so
	// callers see slot 1 change while the thread runs.
	final Progress[] progresses = new Progress[2];

	final ProgressImpl progress = new ProgressImpl(0);
	progresses[0] = progress;

	Thread initializer = new Thread("WPS Scheduling Workbench initializer") {
	    public void run() {
		_initialize(progress, progresses);
	    }
	};
	// The initializer runs off the calling thread; only the time browser setup is handed to
	// EventUtils.invokeAndWait.
	initializer.start();
	return progresses;
    }

    protected void _initialize(ProgressImpl progress, Progress[] progresses) {
	// Six steps are reported. step starts at 0 and is incremented before the first setStep, so
	// setStep receives 1 through 6. c holds the start of each phase: the posted values are 0,
	// 0.02, 0.551, 0.551 and 0.801, and the last post is 1.0 on completion.
	int step = 0;
	float c = 0.0f;

	progress.setTotalSteps(6);
	progress.setProgressMessage(PROGRESS_INITIALIZATION_STARTING_TEXT);
	progress.notifyProgressListeners();

	step++;
	// Cleared so that a caller polling slot 1 during the connection step sees no sub-progress.
	progresses[1] = null;
	float connectStep = 0.02f;
	progress.setStep(step++);
	progress.setProgressMessage(PROGRESS_INITIALIZATION_CONNECTING_TEXT);
	progress.setPercentage(c);
	c += connectStep;
	progress.notifyProgressListeners();

	// CONNECTION, BOOTSTRAPPING, AND OPENING INTERFACES
	// CONNECTION

	try {
	    // Every failure path sets the throwable, the failure text and the completed flag, notifies
	    // listeners and returns, leaving started false so openRegion will refuse.
	    // NumberFormatException is caught because createConnection parses icx_session_id, module,
	    // resp_id and sec_gp_id with Integer.parseInt, which throws on an absent or malformed
	    // value.
	    if (!this.isFakeData()) {
		this.createConnection();
	    }
	} catch (NumberFormatException e) {
	    progress.setThrowable(e);
	    progress.setProgressMessage(PROGRESS_INITIALIZATION_FAILURE);
	    progress.setCompleted(true);
	    progress.notifyProgressListeners();
	    return;
	} catch (ConnectionFailureException e) {
	    progress.setThrowable(e);
	    progress.setProgressMessage(PROGRESS_INITIALIZATION_FAILURE);
	    progress.setCompleted(true);
	    progress.notifyProgressListeners();
	    return;
	}

	// The user and session settings gathered from applet parameters go to the bootstrap in one
	// request; numeric IDs that failed to parse arrive as 0.
	UserSetting userSetting = new UserSetting(
			  getDBCFile(),
			  getGatewayUserID(),
			  getDatabaseName(),
			  getUserID(),
			  getUserName(),
			  getUserPassword(),
			  getFoundationName(),
			  getResponsibilityID(),
			  getResponsibilityApplicationID(),
			  getSecurityGroupID());
	SessionConfigurator sessionConfigurator = new SessionConfigurator();
	sessionConfigurator.setLanguage(getNLSLanguage());
	sessionConfigurator.setDisplayLanguage(getDisplayLanguage());
	sessionConfigurator.setTerritory(getNLSTerritory());
	sessionConfigurator.setDateFormat(getUserDateFormat());
	sessionConfigurator.setDatetimeFormat(getUserDateTimeFormat());
	sessionConfigurator.setNumericCharacters(getNLSNumericCharacters());

	OurContextBootstrapRequest cbr = new OurContextBootstrapRequest(
			  userSetting,
			  sessionConfigurator,
			  getOrganizationID(),
			  getTimeZonesEnabled(),
			  getClientTimeZoneID(),
			  getServerTimeZoneID(),
			  isStandAlone(),
			  getDebugMessageLevel());

	// boot returns its own Progress, which is published in slot 1 so the caller can show its
	// detail. The thread then blocks on it with ProgressJoiner.waitOnProgress before reading
	// anything from the bootstrap.
	progresses[1] = _bootstrap.boot(cbr);
	float bootStep = 0.081f;

	progress.setStep(step++);
	progress.setProgressMessage(PROGRESS_INITIALIZATION_CONNECTING_TEXT);
	progress.setPercentage(c);
	c += bootStep;
	progress.notifyProgressListeners();

	ProgressJoiner.waitOnProgress(progresses[1]);
	// A throwable on the bootstrap progress is copied to the overall progress and initialization
	// stops. createAfterBootstrap must not run in that case, since it reads the server date,
	// locale and timezone from the bootstrap.
	if (progresses[1] != null && progresses[1].getThrowable() != null) {
	    progress.setThrowable(progresses[1].getThrowable());
	    progress.setProgressMessage(PROGRESS_INITIALIZATION_FAILURE);
	    progress.setCompleted(true);
	    progress.notifyProgressListeners();
	    return;
	}
	progresses[1] = null;

	createAfterBootstrap(progress);

	float interfaceStep = 0.45f;
	progress.setStep(step++);
	progress.setProgressMessage(PROGRESS_INITIALIZATION_CONNECTING_TEXT);
	// Unlike the other phases, the percentage posted here is c plus the step: 0.101 + 0.45 =
	// 0.551. By this point createAfterBootstrap has already left the bar at 0.5.
	progress.setPercentage(c + interfaceStep);
	c += interfaceStep;
	progress.notifyProgressListeners();

	if (progresses[1] != null && progresses[1].getThrowable() != null) {
	    progress.setThrowable(progresses[1].getThrowable());
	    progress.setProgressMessage(PROGRESS_INITIALIZATION_FAILURE);
	    progress.setCompleted(true);
	    progress.notifyProgressListeners();
	    return;
	}

	// DATA BUILDING
	try {
	    // Initialize time browser (low-level, non-layout object)
	    EventUtils.invokeAndWait(new Runnable() {
		    public void run() {
			// Sets the timeline width and starting time, which the data phase and the first job
			// layout below read from the shared manager.
			initializeTimeBrowser();
		    }
	    });

	    // Initialize the data iterator factory
	    progresses[1] = initializeData();
	    // The data iterator factory's progress sits in slot 1 while the thread waits on it. A
	    // throwable ends initialization the same way as a bootstrap failure does.
	    float dataStep = 0.25f;
	    progress.setStep(step++);
	    progress.setProgressMessage(PROGRESS_INITIALIZATION_LOADING_DATA_TEXT);
	    progress.setPercentage(c);
	    c += dataStep;
	    progress.notifyProgressListeners();
	    ProgressJoiner.waitOnProgress(progresses[1]);
	    if (progresses[1] != null && progresses[1].getThrowable() != null) {
		progress.setThrowable(progresses[1].getThrowable());
	        progress.setProgressMessage(PROGRESS_INITIALIZATION_FAILURE);
		progress.setCompleted(true);
		progress.notifyProgressListeners();
		return;
	    }

	    // A one-step progress stands for the initial job fetch. This thread marks it completed
	    // itself after calculateImmediately.
	    ProgressImpl jobFetches = new ProgressImpl(0);
	    jobFetches.setTotalSteps(1);
	    progresses[1] = jobFetches;
	    float jobsStep = 0.20f;
	    progress.setStep(step++);
	    progress.setProgressMessage(PROGRESS_INITIALIZATION_LOADING_DATA_TEXT);
	    progress.setPercentage(c);
	    c += jobsStep;
	    progress.notifyProgressListeners();
	    // For EAM, the starting chunk uses the placeholder key -1 with only the filter's sort
	    // order, and the fetch is given 0. The DISCRETE branch also orders the chunk at the
	    // timeline starting time and passes 50. Both fetches are skipped with fake data, where the
	    // fake factory supplies rows. Any other entity type sets no starting point here.
	    if (getEntityType() == EAM) {
		JobPrimaryKey jobPrimaryKey = new JobPrimaryKey(-1L);
		JobComparableChunk jobChunk =
			new JobComparableChunk(jobPrimaryKey);
		jobChunk.initProperties(getFilter().getFilterCriteria().getSortOrder());
		LayoutObjectTopology topology = jobOpGraph.createStart(jobChunk);
		browserManager.setStartingPoint(topology);
		browserManager.setStartingTop(0.0f);
		if (jobPrimaryKey instanceof JobPrimaryKey && !isFakeData()) {
		    _cacheSupport.getCacheManager().fetchJobs(
		        jobPrimaryKey,
		        JobChunk1.KEY,
		        0,
		        CacheManager.CHUNK1_BLOCK_AFTER_SIZE,
		        jobFetches);
		}
	    } else
	    // FOR DISCRETE
	    if (getEntityType() == DISCRETE) {
		JobPrimaryKey jobPrimaryKey = new JobPrimaryKey(-1L);
		JobComparableChunk jobChunk =
			new JobComparableChunk(jobPrimaryKey);
		jobChunk.initProperties(getFilter().getFilterCriteria().getSortOrder());
		jobChunk.setOrderStartingTime(manager.getStartingTime(), getFilter().getFilterCriteria().getSortOrder());

		LayoutObjectTopology topology = jobOpGraph.createStart(jobChunk);
		browserManager.setStartingPoint(topology);
		browserManager.setStartingTop(0.0f);
		if (jobPrimaryKey instanceof JobPrimaryKey && !isFakeData()) {
		    _cacheSupport.getCacheManager().fetchJobs(
			jobPrimaryKey,
			JobChunk1.KEY,
			50,
			CacheManager.CHUNK1_BLOCK_AFTER_SIZE,
			jobFetches);
	        }
            }

	    // recalculate the numbers
	    browserManager.calculateImmediately();
	    jobFetches.setCompleted(true);
	    jobFetches.notifyProgressListeners();
        } catch (Exception e) {
	    progress.setThrowable(e);
	    progress.setProgressMessage(PROGRESS_INITIALIZATION_FAILURE);
	    progress.setCompleted(true);
	    progress.notifyProgressListeners();
	    return;
	} catch (Error e) {
	    // Errors are caught as well as exceptions, so any failure while building data still
	    // completes the overall progress with its throwable instead of leaving it open when the
	    // thread ends.
	    progress.setThrowable(e);
	    progress.setProgressMessage(PROGRESS_INITIALIZATION_FAILURE);
	    progress.setCompleted(true);
	    progress.notifyProgressListeners();
	    return;
	}

	// started becomes true only here, after every phase has succeeded; openRegion checks it.
	started = true;
	// COMPLETE
	progresses[1] = null;
	progress.setStep(step++);
	progress.setProgressMessage(PROGRESS_INITIALIZATION_ENDING_TEXT);
	progress.setPercentage(1.0f);
	progress.setCompleted(true);
        progress.notifyProgressListeners();
    }

    /**
     * Sets up the dataIteratorFactory
     */

    protected void createData() {
        // Fake-data mode uses an in-memory iterator factory; the local cache support is made in
        // both modes. The anonymous User only supplies a display name for the cache.
	_cacheSupport = new CacheSupport(new User() { public String toString() { return "WPS User"; }}, this);
        if (isFakeData()) {
	    Debug.println("***************************************************");
	    Debug.println("Please note that this workbench has been started ");
	    Debug.println("the fake data flag.  None of the data you will see ");
	    Debug.println("will have come from the database; additionally, no ");
	    Debug.println("connection will have been made to the middle-tier.");
	    Debug.println("All text strings will be in English, and will be ");
	    Debug.println("the initial propmts hard-coded into the workbench ");
	    Debug.println("for debugging only.  (They are follwed by a <u> or ");
	    Debug.println("similar indication).");
	    Debug.println("This flag is for development and support only.  The");
	    Debug.println("use of this is not supported for any customer, and");
	    Debug.println("may not fully work as expected.");
	    Debug.println("To disable, please remove the WPS_FAKEDATA");
	    Debug.println("parameter from the applet's received parameters, or");
	    Debug.println("set the value of the paramater to anything other ");
	    Debug.println("than \"true\".");
	    Debug.println("***************************************************");
            dataIteratorFactory = new FakeDataIteratorFactory();
        } else {
	    // Built after _cacheSupport because it takes the cache support's user.
	    dataIteratorFactory = new CacheDataIteratorFactory(this, _cacheSupport.getUser());
        }
    }

    // MINI-INITIALIZE HELPERS
    protected Progress initializeData() {
	// Returns the factory's start-up Progress, which _initialize places in slot 1 and waits on.
	// createData must have run first so that the factory exists.
	return dataIteratorFactory.init();
    }

    protected final void createComponents() {
	// Final, so subclasses cannot change which timeline and browsers are built. It needs calendar
	// and context from createAfterBootstrap: the mode factory localization uses the calendar's
	// timezone, and the current-time rule uses the context sysdate.
	timeCanvas = new LWContainer();

        // The TimelineManager handles timeline positioning and syncs all the
        // timeline-related events.
        manager = getTimelineManager();

        // The mode factory, display manager, timeline, time browser and unit factory all share the
        // single TimelineManager, so a change of starting time or width made through it is seen by
        // all of them.
        defaultModeFactory = new DefaultModeFactory(manager);
	displayManager = new TimelineDisplayManager(manager);
        defaultModeFactory.setLocalization(_bootstrap.getServerLocale(),
					   calendar,
				  	   calendar.getTimeZone());
        unitFactory = new oracle.apps.wps.components.client.TimelineUnitFactoryImpl(
			this, defaultModeFactory);

	displayManager.setAutoscrollTime(250);

        // The Timeline display is the header at the top.
	timeline = new Timeline(manager, displayManager);
	browserManager = new BrowserManagerImpl();
	// Both browsers are bound to the same BrowserManagerImpl, so tree rows and time bars follow
	// one starting point and one starting top.
	timeBrowser = new SchedulerWBTimeBrowser(
		manager,
		displayManager,
		browserManager,
		true, this);
        treeBrowser = new SchedulerWBTreeBrowser(this, browserManager, false);

	treeBrowser.setFont(new Font("SansSerif", Font.PLAIN, 6));

	timeBrowser.setLocale(Locale.getDefault());
	treeBrowser.setLocale(Locale.getDefault());
	timeline.setLocale(Locale.getDefault());
        // The frozen painter saves and restores the Graphics colour and font around drawing the
        // frozen text, so later painting with the same Graphics is not affected. Its minimum size
        // is zero, so it adds nothing to the browser's layout.
        treeBrowser.setFrozenPainter(new AbstractPainter() {
            public void paint(PaintContext paintContext, Graphics g,
                              int x, int y, int w, int h) {
		Color oldColor = g.getColor();
		Font oldFont = g.getFont();
		g.setColor(Color.black);
		g.setFont(new Font(oldFont.getName(), Font.PLAIN, 14));
		g.drawString(BROWSERS_FROZEN_TEXT, 5, 20);
		g.setColor(oldColor);
		g.setFont(oldFont);
	    }

	    public Dimension getMinimumSize(PaintContext c) {
		return new Dimension(0, 0);
	    }
	}
        );
        // One listener serves both browsers. When either becomes stale, the causing exception is
        // shown through the lazily created exception handler; a change back to non-stale does
        // nothing.
        StaleBrowserListener staleListener = new StaleBrowserListener () {
            public void staleStateChanged (StaleBrowserEvent e) {
                if (e.isStale()) {
                    getExceptionHandler().displayException(true, e.getCausingException());
                }
            }
        };
	timeBrowser.addStaleBrowserListener(staleListener);
	treeBrowser.addStaleBrowserListener(staleListener);
	// The timeline header takes the time browser's range so that both cover the same span.
	timeline.setRange(timeBrowser.getRange());

	// Server sysdate minus the client clock at this moment. Example: a sysdate of 1,000,005,000 ms
	// and a client clock of 1,000,000,000 ms give +5,000 ms, which is what the current-time rule
	// receives.
	long clientOffsetFromServer = context.getSysdate() -
			System.currentTimeMillis();

	// A rule indicates the current time.
	TodayRule rule = new TodayRule(manager, clientOffsetFromServer, 1.0);
	rule.setColor(new Color(200, 0, 200));
	rule.setWidth(2);
	// A second rule marks the end of the scheduling horizon.
	long horizon = _bootstrap.getHorizon() * 24L * 60L * 60L * 1000L;
	// The horizon in days is turned into milliseconds with long arithmetic, which keeps large
	// horizons from overflowing an int: 30 days is 30 × 86,400,000 = 2,592,000,000 ms, beyond the
	// int range. This rule receives that span plus the clock offset.
	TodayRule rule2 = new TodayRule(manager, horizon +
							clientOffsetFromServer, 1.0);

	// The horizon rule is installed only if the mode is already AUTOMATIC when the components are
	// built. dragAndDropMode starts at Integer.MIN_VALUE, so unless it was set earlier only the
	// current-time rule is installed.
	if (getDragAndDropMode() == SchedulerWorkbenchImpl.AUTOMATIC) {
	    timeBrowser.setRules(new Rule[] { rule, rule2 });
	} else {
	    timeBrowser.setRules(new Rule[] { rule });
	}

	// The timeline header reuses the time browser's rule array, so both draw the same lines.
	timeline.setRules(timeBrowser.getRules());

        // The menu and toolbar are built after the browsers and take this workbench as owner.
        // createStatusBar also sets statusBarProgressDisplay and messageItem.
        menuToolbarListener = new SchedulerWorkbenchAction(this);
        menubar = new SchedulerWorkbenchMenu(this);
        toolbar = new SchedulerWorkbenchToolbar(this);
        statusbar = createStatusBar();

	// The busy plane starts hidden and carries a wait cursor; layoutComponents puts it in the same
	// grid cell as the main splitter.
	busyPlane = new LWComponent();
	busyPlane.setVisible(false);
	busyPlane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

	// Created eagerly, unlike most helpers, because getBarInspector has no lazy branch and
	// _setContentsBusy, setDragAndDropMode, setRegionVisible and resetRegion call it directly.
	_barInspector = new BarInspector(this);
    }

    public void initializeBrowserManager() throws ReferenceException {
	// Starts from job id Long.MIN_VALUE at the timeline's current starting time, with a top offset
	// of 0.0.
	initializeBrowserManager(Long.MIN_VALUE, manager.getStartingTime(), 0.0);
    }

    public void initializeBrowserManager(long jobId, long startingTime,
       				         double startingTop,
       				         boolean unfreeze)
		throws ReferenceException {
	// The three initializeBrowserManager variants differ only in how the start topology is built:
	// from a job id and a time, from a job id and the cache support, or from a ready chunk. With
	// unfreeze true, the manager recalculates and unfreezes. Otherwise both browsers drop their
	// calculated layout, a recalculation is queued and the workbench repaints.
	LayoutObjectTopology topology = jobOpGraph.createStart(jobId, startingTime);
	browserManager.setStartingPoint(topology);
	browserManager.setStartingTop(startingTop);
	Debug.println("Starting at " + topology + ":" + jobId + ", " +
						startingTime + ", " + startingTop);
        if (unfreeze) {
	    browserManager.recalculateAndUnfreeze();
        } else {
            // Queue the calculation and leave freezing to the browser manager
	    timeBrowser.clearCalculation();
	    treeBrowser.clearCalculation();
	    browserManager.recalculate();
	    repaint();
        }
    }

    public void initializeBrowserManager(long jobId, double startingTop,
					 boolean unfreeze)
		throws ReferenceException {
	// Here the job graph resolves the start from the cache support instead of from a starting
	// time.
	LayoutObjectTopology topology = jobOpGraph.createStart(jobId, _cacheSupport);
	browserManager.setStartingPoint(topology);
	browserManager.setStartingTop(startingTop);
	Debug.println("Starting at " + topology + ":" + jobId + ", " +
							startingTop);
        if (unfreeze) {
	    browserManager.recalculateAndUnfreeze();
        } else {
            // Queue the calculation and leave freezing to the browser manager
	    timeBrowser.clearCalculation();
	    treeBrowser.clearCalculation();
	    browserManager.recalculate();
	    repaint();
        }
    }

    public void initializeBrowserManager(JobComparableChunk chunk,
					 double startingTop,
					 boolean unfreeze)
		throws ReferenceException {
	LayoutObjectTopology topology = jobOpGraph.createStart(chunk);
	browserManager.setStartingPoint(topology);
	browserManager.setStartingTop(startingTop);
	Debug.println("Starting at " + topology + ":" + chunk + ", " +
							startingTop);
        if (unfreeze) {
	    browserManager.recalculateAndUnfreeze();
        } else {
            // Queue the calculation and leave freezing to the browser manager
	    timeBrowser.clearCalculation();
	    treeBrowser.clearCalculation();
	    browserManager.recalculate();
	    repaint();
        }
    }

    public void initializeBrowserManagerImmediately(long jobId,
       					            long startingTime,
       					            double startingTop,
       					            boolean unfreeze)
		throws ReferenceException { 
	// Lays out at once with calculateImmediately instead of queuing a recalculation, so the
	// browsers are laid out when the method returns. The path without unfreeze repaints but does
	// not clear the browsers' calculations first.
	LayoutObjectTopology topology = jobOpGraph.createStart(jobId, startingTime);
	browserManager.setStartingPoint(topology);
	browserManager.setStartingTop(startingTop);
	Debug.println("Starting at " + topology + ":" + jobId + ", " +
						startingTime + ", " + startingTop);
        if (unfreeze) {
	    browserManager.calculateImmediatelyAndUnfreeze();
        } else {
	    browserManager.calculateImmediately();
	    repaint();
        }
    }

    public void reinitializeBrowserManager() {
	try {
	    // Rebuilds the start from the placeholder key -1, ordered at the current timeline starting
	    // time, and then moves the timeline to 10 pixels' worth of time before the server sysdate;
	    // the chunk keeps the starting time from before that move. Any exception is swallowed,
	    // leaving whatever part of the reset had already been done.
	    JobPrimaryKey jobPrimaryKey = new JobPrimaryKey(-1L);
	    JobComparableChunk jobChunk =
		    new JobComparableChunk(jobPrimaryKey);
	    jobChunk.initProperties(getFilter().getFilterCriteria().getSortOrder());
	    jobChunk.setOrderStartingTime(manager.getStartingTime(), getFilter().getFilterCriteria().getSortOrder());

	    LayoutObjectTopology topology = jobOpGraph.createStart(jobChunk);
	    browserManager.setStartingPoint(topology);
	    browserManager.setStartingTop(0.0f);
	    browserManager.recalculate();
	    // A pixel count divided by the scale is a time span, as in the horizontal scroll listener.
	    // With a scale of 0.0001 pixels per millisecond, 10 / 0.0001 = 100,000 ms, so sysdate
	    // lands 10 pixels in from the left edge.
	    manager.setStartingTime(context.getSysdate() -
			(long)(10 / manager.getScale()));
        } catch (Exception e) {
	}
    }

    /**
     * Lays out the timeline, the browsers, the scrollbars, the splitters
     * and the busy plane, and returns the container holding them.
     */

    // @pre timeline and buffers must be created before this is called
    protected LWComponent layoutComponents() {
	// timeCanvas is a three-row grid: the timeline across both columns, then the time browser
	// beside the vertical scrollbar, then the horizontal scrollbar across both columns. Only the
	// middle row has vertical weight, so it takes all the extra height.
	timeCanvas.setLayout(new GridBagLayout());
	GridBagConstraints con = new GridBagConstraints();

	// Create Timeline tree canvas
	treeCanvas = layoutTreeCanvas();

	con.gridx = 0;
	con.gridy = 0;
	con.gridwidth = 2;
	con.gridheight = 1;
	con.fill = GridBagConstraints.HORIZONTAL;
	con.anchor = GridBagConstraints.NORTHEAST;
	con.weightx = 1;
	con.weighty = 0;
	timeCanvas.add(timeline, con);
	con.gridx = 0;
	con.gridy = 1;
	con.gridwidth = 1;
	con.gridheight = 1;
	con.fill = GridBagConstraints.BOTH;
	con.anchor = GridBagConstraints.EAST;
	con.weightx = 1;
	con.weighty = 1;
	timeCanvas.add(timeBrowser, con);

	vScroll = new InfiniteScrollbar(Scrollbar.VERTICAL,
					100.0, 1000.0, 450.0, 2.0, 20);
	vScroll.setUnitIncrement(30.0);
	con.gridx = 1;
	con.gridy = 1;
	con.gridwidth = 1;
	con.gridheight = 1;
	con.fill = GridBagConstraints.VERTICAL;
	con.anchor = GridBagConstraints.NORTHWEST;
	con.weightx = 0.0;
	con.weighty = 1.0;
	con.ipadx = 0;
	timeCanvas.add(vScroll, con);

	hScroll = new InfiniteScrollbar(Scrollbar.HORIZONTAL,
					100.0, 1000.0, 450.0, 6.0,  20);
	hScroll.setUnitIncrement(50.0);
	con.gridx = 0;
	con.gridy = 2;
	con.gridwidth = 2;
	con.gridheight = 1;
	con.fill = GridBagConstraints.HORIZONTAL;
	con.anchor = GridBagConstraints.NORTHWEST;
	con.weightx = 1.0;
	con.weighty = 0.0;
	timeCanvas.add(hScroll, con);
	// The scroll delta is turned into time by dividing by the manager's scale: a delta of 50 at
	// 0.0001 pixels per millisecond moves the starting time by 500,000 ms. Repaints are frozen
	// around the change, and only the time browser and the header are repainted.
	hScroll.addInfiniteScrollListener(new InfiniteScrollListener() {
	    public void scrollPositionChanged(InfiniteScrollEvent e) {
		// User is scrolling with horizontal scrollbar, make changes
		// immediately (time browser repaints)
		freezeRepaints();
		manager.setStartingTime(manager.getStartingTime() +
				 (long)(e.getDelta() / manager.getScale()));
		timeBrowser.repaint();
		timeline.repaint();
		unfreezeRepaints();
	    }
	});

	vScroll.addMouseListener(new MouseAdapter() {

	    // Saves the thumb's current y and the Shift state for the drag that follows; the vertical
	    // scroll listener and mouseReleased read them.
	    public void mousePressed(MouseEvent e) {
		_screeny = vScroll.getThumbBounds().y;
		_verticalScrollDisableTimeJumping = e.isShiftDown();
		if (_verticalScrollDisableTimeJumping) {
		    Debug.println("Vertical scroll time jumping disabled for this scroll");
		}
	    }

	    public void mouseReleased(MouseEvent e) {
		// Acts only if a drag has shown the scroll tool tip. The tree object returned by
		// getObjectAt(0, 0, 200, 15) is taken as the top row. Unless Shift was held at press or
		// that row is the root job node, the timeline jumps to that object's start minus 10
		// pixels' worth of time. A ReferenceException leaves the time unchanged.
		if (_scrollToolTipDisplayed) {
		    _scrollToolTipDisplayed = false;
	            PopupUtils.hidePopup(getScrollToolTip());
		    // Go to the time of the topmost object
		    TreeBrowserObject treeObj = treeBrowser.getObjectAt(0, 0, 200, 15);
		    if (!_verticalScrollDisableTimeJumping && treeObj != null && !(treeObj instanceof RootJobBrowserObject)) {
			try {
			   timeBrowser.getManager().setStartingTime(((TimeBrowserObject)treeObj).getStartingTime() -
				(long)(10 / manager.getScale()));
			}
			catch (ReferenceException ex) {
			}
		    }
		    repaint();

		}
	    }
	});

	vScroll.addInfiniteScrollListener(new InfiniteScrollListener() {
	    public void scrollPositionChanged(InfiniteScrollEvent e) {
		// While the cache still has outstanding misses, any non-zero scroll is dropped, so the
		// starting point does not move over rows whose data has not arrived.
		double scrollAmount = e.getDelta();

                if (_cacheSupport.getCacheManager().areMissesOutstanding()
                        && scrollAmount != 0.0) {
                    Debug.println("..temporary-fix: cache miss outstanding; ignoring scrolling");
                    return;
                }

		try {
		    // See if the scrollAmount is less than or greater than the
		    // current number that displays a limit node for the top
		    TimeBrowserObject startingPoint = (TimeBrowserObject) browserManager.getStartingPoint();
		    // The starting point reports whether more rows exist above it (previous thread node)
		    // and below it (next thread node). These flags decide whether the scrollbar may keep
		    // scrolling past its range in each direction.
		    boolean topNode = startingPoint.isPreviousThreadNodePresent();
		    boolean bottomNode = startingPoint.isNextThreadNodePresent();
		    double headerHeight = startingPoint.getHeaderHeight();

		    // With no row above, upward infinite scrolling is turned off once the starting top is
		    // at or above minus the header height, and an upward amount is limited to the starting
		    // top. Example: with a header height of 20, a starting top of −5 and a scroll of −30
		    // give max(−5, −30) = −5. Below −20, upward infinite scrolling stays on.
		    if (!topNode) {
			if (browserManager.getStartingTop() >= (0.0 -
							  headerHeight)) {
			    vScroll.setInfiniteDecrementScroll(false);
			    if (scrollAmount < 0.0f) {
				scrollAmount = Math.max
					(browserManager.getStartingTop(), scrollAmount);
			    }
			} else {
			    vScroll.setInfiniteDecrementScroll(true);
			}
		    }
		    else {
			vScroll.setInfiniteDecrementScroll(true);
		    }

		    // With no next thread node, downward infinite scrolling is disabled. A downward scroll
		    // amount is forced to zero, so nothing below the last node can be reached.
		    if (!bottomNode) {
			vScroll.setInfiniteIncrementScroll(false);
			if (scrollAmount > 0.0f) {
			    scrollAmount = 0.0f;
			}
		    } else {
			vScroll.setInfiniteIncrementScroll(true);
		    }

		    if (scrollAmount != 0.0f) {
			// While the thumb is dragged, the manager scrolls without repainting and the tool tip
			// follows the top tree row. The tool tip is popped up once, offset left by its
			// 170-pixel width and at the thumb y saved on press. Clicks and arrow steps scroll and
			// repaint at once. The amount is truncated to int, so a magnitude below 1 moves
			// nothing.
			if (vScroll.isDragScrolling()) {
			    // SLIDER DRAGGING, only repaint browser
			    browserManager.scrollWithoutRepaint((int)scrollAmount);
			    TreeBrowserObject topMostItem = treeBrowser.getObjectAt(0, 0 , 200, 15);
			    getScrollToolTip().setToolTipValue(topMostItem);

			    if (!_scrollToolTipDisplayed) {
                                _scrollToolTipDisplayed = true;
		                PopupUtils.displayPopupAt(vScroll, getScrollToolTip(),
					-SCROLL_TOOL_TIP_SIZE.width, _screeny,
					SCROLL_TOOL_TIP_SIZE);
			    }

			} else {
			    // MANUAL SCROLLING ACTION (or End Scroll Feature)
			    browserManager.scroll((int)scrollAmount);
			    repaint();
			}
		    }
		} catch (ReferenceException error) {
		    // On a ReferenceException the scroll is abandoned and upward infinite scrolling is
		    // switched back on, whatever the earlier branch had set.
		    Debug.println("Scrolling found exception:");
		    error.printStackTrace();
		    vScroll.setInfiniteDecrementScroll(true);
		}
	    }
	});

	// The tree canvas sits left of the time canvas, starting at a 0.2 size ratio. The tree
	// canvas's resize handler reads this splitter's position to fix its own width.
	mainVertSplit = new CollapserSplitter(treeCanvas, timeCanvas, false);
	mainVertSplit.setContinuousLayout(false);
	mainVertSplit.setSizeRatio(0.2);

	// Add the resource Load
	resourceLoadGraph = new LoadGraphUserInterface(this);
	// The vertical split and the resource load graph are stacked in a second splitter. The graph
	// starts hidden, and showResourceLoad moves this splitter to 0.75 when the graph is shown.
	mainHorizSplit = new Splitter(mainVertSplit, resourceLoadGraph, true);
	mainHorizSplit.setContinuousLayout(false);
	mainHorizSplit.setSizeRatio(0.5);
	resourceLoadGraph.setVisible(false);

	Splitter mainComponent = mainHorizSplit;

	// Returns the container for the busy plane and the splitter.
	LWContainer rv = new LWContainer();
	rv.setLayout(new GridBagLayout());
	con.gridx = 0;
	con.gridy = 0;
	con.gridwidth = 1;
	con.gridheight = 1;
	con.fill = GridBagConstraints.BOTH;
	con.anchor = GridBagConstraints.NORTHWEST;
	con.weightx = 1.0;
	con.weighty = 1.0;
	// The busy plane and the splitter fill the same single cell (0, 0), both with full weight, so
	// when the busy plane is made visible it spans the whole workbench area with its wait cursor.
	rv.add(busyPlane, con);
	con.gridx = 0;
	con.gridy = 0;
	con.gridwidth = 1;
	con.gridheight = 1;
	con.fill = GridBagConstraints.BOTH;
	con.anchor = GridBagConstraints.CENTER;
	con.weightx = 1.0;
	con.weighty = 1.0;
	rv.add(mainComponent, con);
	return rv;
    }

    /**
     * A splitter whose first component can be hidden; "collapsed" means that component is
     * invisible. While collapsed, press, release and drag events are consumed so the divider
     * cannot be moved, and entering the splitter shows a hand cursor. A left-button double click
     * toggles the state.
     */
    protected class CollapserSplitter extends Splitter {
	public CollapserSplitter(Component c1, Component c2, boolean horiz) {
	    super(c1, c2, horiz);
	}

	protected void processMouseEvent(MouseEvent e) {
	    switch (e.getID()) {
	    case MouseEvent.MOUSE_CLICKED:
		if (((e.getModifiers() & MouseEvent.BUTTON1_MASK) != 0) &&
		    e.getClickCount() == 2) {
		    // isCollapsed is the opposite of the first component's visibility, and setCollapsed(b)
		    // sets that visibility to b. Passing isCollapsed() therefore flips it: a visible tree
		    // is hidden and a hidden one is shown.
		    setCollapsed(isCollapsed());
		    e.consume();
		}
		break;
	    case MouseEvent.MOUSE_PRESSED:
		if (isCollapsed()) {
		    e.consume();
		}
		break;
	    case MouseEvent.MOUSE_RELEASED:
	        if (isCollapsed()) {
		    e.consume();
		}
		break;
	    case MouseEvent.MOUSE_ENTERED:
		if (isCollapsed()) {
		    setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		    e.consume();
		}
		break;
	    case MouseEvent.MOUSE_EXITED:
	        if (isCollapsed()) {
		    setCursor(null);
		    e.consume();
		}
		break;
	    }
	    // Only events that were not consumed above reach the standard splitter handling.
	    if (!e.isConsumed()) {
	        super.processMouseEvent(e);
	    }
	}

	public void setCollapsed(boolean b) {
	    // true makes the first component visible and false hides it. Both children are invalidated
	    // and laid out again inside one frozen repaint, so the other pane grows or shrinks in the
	    // same pass.
	    freezeRepaints();
	    getComponent(0).setVisible(b);
	    getComponent(0).invalidate();
	    getComponent(1).invalidate();
	    doLayout();
	    repaint();
	    unfreezeRepaints();
	}

	protected void processMouseMotionEvent(MouseEvent e) {
	    // Drags are swallowed while collapsed, which keeps the divider of the hidden pane fixed;
	    // all other motion events pass through.
	    if (e.getID() == MouseEvent.MOUSE_DRAGGED) {
		if (isCollapsed()) {
		    e.consume();
		} else if (e.getID() == MouseEvent.MOUSE_MOVED && isCollapsed()) {
		    e.consume();
		}
	    }
	    if (!e.isConsumed()) {
	        super.processMouseMotionEvent(e);
	    }
	}

	/**
	 * The collapsed state is defined by the first component being hidden, not by a separate flag.
	 */
	private boolean isCollapsed() {
	    return !getComponent(0).isVisible();
	}
    }

    /**
     * Lays out the tree canvas: the filter choice above the tree browser.
     * Subclasses may override it.
     */
    protected LWContainer layoutTreeCanvas() {
	// On each resize the canvas resets its own width to the vertical splitter's position, keeping
	// x, y and height. mainVertSplit is assigned later in layoutComponents and must be set before
	// the first resize reaches this handler.
	final LWContainer rv = new LWContainer() {
		protected void processComponentEvent(ComponentEvent e) {
		    if (e.getID() == ComponentEvent.COMPONENT_RESIZED) {
			// Keep the width at the splitter position
			Rectangle bounds = e.getComponent().getBounds();
			e.getComponent().setBounds(
			      bounds.x,
			      bounds.y,
			      mainVertSplit.getSplitterPosition(),
			      bounds.height);
		    }
	    	    super.processComponentEvent(e);
		}
	};
	rv.setLayout(new GridBagLayout());
	GridBagConstraints con = new GridBagConstraints();

	con.gridx = 0;
	con.gridy = 0;
	con.gridwidth = 1;
	con.gridheight = 1;
	con.fill = GridBagConstraints.HORIZONTAL;
	con.anchor = GridBagConstraints.SOUTHEAST;
	con.weightx = 1.0;
	con.weighty = 0.0;
	// The filter choice takes its preferred height at the top, and the tree browser takes all the
	// remaining space below it. getFilter creates the filter on first use.
	rv.add(getFilter().getFilterChoice(), con);
	con.gridx = 0;
	con.gridy = 1;
	con.gridwidth = 1;
	con.gridheight = 1;
	con.fill = GridBagConstraints.BOTH;
	con.anchor = GridBagConstraints.NORTHWEST;
	con.weightx = 1.0;
	con.weighty = 1.0;
	rv.add(treeBrowser, con);
	return rv;
    }

    /**
     * Initializes the time browser: sets the width of the timeline manager,
     * the time display and the starting time, and keeps the width updated
     * when the time browser is resized.
     */

    // @pre timeBrowsers must be created
    protected void initializeTimeBrowser() {
	// The manager's width is the browser's inner width: a browser 800 pixels wide with 2-pixel
	// left and right insets gives 796. The starting time is set after setTimeDisplay has put the
	// timeline unit handler into DAYS mode.
	manager.setWidth(timeBrowser.getSize().width - timeBrowser._getInsets().left - timeBrowser._getInsets().right);
	setTimeDisplay();

	manager.setStartingTime(context.getSysdate() -
			(long)(10 / manager.getScale()));

	((Component)timeBrowser).addComponentListener(new ComponentAdapter() {
	    public void componentResized(ComponentEvent e) {
	        // Kept in step on every time browser resize. The width is read from the time
	        // browser itself.
	        manager.setWidth(timeBrowser.getSize().width - timeBrowser._getInsets().left -
							timeBrowser._getInsets().right);
	    }
	});

	timeBrowser.setCalculationField(new Insets(500, 536870911, 500, 536870911));
    }

    /**
     * Creates the status bar that holds the information.
     */

    private StatusBar createStatusBar() {
	// The message label and the progress display share one status bar item, with the message above
	// and the meters below. The container's minimum height follows the progress display's minimum
	// height once that display exists; before it is assigned, the container's own minimum is used.
	StatusBar rv = new StatusBar(2);
	messageItem = new LWLabel(" ");
	messageItem.setVisible(false);
	LWContainer container = new LWContainer() {
	    public Dimension getMinimumSize() {
		Dimension rv = super.getMinimumSize();
		if (statusBarProgressDisplay != null) {
		    rv.height = statusBarProgressDisplay.getMinimumSize().height;
		}
		return rv;
	    }
	};
	progressItem = new StatusBarComponentItem(container, 0, true);
	// In order, the arguments are the timer-on delay, the release-lock delay and the repaint delay
	// taken by UnifiedProgressDisplay: 1000, 3000 and 750.
	statusBarProgressDisplay = new StatusBarProgressDisplay(1000, 3000, 750, rv);

	container.setLayout(new BorderLayout());
	container.add(statusBarProgressDisplay, "South");
	container.add(messageItem, "North");
	rv.addItem(progressItem);

	return rv;
    }

    private class StatusBarProgressDisplay extends UnifiedProgressDisplay {

	StatusBarProgressDisplay(
			int timerOnDelay,
			int releaseLockDelay,
			int repaintDelay,
			StatusBar status) {
	    // The busy bar is fixed at 230×15 pixels for both minimum and preferred size. The
	    // inherited layoutComponents hook is left empty, and layoutComponents2 does the layout
	    // here, after bar has been created.
	    super(timerOnDelay, releaseLockDelay, repaintDelay);

	    this.status = status;
	    bar = new BusyProgressBar(model) {
		public Dimension getMinimumSize() {
		    return new Dimension(230, 15);
		}

		public Dimension getPreferredSize() {
		    return new Dimension(230, 15);
		}
	    };
	    layoutComponents2();
	}

	private StatusBar status;

	protected void localSetMetersVisible(boolean visible) {
	    // Gives the outer workbench access to setMetersVisible; resetStatusBar and resetRegion use
	    // it to hide the meters.
	    setMetersVisible(visible);
	}

	// Shows the meters and hides the message line, or the reverse
	protected void _setMetersVisible(boolean visible) {
	    // Meters and message line exclude each other: showing the meters hides messageItem, and
	    // hiding them shows it. The status bar is laid out again inside frozen repaints, so the
	    // swap appears in one repaint.
	    if (SchedulerWorkbenchImpl.this != null) {
		status.freezeRepaints();
		setVisible(visible);
		messageItem.setVisible(!visible);
		messageItem.invalidate();
		status.invalidate();
		status.doLayout();
		status.repaint();
		status.unfreezeRepaints();
	    }
	}

	protected void layoutComponents() {
	}

	// This is the real one.
	protected void layoutComponents2() {
	    setLayout(new GridBagLayout());
	    GridBagConstraints con = new GridBagConstraints();
	    con.gridx = 0;
	    con.gridy = 0;
	    con.gridwidth = 1;
	    con.gridheight = 1;
	    con.weightx = 0.0;
	    con.weighty = 0.0;
	    con.fill = GridBagConstraints.NONE;
	    con.anchor = GridBagConstraints.WEST;
	    // The bar sits in column 0 at its own size, and the label takes column 1 with horizontal
	    // weight 0.7; setMetersVisible(false) starts with the meters off.
	    add(bar, con);
	    bar.setSpeed(100);

	    con.gridx = 1;
	    con.gridy = 0;
	    con.gridwidth = 1;
	    con.gridheight = 1;
	    con.weightx = .7;
	    con.weighty = 0.0;
	    con.fill = GridBagConstraints.HORIZONTAL;
	    con.anchor = GridBagConstraints.CENTER;
	    add(label, con);
	    setMetersVisible(false);
	}

    }

    /**
     * Creates the timeline unit handler and attaches it to the timeline.
     */
    // @pre interfaceComponents be created first.
    private void createDependants() {
        // Needs the timeline from createComponents. The handler is attached as a mouse listener on
        // the timeline header, and setTimeDisplay later uses it to set DAYS mode.
        _timelineUnitHandler = new TimelineUnitHandler(this);
	timeline.addMouseListener(_timelineUnitHandler);
    }

    protected void _setContentsBusy(boolean busy) {
	// Only the bar inspector's region is marked busy, so the inspector built in createComponents
	// must exist.
	freezeRepaints();
	getBarInspector().getInterface().setRegionParentBusy(busy);
	unfreezeRepaints();
    }

    public DataIteratorFactory getDataIteratorFactory() { 
	return dataIteratorFactory; 
    }

    public DataUnblocker getDataUnblocker() { 
	// Created on first call with the thread group of whichever thread calls first; later calls
	// reuse it, whatever thread they come from.
	if (_dataUnblocker == null) {
	    _dataUnblocker = new DataUnblocker(Thread.currentThread().getThreadGroup());
	}
	return _dataUnblocker;
    }

    public CacheSupport getCacheSupport() {
        return _cacheSupport;
    }

    protected void createConnection() throws ConnectionFailureException {
	// Fake data never connects. Otherwise the remote provider is built from host and port, and the
	// ICX session is validated through its client dispatcher together with module, responsibility
	// and security group. The session id is logged only as present or absent.
	if (isFakeData()) {
	    return;
	}
	this.serviceProvider = new RemoteServiceProvider(
	    this.getTCFHostName(),
	    this.getTCFPort());
        String dbcFile = this.getAppletContextSupplier()._getParameter("DBC_FILE");
        Debug.println("icx=" + (this.getAppletContextSupplier()._getParameter("icx_session_id") == null
                                ? "null" : "<hidden>"));
        // Integer.parseInt throws NumberFormatException for an absent or non-numeric value in any
        // of these four parameters. The exception leaves this method, and _initialize reports it
        // as an initialization failure.
        int icxSessionId = Integer.parseInt(this.getAppletContextSupplier()._getParameter("icx_session_id"));
        Debug.println("ICX_SESSION_ID received",
                      2, getDebugMessageLevel());
        m_disp = ((RemoteServiceProvider)getServiceProvider()).getClientDispatcher();
        int module = Integer.parseInt(this.getAppletContextSupplier()._getParameter("module"));
        int respId = Integer.parseInt(this.getAppletContextSupplier()._getParameter("resp_id"));
        int secGpId = Integer.parseInt(this.getAppletContextSupplier()._getParameter("sec_gp_id"));

        String sValid = m_disp.initializeAndValidate(dbcFile,
	                                             icxSessionId,
	                                             module,
	                                             respId,
	                                             secGpId);
        m_disp.send();
	Debug.println("initAndValidate = " + sValid,
		      2, getDebugMessageLevel());
	// Anything other than the exact string SUCCESS, null included, becomes a
	// ConnectionFailureException, which _initialize reports as a failed start.
	if (!"SUCCESS".equals(sValid)) {
            throw new ConnectionFailureException("Session expired or invalid!");	
        }
	Debug.println("Finish initContext.... ",
		      2, getDebugMessageLevel());
    }

    public ServiceProvider getServiceProvider() {
	return serviceProvider;
    }

    public DesktopContainer getDesktop() {
	return desktop;
    }

    public LWWindow getMainWindow() {
       return window;
    }

    public SchedulerWorkbenchAction getToolAction() {
	return menuToolbarListener;
    }

    public WorkbenchMenu getMenu() {
	return menubar;
    }

    // PROTOCOL

    public AbstractProtocol getProtocol() {
	// No protocol object is provided; callers get null.
	return null; 
    }

    // TOOLBAR
        
    public WorkbenchToolbar getToolbar() {
	return toolbar;
    }

    // STATUS BAR
            
    public StatusBar getStatusbar() {
	return statusbar;
    }

    public CapExceptionWindow getCapacityChangeWindow() {
	// Built on first request as a DIALOG window and reused afterwards.
	if (_capacityChangeWindow == null) {
	    _capacityChangeWindow =
               new CapExceptionWindow(this, WindowType.DIALOG, false); 
	} 
	return _capacityChangeWindow;
    }


    public AppletContextSupplier getAppletContextSupplier() {
       return appletContextSupplier;
    }


    public ExceptionHandler getExceptionHandler() {
	// Like the other lazy getters here, the handler is built on the first call and then reused;
	// the stale-browser listener and the exception progress listener both reach it through this
	// getter.
	if (_exceptionHandler == null) {
	    _exceptionHandler = new ExceptionHandler(this);
	} 
	return _exceptionHandler;
    }

    public ScrollToolTip getScrollToolTip() {
	if (_scrollToolTip == null) {
	    _scrollToolTip = new ScrollToolTip(this);
	}
	return _scrollToolTip;
    }


    public ExceptionProgressListener getExceptionProgressListener() {
	if (_exceptionProgressListener == null) {
	    // Wraps the exception handler, creating that handler first if needed.
	    _exceptionProgressListener = new ExceptionProgressListener(getExceptionHandler());
	} 
	return _exceptionProgressListener;
    }

    public ErrorHandler getErrorHandler() {
	if (_errorHandler == null) {
	    _errorHandler = new ErrorHandler(this);
	} 
	return _errorHandler;
    }


    public AbstractShopfloorScheduler getShopfloorScheduler() {
	if (_shopfloorScheduler  == null) {
	    // Declared as the abstract type, but this getter always builds a ShopfloorScheduler.
	    _shopfloorScheduler = new ShopfloorScheduler(this);
        }
        return _shopfloorScheduler;
    }

    public ErrorProgressListener getErrorProgressListener() {
	if (_errorProgressListener == null) {
	    _errorProgressListener = new ErrorProgressListener(getErrorHandler());
	} 
	return _errorProgressListener;
    }


    public TimelineUnitHandler getTimelineUnitHandler() {
	// Not lazy: null until createDependants has run.
	return _timelineUnitHandler;
    }

    public Filter getFilter() {
	if (_filter == null) {
	    _filter = new Filter(this);
	}
	return _filter;
    }


    public BarInspector getBarInspector() {
	// Not lazy: null until createComponents has run.
	return _barInspector;
    }

    public AppsUserContext getUserContext() {
	return context;
    }

    public Timeline getTimeline() {
	return timeline;
    }

    public SchedulerWBTimeBrowser getTimeBrowser() {
	return timeBrowser;
    }

    public Painter getTreeLabelPainter() {
	if (_treeLabelPainter == null) {
	    // The label painter takes the EWT UIManager defaults at the moment it is first created.
	    _treeLabelPainter = new WPSLabelPainter(this, UIManager.getDefaults());
	}
	return _treeLabelPainter;
    }

    public BrowserManagerImpl getBrowserManager() {
	return browserManager;
    }

    public ManualDnD getManualDnD() {
	if (_manualDnD == null) {
	    _manualDnD = new ManualDnD(this);
	}
	return _manualDnD;
    }

    public AutomaticDnD getAutomaticDnD() {
	if (_automaticDnD == null) {
	    _automaticDnD = new AutomaticDnD(this);
	}
	return _automaticDnD;
    }

    ////PRIVATE//////////////////////////////////////////////////////////////////

    private boolean _scrollToolTipDisplayed = false;

    private ScrollToolTip _scrollToolTip;
    /**
     * Its width is also used as the negative x offset when the scroll tool tip is placed beside
     * the vertical scrollbar.
     */
    private static Dimension SCROLL_TOOL_TIP_SIZE = new Dimension(170, 38);

    private Tooltip _tooltip;
    private RightPopupMenu _rightPopupMenu;
    private ManualRescheduler _manualRescheduler;
    private AutomaticRescheduler _automaticRescheduler;
    private Property _property;
    private Backend _backend;
    private Bootstrap _bootstrap;
    private ExceptionViewer _exceptionViewer;

    public Tooltip getTooltip() {
	if (_tooltip == null) {
	    _tooltip = new Tooltip(this);
	}
	return _tooltip;
    }


    public LoadGraphUserInterface getResourceLoadGraph() {
	// Normally already built by layoutComponents; the lazy branch only covers calls made before
	// layout.
	if (resourceLoadGraph == null) {
	    resourceLoadGraph = new LoadGraphUserInterface(this);
	}
	return resourceLoadGraph;
    }

    public int getRowHeight() {
	// Fixed row height in pixels, independent of fonts.
	return 30;
    }

    public RightPopupMenu getRightPopupMenu() {
	if (_rightPopupMenu == null) {
	    _rightPopupMenu = new RightPopupMenu(this);
	}
	return _rightPopupMenu;
    }


    public ManualRescheduler getManualRescheduler() {
	if (_manualRescheduler == null) {
	    _manualRescheduler = new ManualRescheduler(this);
	}
	return _manualRescheduler;
    }

    public AutomaticRescheduler getAutomaticRescheduler() {
	if (_automaticRescheduler == null) {
	    _automaticRescheduler = new AutomaticRescheduler(this);
	}
	return _automaticRescheduler;
    }

    public Property getProperty() {
	if (_property == null) {
	    _property = new Property(this);
	}
	return _property;
    }


    public Splitter getVertSplitter() {
	return mainVertSplit;
    }

    public Backend getBackend() {
	if (_backend == null) {
	    _backend = new Backend(this);
	}
	return _backend;
    }

    public Bootstrap getBootstrap() {
	return _bootstrap;
    }

    public SchedulerWorkbenchImpl getWorkbench() {
	return this;
    }

    public long getHorizonEnd() {
	// Server sysdate plus the horizon in days as milliseconds: a 14-day horizon adds 14 ×
	// 86,400,000 = 1,209,600,000 ms. It uses the same conversion as the horizon rule in
	// createComponents, but without the client clock offset.
	return context.getSysdate() + _bootstrap.getHorizon() * 24L * 60L * 60L * 1000L;
    }

    public long getSysdate() {
	return context.getSysdate();
    }

    public ExceptionViewer getExceptionViewer() {
	if (_exceptionViewer == null) {
	    _exceptionViewer = new ExceptionViewer(this);
	}
	return _exceptionViewer;
    }



    public void setTimeDisplay() {
	// Re-applies the server locale, calendar and timezone to the mode factory when the bootstrap
	// has a locale, then switches the timeline unit handler to DAYS. createDependants must have
	// run, since the handler is not created lazily.
	Locale serverLocale = _bootstrap.getServerLocale();
	if (serverLocale != null) {
	    defaultModeFactory.setLocalization(serverLocale, calendar, calendar.getTimeZone());
	}
	getTimelineUnitHandler().setModes(getTimelineUnitHandler().DAYS);
    }

    public void setStatusBarProgress(Progress progress, boolean visible) {
	// A null progress is ignored. With visible true, the modal progress listener is attached as
	// well; in both cases the progress is pushed onto the status bar display.
	if (progress == null) {
	    return;
	}
	if (visible) {
	    progress.addProgressListener(modalProgressListener);
	}
	getProgressDisplay().pushProgress(progress);
    }


    /**
     * Created with the instance, before the constructor body runs, and shared by every progress
     * passed to setStatusBarProgress with visible true.
     */
    private ModalProgressListener modalProgressListener = new ModalProgressListener(this);
    private StatusBarProgressDisplay statusBarProgressDisplay;

    private AbstractProgressDisplay getProgressDisplay() {
	return statusBarProgressDisplay;
    }


    public void setMessageLine(String string) {
	// The text is seen only while the meters are hidden. clearMessageLine writes a single space,
	// matching the label's initial text.
	messageItem.setText(string);
    }

    public void resetStatusBar() {
	statusBarProgressDisplay.localSetMetersVisible(false);
    }

    public LWLabel getMessageLine() {
	return messageItem;
    }

    public void clearMessageLine() {
	messageItem.setText(" ");
    }


    public void showResourceLoad(boolean visible) {
	// The horizontal scrollbar can have only one parent. Showing the graph removes it from the
	// time canvas and hands it to the graph, after the graph copies the vertical splitter's ratio
	// and the outer splitter moves to 0.75. Hiding the graph puts the scrollbar back into row 2 of
	// the time canvas. Everything runs inside frozen repaints.
	freezeRepaints();
	if (visible) {
	    resourceLoadGraph.setSplitterRatio(mainVertSplit.getSizeRatio());
	    mainHorizSplit.setSizeRatio(0.75);
	    resourceLoadGraph.setVisible(true);
	    // Move the horizontal scrollbar into the resource load graph
	    timeCanvas.remove(hScroll);
	    resourceLoadGraph.addHScroll(hScroll);
	    resourceLoadGraph.invalidate();
	} else {
	    resourceLoadGraph.setVisible(false);
	    resourceLoadGraph.removeHScroll();

	    GridBagConstraints con = new GridBagConstraints();
	    con.gridx = 0;
	    con.gridy = 2;
	    con.gridwidth = 1;
	    con.gridheight = 1;
	    con.fill = GridBagConstraints.HORIZONTAL;
	    con.anchor = GridBagConstraints.NORTHWEST;
	    con.weightx = 1.0;
	    con.weighty = 0.0;
	    timeCanvas.add(hScroll, con);
	    hScroll.invalidate();
	}
	doLayout();
	repaint();
	unfreezeRepaints();
    }
                
    public void setResourceLoadLoading(boolean loading) {
	// While loading, the toolbar's refresh-load action and the graph's resource selection are
	// disabled; passing false enables both again.
	getToolbar().setRefreshResLoadDisabled(loading);
	getResourceLoadGraph().setSelectResDisabled(loading);
    }                

    public int getDragAndDropMode() {
	return dragAndDropMode;
    }

    public void setDragAndDropMode(int dragAndDropMode) {
	    // Leaving MANUAL remembers whether the bar inspector was visible, disables its menu item
	    // and hides it. Entering MANUAL restores that visibility, enables the item and shows the
	    // manual status text. Entering AUTOMATIC shows the automatic text. Setting the current
	    // mode again changes no message, but the mode is still passed to the time browser. From
	    // the initial Integer.MIN_VALUE, a first MANUAL call counts as entering manual, and the
	    // inspector stays hidden because the remembered flag starts false.
	    if (this.dragAndDropMode == SchedulerWorkbenchImpl.MANUAL && dragAndDropMode != SchedulerWorkbenchImpl.MANUAL) {
		lastManualBarInspectorVisible = getBarInspector().getInterface().isRegionVisible();
		menubar.barInspectorItem.setEnabled(false);
		if (lastManualBarInspectorVisible) {
		    getBarInspector().getInterface().setRegionVisible(false);
		}

	    } else if (this.dragAndDropMode != SchedulerWorkbenchImpl.MANUAL && dragAndDropMode == SchedulerWorkbenchImpl.MANUAL) {
		if (lastManualBarInspectorVisible) {
		    getBarInspector().getInterface().setRegionVisible(true);
		} 
		menubar.barInspectorItem.setEnabled(true);
        	setMessageLine(MANUAL_MODE_STATUS_TEXT);
	    }

	    if (dragAndDropMode == SchedulerWorkbenchImpl.AUTOMATIC && this.dragAndDropMode != AUTOMATIC) {
	    	setMessageLine(AUTOMATIC_MODE_STATUS_TEXT);
	    }

	    this.dragAndDropMode = dragAndDropMode;

	    timeBrowser.setDragAndDropMode(dragAndDropMode);
    }


    private boolean lastManualBarInspectorVisible = false;
    /**
     * Integer.MIN_VALUE marks that no mode has been set yet; it matches neither MANUAL nor
     * AUTOMATIC.
     */
    private int dragAndDropMode = Integer.MIN_VALUE;
    public static final int MANUAL = 0;
    public static final int AUTOMATIC = 1;

    private boolean readOnly;

    public void setReadOnly(boolean readOnly) {
	// Only stores the flag; the read-only background is applied separately, through
	// setReadonlyBackground.
	this.readOnly = readOnly;
    }

    public void setReadonlyBackground(boolean readonly) {
	if (readonly) {
	    // Turning read-only off re-applies the current drag-and-drop mode, which passes it to the
	    // time browser again without changing the message line.
	    timeBrowser.setReadonlyModeBackground();
	} else {
	    setDragAndDropMode(dragAndDropMode);
	}
    }

    public boolean isReadOnly() {
	return readOnly;
    }


    public String getLabelNotFound() {
	return LABEL_NOT_FOUND_TEXT;
    }

    /**
     * Shown through getLabelNotFound; initMessageStrings replaces it with the
     * PROMPT_MISSING_DATA_NOW text unless running with fake data.
     */
    protected String LABEL_NOT_FOUND_TEXT = "Loading...<u>";
    
    private Calendar calendar;

    /////////////////////////////////////////////////
    // FIELDS
    /////////////////////////////////////////////////
    private DesktopContainer desktop;
    private LWWindow window;

    protected LWContainer timeCanvas;
    protected LWContainer treeCanvas;
    protected Timeline timeline;
    protected TimelineManager manager;
    protected TimelineDisplayManager displayManager;
    protected DefaultModeFactory defaultModeFactory;
    protected oracle.apps.wps.components.client.TimelineUnitFactory unitFactory;
    protected SchedulerWBTimeBrowser timeBrowser;
    protected SchedulerWBTreeBrowser treeBrowser;
    protected boolean utilizationEnabled;
    protected boolean efficiencyEnabled;
    protected BrowserManagerImpl browserManager;

    public LWContainer getTimeCanvas() { 
	return timeCanvas; 
    }

    public TimelineManager getTimelineManager() {
	// Lazy so that createComponents can call it to set manager. Later calls return the same
	// instance, shared by the timeline, the display manager and the browsers.
	if (manager == null) {
	    manager = new TimelineManager();
	}
	return manager;
    }

    public TimelineDisplayManager getTimelineDisplayManager() {
	return displayManager;
    }

    public DefaultModeFactory getDefaultModeFactory() {
	return defaultModeFactory;
    }

    public oracle.apps.wps.components.client.TimelineUnitFactory getTimelineUnitFactory() {
	return unitFactory;
    }

    public SchedulerWBTreeBrowser getTreeBrowser() {
	return treeBrowser;
    }

    public boolean getUtilizationEnabled() {
	return utilizationEnabled;
    }

    public boolean getEfficiencyEnabled() {
	return efficiencyEnabled;
    }

    public int getDebugMessageLevel() {
	// An absent or non-numeric value gives 0. Debug.println calls in this class pass their own
	// level, 0 or 2, together with this value.
	if (this.getAppletContextSupplier()._getParameter("debug_message_level") == null) {
	    return 0;
        }
	try {
	    return Integer.parseInt(this.getAppletContextSupplier()._getParameter("debug_message_level"));
	} catch (NumberFormatException e) {
	    return 0;
	}
    }

	

    ////////////////////////////
    //BROWSER CONTAINER fields
    
    protected SchedulerWorkbenchJobOpGraph jobOpGraph = new SchedulerWorkbenchJobOpGraph(this);
    protected Splitter mainVertSplit;
    protected Splitter mainHorizSplit;

    protected InfiniteScrollbar hScroll;
    protected InfiniteScrollbar vScroll;

    protected SchedulerWorkbenchMenu menubar;
    protected SchedulerWorkbenchToolbar toolbar;
    protected SchedulerWorkbenchAction menuToolbarListener;
    private AppsUserContext context;

    private AppletContextSupplier appletContextSupplier;

    private LoadGraphUserInterface resourceLoadGraph;
	/**
	 * Set once in the constructor; decides whether the status bar is added to the layout.
	 */
	private boolean isRunningForms;

	private String simulationSet;

	/**
	 * Set through setSender; shutDown and showURL send nothing while it is null.
	 */
	private UserAreaSender m_sender;

	/**
	 * Bar inspector visibility saved when the workbench region is hidden and restored when it is
	 * shown again.
	 */
	private boolean inspectorLastVisible;

	public InfiniteScrollbar getHorizontalScrollbar() {
		return hScroll;
	}

	public InfiniteScrollbar getVerticalScrollbar() {
                return vScroll;
	}

	public boolean isRunningFromForms() {
		return isRunningForms;
	}

	public void setSender(UserAreaSender sender) {
		this.m_sender = sender;
	}

	public void setSimulationSet(String set) {
		this.simulationSet = set;
	}

	public String getSimulationSet() {
		return this.simulationSet;
	}

	public void openRegion() {
		// Refuses to open until _initialize has completed every phase, so a failed or
		// still-running start throws IllegalStateException.
		if (started == false) {
			throw new IllegalStateException("Start the workbench with the initialize method before you open it.");
		}
		super.openRegion();
	}

	public void resetRegion() {
		// Opens the bar inspector region the first time and resets it afterwards. It then hides
		// the inspector, hides the status bar meters and returns to MANUAL mode.
		if (!getBarInspector().getInterface().isRegionOpen()) {
			getBarInspector().getInterface().openRegion();
		} else {
			getBarInspector().getInterface().resetRegion();
		}
		getBarInspector().getInterface().setRegionVisible(false);
		statusBarProgressDisplay.localSetMetersVisible(false);
		setDragAndDropMode(MANUAL);
	}

        public void closeRegion() {
		// Close all windows led by the main window

		Enumeration windows = desktop.getWindows();
		// Only windows whose leader is the main window are closed: workbench windows through
		// closeRegion when their region is open, other windows through close. The workbench region
		// is closed after them, and shutDown runs last.
		while (windows.hasMoreElements()) {
			LWWindow window = (LWWindow)windows.nextElement();
			if (window.getLeader() == getMainWindow()) {
			    if (window instanceof AbstractWindow) {
				if (((AbstractWindow)window).isRegionOpen()) {
					((AbstractWindow)window).closeRegion();
				}
			    } else {
				window.close();
			    }
			}
		}
		super.closeRegion();
		shutDown();
	}

	protected void shutDown() {
	    // Disconnects a remote provider, of which there is none with fake data. When a sender is
	    // set and data is real, it sends APPLET_DESTROY with the single argument "wb".
	    if (serviceProvider instanceof RemoteServiceProvider) {
		((RemoteServiceProvider)serviceProvider).disconnect();
	    }
	    if (m_sender != null && !isFakeData()) {
		    m_sender.removeAll();
		    m_sender.add("wb");
		    m_sender.send("APPLET_DESTROY");
	    }
	}

	public void showURL(String url, String option) {
		if (isFakeData()) {
			return;
		}
		// Sends the URL and the option, in that order, with the FND_SHOW_HELP_URL event. Nothing
		// is sent with fake data or without a sender.
		if (m_sender != null) {
			m_sender.removeAll();
			m_sender.add(url);
			m_sender.add(option);
			m_sender.send("FND_SHOW_HELP_URL");
		}
	}

	public void callForm(String formName, String[] args) {
		if (isFakeData()) {
			return;
		}
		// The form name is used as the event name, and each argument is added in array order; an
		// empty array sends the event with no arguments.
		this.m_sender.removeAll();
		for (int i=0; i<args.length; i++) {
                    this.m_sender.add(args[i]);
		}
		this.m_sender.send(formName);
	}

	public void setRegionVisible(boolean visible) {
		// Only changes of state matter. On show, the inspector returns to the visibility saved at
		// the last hide; on hide, its visibility is saved and it is hidden. Repeating the current
		// state leaves the inspector alone.
		if (visible == true && isRegionVisible() == false) {
			getBarInspector().getInterface().setRegionVisible(inspectorLastVisible);
		}
		if (visible == false && isRegionVisible() == true) {
			inspectorLastVisible = getBarInspector().getInterface().isRegionVisible();
			getBarInspector().getInterface().setRegionVisible(false);
		}
		super.setRegionVisible(visible);
	}


	public int getEntityType() {
	    try {
		// Parsed from the entity_type parameter on each call; an absent or non-numeric value gives
		// 1, the DISCRETE code. _initialize compares the result with EAM (6) and DISCRETE (1) to
		// choose how the first jobs are fetched.
		return Integer.parseInt(this.getAppletContextSupplier()._getParameter("entity_type"));
	    } catch (NumberFormatException e) {
		return 1;
	    }
	}

	public void setEntityType(int entityType) {
	    this.entityType = entityType;
	}

	private int entityType = SchedulerWorkbenchImpl.DISCRETE;
	public static int EAM = 6;
	public static int DISCRETE = 1;

	private boolean hasPendingCapException = false;

	public boolean hasPendingCapException() {
	    return hasPendingCapException;
	}

	/**
	 * Only stores the flag; hasPendingCapException returns it unchanged.
	 */
	public void setPendingCapException(boolean pendingCapException) {
	    hasPendingCapException = pendingCapException;
	}

}
