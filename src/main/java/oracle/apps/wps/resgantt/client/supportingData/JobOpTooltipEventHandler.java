/*
 * Builds and refreshes the hover tooltip for job-operation bars in the workbench's job browser.
 * The constructor resolves the prompt texts into static caption strings and creates the caption
 * labels. The first getTooltipContainer call lays out a two-column grid of caption and value
 * labels once. Every call then runs fillInTooltip, which overwrites the value labels from the
 * workbench's supporting-data fetcher for the bar under the mouse. The same container and label
 * objects are reused for every tooltip, so only their text changes between hovers.
 */
package oracle.apps.wps.resgantt.client.supportingData;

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
import oracle.apps.wps.resgantt.client.ResourceWorkbench;
import oracle.apps.wps.resgantt.common.supportingData.JobOpInfo;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.painter.LinePainter;
import oracle.ewt.thread.TaskScheduler;

/** a class that handles <CODE>TooltipRequest</CODE> events
for the browser and generates the tooltip */
public class JobOpTooltipEventHandler  extends TooltipAddon
{
    public static final String RCS_ID = "$Header: JobOpTooltipEventHandler.java 120.0 2005/05/24 18:14:45 appldev noship $";
    public static int CHUNK1       = 1;


    /**
     * Source of the browser, user context, fetcher and debug level used by every method below; it
     * is set once in the constructor.
     */
    private ResourceWorkbench workbench;
    /**
     * Create a JobOpTooltipEventHandler for the job browser of the given workbench.
     *
     * @param workbench The workbench whose job browser this handler builds tooltips for
     */
    public JobOpTooltipEventHandler(ResourceWorkbench workbench)
    {
        // The superclass is bound to the job browser before anything else, so the workbench must
        // already have one when this handler is built.
        super(workbench.getJobBrowser());
        this.workbench = workbench;
        // With fake data the message dictionary is not consulted, and the English default strings
        // below, markup included, become the captions.
        if (!workbench.isFakeData())
        {
            MessageDictionary dictionary = workbench.getUserContext().getMessageDictionary();
            initMessageStrings(dictionary);
        }

        // Each caption label copies its static string at this point, so initMessageStrings must
        // run first. Later reassignment of a static does not reach these labels unless setText is
        // called, as setStartDateLabel and setEndDateLabel do for the two date captions.
        jobLabel = new LWLabel(JOB_LABEL);
        operationLabel = new LWLabel(OPERATION_LABEL);
        assemblyLabel = new LWLabel(ASSEMBLY_LABEL);
        schedQty = new LWLabel(SCHEDULED_QTY_LABEL);
        completedQty = new LWLabel(COMPLETED_QTY_LABEL);
        scrapQty = new LWLabel(SCRAP_QTY_LABEL);
        progressLabel = new LWLabel(PROGRESS_LABEL);
        startDateLabel = new LWLabel(START_DATE_LABEL);
        endDateLabel = new LWLabel(END_DATE_LABEL);
        scheduler = TaskScheduler.getDefaultTaskScheduler();
    }


    /**
     * Overwrites the shared static caption strings, so one handler built with real data changes
     * the defaults seen by any handler built later. Each caption is the dictionary text for an
     * application code and message name with a colon and space appended.
     */
    private void initMessageStrings(MessageDictionary dictionary) {
        JOB_LABEL = dictionary.getMessageText("WIP", "JOB_PROMPT") + ": " ;
        OPERATION_LABEL = dictionary.getMessageText("WIP", "OPERATION_PROMPT") + ": ";
        ASSEMBLY_LABEL = dictionary.getMessageText("WIP", "ASSEMBLY_PROMPT") + ": ";
        SCHEDULED_QTY_LABEL = dictionary.getMessageText("WPS", "PROMPT_SCHEDULED_QTY") + ": ";
        COMPLETED_QTY_LABEL = dictionary.getMessageText("WPS", "COMPLETED_QTY_PROMPT") + ": ";
        SCRAP_QTY_LABEL = dictionary.getMessageText("WPS", "SCRAP_QTY_PROMPT") + ": ";
        PROGRESS_LABEL = dictionary.getMessageText("WPS", "PROMPT_PROGRESS") + ": ";
        BATCH_LABEL = dictionary.getMessageText("WPS", "BATCH") + ": ";
                                                                                    
        START_DATE_LABEL = dictionary.getMessageText("MRP", "EC_START_DATE") + ": ";
        END_DATE_LABEL = dictionary.getMessageText("MRP", "EC_END_DATE") + ": ";
    }

    /**
     * Date-time format from the user context, used by the long and Date overloads of
     * setStartingDate and setEndingDate.
     */
    protected DateFormat getDateFormat()
    {
      return workbench.getUserContext().getDateTimeFormat();
    }

    /**
     * Defaults used when the constructor skips initMessageStrings; they are static and are
     * reassigned there otherwise.
     */
    protected static String JOB_LABEL = "Work Order <u>:  ";
    protected static String OPERATION_LABEL = "Operation <u>:  ";
    protected static String ASSEMBLY_LABEL = "Assembly <u>:  ";
    protected static String SCHEDULED_QTY_LABEL = "Scheduled Qty <u>:  ";
    protected static String COMPLETED_QTY_LABEL = "Completed Qty <u>:  ";
    protected static String SCRAP_QTY_LABEL = "Scrap Qty <u>:  ";
    protected static String PROGRESS_LABEL = "Progress <u>:  ";
    protected static String START_DATE_LABEL = "Start date <u>:  ";
    protected static String END_DATE_LABEL = "End date <u>:  ";
    protected static String BATCH_LABEL    = "Batch <u>:  ";
    
    protected static final int DESCRIPTION_INDENTATION = 10;

    /**
     * Shared by all handlers: the long overloads set its time and format it straight away, so its
     * value only matters between those two steps.
     */
    protected static Date date = new Date();    // single Date reused for formatting
    protected String referenceExceptionDisplay = "?";

    /** the container shown by the tooltip */
    protected LWContainer tooltip = null;



    private static int EAM = 6;
    private static int DISCRETE = 1;

    // Labels
    private LWLabel startDateLabel;
    private LWLabel endDateLabel;
    private LWLabel jobLabel;
    private LWLabel operationLabel;
    private LWLabel assemblyLabel;
    private LWLabel schedQty;
    private LWLabel completedQty;
    private LWLabel scrapQty;
    private LWLabel progress;
    private LWLabel progressLabel;
    /**
     * Value labels start empty and are created with the object; fillInTooltip and the set methods
     * write their text, and createTooltip places them in the grid.
     */
    private LWLabel startDateValue = new LWLabel();
    private LWLabel endDateValue = new LWLabel();
    private LWLabel jobValue = new LWLabel();
    private LWLabel operationValue     = new LWLabel();
    private LWLabel assemblyValue     = new LWLabel();
    private LWLabel schedQtyValue = new LWLabel();
    private LWLabel completedQtyValue = new LWLabel();
    private LWLabel scrapQtyValue = new LWLabel();
    private LWLabel progressValue = new LWLabel();


    // Font constants
    private Font boldTooltipFont = new Font("Dialog", Font.BOLD, 11);
 
    protected void setStartDateLabel(String label)
    {
        startDateLabel.setText(label);
    }

    protected void setEndDateLabel(String label)
    {
        endDateLabel.setText(label);
    }

    /**
     * Formats a millisecond timestamp through the shared date object and the user's date-time
     * format; setEndingDate(long) does the same for the end label.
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
     * Formats the given Date directly and leaves the shared date object untouched.
     */
    protected void setStartingDate(Date in)
    {
        startDateValue.setText(getDateFormat().format(in));
    }

    protected void setEndingDate(Date in)
    {
        endDateValue.setText(getDateFormat().format(in));
    }

    /**
     * Shows the text exactly as given, for values that are not dates.
     */
    protected void setStartingDate(String displayText)
    {
        startDateValue.setText(displayText);
    }

    protected void setEndingDate(String displayText)
    {
        endDateValue.setText(displayText);
    }

    /**
     * Formats the number as a double with the user context's number format; the double overload
     * below skips the unboxing.
     */
    protected void setDecimalText(LWLabel field, Number in)
    {
        field.setText(workbench.getUserContext().getNumberFormat().format(in.doubleValue()));
    }

    protected void setDecimalText(LWLabel field, double in)
    {
        field.setText(workbench.getUserContext().getNumberFormat().format(in));
    }

    /**
     * Appends a percent sign after the user-formatted value, so the caller passes the percentage
     * itself, for example 25 rather than 0.25.
     */
    protected void setPercentageText(LWLabel field, double out)
    {

        NumberFormat numberFormat = workbench.getUserContext().getNumberFormat();
        field.setText(numberFormat.format(out)+ "%");
    }

    protected Font getBoldFont()
    {
        return boldTooltipFont;
    }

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
     * Refreshes every value label for the bar under the mouse. The attache's region object is
     * taken as a JobBarObject, and its operation key looks up the JobOpInfo in the fetcher's
     * table. The job and assembly names are read from the fetcher without that key.
     */
    protected  void fillInTooltip(TimeBrowserMouseEvent tbme, TimeBrowserAttache attache)
    {
        // Fill in get data from fetcher.
        JobBarObject jobBar = (JobBarObject) attache.getRegion().getObject();
        OperationPrimaryKey jobOpPrimaryKey = jobBar.getJobOpPrimaryKey();

        JobOpInfo jobOpInfo = (JobOpInfo) workbench.getSupportingDataFetcher().getJobOpInfoH().get(jobOpPrimaryKey);
        String jobName = workbench.getSupportingDataFetcher().getJobName();
        String assemblyName = workbench.getSupportingDataFetcher().getAssemblyName();

        // Dates here are shown with Date.toString rather than getDateFormat, so they appear in the
        // default Date text form.
        startDateValue.setText(new Date(jobOpInfo.fromTime).toString());
        endDateValue.setText(new Date(jobOpInfo.toTime).toString());
        jobValue.setText(jobName);
        // The operation sequence number is shown as a plain long, with no locale grouping.
        operationValue.setText(new Long(jobOpInfo.operationSeqNum).toString());
        assemblyValue.setText(assemblyName);
        schedQtyValue.setText(new Double(jobOpInfo.scheduledQuantity).toString());
        scrapQtyValue.setText(new Double(jobOpInfo.scrapQuantity).toString());
        completedQtyValue.setText(new Double(jobOpInfo.completedQuantity).toString());
        // Progress is net good output as a percentage of the scheduled quantity. For example,
        // completed 40, scrap 10 and scheduled 120 give (40 - 10) * 100 / 120 = 25, which
        // Double.toString shows as "25.0%".
        progressValue.setText(new Double((jobOpInfo.completedQuantity - jobOpInfo.scrapQuantity) * 100 / jobOpInfo.scheduledQuantity).toString() + "%");
    }



    /** a marker component used as the user separator */
    public static final Component SEPARATOR = new LWComponent();

    /** generates the actual multi-column container for the tooltip */
    protected Container getTooltipContainer(TimeBrowserMouseEvent tbme, TimeBrowserAttache attache)
    {
        // Layout happens only once; later calls reuse the same container and only refresh its
        // labels.
        if (tooltip == null)
            createTooltip();

        Debug.println("Fill in tooltip....",2, workbench.getDebugMessageLevel());
        // Filling after creation means the returned container carries the data of the current
        // mouse event.
        fillInTooltip(tbme, attache);
        return tooltip;
    }

    private TaskScheduler scheduler;
    
    private void createTooltip() {
        // Builds eleven grid rows: job, operation and assembly; a separator; scheduled, completed
        // and scrap quantities and progress; a second separator; then start and end dates. Column
        // 0 holds captions in the plain font and column 1 holds values in bold.
        tooltip = new LWContainer(new GridBagLayout());
         GridBagConstraints c = new GridBagConstraints();
        int row = 0;

        // One constraints object serves every cell, and each field is set again before each add.
        // This works because GridBagLayout keeps its own copy of the constraints when a component
        // is added.
        c.gridx = 0;
        c.gridy = row;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.fill = GridBagConstraints.NONE;
        c.anchor =  GridBagConstraints.WEST ;

        jobLabel.setFont(normalTooltipFont);
        tooltip.add(jobLabel, c);

        c.gridx = 1;
        c.gridy = row;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.fill = GridBagConstraints.NONE;
        c.anchor =  GridBagConstraints.WEST ;
        jobValue.setFont(boldTooltipFont);
        tooltip.add(jobValue, c);

        row++;

        c.gridx = 0;
        c.gridy = row;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.fill = GridBagConstraints.NONE;
        c.anchor =  GridBagConstraints.WEST ;
        operationLabel.setFont(normalTooltipFont);
        tooltip.add(operationLabel, c);

        c.gridx = 1;
        c.gridy = row;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.fill = GridBagConstraints.NONE;
        c.anchor =  GridBagConstraints.WEST ;
        operationValue.setFont(boldTooltipFont);
        tooltip.add(operationValue, c);

        row++;

        c.gridx = 0;
        c.gridy = row;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.fill = GridBagConstraints.NONE;
        c.anchor =  GridBagConstraints.WEST ;
        assemblyLabel.setFont(normalTooltipFont);
        tooltip.add(assemblyLabel, c);

        c.gridx = 1;
        c.gridy = row;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.fill = GridBagConstraints.NONE;
        c.anchor =  GridBagConstraints.WEST ;
        assemblyValue.setFont(boldTooltipFont);
        tooltip.add(assemblyValue, c);

        row++;

        // A line-painted component with a black background acts as the rule between the name rows
        // and the quantity rows.
        LWComponent separator = new LWComponent();
        separator.setFill(new LinePainter(true, false));
        separator.setBackground(Color.black);

        c.gridx = 0;
        c.gridy = row;
        // REMAINDER with horizontal fill stretches the line across both columns; the anchor keeps
        // the WEST value from the previous cell.
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        tooltip.add(separator, c);

        row++;

        c.gridx = 0;
        c.gridy = row;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.fill = GridBagConstraints.NONE;
        c.anchor =  GridBagConstraints.WEST ;
        schedQty.setFont(normalTooltipFont);
        tooltip.add(schedQty, c);

        c.gridx = 1;
        c.gridy = row;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.fill = GridBagConstraints.NONE;
        c.anchor =  GridBagConstraints.WEST ;
        schedQtyValue.setFont(boldTooltipFont);
        tooltip.add(schedQtyValue, c);

        row++;

        c.gridx = 0;
        c.gridy = row;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.fill = GridBagConstraints.NONE;
        c.anchor =  GridBagConstraints.WEST ;
        completedQty.setFont(normalTooltipFont);
        tooltip.add(completedQty, c);

        c.gridx = 1;
        c.gridy = row;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.fill = GridBagConstraints.NONE;
        c.anchor =  GridBagConstraints.WEST ;
        completedQtyValue.setFont(boldTooltipFont);
        tooltip.add(completedQtyValue, c);

        row++;

        c.gridx = 0;
        c.gridy = row;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.fill = GridBagConstraints.NONE;
        c.anchor =  GridBagConstraints.WEST ;
        scrapQty.setFont(normalTooltipFont);
        tooltip.add(scrapQty, c);

        c.gridx = 1;
        c.gridy = row;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.fill = GridBagConstraints.NONE;
        c.anchor =  GridBagConstraints.WEST ;
        scrapQtyValue.setFont(boldTooltipFont);
        tooltip.add(scrapQtyValue, c);

        row++;

        c.gridx = 0;
        c.gridy = row;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.fill = GridBagConstraints.NONE;
        c.anchor =  GridBagConstraints.WEST ;
        progressLabel.setFont(normalTooltipFont);
        tooltip.add(progressLabel, c);

        c.gridx = 1;
        c.gridy = row;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.fill = GridBagConstraints.NONE;
        c.anchor =  GridBagConstraints.WEST ;
        progressValue.setFont(boldTooltipFont);
        tooltip.add(progressValue, c);

        row++;

        // Second rule, separating the quantity rows from the date rows.
        LWComponent separator2 = new LWComponent();
        separator2.setFill(new LinePainter(true, false));
        separator2.setBackground(Color.black);

        c.gridx = 0;
        c.gridy = row;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = 1;
        c.fill = GridBagConstraints.HORIZONTAL ;
        tooltip.add(separator2, c);

        row++;

        c.gridx = 0;
        c.gridy = row;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.fill = GridBagConstraints.NONE;
        c.anchor =  GridBagConstraints.WEST ;
        startDateLabel.setFont(normalTooltipFont);
        tooltip.add(startDateLabel, c);

        c.gridx = 1;
        c.gridy = row;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.fill = GridBagConstraints.NONE;
        c.anchor =  GridBagConstraints.WEST ;
        startDateValue.setFont(boldTooltipFont);
        tooltip.add(startDateValue, c);

        row++;

        c.gridx = 0;
        c.gridy = row;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.fill = GridBagConstraints.NONE;
        c.anchor =  GridBagConstraints.WEST ;
        endDateLabel.setFont(normalTooltipFont);
        tooltip.add(endDateLabel, c);

        c.gridx = 1;
        c.gridy = row;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.fill = GridBagConstraints.NONE;
        c.anchor =  GridBagConstraints.WEST ;
        endDateValue.setFont(boldTooltipFont);
        tooltip.add(endDateValue, c);

        // row ends at 11, one past the last occupied grid row, and is not read afterwards.
        row++;

    }

 }
