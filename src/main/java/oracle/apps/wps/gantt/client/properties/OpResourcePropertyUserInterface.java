/*
 * Builds a property panel for one resource key: a shared header, a General tab of labelled data
 * fields, and an Instances tab with a scrollable table and a count. The constructor loads icons,
 * may swap the default label texts for dictionary texts, creates the fields, then lays out the
 * header and both tab containers that the base class reads through getSharedHeader and
 * getPropertyTabs. The workbench entity type decides whether a duration row or batch rows exist.
 * setInstances fills the table from person or equipment instances, and show keeps the window
 * hidden while the executor's fetch runs, opening it when the progress completes.
 */
package oracle.apps.wps.gantt.client.properties;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;

import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressListener;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.components.client.properties.DefaultPropertyUserInterface;
import oracle.apps.wps.components.client.properties.PropertyWindow;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.SchedulerWorkbenchImpl;
import oracle.apps.wps.gantt.common.data.EquipmentInstance;
import oracle.apps.wps.gantt.common.data.OpResourcePrimaryKey;
import oracle.apps.wps.gantt.common.data.PersonInstance;
import oracle.apps.wps.gantt.common.data.ResourceInstance;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.ArrayTwoDDataSource;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.painter.ImagePainter;
import oracle.ewt.painter.SeparatorBorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.table.SpreadTable;

/**
 * OpResourcePropertyUserInterface class.
 *
 * OpResource property user interface. General and Instances tab.
 */
public class OpResourcePropertyUserInterface extends DefaultPropertyUserInterface
{
    public static final String RCS_ID = "$Header: OpResourcePropertyUserInterface.java 120.0 2005/05/24 17:30:33 buildacct noship $";

    // Message strings
    // General tab
    protected String RESOURCE_CODE = "Resource Code: <u>";
    /**
     * These defaults are kept only when the workbench reports fake data; otherwise
     * initMessageStrings overwrites them before any label is built, because each label receives
     * the field's current text when it is created.
     */
    protected String FS_DESC = "Description: <u>";
    protected String UOM_CODE = "UOM: <u>";
    protected String START_DATE = "Start Date: <u>";
    protected String END_DATE = "End Date: <u>";
    protected String ASSIGNED_UNITS = "Assigned Units: <u>";
    protected String BASIS_TYPE = "Basis Type: <u>";
    protected String RESOURCE_TYPE = "Resource Type: <u>";
    protected String SCHEDULING_SEQ_NUM = "Scheduling Sequence: <u>";
    protected String SUBSTITUTE_GROUP_NUM = "Substitute Group: <u>";
    protected String REPLACEMENT_GROUP_NUM = "Replacement Group: <u>";

    protected String TAB_NAME = "General <u>";
    protected String INSTANCE_TAB_NAME = "Instances <u>";

    // Instance tab
    protected String INSTANCE_TYPE = "Type of instance: <u>";
    protected String INSTANCE_TYPE_PERSON = "Employee <u>";
    protected String INSTANCE_TYPE_EQUIPMENT = "Equipment <u>";
    protected String INSTANCE_COUNT = "Number of instances assigned: <u>";

    // Instance tab tabular columns for person
    protected String INSTANCE_PERSON_NAME = "Name <u>";
    protected String INSTANCE_PERSON_START_DATE = "Effective Start Date <u>";
    protected String INSTANCE_PERSON_END_DATE = "Effective End Date <u>";

    // Instance tab tabular columns for equipment
    protected String INSTANCE_EQUIPMENT_NAME = "Name <u>";
    protected String INSTANCE_EQUIPMENT_SERIAL_NO = "Serial No. <u>";
    protected String INSTANCE_EQUIPMENT_BATCH = "Batch <u>";
    protected String INSTANCE_EQUIPMENT_DESCRIPTION = "Description <u>";

    protected String NO_DATA_FOUND = "No data found. <u>";


    /**
     * BATCH and INSTANCE_EQUIPMENT_BATCH are loaded from the same dictionary key, so the General
     * tab batch label and the equipment table's batch column show the same text.
     */
    protected String BATCH="Batch <u>";
    protected String BATCH_LOAD="Batch Load <u>";
    protected String USAGE_RATE_OR_AMOUNT="Usage Rate Or Amount <u>";
    protected String REQUIRED_RESOURCE_UNITS="Required Resource Units <u>";
    protected String DURATION = "Duration<u> :";
    protected String DEPARTMENT = "Department<u> :";
    protected String UTILIZATION = "Utilization<u> :";
    protected String EFFICIENCY = "Efficiency<u> :";
    protected String ADJUSTED_RESOURCE_TIME = "Adjusted Resource Time<u> :";
    protected String TOUCH_TIME= "Touch Time<u> :";


    /**
     * Compared with the workbench entity type: EAM adds the Duration row to the General tab, and
     * DISCRETE adds the Batch row and, for a batchable resource, the Batch Load row. Any other
     * value adds neither.
     */
    private static int EAM = 6;
    private static int DISCRETE = 1;

    // OpResource
    private OpResourcePrimaryKey key;
    // Fetch details from DB
    private OpResourcePropertyExecutor executor;
    // Workbench
    private SchedulerWorkbench workbench;

    // Resource icon
    private Image image;
    /**
     * instanceIcon stays null until setInstances picks the equipment or person icon, and then
     * fills column 0 of every table row.
     */
    private Image instanceIcon;
    private Image personIcon;
    private Image equipmentIcon;

    // The general tab content
    private LWContainer generalContent;
    // The Instances tab content
    private LWContainer instanceContent;

    // The header with resource details
    private LWContainer header;

    // Header: resource code
    protected LWTextField dataName;
    // Header: resource description
    protected LWTextField dataResourceDescription;
    // General: assigned units
    protected LWTextField dataAssignedUnits;
    // General: UOM
    protected LWTextField dataUom;
    // General: Basis type
    protected LWTextField dataBasisType;
    // General: Resource type
    protected LWTextField dataResourceType;
    // General: Start date
    protected LWTextField dataStartDate;
    // General: End date
    protected LWTextField dataEndDate;
    // General: Sequence
    protected LWTextField dataSchedSeq;
    // General: Replacement group
    protected LWTextField dataRepGroup;

    /**
     * These optional fields stay null unless createComponents creates them: dataBatch for
     * DISCRETE, and dataLoad for DISCRETE with a batchable resource; dataDuration likewise exists
     * only for EAM. createGeneralTab repeats the same checks before adding them, so keep both
     * places in step.
     */
    protected LWTextField dataBatch;
    protected LWTextField dataLoad;
    protected LWTextField dataUsageRateOrAmount;
    protected LWTextField dataRequiredResourceUnits;
    // Header: Department
    protected LWTextField dataDepartment;
    // General: Utilization
    protected LWTextField dataUtilization;
    // General: Efficiency
    protected LWTextField dataEfficiency;
    // General: Adjusted resource time
    protected LWTextField dataAdjustedTime;
    // General:Touch Time
    protected LWTextField dataTouchTime;
    // General: Duration
    protected LWTextField dataDuration;

	/**
     * Constructor.
     *
     * Constructor to build the UI.
     * @param workbench scheduler workbench
     * @param window property window for SWC property windows
     * @param key primary key of OpResource to display info for
     * @param executor Executor to fetch details from DB
     */
    public OpResourcePropertyUserInterface(SchedulerWorkbench workbench, PropertyWindow window,
                                           OpResourcePrimaryKey key,
                                           OpResourcePropertyExecutor executor)
    {
        // Instance field initializers, which create instanceType and instanceCount, run right
        // after this call, so both fields exist before createInstanceTab places them.
        super(workbench, window);

        this.key = key;
        this.executor = executor;
        this.workbench = workbench;
        // Icons are looked up by file name through the applet context. image also serves as the
        // Instances tab icon and, greyed, as the row icon when there are no instances.
        this.image = workbench.getAppletContextSupplier()._getImage("wprespnm.gif");
        equipmentIcon = workbench.getAppletContextSupplier()._getImage("wpresmch.gif");
        personIcon  = workbench.getAppletContextSupplier()._getImage("wpresprs.gif");

        // The order below matters: label texts must be final before layout creates labels, the
        // fields must exist before layout adds them, and create() runs last, once getSharedHeader
        // and getPropertyTabs have built containers to return.
        if (!workbench.isFakeData())
        {
            initMessageStrings();
        }
        //constructComponents
        createComponents();
        // layout the components
        layoutComponents();
        // create the UI
        create();
    }

    /**
     * Get message strings from the message dictionary.
     */
    private void initMessageStrings()
    {
        // Some texts get a colon appended here and others are used exactly as returned, so check
        // each line when adding a prompt. Each lookup passes a message group and a key.
        MessageDictionary dictionary = workbench.getUserContext().getMessageDictionary();
        // General tab
        RESOURCE_CODE = dictionary.getMessageText("WIP", "RESOURCE_CODE_PROMPT") + ":";
        FS_DESC = dictionary.getMessageText("WIP", "RESOURCE_DESCRIPTION_PROMPT") + ":";
        UOM_CODE = dictionary.getMessageText("WIP", "UOM_CODE_PROMPT") + ":";
        START_DATE = dictionary.getMessageText("WIP", "START_DATE_PROMPT") + ":";
        END_DATE = dictionary.getMessageText("WIP", "END_DATE_PROMPT") + ":";
        ASSIGNED_UNITS = dictionary.getMessageText("WPS", "ASSIGNED_UNITS_PROMPT") + ":";
        BASIS_TYPE = dictionary.getMessageText("WIP", "BASIS_TYPE_PROMPT") + ":";
        RESOURCE_TYPE = dictionary.getMessageText("WIP", "RESOURCE_TYPE_PROMPT") + ":";

        SCHEDULING_SEQ_NUM = dictionary.getMessageText("WPS", "SCHEDULING_SEQ_PROMPT");
        SUBSTITUTE_GROUP_NUM = dictionary.getMessageText("WPS", "SUBSTITUTE_GROUP_PROMPT");
        REPLACEMENT_GROUP_NUM = dictionary.getMessageText("WPS", "REPLACEMENT_GROUP_PROMPT");

        TAB_NAME = dictionary.getMessageText("WPS", "GENERAL_PROMPT");
        INSTANCE_TAB_NAME = dictionary.getMessageText("WPS", "TAB_INSTANCES");

        // Instance tab
        INSTANCE_TYPE = dictionary.getMessageText("WPS", "PROMPT_INSTANCE_TYPE") + ":";
        INSTANCE_TYPE_PERSON = dictionary.getMessageText("WPS", "PROMPT_EMPLOYEE");
        INSTANCE_TYPE_EQUIPMENT = dictionary.getMessageText("WPS", "PROMPT_EQUIPMENT");

        INSTANCE_COUNT = dictionary.getMessageText("WPS", "PROMPT_INSTANCE_COUNT") + ":";
        // Instance people tabular fields
        INSTANCE_PERSON_NAME = dictionary.getMessageText("WPS", "PROMPT_EMPLOYEE_NAME");
        INSTANCE_PERSON_START_DATE = dictionary.getMessageText("WPS", "PROMPT_EFFECTIVE_START_DATE");
        INSTANCE_PERSON_END_DATE = dictionary.getMessageText("WPS", "PROMPT_EFFECTIVE_END_DATE");
        // Instance equipment tabular fields
        INSTANCE_EQUIPMENT_NAME = dictionary.getMessageText("WPS", "PROMPT_EQUIPMENT_NAME");
        INSTANCE_EQUIPMENT_SERIAL_NO = dictionary.getMessageText("WPS", "PROMPT_SERIAL_NUMBER");
        INSTANCE_EQUIPMENT_DESCRIPTION = dictionary.getMessageText("WPS", "DESCRIPTION");

        NO_DATA_FOUND = dictionary.getMessageText("WPS", "PROMPT_NO_INSTANCES");
        BATCH_LOAD=dictionary.getMessageText("WPS", "BATCH_LOAD");
        INSTANCE_EQUIPMENT_BATCH= dictionary.getMessageText("WPS", "BATCH");

        //For Department
        DEPARTMENT = dictionary.getMessageText("WIP", "DEPARTMENT_PROMPT") + ":";
        // Utilization, efficiency and the labels after them keep the dictionary text with no added
        // colon.
        UTILIZATION = dictionary.getMessageText("WIP", "UTILIZATION_PROMPT");
        EFFICIENCY = dictionary.getMessageText("WIP", "EFFICIENCY_PROMPT");
        ADJUSTED_RESOURCE_TIME = dictionary.getMessageText("WPS", "ADJUSTED_RESOURCE_TIME");
        TOUCH_TIME= dictionary.getMessageText("WPS", "TOUCH_TIME");
        BATCH=dictionary.getMessageText("WPS", "BATCH");
        BATCH_LOAD=dictionary.getMessageText("WPS", "BATCH_LOAD");
        USAGE_RATE_OR_AMOUNT=dictionary.getMessageText("WPS", "USAGE_RATE");
        REQUIRED_RESOURCE_UNITS=dictionary.getMessageText("WPS", "REQUIRED_RESOURCE_UNITS");
        DURATION=dictionary.getMessageText("WPS", "DURATION");


    }

    /**
     * Get OpResource.
     *
     * Returns the primary key of OpResource object
     * @return primary key of OpResource
     */
    public OpResourcePrimaryKey getOpResource()
    {
        // Returns the same key that createComponents and createGeneralTab pass to
        // executor.isResBatchable.
        return key;
    }

    /**
     * Get shared header.
     *
     * Return the component that represents the header of all tabs. This header
     * contains the resource code, description and department.
     * @return shared header
     */
    protected LWComponent getSharedHeader()
    {
        // Set by createHeader during construction; null only before layoutComponents runs.
        return header;
    }

    /**
     * Get property tabs.
     *
     * Return the PropertyTab instances that represent the tabs for this
     * property user interface. In this case General and Instances.
     * @return property tabs
     */
    protected PropertyTab[] getPropertyTabs()
    {
        // The Instances tab must stay at index 1, because setInstances retitles tab 1 with
        // INSTANCE_TAB_NAME and the instance icon.
        return new PropertyTab[] { new PropertyTab(TAB_NAME, generalContent),
                                   new PropertyTab(INSTANCE_TAB_NAME, instanceContent) };
    }

    // Instance tab: instance type
    private LWTextField instanceType = createDataField();
    // Instance tab: instance count
    private LWTextField instanceCount = createDataField();
    // Instance tab: actual instance data
    private SpreadTable instanceTable;

    /**
     * Create basic ui components for the dialog
     */
    private void createComponents()
    {
        // Set default font
        setFont(UIManager.getFont(LookAndFeel.INFO_TEXT));

        // General header fields
        dataName = createDataField();         //resource code
        dataResourceDescription = createDataField();       //description

        // General content panel
        dataAssignedUnits = createDataField();
        dataUom = createDataField();
        dataBasisType = createDataField();
        dataResourceType = createDataField();
        dataStartDate = createDataField();
        dataEndDate = createDataField();
        dataSchedSeq = createDataField();
        dataRepGroup = createDataField();
        // Create the rest of General content panel
        dataDepartment = createDataField();
        dataUtilization = createDataField();
        dataEfficiency = createDataField();
        dataAdjustedTime = createDataField();
        dataTouchTime = createDataField();
        dataUsageRateOrAmount = createDataField();
        dataRequiredResourceUnits = createDataField();


        // The cast requires the workbench to be a SchedulerWorkbenchImpl; any other implementation
        // throws ClassCastException here.
        if(((SchedulerWorkbenchImpl) workbench).getEntityType() == EAM){	//data fields for EAM.
        	dataDuration = createDataField();
        }

        if(((SchedulerWorkbenchImpl) workbench).getEntityType() == DISCRETE){
        	dataBatch = createDataField();
            // Asks the executor whether the resource is batchable; createGeneralTab asks again and
            // adds the Batch Load row only when that answer is also true.
            if ((executor.isResBatchable(key) == true)) {
                dataLoad = createDataField();
            }

        }

    }

    /**
     * Layout basic ui components into an aesthetic widget
     */
    private void layoutComponents()
    {
        // Header panel
        createHeader();

        // Create the General tab panel
        createGeneralTab();

        // Create the instance tab panel
        createInstanceTab();

    }

    /**
     * Create the header.
     *
     * Header shared by tabs displays resource code, description
     * and dept code.
     */
    private void createHeader()
    {
        // Lays out a two-column grid: labels in column 0 and stretching data fields in column 1,
        // with rows 0 to 2 holding code, description and department. One GridBagConstraints is
        // reused because GridBagLayout copies it on each add, so any setting not reset still
        // carries the previous component's value.
        GridBagConstraints gc = new GridBagConstraints();
        // Vertical and horizontal space
        int vs = 2, hs = 5;
        Insets labelInset = new Insets(vs, hs * 3, 0, hs), dataInset = new Insets(vs, hs, 0, hs * 3), separatorInset = new Insets(vs * 3, 0, vs, 0);

        // Create header panel: contains
        // resource code + description + department
        header = new LWContainer(new GridBagLayout());

        gc.gridx = 0; gc.gridy = 0;
        gc.gridheight = 1; gc.anchor = GridBagConstraints.WEST;
        gc.insets = labelInset;
        LWLabel dataLabel = new LWLabel(RESOURCE_CODE);
        header.add(dataLabel, gc);

        gc.gridx = 0; gc.gridy = 1;
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = labelInset;
        dataLabel = new LWLabel(FS_DESC, 0);
        header.add(dataLabel, gc);

        gc.gridx = 1; gc.gridy = 0;
        // fill, weightx and insets set here carry over to the description field in row 1, which is
        // why that block does not repeat the insets.
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.weightx = 1;  gc.insets = dataInset;
        gc.anchor = GridBagConstraints.WEST;
        header.add(dataName, gc);

        gc.gridx = 1; gc.gridy = 1;
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.weightx = 1;
        gc.anchor = GridBagConstraints.WEST;
        header.add(dataResourceDescription, gc);

	//Add Department
        gc.gridx = 0; gc.gridy = 2;
        // fill is reset to NONE because the description field left it at HORIZONTAL; without this
        // the department label would stretch.
        gc.fill = GridBagConstraints.NONE;
        gc.weightx = 1;  gc.insets = labelInset;
        gc.anchor = GridBagConstraints.WEST;
        LWLabel hl1 =  new LWLabel(DEPARTMENT);
        header.add(hl1, gc);

        gc.gridx = 1; gc.gridy = 2;
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.weightx = 1;  gc.insets = dataInset;
        gc.anchor = GridBagConstraints.WEST;
        header.add(dataDepartment, gc);

    }


    /**
     * Create and layout General tab.
     *
     * Adds resource type, utilization, efficiency, usage rate, uom,
     * basis type, units, resource times, start date, end date,
     * scheduling sequence, replacement group and batch fields to this tab.
     */
    private void createGeneralTab()
    {
        // generalContent gets its own GridBagLayout, and every General tab component below is
        // placed by explicit gridx and gridy values.
        generalContent = new LWContainer();
        generalContent.setLayout(new GridBagLayout());

        GridBagConstraints gc = new GridBagConstraints();
        // Vertical and horizontal space
        int vs = 2, hs = 5;
        Insets labelInset = new Insets(vs, hs * 3, 0, hs), dataInset = new Insets(vs, hs, 0, hs * 3), separatorInset = new Insets(vs * 3, 0, vs, 0);
        LWLabel dataLabel;

        // y coordinate for widgets
        gc.gridx = 0; gc.gridy = 2;
        // Rows 0 to 2 are never filled in this tab; GridBagLayout gives empty rows no height, so
        // starting the count at 2 leaves no visible gap.
        gc.gridwidth = GridBagConstraints.REMAINDER;


        // separator
        gc.gridy++;
        gc.gridx = 0;
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.weightx = 1;
        gc.insets = separatorInset;
        LWContainer separator;
        separator = new LWContainer();
        // One painter draws every separator of this tab, including the batch separator added for
        // DISCRETE.
        SeparatorBorderPainter painter = new SeparatorBorderPainter(2, true, 0);
        separator.setBorderPainter(painter);
        generalContent.add(separator, gc);

        // startResY becomes 4: the separator sits on row 3 and the first block starts on the next
        // row.
        int startResY = ++gc.gridy;

        // left ============== Resources fields and labels

        // 1st row
        gc.gridx = 0;
        gc.gridwidth = 1;
        gc.weightx = 0;
        gc.fill = GridBagConstraints.NONE;
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = labelInset;
        // Labels go in column 0, one per row: resource type, utilization, efficiency, usage rate,
        // UOM and basis type occupy rows 4 to 9, leaving gridy at 10.
        dataLabel = new LWLabel(RESOURCE_TYPE, 0);
        generalContent.add(dataLabel, gc);
        gc.gridy++;
        LWLabel dl = new LWLabel(UTILIZATION, 0);
        generalContent.add(dl, gc);
        gc.gridy++;
        dl = new LWLabel(EFFICIENCY, 0);
	generalContent.add(dl, gc);
	gc.gridy++;

        dl = new LWLabel(USAGE_RATE_OR_AMOUNT, 0);
        generalContent.add(dl, gc);
        gc.gridy++;

        dataLabel = new LWLabel(UOM_CODE, 0);
        generalContent.add(dataLabel, gc);
        gc.gridy++;
        dataLabel = new LWLabel(BASIS_TYPE, 0);
        generalContent.add(dataLabel, gc);
        gc.gridy++;

        // gridy is rewound to startResY so each data field lands beside its label; the add order
        // below must match the label order above.
        gc.gridx = 1;
        gc.gridy = startResY;
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.weightx = 1;
        gc.insets = dataInset;
        generalContent.add(dataResourceType, gc);
        gc.gridy++;
        generalContent.add(dataUtilization, gc);
        gc.gridy++;
        generalContent.add(dataEfficiency, gc);
        gc.gridy++;
        generalContent.add(dataUsageRateOrAmount, gc);
        gc.gridy++;
        generalContent.add(dataUom, gc);
        gc.gridy++;
        generalContent.add(dataBasisType, gc);
        gc.gridy++;


        // ============ Units and resource time fields ==================================

        gc.gridx= 0;
        // The pre-increment skips row 10, so UtilY is 11 and the units and time rows use rows 11
        // to 14; the empty row 10 collapses to no height.
        int UtilY = ++gc.gridy;
        gc.gridwidth = 1;
        gc.weightx = 0;
        gc.fill = GridBagConstraints.NONE;
        gc.insets = labelInset;

        dl = new LWLabel(ASSIGNED_UNITS, 0);
        generalContent.add(dl, gc);
        gc.gridy++;
         dl= new LWLabel(REQUIRED_RESOURCE_UNITS, 0);
        generalContent.add(dl, gc);
        gc.gridy++;
        dl= new LWLabel(ADJUSTED_RESOURCE_TIME, 0);
        generalContent.add(dl, gc);
        gc.gridy++;
         dl= new LWLabel(TOUCH_TIME, 0);
        generalContent.add(dl, gc);
        gc.gridy++;
        gc.gridx = 1;
        // Rewinding to UtilY pairs assigned units, required units, adjusted time and touch time
        // with their labels on rows 11 to 14.
        gc.gridy = UtilY;
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.weightx = 1;
	gc.insets = dataInset;
        generalContent.add(dataAssignedUnits, gc);
        gc.gridy++;

        generalContent.add(dataRequiredResourceUnits, gc);
        gc.gridy++;

         generalContent.add(dataAdjustedTime, gc);
        gc.gridy++;
         generalContent.add(dataTouchTime, gc);
        gc.gridy++;




        // gridy is 15 after the fields, so this increment puts the second separator on row 16.
        // weightx and fill are still 1 and HORIZONTAL from the data column, so the separator spans
        // the full width.
        gc.gridy++;
        gc.gridx = 0;
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.insets = separatorInset;
        separator = new LWContainer();
        separator.setBorderPainter(painter);
        generalContent.add(separator, gc);
        //starting labels
        gc.gridx = 0;
	   // dateLabelY is 17; start and end date take rows 17 and 18.
	   int dateLabelY = ++gc.gridy;
        gc.gridwidth = 1;
        gc.weightx = 0;
        gc.fill = GridBagConstraints.NONE;
	   gc.insets = labelInset;


        dl = new LWLabel(START_DATE, 0);
        generalContent.add(dl, gc);
        gc.gridy++;
        dl = new LWLabel(END_DATE, 0);
        generalContent.add(dl, gc);
	gc.gridy++;

	// For EAM the Duration row takes row 19 and pushes scheduling sequence and replacement group
	// down one row, to 20 and 21 instead of 19 and 20. The field block below makes the same check,
	// keeping labels and fields aligned.
	if(((SchedulerWorkbenchImpl) workbench).getEntityType() == EAM){
         	dl= new LWLabel(DURATION, 0);
         	generalContent.add(dl, gc);
         	gc.gridy++;
        }

        dl = new LWLabel(SCHEDULING_SEQ_NUM, 0);
        generalContent.add(dl, gc);
        gc.gridy++;
        dl= new LWLabel(REPLACEMENT_GROUP_NUM, 0);
        generalContent.add(dl, gc);
        gc.gridy++;



        // ============ Date and sequence fields ==============================
        gc.gridx = 1; gc.gridy = dateLabelY;
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.weightx = 1;
	   gc.insets = dataInset;
        generalContent.add(dataStartDate, gc);
        gc.gridy++;
        generalContent.add(dataEndDate, gc);
        gc.gridy++;

        // Same check as for the Duration label; dataDuration exists only for EAM, so these two
        // conditions must stay identical.
        if(((SchedulerWorkbenchImpl) workbench).getEntityType() == EAM){
         	generalContent.add(dataDuration, gc);
         	gc.gridy++;
        }

        generalContent.add(dataSchedSeq, gc);
	   gc.gridy++;
        generalContent.add(dataRepGroup, gc);
        gc.gridy++;
        // batch fields for discrete entity type
	   if(((SchedulerWorkbenchImpl) workbench).getEntityType() == DISCRETE){
		// For DISCRETE no Duration row exists, so gridy is 21 here and this step puts the batch
		// separator on row 22.
		gc.gridy++;
		gc.gridx=0;

        	gc.gridwidth  = GridBagConstraints.REMAINDER;
        	gc.fill = GridBagConstraints.HORIZONTAL;
        	gc.weightx = 1;
        	gc.insets = separatorInset;
		LWContainer separator1 = new LWContainer();
        	separator1.setBorderPainter(painter);
        	generalContent.add(separator1, gc);

		gc.gridx = 0;
            	// BatchLabelY is 23, the row of the Batch label and dataBatch; afterwards gridy is
            	// 24.
            	int BatchLabelY = ++gc.gridy;

		gc.gridwidth = 1;
		gc.weightx = 0;
		gc.fill = GridBagConstraints.NONE;
		gc.insets = labelInset;
		dl= new LWLabel(BATCH, 0);
                generalContent.add(dl, gc);


		gc.gridx = 1;
                gc.gridy = BatchLabelY;
                gc.gridwidth =  GridBagConstraints.REMAINDER;
                gc.fill = GridBagConstraints.HORIZONTAL;
                gc.weightx = 1;
                gc.insets = dataInset;
                generalContent.add(dataBatch, gc);
                gc.gridy++;
                // The Batch Load label and dataLoad share row 24 and are added only when the
                // executor reports the resource batchable; dataLoad was created under the same
                // test in createComponents.
                if ((executor.isResBatchable(key) == true)) {
                        gc.gridx = 0;
                        BatchLabelY = gc.gridy;
                        gc.gridwidth = 1;
                	gc.weightx = 0;
                	gc.fill = GridBagConstraints.NONE;
                	gc.insets = labelInset;
                        dl= new LWLabel(BATCH_LOAD,0);
                        generalContent.add(dl, gc);

			gc.gridx = 1;
                	gc.gridy = BatchLabelY;
                	gc.gridwidth =  GridBagConstraints.REMAINDER;
                	gc.fill = GridBagConstraints.HORIZONTAL;
                	gc.weightx = 1;
                	gc.insets = dataInset;
                	generalContent.add(dataLoad, gc);
                }
        }

        // filler that takes the remaining vertical space
        gc.gridx = 0;
        // Row 100 lies below every row used above, which end at 24 at most, so this empty
        // component stays last; its weighty of 1 takes all spare height and keeps the rows packed
        // at the top.
        gc.gridy = 100;
        gc.gridwidth = 1;
        // A gridheight of 0 equals GridBagConstraints.REMAINDER, making the filler the last cell
        // of its column.
        gc.gridheight = 0;
        gc.weightx = 0;
        gc.weighty = 1;
        gc.fill = GridBagConstraints.VERTICAL;
        generalContent.add(new LWComponent(), gc);


    }

    /**
     * Create and layout Instances tab.
     *
     * Adds instance type, instance count, instance table
     * to this tab.
     */
    private void createInstanceTab()
    {
        instanceContent = new LWContainer();
        instanceContent.setLayout(new GridBagLayout());

        GridBagConstraints gc = new GridBagConstraints();
        // Vertical and horizontal space
        int vs = 2, hs = 5;
        Insets labelInset = new Insets(vs, hs * 3, 0, hs), dataInset = new Insets(vs, hs, 0, hs * 3), separatorInset = new Insets(vs * 3, 0, vs, 0);
        LWLabel dataLabel;

        // y coordinate for widgets
        gc.gridx = 0; gc.gridy = 2;
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.anchor = GridBagConstraints.WEST;

        // separator
        gc.gridy++;
        gc.gridx = 0;
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.weightx = 1;
        gc.insets = separatorInset;
        LWContainer separator;
        separator = new LWContainer();
        SeparatorBorderPainter painter = new SeparatorBorderPainter(2, true, 0);
        separator.setBorderPainter(painter);
        instanceContent.add(separator, gc);

        // starting y coordinates
        // ============ Type of instance ==============================

        int startTypeY = ++gc.gridy;

        // 1st row
        gc.gridx = 0;
        gc.gridwidth = 1;
        gc.weightx = 0;
        gc.fill = GridBagConstraints.NONE;
        gc.insets = labelInset;
        // The instance type label and field share row 4, after the separator on row 3.
        dataLabel = new LWLabel(INSTANCE_TYPE, 0);
        instanceContent.add(dataLabel, gc);
        gc.gridy++;

        gc.gridx = 1;
        gc.gridy = startTypeY;
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.anchor = GridBagConstraints.WEST;
        gc.weightx = 1;
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.insets = dataInset;
        instanceContent.add(instanceType, gc);
        gc.gridy++;


        // ============ Instance table ==============================

        gc.gridx= 0;
        // gridy moves from 5 to 6, so the table sits on row 6, with row 5 left empty and
        // collapsed.
        ++gc.gridy;
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.gridheight = 1;
        gc.weightx = 1;
        // The table is the only component in this tab with nonzero weighty and fill BOTH, so it
        // absorbs all extra space when the window grows.
        gc.weighty = 1;
        gc.fill = GridBagConstraints.BOTH;
        // Insets of vs * 5 give 10 pixels of margin on every side of the table.
        gc.insets = new Insets(vs * 5, vs * 5, vs * 5, vs * 5);

        //create the component's table object
        instanceTable = new SpreadTable();
        // put the component into a scrollbox object
        ScrollBox sb = new ScrollBox(instanceTable, 0, 0);
        // The ScrollBox wraps the table, so long instance lists scroll instead of stretching the
        // tab.
        instanceContent.add(sb, gc);
        // Instance count
        gc.gridx = 0;
        // The count label and field go on row 7 below the table; weighty is reset to 0 so the
        // count row keeps its natural height.
        gc.gridy++;
        gc.gridwidth = 1;
        gc.gridheight = 1;
        gc.weightx = 0;
        gc.weighty = 0;
        gc.fill = GridBagConstraints.NONE;
        gc.insets = labelInset;
        dataLabel = new LWLabel(INSTANCE_COUNT);
        instanceContent.add(dataLabel, gc);

        gc.gridx = 1;
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.weightx = 1;
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.insets = dataInset;
        instanceContent.add(instanceCount, gc);

    }



    /**
     * Set instances into the UI.
     *
     * Adds instance type, instance count, and
     * then actual instances into the table, and reformat it
     * @param instances actual instances
     */
    protected void setInstances(ResourceInstance[] instances)
    {
        // Number format from the user context, used for the instance count.
        NumberFormat nf = workbench.getUserContext().getNumberFormat();
        ArrayOneDDataSource header;
        ArrayTwoDDataSource data;
        // A null or empty array gets a placeholder table: two untitled columns and one row holding
        // a greyed resource icon and the no-data text. The type field is cleared and the tab icon
        // falls back to the resource image.
        if (instances == null || instances.length == 0)
        {
            // Create labels for no instances found case
            header = new ArrayOneDDataSource(new String[] {"", ""});
            // data is sized columns first, then rows: header.getItemCount() is 2 here, giving a 2
            // by 1 grid; setData also takes column, then row.
            data = new ArrayTwoDDataSource(header.getItemCount(), 1);
            data.setData(0, 0, ImageUtils.createDisabledImage(image)); // should show disabled
            data.setData(1, 0, NO_DATA_FOUND);
            instanceType.setText("");
            setTabTitle(1, INSTANCE_TAB_NAME, image);
        }
        else if (instances[0] instanceof EquipmentInstance)
        {
            // Only the first element decides the table layout; the equipment icon becomes both the
            // row icon and the tab icon.
            instanceIcon  = equipmentIcon;
            instanceType.setText(INSTANCE_TYPE_EQUIPMENT);
            setTabTitle(1, INSTANCE_TAB_NAME, equipmentIcon);

            //--------------------------------------------------------
            // Populate columns and rows, check first instance in array
            //--------------------------------------------------------
            // Create column headers
            header = new ArrayOneDDataSource(new String[] { "",
                                                            INSTANCE_EQUIPMENT_NAME,
                                                            INSTANCE_EQUIPMENT_SERIAL_NO,
                                                            INSTANCE_EQUIPMENT_BATCH,
                                                            INSTANCE_EQUIPMENT_DESCRIPTION });
            // Five columns: icon, name, serial number, batch and description, with one row per
            // instance.
            data = new ArrayTwoDDataSource(header.getItemCount(), instances.length);
            // Populate rows
            for (int i = 0; i < instances.length; i++)
            {
                // Every element is cast to EquipmentInstance, so a mixed array throws
                // ClassCastException at the first element of another type. A batchId of -1 is
                // stored as a null cell instead of a Long.
                EquipmentInstance instance = (EquipmentInstance) instances[i];
                // Column 0: Images
                data.setData(0, i, instanceIcon);
                // Column 1: Equipment name
                data.setData(1, i, instance.name);
                // Column 2: Equipment serial number
                data.setData(2, i, instance.serialNo);
                // Column 3: Equipment batch id
                if(instance.batchId == -1)
                	data.setData(3, i, null);
                else
                	data.setData(3, i, new Long(instance.batchId));
                // Column 4: Equipment description
                data.setData(4, i, instance.description);
            }
        }
        else  if (instances[0] instanceof PersonInstance)
        {
            instanceIcon  = personIcon;
            instanceType.setText(INSTANCE_TYPE_PERSON);
            setTabTitle(1, INSTANCE_TAB_NAME, personIcon);

            //--------------------------------------------------------
            // Populate columns and rows, check first instance in array
            //--------------------------------------------------------
            // Create column headers
            header = new ArrayOneDDataSource(new String[] { "",
                                                            INSTANCE_PERSON_NAME,
                                                            INSTANCE_PERSON_START_DATE,
                                                            INSTANCE_PERSON_END_DATE });
            // Four columns: icon, name, effective start date and effective end date.
            data = new ArrayTwoDDataSource(header.getItemCount(), instances.length);
            // Dates are formatted per cell with the user context's DateFormat, so the table holds
            // display strings, not Date objects.
            DateFormat df = workbench.getUserContext().getDateFormat();
            // Populate rows
            for (int i = 0; i < instances.length; i++)
            {
                // Each element is cast to PersonInstance, so a mixed array fails here too. The
                // effective dates are long values passed to new Date, so they are milliseconds
                // since the epoch.
                PersonInstance instance = (PersonInstance) instances[i];
                // Column 0: Images
                data.setData(0, i, instanceIcon);
                // Column 1: Person name
                data.setData(1, i, instance.name);
                // Column 2: Person start date
                data.setData(2, i, df.format(new Date(instance.effectiveStartDate)));
                // Column 3: Person end date
                data.setData(3, i, df.format(new Date(instance.effectiveEndDate)));
            }
        }
        else
        {
            // Arrays whose first element is neither equipment nor person are rejected before the
            // table, type field or tab title is touched, leaving their previous contents in place.
            throw new ClassCastException("Unknown type of instance: " + instances[0].getClass().getName());
        }

        // The row header source is null and row headers are hidden; column 0 gets an image painter
        // so it draws the icon objects stored there, at a fixed width of 20.
        instanceTable.setDataSources(data, header, null);
        instanceTable.setColumnHeaderVisible(true);
        instanceTable.setRowHeaderVisible(false);
        instanceTable.setColumnWidth(0, 20);
        instanceTable.getGrid().setColumnPainter(0, new ImagePainter(0));
        // Null input counts as 0; the value goes through the locale number format, so 1234
        // instances could read as 1,234 in some locales.
        instanceCount.setText(nf.format(instances == null ? 0 : instances.length));

        // Every column after the icon column gets width 120: for equipment data.getColumnCount()
        // is 5, so columns 1 to 4; in the empty case only column 1.
        for(int j = 1;j < data.getColumnCount();j++)
            instanceTable.setColumnWidth(j, 120);
        instanceTable.getGrid().setHorizontalSeparatorsVisible(false);
        instanceTable.getGrid().setVerticalSeparatorsVisible(false);
    }


    /**
     * Apply the component font to the header data fields.
     */
    public void addNotify()
    {
        // super.addNotify runs first so the component is attached before the font is read; only
        // the code and description fields receive that font here.
        super.addNotify();
        Font f = getFont();
        Font italic = new Font(f.getName(), Font.ITALIC, f.getSize());
        Font bold = new Font(f.getName(), Font.BOLD, f.getSize());

        dataResourceDescription.setFont(f);
        dataName.setFont(f);

    }
    /**
     * Show OpResource property.
     * Hides the window, fetches the property details through the executor
     * and opens the window once the fetch has completed.
     */
    public void show()
    {
        // Keep the window hidden until the details are loaded
        window.setVisible(false);

        // prepare receives this panel and returns the Progress of the fetch; listeners are
        // attached before the progress is handed to the status bar.
        Progress progress = executor.prepare(this);
        progress.addProgressListener(workbench.getExceptionProgressListener());
        // Opens the window only on completion; other progress updates are ignored, so if the
        // progress never completes the window stays hidden.
        progress.addProgressListener(new ProgressListener()
        {
            public void progressChanged(Progress progress)
            {
                if (progress.isCompleted())
                {
                    // The qualified this reaches the enclosing panel's window field from inside
                    // the anonymous listener.
                    OpResourcePropertyUserInterface.this.window.open();
                }
            }
        });
        workbench.setStatusBarProgress(progress, false);
    }
}
