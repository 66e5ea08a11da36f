/*
 * Fetches the session context a client needs from the server and keeps it for later reads: user
 * id, database date and time zone, horizon, CBS flag, server locale, simulation set, and the
 * utilization and efficiency flags. The request goes through the workbench's service provider, and
 * either reply handler copies the ContextBootstrapReply fields into this object's private fields.
 * boot does the round trip on a background scheduler thread and reports through a Progress object,
 * while bootBlock does it on the caller's thread. The getters return defaults until a reply has
 * been stored.
 */
package oracle.apps.wps.components.client.backend;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wip.tcf.common.BrokenChannelException;
import oracle.apps.wip.tcf.common.ConnectionFailureException;
import oracle.apps.wps.components.client.Workbench;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.components.common.service.ContextBootstrapReply;
import oracle.apps.wps.components.common.service.ContextBootstrapRequest;
import oracle.apps.wps.components.common.service.ErrorReply;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;
import oracle.ewt.thread.TaskScheduler;

public class Bootstrap {
    public final static String RCS_ID = "$Header: Bootstrap.java 120.0 2005/05/24 17:43:07 appldev noship $";
    /**
     * Default progress text, replaced in the constructor by the applet parameter named by
     * P_CONNECTING.
     */
    protected String CONNECTING = "Connecting to server... <u>";
    protected String CONNECTED = "Connected. <u>";
    // Translatable texts NLS
    public static final String P_CONNECTING
            = "PROGRESS_INIT_CONNECTING_TEXT";

    public static final String P_CONNECTED
            = "CONNECTED_TEXT";

    private Workbench workbench;

    /**
     * Reads both progress texts from the workbench's applet parameters, so the workbench must
     * already have its context supplier.
     */
    public Bootstrap(Workbench workbench) {
        this.workbench = workbench;
        //NLS
        CONNECTING = workbench.getAppletContextSupplier()._getParameter(P_CONNECTING);
        CONNECTED = workbench.getAppletContextSupplier()._getParameter(P_CONNECTED);
    }

    /**
     * Returns a progress meter object.
     * @return a progress meter. Its completed flag will be false when this method
     * returns. Upon completion of the boot operation, it will be set to true.
     */
    public Progress boot(final ContextBootstrapRequest contextBootstrapRequest) {

        // userID leaves Integer.MIN_VALUE only when a ContextBootstrapReply is stored, so this
        // rejects a second boot only after an earlier one succeeded; a boot that failed can be
        // retried.
        if (userID != Integer.MIN_VALUE)
            throw new IllegalStateException("May not boot twice.");

        final ContextBootstrapRequest startRequest = contextBootstrapRequest;

        // One step in total; the progress stays at step 0 and not completed until the background
        // task finishes.
        final ProgressImpl progress = new ProgressImpl(0);
        progress.setProgressMessage(CONNECTING);
        progress.setCompleted(false);
        progress.setPercentage((float) 0.0);
        progress.setTotalSteps(1);
        progress.setStep(0);

        // With fake data, no request is sent and only the time zone is set, to the client's. The
        // other getters keep their defaults: userID Integer.MIN_VALUE, horizon -1, and null for
        // the date and locale.
        if (workbench.isFakeData()) {
            dbTimezone = TimeZone.getDefault();
            progress.setCompleted(true);
            return progress;
        }

        // Runs on the scheduler thread, so all the fields below are written off the caller's
        // thread; callers should wait for the progress to complete before using the getters.
        Task task = new Task() {
            public void runTask(TaskEvent event) {
                boolean failed = false;

                try {
                    // receive blocks this scheduler thread until the server answers or the channel
                    // fails.
                    Serializable reply = workbench.getServiceProvider().startService(startRequest).receive();

                    if (reply instanceof ErrorReply) {
                        ErrorReply errorReply = (ErrorReply) reply;
                        // The server's error is handed to the progress so listeners can report it;
                        // no context fields are set.
                        progress.setThrowable(errorReply.error);
                        failed = true;
                    } else if (reply instanceof ContextBootstrapReply) {
                        ContextBootstrapReply bootstrap = (ContextBootstrapReply) reply;

                        userID = bootstrap.userID;
                        dbDate = new Date(bootstrap.dbDate);
                        // Without full zone rules, start from GMT with the server's raw offset,
                        // then try to replace it with a named zone.
                        if (bootstrap.dbTimeZoneInfo == null) {
                            dbTimezone = TimeZone.getTimeZone("GMT");
                            dbTimezone.setRawOffset(bootstrap.dbTimeZoneOffset);

                            // pick the first known timezone with this offset whose
                            // daylight saving usage matches the server's
                            String[] ids = TimeZone.getAvailableIDs(bootstrap.dbTimeZoneOffset);
                            for (int i = 0; i < ids.length; i++) {
                                TimeZone tz = TimeZone.getTimeZone(ids[i]);
                                if (tz.useDaylightTime() == bootstrap.useDayLightSaving) {
                                    dbTimezone = tz;
                                    break;
                                }
                            }
                            Debug.println("use local TimeZone = " + dbTimezone,
                                          2, workbench.getDebugMessageLevel());
                        } else {
                            boolean useDaylightTime = bootstrap.dbTimeZoneInfo.useDaylightTime;
                            int rawOffset = bootstrap.dbTimeZoneInfo.rawOffset;
                            int startMonth = bootstrap.dbTimeZoneInfo.startMonth;
                            int startDay = bootstrap.dbTimeZoneInfo.startDay;
                            int startDayOfWeek = bootstrap.dbTimeZoneInfo.startDayOfWeek;
                            int startWeekOfMonth = bootstrap.dbTimeZoneInfo.startWeekOfMonth;
                            int startTime = bootstrap.dbTimeZoneInfo.startTime;
                            int endMonth = bootstrap.dbTimeZoneInfo.endMonth;
                            int endDay = bootstrap.dbTimeZoneInfo.endDay;
                            int endDayOfWeek = bootstrap.dbTimeZoneInfo.endDayOfWeek;
                            int endWeekOfMonth = bootstrap.dbTimeZoneInfo.endWeekOfMonth;
                            int endTime = bootstrap.dbTimeZoneInfo.endTime;

                            String ID = bootstrap.dbTimeZoneInfo.ID;

                            // Rebuilds the server's zone from its transmitted rules, so daylight
                            // transitions match the server even if no local zone ID does.
                            SimpleTimeZone tz = new SimpleTimeZone(rawOffset, ID);

                            if (useDaylightTime) {
                                // when no day number is given, use the week of month instead
                                if (startDay == 0) startDay = startWeekOfMonth;
                                tz.setStartRule(startMonth, startDay, startDayOfWeek, startTime);

                                if (endDay == 0) endDay = endWeekOfMonth;

                                tz.setEndRule(endMonth, endDay, endDayOfWeek, endTime);
                            }

                            dbTimezone = tz;
                            Debug.println("construct a timezone based on timezoneinfo from server");
                            Debug.println("dbTimeZone = " + dbTimezone, 2, workbench.getDebugMessageLevel());
                            Debug.println("dbTimezone.getID() = " + dbTimezone.getID(), 2, workbench.getDebugMessageLevel());
                        }
                        horizon = bootstrap.horizon;
                        useCBS = bootstrap.useCBS;
                        setServerLocale(bootstrap.isoLanguage, bootstrap.isoTerritory);
                        simulationSet = bootstrap.dbSimulationSet;
                        utilizationEnabled = bootstrap.utilizationEnabled;
                        efficiencyEnabled = bootstrap.efficiencyEnabled;
                    } else {
                        // This exception is not caught below, so the progress is then never marked
                        // completed and no listener is notified.
                        throw new IllegalStateException("Received an unexpected reply: "
                                                        + reply + ", expected " + "ContextBootstrapReply");
                    }

                } catch (BrokenChannelException bce) {
                    progress.setThrowable(bce);
                    failed = true;
                } catch (ConnectionFailureException cfe) {
                    progress.setThrowable(cfe);
                    failed = true;
                }

                // Reached after success, an error reply, or either caught exception, so listeners
                // are always told the boot ended; a failure shows up only through the throwable
                // set on the progress.
                progress.setProgressMessage(CONNECTED);
                progress.setPercentage(1.0F);
                progress.setStep(1);
                progress.setCompleted(true);
                progress.notifyProgressListeners();
            }
        };

        // Each call makes its own daemon scheduler named for the product and queues the single
        // task on it.
        TaskScheduler scheduler = new TaskScheduler();
        scheduler.setDaemon(true);
        scheduler.setName("WPS scheduler");
        scheduler.schedule(task, 0);

        return progress;
    }

    /**
     * Blocking variant: sends the same request on the caller's thread and returns once the reply
     * is handled. Failures are only written to the debug log, leaving every field at its default,
     * and in fake-data mode it returns without setting the time zone.
     */
    public void bootBlock(final ContextBootstrapRequest contextBootstrapRequest) {
        final ContextBootstrapRequest startRequest = contextBootstrapRequest;

        if (workbench.isFakeData())
            return;

        boolean failed = false;

        try {
            Serializable reply =
                    workbench.getServiceProvider().startService(startRequest).receive();

            // The server's error object is not kept here; only a debug line records the failure.
            if (reply instanceof ErrorReply) {
                ErrorReply errorReply = (ErrorReply) reply;
                failed = true;
                Debug.println("Error reply in boot.", 2, workbench.getDebugMessageLevel());
            } else if (reply instanceof ContextBootstrapReply) {
                ContextBootstrapReply bootstrap = (ContextBootstrapReply) reply;

                userID = bootstrap.userID;
                dbDate = new Date(bootstrap.dbDate);
                // Unlike boot, the branch without zone rules does not look for a named zone with
                // the same offset; the adjusted GMT zone is kept as is.
                if (bootstrap.dbTimeZoneInfo != null) {
                    boolean useDaylightTime = bootstrap.dbTimeZoneInfo.useDaylightTime;
                    int rawOffset = bootstrap.dbTimeZoneInfo.rawOffset;
                    int startMonth = bootstrap.dbTimeZoneInfo.startMonth;
                    int startDay = bootstrap.dbTimeZoneInfo.startDay;
                    int startDayOfWeek = bootstrap.dbTimeZoneInfo.startDayOfWeek;
                    int startWeekOfMonth = bootstrap.dbTimeZoneInfo.startWeekOfMonth;
                    int startTime = bootstrap.dbTimeZoneInfo.startTime;
                    int endMonth = bootstrap.dbTimeZoneInfo.endMonth;
                    int endDay = bootstrap.dbTimeZoneInfo.endDay;
                    int endDayOfWeek = bootstrap.dbTimeZoneInfo.endDayOfWeek;
                    int endWeekOfMonth = bootstrap.dbTimeZoneInfo.endWeekOfMonth;
                    int endTime = bootstrap.dbTimeZoneInfo.endTime;

                    String ID = bootstrap.dbTimeZoneInfo.ID;

                    SimpleTimeZone tz = new SimpleTimeZone(rawOffset, ID);

                    if (useDaylightTime) {
                        // when no day number is given, use the week of month instead
                        if (startDay == 0) startDay = startWeekOfMonth;
                        tz.setStartRule(startMonth, startDay, startDayOfWeek, startTime);

                        if (endDay == 0) endDay = endWeekOfMonth;

                        tz.setEndRule(endMonth, endDay, endDayOfWeek, endTime);
                    }
                    dbTimezone = tz;
                    Debug.println("dbTimeZone = " + dbTimezone, 2, workbench.getDebugMessageLevel());
                    Debug.println("dbTimezone.getID() = " + dbTimezone.getID(), 2, workbench.getDebugMessageLevel());
                } else {
                    dbTimezone = TimeZone.getTimeZone("GMT");
                    dbTimezone.setRawOffset(bootstrap.dbTimeZoneOffset);
                    Debug.println("user local TimeZone = " + dbTimezone, 2, workbench.getDebugMessageLevel());
                    Debug.println("local timezone id = " + dbTimezone.getID(), 2, workbench.getDebugMessageLevel());
                    Debug.println("with dbTimeZoneOffset = " + bootstrap.dbTimeZoneOffset, 2, workbench.getDebugMessageLevel());
                }
                horizon = bootstrap.horizon;
                useCBS = bootstrap.useCBS;
                setServerLocale(bootstrap.isoLanguage, bootstrap.isoTerritory);
                simulationSet = bootstrap.dbSimulationSet;
                utilizationEnabled = bootstrap.utilizationEnabled;
                efficiencyEnabled = bootstrap.efficiencyEnabled;
                Debug.println("Current sysdate: " + dbDate,
                              2, workbench.getDebugMessageLevel());
            } else {
                // Propagates to the caller of bootBlock, since only the two channel exceptions are
                // caught.
                throw new IllegalStateException("Received an unexpected reply: "
                                                + reply + ", expected " + "ContextBootstrapReply");
            }
        } catch (BrokenChannelException bce) {
            failed = true;
            Debug.println("BrokenChannelException happened in boot.", 2, workbench.getDebugMessageLevel());
        } catch (ConnectionFailureException cfe) {
            failed = true;
            Debug.println("ConnectionFailureException happened in boot.", 2, workbench.getDebugMessageLevel());
        }
    }

    public void shutdown() {

    }

    public Locale getServerLocale() {
        return serverLocale;
    }

    /**
     * Builds the locale from the server's ISO codes and checks that it can format a long date
     * here. If formatting throws, the loop takes the last DateFormat locale with the same
     * language, ignoring case, since it does not stop at the first match. Example: "fr" with an
     * unusable territory ends on the last available French locale. If no language matches, the
     * unchecked locale stays.
     */
    private void setServerLocale(String language, String territory) {
        serverLocale = new Locale(language, territory);

        // test whether the server locale works on this system
        try {
            DateFormat dateFormat =
                    DateFormat.getDateInstance(DateFormat.LONG, serverLocale);
            dateFormat.format(new Date());
        } catch (Exception ex) {
            Locale[] locales = DateFormat.getAvailableLocales();
            for (int i = 0; i < locales.length; i++)
                if (locales[i].getLanguage().equalsIgnoreCase(language)) {
                    this.serverLocale = locales[i];
                    Debug.println("Defaulted to new locale " + this.serverLocale);
                }
        }
    }

    /**
     * Null until a ContextBootstrapReply has been stored.
     */
    public Date getDBDate() {
        return dbDate;
    }

    /**
     * Null until boot succeeds or runs in fake-data mode; it is then the server's zone, or in
     * fake-data mode the client's default zone.
     */
    public TimeZone getTimezone() {
        return dbTimezone;
    }

    /**
     * Integer.MIN_VALUE means no reply has been stored yet.
     */
    public int getUserID() {
        return userID;
    }

    public long getHorizon() {
        return horizon;
    }

    /**
     * -1 until a reply sets the server's horizon.
     */
    private long horizon = -1;

    public boolean useCBS() {
        return useCBS;
    }

    private boolean useCBS = false;

    private Date dbDate;
    private TimeZone dbTimezone;


    private transient Locale serverLocale;
    /**
     * Written on the scheduler thread by boot and read by boot's guard on other threads, so it is
     * volatile; the sentinel marks that no boot has completed.
     */
    private transient volatile int userID = Integer.MIN_VALUE;

    /**
     * Null until a reply sets it; both flags below stay false until then.
     */
    private String simulationSet;
    private boolean utilizationEnabled;
    private boolean efficiencyEnabled;

    public String getDbSimulationSet() {
        return simulationSet;
    }
    
    public boolean getUtilizationEnabled(){
      return utilizationEnabled; 
    }
    
    public boolean getEfficiencyEnabled(){
      return efficiencyEnabled; 
    }
}
