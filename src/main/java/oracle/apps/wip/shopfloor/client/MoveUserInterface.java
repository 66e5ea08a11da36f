package oracle.apps.wip.shopfloor.client;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.KeyStroke;

import oracle.apps.wip.shopfloor.client.lov.LocatorLovExecutor;
import oracle.apps.wip.shopfloor.client.lov.LovEvent;
import oracle.apps.wip.shopfloor.client.lov.LovListener;
import oracle.apps.wip.shopfloor.client.lov.OpSeqLovExecutor;
import oracle.apps.wip.shopfloor.client.lov.SOLineLovExecutor;
import oracle.apps.wip.shopfloor.client.lov.SalesOrderLovExecutor;
import oracle.apps.wip.shopfloor.client.lov.ScrapAcctLovExecutor;
import oracle.apps.wip.shopfloor.client.lov.ScrapAliasLovExecutor;
import oracle.apps.wip.shopfloor.client.lov.ShopfloorLov;
import oracle.apps.wip.shopfloor.client.lov.SubinvLovExecutor;
import oracle.apps.wip.shopfloor.common.ErrorReply;
import oracle.apps.wip.shopfloor.common.Log;
import oracle.apps.wip.shopfloor.common.MoveTransactionData;
import oracle.apps.wip.shopfloor.common.Serial;
import oracle.apps.wip.shopfloor.common.ShopfloorKeyInfo;
import oracle.apps.wip.shopfloor.common.ShopfloorUtilAndConstants;
import oracle.apps.wip.shopfloor.common.TransactionItem;
import oracle.apps.wip.userInterface.client.AbstractUserInterface;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.alert.Alert;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;

/**
 * This class creates the UI for the Move Quantity user interface.
 */
public class MoveUserInterface
       extends AbstractUserInterface
       implements ActionListener {

    public static final String RCS_ID = "$Header: MoveUserInterface.java 120.3.12010000.3 2010/01/15 08:22:19 devuser ship $";


    public MoveUserInterface(Tab_JobOp_MoveTxn jobOpMoveTab) {

        // Initialize fields and instance variables
        this.jobOpMoveTab = jobOpMoveTab;
	this.cb = jobOpMoveTab.getParent().getControlBoard();

	logger = cb.getLogger();
	logEnabled = logger.isEnabled();

        opInfo   = jobOpMoveTab.getOpInfo();

        moveData = jobOpMoveTab.getMoveData();

        // Copy assemblyInfo into the assembly TransactionItem.
	TransactionItem assyInfo = (TransactionItem)opInfo.get("ASSEMBLY_INFO");
        assembly = new TransactionItem();
	assembly.orgID               = assyInfo.orgID;
	assembly.itemID              = assyInfo.itemID;
	assembly.itemName            = assyInfo.itemName;
	assembly.isAssembly          = assyInfo.isAssembly;
	assembly.primaryUOM          = assyInfo.primaryUOM;
	// The transaction UOM always starts out as the primary UOM.
	assembly.txnUOM              = assyInfo.primaryUOM;
	assembly.revision            = assyInfo.revision;
	assembly.revCtlCode          = assyInfo.revCtlCode;
	assembly.serialCtlCode       = assyInfo.serialCtlCode;
	assembly.lotCtlCode          = assyInfo.lotCtlCode;
	assembly.shelfLifeCode       = assyInfo.shelfLifeCode;
	assembly.shelfLifeDay        = assyInfo.shelfLifeDay;
	assembly.restrictSubinvCode  = assyInfo.restrictSubinvCode;
	assembly.restrictLocatorCode = assyInfo.restrictLocatorCode;
	assembly.wipEntityID         = assyInfo.wipEntityID;
	assembly.projectID           = assyInfo.projectID;
	assembly.taskID              = assyInfo.taskID;
	assembly.userInputNeeded     = assyInfo.userInputNeeded;

        orgID      = ((Integer) moveData.get("ORG_ID")).longValue();
        txnType    = ((Integer) moveData.get("TXN_TYPE")).intValue();
	currentOpSeq = ((Integer) moveData.get("FROM_OP")).longValue();
        toOpSeq    = ((Integer) moveData.get("TO_OP")).longValue();

	treeType = ((ShopfloorTreeViewer)cb).getTreeType();

	resourceID = -1;
	instanceID = -1;

	// The key info only holds a resource at index 4 for trees other than
	// discrete_dept_workstation. Instance and serial are read only for the two instance tree
	// types. Otherwise they stay -1 and null.
	if (!"discrete_dept_workstation".equalsIgnoreCase(treeType))
	{
	    ShopfloorKeyInfo keyInfo = jobOpMoveTab.getParent().getKeyInfo();

	    resourceID = ((Integer)keyInfo.getKeyValue(4)).longValue();

	    if ("discrete_inst_per_workstation".equalsIgnoreCase(treeType))
	    {
		instanceID = ((Integer)keyInfo.getKeyValue(5)).longValue();
	    }
	    else if ("discrete_inst_mch_workstation".equalsIgnoreCase(treeType))
	    {
		instanceID = ((Integer)keyInfo.getKeyValue(5)).longValue();
		serialNumber = (String)keyInfo.getKeyValue(6);
	    }
	}

	// Type 2 books at the to op and type 3 at the from op. Type 1 leaves txnTypeID, txnActionID
	// and opSeqNum at their defaults.
	if (txnType == 2)
	{
	    assembly.txnTypeID   = 44;
	    assembly.txnActionID = 31;
	    assembly.opSeqNum    = ((Integer) moveData.get("TO_OP")).longValue();
	}
	else if (txnType == 3)
	{
	    assembly.txnTypeID   = 17;
	    assembly.txnActionID = 32;
	    assembly.opSeqNum    = ((Integer) moveData.get("FROM_OP")).longValue();
	} //end if

	// Create the field validation handler.
	fieldValidationHandler = new LovFieldValidationHandler();
        genLocatorFail = false;
        assyLocCtl     = 0;

	// Flag for if a lov field has an invalid value.
	subinvInvalid  = false;
	locatorInvalid = false;
        opInvalid      = false;
        scrapAcctInvalid = false;
	soInvalid      = false;
	slInvalid      = false;
        scrapAcctID    = -1L;
	assembly.salesOrderID = -1L;
	assembly.soLineID     = -1L;

	// Set the move mode for this transaction, it will determine the actual
	// process that the transaction is going through.
	txnMode = jobOpMoveTab.getMoveTxnMode();
	if (logEnabled)
	{
	    logger.log("Move mode is: " + txnMode);
	}

	// Check to see if WMS is installed in this organization.
	wmsInstalled = DatabaseUtil.getWMSIntalled(orgID, cb);
	// Other flags.
	lsCollected    = false;
	assyLSCollected= false;
	allDisabled    = false;

        // Layout the UI.
        layoutComponents();

        qaHandler = new QAMoveTxn(cb,orgID,moveData);
    }


    /**
     * Sets the contents busy state.
     *
     * @param busy Indicates if the contents must be all busy.
     */
    protected void _setContentsBusy(boolean busy) {
        // Do nothing.
    }


    /**
     * Lays out the components that make up this user interface.
     */
    private void layoutComponents() {

	//------------------------------------------------------------
	// Customize the focus traversal mechanism for child components.
	//------------------------------------------------------------
        java.util.Set focusTraversalKeys =
	    getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);

        // Tab and Shift+Tab are added to the inherited traversal key sets, not put in place of
        // them, so the existing keys keep working.
        java.util.Set forwardTabKeySet = new HashSet(focusTraversalKeys);
        forwardTabKeySet.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB,0));
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, forwardTabKeySet);

        focusTraversalKeys = getFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS);

        java.util.Set backwardTabKeySet = new HashSet(focusTraversalKeys);
        backwardTabKeySet.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB,InputEvent.SHIFT_MASK));
        setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, backwardTabKeySet);
	//------------------------------------------------------------
	// End customization.
	//------------------------------------------------------------

        // We'll use a GridBagLayout for this user interface and add all
        // to this container. That is, the contents will be two rows: the
        // first row has the busy plane and the second the buttons.

        setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.gridx     = 0;
        gc.gridy     = 0;
        // A gridwidth and gridheight of 0 equal GridBagConstraints.REMAINDER, so the busy plane
        // spans the whole container.
        gc.gridwidth = 0;
        gc.gridheight = 0;
        gc.fill      = GridBagConstraints.BOTH;
        gc.weightx   = 100;
        gc.weighty   = 100;
        gc.anchor    = GridBagConstraints.NORTHWEST;

        // Add the busy plane with all the UI contents.
        add(busyPlane, gc);

	//----------------------------------------------------
	// Main contents in a container.
	//----------------------------------------------------

        LWContainer mainContents = new LWContainer();
	mainContents.setLayout(new GridBagLayout());
        gc = new GridBagConstraints();


        //----------------------------------------------------
	// Row 1: defaulted To OperationSeqCode
	//        and its LOV
	//----------------------------------------------------
	gc.gridheight = 1;
	gc.gridwidth = 1;
	gc.insets = new Insets(2,5,2,0);

	gc.fill = GridBagConstraints.NONE;
        gc.weightx = 0;
        gc.weighty = 0;

	// Add To Operation label.
	gc.gridx = 0;
	gc.gridy = 0;
        gc.anchor = GridBagConstraints.EAST;
	mainContents.add(new LWLabel(cb.getText("WIP", "WIP_TO_OP_PROMPT")), gc);

	// Add text field to write the op number.
	opField = new LWTextField(13);
	gc.gridx = 1;
	gc.gridy = 0;
	gc.anchor = GridBagConstraints.WEST;
	opField.setBackground(UIManager.getColor(LookAndFeel.TOOL_TIP));

         // The text is set before the text listener is added, so the default op starts out valid.
         if(moveData.get("TO_OP_DISPLAY") != null)
              opField.setText(moveData.get("TO_OP_DISPLAY").toString());
         else
         opField.setText(moveData.get("CURRENT_OP_SEQ").toString());

	opField.setEditable(true);
	// Add focus listener.
	opField.addFocusListener(new OpFocusHandler());
	// Add field validation handler.
	opField.addFocusListener(fieldValidationHandler);
	opField.addTextListener(new TextListener() {
		public void textValueChanged(TextEvent e) {
		    opInvalid = true;
		}
	    });
	mainContents.add(opField, gc);


	OpSeqLovExecutor opSeqExecutor = new OpSeqLovExecutor(cb, opField,
							      ShopfloorLov.NUMBER_OF_COLUMNS);
	opSeqExecutor.setParameters(treeType, orgID, assembly.wipEntityID,
				    currentOpSeq, resourceID, instanceID, serialNumber);

	opLov = new ShopfloorLov(jobOpMoveTab.getMovePage(),
				 opSeqExecutor);
	opLov.setColumnHeaders(cb.getText("WIP", "OPERATION_PROMPT"),
			       cb.getText("WIP", "AUTOCHARGE_PROMPT"));
	// Add the LOV Listener.
	opLov.addLovListener(new OpLovHandler());

	// Add the operation -- LOV  button.
	butOP = new LWButton("...");
	butOP.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    if (!allDisabled)
			opLov.show();
		}
	    });
	gc.gridx = 2;
	gc.insets = new Insets(2,0,2,0);
	gc.anchor = GridBagConstraints.WEST;
	mainContents.add(butOP, gc);

	//----------------------------------------------------
	// Row 2: Prompt for UOM and its value.
	//----------------------------------------------------
	gc.insets = new Insets(2,5,2,0);

	gc.gridx = 0;
	gc.gridy = 1;
        gc.anchor = GridBagConstraints.EAST;
	mainContents.add(new LWLabel(cb.getText("MRP", "EC_UOM")), gc);

	// Make the UOM field.
	LWTextField uomField = new LWTextField((String)
					       jobOpMoveTab.getParent().getAttributeColumnValue("PRIMARY_UOM_CODE"),
					       4);
	// The UOM is shown only; it cannot be edited or focused.
	uomField.setEditable(false);//set editable to false to stop user from giving value 
	uomField.setFocusable(false);//to stop uses to focus and change value 
	gc.gridx = 1;
	gc.gridy = 1;
	gc.anchor = GridBagConstraints.WEST;
	mainContents.add(uomField, gc);

	//----------------------------------------------------
	// Row 3: Prompt Switch Quantity and its value.
	//----------------------------------------------------

	// add Switch Quantity prompt.
	gc.gridx = 0;
	gc.gridy = 2;
        gc.anchor = GridBagConstraints.EAST;
	mainContents.add(new LWLabel(cb.getText("WIP", "QUANTITY_DIALOG_TITLE")), gc);

	// add Switch Quantity field value
	qtyField = new LWTextField(13);
	gc.gridx = 1;
	gc.gridy = 2;
	gc.anchor = GridBagConstraints.WEST;
	mainContents.add(qtyField, gc);
         if(moveData.get("SWITCH_QTY_DISPLAY") != null)
              qtyField.setText(moveData.get("SWITCH_QTY_DISPLAY").toString());
        qtyField.setBackground(UIManager.getColor(LookAndFeel.TOOL_TIP));
	qtyField.addFocusListener(fieldValidationHandler);

	// Start the next row index for the following row.
	int nextRow = 3;

	//----------------------------------------------------
	// Row 4: Prompt for subinventory and its value
	//----------------------------------------------------
	if (txnMode == 1 &&
	    txnType != 1)
	{
	    // Add prompt.
	    gc.gridx = 0;
	    gc.gridy = 3;
	    gc.anchor = GridBagConstraints.EAST;
	    mainContents.add(new LWLabel(cb.getText("WIP", "SUBINVENTORY_PROMPT")), gc);

	    // Add text field.
	    subinvField = new LWTextField(13);
	    subinvField.setBackground(UIManager.getColor(LookAndFeel.TOOL_TIP));
	    subinvField.setEditable(true);
	    subinvField.addFocusListener(new SubinvFocusHandler());
	    subinvField.addFocusListener(fieldValidationHandler);
	    subinvField.addTextListener(new TextListener() {
		    public void textValueChanged(TextEvent e) {
			subinvInvalid = true;
		    }
		});
	    gc.gridx = 1;
	    gc.gridy = 3;
	    gc.anchor = GridBagConstraints.WEST;
	    if (opInfo.get("COMPLETION_SUB") != null)
	    {
		subinvField.setText((String)opInfo.get("COMPLETION_SUB"));
		assembly.subinv = (String)opInfo.get("COMPLETION_SUB");
	    }
	    mainContents.add(subinvField, gc);

	    SubinvLovExecutor subinvExecutor = new SubinvLovExecutor(cb, subinvField,
								     ShopfloorLov.NUMBER_OF_COLUMNS);
	    subinvExecutor.setParameters(orgID,
					 assembly.itemID,
					 assembly.restrictSubinvCode,
					 assembly.txnActionID,
					 assembly.txnTypeID,
					 wmsInstalled);
	    subinvLov = new ShopfloorLov(jobOpMoveTab.getMovePage(),
					 subinvExecutor);
	    subinvLov.setColumnHeaders(cb.getText("WIP", "SUBINVENTORY_PROMPT"),
				       cb.getText("WPS", "DESCRIPTION"));
	    subinvLov.addLovListener(new SubinvLovHandler());

	    // Add the subinventory -- LOV  button.
	    butSI = new LWButton("...");
	    butSI.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
			if (!allDisabled)
			{
			    // The locator is cleared and locked before a new subinventory is chosen, because
			    // it belongs to the previous one.
			    locatorField.setText(null);
			    locatorField.setEditable(false);
			    subinvLov.show();
			}
		    }
		});
	    gc.gridx = 2;
	    gc.insets = new Insets(2,0,2,0);
	    gc.anchor = GridBagConstraints.WEST;
	    mainContents.add(butSI, gc);

	    //---------------------------------------------------
	    // Row 5: locator prompt and its field:
	    //---------------------------------------------------
	    gc.gridx = 0;
	    gc.gridy = 4;
	    gc.insets = new Insets(2,5,2,0);
	    gc.anchor = GridBagConstraints.EAST;
	    mainContents.add(new LWLabel(cb.getText("INV", "LOCATOR")), gc);

	    locatorField = new LWTextField(13);
	    locatorField.addFocusListener(new LocatorFocusHandler());
	    locatorField.addFocusListener(fieldValidationHandler);
	    locatorField.addTextListener(new TextListener() {
		    public void textValueChanged(TextEvent e) {
			locatorInvalid = true;
		    }
		});
	    gc.gridx = 1;
	    gc.gridy = 4;
	    gc.anchor = GridBagConstraints.WEST;
	    mainContents.add(locatorField, gc);

	    //set the subinv and locator field for EZ Complete user.
	    if (opInfo.get("COMPLETION_LOCATOR_ID") != null)
	    {
		locatorField.setText((String)opInfo.get("COMPLETION_LOCATOR_NAME"));
		assembly.locatorID = (Long)opInfo.get("COMPLETION_LOCATOR_ID");
		checkItemLocatorControl();
	    }
	    else
	    {
		// With no completion locator default, the field starts locked. Control code 1 treats the
		// item as not locator controlled until a subinventory is chosen.
		assyLocCtl  = 1;
		locDisabled = true;
		locatorField.setEditable(false);
		locatorField.setBackground(UIManager.getColor(LookAndFeel.CONTROL));
	    }

	    LocatorLovExecutor locExecutor = new LocatorLovExecutor(cb, locatorField,
								    ShopfloorLov.NUMBER_OF_COLUMNS);
	    locatorLov = new ShopfloorLov(jobOpMoveTab.getMovePage(),
					  locExecutor);
	    locatorLov.setColumnHeaders(cb.getText("INV", "LOCATOR"),
					cb.getText("WPS", "DESCRIPTION"));
	    locatorLov.addLovListener(new LocatorLovHandler());

	    // Add the LOV button.
	    butLC = new LWButton("...");
	    butLC.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
			// Don't pop up the locator window when the locator is disabled,
			// everything is disabled or the item has no locator control.
			if ((!locDisabled) && (!allDisabled) &&
			    (assyLocCtl != 1))
			{
			    ((LocatorLovExecutor)locatorLov.getLovExecutor()).setParameters
				(orgID,
				 assembly.itemID,
				 subinvField.getText(),
				 assembly.restrictLocatorCode,
				 assembly.txnTypeID,
				 wmsInstalled,
				 assembly.projectID,
				 assembly.taskID);
			    locatorLov.show();
			}
		    }
		});
	    gc.gridx = 2;
	    gc.insets = new Insets(2,0,2,0);
	    gc.anchor = GridBagConstraints.WEST;
	    mainContents.add(butLC, gc);

	    //----------------------------------------------------
	    // Row 6: Sales Order prompt and its button:
	    //----------------------------------------------------
	    gc.gridx = 0;
	    gc.gridy = 5;
	    gc.insets = new Insets(2,5,2,0);
	    gc.anchor = GridBagConstraints.EAST;
	    mainContents.add(new LWLabel(cb.getText("WIP", "SALES_ORDER_PROMPT")), gc);

	    soField = new LWTextField(13);
	    soField.setEditable(true);
	    soField.addFocusListener(new SalesOrderFocusHandler());
	    soField.addFocusListener(fieldValidationHandler);
	    soField.addTextListener(new TextListener() {
		    public void textValueChanged(TextEvent e) {
			soInvalid = true;
		    }
		});
	    gc.gridx = 1;
	    gc.gridy = 5;
	    gc.anchor = GridBagConstraints.WEST;
	    mainContents.add(soField, gc);

	    SalesOrderLovExecutor soExecutor = new SalesOrderLovExecutor(cb, soField,
									 ShopfloorLov.NUMBER_OF_COLUMNS);
	    soExecutor.setParameters(txnType, orgID,
				     assembly.wipEntityID,
				     assembly.revision,
				     assembly.subinv,
				     assembly.locatorID);

	    soLov = new ShopfloorLov(jobOpMoveTab.getMovePage(),
				     soExecutor);
	    soLov.setColumnHeaders(cb.getText("WIP", "SALES_ORDER_PROMPT"), null);
	    soLov.addLovListener(new SalesOrderLovHandler());

	    butSO = new LWButton("...");
	    butSO.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
			if (!allDisabled)
			{
			    // Clear and gray out the line number, the order may change.
			    soLineField.setText(null);
			    soLineField.setEditable(false);
			    // soLineID must be reset when the SO number is changed.
			    assembly.soLineID = -1L;
			    // Only type 3 refreshes the order parameters, because subinv and locator may have
			    // changed. Other types keep the values set at layout.
			    if (txnType == 3)
			    {
				((SalesOrderLovExecutor)soLov.getLovExecutor()).setParameters(txnType, orgID,
											      assembly.wipEntityID,
											      assembly.revision,
											      assembly.subinv,
											      assembly.locatorID);
			    }
			    soLov.show();
			}
		    }
		});

	    gc.gridx = 2;
	    gc.insets = new Insets(2,0,2,0);
	    gc.anchor = GridBagConstraints.WEST;
	    mainContents.add(butSO, gc);

	    //----------------------------------------------------
	    // Row 7: Sales Order LINE prompt and its button:
	    //----------------------------------------------------
	    gc.gridx = 0;
	    gc.gridy = 6;
	    gc.insets = new Insets(2,5,2,0);
	    gc.anchor = GridBagConstraints.EAST;
	    mainContents.add(new LWLabel(cb.getText("WPS", "LINE_NUMBER")), gc);

	    soLineField = new LWTextField(13);
	    soLineField.addFocusListener(new SOLineFocusHandler());
	    soLineField.addFocusListener(fieldValidationHandler);
	    soLineField.addTextListener(new TextListener() {
		    public void textValueChanged(TextEvent e) {
			slInvalid = true;
		    }
		});
	    gc.gridx = 1;
	    gc.gridy = 6;
	    gc.anchor = GridBagConstraints.WEST;
	    mainContents.add(soLineField, gc);
	    soLineField.setEditable(false);

	    SOLineLovExecutor solineExecutor = new SOLineLovExecutor(cb, soLineField,
								     ShopfloorLov.NUMBER_OF_COLUMNS);
	    slLov = new ShopfloorLov(jobOpMoveTab.getMovePage(),
				     solineExecutor);
	    slLov.setColumnHeaders(cb.getText("WPS", "LINE_NUMBER"), null);
	    slLov.addLovListener(new SOLineLovHandler());

	    butSL = new LWButton("...");
	    butSL.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
			// The line LOV opens only after a valid order has made the line field editable.
			if ((!allDisabled) && soLineField.isEditable())
			{
			    ((SOLineLovExecutor)slLov.getLovExecutor()).setParameters(txnType,
										      assembly.salesOrderID,
										      orgID,
										      assembly.wipEntityID,
										      assembly.revision,
										      assembly.subinv,
										      assembly.locatorID);
			    slLov.show();
			}
		    }
		});

	    gc.gridx = 2;
	    gc.insets = new Insets(2,0,2,0);
	    gc.anchor = GridBagConstraints.WEST;
	    mainContents.add(butSL, gc);

	    // Start the next row index for the following row.
	    nextRow = 7;
	} //end if.

	//----------------------------------------------------
	// Row 8: Account Alias prompt and LOV.
	//----------------------------------------------------
	if (((Integer)moveData.get("TO_STEP")).intValue() == 5 ||
	    ((Integer)moveData.get("FROM_STEP")).intValue() == 5)
	{
	    // Alias prompt.
	    gc.gridx = 0;
	    gc.gridy = nextRow;
	    gc.insets = new Insets(2,5,2,0);
	    gc.anchor = GridBagConstraints.EAST;
	    mainContents.add(new LWLabel(cb.getText("INV", "ACCOUNT_ALIAS")), gc);

	    // Add alias field.
	    scrapAliasField = new LWTextField(13);
	    scrapAliasField.setEditable(true);
	    scrapAliasField.addFocusListener(new ScrapAliasFocusHandler());
	    scrapAliasField.addFocusListener(fieldValidationHandler);
	    scrapAliasField.addTextListener(new TextListener() {
		    public void textValueChanged(TextEvent e) {
			scrapAliasInvalid = true;
		    }
		});
	    gc.gridx = 1;
	    gc.gridy = nextRow;
	    gc.anchor = GridBagConstraints.WEST;
	    mainContents.add(scrapAliasField, gc);

	    ScrapAliasLovExecutor aliasLovExecutor = new ScrapAliasLovExecutor(cb,
									       scrapAliasField,
									       ShopfloorLov.NUMBER_OF_COLUMNS);
	    aliasLovExecutor.setParameters(orgID);
	    scrapAliasLov = new ShopfloorLov(jobOpMoveTab.getMovePage(),
					     aliasLovExecutor);
	    scrapAliasLov.setColumnHeaders(cb.getText("INV", "ACCOUNT_ALIAS"), null);
	    scrapAliasLov.addLovListener(new ScrapAliasLovHandler());

	    // Add the LOV button.
	    butAA = new LWButton("...");
	    butAA.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
			if (!allDisabled)
			{
			    scrapAliasLov.show();
			}
		    }
		});
	    gc.gridx = 2;
	    gc.insets = new Insets(2,0,2,0);
	    gc.anchor = GridBagConstraints.WEST;
	    mainContents.add(butAA, gc);

	    ++nextRow;

	    //-----------------------------------------------------
	    // Row 9: Scrap Account prompt and LOV.
	    //-----------------------------------------------------
	    // Prompt first.
	    gc.gridx = 0;
	    gc.gridy = nextRow;
	    gc.insets = new Insets(2,5,2,0);
	    gc.anchor = GridBagConstraints.EAST;
	    mainContents.add(new LWLabel(cb.getText("WIP", "WIP_SCRAP_ACCT_PROMPT")), gc);

	    // Add text field.
	    scrapAcctField = new LWTextField(13);
	    scrapAcctField.setEditable(true);
	    scrapAcctField.addFocusListener(new ScrapAcctFocusHandler());
	    scrapAcctField.addFocusListener(fieldValidationHandler);
	    scrapAcctField.addTextListener(new TextListener() {
		    public void textValueChanged(TextEvent e) {
			scrapAcctInvalid = true;
		    }
		});
	    gc.gridx = 1;
	    gc.gridy = nextRow;
	    gc.anchor = GridBagConstraints.WEST;
	    mainContents.add(scrapAcctField, gc);

	    ScrapAcctLovExecutor scExecutor = new ScrapAcctLovExecutor(cb,
								       scrapAcctField,
								       ShopfloorLov.NUMBER_OF_COLUMNS);
	    scExecutor.setParameters(orgID);
	    scrapAcctLov = new ShopfloorLov(jobOpMoveTab.getMovePage(),
					    scExecutor);
	    scrapAcctLov.setColumnHeaders(cb.getText("WIP",
						     "WIP_SCRAP_ACCT_PROMPT"), null);
	    scrapAcctLov.addLovListener(new ScrapAcctLovHandler());

	    Hashtable mySend = new Hashtable();
	    mySend.put("REQUEST_TYPE", "SCRAP_ACCT");
	    mySend.put("ORG_ID", new Long(orgID));

	    Hashtable myReturn = (Hashtable)
		cb.requestService("oracle.apps.wip.shopfloor.server.UtilFunctionService",
				  mySend);
	    // The server decides whether an account is required. A required account is highlighted,
	    // and checkMovable enforces it.
	    scrapAcctMandatory = ((Boolean)myReturn.get("IS_SCRAP_ACCT_REQUIRED")).booleanValue();
	    if (scrapAcctMandatory)
	    {
		scrapAcctField.setBackground(UIManager.getColor(LookAndFeel.TOOL_TIP));
	    }
	    // Add LOV button.
	    butSA = new LWButton("...");
	    butSA.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
			if (!allDisabled)
			{
			    scrapAcctLov.show();
			}
		    }
		});
	    gc.gridx = 2;
	    gc.insets = new Insets(2,0,2,0);
	    gc.anchor = GridBagConstraints.WEST;
	    mainContents.add(butSA, gc);

	    // Increase the row indexer.
	    ++nextRow;
	} //end if.


	//----------------------------------------------------
	// Last row: buttons
	//----------------------------------------------------

	// The contents panel for the buttons.
	LWComponent buttonPanel = new LWComponent();
	buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));

	okButton = new PushButton(cb.getText("WIP", "OK_BUTTON"));
	okButton.addActionListener(this);
	okButton.setLeftmost(true);
	okButton.setDefault(true);
	okButton.addFocusListener(fieldValidationHandler);

	buttonPanel.add(okButton);

	// QA button.
	qaButton = new PushButton(cb.getText("WIP", "WIP_QUALITY_PROMPT"));
	qaButton.addActionListener(this);
	qaButton.addFocusListener(fieldValidationHandler);
	buttonPanel.add(qaButton);

	// L/S button - only for non-move transactions of lot or serial controlled assemblies.
	if (txnMode == 1 &&
	    txnType != 1 &&
	    (assembly.lotCtlCode == 2 ||
	     assembly.serialCtlCode == 2 ||
	     assembly.serialCtlCode == 5))
	{
	    lsButton = new PushButton(cb.getText("WIP", "WIP_LOT_SERIAL_PROMPT"));
	    lsButton.addActionListener(this);
	    lsButton.addFocusListener(fieldValidationHandler);
	    buttonPanel.add(lsButton);
	}

	cancelButton = new PushButton(cb.getText("WIP", "CANCEL_BUTTON"));
	cancelButton.addActionListener(this);
	cancelButton.setRightmost(true);
	buttonPanel.add(cancelButton);

        // Add contents to the main plane.

        gc.gridx = 0;
        gc.gridy = 0;
        gc.fill  = GridBagConstraints.BOTH;
	gc.anchor = GridBagConstraints.WEST;
        gc.gridheight = 1;
        gc.gridwidth  = 1;
        gc.weightx = 100;
        gc.weighty = 100;
        add(mainContents, gc);

        // Add to the plane.
        gc.gridy = nextRow + 1;
        gc.weighty = 1;
        add(buttonPanel, gc);

    } //end layoutComponent.


    // Gives the initial focus to the quantity field.
    public void setFirstField()
    {
        qtyField.requestFocus();
    }


    /**
     * Triggered when buttons are activated.
     *
     * @param e The event.
     */
    public void actionPerformed(ActionEvent e)
    {
	((ShopfloorTreeViewer)cb).setCursorBusy();
	Object source = e.getSource();

	// OK runs the move transaction, QA opens the quality collection,
	// L/S opens the assembly lot/serial entry and Cancel closes the dialog.
	if (source == okButton)
	{
	    // checkMovable reads qtyField into txnQty and puts it into moveData. All later steps in
	    // this branch rely on that value.
	    if (!checkMovable())
	    {
		((ShopfloorTreeViewer)cb).resetCursor();
		return;
	    }

	    // Moving to scrap: warn about open POs, confirm when the job is
	    // picked and validate the scrap account.
	    if ((txnType == 1) &&
		((Integer)moveData.get("TO_STEP")).intValue() == 5)
            {
               Hashtable mySend = new Hashtable();
               mySend.put("REQUEST_TYPE",    "OSP_OP_SEQ_NUM");
               mySend.put("WIP_ENTITY_ID",   moveData.get("WIP_ENTITY_ID"));
               mySend.put("ORG_ID",          moveData.get("ORG_ID"));

               long osp_op_seq_num =  ((Long)cb.requestService("oracle.apps.wip.shopfloor.server.Tab_JobOp_MoveTxn_Service",
                                                                 mySend)).longValue();

	       // The open-PO and available-quantity checks run only when the target op comes before
	       // the op number the service returns as OSP_OP_SEQ_NUM.
	       if (((Integer)moveData.get("TO_OP")).longValue() < osp_op_seq_num)
               {
                        Hashtable mySend1  =  new Hashtable();
                        mySend1.put("REQUEST_TYPE",  "CHECK_OPEN_PO_EXISTS");
                        mySend1.put("WIP_ENTITY_ID",  moveData.get("WIP_ENTITY_ID"));
                        mySend1.put("ORG_ID",         moveData.get("ORG_ID"));

                        String open_po_exists = (String)
			    cb.requestService("oracle.apps.wip.shopfloor.server.Tab_JobOp_MoveTxn_Service",
					      mySend1);

			Hashtable mySend2 = new Hashtable();
			mySend2.put("REQUEST_TYPE",    "TOTAL_AVAIL_QTY");
			mySend2.put("WIP_ENTITY_ID",   moveData.get("WIP_ENTITY_ID"));
			mySend2.put("TO_OP",           moveData.get("TO_OP"));
			mySend2.put("ORG_ID",          moveData.get("ORG_ID"));

			double qty_available = ((Double)cb.requestService("oracle.apps.wip.shopfloor.server.Tab_JobOp_MoveTxn_Service",mySend2)).doubleValue();
			double quantity_to_move = txnQty;

			// Scrapping all the available quantity while an open PO exists.
			if (((qty_available - quantity_to_move) == 0) && (open_po_exists.equals("Y")))
			{
                            Alert alert = new Alert(cb.getFrame(),
						    cb.getText("WIP",
							       "WIP_SCRAP_CANCEL_PO"),
						    2,
						    1);
                            alert.runAlert();
                      }
              }

	      // Show a confirmation dialog if moving to scrap while assembly is
	      // picked.
	      Hashtable pickedSend = new Hashtable();
	      pickedSend.put("REQUEST_TYPE", "CHECK_JOB_PICKED");
	      pickedSend.put("WIP_ENTITY_ID", moveData.get("WIP_ENTITY_ID"));
	      pickedSend.put("ORG_ID", moveData.get("ORG_ID"));

	      String result =
		  (String)cb.requestService("oracle.apps.wip.shopfloor.server.Tab_JobOp_MoveTxn_Service",
					    pickedSend);

	      if ("Y".equals(result))
	      {
		  Alert alert = new Alert(cb.getFrame(),
					  cb.getText("WIP",
						     "WIP_PICK_SCRAP_WARNING") +
					  "\n\n" +
					  cb.getText("FND", "CONTINUE") + "?",
					  2,
					  3);
		  alert.setDefaultButton(2);
		  // A result of 2 from this alert aborts the scrap move. Any other result continues to the
		  // scrap account check.
		  if (alert.runAlert() == 2)
		  {
		      ((ShopfloorTreeViewer)cb).resetCursor();
		      return;
		  } //end if.
	      } //end if.

	      // Check whether the scrap account is allowed to be used.
	      Hashtable myInput = new Hashtable();
	      myInput.put("REQUEST_TYPE", "CHECK_SCRAP_ACCT");
	      myInput.put("SCRAP_ACCT_ID", new Long(scrapAcctID));
	      String returnVal = (String)cb.requestService
		  ("oracle.apps.wip.shopfloor.server.Tab_JobOp_MoveTxn_Service",
		   myInput);
	      // The service returns "S" on success. Any other string is taken as the message text and
	      // shown to the user as an error.
	      if(!"S".equals(returnVal))
	      {
		  Alert alert = new Alert(cb.getFrame(), returnVal,
					  0,
					  1);
		  alert.setTitle(cb.getText("WIP", "ERROR_DIALOG_TITLE"));
		  alert.runAlert();
		  ((ShopfloorTreeViewer)cb).resetCursor();
		  return;
	      }
            }

            // Moving out of scrap: tell the user when the PO requisition was
            // created and no open PO exists any more.
            if ((txnType == 1) &&
                ((Integer)moveData.get("FROM_STEP")).intValue() == 5)
            {
                Hashtable mySend4 = new Hashtable();
                mySend4.put("REQUEST_TYPE", "CHECK_PO_REQ_CREATED");
                mySend4.put("WIP_ENTITY_ID", moveData.get("WIP_ENTITY_ID"));
                mySend4.put("ORG_ID", moveData.get("ORG_ID"));

                String po_req_created = (String)
                                        cb.requestService("oracle.apps.wip.shopfloor.server.Tab_JobOp_MoveTxn_Service",
                                                          mySend4);

                Hashtable mySend5 = new Hashtable();
                mySend5.put("REQUEST_TYPE", "CHECK_OPEN_PO_EXISTS");
                mySend5.put("WIP_ENTITY_ID", moveData.get("WIP_ENTITY_ID"));
                mySend5.put("ORG_ID", moveData.get("ORG_ID"));

                String open_po_exists = (String)
                                        cb.requestService("oracle.apps.wip.shopfloor.server.Tab_JobOp_MoveTxn_Service",
                                                          mySend5);

                if (po_req_created.equals("Y") && open_po_exists.equals("N"))
                {
                   Alert yesNoAlert = new Alert(cb.getFrame(),
                                                cb.getText("WIP", "WIP_PO_REQ_ALREADY_CANCEL"),
                                                2,
                                                1);

                    yesNoAlert.runAlert();
                }
	     }


        // Show a dialog when the assembly lot/serial quantity is still missing.
	if (txnMode == 1)
	{
	    // qtyNeededFromUser stays above zero after checkMovable until the lot or serial page
	    // reports event 2001. That page resets it to 0, so OK is blocked until assembly lot/serial
	    // data is entered.
	    if (ShopfloorUtilAndConstants.compareDoubles(assembly.qtyNeededFromUser, 0) ==
		1)
	    {
	        Alert qtyEqualZero = new Alert(cb.getFrame(), cb.getText("INV", "INV_INVLTPU_LOTTRX_QTY"),
					       0,
					       1);
		qtyEqualZero.setTitle(cb.getText("WIP", "ERROR_DIALOG_TITLE"));
		qtyEqualZero.runAlert();
		((ShopfloorTreeViewer)cb).resetCursor();
		return;
	    }
	}

        // Proceed with the transaction.  Invoking quality elements of this method if qa is enabled.

        // Check for MANDATORY quality plans---------------------------------------
        // If Quality is enabled for this organization, then see if any mandatory
        // plans are associated with this scrap request;
        if((initQuality()) && (qaHandler.mandatoryPlanRemains()))
        {
            if(logEnabled) {
              logger.log("invoking qa form for mandatory plans!");
            }
            qaHandler.qaButtonClicked();
	    ((ShopfloorTreeViewer)cb).resetCursor();
            return;
        }
        // ----------------------------------------------------------------------------

	//----------------------------------------------------------------------------
	// If the user reaches this point again, then no need to refetch data
	// and re-explode components nor reload the page.
	// Just call the move processor service.
	//----------------------------------------------------------------------------
	if (txnData == null)
	{
	    txnData = constructMoveData();
	    if (txnData == null)
	    {
		if (logEnabled)
		{
		    logger.log("constrictMoveData returns null!!!");
		}

		((ShopfloorTreeViewer)cb).resetCursor();
		return;
	    }
	}

        // If mode is mtl and there are components and lot/serial is not collected yet,
	// pass control to collect.
        if (txnMode == 1 &&
            txnData.components != null &&
            !lsCollected)
        {
	    if (logEnabled)
	    {
		logger.log("Lot/serial not collected, checking whether needs to or not!");
	    }

	    // Components still left in txnData.components after this loop are the ones that need no
	    // input. MyBackflushEventListener appends the collected ones back to txnData.components on
	    // event 2001.
	    Vector components = new Vector();
	    int i = 0;
            while (i < txnData.components.size())
            {
                TransactionItem part = (TransactionItem)txnData.components.elementAt(i);
                if (part.userInputNeeded)
                {
                    // Entries that need user input are moved out of txnData.components into a
                    // separate list, so the backflush page gets only those. After a removal the
                    // index stays put, because the next element has shifted into slot i. For
                    // example, [A needs input, B, C needs input] leaves [B] in txnData and [A, C]
                    // in the list.
                    components.addElement(part);
                    txnData.components.removeElementAt(i);
		    // No increase index because of removal.
                }
		else
		{
		    ++i;
		}
            } //end while.

            // The backflush window takes over from here. The move resumes when the user presses OK
            // again with lsCollected set, and that press skips this block.
            if (components.size() > 0)
            {
                bfPage = new BackflushPage(jobOpMoveTab.getMovePage(),
                                           components);
                bfPage.init();
                ((BackflushUserInterface)bfPage.getUserWindow().getUserInterface())
		    .addPageEventListener(new MyBackflushEventListener());
                bfPage.openWindow();
		((ShopfloorTreeViewer)cb).resetCursor();
		return;
            } //end if.
        } //end if.

        // Check quality once more.  QA form may have been invoked manually and data needs to be collected.
        if(qaHandler.isQaEnabled()) {
          // A failed QA post is swallowed on purpose. The move then goes ahead without setting
          // txnData.qaCollectionID.
          try {
            if(logEnabled) {
              logger.log("calling qa post background data");
            }
            qaHandler.postBackgroundData();
            txnData.qaCollectionID = qaHandler.getCollectionID();
          } catch (Exception poste) {
            // if failure of QA post data, then treat it like not_needed for now
          }
        } //QA is enabled


	if (logEnabled)
	{
	    logger.log("Call out to move processor for job: " + txnData.wipEntityID);
	    logger.log("The assy header id is: " + txnData.txnHeaderID);
	    logger.log("The comp header id is: " + txnData.compHeaderID);
	}

	// Now call the move processor.
	Object moveReply = cb.requestService("oracle.apps.wip.shopfloor.server.ProcessMoveTxnService",
					     txnData);
	// On an error reply the dialog stays open and txnData is kept, so pressing OK again retries
	// the move processor without exploding again.
	if (moveReply instanceof ErrorReply)
	{
            Alert alert = new Alert(cb.getFrame(),
                    ((ErrorReply)moveReply).getMessage(),
                    0,
                    1);

            alert.setTitle(cb.getText("WIP", "ERROR_DIALOG_TITLE"));
            alert.runAlert();
	    ((ShopfloorTreeViewer)cb).resetCursor();
	    return;
	}

	// Passing false here, after a successful move, differs from the true passed on Cancel. It is
	// handed on to DatabaseUtil.clearItemResource for the assembly and every component.
	releaseResources(false);

	jobOpMoveTab.getMovePage().closeWindow();
	jobOpMoveTab.setMoveDialogShown(false);
	    // toOpSeq and txnQty are read after releaseResources, which nulls only assembly and
	    // txnData, so both values are still valid here.
	    jobOpMoveTab.updateIconQty(toOpSeq, txnQty);

	}
	else if (source == qaButton)
	{
	    if (!checkMovable() || !initQuality())
	    {
		((ShopfloorTreeViewer)cb).resetCursor();
		return;
	    }

	    disableTopFields();
	    qaHandler.qaButtonClicked();
	} //end if
	else if (source == lsButton)
	{
	    if (!checkMovable())
	    {
		((ShopfloorTreeViewer)cb).resetCursor();
		return;
	    }

	    if (assembly.lotCtlCode == 2)
	    {
		LotPage lp = new LotPage(jobOpMoveTab.getMovePage(),
					 assembly);
		lp.init();

		((LotUserInterface)lp.getUserWindow().getUserInterface()).
		    addPageEventListener(new LotPageEventListener());
		lp.openWindow();
	    }
	    else if ((assembly.serialCtlCode == 2) ||
		     (assembly.serialCtlCode == 5))
	    {
		SerialPage sp = new SerialPage(jobOpMoveTab.getMovePage(),
					       assembly,
					       null);
		sp.init();

		((SerialUserInterface)sp.getUserWindow().getUserInterface()).
		    addPageEventListener(new SerialPageEventListener());
		sp.openWindow();
	    } //end if.
	}
	else if (source == cancelButton)
	{
	    releaseResources(true);
	    jobOpMoveTab.getMovePage().closeWindow();
	    jobOpMoveTab.setMoveDialogShown(false);
	} //end if.
       ((ShopfloorTreeViewer)cb).resetCursor(); 
    } //end actionPerformed.

    /**
     Initializes the quality related information
     */
    private boolean initQuality() {
      // init runs on every call, so the QA state and button enablement reflect the latest entered
      // data.
      qaHandler.init();

        if(logEnabled) {
          logger.log("QA enabled is: " + qaHandler.isQaEnabled());
        }
        if(qaHandler.isQaEnabled() && qaHandler.hasApplicablePlans()) {
          qaButton.setEnabled(true);
          return true;
        }
        else {
          qaButton.setEnabled(false);
          return false;
        }
      }

    //----------------------------------------------------------------------------
    // To know whether this assembly is movable and then get the entered move qty
    // from the UI.
    // Note: it also does lot/serial related validations, because once lot/serial
    // is collected the user can still change the move quantity.
    // For material processing it checks that serial controlled quantities are
    // integers and whether overshipment is allowed.
    //----------------------------------------------------------------------------
    private boolean checkMovable() {
	boolean quantityError = false;

	// Any edit to the op field sets opInvalid until a value comes from the op LOV, so a typed op
	// is never accepted without the LOV.
	if (opInvalid || opField.getText() == null ||
	    "".equals(opField.getText()))
	{
	    return false;
	}
	// if the scrapAcct is mandatory, and scrapAcct field is
	// invalid, we could skip the rest validation.
	if(scrapAcctMandatory && scrapAcctID == -1)
	{
	    return false;
	}

	//Add the subinventory validation here
	if (txnMode == 1 &&
	    txnType != 1)
	{
	    if (subinvInvalid || locatorInvalid)
	    {
		return false;
	    }

	    // Additional validation: subinv and locator is mandatory
	    if (assembly.subinv == null ||
		((assyLocCtl != 1) &&
		 (locatorField.getText() == null ||
		  "".equals(locatorField.getText()))))
	    {
		return false;
	    }

	    // add the order entry specific code.
	    if (soInvalid || slInvalid)
	    {
		return false;
	    }

	    // soLineID is mandatory when SO number is not null.
	    if ((assembly.salesOrderID != -1L) &&
		(assembly.soLineID == -1L))
	    {
		return false;
	    }

	    // The typed locator name is copied at check time, so the last text entered is what is
	    // sent.
	    assembly.locatorName = locatorField.getText();
	} //end if.

	double expectedMinTxfrQty;
	// if moving to the next op, need to get the minimum transfer qty of the next op.
	if(toOpSeq != ((Integer) moveData.get("FROM_OP")).longValue())
	{
	    // check if the value exists that allows the code to be
	    // executed once
	    if (opInfo.get("NEXT_OP_MIN_TXFR_QTY") == null)
	    {
		Hashtable moqHash = new Hashtable();
		moqHash.put("ORG_ID", moveData.get("ORG_ID"));
		moqHash.put("WIP_ENTITY_ID", moveData.get("WIP_ENTITY_ID"));
		moqHash.put("FROM_OP", moveData.get("FROM_OP"));
		moqHash.put("REQUEST_TYPE", "MIN_TXFR");
		Vector moqResult  = (Vector) cb.requestService("oracle.apps.wip.shopfloor.server.Tab_JobOp_MoveTxn_Service",
							       moqHash);
		expectedMinTxfrQty = ((Double)moqResult.elementAt(0)).doubleValue();
		if(logEnabled)
		{
		    logger.log("next op txfr qty = " + expectedMinTxfrQty);
		}
		opInfo.put("NEXT_OP_MIN_TXFR_QTY", moqResult.elementAt(0));
	    } //end if
	    else
	    {
		expectedMinTxfrQty = ((Double)opInfo.get("NEXT_OP_MIN_TXFR_QTY")).doubleValue();
	    }

	}
	else
	{
	    expectedMinTxfrQty = ((Double)opInfo.get("MIN_TXFR_QTY")).doubleValue();
	} //end if.


	// Get the quantity and check it.
	try
	{
	    // The quantity must lie in (0, fromStepQty]. Text that does not parse, zero, a negative
	    // number or more than the from step holds all give the same quantity error.
	    txnQty = new Double(qtyField.getText()).doubleValue();
	    if (txnQty > jobOpMoveTab.getFromStepQty() ||
		txnQty <= 0)
	    {
		quantityError = true;
	    }
	    // Warn when the quantity is below the minimum transfer quantity.
	    else if(expectedMinTxfrQty != 0 && txnQty < expectedMinTxfrQty)
	    {
		Alert alert = new Alert(cb.getFrame(),
					cb.getText("WIP",
						   "WIP_MIN_XFER_QTY") +
					"\n\n" +
					cb.getText("FND", "CONTINUE") + "?",
					2,
					3);
		alert.setDefaultButton(2);

		if (alert.runAlert() != 1)
		{
		    return false;
		} //end if.
	    } //end if.
	} //end try.
	catch (NumberFormatException nfe)
	{
	    quantityError = true;
	} //end catch.

	if (quantityError)
	{
	    Alert alert = new Alert(cb.getFrame(), cb.getText("WIP", "WIP_SFCB_ERROR_QUANTITY"),
				    0, 1);
	    alert.setTitle(cb.getText("WIP", "ERROR_DIALOG_TITLE"));
	    alert.runAlert();
	}
	else
	{
	    if (txnMode == 1)
	    {
		//  If the item is serial controlled, then the quantity has to be an integer
		if ((assembly.serialCtlCode == 2 ||
		     assembly.serialCtlCode == 5) &&
		    Math.floor(txnQty) != txnQty)
		{
		    Alert alerts = new Alert(cb.getFrame(), cb.getText("WIP", "WIP_INTEGER_QTY"),
					     0, 1);
		    alerts.setTitle(cb.getText("WIP", "ERROR_DIALOG_TITLE"));
		    alerts.runAlert();
		    return false;
		}

		assembly.txnQty = txnQty;

		if (txnType != 1 &&
		    (assembly.lotCtlCode == 2 ||
		     assembly.serialCtlCode == 2 ||
		     assembly.serialCtlCode == 5) &&
		    !assyLSCollected)
		{
		    // While lot/serial data is still missing, the whole quantity is marked as owed by the
		    // user. The OK handler blocks on this until the lot or serial page sets it to 0.
		    assembly.qtyNeededFromUser = txnQty;
		} //end if.

		// Overshipment is checked only for type 2 moves that carry a sales order line. Any reply
		// other than "S" is shown as the error text.
		if (txnType == 2 &&
		    assembly.soLineID != -1L)
		{
		    // Check if we do allow overshipment or not.
		    Hashtable checkOvership = new Hashtable();
		    checkOvership.put("ORG_ID",  new Long(orgID));
		    checkOvership.put("ITEM_ID", new Long(assembly.itemID));
		    checkOvership.put("LINE_ID", new Long(assembly.soLineID));
		    checkOvership.put("PRIMARY_QTY", new Double(txnQty));
		    checkOvership.put("PRIMARY_UOM", (String)jobOpMoveTab.getParent().
				      getAttributeColumnValue("PRIMARY_UOM_CODE"));
		    checkOvership.put("REQUEST_TYPE", "CHECK_OVERSHIPMENT");

		    String overshipment = (String)cb.requestService("oracle.apps.wip.shopfloor.server.Tab_JobOp_MoveTxn_Service",
								    checkOvership);

		    if (!"S".equals(overshipment))
		    {
			quantityError = true;
			Alert oShipment = new Alert(cb.getFrame(), overshipment,
						    0, 1);
			oShipment.setTitle(cb.getText("WIP", "ERROR_DIALOG_TITLE"));
			oShipment.runAlert();
		    } //end if.
		} //end if.
	    } //end if.
	} //end if.

	// Now set transaction quantity --- HINT: assembly.txnQty may have already been set!!!
	if (!quantityError)
	{
	    // TRANSACTION_QTY is written only when every check passed, so moveData never holds a
	    // rejected quantity.
	    moveData.put("TRANSACTION_QTY", new Double(txnQty));
	} //end if.

	return !quantityError;
    } //end checkMovable.


    /**
     * The local moveData shadows the field. "this.moveData" is the input Hashtable and the local
     * one is the result being built.
     */
    private MoveTransactionData constructMoveData() {
	MoveTransactionData moveData;

	if (txnMode == 1)
	{
	    Hashtable myData = new Hashtable();
	    // Prepare data used for checking the move.
	    myData.put("ORG_ID", this.moveData.get("ORG_ID"));
	    myData.put("WIP_ENTITY_ID", this.moveData.get("WIP_ENTITY_ID"));
	    myData.put("TRANSACTION_QTY", new Double(txnQty));
	    myData.put("FROM_OP", this.moveData.get("FROM_OP"));
	    myData.put("FROM_STEP", this.moveData.get("FROM_STEP"));
	    myData.put("TO_OP", new Long(toOpSeq));
	    myData.put("TO_STEP", this.moveData.get("TO_STEP"));
	    myData.put("TXN_TYPE", this.moveData.get("TXN_TYPE"));

	    // Only material mode (txnMode 1) asks the server to explode move requirements. That result
	    // carries components and header ids. Other modes start from an empty MoveTransactionData.
	    Object obj = cb.requestService("oracle.apps.wip.shopfloor.server.ExplodeMoveRequirementsService",
					   myData);
	    // A null return tells the caller an error alert was already shown. The OK handler then
	    // stops without caching txnData.
	    if (obj instanceof ErrorReply)
	    {
		Alert alert = new Alert(cb.getFrame(),
					obj.toString(),
					0,
					1);
		alert.setTitle(cb.getText("WIP", "ERROR_DIALOG_TITLE"));
		alert.runAlert();
		return null;
	    } //end if.

	    moveData = (MoveTransactionData)obj;

	    if (logEnabled)
	    {
		logger.log("Mtl profile mode is: " + moveData.mtlMode);
	    }
	}
	else
	{
	    moveData = new MoveTransactionData();
	} //end if.

	moveData.txnMode         = txnMode;
	moveData.orgID           = ((Integer) this.moveData.get("ORG_ID")).longValue();
	moveData.wipEntityID     = ((Integer) this.moveData.get("WIP_ENTITY_ID")).longValue();
	moveData.txnQty          = txnQty;
	moveData.txnUOM          = (String)jobOpMoveTab.getParent().
	    getAttributeColumnValue("PRIMARY_UOM_CODE");
	moveData.fromOp          = ((Integer) this.moveData.get("FROM_OP")).longValue();
	moveData.fromStep        = ((Integer) this.moveData.get("FROM_STEP")).intValue();
	moveData.toOp            = toOpSeq;
	moveData.toStep          = ((Integer) this.moveData.get("TO_STEP")).intValue();
	moveData.txnType         = txnType;

	// The result references the live assembly object and does not copy it, so later lot or serial
	// changes to assembly show in txnData.
	moveData.assembly        = this.assembly;
	moveData.scrapAcctID     = scrapAcctID;
	return moveData;
    }


    /**
     * The unlock flag is passed on as is: true from Cancel, false after a successful move. The
     * assembly is cleared before any component.
     */
    private void releaseResources(boolean unlock)
    {
	if (assembly != null)
	{
	    DatabaseUtil.clearItemResource(cb, assembly, unlock);
	} //end if.

	// If no transaction data was ever built, only the assembly is released and the assembly field
	// is kept.
	if (txnData == null)
	{
	    return;
	} //end if.

	if (txnData.assembly != null)
	{
	    DatabaseUtil.clearItemResource(cb, txnData.assembly, unlock);
	} //end if.

	if (txnData.components != null)
	{
	    Enumeration e = txnData.components.elements();
	    while (e.hasMoreElements())
	    {
		TransactionItem part = (TransactionItem)e.nextElement();
		DatabaseUtil.clearItemResource(cb, part, unlock);
	    } //end while.
	} //end if.

	// assembly is null after this, so the dialog must not be used again once resources are
	// released.
	assembly = null;
	txnData  = null;
    } //end releaseResources.

    //*************************************************************************************
    // Inner classes
    //*************************************************************************************
    private class MyBackflushEventListener implements PageEventListener {
        public void controlButtonPressed(PageEvent e) {
	    // Event 2001 brings back the components the user filled in and marks lot/serial collection
	    // done. Event 2002 drops txnData, so the next OK explodes the requirements again.
	    if (e.getID() == PageEvent.OK_BUTTON_PRESSED)
	    {
		// The top fields are frozen once components are collected, because the collected data
		// depends on the quantity and op entered.
		disableTopFields();
		Vector myVector = (Vector)e.getPassedObject();
		Enumeration myEnum = myVector.elements();
		while (myEnum.hasMoreElements())
		{
		    txnData.components.addElement(myEnum.nextElement());
		} //end while.

                // Lot/serial collection is done.
                lsCollected = true;
		myEnum = txnData.components.elements();
		if (logEnabled)
		{
		    while (myEnum.hasMoreElements())
		    {
			TransactionItem it = (TransactionItem)myEnum.nextElement();
			logger.log(it.toString());
		    } //end while.
		} //end if.
	    }
	    else if (e.getID() == PageEvent.CANCEL_BUTTON_PRESSED)
	    {
		lsCollected = false;
		txnData = null;
	    } //end if.
        } //end controlButtonPressed.
    } //end MyBackflushEventListener.


    // Handles the operation LOV.
    private class OpLovHandler implements LovListener {
        public void lovValueApplied(LovEvent e) {
            opInvalid = false;
            // The op LOV value is parsed as a decimal number. doOpChange may then move toOpSeq on
            // or reopen the dialog.
            toOpSeq = new Long(e.getValue()).longValue();
	    doOpChange();
	    // doOpChange sets opInvalid again when the chosen op cannot be used. Its message then
	    // stays on the message line.
	    if (!opInvalid)
	    {
		cb.clearMessageLine();
	    }
        } //end lovValueApplied.

	public void lovWindowClosed(LovEvent e) {
	    // Clear the busy state of the move page region.
	    jobOpMoveTab.getMovePage().getUserWindow().getUserInterface().setRegionLocallyBusy(false);
        } //end lovWindowClosed.
    } //end OpLovHandler.


    // Handles the subinv LOV.
    private class SubinvLovHandler implements LovListener {
        public void lovValueApplied(LovEvent e) {
            subinvInvalid  = false;
            locatorInvalid = false;
            // Any newly picked subinventory resets the locator control code, so
            // checkItemLocatorControl queries it again.
            assembly.subinv = e.getValue();
            assyLocCtl      = 0;
	    checkItemLocatorControl();
        } //end lovValueApplied.

	public void lovWindowClosed(LovEvent e) {
	    // Clear the busy state of the move page region.
	    jobOpMoveTab.getMovePage().getUserWindow().getUserInterface().setRegionLocallyBusy(false);
	    // Focus moves to the locator only when the item uses locators in that subinventory.
	    if(assyLocCtl != 1)
	    {
		locatorField.requestFocus();
	    }
        } //end lovWindowClosed.
    } //end SubinvLovHandler.


    // Handles the locator LOV.
    private class LocatorLovHandler implements LovListener {
        public void lovValueApplied(LovEvent e) {
            assembly.locatorID = new Long(e.getInternalID()).longValue();
            locatorInvalid = false;
            genLocatorFail = false;
	    cb.clearMessageLine();
        } //end lovValueApplied.

	public void lovWindowClosed(LovEvent e) {
	    // Clear the busy state of the move page region.
	    jobOpMoveTab.getMovePage().getUserWindow().getUserInterface().setRegionLocallyBusy(false);
	    // If the flag is still set when the LOV closes, no value was applied. The typed text and
	    // locatorID are dropped so no stale locator is kept.
	    if (locatorInvalid)
	    {
		assembly.locatorID = -1L;
		locatorInvalid = false;
		locatorField.setText(null);
		locatorField.requestFocus();
	    }
        } //end lovWindowClosed.
    } //end LocatorLovHandler.


    // Handles the SO LOV.
    private class SalesOrderLovHandler implements LovListener {
	public void lovValueApplied(LovEvent e) {
	    soInvalid = false;
	    assembly.salesOrderID = new Long(e.getInternalID()).longValue();
	    // Picking an order always empties the line field, because the previous line belonged to
	    // another order.
	    soLineField.setEditable(true);
	    soLineField.setText(null);
	    soLineField.setBackground(UIManager.getColor(LookAndFeel.TOOL_TIP));
        } //end lovValueApplied.

	public void lovWindowClosed(LovEvent e) {
	    // Clear the busy state of the move page region.
	    jobOpMoveTab.getMovePage().getUserWindow().getUserInterface().setRegionLocallyBusy(false);
	    // No valid order was chosen: clear the order and its line.
	    if (soInvalid)
	    {
		soField.setText(null);
		assembly.salesOrderID = -1L;
		soInvalid = false;

		// Null out the data for line.
		assembly.soLineID = -1L;
		soLineField.setEditable(false);
		soLineField.setText(null);
		soField.requestFocus();
	    }

            // After a successful pick, focus moves straight to the line field, which
            // lovValueApplied has just made editable.
            if (soLineField.isEditable())
	    {
		soLineField.requestFocus();
	    } //end if.
        } //end lovWindowClosed.
    } //end SalesOrderLovHandler.


    // Handles the SO line LOV.
    private class SOLineLovHandler implements LovListener {
	public void lovValueApplied(LovEvent e) {
	    slInvalid = false;
	    assembly.soLineID = new Long(e.getInternalID()).longValue();
        } //end lovValueApplied.

	public void lovWindowClosed(LovEvent e) {
	    // Clear the busy state of the move page region.
	    jobOpMoveTab.getMovePage().getUserWindow().getUserInterface().setRegionLocallyBusy(false);
	    // A line LOV closed without a choice drops the typed text and resets soLineID to -1.
	    if (slInvalid) {
		assembly.soLineID = -1L;
		slInvalid = false;
		soLineField.setText(null);
		soLineField.requestFocus();
	    }
        } //end lovWindowClosed.
    } //end SOLineLovHandler.


    // Handles the scrap account alias LOV.
    private class ScrapAliasLovHandler implements LovListener {
	public void lovValueApplied(LovEvent e) {
	    scrapAliasInvalid = false;
	    scrapAcctInvalid  = false;
	    scrapAcctID = new Long(e.getInternalID()).longValue();
	    scrapAcctField.setText((String)e.getGeneralData());
        } //end lovValueApplied.

	public void lovWindowClosed(LovEvent e) {
	    // Clear the busy state of the move page region.
	    jobOpMoveTab.getMovePage().getUserWindow().getUserInterface().setRegionLocallyBusy(false);
        } //end lovWindowClosed.
    } //end ScrapAliasLovHandler.


    private class ScrapAcctLovHandler implements LovListener {
	public void lovValueApplied(LovEvent e) {
	    scrapAcctInvalid = false;
	    scrapAcctID = new Long(e.getInternalID()).longValue();
	    scrapAliasInvalid = false;
	    if (e.getGeneralData() != null)
	    {
		scrapAliasField.setText((String)e.getGeneralData());
	    }
	    else
	    {
		scrapAliasField.setText(null);
	    } //end if.
        } //end lovValueApplied.

	public void lovWindowClosed(LovEvent e) {
	    // Clear the busy state of the move page region.
	    jobOpMoveTab.getMovePage().getUserWindow().getUserInterface().setRegionLocallyBusy(false);
        } //end lovWindowClosed.
    } //end ScrapAcctLovHandler.


    // *********************************************************************************
    // Focus handlers.
    // *********************************************************************************

    // Subinv.
    // Operation: a typed op sequence is checked against the op LOV when the field is left.
    private class OpFocusHandler implements FocusListener {
        public void focusGained(FocusEvent e) {
	}

        public void focusLost(FocusEvent e) {
	    if (opField.getText() == null ||
		"".equals(opField.getText()) ||
		!opInvalid)
	    {
		return;
	    } //end if.

	    long opSeqNumber;
	    try
	    {
		opSeqNumber = Long.parseLong(opField.getText().trim());
	    }
	    catch (NumberFormatException ex)
	    {
		return;
	    } //end try.

	    OpSeqLovExecutor lovExecutor = (OpSeqLovExecutor) opLov.getLovExecutor();
	    lovExecutor.setValidationParameters(treeType, orgID, assembly.wipEntityID,
						currentOpSeq, opSeqNumber, resourceID,
						instanceID, serialNumber);

	    Object validated = lovExecutor.validateAgainstLov();
	    // The executor returns "-1" for an operation the job cannot move to.
	    if ("-1".equals(validated))
	    {
		return;
	    } //end if.

	    opInvalid = false;
	    toOpSeq = opSeqNumber;
	    doOpChange();
	    if (!opInvalid)
	    {
		cb.clearMessageLine();
	    } //end if.
        } //end focusLost.
    } //end OpFocusHandler.


    private class SubinvFocusHandler implements FocusListener {
        public void focusGained(FocusEvent e) {
	}

        public void focusLost(FocusEvent e) {
	    if (subinvField.getText() == null ||
		"".equals(subinvField.getText()))
	    {
	        subinvField.setText(null);
		assembly.subinv = null;
	        subinvInvalid = false;

	        locatorField.setText(null);
	        locatorInvalid = false;
		locatorField.setEditable(false);
		assembly.locatorID = -1L;
		assyLocCtl = 0;
		return;
	    } //end if.

	    // Retyping the subinventory that is already accepted clears the invalid flag that the text
	    // listener set, so no server validation runs.
	    if (subinvField.getText().equals(assembly.subinv))
	    {
		subinvInvalid = false;
	    } //end if.

	    if (!subinvInvalid)
	    {
		return;
	    } //end if.

            // The executor's parameters are re-set on every validation because subinvField text
            // changes between calls.
            SubinvLovExecutor lovExecutor = (SubinvLovExecutor) subinvLov.getLovExecutor();
            lovExecutor.setValidationParameters(orgID,
                    assembly.itemID,
                    assembly.restrictSubinvCode,
                    assembly.txnActionID,
                    assembly.txnTypeID,
                    wmsInstalled,
                    subinvField.getText());

	    String validated = (String)lovExecutor.validateAgainstLov();
	    // The executor returns "-1" for an unknown subinventory. The locator is then wiped and
	    // flagged too, so the validation handler forces a new choice.
	    if ("-1".equals(validated))
	    {
	        subinvInvalid = true;

	        // Erase the locator field too.
	        locatorInvalid = true;
	        assembly.subinv = null;
	        locatorField.setText(null);
		locatorField.setEditable(false);
		assembly.locatorID = -1L;
		assyLocCtl = 0;
	    }
	    else
	    {
	        assyLocCtl = 0;
	        subinvInvalid = false;
	        assembly.subinv = subinvField.getText();
	        checkItemLocatorControl();
            } //end if.
        } //end focusLost.
    } //end SubinvFocusHandler.


    // Locator.
    private class LocatorFocusHandler implements FocusListener {
        public void focusGained(FocusEvent e) {
	}

        public void focusLost(FocusEvent e) {
	    if (locatorField.getText() == null ||
		"".equals(locatorField.getText()))
	    {
	        locatorField.setText(null);
	        locatorInvalid = false;
		return;
	    } //end if.

	    if (!locatorInvalid)
	    {
		return;
	    } //end if.

            boolean genLocator = false;
            // The validation call is asked to generate a locator only for assemblies with locator
            // control code 3 in transaction type 2. Otherwise an unknown locator name comes back
            // as "-1".
            if (assyLocCtl == 3 &&
                txnType == 2)
            {
                genLocator = true;
            } //end if.

            LocatorLovExecutor lovExecutor = (LocatorLovExecutor) locatorLov.getLovExecutor();
            lovExecutor.setValidationParameters(orgID,
                    assembly.itemID,
                    subinvField.getText(),
                    assembly.restrictLocatorCode,
                    assembly.txnTypeID,
                    wmsInstalled,
                    assembly.projectID,
                    assembly.taskID,
                    locatorField.getText(),
                    genLocator);

            Object validated = lovExecutor.validateAgainstLov();
            // An ErrorReply here means validation failed rather than the name being unknown.
            // genLocatorFail tells the validation handler to return focus to the field instead of
            // opening the LOV.
            if (validated instanceof ErrorReply)
            {
                assembly.locatorID = -1L;
                locatorInvalid = true;
                genLocatorFail = true;

                cb.messageLine(cb.getText("WIP", "WIP_GEN_LOCATOR_ERR"));
            }
            else
            {
                genLocatorFail = false;

                String result = (String)validated;
                if ("-1".equals(result))
                {
                    assembly.locatorID = -1L;
                    locatorInvalid = true;
                }
		else
		{
		    cb.clearMessageLine();
		    locatorInvalid = false;
		    // On success the executor returns the locator id as a decimal string. A non-numeric
		    // string would throw NumberFormatException here.
		    assembly.locatorID = new Long(result).longValue();
		} //end if.
            } //end if.
        } //end focusLost.
    } //end LocatorFocusHandler.


    // Scrap Alias.
    private class ScrapAliasFocusHandler implements FocusListener {
        public void focusGained(FocusEvent e) {
	}

        public void focusLost(FocusEvent e) {
	    if (scrapAliasField.getText() == null ||
		"".equals(scrapAliasField.getText()))
	    {
	        scrapAliasField.setText(null);
	        scrapAliasInvalid = false;
		return;
	    } //end if.

	    if (!scrapAliasInvalid)
	    {
		return;
	    } //end if.

	    ScrapAliasLovExecutor lovExecutor = (ScrapAliasLovExecutor) scrapAliasLov.getLovExecutor();
	    lovExecutor.setValidationParameters(orgID,
						scrapAliasField.getText());

	    Object validated = lovExecutor.validateAgainstLov();
	    // The executor returns either the string "-1" for an unknown alias or a Hashtable holding
	    // ACCT_ID and ACCT_NAME. Any other return type fails at the cast below.
	    if (validated instanceof String)
	    {
		if ("-1".equals((String)validated))
		{
		    scrapAliasInvalid = true;
		    return;
		} //end if.
	    } //end if.

	    Hashtable result = (Hashtable)validated;

	    // Good value.
	    scrapAliasInvalid = false;
	    scrapAcctInvalid  = false;
	    // Choosing an alias also fills the account field and the id, so scrapAcctID always follows
	    // the last valid alias or account entered.
	    scrapAcctID = ((Long)result.get("ACCT_ID")).longValue();
	    scrapAcctField.setText((String)result.get("ACCT_NAME"));
        } //end focusLost.
    } //end ScrapAliasFocusHandler.


    // Scrap Account.
    private class ScrapAcctFocusHandler implements FocusListener {
        public void focusGained(FocusEvent e) {
	}

        public void focusLost(FocusEvent e) {
	    if (scrapAcctField.getText() == null ||
		"".equals(scrapAcctField.getText()))
	    {
	        // Clearing the account also clears the alias and sets scrapAcctID back to -1. A
	        // mandatory account then blocks checkMovable.
	        scrapAcctField.setText(null);
	        scrapAcctInvalid = false;
		scrapAcctID = -1L;
		scrapAliasInvalid = false;
		scrapAliasField.setText(null);
		return;
	    } //end if.

	    if (!scrapAcctInvalid)
	    {
		return;
	    } //end if.

	    ScrapAcctLovExecutor lovExecutor = (ScrapAcctLovExecutor) scrapAcctLov.getLovExecutor();
	    lovExecutor.setValidationParameters(orgID,
						scrapAcctField.getText());
	    Object validated = lovExecutor.validateAgainstLov();
	    // This has the same return contract as the alias validation. A valid account brings back
	    // its alias in ACCT_ALIAS, which may be null.
	    if (validated instanceof String)
	    {
		if ("-1".equals((String)validated))
		{
		    scrapAcctInvalid = true;
		    scrapAcctID = -1L;
		    scrapAliasField.setText(null);
		    return;
		} //end if.
	    } //end if.

	    Hashtable result = (Hashtable)validated;

	    // Good value.
	    scrapAcctInvalid = false;
	    scrapAcctID = ((Long)result.get("ACCT_ID")).longValue();
	    scrapAliasInvalid = false;
	    if (result.get("ACCT_ALIAS") != null)
	    {
		scrapAliasField.setText((String)result.get("ACCT_ALIAS"));
	    }
	    else
	    {
		scrapAliasField.setText(null);
	    } //end if.
        } //end focusLost.
    } //end ScrapAcctFocusHandler.


    // Sales Order.
    private class SalesOrderFocusHandler implements FocusListener {
        public void focusGained(FocusEvent e) {
	}

        public void focusLost(FocusEvent e) {
	    if (soField.getText() == null ||
		"".equals(soField.getText()))
	    {
         	// Emptying the order also empties and locks the line. soLineID goes back to -1, so
         	// checkMovable does not ask for a line.
         	soField.setText(null);
	        soInvalid = false;
		slInvalid = false;

		soLineField.setText(null);
		soLineField.setEditable(false);
		assembly.soLineID = -1L;
		return;
	    } //end if.

	    if (!soInvalid)
	    {
		return;
	    } //end if.

            SalesOrderLovExecutor lovExecutor = (SalesOrderLovExecutor) soLov.getLovExecutor();
	    lovExecutor.setValidationParameters(txnType, orgID,
						assembly.wipEntityID,
						assembly.revision,
						assembly.subinv,
						assembly.locatorID,
						soField.getText());

	    String validated = (String)lovExecutor.validateAgainstLov();
	    // The validated order id comes back as a decimal string, or "-1" when the order is
	    // unknown.
	    if ("-1".equals(validated))
	    {
		soInvalid = true;
	    }
	    else
	    {
		soInvalid = false;
		assembly.salesOrderID = new Long(validated).longValue();
            	soLineField.setEditable(true);
		soLineField.setBackground(UIManager.getColor(LookAndFeel.TOOL_TIP));
	    } //end if.
        } //end focusLost.
    } //end SalesOrderFocusHandler.


    // Sales Order Line.
    private class SOLineFocusHandler implements FocusListener {
        public void focusGained(FocusEvent e) {
	}

        public void focusLost(FocusEvent e) {
	    // An empty line field only resets the id. The field stays editable so the user can still
	    // pick a line.
	    if (soLineField.getText() == null ||
		"".equals(soLineField.getText()))
	    {
	        slInvalid = false;
		assembly.soLineID = -1L;
		return;
	    } //end if.

	    if (!slInvalid)
	    {
		return;
	    } //end if.

            SOLineLovExecutor lovExecutor = (SOLineLovExecutor) slLov.getLovExecutor();
	    lovExecutor.setValidationParameters(txnType,
						assembly.salesOrderID,
						orgID,
						assembly.wipEntityID,
						assembly.revision,
						assembly.subinv,
						assembly.locatorID,
						soLineField.getText());

	    String validated = (String)lovExecutor.validateAgainstLov();
	    if ("-1".equals(validated))
	    {
		assembly.soLineID = -1L;
		slInvalid = true;
	    }
	    else
	    {
		slInvalid = false;
		assembly.soLineID = new Long(validated).longValue();
	    } //end if.
        } //end focusLost.
    } //end SOLineFocusHandler.


    // Handles the focus handling for the lov field.
    private class LovFieldValidationHandler implements FocusListener {
        public void focusGained(FocusEvent e) {
	    // This is attached to every LOV field and to the buttons. When focus moves anywhere other
	    // than a field that is flagged invalid, that field's LOV is forced open. Only the first
	    // invalid field in this order is handled per focus event: op, subinv, locator, alias,
	    // account, order, line.
	    if (e.getSource() != opField && opInvalid)
	    {
                opLov.show();
                return;
	    } //end if.

	    if (e.getSource() != subinvField && subinvInvalid)
	    {
                subinvLov.show();
                return;
	    } //end if.

            // locatorLov, subinvLov, soLov and slLov exist only when the material rows were built.
            // Their flags stay false otherwise, so these branches are never reached without them.
            if (e.getSource() != locatorField && locatorInvalid)
	    {
                // When locator generation failed, focus goes back to the locator field instead of
                // opening the LOV. This lets the user correct the typed name, and the error on the
                // message line stays visible.
                if (genLocatorFail)
                {
                    locatorField.requestFocus();
                }
                else
                {
                    locatorLov.show();
                } //end if.
                return;
	    } //end if.

	    if (e.getSource() != scrapAliasField && scrapAliasInvalid)
	    {
		scrapAliasLov.show();
		return;
	    } //end if.

	    if (e.getSource() != scrapAcctField && scrapAcctInvalid)
	    {
		scrapAcctLov.show();
		return;
	    } //end if.

	    if (e.getSource() != soField && soInvalid)
	    {
		soLov.show();
		return;
	    } //end if.

	    if (e.getSource() != soLineField && slInvalid)
	    {
		slLov.show();
		return;
	    } //end if.
        } //end focusGained.

        public void focusLost(FocusEvent e) {
        } //end focusLost.
    } //end LovFieldValidationHandler.


    private class LotPageEventListener implements PageEventListener {
        public void controlButtonPressed(PageEvent e) {
	    if (e.getID() == PageEvent.OK_BUTTON_PRESSED)
	    {
		disableTopFields();
		// The lot page hands back the assembly object, which replaces the field. Later code and
		// constructMoveData use this returned instance.
		assembly = (TransactionItem)e.getPassedObject();
		assembly.qtyNeededFromUser = 0;
		assyLSCollected = true;
		if (logEnabled)
		{
		    logger.log(assembly.toString());
		} //end if.
	    } //end if.

        } //end controlButtonPressed.
    } //end LotPageEventListener.


    private class SerialPageEventListener implements PageEventListener {
        public void controlButtonPressed(PageEvent e) {
	    if (e.getID() == PageEvent.OK_BUTTON_PRESSED)
	    {
		disableTopFields();
		// Serials from an earlier round are dropped first, and null slots in the returned array
		// are skipped.
		assembly.clearAllSerials();
		Serial[] serials = (Serial[])e.getPassedObject();
		for (int i = 0; i < serials.length; ++i)
		{
		    if (serials[i] != null)
		    {
			assembly.addSerial(serials[i]);
		    } //end if.
		} //end for.

		assembly.qtyNeededFromUser = 0;
		assyLSCollected = true;
		if (logEnabled)
		{
		    logger.log(assembly.toString());
		} //end if.
	    } //end if.

        } //end controlButtonPressed.
    } //end SerialPageEventListener.


    // Looks up the locator control of the assembly in the subinventory once
    // it is unknown and enables or disables the locator field accordingly.
    private void checkItemLocatorControl() {
	// A non-zero assyLocCtl is treated as already known, so the server is asked only once per
	// subinventory. Every caller that changes the subinventory sets it to 0 first.
	if (assyLocCtl != 0)
	{
	    return;
	} //end if.

	Hashtable mySend = new Hashtable();
	mySend.put("REQUEST_TYPE",  "SUBINV_LOCATOR_CTL_CODE");
	mySend.put("ORG_ID", new Long(orgID));
	// The subinventory is taken from the field text rather than assembly.subinv. Callers update
	// both before calling.
	mySend.put("SUBINVENTORY", subinvField.getText());
	mySend.put("ITEM_ID", new Long(assembly.itemID));

	assyLocCtl = ((Integer)cb.requestService("oracle.apps.wip.shopfloor.server.UtilFunctionService",
						 mySend)).intValue();
	if (logEnabled)
	    logger.log("The assembly locator ctl code is: " + assyLocCtl);

	// A code of 1 means no locator is used: the field is greyed out and emptied, and locatorID is
	// set to -1. checkMovable then stops requiring a locator, and the locator button stays inert.
	if (assyLocCtl == 1)
	{
	    locDisabled = true;
	    locatorField.setEditable(false);
	    locatorField.setText(null);
	    assembly.locatorID = -1L;
	}
	else
	{
	    locDisabled = false;
	    locatorField.setEditable(true);
	    locatorField.setBackground(UIManager.getColor(LookAndFeel.TOOL_TIP));
	} //end if.
    } //end checkItemLocatorControl.


    /**
     * Disables the entry fields so the entered values can no longer change.
     */
    public void disableTopFields() {
            qtyField.setEditable(false);
	    opField.setEditable(false);
            // subinvField is null when the material rows were not built. All four fields are
            // created together, so one null check covers them.
            if(txnType != 1 && subinvField != null) {
              subinvField.setEditable(false);
              locatorField.setEditable(false);
              soField.setEditable(false);
              soLineField.setEditable(false);
            }
	    // The scrap fields are built as a pair, so checking one covers both.
	    if(scrapAcctField != null)
	    {
              scrapAliasField.setEditable(false);
              scrapAcctField.setEditable(false);
            }
            // Once set, every LOV button ignores clicks for the rest of the dialog's life.
            allDisabled = true;  //this used by the LOV buttons
    } //end disableTopFields.


    // Re-evaluates the transaction after the to operation changed and reopens
    // the quantity dialog when the transaction type was switched.
    private void doOpChange() {
            // Moving past the last op turns a type 1 move into type 2. Picking a new op on a type
            // 2 move turns it into type 1. In either case the dialog is closed and reopened with
            // the new values.
            boolean changeToLCMove = false; //flag set when the transaction type was switched

	    if (txnType == 1)
	    {
		if (((Boolean)moveData.get("IS_TOSTEP_COMPLETE")).booleanValue())
		{
		    // First, determine the last operation of the job.
		    if (opInfo.get("LAST_OP_SEQ") == null)
		    {
			Hashtable lastOpHash = new Hashtable();
			lastOpHash.put("REQUEST_TYPE",  "LAST_OP");
			lastOpHash.put("ORG_ID", new Long(orgID));
			lastOpHash.put("WIP_ENTITY_ID", new Long (assembly.wipEntityID));
			Long mxLastOp = (Long) cb.requestService("oracle.apps.wip.shopfloor.server.UtilFunctionService",
								       lastOpHash);
			opInfo.put("LAST_OP_SEQ", mxLastOp);
		    }
		    long lastOp = ((Long)opInfo.get("LAST_OP_SEQ")).longValue();
		    // Before the last op, toOpSeq moves on to the op after the one chosen and the method
		    // returns. No switch of transaction type happens.
		    if (lastOp != toOpSeq)
		    {
			// Not the last op, set our TO_OP accordingly
			Hashtable myData = new Hashtable();
			myData.put("REQUEST_TYPE",  "NEXT_OP");
			myData.put("ORG_ID", new Long(orgID));
			myData.put("WIP_ENTITY_ID", new Long (assembly.wipEntityID));
			myData.put("OP_SEQ_NUM", new Long(toOpSeq));
			Long nextOp = (Long) cb.requestService("oracle.apps.wip.shopfloor.server.UtilFunctionService",
							       myData);
			toOpSeq = nextOp.longValue();
			return;

		    }

		    // Last op: the completion needs the completion defaults.
		    if (txnMode == 3)
		    {
            	    	if (opInfo.get("COMPLETION_SUB") == null)
            	    	{
               	 	    opInvalid = true;
			    cb.messageLine(cb.getText("WIP", "WIP_EZ_NO_SUBINV_DEFAULT1"));
          	      	    return;
           	       	}
                        if ((assembly.serialCtlCode != 1 && assembly.serialCtlCode != 6) ||
                            (assembly.lotCtlCode != 1 && opInfo.get("COMPLETION_LOT") == null))
                        {
                            opInvalid = true;
                            cb.messageLine(cb.getText("WIP", "WIP_PCB_NO_EZ_COMPLETE"));
                            return;
                        }
		    }
		        moveData.put("TXN_TYPE", new Integer(2));
		        String newStr = new Long(toOpSeq).toString();
		        // must update the TO_OP and TO_STEP
		        moveData.put("TO_OP", new Integer(newStr));
                        moveData.put("TO_STEP", new Integer(3));
                        changeToLCMove = true;
		}
            }
	    else if (txnType == 2)
	    {
	        // Figure out what was the original to_op
		long to_op = ((Integer)moveData.get("TO_OP")).longValue();
		if (toOpSeq != to_op)
		{
           	    changeToLCMove = true;
		    moveData.put("TXN_TYPE", new Integer(1));

	            // Determine the next operation to move to.
	            Hashtable myData = new Hashtable();
	            myData.put("REQUEST_TYPE",  "NEXT_OP");
	            myData.put("ORG_ID", new Long(orgID));
	            myData.put("WIP_ENTITY_ID", new Long (assembly.wipEntityID));
	            myData.put("OP_SEQ_NUM", new Long(toOpSeq));
	            Long nextOp = (Long) cb.requestService("oracle.apps.wip.shopfloor.server.UtilFunctionService",
								   myData);

	            // A move into the same operation and step is not allowed.
	            long from_op = ((Integer)moveData.get("FROM_OP")).longValue();
	            int  from_step = ((Integer)moveData.get("FROM_STEP")).intValue();

	            // Switching to a move that would land on the from op at step 1 is refused, because
	            // that is the same op and step.
	            if ((from_op == nextOp.longValue()) && (from_step == 1))
	            {
		        opInvalid = true;
			cb.messageLine(cb.getText("WIP", "WIP_NO_MOVE_SAME_OPSTEP"));
                	return;
	            }
		    moveData.put("TO_OP", new Integer(nextOp.toString()));
                    moveData.put("TO_STEP", new Integer(1));
            	}
	    }
	    // The typed quantity and the new op are saved in moveData as display values. The reopened
	    // dialog pre-fills them in its op and quantity fields.
	    if(changeToLCMove) {
              if(qtyField.getText() != null)
              {
                //Switch data validation is done separately
                moveData.put("SWITCH_QTY_DISPLAY", qtyField.getText());
              }
              else
                moveData.remove("SWITCH_QTY_DISPLAY");
              moveData.put("TO_OP_DISPLAY", new Long(toOpSeq));
	      jobOpMoveTab.getMovePage().closeWindow();
       	      jobOpMoveTab.showQuantityDialog();
	    }
    }  //end doOpChange.



    // Some fields.
    private Tab_JobOp_MoveTxn jobOpMoveTab;
    private ControlBoard cb;
    private Hashtable opInfo;
    private Hashtable moveData;
    private TransactionItem assembly;
    private int txnType; // Type of move qty transaction.
    private int txnMode;
    private long orgID;
    private long currentOpSeq;
    private long scrapAcctID;
    private double txnQty;
    private boolean scrapAcctMandatory = false;
    private QAMoveTxn qaHandler;


    private ShopfloorLov subinvLov; // LOVs launched from the buttons.
    private ShopfloorLov locatorLov;
    private ShopfloorLov opLov;
    private ShopfloorLov scrapAcctLov;
    private ShopfloorLov scrapAliasLov;

    private PushButton okButton; // The main buttons.
    private PushButton cancelButton;
    private PushButton qaButton;
    private PushButton lsButton;

    private LWButton butSI; // The buttons for the LOVS.
    private LWButton butLC;
    private LWButton butSO;
    private LWButton butSL;
    private LWButton butOP;
    private LWButton butSA;
    private LWButton butAA;


    private LWTextField subinvField; // Fields.
    private LWTextField locatorField;
    private LWTextField qtyField;
    private LWTextField opField;
    private LWTextField scrapAcctField;
    private LWTextField scrapAliasField;

    private int assyLocCtl;

    // Flag for invalid LOV values for the lov fields.
    private boolean subinvInvalid;
    private boolean locatorInvalid;
    private boolean opInvalid;
    private boolean scrapAcctInvalid;
    private boolean scrapAliasInvalid;

    private LovFieldValidationHandler fieldValidationHandler;

    private boolean lsCollected;
    private boolean assyLSCollected;
    private boolean allDisabled;
    private boolean locDisabled;
    private boolean genLocatorFail;
    private String wmsInstalled;

    private MoveTransactionData txnData;

    private BackflushPage bfPage;

    private long toOpSeq;

    // in case moveTxn source is discrete_inst_per_workstation or discrete_inst_mch_workstation
    private long resourceID;
    private long instanceID;
    private String serialNumber;
    private String treeType;

    // For Sales Order information.
    private boolean soInvalid;
    private boolean slInvalid;

    private ShopfloorLov soLov;
    private ShopfloorLov slLov;

    private LWTextField soField;
    private LWTextField soLineField;

    private Log logger;
    private boolean logEnabled;
} //end MoveUserInterface.
