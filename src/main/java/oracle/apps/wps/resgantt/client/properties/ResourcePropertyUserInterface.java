/*
 * Builds and shows a properties window for a single resource or resource instance in the
 * workbench. The constructor checks out the cached data chunk for the given key. Unless the
 * workbench runs on fake data, it swaps in localized labels. It then creates the value fields,
 * lays out one of two grids chosen by whether the key is an InstancePrimaryKey, and calls the
 * inherited create(). Later, show() reads each value from the chunk through protocol value
 * indices, writes the texts into the fields and opens the window. The key type picks the branch in
 * both layoutComponents and show(), so each tab's fields are the ones its branch fills.
 */
package oracle.apps.wps.resgantt.client.properties;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.util.Vector;

import oracle.apps.fnd.common.Resource;
import oracle.apps.fnd.promise.DataAccessException;
import oracle.apps.wps.components.client.FndMessageDictionary;
import oracle.apps.wps.components.client.properties.DefaultPropertyUserInterface;
import oracle.apps.wps.components.client.properties.PropertyWindow;
import oracle.apps.wps.components.common.cache.CommonChunkValues;
import oracle.apps.wps.components.common.cache.GeneralChunk;
import oracle.apps.wps.components.common.data.AbstractPrimaryKey;
import oracle.apps.wps.components.common.data.CalculationUtils;
import oracle.apps.wps.resgantt.client.ResourceWorkbench;
import oracle.apps.wps.resgantt.common.Protocol;
import oracle.apps.wps.resgantt.common.data.InstancePrimaryKey;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.painter.SeparatorBorderPainter;

/**
 * The 28 label strings below start as English defaults. initMessageStrings overwrites every one of
 * them unless the workbench reports fake data. That is why they are mutable protected fields
 * rather than constants, and why they must hold their final text before any LWLabel is created
 * from them.
 */
public class ResourcePropertyUserInterface extends DefaultPropertyUserInterface
{
  public static final String RCS_ID =
    "$Header: ResourcePropertyUserInterface.java 120.0 2005/05/24 17:32:48 appldev noship $";
    
  // Labels
  protected String RESOURCE_CODE              = "Resource Code: <u>";
  protected String FS_DESC                    = "Description: <u>";
  protected String UOM_CODE                   = "UOM: <u>";
  protected String BASIS_TYPE                 = "Basis Type: <u>";
  protected String RESOURCE_TYPE              = "Resource Type: <u>";

  /**
   * Caption of the one tab returned by getPropertyTabs; the localized text gets no trailing colon.
   */
  protected String TAB_NAME                   = "General <u>";
  protected String INSTANCE_TYPE              = "Instance Type: <u>";
  protected String INSTANCE_EQUIPMENT_NAME    = "Name <u>";
  protected String SERIAL_NUMBER              = "Serial Number <u>";
  protected String UTILIZATION                = "Utilization <u>";
  protected String EFFICIENCY                 = "Efficiency <u>";
  protected String DEPARTMENT                 = "Department<u> :";
  protected String SHARE_FROM_DEPT            = "Share From Department <u>";
  protected String BATCHABLE                  = "Batchable <u>";
  protected String OUT_PROCESS                = "Outside Processing <u>";
  protected String AVAILABLE_24_HOURS         = "Available 24 Hrs <u>";
  protected String SCHEDULED_BY_INSTANCE      = "Scheduled By Instance <u>";


  /**
   * These texts are written into fields by show() or used as bare labels. Unlike the prompt labels
   * above, initMessageStrings takes them exactly as the dictionary returns them, with no colon
   * appended.
   */
  protected String PERSON                     = "Person <u>";
  protected String MACHINE                    = "Machine <u>";
  protected String YES                        = "Yes <u>";
  protected String NO                         = "No <u>";
  protected String ITEM                       = "Item <u>";
  protected String LOT                        = "Lot <u>";
  protected String NOT_CONSIDERED             = "Not Considered <u>";
  protected String BATCH_CAPACITY             = "Batch Capacity <u>: ";
  protected String BATCH_UOM                  = "Batch Uom <u>: ";
  protected String BATCH_WINDOW               = "Batch Window <u>: ";
  protected String BATCH_WINDOW_UOM           = "Batch Window Uom <u>: ";

  /**
   * Left null when the checkout in the constructor fails; show() then returns without opening
   * the window.
   */
  GeneralChunk dataChunk;
  /**
   * Set once in the constructor. Its runtime type decides both the layout built in
   * layoutComponents and the read branch in show(). An InstancePrimaryKey also supplies the serial
   * number directly.
   */
  AbstractPrimaryKey primaryKey;
  /**
   * Source of the cache manager, user, protocol, exception handler, message dictionary and the
   * fake-data, utilization and efficiency flags used throughout this class.
   */
  ResourceWorkbench  workbench;

  private Image image, instanceIcon, personIcon, equipmentIcon;
  private LWContainer generalContent, instanceContent, header;

  /**
   * Created in createComponents and placed by one of the tab builders; show() only changes their
   * text.
   */
  protected LWTextField dataName, dataResourceDescription;
  /**
   * dataUom and dataBasis appear only on the resource tab and are filled only in the resource
   * branch of show().
   */
  protected LWTextField dataUom, dataResourceType, dataBasis;
  protected LWTextField dataDeptCode, dataShareFromDeptCode;
  protected LWTextField dataUtilization, dataEfficiency;
  /**
   * The four batch fields are given text only when the batchable flag read in show() is exactly 1.
   */
  protected LWTextField batchCapacity, batchUom, batchWindow, batchWindowUom;

  /**
   * dataOutProcessing appears only on the resource tab; the other three flag fields sit on both
   * tabs.
   */
  protected LWTextField dataBatchable, dataOutProcessing,dataAvail24Hrs,
                        dataScheduledByIns;
  /**
   * Placed only on the instance tab and filled only in the instance branch of show().
   */
  protected LWTextField dataInsName, dataInsDesc, dataSN;


  protected LWTextField dataDuration;

  public ResourcePropertyUserInterface
    ( ResourceWorkbench workbench,
      PropertyWindow window,
      AbstractPrimaryKey primaryKey
    )
  {
    super(workbench, window);

    this.workbench = workbench;
    this.primaryKey = primaryKey;

    // If the checkout throws, the error is shown and dataChunk stays null. Construction still goes
    // on, so the component and its layout exist, and show() tests for null before reading
    // anything.
    try
    {
      // Pull data from cache
      dataChunk = (GeneralChunk)
                  workbench.getCacheSupport()
                           .getCacheManager()
                           .checkoutChunkForRead
                           (
                             false,
                             workbench.getCacheSupport().getUser(),
                             primaryKey,
                             CommonChunkValues.ORDERING_KEY
                           );
    }
    catch (DataAccessException e)
    {
      workbench.getExceptionHandler().displayException(false, e);
    }

    // This must run before createComponents and layoutComponents. Each LWLabel receives the string
    // held at the moment it is built, so reassigning a label field afterwards would not change a
    // label already made. In fake-data mode the English defaults stay.
    if (!workbench.isFakeData())
    {
      initMessageStrings();
    }

    // layoutComponents adds these fields to the grid, so they have to be created first.
    createComponents();
    layoutComponents();

    // Called only after generalContent has been built, so from here on getPropertyTabs returns a
    // tab whose content is not null.
    create();
  }

  /**
   * Queues every needed message in one Vector and loads them all with a single loadResources call.
   * It then reads each text back by the same product code and message name. Prompt labels get a
   * trailing colon appended; the caption and value words do not. To add a label, add its Resource
   * to the vector and a matching getMessageText call below with the same pair.
   */
  private void initMessageStrings()
  {
    // Need to get label strings once we are in DB mode, so use the FndMessageDictionary to read
    // the strings and substitute them for the default labels.
    FndMessageDictionary messageDictionary =
      (FndMessageDictionary) workbench.getUserContext().getMessageDictionary();

    Vector messages = new Vector();

    messages.addElement(new Resource("WIP", "RESOURCE_CODE_PROMPT"));
    messages.addElement(new Resource("FND", "FS_DESCRIPTION"));
    messages.addElement(new Resource("WIP", "UOM_CODE_PROMPT"));
    messages.addElement(new Resource("WIP", "BASIS_TYPE_PROMPT"));
    messages.addElement(new Resource("WIP", "RESOURCE_TYPE_PROMPT"));


    messages.addElement(new Resource("WPS", "RESOURCE_PROPERTIES_PROMPT"));
    messages.addElement(new Resource("WPS", "PROMPT_INSTANCE_TYPE"));
    messages.addElement(new Resource("WPS", "PROMPT_EQUIPMENT_NAME"));
    messages.addElement(new Resource("WPS", "PROMPT_SERIAL_NUMBER"));
    messages.addElement(new Resource("WIP", "UTILIZATION_PROMPT"));
    messages.addElement(new Resource("WIP", "EFFICIENCY_PROMPT"));
    messages.addElement(new Resource("WIP", "DEPARTMENT_PROMPT"));
    messages.addElement(new Resource("WPS", "SHARE_FROM_DEPT_PROMPT"));
    messages.addElement(new Resource("WPS", "BATCHABLE"));
    messages.addElement(new Resource("WPS", "OUT_PROCESS"));
    messages.addElement(new Resource("WPS", "PROMPT_PERSON"));
    messages.addElement(new Resource("WPS", "PROMPT_MACHINE"));
    messages.addElement(new Resource("FND", "YES"));
    messages.addElement(new Resource("FND", "NO"));
    messages.addElement(new Resource("WPS", "PROMPT_ITEM"));
    messages.addElement(new Resource("WPS", "PROMPT_LOT"));
    messages.addElement(new Resource("WPS", "NOT_CONSIDERED_PROMPT"));
    messages.addElement(new Resource("WPS", "BATCH_CAPACITY"));
    messages.addElement(new Resource("WPS", "BATCH_UOM"));
    messages.addElement(new Resource("WPS", "BATCH_WINDOW"));
    messages.addElement(new Resource("WPS", "BATCH_WINDOW_UOM"));
    messages.addElement(new Resource("WIP", "IS_AVAIL_24HRS_PROMPT"));
    messages.addElement(new Resource("WPS", "SCHEDULED_INSTANCE_LABEL"));

    // Must come before the getMessageText calls below, which read from what this call has loaded.
    messageDictionary.loadResources(messages);


    // Load labels from the FndMessageDictionary
    RESOURCE_CODE = messageDictionary.getMessageText("WIP", "RESOURCE_CODE_PROMPT") + ":";
    FS_DESC = messageDictionary.getMessageText("FND", "FS_DESCRIPTION") + ":";
    UOM_CODE = messageDictionary.getMessageText("WIP", "UOM_CODE_PROMPT") + ":";
    BASIS_TYPE = messageDictionary.getMessageText("WIP", "BASIS_TYPE_PROMPT") + ":";
    RESOURCE_TYPE = messageDictionary.getMessageText("WIP", "RESOURCE_TYPE_PROMPT") + ":";

    // No colon here because this text becomes the tab caption rather than a row prompt.
    TAB_NAME = messageDictionary.getMessageText("WPS", "RESOURCE_PROPERTIES_PROMPT");
    INSTANCE_TYPE = messageDictionary.getMessageText("WPS", "PROMPT_INSTANCE_TYPE") + ":";
    INSTANCE_EQUIPMENT_NAME = messageDictionary.getMessageText("WPS", "PROMPT_EQUIPMENT_NAME") + ":";
    SERIAL_NUMBER = messageDictionary.getMessageText("WPS", "PROMPT_SERIAL_NUMBER") + ":";
    UTILIZATION = messageDictionary.getMessageText("WIP", "UTILIZATION_PROMPT") + ":";
    EFFICIENCY = messageDictionary.getMessageText("WIP", "EFFICIENCY_PROMPT") + ":";
    DEPARTMENT = messageDictionary.getMessageText("WIP", "DEPARTMENT_PROMPT") + ":";
    SHARE_FROM_DEPT = messageDictionary.getMessageText("WPS", "SHARE_FROM_DEPT_PROMPT") + ":";
    BATCHABLE = messageDictionary.getMessageText("WPS", "BATCHABLE") + ":";
    OUT_PROCESS = messageDictionary.getMessageText("WPS", "OUT_PROCESS") + ":";

    // These are taken exactly as returned. show() writes PERSON, MACHINE, YES, NO, ITEM, LOT and
    // NOT_CONSIDERED into value fields, and the rest become row labels without a colon.
    PERSON = messageDictionary.getMessageText("WPS", "PROMPT_PERSON");
    MACHINE = messageDictionary.getMessageText("WPS", "PROMPT_MACHINE");
    YES = messageDictionary.getMessageText("FND", "YES");
    NO = messageDictionary.getMessageText("FND", "NO");
    ITEM = messageDictionary.getMessageText("WPS", "PROMPT_ITEM");
    LOT = messageDictionary.getMessageText("WPS", "PROMPT_LOT");
    NOT_CONSIDERED = messageDictionary.getMessageText("WPS", "NOT_CONSIDERED_PROMPT");
    BATCH_CAPACITY = messageDictionary.getMessageText("WPS", "BATCH_CAPACITY");
    BATCH_UOM = messageDictionary.getMessageText("WPS", "BATCH_UOM");
    BATCH_WINDOW = messageDictionary.getMessageText("WPS", "BATCH_WINDOW");
    BATCH_WINDOW_UOM = messageDictionary.getMessageText("WPS", "BATCH_WINDOW_UOM");
    AVAILABLE_24_HOURS = messageDictionary.getMessageText("WIP", "IS_AVAIL_24HRS_PROMPT");
    SCHEDULED_BY_INSTANCE = messageDictionary.getMessageText("WPS", "SCHEDULED_INSTANCE_LABEL");
  }

  protected LWComponent getSharedHeader()
  {
    return header;
  }

  /**
   * Builds a fresh one-element array on each call. It pairs the current TAB_NAME with whichever
   * container layoutComponents stored in generalContent, so resource and instance keys each get
   * their own content under the same caption.
   */
  protected PropertyTab[] getPropertyTabs()
  {
    return new PropertyTab[] { new PropertyTab(TAB_NAME,
                                               generalContent)
                             };
  }



  /**
   * Field initializers run as part of construction right after super(...) returns and before the
   * rest of the constructor body, so these two fields exist before createComponents runs.
   */
  private LWTextField instanceType =createDataField();
  private LWTextField instanceCount = createDataField();


  /**
   *  Create all the UI components
   */
  private void createComponents()
  {
    // Base font from which addNotify later derives the italic and bold variants for the
    // description and code fields.
    setFont(UIManager.getFont(LookAndFeel.INFO_TEXT));

    dataName            = createDataField();
    dataResourceDescription      = createDataField();
    dataResourceType    = createDataField();
    dataUom             = createDataField();
    dataResourceType    = createDataField();
    dataBasis           = createDataField();
    dataBatchable       = createDataField();
    dataInsName         = createDataField();
    dataInsDesc         = createDataField();
    dataSN              = createDataField();
    dataOutProcessing   = createDataField();
    dataDeptCode        = createDataField();
    dataShareFromDeptCode = createDataField();
    dataUtilization     = createDataField();
    dataEfficiency      = createDataField();
    batchCapacity       = createDataField();
    batchUom            = createDataField();
    batchWindow         = createDataField();
    batchWindowUom      = createDataField();
    dataAvail24Hrs      = createDataField();
    dataScheduledByIns  = createDataField();
  }

  /**
   * Lay out the tab matching the kind of the selected key
   */
  private void layoutComponents()
  {
    // Any key that is not an InstancePrimaryKey, including null since instanceof is false for
    // null, gets the resource layout.
    if (primaryKey instanceof InstancePrimaryKey)
    {
      createInstanceTab();
    }
    else
    {
      createResourceTab();
    }
  }

  /**
   * Builds generalContent as a two-column GridBag. Rows 0 and 1 hold the department and code
   * label/value pairs, row 2 holds the description across the full width, and row 3 holds a
   * separator. From row 4 there are thirteen label/value pairs. Labels go down column 0 first;
   * gridy is then reset and the values go down column 1 in the same order. The i-th label
   * therefore shares a row with the i-th value, and reordering one list without the other
   * mismatches them.
   */
  private void createResourceTab()
  {

    generalContent = new LWContainer();
    generalContent.setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    Insets labelInsets = new Insets(2, 15, 0, 5);
    Insets dataInsets = new Insets(2, 5, 0, 5);
    Insets separatorInsets = new Insets(1, 0, 2, 0);

    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = labelInsets;
    LWLabel departmentPromptLabel = new LWLabel(DEPARTMENT);
    generalContent.add(departmentPromptLabel, gbc);
    gbc.gridx = 1;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = dataInsets;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    generalContent.add(dataDeptCode, gbc);

    // Add the name component
    gbc.gridx      = 0;
    // Pre-increment then assign, so gridy simply advances by one: row 0 to row 1.
    gbc.gridy      = ++gbc.gridy;
    gbc.anchor     = GridBagConstraints.WEST;
    gbc.insets     = labelInsets;
    LWLabel namePromptLabel = new LWLabel(RESOURCE_CODE);
    generalContent.add(namePromptLabel, gbc);
    gbc.gridx      = 1;
    gbc.anchor     = GridBagConstraints.WEST;
    gbc.insets     = dataInsets;
    gbc.gridwidth  = GridBagConstraints.REMAINDER;
    gbc.fill       = GridBagConstraints.HORIZONTAL;
    generalContent.add(dataName, gbc);

    // Add the resource description component
    gbc.gridx      = 0;
    gbc.gridy      = ++gbc.gridy;
    gbc.anchor     = GridBagConstraints.WEST;
    gbc.gridwidth  = GridBagConstraints.REMAINDER;
    gbc.fill       = GridBagConstraints.HORIZONTAL;
    // The description has no label. gridx 0 with REMAINDER width makes it span both columns, the
    // left inset of 20 indents it, and weightx 1.0 lets it take extra width.
    gbc.insets     = new Insets(2, 20, 0, 0);
    gbc.weightx    = 1.0;
    generalContent.add(dataResourceDescription, gbc);

    gbc.gridy++;
    gbc.gridx = 0;
    gbc.gridwidth  = GridBagConstraints.REMAINDER;
    gbc.weightx    = 1.0;
    gbc.fill       = GridBagConstraints.HORIZONTAL;
    gbc.insets     = separatorInsets;

    // An empty container that shows only its border, drawn by the separator painter as a
    // horizontal rule across the full width.
    LWContainer separator = new LWContainer();
    separator.setBorderPainter(new SeparatorBorderPainter(2, true, 0));
    generalContent.add(separator, gbc);

    //  Two Columns start from here
    //
    int valueStart = ++gbc.gridy;

    // valueStart was captured as row 4 (separator at row 3, plus one), so the value column can
    // restart at the first label row.
    gbc.gridx     = 0;
    gbc.gridwidth = 1;
    // weightx 0 and fill NONE keep labels at their natural width, so extra horizontal space goes
    // to the value column, which gets weightx 1.0 below.
    gbc.weightx   = 0.0;
    gbc.fill      = GridBagConstraints.NONE;
    gbc.anchor    = GridBagConstraints.WEST;
    gbc.insets    = labelInsets;

    generalContent.add(new LWLabel(RESOURCE_TYPE, 0), gbc);
    gbc.gridy++;

    generalContent.add(new LWLabel(UTILIZATION, 0), gbc);


    gbc.gridy++;
    generalContent.add(new LWLabel(EFFICIENCY, 0), gbc);
    gbc.gridy++;


    generalContent.add(new LWLabel(UOM_CODE, 0), gbc);
    gbc.gridy++;

    generalContent.add(new LWLabel(BASIS_TYPE, 0), gbc);

    gbc.gridy++;
    generalContent.add(new LWLabel(OUT_PROCESS, 0), gbc);

    gbc.gridy++;
    generalContent.add(new LWLabel(AVAILABLE_24_HOURS, 0), gbc);
    gbc.gridy++;
    generalContent.add(new LWLabel(SCHEDULED_BY_INSTANCE, 0), gbc);


    gbc.gridy++;
    generalContent.add(new LWLabel(BATCHABLE, 0), gbc);



    gbc.gridy++;
    generalContent.add(new LWLabel(BATCH_CAPACITY, 0), gbc);
    gbc.gridy++;

    generalContent.add(new LWLabel(BATCH_UOM, 0), gbc);
    gbc.gridy++;

    generalContent.add(new LWLabel(BATCH_WINDOW, 0), gbc);
    gbc.gridy++;

    generalContent.add(new LWLabel(BATCH_WINDOW_UOM, 0), gbc);

    gbc.gridy++;

    gbc.gridx = 1;
    // Restart at the first label row so dataResourceType lands beside RESOURCE_TYPE on row 4 and
    // batchWindowUom beside BATCH_WINDOW_UOM on row 16 (4 plus 12).
    gbc.gridy = valueStart;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.weightx   = 1.0;
    gbc.fill      = GridBagConstraints.HORIZONTAL;
    gbc.insets    = dataInsets;

    generalContent.add(dataResourceType, gbc);
    gbc.gridy++;
    generalContent.add(dataUtilization, gbc);
    gbc.gridy++;
    generalContent.add(dataEfficiency, gbc);
    gbc.gridy++;
    generalContent.add(dataUom, gbc);
    gbc.gridy++;
    generalContent.add(dataBasis, gbc);
    gbc.gridy++;
    generalContent.add(dataOutProcessing, gbc);
    gbc.gridy++;
    generalContent.add(dataAvail24Hrs, gbc);
    gbc.gridy++;
    generalContent.add(dataScheduledByIns, gbc);
    gbc.gridy++;
    generalContent.add(dataBatchable, gbc);
    gbc.gridy++;
    generalContent.add(batchCapacity, gbc);
    gbc.gridy++;
    generalContent.add(batchUom, gbc);
    gbc.gridy++;
    generalContent.add(batchWindow, gbc);
    gbc.gridy++;
    generalContent.add(batchWindowUom, gbc);
  }

  /**
   * Same grid as the resource tab, with three differences. The UOM, basis and outside-processing
   * rows are replaced by instance name, description and serial number. Value insets keep 15 pixels
   * on the right instead of 5, and the separator gets a top inset of 6. Both tabs have thirteen
   * label/value pairs from row 4 to row 16.
   */
  private void createInstanceTab()
  {

    generalContent = new LWContainer();
    generalContent.setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    Insets labelInsets = new Insets(2, 15, 0, 5);
    Insets dataInsets = new Insets(2, 5, 0, 15);
    Insets separatorInsets = new Insets(6, 0, 0, 0);

    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = labelInsets;
    LWLabel departmentPromptLabel = new LWLabel(DEPARTMENT);
    generalContent.add(departmentPromptLabel, gbc);
    gbc.gridx = 1;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = dataInsets;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    generalContent.add(dataDeptCode, gbc);

    // Add the name component
    gbc.gridx      = 0;
    gbc.gridy      = ++gbc.gridy;
    gbc.anchor     = GridBagConstraints.WEST;
    gbc.insets     = labelInsets;
    LWLabel namePromptLabel = new LWLabel(RESOURCE_CODE);
    generalContent.add(namePromptLabel, gbc);
    gbc.gridx      = 1;
    gbc.anchor     = GridBagConstraints.WEST;
    gbc.gridwidth  = GridBagConstraints.REMAINDER;
    gbc.insets     = dataInsets;
    gbc.fill       = GridBagConstraints.HORIZONTAL;
    generalContent.add(dataName, gbc);

    // Add the description component
    gbc.gridx      = 0;
    gbc.gridy      = ++gbc.gridy;
    gbc.anchor     = GridBagConstraints.WEST;
    gbc.gridwidth  = GridBagConstraints.REMAINDER;
    gbc.weightx    = 1.0;
    gbc.fill       = GridBagConstraints.HORIZONTAL;
    // The resource description spans both columns, indented by 20, with no label of its own.
    gbc.insets     = new Insets(2, 20, 0, 0);

    generalContent.add(dataResourceDescription, gbc);

    //separator

    gbc.gridx = 0;
    gbc.gridy = ++gbc.gridy;
    gbc.gridwidth  = GridBagConstraints.REMAINDER;
    gbc.weightx    = 1.0;
    gbc.fill       = GridBagConstraints.HORIZONTAL;
    // Top inset of 6 leaves more space above the rule than the resource tab's top inset of 1.
    gbc.insets     = separatorInsets;

    LWContainer separator = new LWContainer();
    separator.setBorderPainter(new SeparatorBorderPainter(2, true, 0));
    generalContent.add(separator, gbc);

    //  Two Columns start from here
    //
    int valueStart = ++gbc.gridy;
    gbc.gridx     = 0;
    gbc.gridwidth = 1;
    gbc.weightx   = 0.0;
    gbc.fill      = GridBagConstraints.NONE;
    gbc.anchor    = GridBagConstraints.WEST;
    gbc.insets    = labelInsets;

    generalContent.add(new LWLabel(RESOURCE_TYPE, 0), gbc);
    gbc.gridy++;
    generalContent.add(new LWLabel(UTILIZATION, 0), gbc);
    gbc.gridy++;

    generalContent.add(new LWLabel(EFFICIENCY, 0), gbc);
    gbc.gridy++;

    // These three labels land on rows 7, 8 and 9 and pair with dataInsName, dataInsDesc and dataSN
    // added at the same positions in the value column below.
    generalContent.add(new LWLabel(INSTANCE_EQUIPMENT_NAME, 0), gbc);
    gbc.gridy++;

    generalContent.add(new LWLabel(FS_DESC, 0), gbc);
    gbc.gridy++;

    generalContent.add(new LWLabel(SERIAL_NUMBER, 0), gbc);

    gbc.gridy++;
    generalContent.add(new LWLabel(AVAILABLE_24_HOURS, 0), gbc);
    gbc.gridy++;
    generalContent.add(new LWLabel(SCHEDULED_BY_INSTANCE, 0), gbc);


    gbc.gridy++;
    generalContent.add(new LWLabel(BATCHABLE, 0), gbc);
    gbc.gridy++;
    generalContent.add(new LWLabel(BATCH_CAPACITY, 0), gbc);
    gbc.gridy++;

    generalContent.add(new LWLabel(BATCH_UOM, 0), gbc);
    gbc.gridy++;

    generalContent.add(new LWLabel(BATCH_WINDOW, 0), gbc);
    gbc.gridy++;

    generalContent.add(new LWLabel(BATCH_WINDOW_UOM, 0), gbc);

    gbc.gridy++;

    gbc.gridx = 1;
    // Restart at row 4, so the value order below must match the label order above row for row.
    gbc.gridy = valueStart;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.weightx   = 1.0;
    gbc.fill      = GridBagConstraints.HORIZONTAL;
    gbc.insets    = dataInsets;

    generalContent.add(dataResourceType, gbc);
    gbc.gridy++;
    generalContent.add(dataUtilization, gbc);
    gbc.gridy++;
    generalContent.add(dataEfficiency, gbc);
    gbc.gridy++;
    generalContent.add(dataInsName, gbc);
    gbc.gridy++;
    generalContent.add(dataInsDesc, gbc);
    gbc.gridy++;
    generalContent.add(dataSN, gbc);
    gbc.gridy++;
    generalContent.add(dataAvail24Hrs, gbc);
    gbc.gridy++;
    generalContent.add(dataScheduledByIns, gbc);
    gbc.gridy++;
    generalContent.add(dataBatchable, gbc);
    gbc.gridy++;
    generalContent.add(batchCapacity, gbc);
    gbc.gridy++;
    generalContent.add(batchUom, gbc);
    gbc.gridy++;
    generalContent.add(batchWindow, gbc);
    gbc.gridy++;
    generalContent.add(batchWindowUom, gbc);

  }

  /**
   * Called through the AWT addNotify mechanism, after the superclass has done its part. Derives
   * italic and bold fonts with the same family and size as getFont(), which is the info text font
   * set in createComponents unless changed since. For example, a 12-point plain base font yields
   * 12-point italic for the description and 12-point bold for the code; only the style changes.
   */
  public void addNotify()
  {
    super.addNotify();


    Font normalFont = getFont();
    Font italicFont = new Font(normalFont.getName(), Font.ITALIC, normalFont.getSize());
    Font boldFont   = new Font(normalFont.getName(), Font.BOLD, normalFont.getSize());

    dataResourceDescription.setFont(italicFont);
    dataName.setFont(boldFont);

  }

  /**
   *  Fill the fields from the cached instance or resource data and open the window.
   */
  public void show()
  {
    // The checkout error was already reported in the constructor; there is nothing to show.
    if (dataChunk == null)
    {
      return;
    }

    // Protocol maps a (first argument, CHUNK1_KEY, field number) triple to the slot that
    // dataChunk.getProperty reads. The first argument is 1 throughout the instance branch and 0
    // throughout the resource branch. Field numbers differ between branches: department code is 58
    // for instances and 36 for resources.
    Protocol protocol = (Protocol) workbench.getProtocol ();

    String fsDesc = "", uomCode = "", basisType = "", resourceType = "";


    int valueIndex;

    if (primaryKey instanceof InstancePrimaryKey)
    {
      // Department code
      valueIndex = protocol.getValueIndex(1,
                                          CommonChunkValues.CHUNK1_KEY,
                                          58);
      // A missing String property casts to null without error. Only the numeric reads below, which
      // unbox with doubleValue, longValue or intValue, fail on null.
      String departmentCode = (String) dataChunk.getProperty(valueIndex);

      // Name
      valueIndex = protocol.getValueIndex(1,
                                          CommonChunkValues.CHUNK1_KEY,
                                          62);
      String name = (String) dataChunk.getProperty(valueIndex);


      dataDeptCode.setText(departmentCode);
      dataName.setText(name);



      // Description
      valueIndex = protocol.getValueIndex(1,
                                          CommonChunkValues.CHUNK1_KEY,
                                          69);
      String descr = (String) dataChunk.getProperty(valueIndex);
      dataResourceDescription.setText(descr);

      // With utilization disabled in the workbench, the chunk value is not read at all and the
      // field shows NOT_CONSIDERED instead.
      if (workbench.getUtilizationEnabled())
      {

        valueIndex = protocol.getValueIndex(1,
                                            CommonChunkValues.CHUNK1_KEY,
                                            86);
        // The property must be a Double. A null value throws NullPointerException at doubleValue,
        // and any other wrapper type throws ClassCastException.
        double util = ((Double) dataChunk.getProperty(valueIndex)).doubleValue();
        // A zero or negative stored value is replaced by 1.0 before conversion, so 0.0 and -0.5
        // both display the same text as 1.0. A positive value such as 0.8 passes unchanged to
        // getPercentage, and a percent sign is appended to the result.
        if (util <= 0)
        {
          util = 1.0;
        }
        dataUtilization.setText(Double.toString(CalculationUtils.getPercentage(util))+"%");
      }
      else
      {
        dataUtilization.setText(NOT_CONSIDERED);
      }


      if (workbench.getEfficiencyEnabled())
      {
        valueIndex = protocol.getValueIndex(1,
                                            CommonChunkValues.CHUNK1_KEY,
                                            87);
        // Same rule as utilization: values of zero or less become 1.0 before the percentage is
        // formatted.
        double effi = ((Double) dataChunk.getProperty(valueIndex)).doubleValue();
        if (effi <= 0)
        {
          effi = 1.0;
        }
        dataEfficiency.setText(Double.toString(CalculationUtils.getPercentage(effi))+"%");
      }
      else
      {
        dataEfficiency.setText(NOT_CONSIDERED);
      }

      // Resource Type (Machine or Person)
      valueIndex = protocol.getValueIndex(1,
                                          CommonChunkValues.CHUNK1_KEY,
                                          47);
      // Stored as a Long and narrowed to int. The value 1 shows MACHINE, and every other value, 0
      // included, shows PERSON.
      int resourceTypeValue = (int) ((Long)dataChunk.getProperty(valueIndex)).longValue();
      dataResourceType.setText(resourceTypeValue == 1 ? MACHINE : PERSON);

      //Machine name, Person name, etc.
      String instanceName;
      // The same type value picks which field supplies the instance name: field 19 when the type
      // is 1 (the MACHINE case), otherwise field 38.
      if (resourceTypeValue == 1)
      {
        valueIndex = protocol.getValueIndex(1,
                                                  CommonChunkValues.CHUNK1_KEY,
                                                  19);
        instanceName = (String) dataChunk.getProperty(valueIndex);
      }
      else
      {
        valueIndex = protocol.getValueIndex(1,
                                                  CommonChunkValues.CHUNK1_KEY,
                                                  38);
        instanceName = (String) dataChunk.getProperty(valueIndex);
      }
      dataInsName.setText(instanceName);

      // Description of the machine or person
      valueIndex = protocol.getValueIndex(1,
                                          CommonChunkValues.CHUNK1_KEY,
                                          71);
      String instanceDescription = (String) dataChunk.getProperty(valueIndex);
      dataInsDesc.setText(instanceDescription);

      // serialNumber is taken from the instance key
      String serialNumber = ((InstancePrimaryKey)primaryKey).getSerialNum();
      dataSN.setText(serialNumber);


      // Batchable
      valueIndex = protocol.getValueIndex(1,
                                          CommonChunkValues.CHUNK1_KEY,
                                          78);
      // In the instance chunk the batchable, 24-hour and scheduled-by-instance flags are Integers,
      // while batch capacity and window are Longs. Each cast must match the stored type or it
      // throws ClassCastException.
      int isBatchable =
        ((Integer) dataChunk.getProperty(valueIndex)).intValue();


      // Only exactly 1 shows YES; 0, 2 or any other value shows NO. The same test is used for the
      // 24-hour and scheduled flags.
      dataBatchable.setText(isBatchable  == 1 ? YES : NO);

      // Instance is available for 24 hours.
      valueIndex = protocol.getValueIndex(1,
                                          CommonChunkValues.CHUNK1_KEY,
                                          84);

       int isAvailable24Hrs =
        ((Integer) dataChunk.getProperty(valueIndex)).intValue();
       dataAvail24Hrs.setText(isAvailable24Hrs  == 1 ? YES : NO);

      // Scheduled by instance flag
      valueIndex = protocol.getValueIndex(1,
                                          CommonChunkValues.CHUNK1_KEY,
                                          85);

       int isScheduleByInstance =
        ((Integer) dataChunk.getProperty(valueIndex)).intValue();
       dataScheduledByIns.setText(isScheduleByInstance==1?YES:NO);

      // When the instance is not batchable, show() leaves the four batch fields untouched, so they
      // keep whatever text they had when they were created.
      if (isBatchable == 1)
      {
          // Batch details are only filled in for batchable instances
          valueIndex = protocol.getValueIndex(1,
                                          CommonChunkValues.CHUNK1_KEY,
                                          79);
          long capacity
            = ((Long) dataChunk.getProperty(valueIndex)).longValue();
          batchCapacity.setText(Long.toString(capacity));

          valueIndex = protocol.getValueIndex(1,
                                          CommonChunkValues.CHUNK1_KEY,
                                          80);
          uomCode = (String) dataChunk.getProperty(valueIndex);
          batchUom.setText(uomCode);

          valueIndex = protocol.getValueIndex(1,
                                          CommonChunkValues.CHUNK1_KEY,
                                          81);
          long window
            = ((Long) dataChunk.getProperty(valueIndex)).longValue();
          batchWindow.setText(Long.toString(window));

          valueIndex = protocol.getValueIndex(1,
                                          CommonChunkValues.CHUNK1_KEY,
                                          82);
          String windowUom = (String) dataChunk.getProperty(valueIndex);
          batchWindowUom.setText(windowUom);

        }

    }
    else
    {
      // Department code
      valueIndex = protocol.getValueIndex(0,
                                          CommonChunkValues.CHUNK1_KEY,
                                          36);
      // Resource branch: every index below uses first argument 0 and its own field numbers. They
      // must not be swapped with the instance numbers above.
      String departmentCode = (String) dataChunk.getProperty(valueIndex);


      valueIndex = protocol.getValueIndex(0,
                                          CommonChunkValues.CHUNK1_KEY,
                                          37);
      String name = (String) dataChunk.getProperty(valueIndex);

      dataDeptCode.setText(departmentCode);
      dataName.setText(name);

      // Description
      valueIndex = protocol.getValueIndex(0,
                                          CommonChunkValues.CHUNK1_KEY,
                                          68);
      String descr = (String) dataChunk.getProperty(valueIndex);

      dataResourceDescription.setText(descr);

      // As in the instance branch, a disabled utilization flag skips the read and shows
      // NOT_CONSIDERED.
      if (workbench.getUtilizationEnabled())
      {
        // Utilization
        valueIndex = protocol.getValueIndex(0,
                                            CommonChunkValues.CHUNK1_KEY,
                                            60);

        double util = ((Double) dataChunk.getProperty(valueIndex)).doubleValue();
        if (util <= 0)
        {
          util = 1.0;
        }
        dataUtilization.setText(Double.toString(CalculationUtils.getPercentage(util))+"%");
      }
      else
      {
        dataUtilization.setText(NOT_CONSIDERED);
      }

      if (workbench.getEfficiencyEnabled())
      {
        // Efficiency
        valueIndex = protocol.getValueIndex(0,
                                          CommonChunkValues.CHUNK1_KEY,
                                          61);

        double efficiency = ((Double) dataChunk.getProperty(valueIndex)).doubleValue();
        if (efficiency <= 0)
        {
          efficiency = 1.0;
        }
        dataEfficiency.setText(Double.toString(CalculationUtils.getPercentage(efficiency))+"%");
      }
      else
      {
        dataEfficiency.setText(NOT_CONSIDERED);
      }

      // Resource Type
      valueIndex = protocol.getValueIndex(0,
                                          CommonChunkValues.CHUNK1_KEY,
                                          14);
      // Value 1 shows MACHINE and anything else shows PERSON, matching the instance branch.
      int resourceTypeValue = (int) ((Long)dataChunk.getProperty(valueIndex)).longValue();
      dataResourceType.setText(resourceTypeValue == 1 ? MACHINE : PERSON);

      // Unit Of measure
      valueIndex = protocol.getValueIndex(0,
                                          CommonChunkValues.CHUNK1_KEY,
                                          65);
      uomCode = (String) dataChunk.getProperty(valueIndex);
      dataUom.setText(uomCode);

      // Basis type
      valueIndex = protocol.getValueIndex(0,
                                          CommonChunkValues.CHUNK1_KEY,
                                          66);
      // Basis type 1 shows ITEM and 2 shows LOT. Any other value leaves dataBasis unchanged rather
      // than clearing it.
      int basisTypeValue = (int) ((Long)dataChunk.getProperty(valueIndex)).longValue();
      if (basisTypeValue == 1)
      {
        dataBasis.setText(ITEM);
      }
      else if (basisTypeValue == 2)
      {
        dataBasis.setText(LOT);
      }

      // Batchable
      valueIndex = protocol.getValueIndex(0,
                                          CommonChunkValues.CHUNK1_KEY,
                                          67);
      // Unlike the instance chunk, the resource chunk stores the batchable flag as a Long, which
      // is narrowed to int here. The outside-processing, 24-hour and scheduled flags below are
      // Integers.
      int isBatchable =
       (int) ((Long)dataChunk.getProperty(valueIndex)).longValue();

      dataBatchable.setText(isBatchable == 1 ? YES : NO);

      //Outside processing
      valueIndex = protocol.getValueIndex(0,
                                          CommonChunkValues.CHUNK1_KEY,
                                          70);

       int isOP
        = ((Integer) dataChunk.getProperty(valueIndex)).intValue();
       // Here the YES value is 4, not 1: a stored 4 shows YES, while 1 or 0 shows NO.
       dataOutProcessing.setText(isOP == 4 ? YES : NO);


      // Resource is available for 24 hours.
      valueIndex = protocol.getValueIndex(0,
                                          CommonChunkValues.CHUNK1_KEY,
                                          46);

       int isAvailable24Hrs =
        ((Integer) dataChunk.getProperty(valueIndex)).intValue();
       dataAvail24Hrs.setText(isAvailable24Hrs  == 1 ? YES : NO);

      // Scheduled by instance flag
      valueIndex = protocol.getValueIndex(0,
                                          CommonChunkValues.CHUNK1_KEY,
                                          77);

       int isScheduleByInstance =
        ((Integer) dataChunk.getProperty(valueIndex)).intValue();
       dataScheduledByIns.setText(isScheduleByInstance==1?YES:NO);

      // Batch details are filled only when the flag is exactly 1. Reusing uomCode for the batch
      // UOM does not disturb dataUom, whose text was already set from the resource UOM above.
      if (isBatchable == 1)
      {

          // Batch Capacity
          valueIndex = protocol.getValueIndex(0,
                                              CommonChunkValues.CHUNK1_KEY,
                                              73);
          long capacity
            = ((Long) dataChunk.getProperty(valueIndex)).longValue();
          batchCapacity.setText(Long.toString(capacity));

          // Batch Capacity UOM
          valueIndex = protocol.getValueIndex(0,
                                              CommonChunkValues.CHUNK1_KEY,
                                              74);
          uomCode = (String) dataChunk.getProperty(valueIndex);
          batchUom.setText(uomCode);

          // Batch Window
          valueIndex = protocol.getValueIndex(0,
                                              CommonChunkValues.CHUNK1_KEY,
                                              75);
          long window
            = ((Long) dataChunk.getProperty(valueIndex)).longValue();
          batchWindow.setText(Long.toString(window));

          // Batch window UOM
          valueIndex = protocol.getValueIndex(0,
                                              CommonChunkValues.CHUNK1_KEY,
                                              76);
          String windowUom = (String) dataChunk.getProperty(valueIndex);

          batchWindowUom.setText(windowUom);
        }
    }

    // The inherited window is opened only after every field text has been set, then repainted so
    // the new texts are drawn.
    window.open();
    window.repaint();
  }
}
