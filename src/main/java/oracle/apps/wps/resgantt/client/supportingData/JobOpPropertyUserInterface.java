/*
 * Shows a read-only property panel for one job operation, with a General tab and a Resources tab.
 * The constructor replaces the default English labels with dictionary text unless the workbench
 * uses fake data, then builds the text fields, lays out both tabs and calls the inherited
 * create(). Labels and the Resources table rows are fixed when the object is built, from the
 * supporting data fetcher at that moment. The General tab's field values are filled later, each
 * time show() runs initializeData, from the same fetcher.
 */
package oracle.apps.wps.resgantt.client.supportingData;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;
import java.util.Vector;

import oracle.apps.fnd.common.Resource;
import oracle.apps.wps.components.client.FndMessageDictionary;
import oracle.apps.wps.components.client.properties.DefaultPropertyUserInterface;
import oracle.apps.wps.components.client.properties.PropertyWindow;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.resgantt.client.ResourceWorkbench;
import oracle.apps.wps.resgantt.common.data.OpResourcePrimaryKey;
import oracle.apps.wps.resgantt.common.supportingData.JobInsInfo;
import oracle.apps.wps.resgantt.common.supportingData.JobOpInfo;
import oracle.apps.wps.resgantt.common.supportingData.JobResInfo;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.ArrayTwoDDataSource;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.painter.SeparatorBorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.table.SpreadTable;

public class JobOpPropertyUserInterface extends DefaultPropertyUserInterface {
    public static final String RCS_ID = "$Header: JobOpPropertyUserInterface.java 120.0 2005/05/24 17:48:36 devuser noship $";

    /**
     * Identifies the operation shown: its operationSeqNum filters the Resources table rows, and
     * the key itself looks up the operation's JobOpInfo in the fetcher's hash.
     */
    private OperationPrimaryKey key;

    /**
     * Default English labels used as they stand when the workbench runs on fake data. Otherwise
     * initMessageStrings overwrites each with dictionary text before any tab is laid out.
     */
    protected String OP_START_DATE = "Start Date<u> :";
    protected String OP_END_DATE = "End Date<u> :";
    protected String QUEUE_QTY = "Queue Quantity<u> :";
    protected String RUN_QTY = "Run Quantity<u> :";
    protected String TO_MOVE_QTY = "To Move Quantity<u> :";
    protected String REJECT_QTY = "Reject Quantity<u> :";
    protected String SCRAP_QTY = "Scrap Quantity<u> :";
    protected String COMPLETED_QTY = "Completed Quantity<u> :";
    protected String SCHEDULED_QTY = "Scheduled Quantity<u> :";
    protected String PROGRESS = "Progress<u> :";
    protected String WIP_BACKFLUSH_TRX = "Backflush<u> :";
    protected String MIN_TRANSFER_QTY = "Minimum Transfer Quantity<u> :";
    protected String DATE_LAST_MOVED = "Date Last Moved<u> :";

    protected String TAB_NAME  =  "General <u>";
    protected String RESOURCE_TAB_NAME = "Resources <u>";

    // Resources tab
    protected String OPERATION_SEQ_NUM = "Operation Sequence Number<u>:";
    protected String RESOURCE_NAME = "Resource<u>";
    protected String DEPARTMENT_NAME = "Department<u>";
    protected String RESOURCE_TYPE = "Type<u>";
    protected String USAGE_RATE_OR_AMOUNT = "Usage Rate or Amount<u>";
    protected String  UOM  =  "UOM<u>";
    protected String ASSIGNED_UNITS = "Assigned Units<u>";
    protected String RESOURCE_SEQ = "Resource Seq<u>";
    protected String SCHEDULED_FLAG = "Scheduled<u>";
    protected String YES = "Yes<u>";
    protected String NO = "No<u>";
    protected String PRIOR = "Prior<u>";
    protected String NEXT = "Next<u>";
    protected String INSTANCE_TYPE_PERSON= "Employee<u>";
    protected String INSTANCE_TYPE_EQUIPMENT= "Equipment<u>";

    // Header Strings
    protected String JOB  = "Work Order<u> :";
     protected String JOB_DESC  = "Job Description: <u>";
     protected String ASSEMBLY  = "Assembly: <u>";
     protected String ASSEMBLY_DESC  = "Assembly Description: <u>";
       protected String JOB_START_DATE = "Job Start Date<u> :";
    protected String JOB_END_DATE = "Job End Date<u> :";
    protected String REQUESTED_START_DATE = "Requested Start Date<u> :";
    protected String REQUESTED_DUE_DATE = "Requested End Date<u> :";

    /**
     * Kept separately from the superclass copy because initMessageStrings, createResourceTab and
     * initializeData all read its user context and supporting data fetcher.
     */
    private ResourceWorkbench workbench;
    /**
     * Built once by layoutComponents and handed out as tab content by getPropertyTabs; both stay
     * null until the constructor has laid them out.
     */
    private LWContainer       generalContent;
    private LWContainer       resourceContent;
    private LWContainer header;

    // General fields
    protected LWTextField dataCode;
    /**
     * Each field gets its text only in initializeData, so it stays empty until the panel is first
     * shown.
     */
    protected LWTextField dataJobStartingTime;
    protected LWTextField dataJobEndingTime;
    protected LWTextField dataJobRequestedStartTime;
    protected LWTextField dataJobRequestedEndTime;
    protected LWTextField dataStartDate;
    protected LWTextField dataEndDate;
    protected LWTextField dataOperationDescription;
    protected LWTextField dataQueueQuantity;
    protected LWTextField dataRunQuantity;
    protected LWTextField dataToMoveQuantity;
    protected LWTextField dataRejectQuantity;
    protected LWTextField dataScrapQuantity;
    protected LWTextField dataCompleteQuantity;
    protected LWTextField dataScheduledQuantity;
    protected LWTextField dataBackflush;
    protected LWTextField dataMinimumTransferQuantity;
    protected LWTextField dataDateLastMoved;
    protected LWTextField dataOperationSeqNum;

    protected LWTextField dataJob;
    protected LWTextField dataJobDesc;
    protected LWTextField dataAssembly;
    protected LWTextField dataAssemblyDesc;

    /**
     * Holds completed quantity as a percent of scheduled quantity, formatted with a trailing "%".
     */
    protected LWTextField progress;

    /**
     * The order matters: labels must be final before the tabs are laid out, because each label
     * string is passed into the layout when its row is added. The fields must exist before layout
     * places them, and the tabs must exist before create() runs.
     */
    public JobOpPropertyUserInterface(ResourceWorkbench workbench,
                                      PropertyWindow window,
                                      OperationPrimaryKey key) {
        super(workbench, window);

        this.key = key;
        this.workbench = workbench;
        // With fake data the dictionary lookups are skipped and the default English labels are
        // kept.
        if (!workbench.isFakeData()) {
            initMessageStrings();
        }

        createComponents();
        layoutComponents();
        create();
    }

  /**
   * Collects every needed (application, message name) pair into one Vector and loads them with a
   * single loadResources call. Each label is then read back by the same pair. A pair added to the
   * later assignments but not to the Vector would not be part of that batch load.
   */
  private void  initMessageStrings()
  {
         FndMessageDictionary messageDictionary =
                 (FndMessageDictionary)workbench.getUserContext().getMessageDictionary();

         Vector requestedKeys = new Vector();

         requestedKeys.addElement(new Resource("WIP", "OP_START_TIME_PROMPT"));
         requestedKeys.addElement(new Resource("WIP", "OP_END_TIME_PROMPT"));
         requestedKeys.addElement(new Resource("WPS", "QUEUE_QTY_PROMPT"));
         requestedKeys.addElement(new Resource("WPS", "RUN_QTY_PROMPT"));
         requestedKeys.addElement(new Resource("WPS", "TO_MOVE_QTY_PROMPT"));
         requestedKeys.addElement(new Resource("WPS", "REJECT_QTY_PROMPT"));
         requestedKeys.addElement(new Resource("WPS", "SCRAP_QTY_PROMPT"));
         requestedKeys.addElement(new Resource("WPS", "COMPLETED_QTY_PROMPT"));
         requestedKeys.addElement(new Resource("WPS", "SCHEDULED_QUANTITY_PROMPT"));
         requestedKeys.addElement(new Resource("WPS", "PROMPT_PROGRESS"));
         requestedKeys.addElement(new Resource("WIP", "WIP_BACKFLUSH_TRX"));
         requestedKeys.addElement(new Resource("WIP", "MIN_TRANSFER_QTY_PROMPT"));
         requestedKeys.addElement(new Resource("WPS", "DATE_LAST_MOVED_PROMPT"));
         requestedKeys.addElement(new Resource("WPS", "GENERAL_PROMPT"));

         requestedKeys.addElement(new Resource("WIP", "RESOURCES_NODE"));
         requestedKeys.addElement(new Resource("WIP", "OPERATION_SEQUENCE_PROMPT"));
         requestedKeys.addElement(new Resource("WIP", "RESOURCE_CODE_PROMPT"));
         requestedKeys.addElement(new Resource("WIP", "DEPARTMENT_PROMPT"));
         requestedKeys.addElement(new Resource("WIP", "RESOURCE_TYPE_PROMPT"));
         requestedKeys.addElement(new Resource("WPS", "USAGE_RATE") );
         requestedKeys.addElement(new Resource("WIP", "UOM_CODE_PROMPT"));
         requestedKeys.addElement(new Resource("WIP", "ASSIGNED_UNITS_PROMPT"));
         requestedKeys.addElement(new Resource("WIP", "RESOURCE_SEQUENCE_PROMPT"));
         requestedKeys.addElement(new Resource("WPS", "PROMPT_PERSON"));
         requestedKeys.addElement(new Resource("WPS", "PROMPT_MACHINE"));
          requestedKeys.addElement(new Resource("WPS", "JOB_START_DATE"));
         requestedKeys.addElement(new Resource("WPS", "JOB_END_DATE"));
         requestedKeys.addElement(new Resource("WPS", "REQUESTED_START_DATE"));
         requestedKeys.addElement(new Resource("WPS", "REQUESTED_DUE_DATE"));
         requestedKeys.addElement(new Resource("WPS", "PROMPT_SCHEDULED"));

         requestedKeys.addElement(new Resource("WIP", "YES"));
         requestedKeys.addElement(new Resource("WIP", "NO"));
         requestedKeys.addElement(new Resource("WPS", "PRIOR"));
         requestedKeys.addElement(new Resource("WPS", "NEXT"));

         // Header Fields..
         requestedKeys.addElement(new Resource("WIP", "JOB_PROMPT"));
         requestedKeys.addElement(new Resource("FND", "FS_DESCRIPTION"));
          requestedKeys.addElement(new Resource("WIP", "ASSEMBLY_PROMPT"));
         requestedKeys.addElement(new Resource("WIP", "ASSEMBLY_DESCRIPTION_PROMPT"));

         // All keys are loaded here in one round, before any getMessageText call below reads them.
         messageDictionary.loadResources(requestedKeys);

          // Header Fields...
            JOB = messageDictionary.getMessageText("WIP", "JOB_PROMPT");
         // The job description label comes from the FND application's message, not from WIP or WPS
         // like the other labels.
         JOB_DESC = messageDictionary.getMessageText("FND", "FS_DESCRIPTION");
         ASSEMBLY = messageDictionary.getMessageText("WIP", "ASSEMBLY_PROMPT");
         ASSEMBLY_DESC = messageDictionary.getMessageText("WIP", "ASSEMBLY_DESCRIPTION_PROMPT");

         // General Fields...
         OP_START_DATE = messageDictionary.getMessageText("WIP", "OP_START_TIME_PROMPT");
         OP_END_DATE = messageDictionary.getMessageText("WIP", "OP_END_TIME_PROMPT");
         QUEUE_QTY = messageDictionary.getMessageText("WPS", "QUEUE_QTY_PROMPT");
         RUN_QTY = messageDictionary.getMessageText("WPS", "RUN_QTY_PROMPT");
         TO_MOVE_QTY = messageDictionary.getMessageText("WPS", "TO_MOVE_QTY_PROMPT");
         REJECT_QTY = messageDictionary.getMessageText("WPS", "REJECT_QTY_PROMPT");
         SCRAP_QTY = messageDictionary.getMessageText("WPS", "SCRAP_QTY_PROMPT");
         COMPLETED_QTY = messageDictionary.getMessageText("WPS", "COMPLETED_QTY_PROMPT");
         SCHEDULED_QTY = messageDictionary.getMessageText("WPS", "SCHEDULED_QUANTITY_PROMPT");
         PROGRESS = messageDictionary.getMessageText("WPS", "PROMPT_PROGRESS");
         WIP_BACKFLUSH_TRX = messageDictionary.getMessageText("WIP", "WIP_BACKFLUSH_TRX");
         MIN_TRANSFER_QTY = messageDictionary.getMessageText("WIP", "MIN_TRANSFER_QTY_PROMPT");
         DATE_LAST_MOVED = messageDictionary.getMessageText("WPS", "DATE_LAST_MOVED_PROMPT");
         TAB_NAME  =  messageDictionary.getMessageText("WPS", "GENERAL_PROMPT");

         //Resources tab  Fields...
         RESOURCE_TAB_NAME = messageDictionary.getMessageText("WIP", "RESOURCES_NODE");
         OPERATION_SEQ_NUM = messageDictionary.getMessageText("WIP", "OPERATION_SEQUENCE_PROMPT");
         RESOURCE_NAME = messageDictionary.getMessageText("WIP", "RESOURCE_CODE_PROMPT");
         DEPARTMENT_NAME = messageDictionary.getMessageText("WIP", "DEPARTMENT_PROMPT");
         RESOURCE_TYPE = messageDictionary.getMessageText("WIP", "RESOURCE_TYPE_PROMPT");
         USAGE_RATE_OR_AMOUNT = messageDictionary.getMessageText("WPS", "USAGE_RATE");
         UOM = messageDictionary.getMessageText("WIP", "UOM_CODE_PROMPT");
         ASSIGNED_UNITS = messageDictionary.getMessageText("WIP", "ASSIGNED_UNITS_PROMPT");
         RESOURCE_SEQ = messageDictionary.getMessageText("WIP", "RESOURCE_SEQUENCE_PROMPT");
         INSTANCE_TYPE_PERSON= messageDictionary.getMessageText("WPS", "PROMPT_PERSON");
         INSTANCE_TYPE_EQUIPMENT= messageDictionary.getMessageText("WPS", "PROMPT_MACHINE");
         JOB_START_DATE = messageDictionary.getMessageText("WPS", "JOB_START_DATE");
         JOB_END_DATE = messageDictionary.getMessageText("WPS", "JOB_END_DATE");
         REQUESTED_START_DATE = messageDictionary.getMessageText("WPS", "REQUESTED_START_DATE");
         REQUESTED_DUE_DATE = messageDictionary.getMessageText("WPS", "REQUESTED_DUE_DATE");

         SCHEDULED_FLAG = messageDictionary.getMessageText("WPS", "PROMPT_SCHEDULED");
         YES = messageDictionary.getMessageText("WIP", "YES");
         NO = messageDictionary.getMessageText("WIP", "NO");
         PRIOR = messageDictionary.getMessageText("WPS", "PRIOR" );
         NEXT = messageDictionary.getMessageText("WPS", "NEXT");
  }

    /**
     * Returns the same key given to the constructor, so callers can tell which operation this
     * panel displays.
     */
    public OperationPrimaryKey getJobOp() { return key; }

    protected LWComponent getSharedHeader() {
        return header;
    }

    /**
     * A new two-element array is built on each call, but both entries wrap the same containers
     * made once in layoutComponents. The tab names are the label values in effect at that point.
     */
    protected PropertyTab[] getPropertyTabs() {
        return new PropertyTab[]
        {
            new PropertyTab(TAB_NAME, generalContent),
            new PropertyTab(RESOURCE_TAB_NAME, resourceContent)
        };
    }

    /**
     * Sets the panel font first, then creates every text field through the inherited
     * createDataField. Nothing here sets field text; that happens in initializeData.
     */
    private void createComponents() {

        // Set before the fields are created, from the look-and-feel's info text font.
        setFont(UIManager.getFont(LookAndFeel.INFO_TEXT));

        dataJob = createDataField();
        dataJobDesc = createDataField();
        dataAssembly = createDataField();
        dataAssemblyDesc = createDataField();

        dataCode = createDataField();
        dataJobStartingTime = createDataField();
        dataJobEndingTime = createDataField();
        dataJobRequestedStartTime = createDataField();
        dataJobRequestedEndTime = createDataField();
        dataStartDate = createDataField();
        dataEndDate = createDataField();
        dataOperationDescription = createDataField();
        dataQueueQuantity = createDataField();
        dataRunQuantity = createDataField();
        dataToMoveQuantity = createDataField();
        dataRejectQuantity = createDataField();
        dataScrapQuantity = createDataField();
        dataCompleteQuantity = createDataField();
        dataScheduledQuantity = createDataField();
        dataBackflush = createDataField();
        dataMinimumTransferQuantity = createDataField();
        dataDateLastMoved = createDataField();
        dataOperationSeqNum = createDataField();

        progress = createDataField();
     }

    /**
     * Builds the General tab first and then the Resources tab. The Resources tab reads the
     * fetcher's resource and instance data right now, so its table reflects the data present at
     * construction time.
     */
    private void layoutComponents() {
        createGeneralTab();
        createResourceTab();
    }

    private void createHeader() {

    }

    /**
     * Adds label and field pairs in display order with SingleColumnLayout. Separators and an empty
     * row split the rows into four groups: job header, operation details, planned and completed
     * quantities with progress, and current queue, run, to-move and reject quantities.
     */
    private void createGeneralTab() {
        generalContent = new LWContainer();
        SingleColumnLayout layout = new SingleColumnLayout(generalContent);

        layout.addLabelData(JOB, dataJob);
        layout.addLabelData(JOB_DESC, dataJobDesc);
        layout.addLabelData(ASSEMBLY, dataAssembly);
        layout.addLabelData(ASSEMBLY_DESC, dataAssemblyDesc);
        layout.addLabelData(JOB_START_DATE, dataJobStartingTime);
        layout.addLabelData(JOB_END_DATE, dataJobEndingTime);
        layout.addLabelData(REQUESTED_START_DATE, dataJobRequestedStartTime);
        layout.addLabelData(REQUESTED_DUE_DATE, dataJobRequestedEndTime);

        // Operation-level rows start after this separator, beginning with the sequence number.
        layout.addSeparator();
        layout.addLabelData(OPERATION_SEQ_NUM, dataOperationSeqNum);
        layout.addLabelData(OP_START_DATE, dataStartDate);
        layout.addLabelData(OP_END_DATE, dataEndDate);
        layout.addLabelData(WIP_BACKFLUSH_TRX, dataBackflush);
        layout.addLabelData(MIN_TRANSFER_QTY, dataMinimumTransferQuantity);
        layout.addLabelData(DATE_LAST_MOVED, dataDateLastMoved);

        layout.addSeparator();
        layout.addLabelData(SCHEDULED_QTY, dataScheduledQuantity);
        layout.addLabelData(SCRAP_QTY, dataScrapQuantity);
        layout.addLabelData(COMPLETED_QTY, dataCompleteQuantity);
        layout.addLabelData(PROGRESS, progress);

        // A one-row gap sets the live quantities apart from the scheduled, scrap and completed
        // totals above.
        layout.addEmptyRow(1);
        layout.addLabelData(QUEUE_QTY, dataQueueQuantity);
        layout.addLabelData(RUN_QTY, dataRunQuantity);
        layout.addLabelData(TO_MOVE_QTY, dataToMoveQuantity);
        layout.addLabelData(REJECT_QTY, dataRejectQuantity);

        layout.addBottom();
    }

    /**
     * Builds the Resources tab as a GridBagLayout with a separator bar on row 1 and a scrolling
     * SpreadTable below it. The table gets one row per resource of this operation, each followed
     * by one indented row per instance of that resource.
     */
    private void createResourceTab() {

        resourceContent = new LWContainer();
        resourceContent.setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();

        Insets labelInsets = new Insets(2, 15, 0, 5);
        Insets dataInsets = new Insets(2, 5, 0, 15);
        Insets barInsets = new Insets(6, 0, 2, 0);
        Insets bodyInsets = new Insets(5, 10, 10, 10);

        // The bar spans every remaining column and fills horizontally, so the separator runs
        // across the full tab width.
        constraints.gridy  = 1;
        constraints.gridx = 0;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets = barInsets;

        LWContainer shelf = new LWContainer();
        shelf.setBorderPainter(new SeparatorBorderPainter(2, true, 0));
        resourceContent.add(shelf, constraints);

        // Dataset
        String[] heading = { (RESOURCE_NAME),
                             (DEPARTMENT_NAME),
                             (RESOURCE_TYPE),
                             (UOM), (USAGE_RATE_OR_AMOUNT) ,
                             (ASSIGNED_UNITS) ,
                             (RESOURCE_SEQ),
                             (SCHEDULED_FLAG) } ;
        // Column order here must match the column indices 0 to 7 used in setData below: name,
        // department, type, UOM, usage rate, assigned units, resource sequence, scheduled flag.
        ArrayOneDDataSource columnHeaders = new ArrayOneDDataSource(heading);

        // Starts with an empty 0 by 0 data source; the real rows are attached later with
        // setDataSources once they are built.
        final SpreadTable table = new SpreadTable(new ArrayTwoDDataSource(0,0),
                                                  columnHeaders, null);
        table.setDefaultColumnWidth(80);

       // compute how big table should be.
       int resRows = workbench.getSupportingDataFetcher().getJobResInfoA().length
                     + workbench.getSupportingDataFetcher().getJobInsInfoA().length;

        // Sized to an upper bound: the resource count of the whole job plus all instances. The
        // unused tail is then trimmed. For example, with 3 resources and 5 instances in the job,
        // resRows is 8. If this operation has one resource with 2 instances, row ends at 3 and
        // removeRows(3, 5) drops the 5 unfilled rows.
        ArrayTwoDDataSource rowData = new ArrayTwoDDataSource(8, resRows);

        // Next free table row, advanced once per resource row and once per instance row. Its final
        // value is the number of rows kept.
        int row=0;
        for (int i=0;
             i<workbench.getSupportingDataFetcher().getJobResInfoA().length;
             i++) {
             JobResInfo jRes = workbench.getSupportingDataFetcher().getJobResInfoA()[i];

             // Only resources whose operation sequence number equals the displayed key's are
             // added; resources of other operations in the job are skipped.
             if (key.operationSeqNum == jRes.operationSeqNum )
             {
                 // Resource type 2 shows the person label and type 1 the equipment label. Any
                 // other value shows a single space.
                 rowData.setData(0, row, jRes.resourceCode);
                 rowData.setData(1, row, jRes.departmentCode);

                 // resource type: 2 = person, 1 = machine
                 if (jRes.resourceType == 2) {
                    rowData.setData(2, row, INSTANCE_TYPE_PERSON);
                 }
                 else if (jRes.resourceType == 1) {
                    rowData.setData(2, row, INSTANCE_TYPE_EQUIPMENT);
                 } else
                    rowData.setData(2, row, " ");

                 rowData.setData(3, row, jRes.UOM);
                 // Numbers are turned into text by concatenating with a leading space, so 2.5
                 // becomes " 2.5".
                 rowData.setData(4, row, new String(" " + jRes.usageRate));
                 rowData.setData(5, row, new String(" " + jRes.assignedUnits));
                 // Scheduled flag 1, 2, 3 and 4 map to the Yes, No, Prior and Next labels. Any
                 // other value shows a single space.
                 rowData.setData(6, row, new String(" " + jRes.resourceSeqNum));

                 // scheduled flag: 1 = yes, 2 = no, 3 = prior, 4 = next
                 if (jRes.scheduledFlag == 1)
                     rowData.setData(7, row, YES);
                 else if (jRes.scheduledFlag == 2)
                     rowData.setData(7, row, NO);
                 else if (jRes.scheduledFlag == 3)
                      rowData.setData(7, row, PRIOR);
                  else if (jRes.scheduledFlag == 4)
                      rowData.setData(7, row, NEXT);
                  else
                    rowData.setData(7, row, " ");

                 // The resource row is counted before its instances so they appear directly under
                 // it.
                 row++;
                 // do instances of this resource
                 OpResourcePrimaryKey jKey =
                  new OpResourcePrimaryKey(jRes.resourceID,
                                   jRes.departmentID,
                                   jRes.wipEntityID,
                                   jRes.operationSeqNum,
                                   jRes.resourceSeqNum);
                 // Instances are looked up by a key built from the resource, department, job,
                 // operation and resource sequence. A resource with no entry in the hash gets no
                 // instance rows.
                 Vector rows = (Vector)workbench.getSupportingDataFetcher().getJobInsInfoH().get(jKey);

                 if (rows != null) {
                    for (int j=0; j< rows.size(); j++) {
                         JobInsInfo jins = (JobInsInfo)rows.elementAt(j);
                         // Instance rows show "name:serial" indented by four spaces in the first
                         // column; the other seven columns get a single space, so the row reads as
                         // a child of the resource above it.
                         rowData.setData(0, row, new String("    " +
                                             jins.instanceName + ":" + jins.serialNum) );
                          rowData.setData(1, row, new String(" "));
                          rowData.setData(2, row, new String(" "));
                          rowData.setData(3, row, new String(" "));
                          rowData.setData(4, row, new String(" "));
                          rowData.setData(5, row, new String(" "));
                          rowData.setData(6, row, new String(" "));
                          rowData.setData(7, row, new String(" "));
                        row++;
                    }
                 }
             }

        }
        // remove excess.
        rowData.removeRows(row, resRows-row);


        // By this point rowData holds exactly the filled rows, since the rows past row were
        // removed just above. Replacing the data sources swaps out the empty placeholder given at
        // construction.
        table.setDataSources(rowData, columnHeaders, null);
        table.setDefaultRowHeight(24);
        table.setColumnHeaderHeight(24);
        // Wrapping the table in a ScrollBox lets long resource lists scroll instead of stretching
        // the tab.
        ScrollBox scrollBox = new ScrollBox(table, 1, 1);
        constraints.gridy = 2;
        constraints.gridx = 0;
        constraints.gridwidth = 2;
        // A gridheight of 0 equals GridBagConstraints.REMAINDER, so the scroll box takes the
        // remaining rows. Both weights of 1.0 give it all spare space as the tab resizes.
        constraints.gridheight = 0;
        constraints.fill =  GridBagConstraints.BOTH;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.insets = bodyInsets;
        resourceContent.add(scrollBox,constraints );
    }

    /**
     * super.addNotify runs first so the component is attached before getFont is read.
     */
    public void addNotify() {
        super.addNotify();

        Font base = getFont();
        Font normalFont =  new Font(base.getName(),
                                    base.ITALIC, base.getSize());
        Font boldFont = new Font(base.getName(),
                                 base.BOLD, base.getSize());

    }

    /**
     * Fills every General tab field from the supporting data fetcher and the operation's
     * JobOpInfo. Dates are formatted with the user's date-time format and quantities with the
     * user's number format. The whole body is in one try block, so an exception part way through
     * is logged by Debug. Fields set before it keep their new text, and the rest keep their
     * earlier text.
     */
    protected void initializeData() {
        try {
        // Job times.
            long startTime = workbench.getSupportingDataFetcher().getJobStartingTime();
            long endTime = workbench.getSupportingDataFetcher().getJobEndingTime();
            long reqd_start = workbench.getSupportingDataFetcher().getJobRequestedStartTime();
            long reqd_end = workbench.getSupportingDataFetcher().getJobRequestedEndTime();

            dataJobStartingTime.setText(workbench.getUserContext().
                                        getDateTimeFormat().format(new Date(startTime)));
            dataJobEndingTime.setText(workbench.getUserContext().
                                      getDateTimeFormat().format(new Date(endTime)));
            // A requested time of zero or less is shown as a single space rather than formatted as
            // a date.
            if (reqd_start > 0)
              dataJobRequestedStartTime.setText(workbench.getUserContext().
                                      getDateTimeFormat().format(new Date(reqd_start)));
           else
               dataJobRequestedStartTime.setText(" ");

            if (reqd_end > 0)
                dataJobRequestedEndTime.setText(workbench.getUserContext().
                                      getDateTimeFormat().format(new Date(reqd_end)));
            else
                dataJobRequestedEndTime.setText(" ");

            dataJob.setText(workbench.getSupportingDataFetcher().getJobName());
            dataJobDesc.setText(workbench.getSupportingDataFetcher().getJobDesc());
            dataAssembly.setText(workbench.getSupportingDataFetcher().getAssemblyName());
            dataAssemblyDesc.setText(workbench.getSupportingDataFetcher().getAssemblyDesc());

            // If the hash has no entry for key, jobOp is null and the next line throws. The catch
            // below logs it, and no operation field is updated.
            JobOpInfo jobOp = (JobOpInfo)workbench.getSupportingDataFetcher().getJobOpInfoH().get(key );

            // fromTime and toTime are treated as millisecond times, the same way as the job times
            // above.
            dataStartDate.setText(workbench.getUserContext().getDateTimeFormat().format(new Date(jobOp.fromTime)));
             dataEndDate.setText(workbench.getUserContext().getDateTimeFormat().format(new Date(jobOp.toTime)));
            dataOperationDescription.setText(jobOp.description);
            dataQueueQuantity.setText(workbench.getUserContext().getNumberFormat().format(jobOp.queueQuantity));
            dataRunQuantity.setText(workbench.getUserContext().getNumberFormat().format(jobOp.runQuantity));

            dataToMoveQuantity.setText(workbench.getUserContext().getNumberFormat().format(jobOp.toMoveQuantity));
            dataRejectQuantity.setText(workbench.getUserContext().getNumberFormat().format(jobOp.rejectQuantity));
            dataScrapQuantity.setText(workbench.getUserContext().getNumberFormat().format(jobOp.scrapQuantity));
            dataCompleteQuantity.setText(workbench.getUserContext().getNumberFormat().format(jobOp.completedQuantity));
            dataScheduledQuantity.setText(workbench.getUserContext().getNumberFormat().format(jobOp.scheduledQuantity));
            // The boolean backflush flag is shown with the same Yes and No labels used in the
            // Resources table.
            dataBackflush.setText((jobOp.backFlush ? YES : NO));
            dataMinimumTransferQuantity.setText(workbench.getUserContext().getNumberFormat().format(jobOp.minimumTransferQuantity));
            // As with the requested dates, a last-moved time of zero or less is shown as a single
            // space.
            if (jobOp.dateLastMoved > 0)
              dataDateLastMoved.setText((workbench.getUserContext().getDateTimeFormat().format(new Date(jobOp.dateLastMoved))));
            else
              dataDateLastMoved.setText(" ");

            // The sequence number goes through the user's number format, so it follows locale
            // grouping and decimal rules.
            dataOperationSeqNum.setText(workbench.getUserContext().getNumberFormat().format(jobOp.operationSeqNum));
            // The division is done in floating point, so fractional quantities are kept. For
            // example, 7.9 completed of 10 scheduled shows "79.0%". When scheduledQuantity is
            // zero the division yields Infinity or NaN in the text.
            progress.setText(jobOp.completedQuantity * 100.0 / jobOp.scheduledQuantity + "%");
        } catch (Exception e) {
            Debug.printException(e);

        }
    }

    /**
     * Reloads all General tab values from the fetcher each time the panel is shown. The Resources
     * table and labels are not rebuilt here.
     */
    public void show() {
        initializeData();
    }
}
