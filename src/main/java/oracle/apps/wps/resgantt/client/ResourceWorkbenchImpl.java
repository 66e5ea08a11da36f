/*
 * Builds and runs a resource scheduling workbench inside an applet host, reading every setting
 * from applet parameters. initialize() starts a background thread that connects to the middle
 * tier, boots the session, builds and lays out the timeline, tree, job view, scrollbars, splitters
 * and status bar, then loads an initial data window and the user's saved resources. Callers follow
 * startup through the two-slot Progress array it returns. After startup, the class serves as the
 * shared hub that other workbench parts query for managers, browsers, windows and handlers, most
 * of which are created lazily on first request. It also moves the horizontal scrollbar between
 * panels as the job view and resource load graph are shown or hidden, and sends events to the
 * forms host through a UserAreaSender.
 */
package oracle.apps.wps.resgantt.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.Serializable;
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
import oracle.apps.wps.components.client.ModifiedGregorianCalendar;
import oracle.apps.wps.components.client.TimelineUnitFactory;
import oracle.apps.wps.components.client.TimelineUnitFactoryImpl;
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
import oracle.apps.wps.components.client.tree.GTree;
import oracle.apps.wps.components.client.tree.GTreeData;
import oracle.apps.wps.components.client.tree.GTreeNode;
import oracle.apps.wps.components.common.AbstractProtocol;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.components.common.cache.CommonChunkValues;
import oracle.apps.wps.components.common.cache.GeneralChunk;
import oracle.apps.wps.components.common.data.AbstractPrimaryKey;
import oracle.apps.wps.components.common.service.ErrorReply;
import oracle.apps.wps.resgantt.client.automatic.AutomaticDnDPaletteWindow;
import oracle.apps.wps.resgantt.client.backend.Backend;
import oracle.apps.wps.resgantt.client.cache.CacheSupport;
import oracle.apps.wps.resgantt.client.capException.OurCapExceptionWindow;
import oracle.apps.wps.resgantt.client.data.FakeGraphData;
import oracle.apps.wps.resgantt.client.data.GeneralDataIterator;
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
import oracle.apps.wps.resgantt.common.Protocol;
import oracle.apps.wps.resgantt.common.data.InstancePrimaryKey;
import oracle.apps.wps.resgantt.common.data.InstanceRangeKey;
import oracle.apps.wps.resgantt.common.data.PreferenceInfo;
import oracle.apps.wps.resgantt.common.data.ResourcePrimaryKey;
import oracle.apps.wps.resgantt.common.service.OurContextBootstrapRequest;
import oracle.apps.wps.resgantt.common.service.PreferenceRetrieveReply;
import oracle.apps.wps.resgantt.common.service.PreferenceRetrieveRequest;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.LWScrollbar;
import oracle.ewt.lwAWT.lwWindow.DesktopContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;
import oracle.ewt.painter.Painter;
import oracle.ewt.splitter.Splitter;
import oracle.ewt.statusBar.StatusBar;
import oracle.ewt.statusBar.StatusBarComponentItem;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;
import oracle.ewt.thread.TaskScheduler;

/**
 * Concrete workbench. It holds the shared time-axis state (TimelineManager, scroll handlers,
 * browser managers) so the time browser, job browser, timeline and load graph all scroll and scale
 * together.
 */
public class ResourceWorkbenchImpl extends ResourceWorkbench {

    public static final String RCS_ID = "$Header: ResourceWorkbenchImpl.java 120.2 2006/01/09 19:50:56 devuser noship $";

    /**
     * Prompt defaults end in a "<u>" marker. initMessageStrings replaces JOB_NAME, ASSEMBLY_NAME
     * and the next four with dictionary text, except in fake-data mode, where these English
     * defaults stay visible.
     */
    protected String                    JOB_NAME = "Job <u>";
    protected String                    ASSEMBLY_NAME = "Assembly <u>";
    protected String                    PROGRESS_LAYOUT_WINDOWS = "Laying out windows... <u>";
    protected String                    PROGRESS_RETRIEVING_PREFERENCES = "Retrieving saved preferences. <u>";
    protected String                    LOADING_SAVED_RESOURCES = "Loading saved resources <u>";
    protected String                    PREFERENCE_PROMPT = "Preference <u>";

    /**
     * The five PROGRESS_INITIALIZATION_* defaults are overwritten in the constructor by applet
     * parameters, so the texts shown during startup come from the page, not from these literals.
     */
    protected String                    PROGRESS_INITIALIZATION_STARTING_TEXT =
                                            "Preparing workbench... <u>";
    protected String                    PROGRESS_INITIALIZATION_CONNECTING_TEXT =
                                            "Connecting to the server... <u>";
    protected String                    PROGRESS_INITIALIZATION_LOADING_DATA_TEXT =
                                            "Loading in an initial window of data from the database... <u>";
    protected String                    PROGRESS_INITIALIZATION_ENDING_TEXT =
                                            "Workbench prepared.  Opening workbench... <u>";
    protected String                    PROGRESS_INITIALIZATION_FAILURE =
                                            "Unable to start the workbench. <u>";

    /**
     * Wait text shown while the browsers are frozen; this class only declares it, and it is not
     * replaced by the message dictionary.
     */
    protected String                    BROWSERS_FROZEN_TEXT =
                                            "Thinking.  Please wait... <u>";

    /**
     * Standalone only when the WPS_STANDALONE parameter is exactly "true". A missing parameter or
     * any other case or spelling gives false, because the literal is the receiver of equals. The
     * flag is passed into the bootstrap request.
     */
    public boolean isStandAlone() {
    	String isStandaloneStr = getAppletContextSupplier()._getParameter("WPS_STANDALONE");
    	return "true".equals(isStandaloneStr);
    } // end isStandalone()

    /**
     * Same exact-"true" rule as isStandAlone, read from WPS_SINGLEUSER.
     */
    public boolean isSingleUser() {
        String isSingleUserStr = getAppletContextSupplier()._getParameter("WPS_SINGLEUSER");
        return "true".equals(isSingleUserStr);
    }

    /**
     * Fake-data mode is checked throughout startup. When it is on, no connection is made, message
     * text is not loaded, no CacheSupport is built, and graph starting points come from
     * FakeGraphData.
     */
    public boolean isFakeData() {
    	String str = getAppletContextSupplier()._getParameter("WPS_FAKEDATA");
    	return "true".equals(str);
    } // end isFakeData()

    /**
     * Debug tools are on if the static override is set or the WPS_DEBUGTOOLS parameter is exactly
     * "true"; either one is enough.
     */
    public boolean isDebugTools() {
        return forcedDebugTools || "true".equals(getAppletContextSupplier()._getParameter("WPS_DEBUGTOOLS"));
    } // end isDebugTools()
    
    /**
     * Sets the static override read by isDebugTools. Being static, it affects every workbench
     * instance in the JVM, not only this one.
     */
    static void forceDebugTools(boolean dbgTools) {
        forcedDebugTools = dbgTools;
    }
    
    private static boolean forcedDebugTools = false;

    /**
     * Long.parseLong throws NumberFormatException for both a missing (null) and a malformed
     * parameter, so either case yields organization 0 instead of failing startup. The three ID
     * getters that follow use the same rule.
     */
    public long getOrganizationID() {
        try {
            return Long.parseLong(getAppletContextSupplier()._getParameter("org_id"));
        } catch (NumberFormatException nfe) {
            return 0;
        }
    }

    public long getResponsibilityID() {
        try {
            return Long.parseLong(getAppletContextSupplier()._getParameter("resp_id"));
        } catch (NumberFormatException nfe) {
            return 0;
        }
    } // end getResponsibilityID()

    public long getResponsibilityApplicationID() {
        try {
            return Long.parseLong(getAppletContextSupplier()._getParameter("module"));
        } catch (NumberFormatException nfe) {
            return 0;
        }
    }

    public long getSecurityGroupID() {
        try {
            return Long.parseLong(getAppletContextSupplier()._getParameter("sec_gp_id"));
        } catch (NumberFormatException nfe) {
            return 0;
        }
    } // end getSecurityGroupID()

    public String getTCFHostName() {
        return getAppletContextSupplier()._getParameter("host");
    } // end getTCFHostName()

    /**
     * A missing port returns -1. A present but non-numeric port raises InternalError instead of a
     * default, because without a usable port createConnection cannot reach the host.
     */
    public int getTCFPort() {
        try {
            if (getAppletContextSupplier()._getParameter("port") == null) {
                return -1;
            } else {
                return Integer.parseInt(getAppletContextSupplier()._getParameter("port"));
            }
        } catch (NumberFormatException nfe) {
            throw new InternalError("Bad port number in applet tag");
        }
    } // end getTCFPort()

    /**
     * Missing or malformed user_id gives 0, which then goes into the UserSetting built in
     * _initialize.
     */
    public long getUserID() {
        try {
            return Long.parseLong(getAppletContextSupplier()._getParameter("user_id"));
        } catch (NumberFormatException nfe) {
            return 0;
        }
    }

    public String getUserName() {
        return getAppletContextSupplier()._getParameter("user");
    }

    public String getUserPassword() {
        return getAppletContextSupplier()._getParameter("pwd");
    }

    /**
     * Both buffer bounds come from the horizontal scroll handler, which is created in
     * layoutComponents. They are only meaningful after initializeData has set them.
     */
    public long getScreenBufferStart() {
        return _hScrollHandler.getBufferStartTime();
    } // end getScreenBufferStart()

    public long getScreenBufferEnd() {
        return _hScrollHandler.getBufferEndTime();
    } // end getScreenBufferEnd()

    public String getDBCFile() {
        return getAppletContextSupplier()._getParameter("DBC_FILE");
    } // end getDBCFile()

    public String getDatabaseName() {
        return getAppletContextSupplier()._getParameter("two_task");
    } // end getDatabaseName()

    public String getFoundationName() {
        return getAppletContextSupplier()._getParameter("fndnam");
    } // end getFoundationName()

    public String getGatewayUserID() {
        return getAppletContextSupplier()._getParameter("gwyuid");
    } // end getGatewayUserID()

    public String getNLSLanguage() {
        return getAppletContextSupplier()._getParameter("nls_language");
    } // end getNLSLanguage()

    public String getDisplayLanguage() {
        return getAppletContextSupplier()._getParameter("disp_lang");
    } // end getDisplayLanguage()

    public String getNLSTerritory() {
        return getAppletContextSupplier()._getParameter("nls_territory");
    } // end getNLSTerritory()

    public String getNLSCharacterSet() {
        return getAppletContextSupplier()._getParameter("nls_character_set");
    } // end getNLSCharacterSet()

    public String getUserDateFormat() {
        return getAppletContextSupplier()._getParameter("user_date_format");
    } // end getUserDateFormat()

    public String getUserDateTimeFormat() {
        return getAppletContextSupplier()._getParameter("user_datetime_format");
    } // end getUserDateTimeFormat()

    public String getNLSNumericCharacters() {
        return getAppletContextSupplier()._getParameter("nls_numeric_char");
    } // end getNLSNumericCharacters()

    // setting timezone
    public String getTimeZonesEnabled() {
    	return getAppletContextSupplier()._getParameter("fnd_timezones_enabled");
    }
    public String getClientTimeZoneID() {
    	return getAppletContextSupplier()._getParameter("fnd_client_timezone_id");
    }
    public String getServerTimeZoneID() {
    	return getAppletContextSupplier()._getParameter("fnd_server_timezone_id");
    }

    // view_only mode flag
	public boolean isViewOnly() {
		String isViewOnlyStr = getAppletContextSupplier()._getParameter("wps_view_only");
		return "true".equals(isViewOnlyStr);
    } // end isViewOnly()
	
    /**
     * Stores the host context, desktop, leader window and forms flag first, because the parameter
     * reads below and the Bootstrap built last both go through this instance.
     */
    public ResourceWorkbenchImpl(AppletContextSupplier applet,
                                 DesktopContainer desktop,
                                 LWWindow wbLeader,
                                 boolean isRunningForms) {
        appletContextSupplier = applet;
        this.desktop = desktop;
        this.window = wbLeader;
        this.isRunningForms = isRunningForms;


        // Replaces the default startup texts with page-supplied ones before initialize() can show
        // any of them.
        PROGRESS_INITIALIZATION_STARTING_TEXT = applet._getParameter("PROGRESS_INIT_STARTING_TEXT");
        PROGRESS_INITIALIZATION_CONNECTING_TEXT = applet._getParameter("PROGRESS_INIT_CONNECTING_TEXT");
        PROGRESS_INITIALIZATION_LOADING_DATA_TEXT = applet._getParameter("PROGRESS_INIT_LOADING_TEXT");
        PROGRESS_INITIALIZATION_ENDING_TEXT = applet._getParameter("PROGRESS_INIT_ENDING_TEXT");
        PROGRESS_INITIALIZATION_FAILURE= applet._getParameter("PROGRESS_INIT_FAILURE_TEXT");

        // Bootstrap is created last so it receives a workbench whose applet context is already
        // set.
        _bootstrap = new Bootstrap(this);
    }   // end constructor

    /**
     * Returns immediately. results[0] is the overall startup progress. results[1] is filled by the
     * worker thread with whichever sub-task (boot, initial data fetch, saved-resource load) is
     * currently running, and is reset to null between stages. Callers should watch results[0] for
     * completion or failure.
     */
    public Progress[] initialize() {
        final Progress[] results = new Progress[2];
        final ProgressImpl progress = new ProgressImpl(0);

        results[0] = progress;

        // Startup runs off the caller's thread, so blocking waits on the server and on
        // ProgressJoiner do not freeze the applet. GUI work that needs the event thread is handed
        // over inside _initialize.
        Thread thread = new Thread("WPS Resource Workbench initializer") {
            public void run() {
                _initialize(progress, results);
            }
        };
        thread.start();
        return results;
    } // end initialize()

    /**
     * Runs once the boot sub-progress has finished without error. It builds the user context,
     * components and data in a fixed order: context and calendar first, because createComponents
     * reads the sysdate and calendar; preferences last, before layout. It reports 0.12 up to 0.5
     * through the shared progress. On failure it sets the throwable and returns early, which
     * _initialize detects by checking progress.getThrowable().
     */
    protected void createAfterBootstrap(final ProgressImpl progress) {

        Date sysdate;
        Locale serverLocale;

        progress.setPercentage(0.12f);

        // Real mode takes the database date and server locale from the bootstrap reply. Fake mode
        // uses the client clock and JVM default locale, since no server was contacted.
        if (!this.isFakeData()) {
            sysdate = _bootstrap.getDBDate();
            serverLocale = _bootstrap.getServerLocale();
        }
        else {
            sysdate = new Date(System.currentTimeMillis());
            serverLocale = Locale.getDefault();
        } // end else

        // The simulation set comes from the bootstrap reply even in fake mode.
        setSimulationSet(_bootstrap.getDbSimulationSet());

        // The calendar uses the bootstrap's time zone and is shared by both date formats, the user
        // context, and the timeline mode factory in createComponents, so all displayed times use
        // the same zone.
        calendar = new ModifiedGregorianCalendar(_bootstrap.getTimezone());
        Debug.println("Calendar timezone= " + calendar.getTimeZone().getID(), 0, getDebugMessageLevel());
        DateFormat dateFormat;
        DateFormat dateTimeFormat;
        // Builds the user's date and date-time patterns with the server locale. If either pattern
        // is rejected, both fall back to the JVM default formats, still bound to the shared
        // calendar so the time zone is kept.
        try {
            dateFormat = new OracleDateFormat(getUserDateFormat(), serverLocale);
            dateFormat.setCalendar(calendar);
            dateTimeFormat = new OracleDateFormat(getUserDateTimeFormat(), serverLocale);
            dateTimeFormat.setCalendar(calendar);
        } // end try
        catch (BadOracleDateFormatException e) {
            e.printStackTrace();
            dateFormat = DateFormat.getDateInstance();
            dateFormat.setCalendar(calendar);
            dateTimeFormat = DateFormat.getDateTimeInstance();
            dateTimeFormat.setCalendar(calendar);
        } // end catch

        // Utilization and efficiency flags are copied out of the bootstrap once here and served
        // later by getUtilizationEnabled and getEfficiencyEnabled.
        utilizationEnabled = _bootstrap.getUtilizationEnabled();
        efficiencyEnabled = _bootstrap.getEfficiencyEnabled();

        // The context built here is what getUserContext returns. initMessageStrings fetches its
        // message dictionary, and createComponents and initializeTimeBrowser read its sysdate, so
        // it must exist before either runs.
        context = new AppsUserContext(new FndMessageDictionary(getWorkbench()),
                                      new AccessChecker(),
                                      dateFormat,
                                      dateTimeFormat,
                                      NumberFormat.getInstance(),
                                      calendar,
                                      sysdate);

        progress.setPercentage(0.15f);
        progress.notifyProgressListeners();

        // Message text is loaded before createComponents because the job label text and the
        // preference button caption are built from JOB_NAME, ASSEMBLY_NAME and PREFERENCE_PROMPT.
        initMessageStrings();
        progress.setPercentage(0.25f);
        progress.notifyProgressListeners();

        // set Read Only mode flag
        setReadOnly(this.isViewOnly());

        // Create components
        createComponents();
        progress.setPercentage(0.35f);
        progress.notifyProgressListeners();

        // Create dependents
        createDependants();
        progress.setPercentage(0.4f);
        progress.notifyProgressListeners();

        // Create data structures
        createData();
        progress.setPercentage(0.45f);
        progress.notifyProgressListeners();

        // Fetch preference info
        try {
            // Preferences must be loaded before initializeTimeBrowser and getRowHeight read the
            // timeline scale and row height. Any failure ends startup with the failure text and
            // the throwable on the shared progress.
            fetchPreferenceInfo();
        } catch (Exception e) {
            progress.setThrowable(e);
            progress.setProgressMessage(PROGRESS_INITIALIZATION_FAILURE);
            progress.setCompleted(true);
            progress.notifyProgressListeners();
            return;
        } // end catch

        // Add components to layout
        setLayout(new BorderLayout());
        // The forms status bar is added only when running inside forms; otherwise the status bar
        // is still built but never placed.
        add(layoutComponents(), BorderLayout.CENTER);
        if (isRunningForms) {
            add(statusbar, BorderLayout.SOUTH);
        } // end if
        progress.setPercentage(0.5f);
        progress.notifyProgressListeners();

    } // end createAfterBootstrap

    /**
     * Startup sequence run on the worker thread: connect, boot, createAfterBootstrap, size the
     * time browser on the event thread, fetch the initial data window, then optionally rebuild the
     * saved resource tree and recalculate the browser. Each stage that returns a sub-progress is
     * stored in results[1], joined, and checked; any throwable ends startup with
     * PROGRESS_INITIALIZATION_FAILURE and completed=true. started becomes true only on the two
     * successful exits.
     */
    protected void _initialize(final ProgressImpl progress, final Progress[] results) {
        int step = 0;
        float percentage = 0.0f;
        float dPercent = 0.0f;
        float endPercent = 0.0f;
        // Step numbers are reported as 1 (connecting), 2 (booting), 3 (after bootstrap), 4
        // (loading data) and 5 (ending), out of a declared total of 6.
        progress.setTotalSteps(6);

        progress.setProgressMessage(PROGRESS_INITIALIZATION_STARTING_TEXT);
        progress.notifyProgressListeners();
        step++;
        results[1] = null;

        // The running percentage advances by each stage's dPercent: 0 to 0.02 here, then to 0.101
        // after booting, then 0.551 and 0.801. createAfterBootstrap meanwhile sets absolute values
        // from 0.12 to 0.5 directly, and the end sets 1.0.
        dPercent = 0.02f;
        progress.setStep(step++);
        progress.setProgressMessage(PROGRESS_INITIALIZATION_CONNECTING_TEXT);
        progress.setPercentage(percentage);
        endPercent = percentage + dPercent;
        percentage = endPercent;

        progress.notifyProgressListeners();

        // A non-numeric icx_session_id or responsibility parameter surfaces here as
        // NumberFormatException, and an invalid session as ConnectionFailureException. Both end
        // startup before any bootstrap request is sent.
        try {
            if (!this.isFakeData()) {
                createConnection();
            } // end if
        } catch (NumberFormatException nfe) {
            progress.setThrowable(nfe);
            progress.setProgressMessage(PROGRESS_INITIALIZATION_FAILURE);
            progress.setCompleted(true);
            progress.notifyProgressListeners();
            return;
        } catch (ConnectionFailureException cfe) {
            progress.setThrowable(cfe);
            progress.setProgressMessage(PROGRESS_INITIALIZATION_FAILURE);
            progress.setCompleted(true);
            progress.notifyProgressListeners();
            return;
        } // end catch

        // User identity and the responsibility, application and security group IDs come from the
        // applet parameters, with malformed IDs already turned into 0 by their getters.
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
        Debug.println("User setting: " + userSetting, 1, getDebugMessageLevel());
        SessionConfigurator sessionConfigurator = new SessionConfigurator();
        sessionConfigurator.setLanguage(getNLSLanguage());
        sessionConfigurator.setDisplayLanguage(getDisplayLanguage());
        sessionConfigurator.setTerritory(getNLSTerritory());
        sessionConfigurator.setDateFormat(getUserDateFormat());
        sessionConfigurator.setDatetimeFormat(getUserDateTimeFormat());
        sessionConfigurator.setNumericCharacters(getNLSNumericCharacters());

        // The bootstrap request carries the user setting, NLS session settings, organization, time
        // zone parameters, standalone flag and debug level. Bootstrap.boot returns a Progress that
        // is joined below.
        OurContextBootstrapRequest request = new OurContextBootstrapRequest(userSetting,
                                                                            sessionConfigurator,
                                                                            getOrganizationID(),
                                                                            getTimeZonesEnabled(),
                                                                            getClientTimeZoneID(),
                                                                            getServerTimeZoneID(),
                                                                            isStandAlone(),
                                                                            getDebugMessageLevel());

        results[1] = _bootstrap.boot(request);

        dPercent = 0.081f;
        progress.setStep(step++);
        progress.setProgressMessage(PROGRESS_INITIALIZATION_CONNECTING_TEXT);
        progress.setPercentage(percentage);
        endPercent = percentage + dPercent;
        percentage = endPercent;
        progress.notifyProgressListeners();
        // Blocks this worker thread until the boot progress completes. A throwable on it is copied
        // to the overall progress so the caller sees the boot failure.
        ProgressJoiner.waitOnProgress(results[1]);
        if (results[1] != null && results[1].getThrowable() != null) {
            progress.setThrowable(results[1].getThrowable());
            progress.setProgressMessage(PROGRESS_INITIALIZATION_FAILURE);
            progress.setCompleted(true);
            progress.notifyProgressListeners();
            return;
        } // end if.
        // Clearing results[1] tells an observer no sub-task is running while createAfterBootstrap
        // executes synchronously.
        results[1] = null;

        // If we made it this far, we've done connecting and booting up.  We can
	    // now do anything that needs server/database contact
        createAfterBootstrap(progress);
        if (progress.getThrowable() != null) {
            return;
        } // end if

        dPercent = 0.45f;
        progress.setStep(step++);
        progress.setProgressMessage(PROGRESS_INITIALIZATION_CONNECTING_TEXT);
        progress.setPercentage(0.55f);
        endPercent = percentage + dPercent;
        percentage = endPercent;
        progress.notifyProgressListeners();
        Debug.println("done with createAfterBootstrap()", 0, getDebugMessageLevel());

        if (results[1] != null && results[1].getThrowable() != null) {
            progress.setThrowable(results[1].getThrowable());
            progress.setProgressMessage(PROGRESS_INITIALIZATION_FAILURE);
            progress.setCompleted(true);
            progress.notifyProgressListeners();
            return;
        }

        try {
            // initializeTimeBrowser reads component sizes and adds a listener, so it runs on the
            // event thread. invokeAndWait keeps the worker from fetching data before the manager
            // width and display mode are set.
            EventUtils.invokeAndWait(new Runnable() {
                public void run() {
                    initializeTimeBrowser();
                } // end run()
            }); // end inner


            Debug.println("about to initializeData()", 0, getDebugMessageLevel());
            // initializeData derives its fetch window from the unit handler's mode value, which
            // initializeTimeBrowser has just set through setTimeDisplay.
            results[1] = initializeData();

            dPercent = 0.25f;
            progress.setStep(step++);
            progress.setProgressMessage(PROGRESS_INITIALIZATION_LOADING_DATA_TEXT);
            progress.setPercentage(percentage);
            endPercent = percentage + dPercent;
            percentage = endPercent;
            progress.notifyProgressListeners();
            ProgressJoiner.waitOnProgress(results[1]);
            Debug.println("done initing data", 0, getDebugMessageLevel());
            if (results[1] != null && results[1].getThrowable() != null) {
                progress.setThrowable(results[1].getThrowable());
                progress.setProgressMessage(PROGRESS_INITIALIZATION_FAILURE);
                progress.setCompleted(true);
                progress.notifyProgressListeners();
                return;
            } // end if.

            // check to see if need to load preference information
            PreferenceInfo preferenceDatainfo =
                    getPreference().getPreferenceData();

            // With no saved department resources, startup finishes here at 1.0, skipping the tree
            // load and browser recalculation; the tree stays empty.
            if (preferenceDatainfo == null || preferenceDatainfo.deptResources == null ||
                    preferenceDatainfo.deptResources.length == 0) {
                // mark "started" as true
                started = true;

                // Finish the loading
                results[1] = null;
                progress.setStep(step++);
                progress.setProgressMessage(PROGRESS_INITIALIZATION_ENDING_TEXT);
                progress.setPercentage(1.0f);
                progress.setCompleted(true);
                progress.notifyProgressListeners();
                return;
            }

            // navigate saved resources and load these resources into the tree grid browser
            results[1] = loadTreeData();

            ProgressJoiner.waitOnProgress(results[1]);
            if (results[1] != null && results[1].getThrowable() != null) {
                progress.setThrowable(results[1].getThrowable());
                progress.setProgressMessage(PROGRESS_INITIALIZATION_FAILURE);
                progress.setCompleted(true);
                progress.notifyProgressListeners();
                return;
            } // end if.

            // Recalculate the time browser...
            if (isFakeData()) {
                // Fake mode takes its starting point from FakeGraphData and places the first row
                // 10 pixels plus one row height from the top.
                FakeGraphData fake = new FakeGraphData();

                browserManager.setStartingPoint(fake.getStartingPoint());
                browserManager.setStartingTop(10 + getRowHeight());
                browserManager.recalculate();
            }
            else {
		        // The starting top is rowHeight + 49 minus the timeline's preferred height. For
		        // example, a 20-pixel row and a 30-pixel timeline give a starting top of 39.
		        browserManager.setStartingPoint(getGraph().getStartingPoint(null));
                browserManager.setStartingTop(getRowHeight() + 49 -
                                              getTimeline().getPreferredSize().height);

                Debug.println("Going to recalculate....", 0, getDebugMessageLevel());
                // recalculate lays out the browser after the saved resources are in the tree, so
                // the new rows get their positions.
                browserManager.recalculate();
                Debug.println("Done recalculate....", 0, getDebugMessageLevel());

            }
        } catch (Exception e) {
            Debug.println("Got exception in initialize...." + e, 0, getDebugMessageLevel());
            progress.setThrowable(e);
            progress.setProgressMessage(PROGRESS_INITIALIZATION_FAILURE);
            progress.setCompleted(true);
            progress.notifyProgressListeners();
            return;
        } catch (Error e) {
            Debug.println("Got error in initialize...." + e, 0, getDebugMessageLevel());
            progress.setThrowable(e);
            progress.setProgressMessage(PROGRESS_INITIALIZATION_FAILURE);
            progress.setCompleted(true);
            progress.notifyProgressListeners();
            return;
        } // end catch

        // mark "started" as true
        started = true;

        // Finish the loading
        results[1] = null;
        progress.setStep(step++);
        progress.setProgressMessage(PROGRESS_INITIALIZATION_ENDING_TEXT);
        progress.setPercentage(1.0f);
        progress.setCompleted(true);
        progress.notifyProgressListeners();

    } // end _initialize()

    /**
     * Rebuilds the tree grid from the saved department resources in the preference data, adding
     * each resource's instances as child rows. The work runs as a Task on a new TaskScheduler with
     * zero delay, and the returned progress is completed from inside that task, at 1.0 on success
     * or with the throwable and its message on failure.
     */
    public Progress loadTreeData() {
        int percentage = 0;
        final ProgressImpl progress = new ProgressImpl(percentage);
        progress.setProgressMessage(LOADING_SAVED_RESOURCES);
        progress.setCompleted(false);
        progress.setStep(0);
        progress.setPercentage(.1f);
        progress.setTotalSteps(1);
        // The task body runs later, so it reads the preference data at run time rather than when
        // loadTreeData was called.
        Task task = new Task() {
            public void runTask(TaskEvent taskEvent) {
                try {
                    // retrieve the saved resources from the preference info
                    PreferenceInfo preferenceDatainfo =
                            getPreference().getPreferenceData();
                    if (preferenceDatainfo.deptResources != null) {

                        // A fresh GTree replaces the browser's data wholesale through updateData;
                        // nodes are not merged into the existing tree.
                        GTreeNode root = new GTreeNode(new String[] {"root"});
                        GTree rootTree = new GTree(root);
                        Protocol protocol = (Protocol) getProtocol();

                        for (int i = 0; i < preferenceDatainfo.deptResources.length; i++) {
                            // Each saved entry becomes a top-level node with two columns: a
                            // GTreeData pairing the resource code with its ResourcePrimaryKey, and
                            // the department code as plain text.
                            ResourcePrimaryKey key =
                                    new ResourcePrimaryKey(preferenceDatainfo.deptResources[i].
                                                            resourceID,
                                                            preferenceDatainfo.deptResources[i].
                                                            deptID);
                            GTreeNode node = new GTreeNode(new Object[] {
                                                           new GTreeData(preferenceDatainfo.
                                    deptResources[i].resourceCode, key),
                                                           preferenceDatainfo.deptResources[i].
                                                           deptCode});

                            root.addChild(node);

                            // need to add instances to a resource node
                            // use the function in the SupportingDataIterator or the GeneralDataIterator
                            // to return the instances

                            int instanceCodeIndex = -1;
                            // Checks out the resource's cached chunk for read to learn its type.
                            // The index of the type value is found through the protocol with value
                            // index 14 of chunk 1, level 0.
                            GeneralChunk chunk =
                                    (GeneralChunk) getCacheSupport().getCacheManager().
                                    checkoutChunkForRead(false,
                                                         getCacheSupport().getUser(),
                                                         key,
                                                         CommonChunkValues.ORDERING_KEY);
                            instanceCodeIndex =
                                    protocol.getValueIndex(0, CommonChunkValues.CHUNK1_KEY,
                                                           14);
                            int resource_type = ((Long) chunk.getProperty(instanceCodeIndex)).intValue();
                            // The resource type picks which level-1 value labels each instance:
                            // type 1 uses index 19, type 2 uses index 38. Any other type leaves
                            // instanceCodeIndex at the type index found above.
                            if (resource_type == 1) {
                                instanceCodeIndex =
                                        protocol.getValueIndex(1, CommonChunkValues.CHUNK1_KEY,
                                                               19);
                            } // end if
                            else {
                                if (resource_type == 2) {
                                    instanceCodeIndex = protocol.getValueIndex(1,
                                            CommonChunkValues.CHUNK1_KEY,
                                            38);
                                } // end if
                            } // end else

                            // now iterate the returned node
                            GeneralDataIterator iterator
                                    = new GeneralDataIterator(getCacheSupport().getUser(),
                                                    getCacheSupport().getCacheManager(),
                                                    getCacheSupport().getOrderProvider(),
                                                    getCacheSupport().getCache(),
                                                    new InstanceRangeKey(key),
                                                    null,
                                                    null);
                            iterator.reset(true);
                            String instance_label;
                            while (iterator.getPrimaryKey() != null &&
                                    iterator.getPrimaryKey() instanceof AbstractPrimaryKey) {

                                // now retrieve the label for the instance

                                chunk =
                                        (GeneralChunk) getCacheSupport().getCacheManager().
                                        checkoutChunkForRead(false,
                                                             getCacheSupport().getUser(),
                                                             iterator.getPrimaryKey(),
                                                             CommonChunkValues.ORDERING_KEY);
                                // The label is the chosen property's text, with ":" and the serial
                                // number appended when the instance key has one. For example, an
                                // instance labeled A7 with serial 0042 shows as A7:0042.
                                instance_label = chunk.getProperty(instanceCodeIndex).toString();
                                if (((InstancePrimaryKey) iterator.getPrimaryKey()).getSerialNum() !=
                                    null) {
                                    instance_label += ":" +
                                            ((InstancePrimaryKey) iterator.getPrimaryKey()).
                                            getSerialNum();
                                } // end if

                                // Instance rows carry their InstancePrimaryKey inside the
                                // GTreeData and an empty second column, since the department only
                                // appears on the resource row.
                                node.addChild(new GTreeNode(new Object[] {
                                                            new GTreeData(instance_label,
                                                                          (InstancePrimaryKey)
                                                                          iterator.getPrimaryKey()),
                                                            "" }));
                                if (iterator.hasNext()) {
                                    iterator.next();
                                }
                                else {
                                    break;
                                } // end else
                            } // end while
                        }  // end for loop

                        // The whole tree is handed to the browser once after every resource is
                        // processed, so a failure part way leaves the previous tree in place.
                        treeGridBrowser.updateData(rootTree);
                        progress.setCompleted(true);
                        progress.setPercentage(1.0f);
                        progress.notifyProgressListeners();
                    } // end if
                } catch (Exception e) {
                    progress.setThrowable(e);
                    progress.setProgressMessage(e.getMessage());
                    progress.setCompleted(true);
                    progress.notifyProgressListeners();
                } catch (Error e) {
                    progress.setThrowable(e);
                    progress.setProgressMessage(e.getMessage());
                    progress.setCompleted(true);
                    progress.notifyProgressListeners();
                } // end try

            } // end runTask(TaskEvent)
        }; // end inner

        TaskScheduler scheduler = new TaskScheduler();
        scheduler.schedule(task, 0);
        return progress;
    }


    /**
     * Loads, in one batch, every message the workbench and its components read later from the
     * shared FndMessageDictionary, then copies six of them into this class's prompt fields. It is
     * skipped in fake-data mode, where the English defaults stay. It must run after the user
     * context exists, because the dictionary comes from getUserContext().
     */
    protected void initMessageStrings() {
	   if (this.isFakeData()) {
		  return; // shouldn't need messages
	   } // end if

        FndMessageDictionary tempDictionary = (FndMessageDictionary) getUserContext().getMessageDictionary();

       // Messages are identified by application short name and message name. Some pairs appear
       // more than once in this list; the whole vector is passed to loadResources in one call.
       Vector messagesToLoad = new Vector();
       messagesToLoad.addElement(new Resource("WIP",  "JOB_PROMPT"));
       messagesToLoad.addElement(new Resource("WIP",  "OPERATION_PROMPT"));
       messagesToLoad.addElement(new Resource("WIP",  "ASSEMBLY_PROMPT"));
       messagesToLoad.addElement(new Resource("WIP",  "ASSEMBLY_DESCRIPTION_PROMPT"));
       messagesToLoad.addElement(new Resource("WPS",  "WPS_LAYOUT_WINDOWS"));
       messagesToLoad.addElement(new Resource("WPS",  "WPS_RETRIEVE_PREFERENCES"));
       messagesToLoad.addElement(new Resource("WPS",  "WPS_LOADING_SAVED_RESOURCES"));
       messagesToLoad.addElement(new Resource("FND",  "HE_OK"));
       messagesToLoad.addElement(new Resource("WPS",  "ABOUT_RESOURCE_WORKBENCH"));
       messagesToLoad.addElement(new Resource("WPS",  "RESOURCE_WORKBENCH"));
       messagesToLoad.addElement(new Resource("WPS",  "CAPEXCEP_SIM_SET_ERROR"));
       messagesToLoad.addElement(new Resource("FND",  "VERSION_COPYRIGHT"));
       messagesToLoad.addElement(new Resource("FND",  "HE_FILE"));
       messagesToLoad.addElement(new Resource("WPS",  "SAVE_PROMPT"));
       messagesToLoad.addElement(new Resource("WPS",  "REVERT_REFRESH_PROMPT"));
       messagesToLoad.addElement(new Resource("FND",  "HE_EXIT"));
       messagesToLoad.addElement(new Resource("FND",  "HE_VIEW"));
       messagesToLoad.addElement(new Resource("WPS",  "MENU_RESOURCE_LOAD"));
       messagesToLoad.addElement(new Resource("WPS",  "REFRESH_RESOURCE_LOAD"));
       messagesToLoad.addElement(new Resource("WPS",  "MENUTITLE_SCHEDULE"));
       messagesToLoad.addElement(new Resource("WPS",  "TAKE_SHOPFLOOR_SNAPSHOT"));
       messagesToLoad.addElement(new Resource("WPS",  "RELOAD_FINITE_SCHEDULER"));
       messagesToLoad.addElement(new Resource("WPS",  "MENU_SCHEDULE_SHOPFLOOR"));
       messagesToLoad.addElement(new Resource("WPS",  "MENU_SCHEDULE_CANCEL_SHOPFLOOR"));
       messagesToLoad.addElement(new Resource("WPS",  "ADJUST_RESOURCE_CAPACITY"));
       messagesToLoad.addElement(new Resource("WPS",  "MENU_VIEW_ALL_EXCEPTIONS"));
       messagesToLoad.addElement(new Resource("WPS",  "TOOLS"));
       messagesToLoad.addElement(new Resource("WPS",  "MENU_EDIT_DISCRETE_JOBS"));
       messagesToLoad.addElement(new Resource("WPS",  "MENU_WIP_PARAMETERS"));
       messagesToLoad.addElement(new Resource("WPS",  "MENU_DISCRETE_WORKSTATION"));
       messagesToLoad.addElement(new Resource("WPS",  "ITEM_SUPPLY_DEMAND"));
       messagesToLoad.addElement(new Resource("WPS",  "MENUTITLE_WINDOWS"));
       messagesToLoad.addElement(new Resource("FND",  "HE_HELP"));
       messagesToLoad.addElement(new Resource("WPS",  "ABOUT_RESOURCE_WKBCH"));
       messagesToLoad.addElement(new Resource("FND",  "HE_LIBRARY_MENU"));
       messagesToLoad.addElement(new Resource("WPS",  "REFRESH_PROMPT"));
       messagesToLoad.addElement(new Resource("WPS",  "REVERT_PROMPT"));
       messagesToLoad.addElement(new Resource("WPS",  "SHOW_HIDE_RESOURCE_LOAD"));
       messagesToLoad.addElement(new Resource("WPS",  "GOTO_TODAY"));
       messagesToLoad.addElement(new Resource("WPS",  "GOTO_DATE"));
       messagesToLoad.addElement(new Resource("WPS",  "MONTH_PROMPT"));
       messagesToLoad.addElement(new Resource("MRP",  "EC_WEEKS"));
       messagesToLoad.addElement(new Resource("MRP",  "EC_DAYS"));
       messagesToLoad.addElement(new Resource("WIP",  "HOURS_PROMPT"));
       messagesToLoad.addElement(new Resource("WPS",  "THIRTY_MINS_PROMPT"));
       messagesToLoad.addElement(new Resource("WPS",  "FIFTEEN_MINS_PROMPT"));
       messagesToLoad.addElement(new Resource("WPS",  "PROGRESS_LOAD_RESOURCE_LOAD"));
       messagesToLoad.addElement(new Resource("WPS",  "AVAILABLE_RESOURCES_PROMPT"));
       messagesToLoad.addElement(new Resource("FND",  "HE_CANCEL"));
       messagesToLoad.addElement(new Resource("WPS",  "SELECTED_RESOURCES_PROMPT"));
       messagesToLoad.addElement(new Resource("WPS",  "SELECT_RESOURCES"));
       messagesToLoad.addElement(new Resource("WPS",  "CAPEXCEP_MENU_TITLE"));
       messagesToLoad.addElement(new Resource("WPS",  "CAPEXCEP_WINDOW_LABEL"));
       messagesToLoad.addElement(new Resource("WIP",  "PROPERTIES_TAB"));
       messagesToLoad.addElement(new Resource("WIP",  "OK_BUTTON"));
       messagesToLoad.addElement(new Resource("WIP",  "ERROR_DIALOG_TITLE"));
       messagesToLoad.addElement(new Resource("WPS",  "DEFAULT_ERROR_MESSAGE"));
       messagesToLoad.addElement(new Resource("WPS",  "PROGRESS_SCHEDULING"));
       messagesToLoad.addElement(new Resource("WPS",  "PROGRESS_FS_TAKE_SNAPSHOT"));
       messagesToLoad.addElement(new Resource("WPS",  "PROGRESS_FS_UPDATE_SNAPSHOT"));
       messagesToLoad.addElement(new Resource("WPS",  "RESOURCE_WORKBENCH"));
       messagesToLoad.addElement(new Resource("WPS",  "PREFERENCE_PROMPT"));
       messagesToLoad.addElement(new Resource("WIP",  "DEPARTMENT_PROMPT"));
       messagesToLoad.addElement(new Resource("WPS",  "MY_RESOURCES"));
       messagesToLoad.addElement(new Resource("MRP",  "EC_START_DATE"));
       messagesToLoad.addElement(new Resource("MRP",  "EC_END_DATE"));
       messagesToLoad.addElement(new Resource("WPS", "BATCH"));
       messagesToLoad.addElement(new Resource("WPS", "AUTOMATIC_RESCHEDULE"));
       messagesToLoad.addElement(new Resource("WPS", "CANCEL_SCHEDULING"));
       messagesToLoad.addElement(new Resource("WPS", "OUT_OF_HORIZON"));
       messagesToLoad.addElement(new Resource("WIP", "WIP_SCHEDULE"));
       messagesToLoad.addElement(new Resource("WIP", "START_DATE_PROMPT"));
       messagesToLoad.addElement(new Resource("WIP", "END_DATE_PROMPT"));
       messagesToLoad.addElement(new Resource("WPS", "SCHEDULE_PROMPT"));
       messagesToLoad.addElement(new Resource("WPS", "MENU_VIEW_EXCEPTIONS"));
       messagesToLoad.addElement(new Resource("WIP", "PROPERTIES_TAB"));
       messagesToLoad.addElement(new Resource("WPS", "MENU_SUBSTITUTE_RES"));
       messagesToLoad.addElement(new Resource("WPS", "VIEW_JOB_INFO"));
       messagesToLoad.addElement(new Resource("WPS", "SNAP_LEFT"));
       messagesToLoad.addElement(new Resource("WPS", "SNAP_RIGHT"));
       messagesToLoad.addElement(new Resource("WPS", "SHOW_RESOURCE_LOAD"));
       messagesToLoad.addElement(new Resource("WPS", "REMOVE_FROM_TREE"));
       messagesToLoad.addElement(new Resource("WPS", "PROMPT_SCHEDULED_QTY"));
       messagesToLoad.addElement(new Resource("WPS", "COMPLETED_QTY_PROMPT"));
       messagesToLoad.addElement(new Resource("WPS", "SCRAP_QTY_PROMPT"));
       messagesToLoad.addElement(new Resource("WPS", "PROMPT_PROGRESS"));
       messagesToLoad.addElement(new Resource("WPS", "REASON_PROMPT"));
       messagesToLoad.addElement(new Resource("WPS", "REMOVE_FROM_LOAD_GRAPH"));
       messagesToLoad.addElement(new Resource("WPS", "TABLE_PROMPT"));
       messagesToLoad.addElement(new Resource("WPS", "BAR_PROMPT"));
       messagesToLoad.addElement(new Resource("WIP", "GRAPH_TYPE_PROMPT"));
       messagesToLoad.addElement(new Resource("WIP", "AVAILABLE"));
       messagesToLoad.addElement(new Resource("WPS", "OVERLOAD_PROMPT"));
       messagesToLoad.addElement(new Resource("WPS", "REQUIRED_PROMPT"));
       messagesToLoad.addElement(new Resource("WPS", "SELECT_RESOURCES_ELLIPSES"));
       messagesToLoad.addElement(new Resource("WPS", "MINUTES_PROMPT"));
       messagesToLoad.addElement(new Resource("WPS", "SHARED_PROMPT"));
       messagesToLoad.addElement(new Resource("WPS", "PROGRESS_LOAD_RESOURCE_LOAD"));
       messagesToLoad.addElement(new Resource("WPS", "WPS_LOADING"));
       messagesToLoad.addElement(new Resource("WPS", "STRING_NOT_FOUND"));
       messagesToLoad.addElement(new Resource("WPS", "FIND_NEXT"));
       messagesToLoad.addElement(new Resource("WPS", "FIND"));
       messagesToLoad.addElement(new Resource("WPS", "SHOW_SHARED_PROMPT"));
       messagesToLoad.addElement(new Resource("WPS", "DETAIL_BUTTON"));
       messagesToLoad.addElement(new Resource("WPS", "HIDE_BUTTON"));
       messagesToLoad.addElement(new Resource("WPS", "EXCEPTION_DIALOG_TITLE"));
       messagesToLoad.addElement(new Resource("WPS", "DEFAULT_EXCEPTION_MESSAGE"));
       messagesToLoad.addElement(new Resource("WPS", "ALTERNATE_RESOURCE_PROMPT"));
       messagesToLoad.addElement(new Resource("WPS", "SCHEDULING_COMPLETED"));
       messagesToLoad.addElement(new Resource("WPS", "NOT_FINITE_MODE"));
       messagesToLoad.addElement(new Resource("FND", "HE_EDIT"));
       messagesToLoad.addElement(new Resource("WPS", "ADJUST_UNIT_WIDTH"));
       messagesToLoad.addElement(new Resource("WPS", "JOB_NEED_UPDATE"));
       messagesToLoad.addElement(new Resource("WPS", "JOB_LOCKED_BY_OTHER"));
       messagesToLoad.addElement(new Resource("WPS", "JOB_LOCK_ERROR"));
       messagesToLoad.addElement(new Resource("WPS", "PROMPT_NAME"));
	   messagesToLoad.addElement(new Resource("WPS", "PROCESSING_DATA"));
	   messagesToLoad.addElement(new Resource("WPS","WORK_ORDER"));
	   messagesToLoad.addElement(new Resource("WPS","EAM_WORK_ORDER"));
	   messagesToLoad.addElement(new Resource("FND", "DISCARD"));
	   messagesToLoad.addElement(new Resource("WPS", "PROMPT_EXCEPTION_LIST_MODIFIED"));
	   messagesToLoad.addElement(new Resource("WPS","WINDOWTITLE_PRCD_EXCPTNS_NOSAV"));
	   messagesToLoad.addElement(new Resource("WPS","TEXT_PRCD_EXCPTNS_NOSAV"));
	   messagesToLoad.addElement(new Resource("WPS","MENU_VIEW_EXCEPTIONS"));

	   messagesToLoad.addElement(new Resource("WPS","PROMPT_NUMBER_ABBREVIATED"));
	   messagesToLoad.addElement(new Resource("WPS","PROMPT_MESSAGE_TEXT"));
	   messagesToLoad.addElement(new Resource("WPS","PROMPT_SEVERITY"));
	   messagesToLoad.addElement(new Resource("WPS","PROMPT_DATE_LOGGED"));
	   messagesToLoad.addElement(new Resource("WPS","PROMPT_WARNING"));
	   messagesToLoad.addElement(new Resource("WPS","PROMPT_EXCEPTION"));
	   messagesToLoad.addElement(new Resource("WPS","PROMPT_ERROR"));
	   messagesToLoad.addElement(new Resource("WIP","OPERATION_PROMPT"));
	   messagesToLoad.addElement(new Resource("WIP","RESOURCE_SEQUENCE_PROMPT"));
	   messagesToLoad.addElement(new Resource("WPS","MATERIAL_PROMPT"));
	   messagesToLoad.addElement(new Resource("WPS","INSTANCE_FIELD_LABEL"));
	   messagesToLoad.addElement(new Resource("WPS","PROMPT_SERIAL_NUMBER"));
	   messagesToLoad.addElement(new Resource("WIP","RESOURCE_PROMPT"));
	   messagesToLoad.addElement(new Resource("WIP","START_TIME_PROMPT"));
	   messagesToLoad.addElement(new Resource("WPS","EXCEPTION_TYPE_PROMPT"));
	   messagesToLoad.addElement(new Resource("WIP","SAVE_BUTTON"));
	   messagesToLoad.addElement(new Resource("FND","HE_SAVE"));
	   messagesToLoad.addElement(new Resource("WPS","KEEP_WITH_EXCEPTIONS"));
	   messagesToLoad.addElement(new Resource("WPS","ACCEPT_WITHOUT_EXCEPTIONS"));
	   messagesToLoad.addElement(new Resource("WPS","EXCEPTIONS"));
	   messagesToLoad.addElement(new Resource("WPS","COMPONENT_PROMPT"));
	   messagesToLoad.addElement(new Resource("WPS","PROGRESS_ALL_EXCPTNS_LOADING"));
	   messagesToLoad.addElement(new Resource("WPS","PROGRESS_ALL_EXCPTNS_LOADED"));
	   messagesToLoad.addElement(new Resource("WPS","UPDATING_JOB"));
	   messagesToLoad.addElement(new Resource("WPS","TRANSACTION_COMMITTING"));
	   messagesToLoad.addElement(new Resource("WPS","TRANSACTION_ROLLING_BACK"));
	   messagesToLoad.addElement(new Resource("WPS","TRANSACTION_REFRESHING"));
	   messagesToLoad.addElement(new Resource("WPS","TRANSACTION_COMMITTED"));
	   messagesToLoad.addElement(new Resource("WPS","TRANSACTION_ROLLED_BACK"));
	   messagesToLoad.addElement(new Resource("WPS","TRANSACTION_COMMIT_FAILED"));
	   messagesToLoad.addElement(new Resource("WPS","TRANSACTION_ROLLBACK_FAILED"));
	   messagesToLoad.addElement(new Resource("WPS","LOCKING_DATA"));
	   messagesToLoad.addElement(new Resource("WPS","PROGRESS_EXCPTNS_UPDATING"));
	   messagesToLoad.addElement(new Resource("WPS","FETCHING_DATA"));
	   messagesToLoad.addElement(new Resource("WPS","DATA_FETCHED"));
	   messagesToLoad.addElement(new Resource("WPS","FETCH_FAILURE"));	   
	   messagesToLoad.addElement(new Resource("WPS","REQUESTED_START_DATE"));	   
	   messagesToLoad.addElement(new Resource("WPS","REQUESTED_DUE_DATE"));	   
	   messagesToLoad.addElement(new Resource("BOM","BOM_ASK_COMMIT"));	   
	   
	   
       // Only after loadResources returns can getMessageText supply these prompts, so the reads
       // must stay below this call.
       tempDictionary.loadResources(messagesToLoad);
       // Now that the text is loaded, use it.

       JOB_NAME = tempDictionary.getMessageText("WIP", "JOB_PROMPT");

       ASSEMBLY_NAME = tempDictionary.getMessageText("WIP", "ASSEMBLY_PROMPT");

       PROGRESS_LAYOUT_WINDOWS =
               tempDictionary.getMessageText("WPS", "WPS_LAYOUT_WINDOWS");
       PROGRESS_RETRIEVING_PREFERENCES =
               tempDictionary.getMessageText("WPS", "WPS_RETRIEVE_PREFERENCES");
       LOADING_SAVED_RESOURCES =
               tempDictionary.getMessageText("WPS", "WPS_LOADING_SAVED_RESOURCES");

       PREFERENCE_PROMPT =
               tempDictionary.getMessageText("WPS", "PREFERENCE_PROMPT");
    }   // end initMessageStrings()

    /**
     * In fake mode this only prints a notice and leaves _cacheSupport unset. Otherwise it creates
     * the CacheSupport that initializeData, loadTreeData and getCacheSupport depend on, identified
     * by an anonymous User whose toString is a fixed label.
     */
    protected void createData() {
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
            Debug.println(" ");
            Debug.println("This flag is for development and support only.  The");
            Debug.println("use of this is not supported for any customer, and");
            Debug.println("may not fully work as expected.");
            Debug.println(" ");
            Debug.println("To disable, please remove the WPS_FAKEDATA");
            Debug.println("parameter from the applet's received parameters, or");
            Debug.println("set the value of the paramater to anything other ");
            Debug.println("than \"true\".");
            Debug.println("***************************************************");
        } // end if
        else {
	    	_cacheSupport = new CacheSupport(new User() {
                public String toString() {
                    return "WPS User";
                }
            },
	    	                        getWorkbench()
	     	                      );

        }
    } // end createData()

    /**
     * Sets the initial data window to now plus or minus DATA_PREFETCH_SIZE mode units, and makes
     * the buffer, cache and fetch bounds of the scroll handler all equal to it before asking the
     * cache manager to fetch. For example, with a one-day mode unit (86,400,000 ms) and a prefetch
     * size of 3, the window spans three days either side of the client clock. The returned
     * progress is joined by _initialize.
     */
    protected Progress initializeData() {
	    long start =
                System.currentTimeMillis() -
                _timelineUnitHandler.getModeUnitValue() *
                HScrollHandler.DATA_PREFETCH_SIZE;
	    long end =
                System.currentTimeMillis() +
                _timelineUnitHandler.getModeUnitValue() *
                HScrollHandler.DATA_PREFETCH_SIZE;

        // All three start and end pairs begin identical, so the first scroll past either edge is
        // measured against this same window.
        _hScrollHandler.setBufferStartTime(start);
        _hScrollHandler.setCacheStartTime(start);
        _hScrollHandler.setFetchStartTime(start);

        _hScrollHandler.setBufferEndTime(end);
        _hScrollHandler.setCacheEndTime(end);
        _hScrollHandler.setFetchEndTime(end);


	    Progress progress = null;
    	progress = _cacheSupport.getCacheManager().init(start, end);

    	return progress;
    } // end initializeData()

    /**
     * Sends a preference request through the service provider and blocks on receive. An ErrorReply
     * is rethrown as its Exception. With no saved preferences, an empty PreferenceInfo is stored,
     * so getPreference().getPreferenceData() is set after this returns.
     */
    protected void fetchPreferenceInfo() throws Exception {
        PreferenceInfo prefInfo = null;

        PreferenceRetrieveRequest request =
                new PreferenceRetrieveRequest();

        // Needs serviceProvider from createConnection; this call is made during
        // createAfterBootstrap, after the connection step.
        Serializable reply = getServiceProvider().startService(request).receive();
        if (reply instanceof ErrorReply) {
            throw (Exception) ((ErrorReply) reply).getThrowable();
        } // end if


        PreferenceRetrieveReply prefReply = (PreferenceRetrieveReply) reply;

        Object item = null;

        if (prefReply.hasPreferences) {
            prefInfo = prefReply.preferenceData;
            Debug.println("Retrieved user preferences " + prefInfo, 1, getDebugMessageLevel());
        }
        else {
            // create a empty preference
            prefInfo = new PreferenceInfo();
        }
        getPreference().setPreferenceData(prefInfo);
    } // end fetchPreferenceInfo()

    /**
     * Create all the GUI components, and size and position as needed.
     */

    protected final void createComponents() {

        timeCanvas = new LWContainer();
        manager = getTimelineManager();

        // The manager's scale, in pixels per time unit, is made five times its starting value. The
        // scroll listener and the browsers all divide by this same scale.
        manager.setScale(manager.getScale() * 5);

        //----------------------- TimelineManager -----------------------------------
        //---------------------------------------------------------------------------
        defaultModeFactory = new DefaultModeFactory(manager);
        // The mode factory is localized with the server locale and the shared calendar and zone,
        // so timeline labels follow the bootstrap time zone.
        displayManager = new TimelineDisplayManager(manager);
        defaultModeFactory.setLocalization(_bootstrap.getServerLocale(),
                                           calendar,
                                           calendar.getTimeZone());
        unitFactory = new TimelineUnitFactoryImpl(this, defaultModeFactory);
        // Autoscroll while dragging near an edge uses a 50 ms step, with speed factors between 0.8
        // and 1.5.
        displayManager.setAutoscrollTime(50);
        displayManager.setAutoscrollSlowest(0.8);
        displayManager.setAutoscrollFastest(1.5);

        //----------------------- TimelineManager -----------------------------------
        //---------------------------------------------------------------------------

        //----------------------- JobViewTimeBrowser --------------------------------
        //---------------------------------------------------------------------------
        timeline = new Timeline(manager, displayManager);
        // The resource time browser and the job browser share the manager and display manager, so
        // they scroll and scale together, but each has its own BrowserManagerImpl for row layout.
        browserManager = new BrowserManagerImpl();
        timeBrowser = new ResourceWBTimeBrowser(manager, displayManager, browserManager, true,
                                                getWorkbench());

        jobBrowserManager = new BrowserManagerImpl();
        // The job browser is pinned to JOB_VIEW_HEIGHT in both preferred and minimum size, so the
        // grid layout cannot stretch it vertically; width still follows the superclass.
        jobBrowser = new JobViewTimeBrowser(manager, displayManager, jobBrowserManager, true,
                                            this) {
            public Dimension getPreferredSize() {
                Dimension preferredSize = super.getPreferredSize();
                Dimension dimension = new Dimension(preferredSize.width, JOB_VIEW_HEIGHT);
                return dimension;
            } // end getPreferredSize()

            public Dimension getMinimumSize() {
                Dimension minimumSize = super.getMinimumSize();
                Dimension dimension = new Dimension(minimumSize.width, JOB_VIEW_HEIGHT);
                return dimension;
            } // end getMinimumSize()
        };
        jobBrowser.setCalculationField(new Insets(536870911,
                                                  536870911,
                                                  536870911,
                                                  536870911));
        // The job browser always uses the read-only background.
        jobBrowser.setReadonlyModeBackground();

        //----------------------- JobViewTimeBrowser --------------------------------
        //---------------------------------------------------------------------------


        //----------------------- JobPanel ------------------------------------------
        //---------------------------------------------------------------------------
        jobPanel = new LWContainer() {
            // The job panel matches the job browser's fixed height so the tree-side panel and the
            // time-side browser line up in the same grid row when the job view is shown.
            public Dimension getPreferredSize() {
                Dimension preferredSize = super.getPreferredSize();
                Dimension dimension = new Dimension(preferredSize.width, JOB_VIEW_HEIGHT);
                return dimension;
            } // end getPreferredSize()

            public Dimension getMinimumSize() {
                Dimension preferredSize = super.getPreferredSize();
                Dimension dimension = new Dimension(preferredSize.width, JOB_VIEW_HEIGHT);
                return dimension;
            } // end getMinimumSize()

            // Paints the panel with the look-and-feel light color as a rounded rectangle over its
            // full bounds.
            public void paintInterior(Graphics g) {
                g.setColor(UIManager.getColor(LookAndFeel.LIGHT_LOOK));
                g.fillRoundRect(0, 0, getSize().width, getSize().height, 2, 2);
            }
        };
        // The label shows the job and assembly prompts on two lines, built from the dictionary
        // text loaded just before this method.
        String jobViewPromptString = JOB_NAME + ":\n" + ASSEMBLY_NAME + ":";
        jobLabel = new LWLabel(jobViewPromptString);
        Image cIcon = getAppletContextSupplier()._getImage("wpsclose.gif");
        // The close icon is scaled to 12x12 only when the image was found; a null image still
        // creates the button.
        if (cIcon != null) {
            cIcon = cIcon.getScaledInstance(12, 12, Image.SCALE_SMOOTH);
        }
        jobCloseButton = new PushButton(cIcon);
        jobCloseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // The close button only hides the job view; showJobView(false) removes the panel,
                // spacer and job browser.
                showJobView(false);
            }
        });

        jobPanel.setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 10, 5, 10);
        jobPanel.add(jobLabel, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        jobPanel.add(jobCloseButton, gridBagConstraints);

        // This blank label sits under the job panel in the tree column and copies the horizontal
        // scrollbar's current height, so the tree side gets a matching gap when hScroll sits below
        // the job browser. hScroll is created later in layoutComponents, but these size methods
        // only run during layout.
        jobDummyButton = new LWLabel(" ") {
            public Dimension getPreferredSize() {
                Dimension preferredSize = super.getPreferredSize();
                Dimension hSize = hScroll.getSize();
                Dimension dimension = new Dimension(preferredSize.width, hSize.height);
                return dimension;
            } // end getPreferredSize()

            public Dimension getMinimumSize() {
                Dimension preferredSize = super.getMinimumSize();
                Dimension hSize = hScroll.getSize();
                Dimension dimension = new Dimension(preferredSize.width, hSize.height);
                return dimension;
            } // end getMinimumSize()
        };


        //----------------------- JobPanel ------------------------------------------
        //---------------------------------------------------------------------------

        //----------------------- mainVertSplit -------------------------------------
        //---------------------------------------------------------------------------
        vScroll = new LWScrollbar();
        treeGridBrowser = new ResourceWBTreeGridBrowser(this, new GTree());
	    timeBrowser.setLocale(Locale.getDefault());
    	timeline.setLocale(Locale.getDefault());
        timeline.setLocale(Locale.getDefault());

        // When the time browser becomes stale, the causing exception is shown through the
        // exception handler; the change back to not stale is ignored.
        StaleBrowserListener listener = new StaleBrowserListener() {
            public void staleStateChanged(StaleBrowserEvent evt) {
                if (evt.isStale()) {
                    getExceptionHandler().displayException(true,
                            evt.getCausingException());
                }
            }
        };
        timeBrowser.addStaleBrowserListener(listener);

        // The timeline shares the time browser's range object, so both cover the same span.
        timeline.setRange(timeBrowser.getRange());

        // The difference between server sysdate and the client clock is given to the today rule,
        // so the marker reflects server time even when the client clock is off.
        long serverOffset =
                context.getSysdate() -
                System.currentTimeMillis();

        TodayRule todayRule = new TodayRule(manager, serverOffset, 1);
        todayRule.setColor(new Color(200, 0, 200));
        todayRule.setWidth(2);

        // Horizon offset is the horizon in days converted to milliseconds, plus the database date,
        // minus the client clock. For example, a 30-day horizon adds 2,592,000,000 ms. The 24L
        // keeps the arithmetic in long, since that figure already exceeds the int limit of
        // 2,147,483,647.
        long horizonOffset =
                _bootstrap.getHorizon() * 24L * 60L * 60L * 1000L +
                getBootstrap().getDBDate().getTime() -
                System.currentTimeMillis();
        TodayRule horizonRule = new TodayRule(manager, horizonOffset, Double.POSITIVE_INFINITY);
        horizonRule.setColor(new Color(0x914144));
        horizonRule.setWidth(2);
        // Both rules go to the time browser and job browser, and the timeline takes the time
        // browser's array, so all three draw the same today and horizon lines.
        Rule[] rules = {todayRule, horizonRule};
        timeBrowser.setRules(rules);
        jobBrowser.setRules(new Rule[] {todayRule, horizonRule});
        timeline.setRules(timeBrowser.getRules());

        // Menu and toolbar are built here, after setReadOnly stored the flag, so setReadOnly's
        // null checks skipped them during startup.
        menuToolbarListener = new ResourceWorkbenchAction(this);
        menubar = new ResourceWorkbenchMenu(this);
        toolbar = new ResourceWorkbenchToolbar(this);

    	statusbar = createStatusBar();

    	// The busy plane starts hidden with a wait cursor. layoutComponents puts it in the same
    	// grid cell as the splitters.
    	busyPlane = new LWComponent();
    	busyPlane.setVisible(false);
    	busyPlane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    } // end createComponents()

    /**
     * Builds the main area. The time canvas grid holds the timeline in row 0 across two columns,
     * the time browser and vertical scrollbar in row 1, and the horizontal scrollbar in row 2.
     * That row is where showJobView and showResourceLoad later insert or remove parts. The time
     * canvas sits in a collapsible vertical split with the tree canvas, inside a horizontal split
     * with the hidden load graph.
     */
    protected LWComponent layoutComponents() {
        Debug.println("About to layout components..", 0, getDebugMessageLevel());
        LWContainer newContainer = new LWContainer();

        timeCanvas.setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();


        treeCanvas = layoutTreeCanvas();

        //////////////////////////////////////////////////////////////////////
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;

        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;

        timeCanvas.add(timeline, gridBagConstraints);

        //////////////////////////////////////////////////////////////////////
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.EAST;

        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;

        timeCanvas.add(timeBrowser, gridBagConstraints);

        //////////////////////////////////////////////////////////////////////
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;

        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.ipadx=0;

        timeCanvas.add(vScroll, gridBagConstraints);

        //////////////////////////////////////////////////////////////////////
        hScroll = new InfiniteScrollbar(0, 100.0, 1000.0, 450.0, 6.0, 20);
        hScroll.setUnitIncrement(50);

        _hScrollHandler = new HScrollHandler(getWorkbench());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;

        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;

        timeCanvas.add(hScroll, gridBagConstraints);
        // Converts each scroll delta in pixels into a new start time and then picks one of three
        // cases. If the new start is before the buffered data, the handler scrolls back; if the
        // visible end (start plus width divided by scale) passes the buffered end, it scrolls
        // forward; otherwise it only shifts the timeline. For example, with scale 0.0005 pixels
        // per ms, a 50-pixel delta moves the start by 100,000 ms.
        hScroll.addInfiniteScrollListener(new InfiniteScrollListener() {
            public void scrollPositionChanged(InfiniteScrollEvent e) {
                double delta = e.getDelta();

                // While earlier fetches are still outstanding, nonzero scrolls are dropped, so the
                // view cannot move past data that has not arrived; zero deltas still go through.
                if (_hScrollHandler.areMissesOutstanding() && delta != 0) {
                    Debug.println("...data fetching pending, ignoring scrolling", 1, getDebugMessageLevel());
                    return;
                } // end if
                long newStartTime = manager.getStartingTime() +
                                    (long) (e.getDelta() /
                                            manager.getScale());
                if (newStartTime < _hScrollHandler.getBufferStartTime()) {
                    _hScrollHandler.scrollBack();
                }
                else if (newStartTime +
                         timeBrowser.getSize().width /
                         manager.getScale() >
                         _hScrollHandler.getBufferEndTime()) {
                    _hScrollHandler.scrollForward();
                } // end else if
                else {
                    // Repaints are frozen while the start time changes, so the browser and
                    // timeline redraw once each at the new position.
                    freezeRepaints();
                    manager.setStartingTime(newStartTime);
                    timeBrowser.repaint();
                    timeline.repaint();
                    unfreezeRepaints();
                } // end else
            } // end scrollPositionChanged
        }); // end inner

        vScrollListener = new VScrollListener(getWorkbench());
        vScroll.addAdjustmentListener(vScrollListener);

        // The tree side gets 20% of the width. A double-click on the divider collapses or restores
        // it (see CollapserSplitter).
        mainVertSplit = new CollapserSplitter(treeCanvas, timeCanvas, false);
        mainVertSplit.setContinuousLayout(false);
        mainVertSplit.setSizeRatio(0.2);
        resourceLoadGraph = new LoadGraphUserInterface(getWorkbench());
        // The load graph starts hidden under a 75/25 split; showResourceLoad makes it visible and
        // moves the scrollbar into it.
        mainHorizSplit = new Splitter(mainVertSplit, resourceLoadGraph, true);
        mainHorizSplit.setContinuousLayout(false);
        mainHorizSplit.setSizeRatio(0.75);
        resourceLoadGraph.setVisible(false);

        // the busy plane and the splitters share the same cell
	    newContainer.setLayout(new GridBagLayout());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;

        // The busy plane is added before the splitters in the same cell, so when shown it covers
        // the area and carries the wait cursor.
        newContainer.add(busyPlane, gridBagConstraints);

	    gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.gridx = 0;
	    gridBagConstraints.gridy = 0;
	    gridBagConstraints.gridwidth = 1;
	    gridBagConstraints.gridheight = 1;
	    gridBagConstraints.fill = GridBagConstraints.BOTH;
	    gridBagConstraints.anchor = GridBagConstraints.CENTER;
	    gridBagConstraints.weightx = 1.0;
	    gridBagConstraints.weighty = 1.0;
	    newContainer.add(mainHorizSplit, gridBagConstraints);

        Debug.println("done laying out components.. returning container.", 0, getDebugMessageLevel());
	    return newContainer;

    } // end layoutComponents()

    /**
     * Builds the left column: the preference button in row 0, anchored to the south-east without
     * stretching, and the tree grid filling row 1. showJobView adds rows 2 and 3 later.
     */
    protected LWContainer layoutTreeCanvas() {
        LWContainer container = new LWContainer();

        // Caption uses the dictionary-loaded preference prompt, so this must run after
        // initMessageStrings.
        final LWButton preferenceBtn = new LWButton(this.PREFERENCE_PROMPT + "..");
        preferenceBtn.setLeftmost(true);
        preferenceBtn.setRightmost(true);
        preferenceBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                getPreference().openWindow();
            } // end actionPerformed
        }); // end inner

        container.setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;

        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        container.add(preferenceBtn, gridBagConstraints);

        ///////////////////////////////////////////////

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;

        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        container.add(treeGridBrowser, gridBagConstraints);

        return container;
    } // end layoutTreeCanvas()

    /**
     * Must run on the event thread after layout has sized the time browser. It sets the manager
     * width to the browser's inner width, applies the preferred timeline scale, starts at the
     * server sysdate, and keeps the width synced on later resizes.
     */
    protected void initializeTimeBrowser() {
        // The width excludes left and right insets, so a 600-pixel browser with 2-pixel insets on
        // each side gives the manager 596 pixels.
        manager.setWidth(timeBrowser.getSize().width -
                         timeBrowser._getInsets().left -
                         timeBrowser._getInsets().right);

        // check the mode user preferd and set it


        setTimeDisplay();

        // The view opens at the server's date, not the client clock.
        manager.setStartingTime(context.getSysdate());
        timeBrowser.addComponentListener(new ComponentAdapter() {
            public void componentResized(final ComponentEvent e) {
                manager.setWidth(timeBrowser.getSize().width -
                                 timeBrowser._getInsets().left -
                                 timeBrowser._getInsets().right);
            } // end componentResized(ComponentEvent)
        }); // end inner

        // Same calculation-field insets as the job browser.
        timeBrowser.setCalculationField(new Insets(536870911,
                                                   536870911,
                                                   536870911,
                                                   536870911));
    } // end initializeTimeBrowser()

    /**
     * Showing the load graph moves the shared horizontal scrollbar out of the time canvas into the
     * graph and drops the tree-side spacer. Hiding puts the scrollbar back in the time canvas, in
     * row 3 when the job view occupies row 2 and row 2 otherwise, with the spacer beside it if the
     * job view is visible. The vertical listener then resyncs the tree and browser rows.
     */
    public void showResourceLoad(boolean show) {
        freezeRepaints();
        if (show) {
            // The graph adopts the main split's current ratio so its own columns line up with the
            // tree and time split above.
            resourceLoadGraph.setSplitterRatio(mainVertSplit.getSizeRatio());
            mainHorizSplit.setSizeRatio(0.75);
            resourceLoadGraph.setVisible(true);
            timeCanvas.remove(hScroll);
            if (jobViewVisible) {
                treeCanvas.remove(jobDummyButton);
            } // end if
            resourceLoadGraph.addHScroll(hScroll);
            resourceLoadGraph.invalidate();


        } // end if
        else {
            resourceLoadGraph.setVisible(false);
            resourceLoadGraph.removeHScroll();

            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            if (jobViewVisible) {
                gridBagConstraints.gridy = 3;
            } // end if
            else {
                gridBagConstraints.gridy = 2;
            } // end else
            gridBagConstraints.gridwidth = 1;
            gridBagConstraints.gridheight = 1;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;

            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 0.0;
            timeCanvas.add(hScroll, gridBagConstraints);

            if (jobViewVisible) {
                treeCanvas.add(jobDummyButton, gridBagConstraints);
            } // end if
            hScroll.invalidate();
        } // end else
        // Layout and repaint happen under the repaint freeze, so the reshuffle is drawn once.
        doLayout();
        repaint();
        getVerticalScrollListener().synchTreeAndBrowser();

        unfreezeRepaints();
    } // end showResourceLoad(boolean)

    /**
     * Disables the refresh button and resource selection while a load is running, and re-enables
     * them when loading is false.
     */
    public void setResourceLoadLoading(boolean loading) {
        getToolbar().setRefreshResLoadDisabled(loading);
        getResourceLoadGraph().setSelectResDisabled(loading);
    }

    public void initializeBrowserManager() throws ReferenceException {
    }

    public void initializeBrowserManager(long startingDate, long hoursPerDay, double pixelsPerUnit,
                                         boolean finiteMode) throws ReferenceException {
    }

    public void initializeBrowserManagerImmediately(long startingDate, long hoursPerDay, double pixelsPerUnit,
                                         boolean finiteMode) throws ReferenceException {
    }

    public String getLabelNotFound() {
        return "";
    }

    public int getEntityType() {
        return 1;
    }

    public int getDragAndDropMode() {
        return 0;
    }

    /**
     * Stores the mode locally and forwards it to the time browser; setReadonlyBackground reuses
     * the stored value.
     */
    public void setDragAndDropMode(int dragAndDropMode) {
        this.dragAndDropMode = dragAndDropMode;
        timeBrowser.setDragAndDropMode(dragAndDropMode);

    }

    private int dragAndDropMode = 0;
    /**
     * Set once from the bootstrap in createAfterBootstrap.
     */
    protected boolean utilizationEnabled, efficiencyEnabled;
    private CacheSupport _cacheSupport;

    protected StatusBarComponentItem progressItem;
    protected StatusBar statusbar;
    protected LWLabel messageItem;


    private CapExceptionWindow _capacityChangeWindow;

    private AutomaticDnDPaletteWindow _autoScheduleWindow;
    /**
     * Created in layoutComponents and used by showResourceLoad to resync tree and browser rows.
     */
    VScrollListener vScrollListener;

    // resource only
    private ScheduleViolationWindow _violationWindow;
    private ScheduleViolationWindow _viewExceptionWindow;
    private AllExceptionsWindow _allExceptionsWindow;

    public Painter getTreeLabelPainter() {
        return null;
    }

    public boolean getUtilizationEnabled() {
        return utilizationEnabled;
    }

    public boolean getEfficiencyEnabled() {
        return efficiencyEnabled;
    }

    /**
     * A missing or non-numeric debug_message_level gives 0. The level is passed with each
     * Debug.println call and in the bootstrap request.
     */
    public int getDebugMessageLevel() {
        if (getAppletContextSupplier()._getParameter("debug_message_level") == null)
            return 0;

        try {
            return Integer.parseInt(getAppletContextSupplier()._getParameter("debug_message_level"));
        } catch (NumberFormatException nfe) {
            return 0;
        } // end catch
    } // end getDebugMessageLevel()

    //***********************************************************************
    public CacheSupport getCacheSupport() {
        return _cacheSupport;
    } // end getCacheSupport()


    /**
     * Status-bar progress display. It swaps the status bar's message label for a fixed-size busy
     * bar plus label while progress runs, and back again when it finishes.
     */
    private class StatusBarProgressDisplay extends UnifiedProgressDisplay {

        private StatusBar status;


        /**
         * The three times are passed straight to UnifiedProgressDisplay; createStatusBar uses
         * 1000, 2000 and 750 ms.
         */
        StatusBarProgressDisplay(int msNonmodalTime, int msDetailsTime,
                                 int msThrowableDetailTime, final StatusBar status) {
            super(msNonmodalTime, msDetailsTime,
                  msThrowableDetailTime);

            this.status = status;
            // The bar is fixed at 230x15 in both minimum and preferred size.
            bar = new BusyProgressBar(model) {
                public Dimension getMinimumSize() {
                    return new Dimension(230, 15);
                }

                public Dimension getPreferredSize() {
                    return new Dimension(230, 15);
                }
            };

            // Laid out only after bar has been replaced with the sized bar above, so the bar added
            // to the grid is that one.
            layoutComponents2();

        }

        /**
         * Lets the outer class hide the meters through resetStatusBar.
         */
        protected void localSetMetersVisible(boolean state) {
            setMetersVisible(state);
        }

        /**
         * Showing the meters hides the message label and the reverse, so the status bar's single
         * slot shows one or the other. Repaints are frozen around the relayout.
         */
        protected void _setMetersVisible(boolean visible) {
            if (this != null) { // always true
                status.freezeRepaints();
                setVisible(visible);
                messageItem.setVisible(!visible);
                messageItem.invalidate();
                status.invalidate();
                status.doLayout();
                status.repaint();
                status.unfreezeRepaints();
            } // end if
        }   // end  _setMetersVisible(boolean)

        //**********************************************************************************

        protected void layoutComponents() {
            // Don't layout components just yet... wait for the constructor
        } // end layoutComponents()


        /**
         * The bar sits in column 0 at its natural size, and the label takes column 1 with
         * horizontal stretch. Meters start hidden, so the message label shows first.
         */
        protected void layoutComponents2() {

            setLayout(new GridBagLayout());

            GridBagConstraints gridBagConstraints = new GridBagConstraints();

            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.gridwidth = 1;
            gridBagConstraints.gridheight = 1;
            gridBagConstraints.weightx = 0.0;
            gridBagConstraints.weighty = 0.0;
            gridBagConstraints.fill = GridBagConstraints.NONE;
            gridBagConstraints.anchor = GridBagConstraints.WEST;

            add(bar, gridBagConstraints);
            bar.setSpeed(
                    100
            );

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.gridwidth = 1;
            gridBagConstraints.gridheight = 1;
            gridBagConstraints.weightx = 0.7;
            gridBagConstraints.weighty = 0.0;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.anchor = GridBagConstraints.CENTER;

            add(label, gridBagConstraints);

            setMetersVisible(false);


        }   // end layoutComponents2()

    } // end class StatusBarProgressDisplay


    //-------------------------------------------------------------------------------
    protected void createConnection() throws ConnectionFailureException {
	    // In fake mode no connection is made and serviceProvider stays unset.
	    if (this.isFakeData()) {
		    return;
	    } // end if

	    // The service provider is created from the host and port parameters before validation, and
	    // getServiceProvider returns it from then on.
	    serviceProvider = new RemoteServiceProvider(getTCFHostName(), getTCFPort());

        String hostURL = null;
        String port = null;
        String DBC_file = null;
        int ICX_SESSION_ID = -1;
        String tmp = null;
        hostURL = getAppletContextSupplier()._getParameter("host");
        port = getAppletContextSupplier()._getParameter("port");
        DBC_file = getAppletContextSupplier()._getParameter("DBC_FILE");
        tmp = getAppletContextSupplier()._getParameter("icx_session_id");
        // Integer.valueOf throws NumberFormatException for a missing or non-numeric session id.
        // _initialize catches that and reports a startup failure.
        ICX_SESSION_ID = Integer.valueOf(tmp).intValue();
        Debug.println("ICX_SESSION_ID received", 2, getDebugMessageLevel());

        Debug.println("Host is " + hostURL + " port is " + port + " DBC " + DBC_file, 2, getDebugMessageLevel());
        m_disp = ((RemoteServiceProvider)getServiceProvider()).getClientDispatcher();

        // These parameters are parsed as int here with no fallback, unlike the long getters that
        // default to 0, so a malformed value stops the connection with NumberFormatException.
        int  responsibilityApplicationId = Integer.parseInt(getAppletContextSupplier()._getParameter("module"));
        int  responsibilityId = Integer.parseInt(getAppletContextSupplier()._getParameter("resp_id"));
        int  securityGroupId = Integer.parseInt(getAppletContextSupplier()._getParameter("sec_gp_id"));
           String initStr;

        // The dispatcher validates the session against the DBC file, session id and responsibility
        // context. Any result other than exactly "SUCCESS" becomes a ConnectionFailureException.
        initStr = m_disp.initializeAndValidate(DBC_file,ICX_SESSION_ID,
               responsibilityApplicationId,responsibilityId,securityGroupId);

        m_disp.send();
        Debug.println("initAndValidate = " + initStr, 2, getDebugMessageLevel());
           if (!"SUCCESS".equals(initStr))
              throw new ConnectionFailureException("Session expired or invalid!");

        Debug.println("Finish initContext.... ", 2, getDebugMessageLevel());
    }   // end createConnection()


    //------------------------------------------------------------------- ---------------------
    private StatusBar createStatusBar() {
        // Status bar with one item whose container stacks the message label (north) over the
        // progress display (south); _setMetersVisible shows only one of them at a time.
        StatusBar status = new StatusBar(2);
        messageItem = new LWLabel(" ");
	    messageItem.setVisible(false);

        LWContainer progressDisplayContainer = new LWContainer() {
            // The container's minimum height follows the progress display. The null check covers
            // calls made before statusBarProgressDisplay is assigned a few lines later.
            public Dimension getMinimumSize() {
                Dimension minimumSize = super.getMinimumSize();
                if (statusBarProgressDisplay != null) {
                    minimumSize.height = statusBarProgressDisplay.getMinimumSize().height;
                }
                return minimumSize;
            }
        };
        progressItem = new StatusBarComponentItem(progressDisplayContainer,
                                                  0, true);
        statusBarProgressDisplay = new StatusBarProgressDisplay(1000, 2000, 750, status);
        progressDisplayContainer.setLayout(new BorderLayout());
        progressDisplayContainer.add(statusBarProgressDisplay,BorderLayout.SOUTH);
        progressDisplayContainer.add(messageItem, BorderLayout.NORTH);
        status.addItem(progressItem);

        return status;
    } // end createStatusBar()
// ***************************************************************************

    private void createDependants() {

        // The unit handler listens for mouse events on the timeline. It must exist before
        // initializeData, which reads its mode unit value, and before setTimeDisplay.
        _timelineUnitHandler = new TimelineUnitHandler(this);
        timeline.addMouseListener(_timelineUnitHandler);

    } // end createDependants()

    protected void _setContentsBusy(boolean busy) {
    } // end _setContentsBusy(boolean)

    /**
     * The handler is created on first use and reused afterwards. The listener getter below wraps
     * this same handler, and the exception pair follows the same pattern.
     */
    public ErrorHandler getErrorHandler() {
        if (_errorHandler == null) {
            _errorHandler = new ErrorHandler(this);
        } // end if

        return _errorHandler;
    } // end getErrorHandler()

    public ErrorProgressListener getErrorProgressListener() {
        if (_errorProgressListener == null) {
            _errorProgressListener = new ErrorProgressListener(getErrorHandler());
        } // end if

        return _errorProgressListener;
    } // end getErrorProgressListener()

    public ExceptionHandler getExceptionHandler() {
        if (_exceptionHandler == null) {
            _exceptionHandler = new ExceptionHandler(this);
        } // end if
        return _exceptionHandler;
    } // end getExceptionHandler()

    public ExceptionProgressListener getExceptionProgressListener() {
        if (_exceptionProgressListener == null) {
            _exceptionProgressListener =
                    new ExceptionProgressListener(getExceptionHandler());
        } // end if
        return _exceptionProgressListener;
    } // end getExceptionProgressListener()

    public ServiceProvider getServiceProvider() {
        return serviceProvider;
    } // end getServiceProvider()

    public DesktopContainer getDesktop() {
    	return desktop;
    } // end getDesktop()

    public LWWindow getMainWindow() {
        return window;
    } // end getMainWindow()

    public WorkbenchMenu getMenu() {
        return menubar;
    } // end getMenu()

    public WorkbenchToolbar getToolbar() {
        return toolbar;
    } // end getToolbar()

    public ResourceWorkbenchAction getToolAction() {
	return menuToolbarListener;
    } // end getToolAction()

    public StatusBar getStatusbar() {
	return statusbar;
    } // end getStatusbar()

    /**
     * Created on first request as a non-modal dialog and reused on later calls.
     */
    public CapExceptionWindow getCapacityChangeWindow() {
        if (_capacityChangeWindow == null){
          _capacityChangeWindow = new OurCapExceptionWindow( this, WindowType.DIALOG,
                                                            false );
        } // end if

        return _capacityChangeWindow;
    }   // end getCapacityChangeWindow

    /**
     * Reads the stored preference, so it is only valid after fetchPreferenceInfo has set the
     * preference data.
     */
    public int getRowHeight() {
        return getPreference().getPreferenceData().rowHeight;
    }

    public AppletContextSupplier getAppletContextSupplier() {
        return appletContextSupplier;
    } // end getAppletContextSupplier()

    public AppsUserContext getUserContext() {
        return context;
    } // end getUserContext()

    public LWContainer getTimeCanvas() {
        return timeCanvas;
    } // end getTimeCanvas();

    public DefaultModeFactory getDefaultModeFactory() {
        return defaultModeFactory;
    } // end getDefaultModeFactory

    public TimelineDisplayManager getTimelineDisplayManager() {
        return displayManager;
    } // end getTimelineDisplayManager

    /**
     * The graph engine, and the job graph engine below, are created on first use. _initialize asks
     * the graph for its starting point, which may create it there.
     */
    public GraphEngine getGraph() {
        if (graph == null) {
            graph = new GraphEngine(this);
        } // end if

        return graph;
    } // end getGraph()


    public JobGraphEngine getJobGraphEngine() {
        if (jobGraphEngine == null) {
            jobGraphEngine = new JobGraphEngine(this);
        } // end if

        return jobGraphEngine;
    } // end getJobGraphEngine()

    public TimelineUnitFactory getTimelineUnitFactory() {
        return unitFactory;
    } // end getTimelineUnitFactory

    public TimelineUnitHandler getTimelineUnitHandler() {
        return _timelineUnitHandler;
    } // end getTimelineUnitHandler()

    /**
     * Lazy so createComponents can obtain the manager through this getter and assign it to the
     * field.
     */
    public TimelineManager getTimelineManager() {
        if (manager == null) {
            manager = new TimelineManager();
        }

        return manager;
    } // end getTimelineManager()

    public Timeline getTimeline() {
        return timeline;
    }

    public ResourceWBTimeBrowser getTimeBrowser() {
        return timeBrowser;
    } // end getTimeBrowser


    public Tooltip getTooltip() {
        if (_tooltip == null) {
            _tooltip = new Tooltip(this);
        } // end if

        return _tooltip;
    } // end getTooltip


    /**
     * layoutComponents assigns resourceLoadGraph directly; this getter creates one only if it is
     * still null.
     */
    public LoadGraphUserInterface getResourceLoadGraph() {
        if (resourceLoadGraph == null) {
            resourceLoadGraph = new LoadGraphUserInterface(getWorkbench());
        } // end if

        return resourceLoadGraph;
    } // end getResourceLoadGraph

    public RightPopupMenu getRightPopupMenu() {
        if (_rightPopupMenu == null) {
            _rightPopupMenu = new RightPopupMenu(this);
        } // end if

        return _rightPopupMenu;
    } // end getRightPopupMenu


    public Property getProperty() {
        if (_property == null) {
            _property = new Property(this);
        } // end if

        return _property;
    } // end getProperty

    public Splitter getVertSplitter() {
        return mainVertSplit;
    } // end getVertSplitter()

    public Backend getBackend() {
        if (_backend == null) {
            _backend = new Backend(this);
        }

        return _backend;
    } // end getBackend()

    /**
     * Created on first request on this workbench's desktop and reused afterwards.
     */
    public AutomaticDnDPaletteWindow getAutoScheduleWindow() {
        if (_autoScheduleWindow == null) {
            _autoScheduleWindow =
                    new AutomaticDnDPaletteWindow(getWorkbench(), this.getDesktop());
        }

        return _autoScheduleWindow;
    } // end getAutoScheduleWindow

    public Bootstrap getBootstrap() {
        return _bootstrap;
    } // end getBootstrap()

    public InfiniteScrollbar getHorizontalScrollbar() {
        return hScroll;
    } // end getHorizontalScrollbar()

    public LWScrollbar getVerticalScrollbar() {
        return vScroll;
    } // end getVerticalScrollbar()

    public VScrollListener getVerticalScrollListener() {
        return vScrollListener;
    }   // end getVerticalScrollListener

    //---------------------------------------------------------------
    public BrowserManagerImpl getBrowserManager() {
        return browserManager;
    } // end getBrowserManager()

    //--------------------------------------------------------------

    public ScheduleViolationWindow getViolationWindow() {
        if (_violationWindow == null) {
            _violationWindow = new ScheduleViolationWindow(getWorkbench(), WindowType.FRAME,
                                                           getMainWindow(), false);
        }
        return _violationWindow;
    } // end getViolationWindow()

    public ScheduleViolationWindow getExceptionWindow() {
        if (_viewExceptionWindow == null) {
            _viewExceptionWindow = new ScheduleViolationWindow(getWorkbench(), WindowType.FRAME,
                                                               getMainWindow(), false, true);
        }
        return _viewExceptionWindow;
    } // end getExceptionWindow()

    public AllExceptionsWindow getAllExceptionsWindow() {
        if (_allExceptionsWindow == null) {
            _allExceptionsWindow = new AllExceptionsWindow(getWorkbench(),
                                                     WindowType.FRAME,
                                                    getMainWindow(),
                                                    false);
        }

        return _allExceptionsWindow;
    }   // end getAllExceptionsWindow

    //--------------------------- Jobs ---------------------
    public ResourceWBTreeGridBrowser getTreeBrowser() {
        return treeGridBrowser;
    }

    public long getSysdate() {
        return context.getSysdate();
    } // end getSysdate

    /**
     * Horizon end is server sysdate plus the horizon in days, in milliseconds. A 10-day horizon
     * adds 864,000,000 ms, and the long literals keep larger horizons from overflowing int.
     */
    public long getHorizonEnd() {
        return context.getSysdate() + _bootstrap.getHorizon() *
                24L * 60L * 60L * 1000L;
    } // end getHorizonEnd()

    public Preference getPreference() {
        if (preference == null) {
            preference = new Preference(this);
        } // end if
        return preference;
    } // end getPreference()

    /**
     * Maps the preferred timeline scale to a unit mode without relayout: 0 is weeks, 1 days, 2
     * hours, 3 thirty minutes, and any other value fifteen minutes. It needs preference data and
     * the unit handler, so it runs after both exist.
     */
    public void setTimeDisplay() {
	Locale serverLocale = null;
	if (serverLocale != null) {
        	    defaultModeFactory.setLocalization(serverLocale, calendar, calendar.getTimeZone());
	}

        if (getPreference().getPreferenceData().timelineScale == 1) {
            getTimelineUnitHandler().setModesWithoutReLayout(getTimelineUnitHandler().DAYS);
        }
        else if (getPreference().getPreferenceData().timelineScale == 0) {
            getTimelineUnitHandler().
                    setModesWithoutReLayout(getTimelineUnitHandler().WEEKS);
        }
        else if (getPreference().getPreferenceData().timelineScale == 2) {
            getTimelineUnitHandler().setModesWithoutReLayout(getTimelineUnitHandler().HOURS);
        }
        else if (getPreference().getPreferenceData().timelineScale == 3) {
            getTimelineUnitHandler().setModesWithoutReLayout(getTimelineUnitHandler().THIRTY_MINUTES);
        }
        else
            getTimelineUnitHandler().setModesWithoutReLayout(getTimelineUnitHandler().FIFTEEN_MINUTES);

        Debug.println("get the scale from preference: " + getPreference().getPreferenceData().timelineScale,
                               1, getDebugMessageLevel());
    } // end setTimeDisplay()



    /**
     * A null progress is ignored. Modal progress also gets the shared ModalProgressListener, and
     * every progress is pushed onto the status-bar display.
     */
    @Override
    public void setStatusBarProgress(Progress progress, boolean modal) {
        if (progress == null) {
            return;
        } // end if

        if (modal)
            progress.addProgressListener(modalProgressListener);
        Debug.println("Setting progress in workbench.", 1, getDebugMessageLevel());
        getProgressDisplay().pushProgress(progress);
    } // end setStatusBarProgress(Progress)

    private AbstractProgressDisplay getProgressDisplay() {
        return statusBarProgressDisplay;
    } // end getProgressDisplay


    /////////////////////////////////////////////////////////////

    private ModalProgressListener modalProgressListener = new ModalProgressListener(this);


    ///////////////////////////////////////////////////////////////

    /**
     * Holds value of property statusbarProgressDisplay.
     */
    private StatusBarProgressDisplay statusBarProgressDisplay;

    /**
     * Changes only the label text; whether it is visible depends on the progress display's meter
     * state.
     */
    public void setMessageLine(String newMessage) {
        messageItem.setText(newMessage);
    } // end setMessageLine(String)

    /**
     * Hides the meters, which brings back the message label.
     */
    public void resetStatusBar() {
        statusBarProgressDisplay.localSetMetersVisible(false);
    } // end resetStatusBar()

    public LWLabel getMessageLine() {
	return messageItem;
    } //end getMessageLine()

    /**
     * Clears to a single space rather than an empty string, matching the label's initial text.
     */
    public void clearMessageLine() {
        messageItem.setText(" ");
    } // end clearMessageLine()

    // view_only mode flag
	private boolean readOnly;
	/**
	 * Stores the flag and pushes it to the menu and toolbar if they exist. During startup they do
	 * not exist yet, so only the flag is set.
	 */
	public void setReadOnly(boolean viewOnly) {
		readOnly = viewOnly;
		if (menubar != null) menubar.SetReadonlyModeEnabled(viewOnly);
		if (toolbar != null) toolbar.setReadonlyModeEnabled(viewOnly);
    } // end setReadOnly()

	/**
	 * Read-only gives the time browser the read-only background. Otherwise the stored
	 * drag-and-drop mode is reapplied to it.
	 */
	public void setReadonlyBackground(boolean viewOnly) {
		if (viewOnly)
			timeBrowser.setReadonlyModeBackground();
		else
			setDragAndDropMode(dragAndDropMode);
	}

	public boolean isReadOnly() {
		return readOnly;
    } // end isReadOnly()

	//-------------------------------- backend calls -----
    AbstractProtocol protocol;

    /**
     * A single Protocol is created on first use; loadTreeData casts it back to Protocol for
     * value-index lookups.
     */
    public AbstractProtocol getProtocol() {
	if (protocol == null) {
	    protocol =  new Protocol();
	} // end if
	return protocol;
    }   // end getProtocol()


    public boolean isRunningFromForms() {
	return isRunningForms;
    } // end isRunningFromForms()

	/**
	 * Set by the host through setSender. showURL, callForm and shutDown use it to send events to
	 * the forms side.
	 */
	private UserAreaSender m_sender;

	public void setSender(UserAreaSender sender) {
		this.m_sender = sender;
	}

	/**
	 * Closes every desktop window led by this workbench's main window. Windows with open regions
	 * close their region, other non-region windows are closed outright. The superclass then closes
	 * its region, and shutDown releases the connection.
	 */
	public void closeRegion() {
		Enumeration windows = desktop.getWindows();

		while (windows.hasMoreElements()) {
			LWWindow window = (LWWindow) windows.nextElement();

			if (window.getLeader() == this.getMainWindow()) {
				if (window instanceof AbstractWindow) {
					if (((AbstractWindow)window).isRegionOpen())
						((AbstractWindow)window).closeRegion();
				} // end if
				else {
					window.close();
				} // end else
			} // end if
		} // end while

		super.closeRegion();
		shutDown();
    } // end closeRegion

	/**
	 * Disconnects only when the provider is remote. The forms side is told the applet is going
	 * away with an "APPLET_DESTROY" event carrying "wb", unless in fake mode or without a sender.
	 */
	protected void shutDown() {
	    if (serviceProvider instanceof RemoteServiceProvider) {
		((RemoteServiceProvider)serviceProvider).disconnect();
	    } // end if

	    if (m_sender != null && !isFakeData()) {
		    m_sender.removeAll();
		    m_sender.add("wb");
		    m_sender.send("APPLET_DESTROY");
	    }
    } // end shutDown()

    /**
     * Sends the help name and page as arguments of a "FND_SHOW_HELP_URL" event. Nothing is sent in
     * fake mode or without a sender.
     */
    public void showURL(String name, String imagePage) {
	if (this.isFakeData()) return;

	if (m_sender != null) {
	    m_sender.removeAll();
	    m_sender.add(name);
	    m_sender.add(imagePage);
	    m_sender.send("FND_SHOW_HELP_URL");
	}
    }

    /**
     * The form name is the event name and each array element becomes an argument, in order, after
     * clearing any earlier arguments.
     */
    public void callForm(String formName, String[] array) {
    	if (this.isFakeData()) return;

    	m_sender.removeAll();
    	for (int i = 0; i < array.length; i++)
    		m_sender.add(array[i]);
    	m_sender.send(formName);
    }

// --------------------------------------------------------------------------------------------------

protected class CollapserSplitter extends Splitter {
    public CollapserSplitter(Component component1, Component component2, boolean divides) {
        super(component1, component2, divides);
    } // end constructor

    protected void processMouseEvent(MouseEvent mouseEvent) {
        switch (mouseEvent.getID()) {
        case MouseEvent.MOUSE_CLICKED:
            // A left-button double-click toggles. isCollapsed is true when the first component is
            // hidden, and passing it to setCollapsed makes that component visible again, and the
            // reverse.
            if ((mouseEvent.getModifiers() & InputEvent.BUTTON1_MASK) != 0 &&
                    mouseEvent.getClickCount() == 2) {
                setCollapsed(isCollapsed());
                mouseEvent.consume();
            } // end if
            break;
        // Presses and releases are swallowed while collapsed so no drag of the divider can start.
        case MouseEvent.MOUSE_PRESSED:
            // Ignore clicks inside collapsed splitter
            if (isCollapsed()) {
                mouseEvent.consume();
            } // end if
            break;
        case MouseEvent.MOUSE_RELEASED:
            // Ignore clicks inside collapsed splitter
            if (isCollapsed()) {
                mouseEvent.consume();
            } // end if
            break;
        case MouseEvent.MOUSE_ENTERED:
            // Over a collapsed splitter the hand cursor hints that it can be clicked; on exit the
            // cursor is reset to null.
            if (isCollapsed()) {
                setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                mouseEvent.consume();
            } // end if
            break;
        case MouseEvent.MOUSE_EXITED:
            if (isCollapsed()) {
                setCursor(null);
                mouseEvent.consume();
            } // end if
            break;
        } // end switch
        // Only events not consumed above reach the default splitter handling.
        if (!mouseEvent.isConsumed())
            super.processMouseEvent(mouseEvent);
    }  // end processMouseEvent


    /**
     * The argument becomes the first component's visibility: true shows it, false collapses. Both
     * sides are invalidated and laid out under a repaint freeze.
     */
    public void setCollapsed(boolean uncollapse) {
        freezeRepaints();
        getComponent(0).setVisible(uncollapse);
        getComponent(0).invalidate();
        getComponent(1).invalidate();
        doLayout();
        repaint();
        unfreezeRepaints();
    } // end setCollapsed(boolean)


    protected void processMouseMotionEvent(MouseEvent mouseEvent) {
        // Drags are swallowed while collapsed, matching the press and release handling.
        if (mouseEvent.getID() == MouseEvent.MOUSE_DRAGGED) {
            if (isCollapsed()) {
                mouseEvent.consume();
            } else if (mouseEvent.getID() == MouseEvent.MOUSE_MOVED) {
                if (isCollapsed()) {
                  mouseEvent.consume();
                } // end if
            } // end if
        } // end if
        if (!mouseEvent.isConsumed())
            super.processMouseMotionEvent(mouseEvent);
    } // end processMouseMotionEvent


    /**
     * The splitter counts as collapsed only while its first component is hidden, which lets the
     * other side fill the split.
     */
    private boolean isCollapsed() {
        return !getComponent(0).isVisible();
    } // end isCollapsed()

} // end class CollapserSplitter

    /**
     * Set true only when _initialize finishes successfully.
     */
    private boolean started = false;

    private Calendar calendar;
    private AppsUserContext context;
    private ServiceProvider serviceProvider;
    private AppletContextSupplier appletContextSupplier;
    private DesktopContainer desktop;
    private LWWindow window;
    private boolean isRunningForms;
    protected ResourceWorkbenchMenu menubar;
    protected ResourceWorkbenchToolbar toolbar;
    protected ResourceWorkbenchAction menuToolbarListener;
    protected LWContainer timeCanvas;
    protected LWContainer treeCanvas;
    protected ResourceWBTimeBrowser timeBrowser;

    protected JobViewTimeBrowser jobBrowser;
    protected LWLabel jobLabel;
    protected PushButton jobCloseButton;
    protected LWContainer jobPanel;
    protected LWLabel jobDummyButton;
    /**
     * Kept in step by showJobView and read by showResourceLoad to pick the scrollbar's row.
     */
    protected boolean jobViewVisible;

    protected ResourceWBTreeGridBrowser treeGridBrowser;
    protected Timeline timeline;
    protected TimelineManager manager;
    protected DefaultModeFactory defaultModeFactory;
    protected TimelineDisplayManager displayManager;
    protected TimelineUnitFactory unitFactory;
    protected BrowserManagerImpl browserManager;
    protected BrowserManagerImpl jobBrowserManager;
    protected GraphEngine graph;
    protected JobGraphEngine jobGraphEngine;

    private Backend _backend;
    private Bootstrap _bootstrap;
    private ErrorHandler _errorHandler;
    private ErrorProgressListener _errorProgressListener;
    private ExceptionHandler _exceptionHandler;
    private ExceptionProgressListener _exceptionProgressListener;

    private TimelineUnitHandler _timelineUnitHandler;
    private Tooltip _tooltip;
    private ClientDispatcher m_disp;
    private Preference preference;
    private LoadGraphUserInterface resourceLoadGraph;
    private RightPopupMenu _rightPopupMenu;
    private Property _property;
protected Splitter mainVertSplit;
protected Splitter mainHorizSplit;

    protected InfiniteScrollbar hScroll;
    protected LWScrollbar vScroll;
    /**
     * Created in layoutComponents. Its buffer bounds are set by initializeData and checked on each
     * horizontal scroll.
     */
    protected HScrollHandler _hScrollHandler;
    private SupportingDataFetcher _supportingDataFetcher;
    private SupportingData _supportingData;
    private String _simulationSet;
    private ShopfloorScheduler _shopfloorScheduler;

    /**
     * Pending capacity-exception flag, set and read through setPendingCapException and
     * hasPendingCapException.
     */
    private boolean hasPendingCapException;

    public HScrollHandler getHScrollHandler() {
        return _hScrollHandler;
    }

    public ResourceWorkbenchImpl getWorkbench() {
        return this;
    } // end getWorkbench()

    public SupportingDataFetcher getSupportingDataFetcher() {
	if (_supportingDataFetcher == null) {
	    _supportingDataFetcher = new SupportingDataFetcher(this);
	} // end if

	return _supportingDataFetcher;
    } // end getSupportingDataFetcher()

    public BrowserManagerImpl getJobBrowserManager() {
        return jobBrowserManager;
    }

    public JobViewTimeBrowser getJobBrowser() {
        return jobBrowser;

    }

    public SupportingData getSupportingData() {
        if (_supportingData == null) {
            _supportingData = new SupportingData(this);
        }

        return _supportingData;
    } // end getSupportingData()

    public void setSimulationSet(String simulationSet) {
        _simulationSet = simulationSet;
    } // end setSimulationSet(String)

    public String getSimulationSet() {
        return _simulationSet;
    } // end getSimulationSet()

    public LWContainer getJobPanel() {
        return jobPanel;
    }

    public LWLabel getJobLabel() {
        return jobLabel;
     }
    public boolean isJobViewVisible() {
        return jobViewVisible;
    }

    /**
     * Showing the job view puts the job browser in time-canvas row 2 and the job panel in
     * tree-canvas row 2. When the load graph is hidden, the scrollbar moves to time-canvas row 3
     * with the spacer in tree-canvas row 3. Hiding removes the panel, spacer and browser. Both
     * canvases are validated before one repaint.
     */
    public void showJobView(boolean show) {

        freezeRepaints();
        Debug.println("before: treeCanvas has " + treeCanvas.getComponents().length, 1,
                                 getDebugMessageLevel());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        if (show) {
            jobViewVisible = true;

            // When the load graph is visible it owns the scrollbar, so the scrollbar and spacer
            // are moved only when the graph is hidden.
            if (!resourceLoadGraph.isVisible())
                timeCanvas.remove(hScroll);

            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 2;
            gridBagConstraints.gridwidth = 2;
            gridBagConstraints.gridheight = 1;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.insets = new Insets(2, 0, 1, 2);
            gridBagConstraints.anchor = GridBagConstraints.EAST;

            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 0.0;
            timeCanvas.add(jobBrowser, gridBagConstraints);

            if (!resourceLoadGraph.isVisible()) {
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 3;
                gridBagConstraints.gridwidth = 2;
                gridBagConstraints.gridheight = 1;
                gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;

                gridBagConstraints.weightx = 1.0;
                gridBagConstraints.weighty = 0.0;
                timeCanvas.add(hScroll, gridBagConstraints);
            } // end if
            // The one constraints object is reused, so every field that matters is set again
            // before each add.
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 2;
            gridBagConstraints.gridwidth = 1;
            gridBagConstraints.gridheight = 1;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;

            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 0.0;
            treeCanvas.add(jobPanel, gridBagConstraints);

            if (!resourceLoadGraph.isVisible()) {
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 3;
                gridBagConstraints.gridwidth = 1;
                gridBagConstraints.gridheight = 1;
                gridBagConstraints.fill = GridBagConstraints.BOTH;
                gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;

                gridBagConstraints.weightx = 1.0;
                gridBagConstraints.weighty = 0.0;
                treeCanvas.add(jobDummyButton, gridBagConstraints);

            } // end if
        } // end if
        else {
            jobViewVisible = false;
            treeCanvas.remove(jobPanel);
            // Removing the spacer is harmless when the load graph had taken its place, since
            // remove ignores a component that is not present.
            treeCanvas.remove(jobDummyButton);
            timeCanvas.remove(jobBrowser);

        } // end else
        timeCanvas.validate();
        treeCanvas.validate();
        doLayout();
        repaint();
        unfreezeRepaints();
    } // end showJobView(boolean)

    public ShopfloorScheduler getShopfloorScheduler() {
	if (_shopfloorScheduler == null) {
	    _shopfloorScheduler = new ShopfloorScheduler(this);
	} // end if

	return _shopfloorScheduler;
    } // end getShopfloorScheduler()

    public boolean hasPendingCapException() {
        return hasPendingCapException;
    } // end hasPendingCapException()

    public void setPendingCapException(final boolean flag) {
        hasPendingCapException = flag;
    } // end setPendingCapException()

    public boolean doWeShowCompletedOps() {
        return showCompletedOps;
    } // end doWeShowCompletedOps()

    public void setShowCompletedOps(final boolean showCompletedOps) {
        this.showCompletedOps = showCompletedOps;
    }

    /**
     * Display filters for completed operations and each job status all default to true, so
     * everything shows until a setter turns a category off.
     */
    private boolean showCompletedOps = true;

    public boolean showJobStatusReleased() {
        return showJobStatusReleased;
    }

    public void setShowJobStatusReleased(final boolean showJobStatusReleased) {
        this.showJobStatusReleased = showJobStatusReleased;
    }

    private boolean showJobStatusReleased = true;

    public boolean showJobStatusUnreleased() {
        return showJobStatusUnreleased;
    }

    public void setShowJobStatusUnreleased(final boolean showJobStatusUnreleased) {
        this.showJobStatusUnreleased = showJobStatusUnreleased;
    }

    private boolean showJobStatusUnreleased = true;

    public boolean showJobStatusOnHold() {
        return showJobStatusOnHold;
    }

    public void setShowJobStatusOnHold(final boolean showJobStatusOnHold) {
        this.showJobStatusOnHold = showJobStatusOnHold;
    }

    private boolean showJobStatusOnHold = true;

    public boolean showJobStatusCompleteCharge() {
        return showJobStatusCompleteCharge;
    }

    public void setShowJobStatusCompleteCharge(final boolean showJobStatusCompleteCharge) {
        this.showJobStatusCompleteCharge = showJobStatusCompleteCharge;
    }

    private boolean showJobStatusCompleteCharge = true;

    public boolean showJobStatusCompleteNoCharge() {
        return showJobStatusCompleteNoCharge;
    }

    public void setShowJobStatusCompleteNoCharge(final boolean showJobStatusCompleteNoCharge) {
        this.showJobStatusCompleteNoCharge = showJobStatusCompleteNoCharge;
    }

    private boolean showJobStatusCompleteNoCharge = true;

} // end class ResourceWorkbenchImpl
