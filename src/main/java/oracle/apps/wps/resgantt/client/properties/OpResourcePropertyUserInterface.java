/*
 * Builds and fills a three-tab property panel for one scheduled operation resource or operation
 * instance, named by the primary key given to the constructor. The constructor loads localized
 * label texts (skipped in fake-data mode), creates empty text fields and lays out the General and
 * Operation Quantities grids. show() then fills those fields from a cached chunk through Protocol
 * offsets and a blocking FetchPropertiesRequest. The Sales Order Lines tab stays empty until that
 * tab is selected; the lines from a JobSalesOrderLinesRequest, or generated sample lines, are then
 * rendered as label and value blocks. The label strings, the key and the workbench are shared by
 * every step, so label texts must be final before layout runs.
 */
package oracle.apps.wps.resgantt.client.properties;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;
import java.util.Vector;

import oracle.apps.fnd.common.Resource;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wip.progress.common.ProgressJoiner;
import oracle.apps.wip.tcf.client.ServiceProvider;
import oracle.apps.wip.tcf.common.Messenger;
import oracle.apps.wps.components.client.FndMessageDictionary;
import oracle.apps.wps.components.client.properties.DefaultPropertyUserInterface;
import oracle.apps.wps.components.client.properties.PropertyWindow;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.components.common.cache.CommonChunkValues;
import oracle.apps.wps.components.common.cache.GeneralChunk;
import oracle.apps.wps.components.common.data.AbstractPrimaryKey;
import oracle.apps.wps.components.common.data.CalculationUtils;
import oracle.apps.wps.components.common.service.ErrorReply;
import oracle.apps.wps.components.common.service.JobSalesOrderLinesReply;
import oracle.apps.wps.components.common.service.JobSalesOrderLinesRequest;
import oracle.apps.wps.resgantt.client.ResourceWorkbench;
import oracle.apps.wps.resgantt.common.Protocol;
import oracle.apps.wps.resgantt.common.data.OpInstancePrimaryKey;
import oracle.apps.wps.resgantt.common.data.OpResourcePrimaryKey;
import oracle.apps.wps.resgantt.common.service.FetchPropertiesReply;
import oracle.apps.wps.resgantt.common.service.FetchPropertiesRequest;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.painter.SeparatorBorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.tabPanel.TabPanelEvent;
import oracle.ewt.tabPanel.TabPanelListener;
import oracle.ewt.table.SpreadTable;

/*******************************************************************************
 * Description: Displays Operation or Resource Properties
 ******************************************************************************/
public class OpResourcePropertyUserInterface extends DefaultPropertyUserInterface {
	public static final String RCS_ID = "$Header: OpResourcePropertyUserInterface.java 120.0 2005/05/24 17:53:26 builder noship $";

	// Some properties of interest.
	protected String JOB_NAME = "Work Order: <u>";

	/**
	 * Each label field here holds its literal default until initMessageStrings replaces it with
	 * dictionary text; in fake-data mode the literals are what the grids and tabs show.
	 */
	protected String JOB_DESC = "Description: <u>";

	protected String OP_SEQ_NUM = "Operation: <u>";

	protected String DEPARTMENT = "Department <u>";

	protected String ASSEMBLY_NAME = "Assembly: <u>";

	protected String ASSEMBLY_DESC = "Assembly Description: <u>";

	protected String UOM_CODE = "UOM: <u>";

	protected String START_DATE = "Start Date: <u>";

	protected String END_DATE = "End Date: <u>";

	protected String ASSIGNED_UNITS = "Assigned Units: <u>";

	protected String BASIS_TYPE = "Basis Type: <u>";

	protected String TAB_NAME = "General <u>";

	protected String BATCH = "Batch <u>";

	protected String SETUP = "Setup <u>";

	protected String FIRM = "Firm <u>";

	protected String PROJECT = "Project <u>";

	protected String TASK = "Task <u>";

	protected String USAGE_RATE_OR_AMOUNT = "Usage Rate Or Amount <u>";

	protected String REQUIRED_RESOURCE_UNITS = "Required Resource Units <u>";

	protected String OP_QTY_TAB = "Operation Quantities<u> :";

	protected String TAB_SALESORDERLINES_NAME = "Sales Order Lines <u>";

	protected String NO_SALES_ORDER_LINES_FOUND = "No Data Found<u>";

	protected String SCHEDULED_QTY = "Scheduled Quantity<u> ";

	protected String SCRAP_QTY = "Scrap Quantity<u> ";

	protected String COMPLETED_QTY = "Completed Quantity<u> ";

	protected String PROGRESS = "Progress<u> ";

	protected String QUEUE_QTY = "Queue Quantity<u> ";

	protected String RUN_QTY = "Run Quantity<u> ";

	protected String TO_MOVE_QTY = "To Move Quantity<u> ";

	protected String REJECT_QTY = "Reject Quantity<u> ";

	protected String MTQ = "Minimum Transfer Quantity<u> ";

	protected String CUSTOMER_LABEL = "Customer<u>";

	protected String SALESORDER_LABEL = "Sales Order<u>";

	protected String LINE_NUMBER_LABEL = "Line Number<u>";

	protected String STATUS_LABEL = "Status<u>";

	protected String REQUEST_DATE_LABEL = "Request By Date<u>";

	// Derived properties.
	protected String UTILIZATION = "Utilization<u>";

	protected String EFFICIENCY = "Efficiency<u>";

	protected String ADJUSTED_RESOURCE_TIME = "Adjusted Resource Time<u>";

	protected String TOUCH_TIME = "Touch Time<u>";

	protected String REQUESTED_START_DATE = "Requested Start Date<u>";

	protected String REQUESTED_DUE_DATE = "Requested Due Date<u>";

	protected String BATCH_LOAD = "Batch Load <u>";

	protected String FETCHING_PROPERTIES = "Fetching Data....<u>";

	protected String NOT_CONSIDERED_PROMPT = "Not Considered <u>";

	protected String RESOURCE_SEQ_NUM = "Resource Sequence <u>";

    /**
     * Passed as the middle argument of every Protocol.getValueIndex call in initializeData; it is
     * public, static and not final, so changing it alters every later offset lookup in all
     * instances.
     */
    static public int CHUNK1 = 1;

	// The primary key for the operation/resource node this property window is
	// for.
	private AbstractPrimaryKey key;

	// The workbench that the action occurred on
	private ResourceWorkbench workbench;

	/**
	 * Order matters: label strings are loaded first because the layout methods copy their current
	 * values into new labels and tab titles, and the fields must exist before layoutComponents
	 * adds them to the grids.
	 */
	public OpResourcePropertyUserInterface(ResourceWorkbench workbench,
			PropertyWindow propertyWindow, AbstractPrimaryKey key) {
		super(workbench, propertyWindow);
		this.key = key;
		this.workbench = workbench;
		// In fake-data mode no dictionary lookup is made and the English defaults declared above
		// stay in place.
		if (!workbench.isFakeData())
			initMessageStrings();
		// layoutComponents adds these field objects to the grids, so they must be created first.
		createComponents();
		layoutComponents();
		create();
	}

	// Initialize all display strings for the display labels.
	private void initMessageStrings() {
		// Load all labels from the message dictionary.
		FndMessageDictionary dictionary = (FndMessageDictionary) workbench.getUserContext().getMessageDictionary();
		// Every key is collected into one Vector so loadResources receives them as a single batch
		// before any getMessageText lookup below.
		Vector resources = new Vector();
		resources.addElement(new Resource("WPS", "WORK_ORDER"));
		resources.addElement(new Resource("FND", "FS_DESCRIPTION"));
		resources.addElement(new Resource("WIP", "OPERATION_PROMPT"));
		resources.addElement(new Resource("WIP", "DEPARTMENT_PROMPT"));
		resources.addElement(new Resource("WIP", "ASSEMBLY_PROMPT"));
		resources.addElement(new Resource("WIP", "ASSEMBLY_DESCRIPTION_PROMPT"));
		resources.addElement(new Resource("WIP", "UOM_CODE_PROMPT"));
		resources.addElement(new Resource("MRP", "EC_START_DATE"));
		resources.addElement(new Resource("MRP", "EC_END_DATE"));
		resources.addElement(new Resource("WIP", "ASSIGNED_UNITS_PROMPT"));
		resources.addElement(new Resource("WIP", "BASIS_TYPE_PROMPT"));
		resources.addElement(new Resource("WPS", "GENERAL_PROMPT"));
		resources.addElement(new Resource("WPS", "BATCH"));
		resources.addElement(new Resource("WPS", "SETUP_TYPE_PROMPT"));
		resources.addElement(new Resource("MRP", "EC_FIRM"));
		resources.addElement(new Resource("WIP", "PROJECT_PROMPT"));
		resources.addElement(new Resource("WIP", "TASK_PROMPT"));
		resources.addElement(new Resource("WPS", "USAGE_RATE"));
		resources.addElement(new Resource("WPS", "REQUIRED_RESOURCE_UNITS"));
		resources.addElement(new Resource("WPS", "OPERATION_QUANTITIES_PROMPT"));
		resources.addElement(new Resource("WPS", "TAB_SALESORDERLINES"));
		resources.addElement(new Resource("WIP", "NO_DATA_AVAILABLE"));
		resources.addElement(new Resource("WPS", "SCHEDULED_QUANTITY_PROMPT"));
		resources.addElement(new Resource("WPS", "SCRAP_QTY_PROMPT"));
		resources.addElement(new Resource("WPS", "COMPLETED_QTY_PROMPT"));
		resources.addElement(new Resource("WPS", "PROMPT_PROGRESS"));
		resources.addElement(new Resource("WPS", "QUEUE_QTY_PROMPT"));
		resources.addElement(new Resource("WPS", "RUN_QTY_PROMPT"));
		resources.addElement(new Resource("WPS", "TO_MOVE_QTY_PROMPT"));
		resources.addElement(new Resource("WPS", "REJECT_QTY_PROMPT"));
		resources.addElement(new Resource("WIP", "MIN_TRANSFER_QTY_PROMPT"));
		resources.addElement(new Resource("WPS", "CUSTOMER_NAME"));
		resources.addElement(new Resource("WPS", "SALES_ORDER"));
		resources.addElement(new Resource("WIP", "LINE_CODE_PROMPT"));
		resources.addElement(new Resource("WIP", "WIP_EAM_STATUS_PROMPT"));
		resources.addElement(new Resource("WIP", "WIP_EAM_REQ_BY_DATE_PROMPT"));

		// Keys for the derived values computed in initializeData, plus the progress message and
		// the not-considered prompt.
		resources.addElement(new Resource("WIP", "UTILIZATION_PROMPT"));
		resources.addElement(new Resource("WIP", "EFFICIENCY_PROMPT"));
		resources.addElement(new Resource("WPS", "ADJUSTED_RESOURCE_TIME"));
		resources.addElement(new Resource("WPS", "TOUCH_TIME"));
		resources.addElement(new Resource("WPS", "BATCH_LOAD"));
		resources.addElement(new Resource("WPS", "FETCHING_DATA"));
		resources.addElement(new Resource("WPS", "NOT_CONSIDERED_PROMPT"));
		resources.addElement(new Resource("WIP", "RESOURCE_SEQUENCE_PROMPT"));
		dictionary.loadResources(resources);

		// Each assignment overwrites a default with the dictionary text for the same application
		// and message name that was loaded above.
		JOB_NAME = dictionary.getMessageText("WPS", "WORK_ORDER");
		JOB_DESC = dictionary.getMessageText("FND", "FS_DESCRIPTION");
		OP_SEQ_NUM = dictionary.getMessageText("WIP", "OPERATION_PROMPT");
		DEPARTMENT = dictionary.getMessageText("WIP", "DEPARTMENT_PROMPT");
		ASSEMBLY_NAME = dictionary.getMessageText("WIP", "ASSEMBLY_PROMPT");
		ASSEMBLY_DESC = dictionary.getMessageText("WIP", "ASSEMBLY_DESCRIPTION_PROMPT");
		UOM_CODE = dictionary.getMessageText("WIP", "UOM_CODE_PROMPT");
		START_DATE = dictionary.getMessageText("MRP", "EC_START_DATE");
		END_DATE = dictionary.getMessageText("MRP", "EC_END_DATE");
		ASSIGNED_UNITS = dictionary.getMessageText("WIP", "ASSIGNED_UNITS_PROMPT");
		BASIS_TYPE = dictionary.getMessageText("WIP", "BASIS_TYPE_PROMPT");
		TAB_NAME = dictionary.getMessageText("WPS", "GENERAL_PROMPT");
		BATCH = dictionary.getMessageText("WPS", "BATCH");
		BATCH_LOAD = dictionary.getMessageText("WPS", "BATCH_LOAD");
		SETUP = dictionary.getMessageText("WPS", "SETUP_TYPE_PROMPT");
		FIRM = dictionary.getMessageText("MRP", "EC_FIRM");
		PROJECT = dictionary.getMessageText("WIP", "PROJECT_PROMPT");
		TASK = dictionary.getMessageText("WIP", "TASK_PROMPT");
		USAGE_RATE_OR_AMOUNT = dictionary.getMessageText("WPS", "USAGE_RATE");
		REQUIRED_RESOURCE_UNITS = dictionary.getMessageText("WPS", "REQUIRED_RESOURCE_UNITS");
		OP_QTY_TAB = dictionary.getMessageText("WPS", "OPERATION_QUANTITIES_PROMPT");
		TAB_SALESORDERLINES_NAME = dictionary.getMessageText("WPS", "TAB_SALESORDERLINES");
		NO_SALES_ORDER_LINES_FOUND = dictionary.getMessageText("WIP", "NO_DATA_AVAILABLE");
		SCHEDULED_QTY = dictionary.getMessageText("WPS", "SCHEDULED_QUANTITY_PROMPT");
		SCRAP_QTY = dictionary.getMessageText("WPS", "SCRAP_QTY_PROMPT");
		COMPLETED_QTY = dictionary.getMessageText("WPS", "COMPLETED_QTY_PROMPT");
		PROGRESS = dictionary.getMessageText("WPS", "PROMPT_PROGRESS");
		QUEUE_QTY = dictionary.getMessageText("WPS", "QUEUE_QTY_PROMPT");
		RUN_QTY = dictionary.getMessageText("WPS", "RUN_QTY_PROMPT");
		TO_MOVE_QTY = dictionary.getMessageText("WPS", "TO_MOVE_QTY_PROMPT");
		REJECT_QTY = dictionary.getMessageText("WPS", "REJECT_QTY_PROMPT");
		MTQ = dictionary.getMessageText("WIP", "MIN_TRANSFER_QTY_PROMPT");
		CUSTOMER_LABEL = dictionary.getMessageText("WPS", "CUSTOMER_NAME");
		SALESORDER_LABEL = dictionary.getMessageText("WPS", "SALES_ORDER");
		LINE_NUMBER_LABEL = dictionary.getMessageText("WIP", "LINE_CODE_PROMPT");
		STATUS_LABEL = dictionary.getMessageText("WIP", "WIP_EAM_STATUS_PROMPT");
		REQUEST_DATE_LABEL = dictionary.getMessageText("WIP", "WIP_EAM_REQ_BY_DATE_PROMPT");

		UTILIZATION = dictionary.getMessageText("WIP", "UTILIZATION_PROMPT");
		EFFICIENCY = dictionary.getMessageText("WIP", "EFFICIENCY_PROMPT");
		ADJUSTED_RESOURCE_TIME = dictionary.getMessageText("WPS", "ADJUSTED_RESOURCE_TIME");
		TOUCH_TIME = dictionary.getMessageText("WPS", "TOUCH_TIME");
		REQUESTED_START_DATE = dictionary.getMessageText("WPS", "REQUESTED_START_DATE");
		REQUESTED_DUE_DATE = dictionary.getMessageText("WPS", "REQUESTED_DUE_DATE");
		FETCHING_PROPERTIES = dictionary.getMessageText("WPS", "FETCHING_DATA");
		NOT_CONSIDERED_PROMPT = dictionary.getMessageText("WPS", "NOT_CONSIDERED_PROMPT");
		RESOURCE_SEQ_NUM = dictionary.getMessageText("WIP", "RESOURCE_SEQUENCE_PROMPT");
	}

	/**
	 * Get the primary key for the operation or resource that this property
	 * window is for
	 * 
	 * @return The Operation Resource PrimaryKey - could be either an
	 *         OpResourcePrimaryKey or an OpInstancePrimaryKey
	 */
	public AbstractPrimaryKey getOpResource() {
		// Returns the key exactly as passed to the constructor; initializeData and show test it
		// with instanceof against OpResourcePrimaryKey and OpInstancePrimaryKey, and a key of any
		// other type leaves the resource and batch fields unset and loads no sales order lines.
		return key;
	}

	/**
	 * Return the header shared by all tabs.
	 * 
	 * @return The shared header component
	 */
	protected LWComponent getSharedHeader() {
		return header;
	}

	/**
	 * Create the tabs
	 */
	protected PropertyTab[] getPropertyTabs() {
		// Tabs come in the order General, Operation Quantities, Sales Order Lines; the third label
		// is the same string that the listener in show() compares against, so both read
		// TAB_SALESORDERLINES_NAME after initMessageStrings has run.
		return new PropertyTab[] { new PropertyTab(TAB_NAME, generalContent), new PropertyTab(OP_QTY_TAB, operationContent),
				new PropertyTab(TAB_SALESORDERLINES_NAME, salesOrdersContent) };
	}

	
	/**
	 * Set together with salesOrderColumnHeaders by setSalesOrderLinesData; when null, the tab
	 * shows the no-data message instead of line blocks.
	 */
	protected TwoDDataSource salesOrderDataSource = null;

	/**
	 * Its item count decides how many labels and values are drawn for each sales order line.
	 */
	protected OneDDataSource salesOrderColumnHeaders = null;

	/**
	 * Holds either the line grid directly or a scroll box wrapping it; emptied and refilled on
	 * each setSalesOrderLinesContent call.
	 */
	private LWContainer salesOrdersContent;

	private LWContainer generalContent;

	private LWContainer operationContent;

	private LWContainer header;

	/**
	 * The data fields below are created by createComponents, placed by the tab builders, and
	 * filled by initializeData or fetchExtraProperties; each one appears in exactly one grid.
	 */
	protected LWTextField dataJob;

	protected LWTextField dataOperation;

	/**
	 * Shows the resource sequence number taken from the key, not from the cached chunk.
	 */
	protected LWTextField dataResource;

	protected LWTextField dataAssembly;

	protected LWTextField dataAssignedUnits;

	protected LWTextField dataUom;

	protected LWTextField dataBasis;

	protected LWTextField dataResourceType;

	protected LWTextField dataStartDate;

	protected LWTextField dataEndDate;

	protected LWTextField dataSetup;

	protected LWTextField dataFirm;

	protected LWTextField dataBatch;

	/**
	 * Only written when the extra-properties reply is batchable; otherwise it keeps its empty
	 * initial text.
	 */
	protected LWTextField dataBatchLoad;

	protected LWTextField dataProject;

	protected LWTextField dataTask;

	protected LWTextField dataUsageRateOrAmount;

	protected LWTextField dataRequiredResourceUnits;

	/**
	 * Utilization and efficiency fields show either a percentage or the not-considered prompt,
	 * depending on the workbench switches.
	 */
	protected LWTextField dataUtil;

	protected LWTextField dataEff;

	protected LWTextField dataAdjustedTime;

	protected LWTextField dataTouchTime;

	protected LWTextField dataDepartment;

	protected LWTextField dataRequestedStart;

	protected LWTextField dataRequestedDue;

	protected LWTextField dataScheduledQty;

	protected LWTextField dataScrapQty;

	protected LWTextField dataCompleteQty;

	protected LWTextField dataProgress;

	protected LWTextField dataQueueQty;

	protected LWTextField dataRunQty;

	protected LWTextField dataToMoveQty;

	protected LWTextField dataRejectQty;

	protected LWTextField dataMTQ;

	protected LWTextField dataJobDesc;

	protected LWTextField dataAssemblyDesc;

	private void createSalesOrderLinesTab() {
		// Starts empty; content is added only when the Sales Order Lines tab is first selected.
		salesOrdersContent = new LWContainer(new GridBagLayout());
	}

	/**
	 * Replaces both sources and rebuilds the tab at once, so passing a null source switches the
	 * tab to the no-data message.
	 */
	public void setSalesOrderLinesData(OneDDataSource headers, TwoDDataSource source) {
		salesOrderColumnHeaders = headers;
		salesOrderDataSource = source;
		setSalesOrderLinesContent();
	}

	/**
	 * Draws each sales order line as a block of header labels in column 0 beside values in column
	 * 1. Example with five headers and two lines: line one uses rows 0 to 4, gridy ends at 5, the
	 * separator goes on row 6 and line two starts on row 7.
	 */
	private void setSalesOrderLinesContent() {

		// set gridBagConstraints....
		GridBagConstraints gbc = new GridBagConstraints();
		// set insets for the labels
		Insets labelInsets = new Insets(2, 15, 0, 5);
		// set insets for the texts
		Insets textInsets = new Insets(2, 5, 0, 15);
		// Insets for the separators
		Insets separatorInsets = new Insets(6, 0, 2, 0);
		// Create separator painter
		SeparatorBorderPainter sepBP = new SeparatorBorderPainter(2, true, 0);
		// Create the content container
		LWContainer content = new LWContainer(new GridBagLayout());
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		int gridWidth = 0;
		// A null source skips the loop and shows the single no-data label; a non-null source with
		// zero rows adds nothing before the filler.
		if (salesOrderDataSource != null) {
			int paragraphCount = salesOrderDataSource.getRowCount();
			for (int allRows = 0; allRows < paragraphCount; allRows++) {
				// reference grid y
				int refGridy = gbc.gridy;
				// Remembers where this block starts so the value column can return to the same
				// first row.
				gbc.gridx = 0;
				gbc.gridwidth = 1;
				gbc.gridheight = 1;
				gbc.weightx = 0.0;
				gbc.weighty = 0.0;
				gbc.fill = GridBagConstraints.NONE;
				gbc.insets = labelInsets;
				// set labels
				for (int allColumns = 0; allColumns < salesOrderColumnHeaders.getItemCount(); allColumns++) {
					// Header text is drawn once per line, not once for the whole tab.
					content.add(new LWLabel(salesOrderColumnHeaders.getData(allColumns).toString(), 0),
							gbc);
					gbc.gridy++;
				}
				// init gbc for the text label
				gbc.gridx = 1; // this is to be the value column
				// Restarting at refGridy puts each value on the same row as its header label.
				gbc.gridy = refGridy; // ref y
				gbc.gridwidth = GridBagConstraints.REMAINDER;
				gbc.weightx = 1.0;
				gbc.weighty = 0.0;
				gbc.fill = GridBagConstraints.HORIZONTAL;
				gbc.insets = textInsets;
				// set the values
				for (int allColumns = 0; allColumns < salesOrderColumnHeaders.getItemCount(); allColumns++) {
					// The column index comes from the header count, not from the data source's
					// column count; SalesOrderLinesTwoDDataSource shifts it by one when reading
					// the line.
					Object objValue = salesOrderDataSource.getData(allColumns, allRows);
					if (objValue instanceof Date) { // if date then format it
						// Dates use the user's date-time format, the same one used for the dates
						// on the General tab.
						objValue = workbench.getUserContext().getDateTimeFormat().format(objValue);
					}
					content.add(new LWLabel(objValue.toString(), 0), gbc);
					gbc.gridy++;
				}
				// if not the last row then add a separator.
				if (allRows < paragraphCount - 1) {
					// Create a separator and add to content
					LWContainer separator = new LWContainer();
					// One painter instance is shared by every separator in this tab.
					separator.setBorderPainter(sepBP);
					gbc.gridy++;
					gbc.gridx = 0;
					gbc.gridwidth = GridBagConstraints.REMAINDER;
					gbc.gridheight = 1;
					gbc.weightx = 1.0;
					gbc.weighty = 0.0;
					gbc.fill = GridBagConstraints.HORIZONTAL;
					gbc.insets = separatorInsets;
					content.add(separator, gbc);
					// alter the gbc...
					gbc.gridy++;
				}
			}
		} else {
			gbc.gridx = 0;
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbc.gridheight = 1;
			gbc.weightx = 1.0;
			gbc.weighty = 0.0;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.insets = labelInsets;
			// Spans the full width so the message is not squeezed into the label column.
			content.add(new LWLabel(NO_SALES_ORDER_LINES_FOUND), gbc);
			gbc.gridy++;
		}
		// at the end of the data add a filler for the last row
		gbc.gridx = 0;
		gbc.gridwidth = 1;
		// The filler takes all spare height, which keeps the blocks packed at the top of the
		// content.
		gbc.gridheight = GridBagConstraints.REMAINDER;
		gbc.weightx = 0.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		content.add(new LWComponent(), gbc);

		// Remove all components from the salesOrdersContent instance
		salesOrdersContent.removeAll();

		// Outer layout: a separator on row 0, then the line content on row 1 taking both weights.
		LWContainer separator = new LWContainer();
		separator.setBorderPainter(sepBP);
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridheight = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = separatorInsets;
		salesOrdersContent.add(separator, gbc);
		gbc.gridy++;

		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.BOTH;

		// More than three lines are wrapped in a scroll box; for example four lines scroll, while
		// three or fewer are placed directly so no scroll box appears.
		if (salesOrderDataSource != null && salesOrderDataSource.getRowCount() > 3) {
			ScrollBox scrollBox = new ScrollBox(content);
			scrollBox.setHDisplayPolicy(0);
			// The BorderLayout container lets the scroll box fill the whole grid cell it is given.
			LWContainer neededBorderContainer = new LWContainer(new BorderLayout());
			neededBorderContainer.add(scrollBox);
			salesOrdersContent.add(neededBorderContainer, gbc);
		} else {
			salesOrdersContent.add(content, gbc);
		}

	}

	// Text field to present the current item counts.

	private LWTextField instanceType = createDataField();

	private LWTextField instanceCount = createDataField();

	// The actual table that displays the instance table.
	private SpreadTable instanceTable;

	/**
	 * Set by initializeData from the chunk and read by fetchExtraProperties for the batch load, so
	 * initializeData must fill it before the fetch is started.
	 */
	private Long jobQty;

	/**
	 * Computed once in initializeData and reused for the adjusted and touch time values.
	 */
	private double requiredUnits;

	/**
	 * Last sales order lines shown; null when the reply held no lines, which makes the tab show
	 * the no-data message.
	 */
	private TwoDDataSource _salesOrderLinesData;

	private OneDDataSource _salesOrdersHeaderSource;

	// Create (empty) components to be displayed.
	private void createComponents() {
		// Use the info text font.
		setFont(UIManager.getFont(LookAndFeel.INFO_TEXT));

		// Every field comes from the inherited createDataField, so all of them share one look and
		// the font set just above.
		dataJob = createDataField();
		dataJobDesc = createDataField();
		dataOperation = createDataField();
		dataResource = createDataField();
		dataDepartment = createDataField();
		dataAssembly = createDataField();
		dataAssemblyDesc = createDataField();
		dataResourceType = createDataField();
		dataUtil = createDataField();
		dataEff = createDataField();
		dataUsageRateOrAmount = createDataField();
		dataUom = createDataField();
		dataBasis = createDataField();
		dataAssignedUnits = createDataField();
		dataRequiredResourceUnits = createDataField();
		dataAdjustedTime = createDataField();
		dataTouchTime = createDataField();
		dataStartDate = createDataField();
		dataEndDate = createDataField();
		dataSetup = createDataField();
		dataBatch = createDataField();
		dataBatchLoad = createDataField();
		dataFirm = createDataField();
		dataProject = createDataField();
		dataTask = createDataField();
		dataScheduledQty = createDataField();
		dataScrapQty = createDataField();
		dataCompleteQty = createDataField();
		dataProgress = createDataField();
		dataQueueQty = createDataField();
		dataRunQty = createDataField();
		dataToMoveQty = createDataField();
		dataRejectQty = createDataField();
		dataMTQ = createDataField();
		dataRequestedStart = createDataField();
		dataRequestedDue = createDataField();
	}

	/*
	 * Layout the components into the component so that they will be displayed
	 * with the property window.
	 */
	private void layoutComponents() // {{{
	{
		// Each builder assigns its own container field, which getPropertyTabs reads when the tabs
		// are created.
		createGeneralTab();
		createOperationTab();
		createSalesOrderLinesTab();
	}

	/* Create the common header. */
	private void createHeader() {
	}

	/**
	 * Rows used: separator 3, labels 4 to 13, separator 14, labels 15 to 23, separator 24, labels
	 * 25 to 29, separator 30, labels 31 and 32; the value column repeats the same row numbers, and
	 * empty rows 0 to 2 take no height in GridBagLayout.
	 */
	private void createGeneralTab() // {{{
	{
		// Create the new container for content.
		generalContent = new LWContainer();
		generalContent.setLayout(new GridBagLayout());

		// Define the GridBagConstraints that will be used to lay out the
		// components in the GridBagLayout that is used as the layout manager
		// for generalContent.
		GridBagConstraints gbc = new GridBagConstraints();

		// Define the Insets used for positioning both the labels and the
		// texts for the various properties.
		Insets labelInsets = new Insets(2, 15, 0, 5);
		Insets textInsets = new Insets(2, 5, 0, 15);
		Insets separatorInsets = new Insets(6, 0, 2, 0);

		// Start below the top rows.
		gbc.gridx = 0;
		// Row 2 is raised to 3 just below, so the first separator sits on row 3.
		gbc.gridy = 2;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridy++;

		gbc.gridx = 0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = separatorInsets;
		LWContainer separator = new LWContainer();
		separator.setBorderPainter(new SeparatorBorderPainter(2, true, 0));
		generalContent.add(separator, gbc);

		// Add all properties to the generalContent instance
		int labelY = ++gbc.gridy;
		// Add the job name label
		gbc.gridx = 0;
		gbc.gridwidth = 1;
		gbc.weightx = 0.0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = labelInsets;
		// The first label sits on row 4, which labelY remembers for the value column.
		generalContent.add(new LWLabel(JOB_NAME, 0), gbc);

		gbc.gridy++;
		generalContent.add(new LWLabel(JOB_DESC, 0), gbc);

		gbc.gridy++;
		generalContent.add(new LWLabel(OP_SEQ_NUM, 0), gbc);

		gbc.gridy++;
		generalContent.add(new LWLabel(RESOURCE_SEQ_NUM, 0), gbc);

		gbc.gridy++;
		generalContent.add(new LWLabel(DEPARTMENT, 0), gbc);

		gbc.gridy++;
		generalContent.add(new LWLabel(ASSEMBLY_NAME, 0), gbc);

		gbc.gridy++;
		generalContent.add(new LWLabel(ASSEMBLY_DESC, 0), gbc);

		gbc.gridy++;
		generalContent.add(new LWLabel(REQUESTED_START_DATE, 0), gbc);

		gbc.gridy++;
		generalContent.add(new LWLabel(REQUESTED_DUE_DATE, 0), gbc);

		gbc.gridy++;
		generalContent.add(new LWLabel(FIRM, 0), gbc);

		// Add a horizontal separator
		gbc.gridy++;
		// Second separator lands on row 14, after the ten labels on rows 4 to 13.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = separatorInsets;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		LWContainer separator1 = new LWContainer();
		separator1.setBorderPainter(new SeparatorBorderPainter(2, true, 0));
		generalContent.add(separator1, gbc);

		// Add another label
		gbc.gridy++;
		gbc.insets = labelInsets;
		gbc.gridwidth = 1;
		gbc.weightx = 0.0;
		gbc.fill = GridBagConstraints.NONE;
		// Utilization label on row 15; the nine labels through touch time fill rows 15 to 23.
		generalContent.add(new LWLabel(UTILIZATION, 0), gbc);

		gbc.gridy++;
		generalContent.add(new LWLabel(EFFICIENCY, 0), gbc);

		gbc.gridy++;
		generalContent.add(new LWLabel(USAGE_RATE_OR_AMOUNT, 0), gbc);

		gbc.gridy++;
		generalContent.add(new LWLabel(UOM_CODE, 0), gbc);

		gbc.gridy++;
		generalContent.add(new LWLabel(BASIS_TYPE, 0), gbc);

		gbc.gridy++;
		generalContent.add(new LWLabel(ASSIGNED_UNITS, 0), gbc);

		gbc.gridy++;
		generalContent.add(new LWLabel(REQUIRED_RESOURCE_UNITS, 0), gbc);

		gbc.gridy++;
		generalContent.add(new LWLabel(ADJUSTED_RESOURCE_TIME, 0), gbc);

		gbc.gridy++;
		generalContent.add(new LWLabel(TOUCH_TIME, 0), gbc);

		// Add a horizontal separator
		gbc.gridy++;
		// Third separator on row 24.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = separatorInsets;
		LWContainer separator2 = new LWContainer();
		separator2.setBorderPainter(new SeparatorBorderPainter(2, true, 0));
		generalContent.add(separator2, gbc);

		// Add another label
		gbc.gridy++;
		gbc.insets = labelInsets;
		gbc.weightx = 0.0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridwidth = 1;
		// Start date on row 25; the five labels through batch load fill rows 25 to 29.
		generalContent.add(new LWLabel(START_DATE, 0), gbc);

		gbc.gridy++;
		generalContent.add(new LWLabel(END_DATE, 0), gbc);

		gbc.gridy++;
		generalContent.add(new LWLabel(SETUP, 0), gbc);

		gbc.gridy++;
		generalContent.add(new LWLabel(BATCH, 0), gbc);

		gbc.gridy++;
		generalContent.add(new LWLabel(BATCH_LOAD, 0), gbc);

		// Add a horizontal separator
		gbc.gridy++;
		// Fourth separator on row 30.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = separatorInsets;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		LWContainer separator3 = new LWContainer();
		separator3.setBorderPainter(new SeparatorBorderPainter(2, true, 0));
		generalContent.add(separator3, gbc);

		// Add another label
		gbc.gridy++;
		gbc.insets = labelInsets;
		gbc.weightx = 0.0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridwidth = 1;
		// Project on row 31 and task on row 32 end the label column.
		generalContent.add(new LWLabel(PROJECT, 0), gbc);

		gbc.gridy++;
		generalContent.add(new LWLabel(TASK, 0), gbc);

		// Add the data; make sure that they can be resized.
		gbc.gridx = 1;
		gbc.gridy = labelY; // This is to skip the top controls.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = textInsets;

		// Values are added in the same order as their labels; adding or moving a label requires
		// the same change here or every later value shifts one row.
		generalContent.add(dataJob, gbc);

		gbc.gridy++;
		generalContent.add(dataJobDesc, gbc);

		gbc.gridy++;
		generalContent.add(dataOperation, gbc);

		gbc.gridy++;
		generalContent.add(dataResource, gbc);

		gbc.gridy++;
		generalContent.add(dataDepartment, gbc);

		gbc.gridy++;
		generalContent.add(dataAssembly, gbc);

		gbc.gridy++;
		generalContent.add(dataAssemblyDesc, gbc);

		gbc.gridy++;
		generalContent.add(dataRequestedStart, gbc);

		gbc.gridy++;
		generalContent.add(dataRequestedDue, gbc);

		gbc.gridy++;
		generalContent.add(dataFirm, gbc);

		// Skip the horizontal separator row
		gbc.gridy++;
		// Two increments step from row 13 over separator row 14 to row 15, matching the
		// utilization label.
		gbc.gridy++;
		generalContent.add(dataUtil, gbc);

		gbc.gridy++;
		generalContent.add(dataEff, gbc);

		gbc.gridy++;
		generalContent.add(dataUsageRateOrAmount, gbc);

		gbc.gridy++;
		generalContent.add(dataUom, gbc);

		gbc.gridy++;
		generalContent.add(dataBasis, gbc);

		gbc.gridy++;
		generalContent.add(dataAssignedUnits, gbc);

		gbc.gridy++;
		generalContent.add(dataRequiredResourceUnits, gbc);

		gbc.gridy++;
		generalContent.add(dataAdjustedTime, gbc);

		gbc.gridy++;
		generalContent.add(dataTouchTime, gbc);

		// Skip the horizontal separator row
		gbc.gridy++;
		// Steps from row 23 over separator row 24 to row 25, matching the start date label.
		gbc.gridy++;
		gbc.insets = textInsets;
		generalContent.add(dataStartDate, gbc);

		gbc.gridy++;
		generalContent.add(dataEndDate, gbc);

		gbc.gridy++;
		generalContent.add(dataSetup, gbc);

		gbc.gridy++;
		generalContent.add(dataBatch, gbc);

		gbc.gridy++;
		generalContent.add(dataBatchLoad, gbc);

		// Skip the horizontal separator row
		gbc.gridy++;
		// Steps from row 29 over separator row 30 to row 31, matching the project label.
		gbc.gridy++;
		gbc.insets = textInsets;
		generalContent.add(dataProject, gbc);

		gbc.gridy++;
		generalContent.add(dataTask, gbc);
		gbc.gridy++;
		// Add a filler component so everything lines up even if there is
		// more space.
		gbc.gridx = 0;
		// Row 100 lies below every used row, so the filler always ends up last and absorbs spare
		// height.
		gbc.gridy = 100;
		gbc.gridwidth = 1;
		gbc.gridheight = GridBagConstraints.REMAINDER;
		gbc.weightx = 0.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.VERTICAL;
		generalContent.add(new LWComponent(), gbc);
	} // }}}

	/**
	 * Create the Operation Tab.
	 */
	public void createOperationTab() // {{{
	{
		// Create the new container for content.
		operationContent = new LWContainer();
		operationContent.setLayout(new GridBagLayout());

		// Define the GridBagConstraints that will be used to lay out the
		// components in the GridBagLayout that is used as the layout manager
		// for operationContent.
		GridBagConstraints gbc = new GridBagConstraints();

		// Define the Insets used for positioning both the labels and the
		// texts for the various properties.
		Insets labelInsets = new Insets(2, 15, 0, 5);
		Insets textInsets = new Insets(2, 5, 0, 15);
		Insets separatorInsets = new Insets(6, 0, 2, 0);

		// Start below the top row.
		gbc.gridx = 0;
		// Row 0 is raised to 1 just below, so the separator sits on row 1 and labels begin on row
		// 2.
		gbc.gridy = 0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridy++;

		gbc.gridx = 0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = separatorInsets;
		LWContainer separator = new LWContainer();
		separator.setBorderPainter(new SeparatorBorderPainter(2, true, 0));
		operationContent.add(separator, gbc);

		// Add first property
		int labelY = ++gbc.gridy;
		// Add the scheduled quantity label
		gbc.gridx = 0;
		gbc.gridwidth = 1;
		gbc.weightx = 0.0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = labelInsets;
		// The west anchor set here is never reset, so the value fields added later keep it too.
		operationContent.add(new LWLabel(SCHEDULED_QTY, 0), gbc);

		gbc.gridy++;
		operationContent.add(new LWLabel(SCRAP_QTY, 0), gbc);

		gbc.gridy++;
		operationContent.add(new LWLabel(COMPLETED_QTY, 0), gbc);

		gbc.gridy++;
		operationContent.add(new LWLabel(PROGRESS, 0), gbc);

		// Add a horizontal separator
		gbc.gridy++;
		// Separator on row 6, after the labels on rows 2 to 5.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = separatorInsets;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		LWContainer separator2 = new LWContainer();
		separator2.setBorderPainter(new SeparatorBorderPainter(2, true, 0));
		operationContent.add(separator2, gbc);

		// Add another label
		gbc.gridy++;
		gbc.insets = labelInsets;
		gbc.weightx = 0.0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridwidth = 1;
		operationContent.add(new LWLabel(QUEUE_QTY, 0), gbc);

		gbc.gridy++;
		operationContent.add(new LWLabel(RUN_QTY, 0), gbc);

		gbc.gridy++;
		operationContent.add(new LWLabel(TO_MOVE_QTY, 0), gbc);

		gbc.gridy++;
		operationContent.add(new LWLabel(REJECT_QTY, 0), gbc);

		// Add a separator
		gbc.gridy++;
		// Separator on row 11, after queue through reject on rows 7 to 10.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = separatorInsets;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		LWContainer separator3 = new LWContainer();
		separator3.setBorderPainter(new SeparatorBorderPainter(2, true, 0));
		operationContent.add(separator3, gbc);

		// Add another label
		gbc.insets = labelInsets;
		gbc.gridwidth = 1;
		gbc.weightx = 0.0;
		gbc.fill = GridBagConstraints.NONE;

		gbc.gridy++;
		// The increment moves from separator row 11 to row 12.
		operationContent.add(new LWLabel(MTQ, 0), gbc);

		// This is to add the properties to the component
		gbc.gridx = 1;
		gbc.gridy = labelY; // This is to skip the top controls.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = textInsets;
		operationContent.add(dataScheduledQty, gbc);

		gbc.gridy++;
		operationContent.add(dataScrapQty, gbc);

		gbc.gridy++;
		operationContent.add(dataCompleteQty, gbc);

		gbc.gridy++;
		operationContent.add(dataProgress, gbc);

		// Skip the horizontal separator row
		gbc.gridy++;
		// Steps from row 5 over separator row 6 to row 7, matching the queue label.
		gbc.gridy++;
		operationContent.add(dataQueueQty, gbc);

		gbc.gridy++;
		operationContent.add(dataRunQty, gbc);

		gbc.gridy++;
		operationContent.add(dataToMoveQty, gbc);

		gbc.gridy++;
		operationContent.add(dataRejectQty, gbc);

		gbc.gridy++;
		// Steps from row 10 over separator row 11 to row 12, matching the minimum transfer
		// quantity label.
		gbc.gridy++;
		operationContent.add(dataMTQ, gbc);

		gbc.gridx = 0;
		// Row 100 keeps the filler below all used rows.
		gbc.gridy = 100;
		gbc.gridwidth = 1;
		gbc.gridheight = GridBagConstraints.REMAINDER;
		gbc.weightx = 0.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.VERTICAL;
		operationContent.add(new LWComponent(), gbc);
	} // }}}

	public void addNotify() {
		super.addNotify();

		// Derive italic and bold variants of the current font.
		Font font = getFont();
		new Font(font.getName(), Font.ITALIC, font.getSize());
		new Font(font.getName(), Font.BOLD, font.getSize());
	}

	/**
	 * Initialize the information to be shown on the various tabs.
	 */
	protected void initializeData() {
		// Any exception, including a failed cast or a null property, is printed through Debug;
		// fields set before the failure keep their new text and later ones keep their old text.
		try {

			// Get the handle to the chunk that stores the required
			// information.
			GeneralChunk instChunk = (GeneralChunk) workbench.getCacheSupport().getCacheManager().checkoutChunkForRead(false,
					workbench.getCacheSupport().getUser(), key, CommonChunkValues.ORDERING_KEY);

			long operationSeqNum = 0;
			long resource = 0;
			long assemblyNumber = 0;
			long assignedUnits = 0;
			long operationCompletedQty = 0;
			long operationScrapQty = 0;
			String jobName = "";
			String jobDesc = "";
			double utilization = 0;
			double efficiency = 0;
			long requestedStart = 0;
			long requestedDue = 0;
			long setupType = 0;
			long firm = 0;
			double requiredResourceUnits = 0;
			double resourceUsage = 0;
			double adjustedResourceTime = 0;
			double touchTime = 0;
			long startTime = 0;
			long endTime = 0;
			double operationQtyQueued = 0;
			double operationQtyRunning = 0;
			double operationQtyToMove = 0;
			double operationQtyReject = 0;
			double operationMTQ = 0;

			// Create a new protocol to look up the property offsets
			Protocol protocol = new Protocol();
			// Each offset is looked up by a numeric id; the cast applied to each property below
			// must match the type stored there, or a ClassCastException ends the fill early.
			int nameIndexOffset = protocol.getValueIndex(2, CHUNK1, 9);
			int jobDescIndexOffset = protocol.getValueIndex(2, CHUNK1, 72);
			int seqNumIndexOffset = protocol.getValueIndex(2, CHUNK1, 10);
			int departmentIndexOffset = protocol.getValueIndex(2, CHUNK1, 36);
			int assemlbyNumberIndexOffset = protocol.getValueIndex(2, CHUNK1, 13);
			int assemblyDescIndexOffset = protocol.getValueIndex(2, CHUNK1, 89);
			int requestedStartIndexOffset = protocol.getValueIndex(2, CHUNK1, 63);
			int requestedDueIndexOffset = protocol.getValueIndex(2, CHUNK1, 64);
			int utilIndexOffset = protocol.getValueIndex(2, CHUNK1, 60);
			int effIndexOffset = protocol.getValueIndex(2, CHUNK1, 61);
			int usageRateOrAmountIndexOffset = protocol.getValueIndex(2, CHUNK1, 15);
			int uomIndexOffset = protocol.getValueIndex(2, CHUNK1, 16);
			int basisIndexOffset = protocol.getValueIndex(2, CHUNK1, 17);
			int requiredUnitsIndexOffset = protocol.getValueIndex(2, CHUNK1, 48);
			int assignedUnitsIndexOffset = protocol.getValueIndex(2, CHUNK1, 18);
			int requiredQtyIndexOffset = protocol.getValueIndex(2, CHUNK1, 28);
			int operationScrapQtyIndexOffset = protocol.getValueIndex(2, CHUNK1, 29);
			int operationCompletedQtyIndexOffset = protocol.getValueIndex(2, CHUNK1, 30);
			int startTimeIndexOffset = protocol.getValueIndex(2, CHUNK1, 1);
			int endTimeIndexOffset = protocol.getValueIndex(2, CHUNK1, 2);
			int opBatchSize = protocol.getValueIndex(2, CHUNK1, 22);
			// This offset alone uses a different first argument and is read only for
			// OpInstancePrimaryKey.
			int instanceBatchSizeFromOpIndexOffset = protocol.getValueIndex(3, CHUNK1, 83);
			int firmIndexOffset = protocol.getValueIndex(2, CHUNK1, 23);
			// Work with the instance chunk to extract the required
			// information.

			dataJob.setText((String) instChunk.getProperty(nameIndexOffset));
			dataJobDesc.setText((String) instChunk.getProperty(jobDescIndexOffset));
			// toString is used so any stored type displays here.
			dataOperation.setText(instChunk.getProperty(seqNumIndexOffset).toString());
			// Resource sequence comes from the key's resourceSeqNum field for the two key types
			// handled.
			if (key instanceof OpResourcePrimaryKey) {
				dataResource.setText(((OpResourcePrimaryKey) key).resourceSeqNum + "");
			} else if (key instanceof OpInstancePrimaryKey) {
				dataResource.setText(((OpInstancePrimaryKey) key).resourceSeqNum + "");
			}

			dataDepartment.setText((String) instChunk.getProperty(departmentIndexOffset));
			dataAssembly.setText((String) instChunk.getProperty(assemlbyNumberIndexOffset));
			dataAssemblyDesc.setText((String) instChunk.getProperty(assemblyDescIndexOffset));
			// Requested dates are Long millisecond values; zero or negative shows a single space
			// rather than a formatted date.
			requestedStart = ((Long) instChunk.getProperty(requestedStartIndexOffset)).longValue();
			requestedDue = ((Long) instChunk.getProperty(requestedDueIndexOffset)).longValue();
			if (requestedStart > 0) {
				dataRequestedStart.setText(workbench.getUserContext().getDateTimeFormat().format(
						new Date(requestedStart)));
			} else {
				dataRequestedStart.setText(" ");
			}
			if (requestedDue > 0) {
				dataRequestedDue.setText(workbench.getUserContext().getDateTimeFormat()
						.format(new Date(requestedDue)));
			} else {
				dataRequestedDue.setText(" ");
			}
			// The usage value is kept both as display text and as resourceUsage for the required
			// units formula.
			Double d = (Double) instChunk.getProperty(usageRateOrAmountIndexOffset);
			dataUsageRateOrAmount.setText(d.toString());
			resourceUsage = d.doubleValue();
			// A stored zero becomes 1.0, and a disabled switch forces 1.0 and shows the prompt, so
			// the time formulas below never divide by a zero utilization and ignore it when it is
			// switched off.
			utilization = ((Double) instChunk.getProperty(utilIndexOffset)).doubleValue();
			if (utilization == 0) {
				utilization = 1.0;
			}
			if (workbench.getUtilizationEnabled()) {
				dataUtil.setText("" + CalculationUtils.getPercentage(utilization) + "%");
			} else {
				utilization = 1.0;
				dataUtil.setText(NOT_CONSIDERED_PROMPT);
			}
			// Same rule as utilization: zero or disabled efficiency is treated as 1.0 in the
			// calculations.
			efficiency = ((Double) instChunk.getProperty(effIndexOffset)).doubleValue();
			if (efficiency == 0) {
				efficiency = 1.0;
			}
			if (workbench.getEfficiencyEnabled()) {
				dataEff.setText("" + CalculationUtils.getPercentage(efficiency) + "%");
			} else {
				efficiency = 1.0;
				dataEff.setText(NOT_CONSIDERED_PROMPT);
			}
			dataUom.setText((String) instChunk.getProperty(uomIndexOffset));
			dataBasis.setText((String) instChunk.getProperty(basisIndexOffset));
			// Assigned units are both displayed and used as the divisor for required units.
			Double assignedUnitsValue = (Double) instChunk.getProperty(assignedUnitsIndexOffset);
			dataAssignedUnits.setText(assignedUnitsValue.toString());
			jobQty = (Long) instChunk.getProperty(requiredQtyIndexOffset);

			// The Long read at this offset, held as basisType, picks the formula. Example with job
			// quantity 10, usage 2.0, assigned units 4.0: a value of 1 gives 10 * 2.0 / 4.0 = 5.0,
			// any other value gives 2.0 / 4.0 = 0.5.
			Long basisType = (Long) instChunk.getProperty(requiredUnitsIndexOffset);
			if (basisType.intValue() == 1) {
				this.requiredUnits = jobQty.longValue() * resourceUsage / assignedUnitsValue.doubleValue();
			} else {
				this.requiredUnits = resourceUsage / assignedUnitsValue.doubleValue();
			}
			dataRequiredResourceUnits.setText(new Double(requiredUnits).toString());

			// Example: required units 5.0 with utilization 0.8 and efficiency 1.25 gives 5.0 / 1.0
			// = 5.0.
			adjustedResourceTime = (this.requiredUnits) / (utilization * efficiency);
			dataAdjustedTime.setText(new Double(adjustedResourceTime).toString());

			// Touch time divides by efficiency only; with the numbers above, 5.0 / 1.25 = 4.0.
			touchTime = (this.requiredUnits) / (efficiency);
			dataTouchTime.setText(new Double(touchTime).toString());

			// Unlike the requested dates, start and end times are formatted with no zero check.
			startTime = ((Long) instChunk.getProperty(startTimeIndexOffset)).longValue();
			dataStartDate.setText(workbench.getUserContext().getDateTimeFormat().format(new Date(startTime)));

			endTime = ((Long) instChunk.getProperty(endTimeIndexOffset)).longValue();
			dataEndDate.setText(workbench.getUserContext().getDateTimeFormat().format(new Date(endTime)));

			// Each key type reads its own batch size offset; a positive value is shown, zero or
			// less shows a single space.
			if (key instanceof OpResourcePrimaryKey) {
				if ((Long) instChunk.getProperty(opBatchSize) > 0) {
					dataBatch.setText(instChunk.getProperty(opBatchSize).toString());
				} else {
					dataBatch.setText(" ");
				}
			} else if (key instanceof OpInstancePrimaryKey) {
				if ((Long) instChunk.getProperty(instanceBatchSizeFromOpIndexOffset) > 0) {
					dataBatch.setText(instChunk.getProperty(instanceBatchSizeFromOpIndexOffset).toString());
				} else {
					dataBatch.setText(" ");
				}
			}
			// A stored 1 shows the literal Yes and anything else shows No; these two words do not
			// come from the dictionary.
			dataFirm.setText(((Long) instChunk.getProperty(firmIndexOffset)).longValue() == 1 ? "Yes" : "No");
			// Scheduled quantity shows the same jobQty used in the required units and progress
			// calculations.
			dataScheduledQty.setText(jobQty.toString());
			dataScrapQty.setText(instChunk.getProperty(operationScrapQtyIndexOffset).toString());
			dataCompleteQty.setText(instChunk.getProperty(operationCompletedQtyIndexOffset).toString());
			// Progress is completed plus scrapped quantity as a whole percent of the scheduled
			// quantity, truncated by long division. Example: 3 completed and 1 scrapped of 10
			// gives 40. A scheduled quantity of zero gives 0.
			long progress = jobQty.longValue() == 0 ? 0 : (((Long) instChunk.getProperty(operationCompletedQtyIndexOffset)).longValue() + ((Long) instChunk
					.getProperty(operationScrapQtyIndexOffset)).longValue())
					* 100 / jobQty.longValue();
			// When the value at the basis offset is not 1, any completed quantity above zero sets
			// progress to 100; for example 1 completed of 10 scheduled shows 100% instead of 10%.
			if (basisType.intValue() != 1 && ((Long) instChunk.getProperty(operationCompletedQtyIndexOffset)) > 0) {
				progress = 100;
			}
			dataProgress.setText(new Long(progress).toString() + "%");

			long queueQty = 0, runningQty = 0, toMoveQty = 0, rejectQty = 0, mtQty = 0;

			// Dump queue quantity
			int queueQtyIndexOffset = protocol.getValueIndex(2, CHUNK1, 31);
			// The quantity fields below display whatever type is stored, via toString.
			dataQueueQty.setText(instChunk.getProperty(queueQtyIndexOffset).toString());

			// Dump run quantity
			int runQtyIndexOffset = protocol.getValueIndex(2, CHUNK1, 32);
			dataRunQty.setText(instChunk.getProperty(runQtyIndexOffset).toString());

			// Dump ToMove quantity
			int toMoveQtyIndexOffset = protocol.getValueIndex(2, CHUNK1, 33);
			dataToMoveQty.setText(instChunk.getProperty(toMoveQtyIndexOffset).toString());

			// Dump reject quantity
			int rejectQtyIndexOffset = protocol.getValueIndex(2, CHUNK1, 34);
			dataRejectQty.setText(instChunk.getProperty(rejectQtyIndexOffset).toString());

			// Dump MT quantity
			int mtQtyIndexOffset = protocol.getValueIndex(2, CHUNK1, 35);
			dataMTQ.setText(instChunk.getProperty(mtQtyIndexOffset).toString());

			// Now perform the fetch operation synchronously.
			Progress progress2 = fetchExtraProperties(key);
			// Every path in fetchExtraProperties completes the Progress before returning it, with
			// a throwable set on failure.
			ProgressJoiner.waitOnProgress(progress2);
		} catch (Exception e) {
			Debug.printException(e);
		}
	}

	/**
	 * Sends one FetchPropertiesRequest for the key, waits for its reply on this thread, and writes
	 * setup, project, task and batch load; the returned Progress is always marked completed and
	 * carries any error.
	 */
	private Progress fetchExtraProperties(AbstractPrimaryKey key) {
		FetchPropertiesRequest request = new FetchPropertiesRequest(key);
		ServiceProvider s = workbench.getServiceProvider();

		// The Progress starts incomplete at step 1 with the localized fetching message.
		ProgressImpl p = new ProgressImpl(500);
		p.setCompleted(false);
		p.setStep(1);
		p.setPercentage(0);
		p.setProgressMessage(FETCHING_PROPERTIES);
		FetchPropertiesReply reply = null;

		try {
			// receive waits for the single reply to this request.
			Messenger messenger = s.startService(request);
			p.setPercentage(0.2f);

			Object obj = messenger.receive();
			// On an error reply, none of the fields are touched; the error travels back on the
			// Progress.
			if (obj instanceof ErrorReply) {
				p.setThrowable(((ErrorReply) obj).error);
				p.setCompleted(true);
				p.notifyProgressListeners();
				return p;
			}
			reply = (FetchPropertiesReply) obj;

			// These texts replace whatever the General tab showed before.
			dataSetup.setText(reply.setupType);
			dataProject.setText(reply.project);
			dataTask.setText(reply.task);

			// The load is jobQty times the conversion factor over the capacity, as a rounded
			// percent capped at 100; for example 50 units with factor 1 and capacity 25 gives 200,
			// shown as 100%.
			if (reply.batchable) { // do the checking related to batch size.
				long val = Math.round((jobQty.longValue() * reply.batchUomConvert) / reply.batchCapacity * 100.0);
				if (val > 100) {
					val = 100; // default to 100.
				}
				dataBatchLoad.setText("" + val + "%");
			}

			p.setCompleted(true);
			p.notifyProgressListeners();
		} catch (Exception e) {
			Debug.println("Exception when fetching extra properties." + e);
			// completed with the failure, so that the caller waiting on it goes on
			p.setThrowable(e);
			p.setCompleted(true);
			p.notifyProgressListeners();
		}
		return p;
	}

	/*
	 * This overrides the parent show method. This is where the various
	 * operation data fields are populated with data from the cache.
	 */
	public void show() // {{{
	{
		// Data is read again on every show, including the blocking fetch of extra properties.
		initializeData();

		// this has to be added to the listener at the tab panel event so that
		// the data is fetched when the tab is shown.
		getTabPanel().addTabPanelListener(new TabPanelListener() {
			// Fires as the selection is about to change; only the page whose label equals the
			// sales order tab title triggers the load.
			public void tabPanelSelectionChanging(TabPanelEvent event) {
				if (event.getPage().getLabel().equals(TAB_SALESORDERLINES_NAME)) {
					Debug.println("Showing sales order lines....", 2, workbench.getDebugMessageLevel());
					// The work order entity id comes from whichever of the two key types is
					// present; other keys load nothing.
					if (key instanceof OpResourcePrimaryKey)
						getSalesOrderLineData(((OpResourcePrimaryKey) key).wipEntityID);
					else if (key instanceof OpInstancePrimaryKey)
						getSalesOrderLineData(((OpInstancePrimaryKey) key).wipEntityID);
				}
			}

			public void tabPanelSelectionChanged(TabPanelEvent event) {
			}
		});
	}

	/**
	 * Fills the sales order tab from sample data or from one JobSalesOrderLinesRequest, then hands
	 * headers and lines to setSalesOrderLinesData; any failure is shown through the workbench
	 * exception handler.
	 */
	private void getSalesOrderLineData(long entityID) {
		// Five headers means five values are read per line, in this order.
		_salesOrdersHeaderSource = new ArrayOneDDataSource(new String[] { CUSTOMER_LABEL, SALESORDER_LABEL, LINE_NUMBER_LABEL,
				STATUS_LABEL, REQUEST_DATE_LABEL });

		try {
			// Fake-data mode builds ten sample lines on every selection and never sets the fetched
			// flag.
			if(workbench.isFakeData()) {
				JobSalesOrderLinesReply.SalesOrderLine[] data = new JobSalesOrderLinesReply.SalesOrderLine[10];
				for (int i = 0; i < 10; i++) {
					data[i] = new JobSalesOrderLinesReply.SalesOrderLine();
					data[i].customerName = "Name"+i;
					data[i].salesOrderName = ""+(1000 + i) + ".Mixed.Order Entry";
					data[i].lineNumber = 1;
					data[i].status = "Entered";
					data[i].requestDate = new Date(System.currentTimeMillis());
				
				}
				_salesOrderLinesData = new SalesOrderLinesTwoDDataSource(data);
			} else {
				// The server is asked only once per panel; later selections redraw the cached
				// lines.
				if (!salesOrderLinesFetched) {
					JobSalesOrderLinesRequest nr = new JobSalesOrderLinesRequest(entityID);

					// All network communication goes through a 'ServiceProvider'
					Messenger m = workbench.getServiceProvider().startService(nr);
					Object obj = m.receive();
					// An error reply is rethrown and shown by the handler below; the flag stays
					// false, so the next selection asks again.
					if (obj instanceof ErrorReply)
						throw (Exception) ((ErrorReply) obj).getThrowable();
					JobSalesOrderLinesReply repl = (JobSalesOrderLinesReply) obj;
					JobSalesOrderLinesReply.SalesOrderLine[] data = repl.salesOrderLines;
					// An empty reply stores null, which makes the tab show the no-data message.
					if (data.length > 0) {
						_salesOrderLinesData = new SalesOrderLinesTwoDDataSource(data);
					} else {
						_salesOrderLinesData = null;
					}
					salesOrderLinesFetched = true;
				}
			}
			// The tab is rebuilt on every selection; removeAll in setSalesOrderLinesContent keeps
			// repeated calls from stacking content.
			setSalesOrderLinesData(_salesOrdersHeaderSource, _salesOrderLinesData);

		} catch (Exception e) {
			workbench.getExceptionHandler().displayException(true, e);
		}
	}

	/**
	 * Set only after a successful server reply.
	 */
	private boolean salesOrderLinesFetched = false;

	/**
	 * Read-only table view over the reply's sales order lines: rows are lines and columns come
	 * from SalesOrderLine.getColumns().
	 */
	public class SalesOrderLinesTwoDDataSource implements TwoDDataSource {
		/**
		 * Set the data to be used by this data source.
		 */
		public SalesOrderLinesTwoDDataSource(JobSalesOrderLinesReply.SalesOrderLine[] data) {
			this.data = data;
		}

		/**
		 * Return the number of columns.
		 */
		public int getColumnCount() {
			return JobSalesOrderLinesReply.SalesOrderLine.getColumns();
		}

		/**
		 * Return the number of rows.
		 */
		public int getRowCount() {
			// Row count is the array length; a null array would throw here, which is why the
			// caller stores null instead of wrapping an empty reply.
			return data.length;
		}

		/**
		 * Return the data at the given column and row.
		 */
		public Object getData(int column, int row) {
			// Column 0 reads getDataAt(1), so the view's columns are zero-based while the line's
			// own indexes start at one.
			return data[row].getDataAt(column + 1);
		}

		/**
		 * Writes are ignored; the view never changes the lines.
		 */
		public void setData(int i, int i1, Object o) {

		}

		public void addDataSourceListener(TwoDDataSourceListener listener) {
			// The listener manager is created on the first add; removing before any add does
			// nothing.
			if (m_manager == null)
				m_manager = new ListenerManager();
			m_manager.addListener(listener);
		}

		public void removeDataSourceListener(TwoDDataSourceListener listener) {
			if (m_manager != null)
				m_manager.removeListener(listener);
		}

		private JobSalesOrderLinesReply.SalesOrderLine[] data = null;

		private ListenerManager m_manager;
	}
}
