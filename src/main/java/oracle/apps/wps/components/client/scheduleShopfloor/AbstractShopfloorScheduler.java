/*
 * Runs a shop-floor scheduling job from the client workbench. It offers to save or discard pending
 * edits, collects scheduling parameters in a dialog, and submits a concurrent request through the
 * workbench service provider. A background thread then polls that request until it completes,
 * fails or is cancelled. Menu, toolbar, read-only and modal state are switched around each stage
 * and put back by finish(). Calls go start() → submitRequest() → handlePendingChanges() or
 * getSchedulingParameters() → beginProcess() → polling thread → confirmation or error dialog →
 * finish(). While a request runs, the same menu item sends start() to cancelRequest() instead.
 */
package oracle.apps.wps.components.client.scheduleShopfloor;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.Serializable;
import java.util.Date;
import java.util.Vector;

import oracle.apps.fnd.common.Resource;
import oracle.apps.wip.tcf.common.Request;
import oracle.apps.wps.components.client.FndMessageDictionary;
import oracle.apps.wps.components.client.Workbench;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.components.common.service.ConcurrentRequestCancelReply;
import oracle.apps.wps.components.common.service.ConcurrentRequestCancelRequest;
import oracle.apps.wps.components.common.service.ConcurrentRequestStatusReply;
import oracle.apps.wps.components.common.service.ConcurrentRequestStatusRequest;
import oracle.apps.wps.components.common.service.ErrorReply;
import oracle.apps.wps.components.common.service.ScheduleShopfloorReply;
import oracle.apps.wps.components.common.service.ScheduleShopfloorRequest;
import oracle.apps.wps.components.common.service.SchedulingParamOptionsReply;
import oracle.apps.wps.components.common.service.SchedulingParamOptionsRequest;
import oracle.ewt.alert.AlertPane;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

/**
 * Subclasses supply hasDirtyJobs, _commitTransaction, _rollbackTransaction and refresh. The UI
 * thread and the polling thread share cRequest and the canceled flag.
 */
public abstract class AbstractShopfloorScheduler {
    public static final String RCS_ID = "$Header: AbstractShopfloorScheduler.java 120.0 2005/05/24 17:35:22 appldev noship $";

    /**
     * Sleep between status checks on the polling thread, in milliseconds: 10 * 1000 = 10,000, so
     * one check every ten seconds.
     */
    public static final int POLLING_INTERVAL = 10 * 1000;

    /**
     * The message fields below start with built-in text. When not in fake-data mode,
     * initMessageStrings overwrites each one with the dictionary text stored under application
     * "WPS" and a key equal to the field name. They are static, so every instance shares the last
     * texts loaded.
     */
    protected static String REQUEST = "Request<u>";

    protected static String REQUEST_SUBMITTING =
        "Submitting concurrent request to schedule shopfloor ...<u>";

    protected static String REQUEST_SUBMIT_FAILED = "Request is not submitted!<u>";
    /**
     * Placed between the request ID and the final phase and status in the completion dialog text.
     */
    protected static String REQUEST_HAS_COMPLETED = "has<u>";
    protected static String REQUEST_HAS_CANCELLED = "has been cancelled <u>";

    protected static String SCHED_SAVE_DIALOG_TEXT = "Do you want to save the pending changes <u>";
    protected static String SCHED_SAVE_DIALOG_TITLE = "Save Data <u>";

    protected static String SCHED_CONFIRM_DIALOG_TITLE = "Request Completed<u>";

    protected static String SCHED_POLLING_ERR_DIALOG_TEXT = "<u>";
    protected static String SCHED_POLLING_ERR_DIALOG_TITLE = "Unexpected Exception<u>";

    protected static String SCHED_SUBMIT_ERR_DIALOG_TEXT = "<u>";
    protected static String SCHED_SUBMIT_ERR_DIALOG_TITLE = "Unexpected Exception<u>";

    /**
     * Queues all twelve resources and loads them in one batch before reading any text back. It
     * then fetches the scheduling parameter options that the parameter dialog needs.
     */
    private void initMessageStrings() {
        FndMessageDictionary fnddic = (FndMessageDictionary)_workbench.getUserContext()
                                                                      .getMessageDictionary();

        // allocate a vector and fill it
        // with the appropriate resources
        Vector resources = new Vector();
        resources.addElement(new Resource("WPS", "REQUEST"));
        resources.addElement(new Resource("WPS", "REQUEST_SUBMITTING"));
        resources.addElement(new Resource("WPS", "REQUEST_HAS_COMPLETED"));
        resources.addElement(new Resource("WPS", "REQUEST_HAS_CANCELLED"));
        resources.addElement(new Resource("WPS", "REQUEST_SUBMIT_FAILED"));
        resources.addElement(new Resource("WPS", "SCHED_SAVE_DIALOG_TEXT"));
        resources.addElement(new Resource("WPS", "SCHED_SAVE_DIALOG_TITLE"));
        resources.addElement(new Resource("WPS", "SCHED_POLLING_ERR_DIALOG_TEXT"));
        resources.addElement(new Resource("WPS", "SCHED_POLLING_ERR_DIALOG_TITLE"));
        resources.addElement(new Resource("WPS", "SCHED_SUBMIT_ERR_DIALOG_TEXT"));
        resources.addElement(new Resource("WPS", "SCHED_SUBMIT_ERR_DIALOG_TITLE"));
        resources.addElement(new Resource("WPS", "SCHED_CONFIRM_DIALOG_TITLE"));

        // obtain messages from the message dictionary
        fnddic.loadResources(resources);

        // Each text is read only after the batch load above, so every lookup works from the loaded
        // set.
        REQUEST = fnddic.getMessageText("WPS", "REQUEST");

        REQUEST_SUBMITTING = fnddic.getMessageText("WPS", "REQUEST_SUBMITTING");

        REQUEST_HAS_COMPLETED = fnddic.getMessageText("WPS", "REQUEST_HAS_COMPLETED");

        REQUEST_HAS_CANCELLED = fnddic.getMessageText("WPS", "REQUEST_HAS_CANCELLED");
        REQUEST_SUBMIT_FAILED = fnddic.getMessageText("WPS", "REQUEST_SUBMIT_FAILED");
        SCHED_SAVE_DIALOG_TEXT = fnddic.getMessageText("WPS", "SCHED_SAVE_DIALOG_TEXT");
        SCHED_SAVE_DIALOG_TITLE = fnddic.getMessageText("WPS", "SCHED_SAVE_DIALOG_TITLE");
        SCHED_POLLING_ERR_DIALOG_TEXT = fnddic.getMessageText("WPS", "SCHED_POLLING_ERR_DIALOG_TEXT");
        SCHED_POLLING_ERR_DIALOG_TITLE = fnddic.getMessageText("WPS", "SCHED_POLLING_ERR_DIALOG_TITLE");
        SCHED_SUBMIT_ERR_DIALOG_TEXT = fnddic.getMessageText("WPS", "SCHED_SUBMIT_ERR_DIALOG_TEXT");
        SCHED_SUBMIT_ERR_DIALOG_TITLE = fnddic.getMessageText("WPS", "SCHED_SUBMIT_ERR_DIALOG_TITLE");

        SCHED_CONFIRM_DIALOG_TITLE = fnddic.getMessageText("WPS", "SCHED_CONFIRM_DIALOG_TITLE");

        //get the parameters options for the schedule dialog
        getSchedulingParamOptions();
    }


    /**
     * Carries a one-letter kind plus a message. Code "E" marks an ErrorReply from the service, a
     * rejected ID or a failed API status; code "U" marks an IOException. Callers show toString()
     * in the status line and dialogs.
     */
    public class ServiceException extends Exception {
        String _type;
        String _message;

        public ServiceException(String type, String message) {
            _type = type;
            _message = message;
        }

        public String toString() {
            // Any type other than "E", including null, prints as Unexpected. For example,
            // ServiceException("U", "java.io.IOException: x") prints
            // "Unexpected[java.io.IOException: x]".
            if ("E".equals(_type)) {
                return "Error[" + _message + "]";
            } else {
                return "Unexpected[" + _message + "]";
            }
        }
    }


    /**
     * Holds the service request to submit and the last status fetched for it. requestID stays null
     * until subclass submit() stores a valid ID or beginProcess sets one directly. phase and
     * status are shown to the user; dev_phase drives the completion test.
     */
    public class ConcurrentRequest {
        public String requestID;
        public Date launchTime;
        public String phase;
        public String status;
        public String dev_phase;
        public String dev_status;
        public String message;
        private Request _request;

        public ConcurrentRequest(Request req) {
            _request = req;
        }

        /**
         * Pending means only that an ID has been assigned. It stays true after completion, because
         * the only reset of requestID in this class is the invalid-ID branch of the subclass
         * submit().
         */
        public boolean isPending() {
            return (requestID != null);
        }


        /**
         * Sends the request and blocks on receive(). An ErrorReply becomes an "E" exception and an
         * IOException becomes a "U" exception. Any other reply is returned unchanged, so callers
         * must check its type themselves.
         */
        protected Serializable doService(Request req) throws ServiceException {
            try {
                Serializable rcvd;
                rcvd = _workbench.getServiceProvider().startService(req).receive();
                if (rcvd instanceof ErrorReply) {
                    throw new ServiceException("E", rcvd.toString());
                }
                return rcvd;
            } catch (IOException ex) {
                throw new ServiceException("U", ex.toString());
            }
        }

        public boolean isCompleted() {
            // Tests dev_phase, not the display phase. Before the first status check dev_phase is
            // null, so the result is false.
            if ("COMPLETE".equals(dev_phase)) {
                return true;
            }
            return false;
        }

        public Serializable submit() throws ServiceException {
            return doService(_request);
        }

        /**
         * Needs requestID set by an earlier submit. The query uses the current ID, and the
         * returned phase and status fields replace the stored ones.
         */
        public void checkStatus() throws ServiceException {
            ConcurrentRequestStatusRequest csr = new ConcurrentRequestStatusRequest(requestID);
            Serializable obj = doService(csr);

            // A reply of any other type leaves every status field as it was, with no error.
            if (obj instanceof ConcurrentRequestStatusReply) {
                ConcurrentRequestStatusReply reply = (ConcurrentRequestStatusReply)obj;
                this.phase = reply.phase;
                this.status = reply.status;
                this.dev_phase = reply.dev_phase;
                this.dev_status = reply.dev_status;
                this.message = reply.message;
            }

        }

        /**
         * Only a return_status of "S" counts as success; any other value, null included, throws an
         * "E" exception. A reply that is not a ConcurrentRequestCancelReply is accepted without a
         * check.
         */
        public void cancel() throws ServiceException {
            ConcurrentRequestCancelRequest req = new ConcurrentRequestCancelRequest(requestID);
            Serializable obj = doService(req);
            if (obj instanceof ConcurrentRequestCancelReply) {
                ConcurrentRequestCancelReply reply = (ConcurrentRequestCancelReply)obj;
                final String ok = "S";
                if (!ok.equals(reply.return_status)) {
                    throw new ServiceException("E",
                                               "API failed, return status=" + reply.return_status);
                }
            }
        }

    }


    /**
     * Wraps a ScheduleShopfloorRequest built from the given arguments. Its submit() also pulls the
     * request ID from the reply.
     */
    public class SchopfloorScheduleConcurretRequest extends ConcurrentRequest {
        public SchopfloorScheduleConcurretRequest(long orgID, int policyScope, int direction,
                                                  int useAltResource, String firmWindowDate,
                                                  int entityType) {
            super(new ScheduleShopfloorRequest(orgID, policyScope, direction, useAltResource,
                                               firmWindowDate, entityType));
        }

        public Serializable submit() throws ServiceException {
            Serializable obj = super.submit();
            if (obj instanceof ScheduleShopfloorReply) {
                ScheduleShopfloorReply sf = (ScheduleShopfloorReply)obj;
                requestID = sf.request_id;
                Debug.println("*** RequestID = " + requestID, 2, _workbench.getDebugMessageLevel());
                // A null, empty or "0" ID counts as failure. Clearing requestID keeps isPending
                // false, so hasRequestPending will not block the next submit. For example,
                // request_id "0" leaves requestID null and throws Error[request ID not valid].
                if ((requestID == null) || (requestID.length() == 0) || (requestID.equals("0"))) {
                    requestID = null;
                    throw new ServiceException("E", "request ID not valid");
                }
            }
            return obj;
        }
    }

    /**
     * Static, so every instance and inner class uses the workbench passed to the most recently
     * built scheduler.
     */
    private static Workbench _workbench;

    /**
     * Copied from the workbench at construction. While it is true, setReadonlyMode never lifts
     * read-only mode.
     */
    private boolean _isViewOnly = false;

    /**
     * Creates a new object of <j>ShopfloorScheduler</j>.
     */
    protected AbstractShopfloorScheduler(Workbench workbench) {
        _workbench = workbench;
        // In fake-data mode the built-in texts remain and schedParamOptions stays null, because
        // initMessageStrings is skipped.
        if (!_workbench.isFakeData())
            initMessageStrings();

        _isViewOnly = workbench.isReadOnly();
    }

    /**
     * Set true by submitRequest and cleared by finish and reset. hasRequestPending requires it.
     */
    private boolean _running = false;

    public boolean isRunning() {
        return _running;
    }

    /**
     * True only while a run is active and its request has an ID. submitRequest clears cRequest, so
     * an older finished request does not block a new run.
     */
    public boolean hasRequestPending() {
        Debug.println("In hasRequestPending", 2, _workbench.getDebugMessageLevel());
        if (isRunning()) {
            if (cRequest != null) {
                if (cRequest.isPending()) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * Asks whether to save pending edits. The window is closed before the choice is acted on.
     * Cancel runs finish(), putting menus back and clearing _running. Yes and No hand the open
     * transaction to the subclass commit or rollback.
     */
    public void handlePendingChanges() {
        final LWWindow window =
            new LWWindow(WindowType.DIALOG, _workbench.getMainWindow(), false);

        final AlertPane alert = new AlertPane(SCHED_SAVE_DIALOG_TEXT, 1, 7);

        alert.setDefaultButton(1);

        alert.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    int button = alert.whichButton((Component)e.getSource());

                    window.close();
                    window.dispose();

                    // bit 4: Cancel, bit 1: Yes, otherwise No
                    if ((button & 4) == 0) {
                        // Modal state is set again before control passes to the subclass
                        // transaction handling.
                        setModal(true);
                        if ((button & 1) != 0) {
                            Debug.println("Yes Pressed", 2, _workbench.getDebugMessageLevel());
                            _commitTransaction();
                        } else {
                            Debug.println("No Pressed", 2, _workbench.getDebugMessageLevel());
                            _rollbackTransaction();
                        }
                    } else {
                        finish();
                    }
                }
            });

        window.setTitle(SCHED_SAVE_DIALOG_TITLE);

        window.setContent(alert);
        _workbench.getDesktop().addWindow(window, false);
        window.pack();

        // Centres the alert on the desktop using the packed size, so pack() must run first.
        window.setLocation(calcLocation(window.size()));

        window.setVisible(true);
        // Marks the region busy while the dialog waits for an answer.
        _workbench.setRegionLocallyBusy(true);
    }


    /**
     * Opens the parameter dialog with the cached options. These are null if loading failed or was
     * skipped in fake-data mode. The dialog's callback either submits through beginProcess or ends
     * the run with finish().
     */
    public void getSchedulingParameters() {

        final ScheduleParameterDialog lwParam =
            new ScheduleParameterDialog(_workbench, WindowType.DIALOG, true, schedParamOptions);

        lwParam.addActionListener(new Runnable() {
                public void run() {
                    // 1: OK, 2: Cancel
                    if (lwParam.getPressedButton() == 1) {
                        // Go ahead with scheduling

                        int schedDir = lwParam.getSchedulingDirection();
                        int useAlt = lwParam.getUseAlternateResource();
                        String firmWindowDate = lwParam.getFirmWindowDate();
                        Debug.println("dir = " + schedDir + " alt=" + useAlt, 2,
                                      _workbench.getDebugMessageLevel());
                        Debug.println("firm window " + firmWindowDate, 2,
                                      _workbench.getDebugMessageLevel());

                        // The dialog is closed before beginProcess, which blocks on the submit
                        // call.
                        lwParam.close();
                        lwParam.dispose();

                        Debug.println("2-, +1", 2, _workbench.getDebugMessageLevel());
                        // The dialog values are shifted before submission: a direction of 0 is
                        // sent as 2 and 1 as 1, and useAlt 0 becomes 1 and 1 becomes 2.
                        beginProcess(2 - schedDir, useAlt + 1, firmWindowDate);

                    } else if (lwParam.getPressedButton() == 2) {
                        //Cancel scheduling here
                        Debug.println("Cancel pressed", 2, _workbench.getDebugMessageLevel());
                        lwParam.close();
                        lwParam.dispose();

                        // Any close other than OK abandons the run through finish(), which
                        // re-enables the menu item and clears _running.
                        finish();
                    } else {
                        Debug.println("Nothing pressed", 2, _workbench.getDebugMessageLevel());
                        lwParam.close();
                        lwParam.dispose();

                        finish();
                    }
                }
            });


        // Repaints are frozen while the dialog opens and moves to its centred position, and are
        // unfrozen once it is placed.
        _workbench.getDesktop().freezeRepaints();

        lwParam.open();
        lwParam.setLocation(calcLocation(lwParam.size()));
        _workbench.getDesktop().unfreezeRepaints();

        _workbench.setRegionLocallyBusy(true);
    }

    /**
     * Replaced on each beginProcess and nulled by submitRequest. Both the polling thread and the
     * dialogs read it.
     */
    public SchopfloorScheduleConcurretRequest cRequest;

    /**
     * Sets read-only mode and builds the request with policy scope fixed at 2. It submits
     * synchronously on the calling thread. On success it switches the menu item to cancel and
     * starts the poller. On failure it shows an error dialog whose OK runs finish().
     */
    public void beginProcess(int direction, int useAltResource, String firmWindowDate) {
        setReadonlyMode(true);
        long orgID = _workbench.getOrganizationID();
        int entityType = _workbench.getEntityType();
        cRequest =
        new SchopfloorScheduleConcurretRequest(orgID, 2,
                                               direction, useAltResource, firmWindowDate, entityType);

        setMessage(REQUEST_SUBMITTING);

        try {
            if (_workbench.isStandAlone() || _workbench.isFakeData()) {
                Debug.println("Pretending submit request ... ", 2,
                              _workbench.getDebugMessageLevel());
                // In standalone or fake-data mode no service is called. Setting the ID directly
                // still makes isPending and hasRequestPending report a running request.
                cRequest.requestID = "123456";
            } else {
                cRequest.submit();
            }

            Debug.println("Request " + cRequest.requestID + " is running!", 1,
                          _workbench.getDebugMessageLevel());
            setMenuToCancel(true);
            // Modal state is dropped so the menu item, now labelled for cancel, can be used while
            // polling runs.
            setModal(false);
            _workbench.getToolbar().setReadonlyModeEnabled(true);
            _workbench.getMenu().SetReadonlyModeEnabled(true);
            // Must be cleared before the thread starts. reset() sets the flag true, so otherwise a
            // poller started after an earlier reset would stop at its first check.
            canceled = false;
            _pollThread = new Thread(getPollingRunnable());
            _pollThread.start();
        } catch (ServiceException ex) {
            // The error text joins the failure message with the exception text, for example the
            // submit-failed text + " : Error[request ID not valid]".
            String errMessage = REQUEST_SUBMIT_FAILED + " : " + ex.toString();
            setMessage(errMessage);
            showErrorDialog(SCHED_SUBMIT_ERR_DIALOG_TITLE, errMessage);
        }
    }

    /**
          polling run
     */
    public Runnable getPollingRunnable() {
        // Each pass checks the cancel flag, refreshes the request status and shows it on the
        // message line. A pass stops the loop on completion or on a service error; otherwise it
        // sleeps for POLLING_INTERVAL.
        return new Runnable() {
                public void run() {
                    int loop = 1;
                    while (true) {
                        // The loop exits once the canceled flag is set, on completion or on a
                        // service error; reset() and cancelRequest() interrupt the sleep so the
                        // flag is seen promptly.
                        if (canceled) {
                            Debug.println("Trying to cancel request ... ", 1,
                                          _workbench.getDebugMessageLevel());
                            break;
                        }

                        try {

                            if (_workbench.isStandAlone() || _workbench.isFakeData()) {
                                Debug.println("Preteding checking status ... ", 2,
                                              _workbench.getDebugMessageLevel());
                                Debug.println("loops " + loop, 2,
                                              _workbench.getDebugMessageLevel());
                                // Fake mode starts with loop = 1. The first pass sees 1 > 0 and
                                // reports RUNNING, leaving loop at 0. After one sleep, 0 > 0 fails
                                // and COMPLETE is reported.
                                if (loop-- > 0) {
                                    cRequest.phase = "Running";
                                    cRequest.status = "Fake";
                                    cRequest.dev_phase = "RUNNING";
                                    cRequest.dev_status = "Fake";
                                } else {
                                    cRequest.phase = "Completed";
                                    cRequest.status = "Fake";
                                    cRequest.dev_phase = "COMPLETE";
                                    cRequest.dev_status = "Fake";
                                }

                            } else {
                                cRequest.checkStatus();
                            }

                            // With ID 123456, phase Running and status Fake, the line reads
                            // REQUEST + " 123456 :  Running Fake ...".
                            String msg =
                                REQUEST + " " + cRequest.requestID + " :  " + cRequest.phase + " " +
                                cRequest.status + " ...";
                            setMessage(msg);

                            if (cRequest.isCompleted()) {
                                // Keeps the cancel label but disables the item, so a finished
                                // request cannot be cancelled. The confirmation dialog's OK later
                                // runs refresh() and finish().
                                setMenuToCancel(false);
                                showConfirmationDialog();
                                break;
                            }
                        } catch (ServiceException ex) {
                            // Any service failure during polling ends the loop and shows the error
                            // in both the status line and a dialog. That dialog's OK runs
                            // finish().
                            String msg =
                                REQUEST + " " + cRequest.requestID + " :  " + ex.toString();
                            setMessage(msg);
                            showErrorDialog(SCHED_POLLING_ERR_DIALOG_TITLE, msg);
                            break;
                        }

                        // An interrupt only cuts the sleep short and is swallowed, so the loop
                        // goes back to its canceled check before polling again.
                        try {
                            Thread.sleep(POLLING_INTERVAL);
                        } catch (InterruptedException ex) {
                        }

                    }
                }
            };
    }

    /**
     * Announces completion with the request ID and final phase and status. The busy flag is
     * cleared on any button. Only a button with bit 1 set runs refresh() and then finish().
     */
    public void showConfirmationDialog() {
        {
            final LWWindow window =
                new LWWindow(WindowType.DIALOG, _workbench.getMainWindow(), false);

            String msg =
                REQUEST + " " + cRequest.requestID + " " + REQUEST_HAS_COMPLETED + " " +
                cRequest.phase + " " + cRequest.status;

            final AlertPane alert = new AlertPane(msg, 2, 1);

            alert.setDefaultButton(1);

            alert.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        int button = alert.whichButton((Component)e.getSource());

                        _workbench.setRegionLocallyBusy(false);

                        window.close();
                        window.dispose();

                        if ((button & 1) != 0) {
                            Debug.println("OK Pressed", 2, _workbench.getDebugMessageLevel());
                            refresh();
                            finish();
                        }
                    }
                });

            window.setTitle(SCHED_CONFIRM_DIALOG_TITLE);

            window.setContent(alert);
            _workbench.getDesktop().addWindow(window, false);
            window.pack();

            window.setLocation(calcLocation(window.size()));

            window.setVisible(true);
        }
    }

    /**
     * Shown after a successful cancel. The busy flag is cleared on any button, and a button with
     * bit 1 set runs finish().
     */
    public void showCancelConfirmationDialog() {
        {
            final LWWindow window =
                new LWWindow(WindowType.DIALOG, _workbench.getMainWindow(), false);

            String msg = REQUEST + " " + cRequest.requestID + " " + REQUEST_HAS_CANCELLED;

            final AlertPane alert = new AlertPane(msg, 2, 1);

            alert.setDefaultButton(1);

            alert.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        int button = alert.whichButton((Component)e.getSource());

                        _workbench.setRegionLocallyBusy(false);

                        window.close();
                        window.dispose();

                        if ((button & 1) != 0) {
                            finish();
                        }
                    }
                });

            window.setTitle(SCHED_CONFIRM_DIALOG_TITLE);

            window.setContent(alert);
            _workbench.getDesktop().addWindow(window, false);
            window.pack();

            window.setLocation(calcLocation(window.size()));

            window.setVisible(true);
        }
    }


    /**
     * Shared by the submit, polling, cancel and option-loading failures. A button with bit 1 set
     * runs finish(), so an option-loading error raised during construction also resets menus when
     * acknowledged.
     */
    public void showErrorDialog(String title, String msg) {
        {
            final LWWindow window =
                new LWWindow(WindowType.DIALOG, _workbench.getMainWindow(), false);

            final AlertPane alert =
                new AlertPane(msg, 0, 1);

            alert.setDefaultButton(1);

            alert.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        int button = alert.whichButton((Component)e.getSource());

                        _workbench.setRegionLocallyBusy(false);

                        window.close();
                        window.dispose();

                        if ((button & 1) != 0) {
                            finish();
                        }
                    }
                });

            window.setTitle(title);

            window.setContent(alert);
            _workbench.getDesktop().addWindow(window, false);
            window.pack();

            window.setLocation(calcLocation(window.size()));

            window.setVisible(true);
        }
    }


    /**
     * Decides whether submitRequest first offers to save pending edits or goes straight to the
     * parameter dialog.
     */
    public abstract boolean hasDirtyJobs();


    /**
     * Entry point for the menu item. _isMenuActionCancel is set by setMenuToCancel and
     * setMenuToSubmit, and picks cancel or submit.
     */
    public void start() {

        if (_isMenuActionCancel) {
            cancelRequest();
        } else
            submitRequest();

    }

    /**
     * Refuses a second run while one has an ID. It then marks the run active, clears the old
     * request, disables the menu item and enters modal state before showing the first dialog.
     */
    public void submitRequest() {
        Debug.println("Submittting ...", 1, _workbench.getDebugMessageLevel());
        if (hasRequestPending()) {
            Debug.println("Can not start another request while one is still running!", 2,
                          _workbench.getDebugMessageLevel());
            return;
        }

        // The original label is captured only once, before it is ever replaced by the cancel text,
        // so setMenuToSubmit can put it back.
        if (menuSubmitText == null)
            menuSubmitText = _workbench.getMenu().getRescheduleShopfloorMenuItem().getLabel();

        _running = true;

        cRequest = null;

        _workbench.getMenu().getRescheduleShopfloorMenuItem().setEnabled(false);
        _workbench.getToolbar().setReadonlyModeEnabled(false);

        setModal(true);

        if (hasDirtyJobs()) {
            handlePendingChanges();
        } else {
            getSchedulingParameters();
        }

    }

    /**
     * Sends the cancel request directly and judges success by the reply's result field. On success
     * it sets the cancel flag and calls reset() to wake and stop the poller, then confirms. Every
     * failure, any exception included, shows an error dialog.
     */
    public void cancelRequest() {
        if (!hasRequestPending()) {
            Debug.println("Can not cancel without a request running!", 1,
                          _workbench.getDebugMessageLevel());
            return;
        }

        ConcurrentRequestCancelRequest request =
            new ConcurrentRequestCancelRequest(cRequest.requestID);

        try {
            Serializable rcvd = _workbench.getServiceProvider().startService(request).receive();
            if (rcvd instanceof ErrorReply) {

                Debug.println("Got error reply when cancel schedule request.", 0,
                              _workbench.getDebugMessageLevel());

                showErrorDialog("Cancel Error",
                                ((ErrorReply)rcvd).toString());
            } else if (rcvd instanceof ConcurrentRequestCancelReply) {
                // A result above zero counts as cancelled. Zero or a negative value shows
                // return_status as the error text.
                if (((ConcurrentRequestCancelReply)rcvd).result > 0) {
                    canceled = true;
                    reset();
                    showCancelConfirmationDialog();
                } else {
                    showErrorDialog("Cancel Error ", ((ConcurrentRequestCancelReply)rcvd).return_status);
                }

            }
        } catch (Exception ex) {
            //ignore
            Debug.println("Broken channel exception when cancel request.", 0,
                          _workbench.getDebugMessageLevel());
            showErrorDialog("Cancel Error", ex.toString());
        }
    }


    /**
     * Always switches the label to the cancel text and routes start() to cancelRequest. The
     * argument only controls whether the item is enabled.
     */
    private void setMenuToCancel(boolean enable) {
        _workbench.getMenu().getRescheduleShopfloorMenuItem().setLabel(menuCancelText);
        _isMenuActionCancel = true;
        _workbench.getMenu().getRescheduleShopfloorMenuItem().setEnabled(enable);
    }

    /**
     * Puts back the label captured in submitRequest and routes start() to submitRequest again.
     */
    private void setMenuToSubmit(boolean enable) {
        _workbench.getMenu().getRescheduleShopfloorMenuItem().setLabel(menuSubmitText);
        _isMenuActionCancel = false;
        _workbench.getMenu().getRescheduleShopfloorMenuItem().setEnabled(enable);
    }

    /**
     * Replaces the default cancel label used by setMenuToCancel.
     */
    public void setMenuTextCancel(String text) {
        menuCancelText = text;
    }

    /**
     * Returns the UI to its idle state. Lifting read-only mode is skipped in view-only sessions.
     * Clearing _running lets the next submit go ahead.
     */
    protected void finish() {
        _workbench.getMenu().getRescheduleShopfloorMenuItem().setEnabled(true);
        setMenuToSubmit(true);
        setReadonlyMode(false);
        setModal(false);
        _workbench.getToolbar().setReadonlyModeEnabled(false);
        _running = false;
    }

    protected abstract void _commitTransaction();

    protected abstract void _rollbackTransaction();

    protected abstract void refresh();

    /**
     * Turning read-only on is always applied. Turning it off is ignored when the workbench was
     * read-only at construction, so a scheduling run never unlocks a view-only session.
     */
    protected void setReadonlyMode(boolean bval) {
        if (bval == false && _isViewOnly) {
            Debug.println("In a view only mode!", 2, _workbench.getDebugMessageLevel());
            return;
        }

        _workbench.setReadOnly(bval);

        Debug.println("set ReadonlyMode = " + bval, 2, _workbench.getDebugMessageLevel());

        _workbench.getMenu().SetReadonlyModeEnabled(bval);
        _workbench.getToolbar().setReadonlyModeEnabled(bval);

        _workbench.setReadonlyBackground(bval);
    }

    /**
     * The status bar is reset before the new message line is written, and the text is also logged.
     */
    protected void setMessage(String msg) {
        Debug.println(msg, 2, _workbench.getDebugMessageLevel());
        _workbench.resetStatusBar();
        _workbench.setMessageLine(msg);
    }

    /**
     * Toolbar, menu and region-busy state switch together.
     */
    protected void setModal(boolean bval) {
        _workbench.getToolbar().setWorkbenchInModalState(bval);
        _workbench.getMenu().setWorkbenchInModalState(bval);
        _workbench.setRegionLocallyBusy(bval);
    }


    /**
     * Sets the flag before interrupting, so a poller woken from its sleep sees it at the top of
     * the loop and exits. join waits at most 100 ms; a poller still inside a status call can
     * outlive this and stops at its next flag check.
     */
    public void reset() {
        canceled = true;

        if (_pollThread != null) {
            if (_pollThread.isAlive()) {
                _pollThread.interrupt();
                try {
                    // give the polling thread a moment to stop
                    _pollThread.join(100);
                } catch (InterruptedException ex) {
                }
            }

        }
        // Dropping the thread and clearing _running makes hasRequestPending return false from here
        // on.
        _pollThread = null;
        _running = false;
    }

    /**
     * Centres a window of the given size on the desktop and clamps each coordinate at 0. For a
     * desktop at (0,0) of 800x600 and a 300x200 dialog, the result is (250,200). A 1000-wide
     * dialog would give x = 400 - 500 = -100, which clamps to 0.
     */
    private Point calcLocation(Dimension size) {
        Point desktopLocation = _workbench.getDesktop().getLocation();
        Dimension desktopSize = _workbench.getDesktop().getSize();
        Debug.println(" point =" + desktopLocation + " size=" + desktopSize, 2,
                      _workbench.getDebugMessageLevel());

        int x = Math.max(0, desktopLocation.x + desktopSize.width / 2 - size.width / 2);
        int y = Math.max(0, desktopLocation.y + desktopSize.height / 2 - size.height / 2);

        return new Point(x, y);
    }

    /**
     * Fetches the options once and caches them; later calls return at once while the cache is
     * non-null. A reply of an unexpected type, or an I/O failure, leaves the cache null.
     */
    private void getSchedulingParamOptions() {
        if (schedParamOptions != null) {
            return;
        }
        try {
            // Send a SchedulingParamOptionsRequest
            SchedulingParamOptionsRequest request = new SchedulingParamOptionsRequest();
            Serializable rcvd = _workbench.getServiceProvider().startService(request).receive();

            if (rcvd instanceof ErrorReply) {
                showErrorDialog("TCF Exception",
                                ((ErrorReply)rcvd).toString());
                return;
            } else if (!(rcvd instanceof SchedulingParamOptionsReply)) {
                return;
            }


            schedParamOptions = ((SchedulingParamOptionsReply)rcvd).options;

            // Fewer than four entries is treated as a failure. The cache is reset to null so the
            // dialog never receives a short array.
            if (schedParamOptions == null || schedParamOptions.length < 4) {
                schedParamOptions = null;
                showErrorDialog("TCF Exception", "Can not get the parameter options.");
                return;
            }

            Debug.println("options =" + schedParamOptions[0] + " " + schedParamOptions[1] + " " +
                          schedParamOptions[2] + " " + schedParamOptions[3], 2,
                          _workbench.getDebugMessageLevel());

        } catch (IOException ioe) {
            showErrorDialog("TCF Error", ioe.toString());
            return;
        }

    }

    /**
     * Null until a reply with at least four entries arrives. Passed unchanged to
     * ScheduleParameterDialog.
     */
    private java.lang.String[] schedParamOptions = null;

    private Thread _pollThread = null;
    /**
     * Written on the UI side by beginProcess, reset and cancelRequest, and read by the polling
     * thread. Volatile makes each write visible to the poller.
     */
    private volatile boolean canceled = false;

    /**
     * Chooses which branch start() takes. It is flipped only by setMenuToCancel and
     * setMenuToSubmit.
     */
    private boolean _isMenuActionCancel = false;
    /**
     * Default cancel label, replaceable through setMenuTextCancel.
     */
    private String menuCancelText = "Cancel Request<u>";
    private String menuSubmitText = null;

}
