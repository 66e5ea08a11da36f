/*
 * Builds and shows a property window for one scheduled job: a shared header, a General tab and,
 * for every entity type except EAM, a Sales Order Lines tab. The constructor fixes the order of
 * steps. Label texts are localized first, then the data fields are created, the header and tab
 * containers are laid out, and the inherited create runs last. Layout branches on the workbench
 * entity type, so the fields createComponents makes must match the rows createMainTab adds. show
 * passes this object to the executor, opens the window once that progress completes, and on tab
 * changes asks the executor for sales order lines; setSalesOrderLinesData rebuilds the second tab
 * from the headers and rows it receives.
 */
package oracle.apps.wps.gantt.client.properties;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.util.Date;

import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressListener;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wip.util.PercentageRangeModel;
import oracle.apps.wps.components.client.properties.DefaultPropertyUserInterface;
import oracle.apps.wps.components.client.properties.PropertyWindow;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.SchedulerWorkbenchImpl;
import oracle.apps.wps.gantt.client.data.JobDataIterator;
import oracle.apps.wps.gantt.common.data.JobPrimaryKey;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.dataSource.ArrayTwoDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.grid.Grid;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.meter.ProgressBar;
import oracle.ewt.painter.SeparatorBorderPainter;
import oracle.ewt.painter.TextPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.tabPanel.TabPanelEvent;
import oracle.ewt.tabPanel.TabPanelListener;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableScrollBox;

/**
 * Supplies the header through getSharedHeader and the tab bodies through getPropertyTabs. The
 * constructor path and getPropertyTabs cast the workbench to SchedulerWorkbenchImpl, so any other
 * SchedulerWorkbench passed in fails there with a ClassCastException.
 */
public class JobPropertyUserInterface
  extends DefaultPropertyUserInterface
{
  /** RCS id */
  public static final String RCS_ID =
    "$Header: JobPropertyUserInterface.java 120.0 2005/05/24 17:35:32 appldev noship $";

  // Label text Strings
  protected String JOB                    = "Job <u>:";
  /**
   * The label texts are instance fields, not constants, so initMessageStrings can overwrite the
   * defaults. The layout reads each one when it creates the LWLabel, so a change made after
   * construction does not reach labels already built.
   */
  protected String JOB_DESC               = "Job Description <u>:";
  protected String ASSEMBLY               = "Assembly <u>:";
  protected String ASSEMBLY_DESC          = "Assembly Description <u>:";
  protected String PRIORITY               = "Priority <u>:";
  protected String JOB_START_TIME         = "Start Time <u>:";
  protected String JOB_END_TIME           = "End Time <u>:";
  protected String EC_STATUS              = "Status <u>:";
  protected String EC_FIRM                = "Firm <u>:";
  protected String WIP_QUANTITY           = "Quantity <u>:";
  protected String BILL_REVISION          = "Bill Revision <u>:";
  protected String ROUTING_REVISION       = "Routing Revision <u>:";
  protected String MRP_DEMAND_CLASS_LABEL = "Demand Class <u>:";
  protected String KANBAN                 = "Kanban <u>:";
  protected String SCHEDULE_GROUP         = "Schedule Group <u>:";
  protected String PROGRESS               = "Progress <u>:";
  protected String LINE_CAP               = "Line Cap <u>:";
  protected String PROJECT_NUMBER         = "Project Number <u>:";
  protected String TASK                   = "Task <u>:";
  protected String TAB_NAME                   = "General <u>";
  protected String TAB_SALESORDERLINES_NAME   = "Sales Order Lines <u>";
  protected String NO_SALES_ORDER_LINES_FOUND = "No Data Found<u>";
  protected String SALESORDERLINES_INDEX      = "Sales Order Line #";

  // Labels for EAM job
  protected String ASSETCATEGORY          = "Asset Category <u>";
  /**
   * Most EAM defaults have no trailing colon. initMessageStrings appends one to the localized text
   * of every field prompt, and leaves only the two tab names and the no-data text without one.
   */
  protected String ACTIVITYTYPE           = "Activity Type <u>";
  protected String ACTIVITYCAUSE          = "Activity Cause <u>";
  protected String WORKORDERTYPE          = "Work Order Type <u>";
  protected String ASSETOWNER             = "Asset Owner <u>";
  protected String OWNINGDEPARTMENT       = "Owning Department <u>";
  protected String ASSETNUMBER            = "Asset Number <u>";
  protected String ASSETGROUPNAME         = "Asset Group Name <u>";
  protected String REQUESTEDSTARTDATE     = "Requested Start Date <u>";
  protected String REQUESTEDDUEDATE       = "Requested Due Date <u>";
  protected String SHUTDOWNTYPE           = "Shutdown Type <u>";
  protected String DURATION               = "Duration<u> :";

  // Static values for entity types
  private static int EAM                  = 6;
  /**
   * EAM and DISCRETE are compared with the workbench entity type. EAM adds the asset rows and
   * drops the sales order tab, DISCRETE adds the assembly and MRP rows, and any other value gets
   * neither set of rows but keeps the sales order tab.
   */
  private static int DISCRETE             = 1;

  // Member variables
  private JobPrimaryKey                 key;
  /**
   * The executor receives this object in show and is asked for sales order line data whenever the
   * tab selection changes.
   */
  private JobPropertyExecutor           executor;
  private SchedulerWorkbench            workbench;
  private Image                         image;
  /**
   * General tab body, set by createMainTab; getPropertyTabs returns null inside the tab until
   * layoutComponents has run.
   */
  private LWContainer                   content;
  /**
   * Created only for non-EAM types, so it stays null for EAM; getPropertyTabs never hands it out
   * in that case.
   */
  private LWContainer                   salesOrdersContent;
  /**
   * Holds the job rows and the assembly or asset rows, and is returned by getSharedHeader.
   */
  private LWContainer                   header;

  protected LWTextField                 dataJobName;
  protected LWTextField                 dataJobDescription;
  protected LWTextField                 dataAssembly;
  protected LWTextField                 dataAssemblyDescription;
  protected LWTextField                 dataStatus;
  protected LWTextField                 dataFirmFlag;
  protected LWTextField                 dataPriority;
  protected LWTextField                 dataStartingTime;
  protected LWTextField                 dataEndingTime;
  protected LWTextField                 dataQuantity;
  protected LWTextField                 dataBillRevision;
  protected LWTextField                 dataRoutingRevision;
  protected LWTextField                 dataDemandClass;
  protected LWTextField                 dataKanBan;
  protected LWTextField                 dataScheduleGroup;
  protected LWTextField                 dataLine;
  protected LWTextField                 dataProject;
  protected LWTextField                 dataTask;

  // EAM data fields
  protected LWTextField                 dataAssetCategory;
  /**
   * Apart from the two requested date fields, which createComponents makes for every type, these
   * fields are created only for EAM and stay null otherwise, so code that fills them must test the
   * entity type or check for null.
   */
  protected LWTextField                 dataActivityType;
  protected LWTextField                 dataActivityCause;
  protected LWTextField                 dataWorkOrderType;
  protected LWTextField                 dataAssetOwner;
  protected LWTextField                 dataOwningDepartment;
  protected LWTextField                 dataAssetNumber;
  protected LWTextField                 dataAssetGroupName;
  protected LWTextField                 dataRequestedStartDate;
  protected LWTextField                 dataRequestedDueDate;
  protected LWTextField                 dataShutdownType;
  protected LWTextField                 dataDuration;


  /**
   * Shared with the ProgressBar on the General tab, so the bar shows whatever value this model
   * holds; it is built from the user's number format and the percent sign.
   */
  protected PercentageRangeModel        progressModel;

  /**
   * Constructs a property user interface.
   *
   * @param workbench  the workbench
   * @param window     the window
   * @param key        the key
   * @param executor   the executor
   */
  public JobPropertyUserInterface(
    SchedulerWorkbench          workbench,
    PropertyWindow              window,
    JobPrimaryKey               key,
    JobPropertyExecutor         executor)
  {
    super(workbench, window);

    // The key serves getJob, the sales order count lookup and the sales order request made in
    // show.
    this.key = key;
    this.executor = executor;
    this.workbench = workbench;

    image = workbench.getAppletContextSupplier()._getImage("wpjob.gif");
    // Created before layout because createMainTab binds the progress bar to this model when it
    // builds the tab.
    progressModel = new PercentageRangeModel(workbench.getUserContext().getNumberFormat(), "%");

    // Fake data keeps the built-in label texts
    if (!workbench.isFakeData())
    {
      // Localization must come before layout, since each LWLabel copies its string field at the
      // moment it is created.
      initMessageStrings();
    }

    // createComponents must run before layoutComponents, because the layout adds the field objects
    // that createComponents stores.
    createComponents();
    layoutComponents();
    // The inherited create runs only after the header and tab containers exist.
    create();
  }

  /**
   * Configures the formatters and messages
   **/

  private void initMessageStrings()
  {
    // Each prompt is looked up by application code and message name. A colon is appended to field
    // prompts but not to the two tab names or the no-data text, which are shown as returned.
    MessageDictionary md = workbench.getUserContext().getMessageDictionary();
    JOB                    = md.getMessageText("WIP", "JOB_PROMPT")     + ":";
    JOB_DESC               = md.getMessageText("WIP", "JOB_DESCRIPTION_PROMPT") + ":";
    ASSEMBLY               = md.getMessageText("WIP", "ASSEMBLY_PROMPT") + ":";
    ASSEMBLY_DESC          = md.getMessageText("WIP", "ASSEMBLY_DESCRIPTION_PROMPT") + ":";
    PRIORITY               = md.getMessageText("WIP", "PRIORITY_PROMPT") + ":";
    JOB_START_TIME         = md.getMessageText("WIP", "START_DATE_PROMPT")  + ":";
    JOB_END_TIME           = md.getMessageText("WIP", "END_DATE_PROMPT")    + ":";
    EC_STATUS              = md.getMessageText("MRP", "EC_STATUS")     + ":";
    EC_FIRM                = md.getMessageText("MRP", "EC_FIRM")       + ":";
    WIP_QUANTITY           = md.getMessageText("WIP", "WIP_QUANTITY")  + ":";
    BILL_REVISION          = md.getMessageText("WIP", "BILL_REVISION_PROMPT")      + ":";
    ROUTING_REVISION       = md.getMessageText("WIP", "ROUTING_REVISION_PROMPT")   + ":";
    MRP_DEMAND_CLASS_LABEL = md.getMessageText("MRP", "MRP_DEMAND_CLASS_LABEL")    + ":";
    KANBAN                 = md.getMessageText("WIP", "KANBAN_PROMPT") + ":";
    SCHEDULE_GROUP         = md.getMessageText("WIP", "SCHEDULE_GROUP_PROMPT") + ":";
    LINE_CAP               = md.getMessageText("WIP", "LINE_CAP")      + ":";
    PROJECT_NUMBER         = md.getMessageText("WIP", "PROJECT_PROMPT") + ":";
    TASK                   = md.getMessageText("WIP", "TASK_PROMPT")  + ":";
    PROGRESS               = md.getMessageText("WPS", "PROMPT_PROGRESS")  + ":";
    TAB_NAME               = md.getMessageText("WPS", "GENERAL_PROMPT");

    ASSETCATEGORY          = md.getMessageText("WPS", "ASSET_CATEGORY")  + ":";
    ACTIVITYTYPE           = md.getMessageText("WPS", "ACTIVITY_TYPE")  + ":";
    ACTIVITYCAUSE          = md.getMessageText("WPS", "ACTIVITY_CAUSE")  + ":";
    WORKORDERTYPE          = md.getMessageText("WPS", "WORK_ORDER_TYPE")  + ":";
    ASSETOWNER             = md.getMessageText("WPS", "ASSET_OWNER")  + ":";
    OWNINGDEPARTMENT       = md.getMessageText("WPS", "OWNING_DEPARTMENT")  + ":";
    ASSETNUMBER            = md.getMessageText("WPS", "ASSET_NUMBER")  + ":";
    ASSETGROUPNAME         = md.getMessageText("WPS", "ASSET_GROUP")  + ":";
    REQUESTEDSTARTDATE     = md.getMessageText("WPS", "REQUESTED_START_DATE")  + ":";
    REQUESTEDDUEDATE       = md.getMessageText("WPS", "REQUESTED_DUE_DATE")  + ":";
    SHUTDOWNTYPE           = md.getMessageText("WPS", "SHUTDOWN_TYPE")  + ":";
    DURATION               = md.getMessageText("WPS", "DURATION")  + ":";

    TAB_SALESORDERLINES_NAME = md.getMessageText("WPS", "TAB_SALESORDERLINES");
    NO_SALES_ORDER_LINES_FOUND = md.getMessageText("WPS", "NO_SALES_ORDER_LINES_FOUND");
  }

  /**
   * Returns the associated job.
   *
   * @return the encapsulated key
   */
  public JobPrimaryKey getJob()
  {
    return key;
  }

  /**
   * Returns the property header.
   *
   * @return the header component
   */
  protected LWComponent getSharedHeader()
  {
    // Returns null if called before layoutComponents has built the header.
    return header;
  }

  /**
   * Returns the tab components: the general tab, plus the sales order
   * lines tab for non-EAM jobs.
   *
   * @return the tab components
   */
  protected PropertyTab[] getPropertyTabs()
  {
    // Enable/Disable the sales order lines tab based
    // on whether sales order lines data exist for the job.
    // non-EAM
    if(((SchedulerWorkbenchImpl)workbench).getEntityType() != EAM){
      PropertyTab tab = new PropertyTab(TAB_SALESORDERLINES_NAME,
                          salesOrdersContent);
      // The tab is enabled only when hasSalesOrderLines reports lines; a failed count leaves it
      // enabled. The General tab is always first in the returned array.
      tab.enabled = hasSalesOrderLines();
      return new PropertyTab[] {new PropertyTab(TAB_NAME, content),
                  tab};
    }else
    {
      // EAM jobs get only the General tab. This matches layoutComponents, which builds no sales
      // order container for EAM.
      return new PropertyTab[] { new PropertyTab(TAB_NAME, content)};
    }
  }

  /**
   * Asks a new job data iterator for this job's sales order count. A count above zero, for example
   * 3, gives true; 0 or a negative count gives false. An exception while creating the iterator or
   * counting returns the initial true.
   */
  private boolean hasSalesOrderLines()
  {
    boolean hasSalesOrderLines = true;

    try
    {
      JobDataIterator jdi = workbench.getDataIteratorFactory().createJobDataIterator();
      jdi.setPrimaryKey(getJob());
      int soCount = jdi.getSalesOrderCount(false);
      hasSalesOrderLines = (soCount > 0)? true : false;
    }
    catch(Exception e)
    {
      // The tab stays enabled when the count cannot be fetched
    }

    return hasSalesOrderLines;
  }


  /**
   * Construct the field components.
   */
  private void createComponents()
  {
    // addNotify later reads the component font back with getFont and applies it to three of the
    // fields.
    setFont(UIManager.getFont(LookAndFeel.INFO_TEXT));
    dataJobName               = createDataField();
    dataJobDescription        = createDataField();
    dataAssembly              = createDataField();
    dataAssemblyDescription   = createDataField();
    dataStatus                = createDataField();
    dataFirmFlag              = createDataField();
    dataPriority              = createDataField();
    dataStartingTime          = createDataField();
    dataEndingTime            = createDataField();
    dataQuantity              = createDataField();
    dataBillRevision          = createDataField();
    dataRoutingRevision       = createDataField();
    dataDemandClass           = createDataField();
    dataKanBan                = createDataField();
    dataScheduleGroup         = createDataField();
    dataLine                  = createDataField();
    dataProject               = createDataField();
    dataTask                  = createDataField();

    // Asset fields exist only for EAM. createMainTab adds them under the same test, so the two
    // checks must change together.
    if(((SchedulerWorkbenchImpl)workbench).getEntityType() == EAM){
      dataAssetCategory      = createDataField();
      dataActivityType       = createDataField();
      dataActivityCause      = createDataField();
      dataWorkOrderType      = createDataField();
      dataAssetOwner         = createDataField();
      dataOwningDepartment   = createDataField();
      dataAssetNumber        = createDataField();
      dataAssetGroupName     = createDataField();
      dataShutdownType       = createDataField();
      dataDuration           = createDataField();
    }
    // The requested date fields are created for every type because createMainTab places them for
    // every type.
    dataRequestedStartDate   = createDataField();
    dataRequestedDueDate     = createDataField();
  }

  /**
   * Lays out the components.
   */

  private void layoutComponents(){
    // The General tab is always built; the sales order container is built only for non-EAM types,
    // the same test that getPropertyTabs applies.
    createMainTab();
    // non-EAM
    if(((SchedulerWorkbenchImpl)workbench).getEntityType() != EAM){
      createSalesOrderLinesTab();
    }
  }

  /**
   * Fills two containers using one shared GridBagConstraints. In content, each block saves its
   * first row in savedY, adds labels down column 0, then resets gridy to savedY and adds the
   * matching fields down column 1, so the label and field sequences must have the same length and
   * order. Settings left on the constraints carry into the next add unless they are reset.
   */
  private void createMainTab()
  {
    // Construct form
    content = new LWContainer(new GridBagLayout());
    GridBagConstraints  constraints = new GridBagConstraints();
    // Labels get 15 pixels on the left and 5 on the right, and data fields the reverse, so a label
    // and its field are 10 pixels apart.
    Insets               insetsLabel = new Insets(2, 15, 0, 5);
    Insets               insetsData  = new Insets(2, 5, 0, 15);
    Insets               sepInsets   = new Insets(6, 0, 2, 0);
    header = new LWContainer(new GridBagLayout());

    // Job name
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.gridheight = 1;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.NONE;
    constraints.insets = insetsLabel;
    LWLabel jobPrompt = new LWLabel(JOB);
    header.add(jobPrompt, constraints);

    // Job description
    constraints.gridx = 0;
    constraints.gridy = 1;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.insets = insetsLabel;
    header.add(new LWLabel(JOB_DESC, 0),
                                constraints);

    // Job name
    constraints.gridx = 1;
    constraints.gridy = 0;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    // weightx 1 on the data column lets it take all extra width while the labels keep their
    // preferred size.
    constraints.weightx = 1;
    constraints.insets = insetsData;
    header.add(dataJobName, constraints);

    // Job description
    constraints.gridx = 1;
    constraints.gridy = 1;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.weightx = 1;
    constraints.anchor = GridBagConstraints.WEST;
    header.add(dataJobDescription, constraints);

    // Assembly / Asset
    constraints.gridy = 2;
    // savedY keeps row 2 so the field column can restart beside the first label of this pair.
    int savedY = constraints.gridy;

    constraints.gridx = 0;
    constraints.gridwidth = 1;
    constraints.weightx = 0;
    constraints.weighty = 0;
    constraints.fill = GridBagConstraints.NONE;
    constraints.insets = insetsLabel;

    // DISCRETE gives assembly and description rows and EAM gives asset number and group rows. Any
    // other type adds nothing here, so the header keeps only its two job rows.
    if(((SchedulerWorkbenchImpl)workbench).getEntityType() == DISCRETE){
      header.add(new LWLabel(ASSEMBLY, 0),
                                 constraints);
      constraints.gridy++;
      header.add(new LWLabel(ASSEMBLY_DESC, 0),
                               constraints);
      constraints.gridy++;
    }else if (((SchedulerWorkbenchImpl)workbench).getEntityType() == EAM){
      header.add(new LWLabel(ASSETNUMBER, 0),
                                    constraints);
      constraints.gridy++;
      header.add(new LWLabel(ASSETGROUPNAME, 0),
                                    constraints);
      constraints.gridy++;
    }


    constraints.gridx = 1;
    constraints.gridy = savedY;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.weightx = 1;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = insetsData;

    // The field test mirrors the label test above, so each field lands on the same row as its
    // label.
    if(((SchedulerWorkbenchImpl)workbench).getEntityType() == DISCRETE){
      header.add(dataAssembly, constraints);
      constraints.gridy++;
      header.add(dataAssemblyDescription, constraints);
      constraints.gridy++;
    }else if (((SchedulerWorkbenchImpl)workbench).getEntityType() == EAM){
      header.add(dataAssetNumber, constraints);
      constraints.gridy++;
      header.add(dataAssetGroupName, constraints);
      constraints.gridy++;
    }

    // First Separator
    constraints.gridx = 0;
    // The separator reuses the HORIZONTAL fill and weightx 1 left over from the header fields,
    // which stretches it across the width. gridy goes from 0 to 1, so it sits in row 1 of content.
    constraints.gridy = 0;
    LWContainer sep = new LWContainer();
    SeparatorBorderPainter sbp = new SeparatorBorderPainter(2,true,0);
    sep.setBorderPainter(sbp);
    constraints.gridy++;
    constraints.gridx = 0;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.insets = sepInsets;
    content.add(sep, constraints);
    savedY = constraints.gridy;

    // EAM labels at left
    if(((SchedulerWorkbenchImpl)workbench).getEntityType() == EAM){

      constraints.gridx = 0;
      // For EAM the asset block starts at row 2, and its seven label and field pairs fill rows 2
      // to 8, leaving gridy at 9.
      savedY = ++constraints.gridy;

      constraints.gridwidth = 1;
      constraints.weightx = 0;
      constraints.fill = GridBagConstraints.NONE;
      constraints.insets = insetsLabel;
      content.add(new LWLabel(ASSETCATEGORY, 0),constraints);
      constraints.gridy++;
      content.add(new LWLabel(ACTIVITYTYPE, 0), constraints);
      constraints.gridy++;
      content.add(new LWLabel(ACTIVITYCAUSE, 0), constraints);
      constraints.gridy++;
      content.add(new LWLabel(WORKORDERTYPE, 0), constraints);
      constraints.gridy++;
      content.add(new LWLabel(ASSETOWNER, 0), constraints);
      constraints.gridy++;
      content.add(new LWLabel(OWNINGDEPARTMENT, 0), constraints);
      constraints.gridy++;
      content.add(new LWLabel(SHUTDOWNTYPE, 0), constraints);
      constraints.gridy++;

      // Right Data fields
      constraints.gridx = 1;
      constraints.gridy = savedY;
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      constraints.weightx = 1;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.insets = insetsData;
      content.add(dataAssetCategory, constraints);
      constraints.gridy++;
      content.add(dataActivityType, constraints);
      constraints.gridy++;
      content.add(dataActivityCause, constraints);
      constraints.gridy++;
      content.add(dataWorkOrderType, constraints);
      constraints.gridy++;
      content.add(dataAssetOwner, constraints);
      constraints.gridy++;
      content.add(dataOwningDepartment, constraints);
      constraints.gridy++;
      content.add(dataShutdownType, constraints);
      constraints.gridy++;
    }

    // Left side labels here
    constraints.gridx = 0;
    // The date block starts one row past the current one: row 2 for other types, or row 10 for EAM
    // after the asset block.
    savedY = ++constraints.gridy;

    constraints.gridwidth = 1;
    constraints.weightx = 0;
    constraints.weighty = 0;
    constraints.fill = GridBagConstraints.NONE;
    constraints.insets = insetsLabel;
    content.add(new LWLabel(REQUESTEDSTARTDATE, 0),
                                                          constraints);
    constraints.gridy++;
    content.add(new LWLabel(JOB_START_TIME, 0), constraints                            );
    constraints.gridy++;
    content.add(new LWLabel(REQUESTEDDUEDATE, 0),
                                                          constraints);
    constraints.gridy++;

    content.add(new LWLabel(JOB_END_TIME, 0),
                                                          constraints);
    constraints.gridy++;
    // Duration is inserted between end time and priority only for EAM, matching the field test
    // below, so later labels and fields stay on the same rows.
    if(((SchedulerWorkbenchImpl)workbench).getEntityType() == EAM){
      content.add(new LWLabel(DURATION, 0),
                                                          constraints);
      constraints.gridy++;
    }
    content.add(new LWLabel(PRIORITY, 0), constraints);
    constraints.gridy++;
    content.add(new LWLabel(EC_STATUS, 0), constraints);
    constraints.gridy++;
    content.add(new LWLabel(EC_FIRM, 0), constraints);

    // Right Data fields
    constraints.gridx = 1;
    constraints.gridy = savedY;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.weightx = 1;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = insetsData;
    content.add(dataRequestedStartDate, constraints);
    constraints.gridy++;
    content.add(dataStartingTime, constraints);
    constraints.gridy++;
    content.add(dataRequestedDueDate, constraints);
    constraints.gridy++;
    content.add(dataEndingTime, constraints);
    constraints.gridy++;
    if(((SchedulerWorkbenchImpl)workbench).getEntityType() == EAM){
      content.add(dataDuration, constraints);
      constraints.gridy++;
    }
    content.add(dataPriority, constraints);
    constraints.gridy++;
    content.add(dataStatus, constraints);
    constraints.gridy++;
    content.add(dataFirmFlag, constraints);
    // The extra increments leave empty rows before the next separator. GridBagLayout gives rows
    // with no component no height, so the only effect is that the separator comes after the firm
    // row: row 11 for non-EAM types, row 20 for EAM.
    constraints.gridy++;
    constraints.gridy++;
    constraints.gridy++;

     // Second Separator
    constraints.gridx = 0;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.insets = sepInsets;
    sep = new LWContainer();
    sep.setBorderPainter(sbp);
    content.add(sep, constraints);

    // Quantity and progress labels at left
    constraints.gridx = 0;
    // Quantity and progress take the two rows right after the separator, for example rows 12 and
    // 13 for a non-EAM job.
    savedY = ++constraints.gridy;
    constraints.gridwidth = 1;
    constraints.weightx = 0;
    constraints.fill = GridBagConstraints.NONE;
    constraints.insets = insetsLabel;
    content.add(new LWLabel(WIP_QUANTITY, 0),
                                    constraints);
    constraints.gridy++;
    content.add(new LWLabel(PROGRESS, 0),
                                    constraints);

    // Quantity and progress fields at right
    constraints.gridx = 1;
    constraints.gridy = savedY;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.weightx = 1;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = insetsData;
    content.add(dataQuantity, constraints);
    // The bar reads progressModel, the same model created in the constructor.
    ProgressBar progress = new ProgressBar(progressModel);
    constraints.gridy++;
    content.add(progress, constraints);
    constraints.gridy++;
    constraints.gridy++;

    // Third Separator
    constraints.gridx = 0;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.insets = sepInsets;
    sep = new LWContainer();
    sep.setBorderPainter(sbp);
    content.add(sep, constraints);

    // Labels at left
    constraints.gridx = 0;
    savedY = ++constraints.gridy;
    constraints.gridwidth = 1;
    constraints.weightx = 0;
    constraints.fill = GridBagConstraints.NONE;
    constraints.insets = insetsLabel;
    content.add(new LWLabel(BILL_REVISION, 0),
                                        constraints);
    constraints.gridy++;
    content.add(new LWLabel(ROUTING_REVISION, 0),
                                        constraints);
    constraints.gridy++;
    // MRP fields not applicable to non-discrete jobs
    if(((SchedulerWorkbenchImpl)workbench).getEntityType() == DISCRETE){
    content.add(new LWLabel(MRP_DEMAND_CLASS_LABEL, 0),
                                          constraints);
    constraints.gridy++;
    content.add(new LWLabel(KANBAN, 0),
                                          constraints);
    constraints.gridy++;
    content.add(new LWLabel(SCHEDULE_GROUP, 0),
                                          constraints);
    constraints.gridy++;
    content.add(new LWLabel(LINE_CAP, 0),
                                          constraints);
    constraints.gridy++;
    }
    // When the MRP rows are skipped, project and task follow straight after routing revision,
    // because gridy advances only per row added.
    content.add(new LWLabel(PROJECT_NUMBER, 0),
                                    constraints);
    constraints.gridy++;
    content.add(new LWLabel(TASK, 0),
                                    constraints);
    constraints.gridy++;


    // Fields at right
    constraints.gridx = 1;
    constraints.gridy = savedY;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.weightx = 1;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = insetsData;
    content.add(dataBillRevision, constraints);
    constraints.gridy++;
    content.add(dataRoutingRevision, constraints);
    constraints.gridy++;
    // MRP data fields not applicable to non-discrete jobs
    if(((SchedulerWorkbenchImpl)workbench).getEntityType() == DISCRETE){
      content.add(dataDemandClass, constraints);
      constraints.gridy++;
      content.add(dataKanBan, constraints);
      constraints.gridy++;
      content.add(dataScheduleGroup, constraints);
      constraints.gridy++;
      content.add(dataLine, constraints);
      constraints.gridy++;
    }
    content.add(dataProject, constraints);
    constraints.gridy++;
    content.add(dataTask, constraints);
    constraints.gridy++;

    // Add padding at bottom
    constraints.gridx = 0;
    // Row 100 lies below every row the blocks can reach; the last is row 28 for EAM and 23 for
    // DISCRETE. With weighty 1 this filler takes all spare height and keeps the form at the top.
    constraints.gridy = 100;
    constraints.gridwidth = 1;
    constraints.gridheight = GridBagConstraints.REMAINDER;
    constraints.weightx = 0;
    constraints.weighty = 1;
    constraints.fill = GridBagConstraints.VERTICAL;
    content.add(new LWComponent(), constraints);
  }

  /**
   * Selects the sales order layout. With false, the default, setSalesOrderLinesContent builds a
   * label form per line; with true a SpreadTable is used. It is read both when the tab is built
   * and on every data update.
   */
  protected boolean usingTable = false;
  /**
   * Created either by createSalesOrderLinesTab when usingTable is true, or lazily by
   * setSalesOrderLinesContent_table.
   */
  protected SpreadTable salesOrderTable = null;
  /**
   * Last headers and rows passed to setSalesOrderLinesData. In the form layout a null data source
   * shows the no-data text.
   */
  protected TwoDDataSource salesOrderDataSource = null;
  protected OneDDataSource salesOrderColumnHeaders = null;

  /**
   * Always creates the sales order container. With usingTable false it stays empty until
   * setSalesOrderLinesData fills it; with usingTable true it gets a separator and a scrollable
   * SpreadTable that has no data sources yet.
   */
  private void createSalesOrderLinesTab()
  {
    // Construct form
    salesOrdersContent = new LWContainer(new GridBagLayout());

    if(usingTable)
    {
    GridBagConstraints  constraints = new GridBagConstraints();
    Insets               insetsLabel = new Insets(2, 15, 0, 5);
    Insets               insetsData  = new Insets(2, 5, 0, 15);
    Insets               sepInsets   = new Insets(6, 0, 2, 0);

      // First Separator
      LWContainer sep = new LWContainer();
      SeparatorBorderPainter sbp = new SeparatorBorderPainter(2,true, 0);
      sep.setBorderPainter(sbp);
      constraints.gridx = 0;
      constraints.gridy = 0;
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      constraints.weightx = 1;
      constraints.weighty = 0;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.insets = sepInsets;
      salesOrdersContent.add(sep, constraints);
      constraints.gridy++;

      // The second increment skips row 1, so the table sits in row 2; the empty row takes no
      // height.
      constraints.gridy++;

      constraints.gridx = 0;
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      constraints.gridheight = 1;
      constraints.insets = sepInsets;
      constraints.weightx = 1;
      // weighty 1 and BOTH fill let the table's scroll box take all remaining space in the tab.
      constraints.weighty = 1;
      constraints.fill = GridBagConstraints.BOTH;

      salesOrderTable = new SpreadTable();
      ScrollBox scrollBox  = new TableScrollBox(salesOrderTable);
      salesOrdersContent.add(scrollBox, constraints);
      scrollBox.setVDisplayPolicy(0);
    }
  }

  /**
   * Stores the headers and rows, then rebuilds the tab with whichever builder usingTable selects.
   * It can be called again to replace earlier data: the table builder rebinds the existing table
   * and the form builder clears the container first.
   */
  public void setSalesOrderLinesData(OneDDataSource headers, TwoDDataSource data)
  {
    this.salesOrderColumnHeaders = headers;
    this.salesOrderDataSource = data;

    if(!usingTable)
    {
      setSalesOrderLinesContent();
    }else
    {
      setSalesOrderLinesContent_table();
    }
  }

  /**
   * Binds the stored data and headers to the table, creating the table if none exists. It then
   * sets fixed widths and plain text painters on the first five columns.
   */
  private void setSalesOrderLinesContent_table()
  {
    // With no data, a source sized from the header count and 1 is built and stored back in
    // salesOrderDataSource, with the no-data text in cell 0,0. The headers therefore must not be
    // null on this path.
    if(salesOrderDataSource == null)
    {
      salesOrderDataSource = new ArrayTwoDDataSource(salesOrderColumnHeaders.getItemCount(), 1);
      salesOrderDataSource.setData(0,0,NO_SALES_ORDER_LINES_FOUND);
    }

    if(salesOrderTable == null)
    {
      salesOrderTable = new SpreadTable(salesOrderDataSource, salesOrderColumnHeaders, null);
    }else
    {
      salesOrderTable.setDataSources(salesOrderDataSource, salesOrderColumnHeaders, null);
    }

    // Columns 0 to 4 get widths 160, 170, 40, 60 and 80; any further column keeps the default of
    // 80.
    salesOrderTable.setDefaultColumnWidth(80);
    salesOrderTable.setColumnWidth(0, 160);
    salesOrderTable.setColumnWidth(1, 170);
    salesOrderTable.setColumnWidth(2, 40);
    salesOrderTable.setColumnWidth(3, 60);
    salesOrderTable.setColumnWidth(4, 80);

    Grid grid = salesOrderTable.getGrid();
    grid.setColumnPainter(0, new TextPainter());
    grid.setColumnPainter(1, new TextPainter());
    grid.setColumnPainter(2, new TextPainter());
    grid.setColumnPainter(3, new TextPainter());
    grid.setColumnPainter(4, new TextPainter());
  }

  /**
   * Builds a label form in fieldsPanel, then replaces everything in salesOrdersContent with it, so
   * each call discards the previous content.
   */
  private void setSalesOrderLinesContent()
  {
    GridBagConstraints  constraints = new GridBagConstraints();
    Insets               insetsLabel = new Insets(2, 15, 0, 5);
    Insets               insetsData  = new Insets(2, 5, 0, 15);
    Insets               sepInsets   = new Insets(6, 0, 2, 0);
    SeparatorBorderPainter sbp = new SeparatorBorderPainter(2,true, 0);
    LWContainer fieldsPanel = new LWContainer(new GridBagLayout());

    constraints.gridy = 0;
    constraints.anchor = GridBagConstraints.WEST;

    if(salesOrderDataSource != null)
    {
      // Each data row becomes a record of stacked rows: the header labels run down column 0 and
      // that row's values sit beside them in column 1. With two headers and two rows, record one
      // fills rows 0 and 1, a separator takes row 3, and record two fills rows 4 and 5.
      int rowcount=salesOrderDataSource.getRowCount();

      for(int cnt=0; cnt < rowcount; cnt++)
      {
        // startY lets the value column restart on the record's first row.
        int startY = constraints.gridy;

        constraints.gridx = 0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = insetsLabel;
        // Header labels
        for(int headerCount=0; headerCount < salesOrderColumnHeaders.getItemCount(); headerCount++)
        {
          String headerLabel = salesOrderColumnHeaders.getData(headerCount).toString();
          fieldsPanel.add(new LWLabel(headerLabel, 0), constraints);
          constraints.gridy++;
        }
        // rows at right
        constraints.gridx = 1;
        constraints.gridy = startY;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.weightx = 1;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets = insetsData;

        // Values are read column first and row second, once per header, so the data source needs
        // at least as many columns as there are headers.
        for(int column=0; column < salesOrderColumnHeaders.getItemCount(); column++)
        {
          Object dataValue = salesOrderDataSource.getData(column, cnt);

          // Date values are formatted with the user's date-time format; other values are shown
          // through toString, and a null cell is shown as empty text.
          if(dataValue instanceof Date)
          {
            dataValue = workbench.getUserContext().getDateTimeFormat().format(dataValue);
          }
          fieldsPanel.add(new LWLabel(dataValue == null ? "" : dataValue.toString(), 0), constraints);
          constraints.gridy++;
        }

        // separator
        if(cnt < rowcount -1)
        {
          LWContainer sep = new LWContainer();
          sep.setBorderPainter(sbp);
          constraints.gridy++;
          constraints.gridx = 0;
          constraints.gridwidth = GridBagConstraints.REMAINDER;
          constraints.gridheight = 1;
          constraints.weightx = 1;
          constraints.weighty = 0;
          constraints.fill = GridBagConstraints.HORIZONTAL;
          constraints.insets = sepInsets;
          fieldsPanel.add(sep, constraints);
          constraints.gridy++;
        }
      }//end for rowcount
    }else
    {// No data available
      // Without a data source the form holds a single spanning label with the no-data text.
      constraints.gridx = 0;
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      constraints.gridheight = 1;
      constraints.weightx = 1;
      constraints.weighty = 0;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.insets = insetsLabel;
      fieldsPanel.add(new LWLabel(NO_SALES_ORDER_LINES_FOUND), constraints);
      constraints.gridy++;
    }

    // Add padding at bottom
    constraints.gridx = 0;
    // The filler goes on the row after the last one used and takes all spare height, which keeps
    // the records at the top.
    constraints.gridwidth = 1;
    constraints.gridheight = GridBagConstraints.REMAINDER;
    constraints.weightx = 0;
    constraints.weighty = 1;
    constraints.fill = GridBagConstraints.BOTH;
    fieldsPanel.add(new LWComponent(), constraints);

    // Clearing first means repeated calls replace the previous form instead of adding another one
    // next to it.
    salesOrdersContent.removeAll();
    // Add Border
    LWContainer sep = new LWContainer();
    sep.setBorderPainter(sbp);
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.gridheight = 1;
    constraints.weightx = 1;
    constraints.weighty = 0;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = sepInsets;
    salesOrdersContent.add(sep, constraints);
    constraints.gridy++;
    // main content panel
    constraints.gridx = 0;
    // The form goes in row 1, under the border separator in row 0, with weight in both directions
    // so it fills the tab.
    constraints.gridy = 1;
    constraints.weightx = 1;
    constraints.weighty = 1;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.gridheight = 1;
    constraints.fill = GridBagConstraints.BOTH;

    // More than three data rows, for example four, put the form inside a ScrollBox. Three or fewer
    // rows, or no data source, add the form directly.
    if(salesOrderDataSource != null && salesOrderDataSource.getRowCount() > 3)
    {
      ScrollBox scrollBox = new ScrollBox(fieldsPanel);
      scrollBox.setHDisplayPolicy(0);
      // need to add a seperate border panel inside the scrollbox
      // to show the vertical line in this scrollabel
      LWContainer tmpSalesOrderPanel = new LWContainer(new BorderLayout());
      tmpSalesOrderPanel.add(scrollBox);
      salesOrdersContent.add(tmpSalesOrderPanel, constraints);

    }else
    {
      salesOrdersContent.add(fieldsPanel, constraints);
    }

  }

  /**
   * Applies the component font to the job and assembly fields.
   */
  public void addNotify()
  {
    // The font is read after super.addNotify has run. Only these three fields get it here; other
    // fields are not changed in this method.
    super.addNotify();

    Font font = getFont();

    Font italicsFont = new Font(font.getName(), Font.ITALIC, font.getSize());
    Font boldFont = new Font(font.getName(), Font.BOLD, font.getSize());

    dataJobDescription.setFont(font);
    dataAssemblyDescription.setFont(font);
    dataJobName.setFont(font);


  }

  /**
   * Prepares, evokes, opens.
   */
  public void show()
  {
    // The window stays hidden while the executor prepares the data. The listener below checks
    // isCompleted on each change, so it opens the window once, when the returned progress
    // completes, and ignores intermediate updates.
    window.setVisible(false);
    Progress progress = executor.prepare(this);
    progress.addProgressListener(workbench.getExceptionProgressListener());
    progress.addProgressListener(new ProgressListener() {

      public void progressChanged(Progress p)
      {
        if (p.isCompleted())
        {
          JobPropertyUserInterface.this.window.open();
        }
      }
    });
    // The same progress is also shown in the workbench status bar.
    workbench.setStatusBarProgress(progress, false);

    // On every tab selection change, whichever tab is the target, the executor is asked for the
    // sales order lines of this job's WIP entity id. Nothing is done once the change has
    // completed.
    getTabPanel().addTabPanelListener(new TabPanelListener(){
      public void tabPanelSelectionChanging(TabPanelEvent e)
      {
        executor.getSalesOrderLineData(key.getWipEntityID());
      }
      public void tabPanelSelectionChanged(TabPanelEvent e)
      {

      }
    });
  }
}
