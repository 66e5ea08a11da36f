/*
 * Builds and refreshes the hover tooltip for operation bars in a resource Gantt time browser. On
 * the first request, getTooltipContainer lays out a two-column grid of prompt labels and value
 * labels. On every request, fillInTooltip takes the bar's primary key, checks out its cache chunk
 * for reading, and writes job, operation, department, assembly, quantity, progress, date and batch
 * values into the value labels. Prompt texts start as the English defaults declared below, or come
 * from the user's message dictionary when the workbench is not on fake data. Numbers and dates are
 * formatted through the workbench user context, and each handler reuses one container for every
 * hover.
 */
package oracle.apps.wps.resgantt.client.events;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;

import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserAttache;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserMouseEvent;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.TooltipAddon;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.components.common.cache.CommonChunkValues;
import oracle.apps.wps.components.common.cache.GeneralChunk;
import oracle.apps.wps.components.common.data.AbstractPrimaryKey;
import oracle.apps.wps.resgantt.client.ResourceWorkbench;
import oracle.apps.wps.resgantt.client.graph.BarObject;
import oracle.apps.wps.resgantt.common.Protocol;
import oracle.apps.wps.resgantt.common.data.OpInstancePrimaryKey;
import oracle.apps.wps.resgantt.common.data.OpResourcePrimaryKey;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.painter.LinePainter;
import oracle.ewt.thread.TaskScheduler;

/**
 * Tooltip add-on that keeps one container per instance and refills it on each request. It holds
 * the workbench for user context, the message dictionary and cache access.
 */
public class OperationTooltipEventHandler extends TooltipAddon
{
    public static final String RCS_ID = "$Header: OperationTooltipEventHandler.java 120.0 2005/05/24 17:44:43 builduser noship $";

    /**
     * Chunk number passed as the second argument to every Protocol.getValueIndex lookup in
     * fillInTooltip. It is public, static and not final, so assigning it anywhere changes the
     * lookups of every handler.
     */
    public static int CHUNK1 = 1;

    private ResourceWorkbench workbench;
    private TaskScheduler scheduler;

    public OperationTooltipEventHandler(ResourceWorkbench workbench)
    {
        // The superclass receives the workbench's time browser. The workbench is dereferenced here
        // before any field is set, so it must be non-null.
        super(workbench.getTimeBrowser());
        // Stored before initMessageStrings runs, because that method reaches the user context
        // through this field.
        this.workbench = workbench;

        // the labels below are created from the message strings, so read them first
        if (!workbench.isFakeData())
            initMessageStrings();

        // Each prompt label copies its prompt string once, here. Reassigning a prompt string later
        // does not change labels that already exist. Only the start and end date prompts can be
        // replaced afterwards, through setStartDateLabel and setEndDateLabel.
        jobLabel = new LWLabel(JOB_LABEL);
        jobDescLabel = new LWLabel(JOB_DESC_LABEL);
        operationLabel = new LWLabel(OPERATION_LABEL);
        resSeqLabel = new LWLabel(RESOURCE_SEQ_NUM);
        assemblyLabel = new LWLabel(ASSEMBLY_LABEL);
        assemblyDescLabel = new LWLabel(ASSEMBLY_DESC_LABEL);
        deptLabel = new LWLabel(DEPARTMENT_LABEL);
        schedQty = new LWLabel(SCHEDULED_QTY_LABEL);
        completedQty = new LWLabel(COMPLETED_QTY_LABEL);
        progressLabel = new LWLabel(PROGRESS_LABEL);
        startDateLabel = new LWLabel(START_DATE_LABEL);
        endDateLabel = new LWLabel(END_DATE_LABEL);
        batchLabel = new LWLabel(BATCH_LABEL);
        requestStart = new LWLabel(REQUESTED_START_DATE);
        requestEnd = new LWLabel(REQUESTED_DUE_DATE);

        scheduler = TaskScheduler.getDefaultTaskScheduler();
    }

    /**
     * Replaces each prompt string with the dictionary text for its application and message name,
     * followed by ": ". Most targets are static, so the last handler to run this sets the prompts
     * used by every handler built afterwards. The resource sequence and requested date prompts are
     * instance fields and affect only this handler. Java runs instance field initializers after
     * super() and before the rest of the constructor body, so these assignments are not
     * overwritten by the declared defaults.
     */
    private void initMessageStrings()
    {
        MessageDictionary msgDict = workbench.getUserContext().getMessageDictionary();
        START_DATE_LABEL = msgDict.getMessageText("MRP", "EC_START_DATE") + ": ";
        END_DATE_LABEL = msgDict.getMessageText("MRP", "EC_END_DATE") + ": ";
        BATCH_LABEL = msgDict.getMessageText("WPS", "BATCH") + ": ";
        JOB_LABEL = msgDict.getMessageText("WIP", "JOB_PROMPT") + ": ";
        JOB_DESC_LABEL = msgDict.getMessageText("WIP", "JOB_DESCRIPTION_PROMPT") + ": ";
        OPERATION_LABEL = msgDict.getMessageText("WIP", "OPERATION_PROMPT") + ": ";
        ASSEMBLY_LABEL = msgDict.getMessageText("WIP", "ASSEMBLY_PROMPT") + ": ";
        ASSEMBLY_DESC_LABEL = msgDict.getMessageText("WIP", "ASSEMBLY_DESCRIPTION_PROMPT") + ": ";
        DEPARTMENT_LABEL = msgDict.getMessageText("WIP", "DEPARTMENT_PROMPT") + ": ";
        SCHEDULED_QTY_LABEL = msgDict.getMessageText("WPS", "PROMPT_SCHEDULED_QTY") + ": ";
        COMPLETED_QTY_LABEL = msgDict.getMessageText("WPS", "COMPLETED_QTY_PROMPT") + ": ";
        SCRAP_QTY_LABEL = msgDict.getMessageText("WPS", "SCRAP_QTY_PROMPT") + ": ";
        PROGRESS_LABEL = msgDict.getMessageText("WPS", "PROMPT_PROGRESS") + ": ";
        RESOURCE_SEQ_NUM = msgDict.getMessageText("WIP", "RESOURCE_SEQUENCE_PROMPT") + ": ";
        REQUESTED_START_DATE = msgDict.getMessageText("WPS", "REQUESTED_START_DATE") + ": ";
        REQUESTED_DUE_DATE = msgDict.getMessageText("WPS", "REQUESTED_DUE_DATE") + ": ";
    }

    /**
     * Used by the long and Date overloads of setStartingDate and setEndingDate, so a subclass
     * override changes those. The requested dates in fillInTooltip call the user context's
     * date-time format directly and are not affected by an override.
     */
    protected DateFormat getDateFormat()
    {
        return workbench.getUserContext().getDateTimeFormat();
    }

    /*
     * These are used to facilitate NLS and are english by default
     */

    protected static String JOB_LABEL = "Work Order <u>:  ";
    protected static String JOB_DESC_LABEL = "Job Description: <u>";
    protected static String OPERATION_LABEL = "Operation <u>:  ";
    protected static String ASSEMBLY_LABEL = "Assembly <u>:  ";
    protected static String ASSEMBLY_DESC_LABEL = "Assembly Description: <u>";
    protected static String DEPARTMENT_LABEL = "Department <u>:  ";
    protected static String SCHEDULED_QTY_LABEL = "Scheduled Qty <u>:  ";
    protected static String COMPLETED_QTY_LABEL = "Completed Qty <u>:  ";
    protected static String SCRAP_QTY_LABEL = "Scrap Qty <u>:  ";
    protected static String PROGRESS_LABEL = "Progress <u>:  ";
    protected static String START_DATE_LABEL = "Start date <u>:  ";
    protected static String END_DATE_LABEL = "End date <u>:  ";
    protected static String BATCH_LABEL = "Batch <u>:  ";
    /**
     * Unlike the static prompts above, these three are instance fields, so initMessageStrings sets
     * them per handler.
     */
    protected  String RESOURCE_SEQ_NUM = "Resource Sequence <u>";
    protected  String REQUESTED_START_DATE = "Requested Start Date<u>";
    protected  String REQUESTED_DUE_DATE = "Requested Due Date<u>";
    
    protected static final int DESCRIPTION_INDENTATION = 10;

    /**
     * Shared scratch Date for the long overloads below. Each call sets its time and formats it at
     * once, so its value only means something inside that call, and it is shared by all instances.
     */
    protected static Date date = new Date();
    protected String referenceExceptionDisplay = "?";

    /**
     * Stays null until the first getTooltipContainer call builds it through createTooltip. After
     * that, the same container is returned and only the text of its value labels changes.
     */
    protected LWContainer tooltip = null;

    private static int EAM = 6;
    private static int DISCRETE = 1;

    /**
     * Prompt labels that the constructor creates are placed in column 0 by createTooltip, with the
     * plain font.
     */
    private LWLabel startDateLabel;
    private LWLabel requestStart;
    private LWLabel endDateLabel;
    private LWLabel requestEnd;
    private LWLabel jobLabel;
    private LWLabel operationLabel;
    private LWLabel resSeqLabel;
    private LWLabel assemblyLabel;
    private LWLabel deptLabel;
    private LWLabel jobDescLabel;
    private LWLabel assemblyDescLabel;
    private LWLabel schedQty;

    private LWLabel completedQty;
    private LWLabel progress;

    private LWLabel batchLabel;
    private LWLabel progressLabel;
    private LWLabel batchCapacity;
    private LWLabel batchUom;

    private LWLabel batchWindow;
    private LWLabel batchWindowUom;

    /**
     * Value labels are created empty at field initialization, so fillInTooltip and the setters can
     * write to them before createTooltip has run. The ones placed in the grid go in column 1 with
     * the bold font.
     */
    private LWLabel startDateValue = new LWLabel();
    private LWLabel endDateValue = new LWLabel();
    private LWLabel jobValue = new LWLabel();
    private LWLabel jobDescValue = new LWLabel();
    private LWLabel operationValue = new LWLabel();
    private LWLabel resSeqValue = new LWLabel();
    private LWLabel assemblyValue = new LWLabel();
    private LWLabel assemblyDescValue = new LWLabel();
    private LWLabel deptValue = new LWLabel();
    private LWLabel schedQtyValue = new LWLabel();
    private LWLabel completedQtyValue = new LWLabel();
    private LWLabel scrapQtyValue = new LWLabel();
    private LWLabel progressValue = new LWLabel();
    private LWLabel batchValue = new LWLabel();
    private LWLabel requestStartValue = new LWLabel();
    private LWLabel requestEndValue = new LWLabel();

    private LWLabel batchCapacityValue = new LWLabel();
    private LWLabel batchUomValue = new LWLabel();

    private LWLabel batchWindowValue = new LWLabel();
    private LWLabel batchWindowUomValue = new LWLabel();

    /**
     * Sets only the text of the batch value label. fillInTooltip overwrites it on the next hover
     * of a bar that has a primary key.
     */
    protected void setBatch(String batch)
    {
        batchValue.setText(batch);
    }

    /**
     * Instance font for value labels. The italic and normal fonts below are static, so every
     * handler shares them.
     */
    private Font boldTooltipFont = new Font("Dialog", Font.BOLD, 11);

    /**
     * Replaces the prompt copied from START_DATE_LABEL in the constructor. The label exists from
     * construction, so this works whether or not the tooltip has been built yet.
     */
    protected void setStartDateLabel(String msg)
    {
        startDateLabel.setText(msg);
    }

    protected void setEndDateLabel(String msg)
    {
        endDateLabel.setText(msg);
    }

    /**
     * Reads time as milliseconds since the epoch, as java.util.Date does, and formats it through
     * getDateFormat. fillInTooltip passes the bar's starting time here.
     */
    protected void setStartingDate(long time)
    {
        date.setTime(time);
        startDateValue.setText(getDateFormat().format(date));
    }

    protected void setEndingDate(long time)
    {
        date.setTime(time);
        endDateValue.setText(getDateFormat().format(date));
    }

    /**
     * The parameter hides the static scratch date, so this overload leaves that field untouched.
     */
    protected void setStartingDate(Date date)
    {
        startDateValue.setText(getDateFormat().format(date));
    }

    protected void setEndingDate(Date date)
    {
        endDateValue.setText(getDateFormat().format(date));
    }

    /**
     * Writes the text exactly as given, without date formatting, for callers that already hold a
     * display string.
     */
    protected void setStartingDate(String data)
    {
        startDateValue.setText(data);
    }

    protected void setEndingDate(String data)
    {
        endDateValue.setText(data);
    }

    /**
     * Converts to double and formats through the user context's number format, so a Long quantity
     * takes that format's grouping and decimal rules. A null value throws NullPointerException at
     * doubleValue.
     */
    protected void setDecimalText(LWLabel component, Number value)
    {
        component.setText(workbench.getUserContext().getNumberFormat().format(value.doubleValue()));
    }

    protected void setDecimalText(LWLabel component, double value)
    {
        component.setText(workbench.getUserContext().getNumberFormat().format(value));
    }

    /**
     * The code does not multiply by 100. For example, 42.5 is handed to the number format as is,
     * and "%" is appended to whatever text the format returns.
     */
    protected void setPercentageText(LWLabel component, double value)
    {
        NumberFormat numFmt = workbench.getUserContext().getNumberFormat();
        component.setText(numFmt.format(value) + "%");
    }

    protected Font getBoldFont()
    {
        return boldTooltipFont;
    }

    /**
     * Static fonts, so every handler shares one italic and one plain Font object. Font objects
     * cannot be changed after creation.
     */
    private static Font italicTooltipFont = new Font("Dialog", Font.ITALIC, 11);

    protected Font getItalicFont()
    {
        return italicTooltipFont;
    }

    private static Font normalTooltipFont = new Font("Dialog", Font.PLAIN, 11);

    protected Font getNormalFont()
    {
        return normalTooltipFont;
    }

    /**
     * Reads the bar under the pointer and writes its data into the value labels. The region's
     * object must be a BarObject. The cast sits outside the try block, so any other object type
     * throws to the caller. A non-null key that is neither OpResourcePrimaryKey nor
     * OpInstancePrimaryKey matches no branch, and every label keeps the text of the previous
     * hover.
     */
    protected void fillInTooltip(TimeBrowserMouseEvent event, TimeBrowserAttache attache)
    {
        BarObject barObject = (BarObject) attache.getRegion().getObject();

        final AbstractPrimaryKey abstractPrimaryKey = barObject.getAbstractPrimaryKey();
        // A bar without a primary key has no chunk to read, so the value labels are blanked
        // before the container is returned.
        if (abstractPrimaryKey == null)
        {
            jobValue.setText("");
            jobDescValue.setText("");
            operationValue.setText("");
            resSeqValue.setText("");
            deptValue.setText("");
            assemblyValue.setText("");
            assemblyDescValue.setText("");
            schedQtyValue.setText("");
            completedQtyValue.setText("");
            progressValue.setText("");
            startDateValue.setText("");
            endDateValue.setText("");
            requestStartValue.setText("");
            requestEndValue.setText("");
            batchValue.setText("");
            return;
        }

        try
        {
            // Checks out the key's chunk for reading, under the cache user, with the ordering key.
            // Any exception from here to the end of a branch is caught below. That includes a
            // failed checkout, or a property that is null or of another type than its cast. Labels
            // already written before the failure keep their new text, and later labels keep the
            // previous hover's text.
            GeneralChunk chunk = (GeneralChunk) (workbench.getCacheSupport().getCacheManager().checkoutChunkForRead(false, workbench.getCacheSupport().getUser(),
                    abstractPrimaryKey, CommonChunkValues.ORDERING_KEY));

            // Every index starts at 0 and is reassigned only in the branch that matches the key
            // type.
            int scheduledQuantity_index = 0;
            int startQuantity_index = 0;
            int completedQuantity_index = 0;

            int firstUnitCompletionDate_index = 0;
            int lastUnitCompletionDate_index = 0;

            int batch_index = 0;
            int department_index = 0;
            int description_index = 0;
            int jobName_index = 0;
            int operation_index = 0;

            int requestedDueDate_index = 0;
            int requestedStartDate_index = 0;
            int progressType_index = 0;

            int itemDescription_index = 0;
            int itemNumber_index = 0;

            // A new Protocol is created on each call. getValueIndex returns the position that is
            // later passed to chunk.getProperty; its first argument is 2 throughout the resource
            // branch.
            Protocol protocol = new Protocol();

            // Tested before OpInstancePrimaryKey, so a key that is an instance of both types would
            // take this branch.
            if (abstractPrimaryKey instanceof OpResourcePrimaryKey)
            {
                jobName_index = protocol.getValueIndex(2, CHUNK1, 9);
                description_index = protocol.getValueIndex(2, CHUNK1, 72);
                operation_index = protocol.getValueIndex(2, CHUNK1, 10);
                department_index = protocol.getValueIndex(2, CHUNK1, 36);
                itemNumber_index = protocol.getValueIndex(2, CHUNK1, 13);
                itemDescription_index = protocol.getValueIndex(2, CHUNK1, 89);
                scheduledQuantity_index = protocol.getValueIndex(2, CHUNK1, 28);
                startQuantity_index = protocol.getValueIndex(2, CHUNK1, 29);
                completedQuantity_index = protocol.getValueIndex(2, CHUNK1, 30);
                firstUnitCompletionDate_index = protocol.getValueIndex(2, CHUNK1, 1);
                lastUnitCompletionDate_index = protocol.getValueIndex(2, CHUNK1, 2);
                batch_index = protocol.getValueIndex(2, CHUNK1, 22);
                requestedStartDate_index = protocol.getValueIndex(2, CHUNK1, 63);
                requestedDueDate_index = protocol.getValueIndex(2, CHUNK1, 64);
                progressType_index = protocol.getValueIndex(2, CHUNK1, 48);
                
                // Job, description, item and department values are cast to String. The operation
                // value may be of any type, because it is shown through toString.
                jobValue.setText((String) chunk.getProperty(jobName_index));
                jobDescValue.setText((String) chunk.getProperty(description_index));
                operationValue.setText(chunk.getProperty(operation_index).toString());
                // The resource sequence comes from the key's own resourceSeqNum field, not from
                // the chunk. Concatenating it with an empty string turns it into text.
                resSeqValue.setText(""+((OpResourcePrimaryKey)abstractPrimaryKey).resourceSeqNum);
                assemblyValue.setText((String) chunk.getProperty(itemNumber_index));
                assemblyDescValue.setText((String) chunk.getProperty(itemDescription_index));
                deptValue.setText((String) chunk.getProperty(department_index));
                // Only a positive batch number is shown; 0 or a negative value blanks the label.
                // The comparison auto-unboxes the Long, so a null property throws
                // NullPointerException, which the catch below handles.
                if ( ((Long)chunk.getProperty(batch_index)) > 0)
                    batchValue.setText("" + ((Long)chunk.getProperty(batch_index)).longValue());
                else
                    batchValue.setText("");

                // Unboxed here only for the progress computation. The quantity labels below show
                // each property's own toString text instead.
                long scheduledQuantity = ((Long) chunk.getProperty(scheduledQuantity_index)).longValue();
                long startQuantity = ((Long) chunk.getProperty(startQuantity_index)).longValue();
                long completedQuantity = ((Long) chunk.getProperty(completedQuantity_index)).longValue();

                // Long.toString output has no grouping, so these quantities appear as plain digits
                // rather than through the user's number format as setDecimalText would produce.
                schedQtyValue.setText(chunk.getProperty(scheduledQuantity_index).toString());
                completedQtyValue.setText(chunk.getProperty(completedQuantity_index).toString());
                
				schedQtyValue.setText(chunk.getProperty(scheduledQuantity_index).toString());
                // Progress type 1 derives the percentage from quantities. For example, completed
                // 40, start 10 and scheduled 60 give (40 - 10) / 60 * 100 = 50, shown as "50%".
                // The cast to double keeps the division from truncating. A scheduled quantity of 0
                // does not throw: a positive numerator rounds to Long.MAX_VALUE and 0/0 rounds to
                // 0. For any other type, a positive completed quantity shows "100%". Otherwise the
                // label shows "0%".
                if (((Long) chunk.getProperty(progressType_index)).intValue() == 1)
				  progressValue.setText(Long.toString(Math.round(((double)(completedQuantity - startQuantity) / scheduledQuantity * 100))) + "%");
                else
                    if (completedQuantity > 0)
                        progressValue.setText("100%");
                    else
                        progressValue.setText("0%");

                long firstCompletionDate = ((Long) chunk.getProperty(firstUnitCompletionDate_index)).longValue();
                long lastCompletionDate = ((Long) chunk.getProperty(lastUnitCompletionDate_index)).longValue();

                // use the start and end of the bar
                long barStartingTime = barObject.getStartingTime();
                long barEndingTime = barObject.getEndingTime();

                // Bar times go through the long overloads, so they use getDateFormat and the
                // shared scratch date.
                setStartingDate(barStartingTime);
                setEndingDate(barEndingTime);

                // These values are passed to new Date, which reads them as milliseconds since the
                // epoch. A value of 0 or less shows a single space instead of a date.
                long startSeconds = ((Long)chunk.getProperty(requestedStartDate_index));
                long endSeconds = ((Long)chunk.getProperty(requestedDueDate_index));

                if (startSeconds > 0)
                    requestStartValue.setText(workbench.getUserContext().getDateTimeFormat().format(new Date(startSeconds)));
                else
                    requestStartValue.setText(" ");

                if (endSeconds > 0)
                    requestEndValue.setText(workbench.getUserContext().getDateTimeFormat().format(new Date(endSeconds)));
                else
                    requestEndValue.setText(" ");
                

            }
            else if (abstractPrimaryKey instanceof OpInstancePrimaryKey)
            {
                jobName_index = protocol.getValueIndex(3, CHUNK1, 9);
                description_index = protocol.getValueIndex(3, CHUNK1, 72);
                operation_index = protocol.getValueIndex(3, CHUNK1, 10);
                itemNumber_index = protocol.getValueIndex(3, CHUNK1, 13);
                itemDescription_index = protocol.getValueIndex(3, CHUNK1, 89);
                department_index = protocol.getValueIndex(3, CHUNK1, 36);
                scheduledQuantity_index = protocol.getValueIndex(3, CHUNK1, 28);
                startQuantity_index = protocol.getValueIndex(3, CHUNK1, 29);
                completedQuantity_index = protocol.getValueIndex(3, CHUNK1, 30);
                firstUnitCompletionDate_index = protocol.getValueIndex(3, CHUNK1, 4);
                lastUnitCompletionDate_index = protocol.getValueIndex(3, CHUNK1, 5);
                batch_index = protocol.getValueIndex(3, CHUNK1, 83);
                requestedStartDate_index = protocol.getValueIndex(2, CHUNK1, 63);
                requestedDueDate_index = protocol.getValueIndex(2, CHUNK1, 64);
                progressType_index = protocol.getValueIndex(3, CHUNK1, 48);
                
                jobValue.setText((String) chunk.getProperty(jobName_index));
                jobDescValue.setText((String) chunk.getProperty(description_index));
                operationValue.setText(chunk.getProperty(operation_index).toString());
                // The sequence is read from the instance key's own resourceSeqNum field.
                resSeqValue.setText(""+ ((OpInstancePrimaryKey)abstractPrimaryKey).resourceSeqNum);
                assemblyValue.setText((String) chunk.getProperty(itemNumber_index));
                assemblyDescValue.setText((String) chunk.getProperty(itemDescription_index));
                deptValue.setText((String) chunk.getProperty(department_index));
                if ( ((Long)chunk.getProperty(batch_index)) > 0)
                    batchValue.setText("" + ((Long)chunk.getProperty(batch_index)).longValue());
                else
                    batchValue.setText("");

                long scheduledQuantity = ((Long) chunk.getProperty(scheduledQuantity_index)).longValue();
                long startQuantity = ((Long) chunk.getProperty(startQuantity_index)).longValue();
                long completedQuantity = ((Long) chunk.getProperty(completedQuantity_index)).longValue();

				schedQtyValue.setText(chunk.getProperty(scheduledQuantity_index).toString());
                completedQtyValue.setText(chunk.getProperty(completedQuantity_index).toString());
                
				schedQtyValue.setText(chunk.getProperty(scheduledQuantity_index).toString());
                // Applies the same rule as the resource branch. With type 1, scheduled 80, start 0
                // and completed 20 give 20 / 80 * 100 = 25, shown as "25%". Completed 5 with start
                // 10 and scheduled 50 gives -10, shown as "-10%".
                if (((Long) chunk.getProperty(progressType_index)).intValue() == 1)
                    progressValue.setText(Long.toString(Math.round(((double)(completedQuantity - startQuantity) / scheduledQuantity * 100))) + "%");
                else
                    if (completedQuantity > 0)
                        progressValue.setText("100%");
                    else
                        progressValue.setText("0%");

                long firstCompletionDate = ((Long) chunk.getProperty(firstUnitCompletionDate_index)).longValue();
                long lastCompletionDate = ((Long) chunk.getProperty(lastUnitCompletionDate_index)).longValue();

                // use the start and end of the bar
                long barStartingTime = barObject.getStartingTime();
                long barEndingTime = barObject.getEndingTime();

                setStartingDate(barStartingTime);
                setEndingDate(barEndingTime);

                // As in the resource branch, a requested date of 0 or less shows a single space.
                long startSeconds = ((Long)chunk.getProperty(requestedStartDate_index));
                long endSeconds = ((Long)chunk.getProperty(requestedDueDate_index));

                if (startSeconds > 0)
                    requestStartValue.setText(workbench.getUserContext().getDateTimeFormat().format(new Date(startSeconds)));
                else
                    requestStartValue.setText(" ");

                if (endSeconds > 0)
                    requestEndValue.setText(workbench.getUserContext().getDateTimeFormat().format(new Date(endSeconds)));
                else
                    requestEndValue.setText(" ");
                


            }
        }
        catch (Exception e)
        {
            // The exception is printed and then swallowed, so getTooltipContainer still returns
            // the container with whatever text the labels hold.
            Debug.printException(e);
        }
    }

    public static final Component SEPARATOR = new LWComponent();

    /**
     * Called for each hover. It builds the grid only on the first call and refills it every time,
     * so each call on one handler returns the same container object.
     */
    protected Container getTooltipContainer(TimeBrowserMouseEvent event, TimeBrowserAttache attache)
    {
        if (tooltip == null)
        {
            createTooltip();
        }

        fillInTooltip(event, attache);

        return tooltip;
    }

    /**
     * Lays out seventeen rows in a GridBagLayout: seven detail rows, a horizontal rule, three
     * quantity rows, a second rule, four date rows and a batch row. Each data row puts a
     * plain-font prompt at gridx 0 and a bold value at gridx 1. Both cells are anchored WEST with
     * no fill. gridy goes up by one after every row, starting at 0 and ending at 17.
     */
    private void createTooltip()
    {
        tooltip = new LWContainer(new GridBagLayout());

        // One constraints object is reused for every cell. GridBagLayout stores a copy of the
        // constraints when a component is added, so changing fields for the next cell does not
        // move cells already added.
        GridBagConstraints constraints = new GridBagConstraints();

        int gridy = 0;

        // DETAILS HEADER
        // row 1
        constraints.gridx = 0;
        constraints.gridy = gridy;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;

        // Fonts are assigned only here, when the grid is built. Later fills change text but not
        // fonts.
        jobLabel.setFont(normalTooltipFont);
        tooltip.add(jobLabel, constraints);

        constraints.gridx = 1;
        constraints.gridy = gridy;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;
        jobValue.setFont(boldTooltipFont);
        tooltip.add(jobValue, constraints);
        gridy++;

        // row 2
        constraints.gridx = 0;
        constraints.gridy = gridy;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;

        jobDescLabel.setFont(normalTooltipFont);
        tooltip.add(jobDescLabel, constraints);

        constraints.gridx = 1;
        constraints.gridy = gridy;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;

        jobDescValue.setFont(boldTooltipFont);
        tooltip.add(jobDescValue, constraints);
        gridy++;

        // row 3
        constraints.gridx = 0;
        constraints.gridy = gridy;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;

        operationLabel.setFont(normalTooltipFont);
        tooltip.add(operationLabel, constraints);

        constraints.gridx = 1;
        constraints.gridy = gridy;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;
        operationValue.setFont(boldTooltipFont);
        tooltip.add(operationValue, constraints);
        gridy++;

        // row 4
        constraints.gridx = 0;
        constraints.gridy = gridy;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;

        resSeqLabel.setFont(normalTooltipFont);
        tooltip.add(resSeqLabel, constraints);

        constraints.gridx = 1;
        constraints.gridy = gridy;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;
        resSeqValue.setFont(boldTooltipFont);
        tooltip.add(resSeqValue, constraints);
        gridy++;

        // row 5
        constraints.gridx = 0;
        constraints.gridy = gridy;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;

        deptLabel.setFont(normalTooltipFont);
        tooltip.add(deptLabel, constraints);

        constraints.gridx = 1;
        constraints.gridy = gridy;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;
        deptValue.setFont(boldTooltipFont);
        tooltip.add(deptValue, constraints);
        gridy++;

        
        // row 6
        constraints.gridx = 0;
        constraints.gridy = gridy;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;

        assemblyLabel.setFont(normalTooltipFont);
        tooltip.add(assemblyLabel, constraints);

        constraints.gridx = 1;
        constraints.gridy = gridy;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;
        assemblyValue.setFont(boldTooltipFont);
        tooltip.add(assemblyValue, constraints);
        gridy++;

        // row 7
        constraints.gridx = 0;
        constraints.gridy = gridy;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;

        assemblyDescLabel.setFont(normalTooltipFont);
        tooltip.add(assemblyDescLabel, constraints);

        constraints.gridx = 1;
        constraints.gridy = gridy;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;
        assemblyDescValue.setFont(boldTooltipFont);
        tooltip.add(assemblyDescValue, constraints);
        gridy++;
        // END DETAILS HEADER

        // QUANTITIES
        LWComponent rule = new LWComponent();
        rule.setFill(new LinePainter(true, false));
        rule.setBackground(Color.black);
        constraints.gridx = 0;
        constraints.gridy = gridy;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        tooltip.add(rule, constraints);
        gridy++;

        // row 1
        constraints.gridx = 0;
        constraints.gridy = gridy;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;

        schedQty.setFont(normalTooltipFont);
        tooltip.add(schedQty, constraints);

        constraints.gridx = 1;
        constraints.gridy = gridy;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;
        schedQtyValue.setFont(boldTooltipFont);
        tooltip.add(schedQtyValue, constraints);
        gridy++;

        // row 2
        constraints.gridx = 0;
        constraints.gridy = gridy;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;

        completedQty.setFont(normalTooltipFont);
        tooltip.add(completedQty, constraints);

        constraints.gridx = 1;
        constraints.gridy = gridy;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;

        completedQtyValue.setFont(boldTooltipFont);
        tooltip.add(completedQtyValue, constraints);
        gridy++;

        // row 3
        constraints.gridx = 0;
        constraints.gridy = gridy;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;

        progressLabel.setFont(normalTooltipFont);
        tooltip.add(progressLabel, constraints);

        constraints.gridx = 1;
        constraints.gridy = gridy;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;
        progressValue.setFont(boldTooltipFont);
        tooltip.add(progressValue, constraints);
        gridy++;

        // DATES
        rule = new LWComponent();
        rule.setFill(new LinePainter(true, false));
        rule.setBackground(Color.black);
        constraints.gridx = 0;
        constraints.gridy = gridy;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        tooltip.add(rule, constraints);
        gridy++;

        // row 4
        constraints.gridx = 0;
        constraints.gridy = gridy;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;

        startDateLabel.setFont(normalTooltipFont);
        tooltip.add(startDateLabel, constraints);

        constraints.gridx = 1;
        constraints.gridy = gridy;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;
        startDateValue.setFont(boldTooltipFont);
        tooltip.add(startDateValue, constraints);
        gridy++;

        // row 5
        constraints.gridx = 0;
        constraints.gridy = gridy;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;

        endDateLabel.setFont(normalTooltipFont);
        tooltip.add(endDateLabel, constraints);

        constraints.gridx = 1;
        constraints.gridy = gridy;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;
        endDateValue.setFont(boldTooltipFont);
        tooltip.add(endDateValue, constraints);
        gridy++;

        
        // row 6
        constraints.gridx = 0;
        constraints.gridy = gridy;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;

        requestStart.setFont(normalTooltipFont);
        tooltip.add(requestStart, constraints);

        constraints.gridx = 1;
        constraints.gridy = gridy;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;
        requestStartValue.setFont(boldTooltipFont);
        tooltip.add(requestStartValue, constraints);
        gridy++;

        // row 7
        constraints.gridx = 0;
        constraints.gridy = gridy;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;

        requestEnd.setFont(normalTooltipFont);
        tooltip.add(requestEnd, constraints);

        constraints.gridx = 1;
        constraints.gridy = gridy;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;
        requestEndValue.setFont(boldTooltipFont);
        tooltip.add(requestEndValue, constraints);
        gridy++;
        // END DATES
        
        // BATCH

        // row 1
        constraints.gridx = 0;
        // Last row of the grid. No rule comes before it, so the batch row follows the requested
        // due date directly.
        constraints.gridy = gridy;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;

        batchLabel.setFont(normalTooltipFont);
        tooltip.add(batchLabel, constraints);

        constraints.gridx = 1;
        constraints.gridy = gridy;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;
        batchValue.setFont(boldTooltipFont);
        tooltip.add(batchValue, constraints);
        gridy++;


    }

}
