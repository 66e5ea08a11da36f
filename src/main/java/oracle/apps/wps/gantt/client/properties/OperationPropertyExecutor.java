/*
 * Loads one operation's properties into a properties window on a background thread. prepare stores
 * the target user interface and a fresh one-step progress object, then starts a daemon Preparor
 * thread. That thread reads job and operation data through iterators from the workbench's factory
 * and writes formatted values into the window's fields. Quantities and last-moved date are filled
 * only for entity type 1, while shutdown type, duration and department are filled only for entity
 * type 6. The outcome, success or ReferenceException, is reported through the returned Progress,
 * and any other exception goes to the workbench's exception handler.
 */
package oracle.apps.wps.gantt.client.properties;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;

import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wip.userInterface.client.Executor;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.SchedulerWorkbenchImpl;
import oracle.apps.wps.gantt.client.data.JobDataIterator;
import oracle.apps.wps.gantt.client.data.OperationDataIterator;

public class OperationPropertyExecutor implements Executor {
    public static final String RCS_ID = "$Header: OperationPropertyExecutor.java 120.0 2005/05/24 17:44:24 builduser noship $";

    /**
     * Default texts, kept only when the workbench runs on fake data; otherwise the constructor
     * replaces them with message dictionary text.
     */
    protected String FETCHING_PROPERTIES =
        "Loading job properties... <untranslated>";
    protected String PROPERTIES_FETCHED = "Loaded job properties.  <untranslated>";
    protected String ERROR_MESSAGE =
        "Error in fetching properties. <untranslated>";

    protected String YES_STRING = "Yes<u>";
    protected String NO_STRING = "No<u>";

    /**
     * Entity type values compared with getEntityType() to decide which groups of fields are
     * filled.
     */
    private static int EAM = 6;
    private static int DISCRETE = 1;

    private SchedulerWorkbench workbench;
    private ProgressImpl preparingProgress;
    private OperationPropertyUserInterface pui;

    public OperationPropertyExecutor(SchedulerWorkbench workbench) {
        this.workbench = workbench;
        if (!this.workbench.isFakeData()) {
            initMessageStrings();
        }
    }

    /**
     * Progress and error texts come from the WPS message set, the yes/no texts from the WIP set.
     */
    private void initMessageStrings() {
        MessageDictionary messageDictionary =
            workbench.getUserContext().getMessageDictionary();
        FETCHING_PROPERTIES =
                messageDictionary.getMessageText("WPS", "LOADING_JOB_PROPERTIES");
        PROPERTIES_FETCHED =
                messageDictionary.getMessageText("WPS", "LOADED_JOB_PROPERTIES");
        YES_STRING = messageDictionary.getMessageText("WIP", "YES");
        NO_STRING = messageDictionary.getMessageText("WIP", "NO");
        ERROR_MESSAGE =
                messageDictionary.getMessageText("WPS", "ERROR_FETCHING_PROPERTIES");

    }

    /**
     * Each call replaces the pui and preparingProgress fields, but the Preparor built here copies
     * both into its own final fields, so a later call cannot change what an earlier thread fills.
     * The returned progress starts at step 0 of 1, 0 percent, not completed, and is updated later
     * from the other thread.
     */
    public Progress prepare(OperationPropertyUserInterface pui) {
        preparingProgress = new ProgressImpl(2000);
        this.pui = pui;
        preparingProgress.setTotalSteps(1);
        preparingProgress.setStep(0);
        preparingProgress.setPercentage(0f);
        preparingProgress.setProgressMessage(FETCHING_PROPERTIES);
        preparingProgress.setCompleted(false);
        // Preparor's field initializers read pui and preparingProgress during construction, so
        // both must be assigned before this line.
        new Preparor().start();
        return preparingProgress;
    }

    private DateFormat getDateFormat() {
        return workbench.getUserContext().getDateTimeFormat();
    }

    private NumberFormat getNumberFormat() {
            return workbench.getUserContext().getNumberFormat();
    }


    private void _getData(OperationPropertyUserInterface pui, ProgressImpl preparingProgress) {
        try {
            JobDataIterator jobIterator = this.workbench.getDataIteratorFactory().createJobDataIterator();
            // Both iterators are keyed by the same operation object the window was opened for.
            jobIterator.setPrimaryKey(pui.getOperation());

            OperationDataIterator operationIterator = this.workbench.getDataIteratorFactory().createOperationDataIterator(pui.getOperation());
            operationIterator.setPrimaryKey(pui.getOperation());

            // Appends job name and operation sequence, colon separated, so a title "Properties"
            // with job J1 and sequence 10 becomes "Properties:J1:10".
            pui.window.setTitle(pui.window.getTitle() + ":" + jobIterator.getJobName(true) + ":" + pui.getOperation().getOperationSeqNum());
            pui.dataCode.setText(operationIterator.getCode(true));
            // One Date is reused: its millisecond time is set before each format call.
            Date date = new Date();
            date.setTime(operationIterator.getStartDate(true));
            pui.dataStartDate.setText(getDateFormat().format(date));
            date.setTime(operationIterator.getEndDate(true));
            pui.dataEndDate.setText(getDateFormat().format(date));
	    pui.dataOperationDescription.setText(operationIterator.getOperationDescription(true));
            if (((SchedulerWorkbenchImpl)this.workbench).getEntityType() == DISCRETE) {
                // Each quantity is boxed into a Double and unboxed again, then formatted with the
                // user's number format.
                pui.dataQueueQuantity.setText(getNumberFormat().format(new Double (operationIterator.getQueueQuantity(true)).doubleValue()));
                pui.dataRunQuantity.setText(getNumberFormat().format(new Double (operationIterator.getRunQuantity(true)).doubleValue()));
                pui.dataToMoveQuantity.setText(getNumberFormat().format(new Double (operationIterator.getToMoveQuantity(true)).doubleValue()));
                pui.dataRejectQuantity.setText(getNumberFormat().format(new Double (operationIterator.getRejectQuantity(true)).doubleValue()));
                pui.dataScrapQuantity.setText(getNumberFormat().format(new Double (operationIterator.getScrapQuantity(true)).doubleValue()));
                pui.dataCompleteQuantity.setText(getNumberFormat().format(new Double (operationIterator.getCompleteQuantity(true)).doubleValue()));
                pui.dataScheduledQuantity.setText(getNumberFormat().format(new Double (operationIterator.getScheduledQuantity(true)).doubleValue()));
                pui.dataBackflush.setText(operationIterator.getBackflush(true) ? YES_STRING : NO_STRING);
                pui.dataMinimumTransferQuantity.setText(getNumberFormat().format(new Double (operationIterator.getMinimumTransferQuantity(true)).doubleValue()));
                date.setTime(operationIterator.getDateLastMoved(true));
                // A last-moved time of 0 clears the field to null instead of showing the epoch
                // date.
                pui.dataDateLastMoved.setText(operationIterator.getDateLastMoved(true) == 0 ? null : getDateFormat().format(date));
            }
            // The progress value is scaled by 100 and floored, so 0.756 gives 75.0.
            pui.progressModel.setValue(Math.floor(operationIterator.getProgress(true) * 100));


            if (((SchedulerWorkbenchImpl)this.workbench).getEntityType() == EAM) {
                pui.dataShutdownType.setText(operationIterator.getShutdownType(true));
                // Millisecond difference divided by 86,400,000 gives days, so a 36 hour operation
                // (129,600,000 ms) gives 1.5.
                double duration = (operationIterator.getEndDate(true) - operationIterator.getStartDate(true)) / (3600 * 24 * 1000.0d);
                try {
                        // NumberFormat.getInstance uses the default locale and may not return a
                        // DecimalFormat. Pattern "0.0#" shows one or two decimals, so 1.5 prints
                        // "1.5" and 2 prints "2.0".
                        DecimalFormat decimalFormat = (DecimalFormat)NumberFormat.getInstance();
                        decimalFormat.applyPattern("0.0#");
                        pui.dataDuration.setText(decimalFormat.format(duration));
                } catch (Exception e) {
                        // If DecimalFormat cannot be used, fall back to the plain double text
                        // so this won't cause a failure
                        pui.dataDuration.setText(new Double(duration).toString());
                }
                pui.dataDepartment.setText(operationIterator.getDepartment(true));
            }


            // Listeners are notified only after step, percentage, completion flag and message are
            // all set.
            preparingProgress.setStep(1);
            preparingProgress.setPercentage(1f);
            preparingProgress.setCompleted(true);
            preparingProgress.setProgressMessage(PROPERTIES_FETCHED);
            preparingProgress.notifyProgressListeners();

        } catch (ReferenceException e) {
            // Failure also marks the progress completed; listeners tell it apart by the attached
            // throwable and the error message.
            preparingProgress.setStep(1);
            preparingProgress.setPercentage(1f);
            preparingProgress.setCompleted(true);
            preparingProgress.setThrowable(e);
            preparingProgress.setProgressMessage(ERROR_MESSAGE);
            preparingProgress.notifyProgressListeners();
        }
    }

    protected class Preparor extends Thread {
        private final OperationPropertyUserInterface threadPui = pui;
        private final ProgressImpl threadProgress = preparingProgress;

        public Preparor() {
            // A daemon thread does not keep the JVM running if the application exits during a
            // fetch.
            setDaemon(true);
        }

        @Override
        public void run() {
            try {
                _getData(threadPui, threadProgress);
            } catch (java.lang.Exception e) {
                // Exceptions other than ReferenceException reach this handler, and on this path
                // the progress object is left as it was.
                workbench.getExceptionHandler().displayException(true, e);
            }
        }
    }
}
