/*
 * Builds and fills the tooltip for an operation node in the scheduler Gantt, supplying the
 * operation-specific pieces to the TooltipEventHandler superclass. The constructor resolves prompt
 * strings from the message dictionary and creates one key label per prompt. The value labels are
 * created once as fields and reused. getEntityAdditionalColumns and getPropertyAdditionalColumns
 * return two-row key/value arrays whose contents depend on the workbench entity type.
 * fillInTooltip reads the node's OperationDataIterator into those same value labels, so each fill
 * overwrites the values left by the previous operation.
 */
package oracle.apps.wps.gantt.client.events;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserAttache;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserMouseEvent;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.template.TemplatedNodePromise;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.SchedulerWorkbenchImpl;
import oracle.apps.wps.gantt.client.data.DataUnblocker;
import oracle.apps.wps.gantt.client.data.OperationDataIterator;
import oracle.apps.wps.gantt.common.data.OperationPrimaryKey;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;

/**
 * Tooltip event handler that fills in the tooltip for an operation.
 * It supplies the operation specific parts to the TooltipEventHandler.
 */
public class OperationTooltipEventHandler extends TooltipEventHandler {
    public static final String RCS_ID =
        "$Header: OperationTooltipEventHandler.java 120.0 2005/05/24 17:32:42 builduser noship $";

    /**
     * Kept so the entity type can be read through a cast to SchedulerWorkbenchImpl; each cast
     * throws ClassCastException if a different SchedulerWorkbench implementation is passed in.
     */
    SchedulerWorkbench workbench;

    public OperationTooltipEventHandler(SchedulerWorkbench workbench,
                                        DataUnblocker unblocker) {
        super(workbench, unblocker);
        // Translated prompts are loaded only when the workbench is not serving fake data;
        // otherwise the untranslated field defaults stay. This has to run before the key labels
        // below are built, because each LWLabel receives the string the field holds at that
        // moment, and later reassigning the field does not change the label.
        if (workbench.isFakeData() == false)
            initMessageStrings(workbench.getUserContext().getMessageDictionary());
        this.workbench = workbench;
        descLabel = new LWLabel(OPERATION_DESC);
        seqLabel = new LWLabel(SEQ_LABEL);
        queueLabel = new LWLabel(QUEUE_QUANTITY_LABEL);
        runLabel = new LWLabel(RUN_QUANTITY_LABEL);
        toMoveLabel = new LWLabel(TO_MOVE_QUANTITY_LABEL);
        scrapLabel = new LWLabel(SCRAP_QUANTITY_LABEL);
        rejectLabel = new LWLabel(REJECT_QUANTITY_LABEL);
        completedLabel = new LWLabel(COMPLETE_QUANTITY_LABEL);
        scheduledLabel = new LWLabel(SCHEDULED_QUANTITY_LABEL);
        progressLabel = new LWLabel(PROGRESS_LABEL);
        departmentLabel = new LWLabel(DEPARTMENT_LABEL);
    }


    /**
     * Each prompt is looked up by application short name and message name, then suffixed with ":
     * ". OPERATION_LABEL gets no label of its own; fillInTooltip passes it to setEntityNameLabel.
     */
    private void initMessageStrings(MessageDictionary messageDictionary) {
        OPERATION_LABEL = messageDictionary.getMessageText("WIP",
                                                           "OPERATION_PROMPT") +
                ": ";
        OPERATION_DESC = messageDictionary.getMessageText("WIP",
                                                          "OPERATION_DESCRIPTION_PROMPT") +
                ": ";
        SEQ_LABEL = messageDictionary.getMessageText("FND", "FS_SEQUENCE") +
                ": ";
        QUEUE_QUANTITY_LABEL =
                messageDictionary.getMessageText("WIP", "QUEUE") + ": ";
        RUN_QUANTITY_LABEL =
                messageDictionary.getMessageText("WIP", "RUN") + ": ";
        TO_MOVE_QUANTITY_LABEL =
                messageDictionary.getMessageText("WIP", "TO_MOVE") + ": ";
        SCRAP_QUANTITY_LABEL =
                messageDictionary.getMessageText("WIP", "SCRAP") + ": ";
        REJECT_QUANTITY_LABEL =
                messageDictionary.getMessageText("WIP", "REJECT") + ": ";
        COMPLETE_QUANTITY_LABEL =
                messageDictionary.getMessageText("WPS",
                                                 "COMPLETED_QTY_PROMPT") +
                ": ";
        SCHEDULED_QUANTITY_LABEL =
                messageDictionary.getMessageText("WPS",
                                                 "PROMPT_SCHEDULED_QTY") +
                ": ";
        PROGRESS_LABEL =
                messageDictionary.getMessageText("WPS", "PROMPT_PROGRESS") +
                ": ";
        DEPARTMENT_LABEL =
                messageDictionary.getMessageText("WIP", "DEPARTMENT_PROMPT") +
                ": ";
    }

    // These will be filled with real values for i18n
    protected String OPERATION_LABEL = "Operation <untranslated>:  ";
    /**
     * These defaults remain in use only when initMessageStrings is skipped for fake data.
     */
    protected String OPERATION_DESC =
        "Operation Description<untranslated>:  ";
    protected String SEQ_LABEL = "Sequence <untranslated>:  ";
    protected String QUEUE_QUANTITY_LABEL = "Queue: <u>";
    protected String RUN_QUANTITY_LABEL = "Run: <u>";
    protected String TO_MOVE_QUANTITY_LABEL = "To Move: <u>";
    protected String SCRAP_QUANTITY_LABEL = "Scrap: <u>";
    protected String REJECT_QUANTITY_LABEL = "Reject: <u>";
    protected String COMPLETE_QUANTITY_LABEL = "Completed: <u>";
    protected String SCHEDULED_QUANTITY_LABEL = "Scheduled: <u>";
    protected String PROGRESS_LABEL = "Progress: <u>";
    protected String DEPARTMENT_LABEL = "Department: <u>";
    /**
     * Entity type codes compared against getEntityType to choose which columns appear; for any
     * other type the column methods leave both rows of their arrays null.
     */
    private static int EAM = 6;
    private static int DISCRETE = 1;

    @Override
    protected Component getAdditionalDescription() {


        // One row of two cells: the normal-font prompt in column 0 and the bold, wrapping
        // description in column 1, both anchored west and not stretched.
        LWContainer panel = new LWContainer(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;

        descLabel.setFont(getNormalFont());
        panel.add(descLabel, gbc);


        // The same constraints object is reused, so only gridx actually changes to move to the
        // second cell.
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;

        operationDescription.setFont(getBoldFont());

        panel.add(operationDescription, gbc);

        return panel;
    }

    /** Sets the wrap width of the operation description.
      * @param keyWidth the available width; 10 is subtracted from it
      */
    @Override
    protected void setDescriptionWidth(int keyWidth) {
        // The 10 pixels keep the text clear of the edge; for example, a keyWidth of 200 gives a
        // wrap width of 190.
        operationDescription.setWrapWidth(keyWidth - 10);
    }

    /**
     * Multi-line so long descriptions wrap at the width set by setDescriptionWidth; the one
     * instance is reused for every fill.
     */
    private TooltipMultiLineLabel operationDescription =
        new TooltipMultiLineLabel();

    private LWLabel seqLabel;

    @Override
    protected Component[][] getEntityAdditionalColumns() {
        // Row 0 holds the key labels and row 1 the value labels, paired by index. If the entity
        // type matches neither branch, both rows stay null.
        Component[][] temp = new Component[2][];
        if (((SchedulerWorkbenchImpl)workbench).getEntityType() == DISCRETE)
        {
            temp[0] = new Component[1]; // keys
            temp[1] = new Component[1]; // values

            temp[0][0] = seqLabel; // Sequence
            temp[1][0] = seq;

            // Fonts are applied on every call rather than once in the constructor, so they follow
            // whatever getNormalFont and getBoldFont return at that time.
            seqLabel.setFont(getNormalFont());
            seq.setFont(getBoldFont());
        }
        else if (((SchedulerWorkbenchImpl)workbench).getEntityType() == EAM)
        {
            // EAM shows sequence plus department, so the arrays hold two pairs.
            temp[0] = new Component[2]; // keys
            temp[1] = new Component[2]; // values

            temp[0][0] = seqLabel; // Sequence
            temp[1][0] = seq;

            temp[0][1] = departmentLabel; // Department
            temp[1][1] = department;
            seqLabel.setFont(getNormalFont());
            seq.setFont(getBoldFont());

            departmentLabel.setFont(getNormalFont());
            department.setFont(getBoldFont());
        }
        return temp;
    }

    private LWLabel seq = new LWLabel();

    private LWLabel descLabel;
    private LWLabel departmentLabel;

    private LWLabel department = new LWLabel();
    private LWLabel queueLabel;

    @Override
    protected Component[][] getPropertyAdditionalColumns() {

        Component[][] temp = new Component[2][];
        if (((SchedulerWorkbenchImpl)workbench).getEntityType() == DISCRETE)
        {
            // Nine slots: four key/value pairs, a separator at index 4, then four more pairs.
            // Together they form the two columns marked below.
            temp[0] = new Component[9]; // keys
            temp[1] = new Component[9]; // values

            // Column 1

            temp[0][0] = scheduledLabel; // Scheduled Qty
            temp[1][0] = scheduled;

            temp[0][1] = scrapLabel; // Scrap
            temp[1][1] = scrap;

            temp[0][2] = completedLabel; // Completed Qty
            temp[1][2] = completed;

            temp[0][3] = progressLabel; // Progress
            temp[1][3] = progress;

            completedLabel.setFont(getNormalFont());
            completed.setFont(getBoldFont());

            scheduledLabel.setFont(getNormalFont());
            scheduled.setFont(getBoldFont());

            scrapLabel.setFont(getNormalFont());
            scrap.setFont(getBoldFont());

            progressLabel.setFont(getNormalFont());
            progress.setFont(getBoldFont());

            // The separator has no value partner, so its value slot is left null.
            temp[0][4] = SEPARATOR;
            temp[1][4] = null;

            // Column 2

            temp[0][5] = queueLabel; // Queue
            temp[1][5] = queue;

            temp[0][6] = runLabel; // Run
            temp[1][6] = run;

            temp[0][7] = toMoveLabel; // To Move
            temp[1][7] = toMove;

            temp[0][8] = rejectLabel; // Reject
            temp[1][8] = reject;


            queueLabel.setFont(getNormalFont());
            queue.setFont(getBoldFont());

            runLabel.setFont(getNormalFont());
            run.setFont(getBoldFont());

            toMoveLabel.setFont(getNormalFont());
            toMove.setFont(getBoldFont());

            rejectLabel.setFont(getNormalFont());
            reject.setFont(getBoldFont());

        }
        else if (((SchedulerWorkbenchImpl)workbench).getEntityType() == EAM)
        {
            // EAM shows only progress; queue, run, to-move, scrap and reject are still written in
            // fillInTooltip but are not placed in any column.
            temp[0] = new Component[1]; // keys
            temp[1] = new Component[1]; // values

            temp[0][0] = progressLabel; // Progress
            temp[1][0] = progress;

            progressLabel.setFont(getNormalFont());
            progress.setFont(getBoldFont());

        }

        return temp;
    }

    private LWLabel queue = new LWLabel();

    private LWLabel runLabel;
    private LWLabel run = new LWLabel();

    private LWLabel toMoveLabel;
    private LWLabel toMove = new LWLabel();

    private LWLabel scrapLabel;
    private LWLabel scrap = new LWLabel();

    private LWLabel rejectLabel;
    private LWLabel reject = new LWLabel();

    private LWLabel completedLabel;
    private LWLabel completed = new LWLabel();

    private LWLabel scheduledLabel;
    private LWLabel scheduled = new LWLabel();

    private LWLabel progressLabel;
    private LWLabel progress = new LWLabel();


    @Override
    protected void fillInTooltip(TimeBrowserMouseEvent evt,
                                 TimeBrowserAttache popupAttache) {
        // The hovered container's object is cast to TemplatedNodePromise and its iterator to
        // OperationDataIterator; any other types throw ClassCastException.
        TemplatedNodePromise containerPromise =
            (TemplatedNodePromise)popupAttache.getContainer().getObject();
        OperationDataIterator data =
            (OperationDataIterator)containerPromise.getDataIterator();

        // Set before the try so the name prompt is in place even when the data reads fail.
        setEntityNameLabel(OPERATION_LABEL);

        try {
            // Every read comes before any label is changed, so a ReferenceException thrown here
            // leaves no label half-updated before the catch overwrites them all.
            String operationDescription = data.getOperationDescription(false);
            String operationName = data.getCode(false);
            long starting = data.getStartDate(false);
            long ending = data.getEndDate(false);
            double queueQuantity = data.getQueueQuantity(false);
            double runQuantity = data.getRunQuantity(false);
            double toMoveQuantity = data.getToMoveQuantity(false);
            double scrapQuantity = data.getScrapQuantity(false);
            double rejectQuantity = data.getRejectQuantity(false);
            double completeQuantity = data.getCompleteQuantity(false);
            double scheduledQuantity = data.getScheduledQuantity(false);
            // Progress is scaled to a whole percentage by truncation, for example 0.456 becomes
            // 45.6 and then 45, and 0.999 becomes 99 rather than 100.
            double progressToInt =
                Math.floor(data.getProgress(false) * 100.00);

            // The sequence comes from the primary key, not the iterator getters, and needs the key
            // to be an OperationPrimaryKey.
            seq.setText(Long.toString(((OperationPrimaryKey)data.getPrimaryKey()).getOperationSeqNum()));

            this.operationDescription.setText(operationDescription);
            setEntityName(operationName);
            setStartingDate(starting);
            setEndingDate(ending);
            setDecimalText(queue, queueQuantity);
            setDecimalText(run, runQuantity);
            setDecimalText(toMove, toMoveQuantity);
            setDecimalText(scrap, scrapQuantity);
            setDecimalText(reject, rejectQuantity);
            // These EAM-only reads happen after several labels are already set; if one throws, the
            // catch still replaces every value, so no mix of old and new values is left.
            if (((SchedulerWorkbenchImpl)workbench).getEntityType() == EAM) {
                setShutdownType(data.getShutdownType(false));
                String department =  data.getDepartment(false);
                this.department.setText(department);
            }
            setDecimalText(completed, completeQuantity);
            setDecimalText(scheduled, scheduledQuantity);
            setPercentageText(progress, progressToInt);

        } catch (ReferenceException refe) {
            // Every value label, including department and shutdown type regardless of entity type,
            // shows referenceExceptionDisplay when the operation's data cannot be resolved.
            operationDescription.setText(referenceExceptionDisplay);
            seq.setText(referenceExceptionDisplay);
            setEntityName(referenceExceptionDisplay);
            setStartingDate(referenceExceptionDisplay);
            setEndingDate(referenceExceptionDisplay);
            queue.setText(referenceExceptionDisplay);
            run.setText(referenceExceptionDisplay);
            toMove.setText(referenceExceptionDisplay);
            scrap.setText(referenceExceptionDisplay);
            reject.setText(referenceExceptionDisplay);
            department.setText(referenceExceptionDisplay);
            setShutdownType(referenceExceptionDisplay);

            completed.setText(referenceExceptionDisplay);
            scheduled.setText(referenceExceptionDisplay);
            progress.setText(referenceExceptionDisplay);
        }

        // The description width depends on the preferred size of the tooltip,
        // so the description is hidden while its width is set from that size
        // and shown again afterwards.
        operationDescription.setVisible(false);
        // The width comes from the whole tooltip's preferred size, so it must run after all value
        // texts are set above.
        setDescriptionWidth(tooltip.getPreferredSize().width);
        operationDescription.setVisible(true);

    }

}
