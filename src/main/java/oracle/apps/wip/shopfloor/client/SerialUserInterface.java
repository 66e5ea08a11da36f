/*
 * Collects serial numbers for one transaction item, optionally inside a lot, in a table of from,
 * to and parent serial rows with LOV button columns, and checks that the entered count matches the
 * item's quantity. Moving focus between table cells drives the work: SerialTableFocusListener
 * calls validateField for the cell being left and validateCurrentRow for the row being left. Those
 * calls use LOV executors and the SerialNumberService, lock ranges through
 * DatabaseUtil.markSerial, and keep enteredQty, rowQty and the serials array in step, all indexed
 * by table row. Done fires an OK PageEvent carrying the serials array to registered listeners,
 * while Cancel unlocks the edited ranges and re-locks the ones the item or lot had on entry. The
 * constructor must set item, lot, cb and serialMode before layoutComponents builds the table, and
 * setInitialAppearance must run after it because it reads table.
 */
package oracle.apps.wip.shopfloor.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.Enumeration;

import oracle.apps.wip.shopfloor.client.lov.LovButtonInputHandler;
import oracle.apps.wip.shopfloor.client.lov.LovEvent;
import oracle.apps.wip.shopfloor.client.lov.LovListener;
import oracle.apps.wip.shopfloor.client.lov.ParentSerialLovExecutor;
import oracle.apps.wip.shopfloor.client.lov.SerialNumberLovExecutor;
import oracle.apps.wip.shopfloor.client.lov.ShopfloorLov;
import oracle.apps.wip.shopfloor.common.ErrorReply;
import oracle.apps.wip.shopfloor.common.Log;
import oracle.apps.wip.shopfloor.common.Lot;
import oracle.apps.wip.shopfloor.common.MarkSerialServiceRequest;
import oracle.apps.wip.shopfloor.common.Serial;
import oracle.apps.wip.shopfloor.common.SerialNumberServiceReply;
import oracle.apps.wip.shopfloor.common.SerialNumberServiceRequest;
import oracle.apps.wip.shopfloor.common.TransactionItem;
import oracle.apps.wip.userInterface.client.AbstractUserInterface;
import oracle.bali.share.event.ListenerManager;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.alert.Alert;
import oracle.ewt.button.PushButton;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.ArrayTwoDDataSource;
import oracle.ewt.event.Cancelable;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.grid.Cell;
import oracle.ewt.grid.ComplexAppearanceManager;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.NullInputHandler;
import oracle.ewt.grid.StandardNavigator;
import oracle.ewt.grid.TextFieldInputHandler;
import oracle.ewt.header.NullItemSelection;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableEvent;
import oracle.ewt.table.TableFocusAdapter;
import oracle.ewt.table.TableScrollBox;

public class SerialUserInterface extends AbstractUserInterface implements
                                                              ActionListener
{
    /**
     * Constructor which creates the serial ui and layout the ui components 
     */
    public SerialUserInterface(
        ShopfloorUserPage  leaderPage,
        TransactionItem    item,
        Lot                lot)
    {
        // Every field that layoutComponents reads is assigned here, before the layout call below.
        this.leaderPage    = leaderPage;
        this.item          = item;
        this.lot           = lot;
        cb                 = leaderPage.getControlBoard();
        logger             = cb.getLogger();
        logEnabled         = logger.isEnabled();
        // The flag is true for exactly three transaction type IDs; when it is true
        // layoutComponents disables the Generate button.
        isBackflush        = (item.txnTypeID == 17)||(item.txnTypeID==35)||
	                     (item.txnTypeID == 48);

        // INDICATOR has the same value as RANGE (0), so the dialog opens in range mode, which
        // matches rangeBox being created checked.
        serialMode         = INDICATOR;
        checkBoxListener   = new CheckBoxListener();
	dummyField         = new LWTextField();
	// The result is passed on unchanged to every LOV executor and to each validation call.
	wmsInstalled       = DatabaseUtil.getWMSIntalled(item.orgID, cb);
        
        // Order matters here: setInitialAppearance dereferences table, which only exists once
        // layoutComponents has returned.
        layoutComponents();                // layout components
        setInitialAppearance();
	listenerManager = new ListenerManager();
    } // constructor()

    // no busy state handling for this region
    protected void _setContentsBusy(boolean busy) { }

    // Requests initial focus
    public void setFirstField() { table.requestFocus(); }
    /**
     * Adds an event listener for this region.
     */
    public void addPageEventListener(PageEventListener l)
    {
        // Registered listeners are only called from the Done branch of actionPerformed, after
        // every check there has passed.
        listenerManager.addListener(l);
    }
    /**
     * Lays out the form and sets the event handlers
     */ 
    private void layoutComponents()
    {
        // The outer grid holds busyPlane across the whole area, then fieldPanel in row 0, the
        // checkboxes in row 1 and the table panel in row 2.
        this.setLayout(new GridBagLayout());
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.gridx = 0;
	gbc.gridy = 0;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.gridheight = GridBagConstraints.REMAINDER;
	gbc.fill = GridBagConstraints.BOTH;
	gbc.weightx = 100;
	gbc.weighty = 100;
	gbc.anchor = GridBagConstraints.NORTHWEST;

	// busyPlane is added first, spanning the remainder in both directions, so the panels added
	// later sit over the same cells.
	this.add(busyPlane, gbc);
        

	/**
	 * Layout the fields at the top: component, UOM,
         * quantity, lot and entered quantity
	 */

	LWContainer fieldPanel = new LWContainer();
	fieldPanel.setLayout(new GridBagLayout());
        

	// The same constraints object is reused for every add; GridBagLayout copies the constraints at
	// add time, so each field must be set again before the next add.
	gbc.gridheight = 1;
	gbc.gridwidth = 1;
	gbc.insets = new Insets(2, 5, 2, 0);
	gbc.fill = GridBagConstraints.NONE;
	gbc.weightx = 1.0;
	gbc.weighty = 0;
	gbc.gridx = 0;
	gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.EAST;
	fieldPanel.add(
	      new LWLabel(cb.getText("WIP", "COMPONENT_PROMPT")), gbc);
	LWTextField nameTF = 
		      new LWTextField(item.itemName, 13);
        nameTF.setEditable(false);
	nameTF.setFocusable(false);
	gbc.gridx = 1;
	gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.WEST;
	fieldPanel.add(nameTF, gbc);

	gbc.gridx = 2;
	gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.EAST;
	fieldPanel.add(
	      new LWLabel(cb.getText("MRP", "EC_UOM")), gbc);
	LWTextField primaryUomTF = 
		      new LWTextField(item.primaryUOM, 4);
        primaryUomTF.setEditable(false);
	primaryUomTF.setFocusable(false);
	gbc.gridx = 3;
	gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.WEST;
	fieldPanel.add(primaryUomTF, gbc);
        
	gbc.gridx = 0;
	gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.EAST;
	fieldPanel.add(
	      new LWLabel(cb.getText("WIP", "WIP_QUANTITY")), gbc);
        // The quantity comes from the lot when one is given, otherwise from the item, and is then
        // converted to the primary UOM. Example: 2 in a transaction UOM whose rate to the primary
        // UOM is 12 gives 24.
        double txnQty = (lot == null) ? item.txnQty : lot.getQty();
	if (!item.txnUOM.equals(item.primaryUOM))
	{
 	   double conversionRate = DatabaseUtil.getUOMConversionRate(
	  			  item.txnUOM, item.primaryUOM,
		 		  item.itemID, cb);
           if (logEnabled)
                logger.log("txn uom not primary uom, conversion rate" +
	   		   " is: "+ conversionRate);
	   txnQty *= conversionRate;
        }
	// intValue truncates toward zero, so 24.9 becomes 24. totalQty is the count that Done compares
	// against and the ceiling that validateSerial enforces.
	totalQty = (new Double(txnQty)).intValue();
        LWTextField quantityTF =
		      new LWTextField((new Integer(totalQty)).toString(), 13);
        quantityTF.setEditable(false);
	quantityTF.setFocusable(false);
	gbc.gridx = 1;
	gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.WEST;
	fieldPanel.add(quantityTF, gbc);

	// The lot name appears only when a lot was passed, at grid position column 2 to 3, row 2 of
	// fieldPanel.
	if (lot != null)
	{
	    if (logEnabled)
	       logger.log("Lot object passed in, item also under lot control!");
	    gbc.gridx = 2;
	    gbc.gridy = 2;
            gbc.anchor = GridBagConstraints.EAST;
	    fieldPanel.add(
	      new LWLabel(cb.getText("INV", "INV_LOT")), gbc);
	    LWTextField l =
		      new LWTextField(lot.getLotName(), 13);
            l.setEditable(false);
	    l.setFocusable(false);
            quantityTF.setEditable(false);
	    quantityTF.setFocusable(false);
	    gbc.gridx = 3;
	    gbc.gridy = 2;
            gbc.anchor = GridBagConstraints.WEST;
	    fieldPanel.add(l, gbc);
	}

	gbc.gridx = 0;
	gbc.gridy = 2;
        gbc.anchor = GridBagConstraints.EAST;
	fieldPanel.add(
	      new LWLabel(cb.getText("WIP", "WIP_ENTERED_QTY_PROMPT")), gbc);
        // The entered-quantity field is read-only; it is rewritten by code each time enteredQty
        // changes.
        enteredQtyField = new LWTextField(13);
	enteredQtyField.setEditable(false);
	enteredQtyField.setFocusable(false);
	gbc.gridx = 1;
	gbc.gridy = 2;
        gbc.anchor = GridBagConstraints.WEST;
	fieldPanel.add(enteredQtyField, gbc);

        gbc.gridx = 0;
	gbc.gridy = 0;
	gbc.gridwidth = 1;
	gbc.gridheight = 1;
	gbc.fill = GridBagConstraints.NONE;
	gbc.weightx = 0;
	gbc.weighty = 0;
	gbc.anchor = GridBagConstraints.CENTER;
        this.add(fieldPanel, gbc);

	/**
         * Layout two check boxes 
	 */
	LWComponent checkboxPanel = new LWComponent();
	FlowLayout cLayout = new FlowLayout();
	checkboxPanel.setLayout(cLayout);

	// Sharing one group makes the two boxes mutually exclusive; the range box starts selected.
	LWCheckboxGroup group = new LWCheckboxGroup();
	rangeBox = new LWCheckbox(cb.getText("WIP", "WIP_RANGES_PROMPT"), 
                true, group);
	rangeBox.addItemListener(checkBoxListener);
	checkboxPanel.add(rangeBox);

	individualBox = 
	    new LWCheckbox(cb.getText("WIP", "WIP_INDIVIDUAL_PROMPT"), false, group);
	individualBox.addItemListener(checkBoxListener);
	checkboxPanel.add(individualBox);

	gbc.gridx = 0;
	gbc.gridy = 1;
	gbc.gridwidth = 1;
	gbc.gridheight = 1;
	gbc.fill = GridBagConstraints.NONE;
	gbc.weightx = 0;
	gbc.weighty = 0;
	gbc.anchor = GridBagConstraints.CENTER;
        this.add(checkboxPanel, gbc);

	/**
         * Layout the spreadtable
         * the first column is the row indicator column
	 */
	LWComponent tablePanel = new LWComponent();
	tablePanel.setLayout(new BorderLayout());

	// The indicator and LOV button columns have null headers, so only the three serial columns
	// show a title.
	String[] cHeaders = new String[TOTAL_COLUMN];
	cHeaders[INDICATOR]	  = null;
	cHeaders[FROM_SERIAL]     = cb.getText("WIP", "WIP_START_SERIAL_PROMPT");
	cHeaders[FROM_SERIAL_LOV] = null;
	cHeaders[TO_SERIAL]       = cb.getText("WIP", "WIP_END_SERIAL_PROMPT");
	cHeaders[TO_SERIAL_LOV]   = null;
	cHeaders[PARENT_SERIAL]       = cb.getText("WIP", "WIP_PARENT_SERIAL_PROMPT");
	cHeaders[PARENT_SERIAL_LOV]   = null;
        int initialRowNumber      = 0;
        Enumeration serials = null;

        if (lot != null)
        {
	   // Existing entries come from the lot when one is given, otherwise from the item's serials;
	   // with neither, the table starts with no preloaded rows.
	   initialRowNumber    = lot.getNumberOfSerialEntry();
	   serials             = lot.getSerial(); 
        } 
	else if (item.serials != null)
        {
	   initialRowNumber    = item.serials.size();
	   serials             = item.serials.elements();
	}
	// Eight blank rows are added after the preloaded ones. Example: 3 existing serials give 11
	// rows, indices 0 to 10. The key navigator grows the table one row at a time beyond that.
	totalRowNum         = initialRowNumber + 8;        // max current row num
        // serials and rowQty are parallel to the table rows: index i holds the saved range and its
        // quantity for row i.
        this.serials        = new Serial[totalRowNum];
	/*
	 * allocate memory
	 */
	int[] qty           = new int[totalRowNum];
	rowQty              = qty;
	for (int i = 0; i < totalRowNum; i++)
	    rowQty[i] = 0;

	ArrayOneDDataSource data = new ArrayOneDDataSource(cHeaders);
        ArrayTwoDDataSource table_data    = 
                new ArrayTwoDDataSource(TOTAL_COLUMN, totalRowNum);
	for (int i = 0; i < totalRowNum; i++)
        {
	    // Each LOV column shows the text "..." in every row, as the label of the button that opens
	    // the list.
	    table_data.setData(FROM_SERIAL_LOV, i, "...");
	    table_data.setData(TO_SERIAL_LOV, i, "...");
	    table_data.setData(PARENT_SERIAL_LOV, i, "...");
	}
	enteredQty = 0;
        // Preloaded entries fill rows from 0 in enumeration order. Each range is locked again with
        // a true mark, and its quantity is added to enteredQty and stored in rowQty, so validation
        // and Cancel treat these rows like rows entered in this dialog.
        if (serials != null)
	{
	   int j = 0;
	   while (serials.hasMoreElements())
           {
	     Serial s = (Serial)serials.nextElement();
             table_data.setData(FROM_SERIAL, j, s.getFromSerial());
	     table_data.setData(TO_SERIAL, j, s.getToSerial());
             table_data.setData(PARENT_SERIAL, j, s.getParentSerial());
	     enteredQty += s.getQty();
             this.serials[j] = s;
	     
	     MarkSerialServiceRequest markReq = new MarkSerialServiceRequest(
	                                      true,
                                              item.wipEntityID,
				              item.orgID,
				              item.itemID,
                                              s.getFromSerial(),
				              s.getToSerial());
             
	     DatabaseUtil.markSerial(cb, markReq);
	     rowQty[j] = s.getQty();
	     j++;
	   } // while
	} // if

	enteredQtyField.setText((new Integer(enteredQty)).toString());

	// Column widths put 120 on each serial text column and 10 to 15 on the indicator and LOV
	// button columns.
	table = new SpreadTable(table_data, data, null);
        table.setColumnWidth(INDICATOR, 10);
	table.setColumnWidth(FROM_SERIAL, 120);
	table.setColumnWidth(FROM_SERIAL_LOV, 15);
        table.setColumnWidth(TO_SERIAL, 120);
	table.setColumnWidth(TO_SERIAL_LOV, 15);
	table.setColumnWidth(PARENT_SERIAL, 120);
	table.setColumnWidth(PARENT_SERIAL_LOV, 15);
	// With NullItemSelection, clicking a column header selects nothing.
	table.getColumnHeader().setHeaderSelection(
           	NullItemSelection.getHeaderSelection());

        table.addFocusListener(new SerialTableFocusListener());
	Grid grid = table.getGrid();
	grid.setAppearanceManager(new ComplexAppearanceManager());
        
        // The custom navigator controls Tab, Up and Down, including adding rows past the end.
        grid.setGridKeyNavigator(new SerialGridKeyNavigator());
        /*
	 * set the input handlers
         */
        grid.setColumnCellInputHandler(
	   INDICATOR,   NullInputHandler.getCellInputHandler());
        grid.setColumnCellInputHandler(
	   FROM_SERIAL, TextFieldInputHandler.getCellInputHandler());
	grid.setColumnCellInputHandler(
           TO_SERIAL,   TextFieldInputHandler.getCellInputHandler());
        grid.setColumnCellInputHandler(
	   PARENT_SERIAL,   TextFieldInputHandler.
	                       getCellInputHandler());

        /*
	 * Assign LOVs
	 */
	SerialNumberLovExecutor pfe = new SerialNumberLovExecutor(cb,
                  dummyField, ShopfloorLov.NUMBER_OF_COLUMNS);
        String lotName = (lot != null) ? lot.getLotName() : null;
	pfe.setParameters(item.orgID, item.itemID, item.wipEntityID,
		item.txnTypeID, lotName, wmsInstalled, item.subinv, item.locatorID,
				item.revision, item.serialCtlCode);
        LovButtonInputHandler fromSHandler = 
                                new LovButtonInputHandler(leaderPage, pfe);
	fromSHandler.getLov().setColumnHeaders(
                              cb.getText("WMS", "WMS_SER"), null);
        fromSHandler.getLov().addLovListener(new FromSerialLovHandler());
	grid.setColumnCellInputHandler(FROM_SERIAL_LOV, fromSHandler);

	SerialNumberLovExecutor pfe1 = new SerialNumberLovExecutor(cb,
                   dummyField, ShopfloorLov.NUMBER_OF_COLUMNS);
	pfe1.setParameters(item.orgID, item.itemID, item.wipEntityID,
		item.txnTypeID, lotName, wmsInstalled, item.subinv, item.locatorID,
				item.revision, item.serialCtlCode);
        toSHandler = new LovButtonInputHandler(leaderPage, pfe1);
	toSHandler.getLov().setColumnHeaders(
                              cb.getText("WMS", "WMS_SER"), null);
        toSHandler.getLov().addLovListener(new ToSerialLovHandler());
	// serialMode was set to INDICATOR in the constructor, so the to-serial LOV is attached at
	// first. CheckBoxListener swaps it out for individual mode and reattaches toSHandler when
	// range mode returns, which is why the handler is kept in a field.
	if (serialMode == INDICATOR)
	    grid.setColumnCellInputHandler(TO_SERIAL_LOV, toSHandler);

	ParentSerialLovExecutor pfe2 = new ParentSerialLovExecutor(cb,
		dummyField, ShopfloorLov.NUMBER_OF_COLUMNS);
        pfe2.setParameters(item.orgID, item.itemID, item.wipEntityID,
			   item.txnTypeID, item.txnActionID, wmsInstalled);
	LovButtonInputHandler pfe2Handler = 
			new LovButtonInputHandler(leaderPage, pfe2);
	pfe2Handler.getLov().setColumnHeaders(
			cb.getText("WMS", "WMS_SER"), null);
        pfe2Handler.getLov().addLovListener(new ParentSerialLovHandler());
	// The parent LOV uses ParentSerialLovExecutor with the transaction action ID in place of the
	// lot, subinventory and locator parameters.
	grid.setColumnCellInputHandler(PARENT_SERIAL_LOV, pfe2Handler);

	// The edit control's background is set here and switched again in focusCellChanging: tool-tip
	// color for the from column, text color when focus enters the parent column.
	grid.getColumnCellInputHandler(FROM_SERIAL).getEditControl(
		grid, FROM_SERIAL, 0).
		setBackground(UIManager.getColor(LookAndFeel.TOOL_TIP));

	tablePanel.add(new TableScrollBox(table), 
                               BorderLayout.CENTER);

        /*
	 * Layout the Done and Cancel buttons at the bottom
         */
        LWComponent buttonPanel = new LWComponent();
        FlowLayout layout = new FlowLayout(FlowLayout.CENTER); 
        buttonPanel.setLayout(layout);
        doneButton = new PushButton(cb.getText("ICX", "ICX_DONE"));
	doneButton.addActionListener(this);
	doneButton.setLeftmost(true);
	doneButton.setDefault(true);
	cancelButton = new PushButton(cb.getText("WIP", "CANCEL_BUTTON"));
	cancelButton.addActionListener(this);
	cancelButton.setRightmost(true);
        buttonPanel.add(doneButton);
	buttonPanel.add(cancelButton);

	LWComponent bottomPanel = new LWComponent();
	FlowLayout l = new FlowLayout(FlowLayout.RIGHT); 
	l.setHgap(20);
	bottomPanel.setLayout(l);
	genButton = new PushButton(
				cb.getText("WIP", "WIP_GENERATE_PROMPT"));
	genButton.setLeftmost(true);
	// Generate gets a listener only when the transaction is not a backflush and serialCtlCode is
	// 5; otherwise it stays visible but disabled.
	if (!isBackflush && (item.serialCtlCode == 5))
	    genButton.addActionListener(this);
	else  
            genButton.setEnabled(false);
	bottomPanel.add(genButton);
	bottomPanel.add(buttonPanel);

        tablePanel.add(bottomPanel, BorderLayout.SOUTH);
         
	// The table panel takes all spare space (weight 1, fill BOTH), while the field and checkbox
	// panels keep their preferred sizes.
	gbc.gridx = 0;
	gbc.gridy = 2;
	gbc.gridwidth = 1;
	gbc.gridheight = 1;
	gbc.fill = GridBagConstraints.BOTH;
	gbc.weightx = 1;
	gbc.weighty = 1;
	gbc.anchor = GridBagConstraints.NORTH;

        add(tablePanel, gbc);
    } // layoutComponents()    
         
    /**
     * Handle the events resulted from pushing the buttons
     */
    public void actionPerformed(ActionEvent ae)
    {
        ((ShopfloorTreeViewer)cb).setCursorBusy();
        // The busy cursor is set first, so every early return below resets it. The final reset at
        // the end also runs after Done or Cancel has closed the window.
        Object obj = ae.getSource();

	// Control buttons
        if (obj == doneButton)
	{
           // Done runs three checks in order: the cell being edited, the whole current row, and
           // then the total. Any failure leaves the dialog open.
           Grid grid = table.getGrid();
	   if (!validateField(currentCol, currentRow))
	   {
                grid.requestFocus(currentCol, currentRow, null);
		((ShopfloorTreeViewer)cb).resetCursor();
                return;
	    }
	    if (!validateCurrentRow())
	    {
		((ShopfloorTreeViewer)cb).resetCursor();
		return;
	    }

	   /*
	    * Check if the entered quantity matched the total quantity,
	    * otherwise show an error message
	    */ 
	    if (enteredQty != totalQty)
	    {
		Alert alert = new Alert(cb.getFrame(),
			cb.getText("INV", "INV_INVLTPU_LOTTRX_QTY"),
			0, 1);
		alert.setTitle(cb.getText("WIP", "ERROR_DIALOG_TITLE"));
		alert.runAlert();
		((ShopfloorTreeViewer)cb).resetCursor();
		return;
	    }
	    // The event carries the serials array, where rows without a saved range are null.
	    // releaseResource then clears the field, but the event keeps its own reference to the
	    // array.
	    Enumeration el = listenerManager.getListeners();
            PageEvent event = new PageEvent(new Integer(1),
		       		PageEvent.OK_BUTTON_PRESSED, serials);
	    while (el.hasMoreElements())
            {
          	PageEventListener l = (PageEventListener)el.nextElement();
	        l.controlButtonPressed(event);
	    }
	    releaseResource();
            leaderPage.closeWindow();
	}
	else if (obj == genButton)
	{
            // Generate asks the service for fresh serial numbers and writes the returned start and
            // end into the current row.
            String lotName = (lot == null) ? null : lot.getLotName();

	    /**
	     * according to the current mode, determine number of serials 
	     * need to generate.
	     */
            int qty = 1;
	    // In range mode the request covers the remaining quantity plus what this row already
	    // holds, since the row's range is replaced. Example: totalQty 10, enteredQty 6 and a row
	    // holding 2 request 6. In individual mode it requests 1.
	    if (serialMode == INDICATOR)
	        qty = (totalQty - enteredQty) + rowQty[currentRow];

            SerialNumberServiceRequest req = 
                        new SerialNumberServiceRequest(item.orgID, 
				                       item.itemID,
						       qty, item.wipEntityID,
						       item.revision, lotName);
            SerialNumberServiceReply rep = (SerialNumberServiceReply)  
                        cb.requestService("oracle.apps.wip.shopfloor."
				+ "server.SerialNumberService", req);
	    // retStatus 1 is treated as failure, and the service's own message is shown.
	    if (rep.retStatus == 1)
            {
                Alert alert = new Alert(cb.getFrame(), rep.message,
 				0, 1);
		alert.setTitle(cb.getText("WIP", "ERROR_DIALOG_TITLE"));
		alert.runAlert();
            }
	    else
            {
		// Only the cells change here; enteredQty and rowQty are updated when validateField later
		// sees the new from value differ from the row's saved Serial.
		ArrayTwoDDataSource source = 
                 (ArrayTwoDDataSource)table.getGrid().getDataSource();
		source.setData(FROM_SERIAL, currentRow, rep.startSerial);
		source.setData(TO_SERIAL,   currentRow, rep.endSerial);
	    }
	}
	else if (obj == cancelButton)
        {
	   /*
	    * release the serials
            */
           for (int i = 0; i < totalRowNum; i++)
           {
	      if (serials[i] != null)
              {
		  MarkSerialServiceRequest req = new MarkSerialServiceRequest(
					false, item.wipEntityID,
					item.orgID, item.itemID,
					serials[i].getFromSerial(),
					serials[i].getToSerial());
		  DatabaseUtil.markSerial(cb, req);
              }
           }

	   /*
	    * restore the serials
            */
	   Enumeration el = null;
	   if (lot != null)
	      el = lot.getSerial(); 
	   else
	      el = item.getSerials(); 
           while ((el != null)&&(el.hasMoreElements()))
           {
	      Serial ser = (Serial)el.nextElement();
	      MarkSerialServiceRequest req = new MarkSerialServiceRequest(
					true, item.wipEntityID, item.orgID,
					item.itemID, ser.getFromSerial(),
					ser.getToSerial());
	      DatabaseUtil.markSerial(cb, req);
           }

	   releaseResource();
           leaderPage.closeWindow();
	}  
 
        ((ShopfloorTreeViewer)cb).resetCursor();
    } // actionPerformed()

    /*
     * set the initial appearance of the table. 
     */
    private void setInitialAppearance()
    {
	// Each row's indicator and LOV button cells get the control color, and the parent cell gets
	// the text color; the from and to cells keep their default.
	Grid grid = table.getGrid();
	ComplexAppearanceManager manager = 
                             (ComplexAppearanceManager)
			      grid.getAppearanceManager();
        Appearance appearance = null;

	for (int i = 0; i < totalRowNum; i++)
	{
	    appearance = manager.getCellAppearance(INDICATOR, i);
	    appearance.setBackground(
	    	       UIManager.getColor(LookAndFeel.CONTROL));
	    manager.setCellAppearance(INDICATOR, i, appearance);

	    appearance = manager.getCellAppearance(FROM_SERIAL_LOV, i);
	    appearance.setBackground(
	    	       UIManager.getColor(LookAndFeel.CONTROL));
	    manager.setCellAppearance(FROM_SERIAL_LOV, i, appearance);

	    appearance = manager.getCellAppearance(TO_SERIAL_LOV, i);
	    appearance.setBackground(
	    	       UIManager.getColor(LookAndFeel.CONTROL));
            manager.setCellAppearance(TO_SERIAL_LOV, i, appearance);

	    appearance = manager.getCellAppearance(PARENT_SERIAL_LOV, i);
	    appearance.setBackground(
	    	       UIManager.getColor(LookAndFeel.CONTROL));
            manager.setCellAppearance(PARENT_SERIAL_LOV, i, appearance);

	    appearance = manager.getCellAppearance(PARENT_SERIAL, i);
	    appearance.setBackground(
	    	       UIManager.getColor(LookAndFeel.TEXT));
            manager.setCellAppearance(PARENT_SERIAL, i, appearance);
	}

	// The first focus goes to FROM_SERIAL in row 0. currentRow is still -1 at this point, which
	// the focus listener treats as no row to validate yet.
	table.getGrid().requestFocus(FROM_SERIAL, 0,
		new TableEvent(new LWTextField(), 2001, 
		        FROM_SERIAL, 0));
    }

    /**
     * Focus listener for the table 
     */
    private class SerialTableFocusListener extends 
                                             TableFocusAdapter
    {   
	/**
	 * This method is invoked whenever a focus change is attempted
         * with the SpreadTable
         */
	public void focusCellChanging(TableEvent te)
        {
	    // The target cell is read from the event, while currentRow and currentCol still describe
	    // the cell being left until the end of this method.
	    int col = te.getCell().column;
	    int row = te.getCell().row;
            Grid grid = table.getGrid();

	    // One edit control per column is shared by every row, so its color is switched to match
	    // the column gaining focus.
	    if (col == PARENT_SERIAL)
	    {
	        grid.getColumnCellInputHandler(PARENT_SERIAL).
		             getEditControl(grid, PARENT_SERIAL, 0).
		             setBackground(
			UIManager.getColor(LookAndFeel.TEXT));
	    }
	    else
	    {
	        grid.getColumnCellInputHandler(FROM_SERIAL).
				getEditControl(grid, FROM_SERIAL, 0).
				setBackground(
			UIManager.getColor(LookAndFeel.TOOL_TIP));
	    }

		
	    // If the cell being left fails validation, cancelling the event keeps focus where it is.
	    if ((currentRow != -1)&&(!
		validateField(currentCol, currentRow)))
            {
		((Cancelable)te).cancel();
                return;
	    }

	    // When leaving the from cell or its LOV button for another column of the same row, the
	    // from serial must already be filled; moving between the from cell and its button is still
	    // allowed while it is empty.
	    if ((currentRow != -1)&&(row == currentRow)&&
		((currentCol == FROM_SERIAL)||
                 (currentCol == FROM_SERIAL_LOV)))
	    {
	    	if ((grid.getDataSource().getData(
			FROM_SERIAL, currentRow) == null)&&
		    (col != FROM_SERIAL)&&(col != FROM_SERIAL_LOV))
	       {
        	Alert alert = new Alert(cb.getFrame(), cb.getText(
	    		"INV", "INV_REQUIRED_FIELD"), 0, 1);
        	alert.setTitle(cb.getText("WIP", "ERROR_DIALOG_TITLE"));
        	alert.runAlert();
        	((Cancelable)te).cancel();
                return;	
               } 
	    }

	    // Moves inside one row only record the new column; whole-row validation and locking happen
	    // only when the row changes.
	    if (row == currentRow)
	    {
		 /*
		  * focus remains in current row, do nothing
		  */
		  currentCol = col;
		  return;
	     }

	     // validateCurrentRow locks the range of the row being left and saves it into serials; on
	     // failure focus stays in that row.
	     if ((currentRow != -1)&&(!
		  validateCurrentRow()))
	     {
		 ((Cancelable)te).cancel();
	         return;
	     }

	     /*
	      * once the total quantity is satisfied, focus may not
	      * move to a row without an entered serial
              */
	     if ((currentRow != -1)&&(totalQty == enteredQty)&&
			 (serials[row] == null))
             {
		  MarkSerialServiceRequest req = new MarkSerialServiceRequest(
					false, item.wipEntityID,
				  	item.orgID, item.itemID, 
					(String)(grid.getDataSource().getData(FROM_SERIAL,
						currentRow)),
       				(String)(grid.getDataSource().getData(TO_SERIAL,
						currentRow)));
        	  DatabaseUtil.markSerial(cb, req);
        	  Alert alert = new Alert(cb.getFrame(),
					cb.getText("WIP", "WIP_NO_NEW_RECORD"),
                                        0, 1);
        	  alert.setTitle(cb.getText("WIP", "ERROR_DIALOG_TITLE"));
        	  alert.runAlert();
        	  ((Cancelable)te).cancel();
		  return;
	     }      

	     /*
	      * Set appearance
	      */
	     ComplexAppearanceManager manager =
	        (ComplexAppearanceManager)grid.getAppearanceManager();
	     Appearance appearance = null;

	     // The row being left goes back to normal colors, and the to cell is greyed in individual
	     // mode. The new row is highlighted below: indicator in the highlight color, from and to
	     // cells in the tool-tip color.
	     if (currentRow != -1)
	     {
		 /*
		  * at this point, we know that user has 
		  * entered value for both columns
		  */
		 appearance = manager.getCellAppearance(INDICATOR, 
                                                        currentRow);
	         appearance.setBackground(
			UIManager.getColor(LookAndFeel.CONTROL));
	         manager.setCellAppearance(INDICATOR, 
					   currentRow, appearance);

	         appearance = manager.getCellAppearance(FROM_SERIAL, 
                                                        currentRow);
	         appearance.setBackground(
			UIManager.getColor(LookAndFeel.TEXT));
	         manager.setCellAppearance(FROM_SERIAL, 
					   currentRow, appearance);

	         appearance = manager.getCellAppearance(TO_SERIAL, 
                                                        currentRow);
		 if (serialMode == INDICATOR)
	            appearance.setBackground(
			UIManager.getColor(LookAndFeel.TEXT));
		 else
	            appearance.setBackground(
			UIManager.getColor(LookAndFeel.CONTROL));

	         manager.setCellAppearance(TO_SERIAL, 
					   currentRow, appearance);

	         appearance = manager.getCellAppearance(PARENT_SERIAL, 
                                                        currentRow);
	         appearance.setBackground(
			UIManager.getColor(LookAndFeel.TEXT));
	         manager.setCellAppearance(PARENT_SERIAL, 
					   currentRow, appearance);
	     }

	     appearance = manager.getCellAppearance(INDICATOR, 
                                                    row);
	     appearance.setBackground(
			UIManager.getColor(LookAndFeel.TEXT_HIGHLIGHT));
  	     manager.setCellAppearance(INDICATOR, 
                                       row, appearance);

	     appearance = manager.getCellAppearance(FROM_SERIAL, 
                                                    row);
	     appearance.setBackground(
			UIManager.getColor(LookAndFeel.TOOL_TIP));
	     manager.setCellAppearance(FROM_SERIAL, 
				       row, appearance);

	     appearance = manager.getCellAppearance(TO_SERIAL, 
                                                        row);
	     if (serialMode == INDICATOR)
  	        appearance.setBackground(
			UIManager.getColor(LookAndFeel.TOOL_TIP));
	     else
  	        appearance.setBackground(
			UIManager.getColor(LookAndFeel.CONTROL));
	     manager.setCellAppearance(TO_SERIAL, 
				       row, appearance);

	     appearance = manager.getCellAppearance(PARENT_SERIAL, 
                                                    row);
	     appearance.setBackground(
			UIManager.getColor(LookAndFeel.TEXT));
	     manager.setCellAppearance(PARENT_SERIAL, 
				       row, appearance);
             /*
	      * unmark the serials already entered in the new row,
              * so they can be edited again.
              */
	     ArrayTwoDDataSource table_data = 
		            (ArrayTwoDDataSource)grid.getDataSource();
	     // The new row's range is unlocked on entry; validateCurrentRow locks it again when focus
	     // leaves the row.
	     String fromS = (String)(table_data.getData(FROM_SERIAL, row));
	     if (fromS != null)
             {
		MarkSerialServiceRequest markReq = new MarkSerialServiceRequest(
					false, item.wipEntityID,
				  	item.orgID, item.itemID, fromS,
                                        
					(String)(table_data.getData(TO_SERIAL, row)));
		DatabaseUtil.markSerial(cb, markReq);
	     }

	     /*
	      * editing of a new row always starts at the from serial field
	      */
	     if (col != FROM_SERIAL)
	     {
		 ((Cancelable)te).cancel();
	         grid.requestFocus(FROM_SERIAL, row, null);
	     } 
             // currentRow and currentCol are updated last, so every check above compares against
             // the cell being left.
             currentRow = row;
	     currentCol = col;
		 
	} // focusCellChanging()
    }

    /**
     * Handle focus related events
     * return true if no problem; return false, otherwise
     */
    private boolean validateField(int col, int row)
    {
        /*
	 * only the serial columns need validation
	 */
        if ((col != FROM_SERIAL)&&(col != TO_SERIAL)&&(col != PARENT_SERIAL))
	    return true;

	// In individual mode the to cell is filled from the from cell below, so it needs no check of
	// its own.
	if ((col == TO_SERIAL)&&(serialMode == INDIVIDUAL))
	    return true;

	Grid grid = table.getGrid();
        ArrayTwoDDataSource source  = (ArrayTwoDDataSource)grid.getDataSource();
	String value = (String)(source.getData(col, row));
	
	/*
	 * if the user did not enter any info, clear the cell
         */
	if ((value == null)||("".equals(value)))
        {
	    grid.getDataSource().setData(col, row, null);
	    if ((serialMode == INDIVIDUAL)&&(col == FROM_SERIAL))
		grid.getDataSource().setData(TO_SERIAL, row, null);
            
	    /*
	     * also update qty field
	     */
	    if ((source.getData(FROM_SERIAL, row) == null)&&
	        (source.getData(TO_SERIAL, row) == null))
	    {
		enteredQty   -= rowQty[row];
		enteredQtyField.setText((new Integer(enteredQty)).toString());
		rowQty[row] = 0;
            }
	    
	    return true;
	}

        /*
	 * otherwise, validate the field
         */
	LovButtonInputHandler inputHandler = (LovButtonInputHandler)
		grid.getColumnCellInputHandler(col + 1);
	// Both callers pass currentRow as row, so the saved Serial here belongs to the row being
	// validated.
	Serial serial = serials[currentRow];

	/*
	 * to validate a parent serial
	 */
	if (col == PARENT_SERIAL)
	{
	   ParentSerialLovExecutor pPfe  = 
                (ParentSerialLovExecutor)inputHandler.getLov().getLovExecutor();
           /*
	    * validate LOV
            */
	   pPfe.setValidationParameters(item.orgID, item.itemID,
		      item.wipEntityID, item.txnTypeID, item.txnActionID,
		      wmsInstalled, value);

           // A "-1" result means the value was not found in the list; the LOV is opened so the
           // user can pick one, and the cell counts as invalid.
           Object resultObj = pPfe.validateAgainstLov();
	   if ("-1".equals((String)resultObj))
           {
		inputHandler.getLov().show();
		return false;
	   } // if
	   return true;
	}

	/*
	 * otherwise, validate a serial
	 */
	String currentFrom = (String) ((serial == null) ? 
			       null : serial.getFromSerial());
	String currentTo   = (String) ((serial == null) ?
			       null : serial.getToSerial());

	/*
	 * if this is a new record, or any value has been
         * updated, need to re-validate.
         */
	boolean needvalidation = (((col == FROM_SERIAL)&&
               !value.equals(currentFrom))||
	     ((col == TO_SERIAL)&&!value.equals(currentTo)));

	if (needvalidation)
	{
           SerialNumberLovExecutor pfe = 
                  (SerialNumberLovExecutor)inputHandler.getLov().getLovExecutor();
           
	   /*
	    * validate LOV
            */
	   pfe.setValidationParameters(item.orgID, item.itemID, 
	                  item.wipEntityID, item.txnTypeID,
                          (lot == null) ? null : lot.getLotName(), 
                          wmsInstalled, item.subinv, item.locatorID,
		          item.revision, item.serialCtlCode, value);

           Object resultObj = pfe.validateAgainstLov();
	   // An ErrorReply from the executor is reported with a fixed message, not the reply's own
	   // text.
	   if (resultObj instanceof ErrorReply)
           {
	   	Alert alert = new Alert(cb.getFrame(), cb.getText("WIP",
				"WIP_PCB_NO_SERIAL_ATT_ALLOW"), 
			  	0, 1);
                alert.setTitle(cb.getText("WIP", "ERROR_DIALOG_TITLE"));
		alert.runAlert();
		return false;		
	   }

	   if ("-1".equals((String)resultObj))
           {
	        inputHandler.getLov().show();
		return false;
	   }
        }
 
	/*
	 * in individual mode the to serial copies the from serial
	 * and the row counts as one unit
	 */
	if (serialMode == INDIVIDUAL)
	{
	    source.setData(TO_SERIAL, currentRow, value);
	    enteredQty += 1 - rowQty[currentRow];
	    enteredQtyField.setText((new Integer(enteredQty)).toString());
	    rowQty[currentRow] = 1;
	    return true;
	}

	/*
	 * otherwise, validate the range
	 */
	if (needvalidation)
        {
            SerialNumberServiceRequest req = new
                   SerialNumberServiceRequest(item.orgID, item.itemID,
                    -1, item.revision, (lot == null) ? null : lot.getLotName(),
                    null, item.wipEntityID, item.subinv, item.locatorID, 
                    item.txnActionID, null);

            req.startSerial = (String) source.getData(FROM_SERIAL, row);
            req.endSerial   = (String) source.getData(TO_SERIAL, row);
            if (req.endSerial == null)
                req.qty = (totalQty - enteredQty) + rowQty[currentRow]; 

	    if (!validateSerial(req))
		return false;
        }

	return true;
    } // validateField()

    /**
     * validate current row
     */
    private boolean validateCurrentRow()
    {
        // currentRow is -1 until focus first lands in a row, so there is nothing to check yet.
        if (currentRow == -1)
	    return true;
	boolean isAllowed = true;
	Grid grid = table.getGrid();
	ArrayTwoDDataSource source  = (ArrayTwoDDataSource)grid.getDataSource();
	String from = (String)source.getData(FROM_SERIAL, currentRow);
	String to   = (String)source.getData(TO_SERIAL, currentRow);
	String parent = (String)source.getData(PARENT_SERIAL, currentRow);

	// A fully empty row clears its saved range, so Done and Cancel skip it.
	if ((from == null)&&(to == null)&&(parent == null))
        {
	   serials[currentRow] = null;
	   return true;
	}
	else if (from == null)
        {
  	  isAllowed = false;
	  grid.requestFocus(FROM_SERIAL, currentRow, null);
	}
	else if ((serialMode == INDICATOR)&&(to == null))
        {
  	  isAllowed = false;
	  grid.requestFocus(TO_SERIAL, currentRow, null);
	}

	/*
	 * lock the entered serial 
         */
	MarkSerialServiceRequest req = new MarkSerialServiceRequest(true,
                                                        item.wipEntityID,
			                                item.orgID,
						        item.itemID, from,
						        to);
	// A true mark locks from..to; if locking fails the row is rejected and its saved entry is left
	// as it was. On success the row's quantity and parent serial are stored with the range.
	if (!DatabaseUtil.markSerial(cb, req))
	    isAllowed = false;
	else
	    serials[currentRow] = new Serial(from, to,
		rowQty[currentRow],
		(String)(source.getData(PARENT_SERIAL, currentRow)));

        return isAllowed;
    } 

    /**
     * validate the serial
     */
    private boolean validateSerial(SerialNumberServiceRequest req)
    {
	/**
	 * validate the record
	 */
	SerialNumberServiceReply rep     = (SerialNumberServiceReply)
					     cb.requestService(
					     "oracle.apps.wip.shopfloor.server."
					     + "SerialNumberService", req);
	// retStatus 1 means the service rejected the range; its message is shown and no quantity
	// changes.
	if (rep.retStatus == 1)
	{
	   Alert alert = new Alert(cb.getFrame(), rep.message,
				   0, 1);
	   alert.setTitle(cb.getText("WIP", "ERROR_DIALOG_TITLE"));
	   alert.runAlert();
           return false; 
	}

	/**
	 * if succeeded, update Qty label. First validate against component
	 * quantity
	 */
	if (logEnabled)
	    logger.log("return back from validating serial service successfully!");
	ArrayTwoDDataSource source  = (ArrayTwoDDataSource)table.getGrid().getDataSource();
	// When the user gave only a start serial, the service's computed end serial fills the to cell.
	if (source.getData(TO_SERIAL, currentRow) == null)
	    source.setData(TO_SERIAL, currentRow, rep.endSerial);

	// The row's old quantity is swapped for the service's count. Example: enteredQty 8, a row
	// holding 2 and rep.qty 5 give 11; above totalQty 10 this is an error and enteredQty goes back
	// to 8. With rep.qty 3 it becomes 9 and the row stores 3.
	int prevEnteredQty  = enteredQty;
	enteredQty          = enteredQty - rowQty[currentRow] + rep.qty;
	if (enteredQty > totalQty)
	{
	    /*
	     * report error message and return false
	     */
	    Alert alert = new Alert(cb.getFrame(), cb.getText("INV",
			"INV_INVLTPU_LOTTRX_QTY"), 0, 
                         1);
            alert.setTitle(cb.getText("WIP", "ERROR_DIALOG_TITLE"));
	    alert.runAlert();
	    enteredQty = prevEnteredQty;

	    return false;
	}    

	enteredQtyField.setText((new Integer(enteredQty)).toString());	
        rowQty[currentRow]  = rep.qty;
	return true;
    }

    /**
     * CheckBoxListener
     */
    private class CheckBoxListener implements ItemListener
    {
	public void itemStateChanged(ItemEvent e)
	{
	    // Only the newly selected box's event is acted on, so one switch is handled once rather
	    // than once per box.
	    int stateChange = e.getStateChange();
            if (stateChange != ItemEvent.SELECTED) return;
	    // The format cannot change once any serial is entered; the boxes are put back to match
	    // serialMode before the alert.
	    if (!isInputEmpty())
            {
		if (serialMode == INDICATOR)
		{
		    rangeBox.setState(true);
	            individualBox.setState(false);
		    rangeBox.requestFocus();
		}
		else
		{
		    individualBox.setState(true);
	            rangeBox.setState(false);
		    individualBox.requestFocus();
		}

		Alert alert = new Alert(cb.getFrame(), cb.getText("INV",
                  "INV_CANNOT_CHANGE_FORMAT"), 0,
		  1);
		alert.setTitle(cb.getText("WIP", "ERROR_DIALOG_TITLE"));
		alert.runAlert();
		return;
	    }
	   
            Grid grid = table.getGrid();
	    ComplexAppearanceManager manager =
			  (ComplexAppearanceManager)grid.getAppearanceManager();
	    Appearance appearance = null;
	    Color cr = UIManager.getColor(LookAndFeel.CONTROL);
            // Range mode restores the editable to column and its LOV button. Individual mode puts
            // null handlers on both, so the to column cannot be edited and is grey.
            if (e.getItemSelectable() == rangeBox)
            {
		serialMode = INDICATOR;
                grid.setColumnCellInputHandler(
                     TO_SERIAL, TextFieldInputHandler.getCellInputHandler());	
		grid.setColumnCellInputHandler(
			TO_SERIAL_LOV, toSHandler);
		cr = UIManager.getColor(LookAndFeel.TEXT);
	        
            }
            else
            {
		serialMode = INDIVIDUAL;
                grid.setColumnCellInputHandler(
                     TO_SERIAL, NullInputHandler.getCellInputHandler());
		grid.setColumnCellInputHandler(TO_SERIAL_LOV, 
                   NullInputHandler.getCellInputHandler());
	    }
	    
	    // Every row's to cell is recolored for the new mode. In range mode the current row's to
	    // cell then gets the tool-tip highlight.
	    int i = 0;
	    while (i < totalRowNum)
	    {
		appearance = manager.getCellAppearance(TO_SERIAL, i);
	        appearance.setBackground(cr);
		manager.setCellAppearance(TO_SERIAL, i, appearance);
		i++;
	    }

	    if (serialMode == INDICATOR)
	    {
	       appearance = manager.getCellAppearance(TO_SERIAL, 
				currentRow);
	       appearance.setBackground(
			UIManager.getColor(LookAndFeel.TOOL_TIP));
	       manager.setCellAppearance(TO_SERIAL, currentRow, 
				         appearance);
	    }
	}

	/**
	 * Returns false as soon as any row has text in a relevant cell. In individual mode to copies
	 * from, so only from and parent count, and each row checked before returning has its to cell
	 * set to null.
	 */
	private boolean isInputEmpty()
	{
	    ArrayTwoDDataSource source = (ArrayTwoDDataSource)table.
					  getGrid().getDataSource();
	    boolean isEmptyInput = true;
	    for (int i = 0; i < totalRowNum; i++)
	    {
		/** if one cell is not null*/
		boolean col0_hasData = 
		     (!((source.getData(FROM_SERIAL, i) == null)
                    ||"".equals(source.getData(FROM_SERIAL, i))));
		boolean col1_hasData =
		     (!((source.getData(TO_SERIAL, i) == null)
		    ||"".equals(source.getData(TO_SERIAL, i))));
		boolean col2_hasData =
		     (!((source.getData(PARENT_SERIAL, i) == null)
		    ||"".equals(source.getData(PARENT_SERIAL, i))));

		if (serialMode == INDIVIDUAL)
		{
		    if (col0_hasData||col2_hasData)
		       return false;
                    source.setData(TO_SERIAL, i, null);
		}
		else if (col0_hasData||col1_hasData||col2_hasData)
                    return false;
	    }
	    
	    return isEmptyInput;
	}
    }

    /**
     * from serial LOV handler
     */
    private class FromSerialLovHandler implements LovListener
    {
	/**
	 * Sets the from cell of the current row. In individual mode it also copies the value into the
	 * to cell and counts the row as one unit, adding 1 only if the row was at 0.
	 */
	public void lovValueApplied(LovEvent event)
        {
	   Grid grid   = table.getGrid();
           grid.getDataSource().setData(FROM_SERIAL, currentRow, 
						event.getValue());
	   if (serialMode == INDIVIDUAL)
	   {
	      grid.getDataSource().setData(TO_SERIAL, currentRow,
						event.getValue());

	      /*
	       * also update qty field.
               */
	      if (rowQty[currentRow] == 0)
	         enteredQty += 1;
              enteredQtyField.setText((new Integer(enteredQty)).toString());
	      rowQty[currentRow] = 1;
	       
	      return;
	   }
   
	   /*
	    * validate from serial against WIP
            */

	   int quantity = -1;
	   // In range mode the chosen start is checked with the service together with any existing
	   // end; with no end, the quantity is the remainder plus the row's own. isErrorHappened
	   // records the result for lovWindowClosed.
	   SerialNumberServiceRequest req = new 
		   SerialNumberServiceRequest(item.orgID, item.itemID,
		   quantity, item.revision, 
		   (lot == null) ? null : lot.getLotName(), event.getValue(),
		   item.wipEntityID, item.subinv, item.locatorID, 
		   item.txnActionID, (String)(grid.getDataSource().
						 getData(TO_SERIAL, currentRow)));

	   if (req.endSerial == null)
              req.qty = (totalQty - enteredQty) + rowQty[currentRow];              
	   isErrorHappened = !validateSerial(req); 
        }
	/**
	 * Clears the region's local busy state, returns focus to the from cell if the applied value
	 * failed, and resets the flag for the next use of the list.
	 */
	public void lovWindowClosed(LovEvent event)
        { 
	    leaderPage.getUserWindow().getUserInterface().
	        setRegionLocallyBusy(false);
	    if (isErrorHappened)
            {
	       table.getGrid().requestFocus(FROM_SERIAL, currentRow, null);
	    }
            isErrorHappened = false;
        }

	boolean isErrorHappened = false;
    }

    /**
     * to serial LOV handler
     */
    private class ToSerialLovHandler implements LovListener 
    {
	public void lovValueApplied(LovEvent event)
        {
	   ArrayTwoDDataSource source = 
		(ArrayTwoDDataSource)table.getGrid().getDataSource();
	   String oldValue = (String)source.getData(TO_SERIAL, currentRow); 

	   // Nothing happens if the picked value equals the current to cell; otherwise the cell is
	   // updated first, so that validateSerial sees it.
	   if (!event.getValue().equals(oldValue))
           {
		/* 
	         * first update the table
                 */ 
                source.setData(TO_SERIAL, currentRow, event.getValue());
		/* 
	         * validate input against WIP
                 */ 
                int quantity = -1;
                SerialNumberServiceRequest req = new 
				SerialNumberServiceRequest(item.orgID, item.itemID,
                                quantity, item.revision,
                                 (lot == null) ? null : lot.getLotName(), (String)(source.getData(FROM_SERIAL,
							currentRow)),
				item.wipEntityID, item.subinv, item.locatorID, 
				item.txnActionID, event.getValue());

		isErrorHappened = !validateSerial(req);
	   }
        }
	/**
	 * Same as the from handler, but focus returns to the to cell after a failure.
	 */
	public void lovWindowClosed(LovEvent event)
        { 
	    leaderPage.getUserWindow().getUserInterface().
	        setRegionLocallyBusy(false);
	    if (isErrorHappened)
            {
	        table.getGrid().requestFocus(TO_SERIAL, currentRow, null);
	     }
             isErrorHappened = false;
        }

        boolean isErrorHappened = false;
    }

    private class ParentSerialLovHandler implements LovListener
    {
	public void lovValueApplied(LovEvent event)
        {
	    // The parent value is stored as chosen; it is checked against its LOV when validateField
	    // runs for that cell.
	    table.getGrid().getDataSource().setData(PARENT_SERIAL, currentRow,
						event.getValue());
        }
	public void lovWindowClosed(LovEvent event)
        { 
	    leaderPage.getUserWindow().getUserInterface().
	        setRegionLocallyBusy(false);
        }
    }


    /**
     * Navigate through the cells
     */
    private class SerialGridKeyNavigator extends StandardNavigator
    {
	/**
	 * Forward Tab goes from the from cell to the to cell in range mode, or to the parent cell in
	 * individual mode, then to the parent cell, then to the next row's from cell. Shift-Tab walks
	 * the same order backwards, and a LOV column counts as its text column. A column not listed,
	 * the indicator, leaves newColumn at 0.
	 */
	public Cell tab(Grid grid,
		Cell v, KeyEvent ke, boolean shift)
        {
	   int column, row, newColumn, newRow;
           column = v.column;
	   row    = v.row;
	   newColumn = 0;
	   newRow    = row;

	   if (!shift)
           {
	     switch (column)
	     {
		case FROM_SERIAL:
		case FROM_SERIAL_LOV:
		    newColumn   = (serialMode == INDICATOR) ? 
				   TO_SERIAL:PARENT_SERIAL;
		    break;
		case TO_SERIAL:
		case TO_SERIAL_LOV:
		    newColumn   = PARENT_SERIAL;
		    break;
		case PARENT_SERIAL:
		case PARENT_SERIAL_LOV:
		    newColumn   = FROM_SERIAL;
		    newRow      = row + 1;
		    break;
	     }
           }
	   else
           {
	     switch (column)
	     {
		case FROM_SERIAL:
		    newColumn   = PARENT_SERIAL;
		    newRow       = row - 1;
		    break;
		case FROM_SERIAL_LOV:
		case TO_SERIAL:
		    newColumn   = FROM_SERIAL;
		    break;
		case TO_SERIAL_LOV:
		case PARENT_SERIAL:
		    newColumn   = (serialMode == INDICATOR) ? 
                                  TO_SERIAL:FROM_SERIAL;
		    break;
		case PARENT_SERIAL_LOV:
		    newColumn   = PARENT_SERIAL;
		    break;
	     }
            
	   }
            
	   /*
	    * if exceeding maximum ROW number, create a new row
            */
	   if (newRow >= totalRowNum)
               createNewRow();
	   if (newRow < 0)
	       newRow = 0;
	   // Consuming the key stops the grid's default handling from moving focus a second time.
	   ke.consume();

	   return new Cell(newColumn, newRow);
	}

	public Cell down(Grid grid, 
			 Cell v, KeyEvent ke)
        {
	    int newRow = v.row + 1;

	    // Moving down from the last row creates the row first, so the returned cell exists.
	    if (newRow >= totalRowNum)
                createNewRow();
           
	    ke.consume();

	    return new Cell(v.column, newRow);
        }

        public Cell up(Grid grid, 
            Cell v, KeyEvent ke)
	{
	   int newRow = v.row - 1;
	   if (newRow < 0)
	       newRow = 0;
	   ke.consume();
	   return new Cell(v.column, newRow);
	}

	private void createNewRow()
	{
	   if (logEnabled)
	      logger.log("Creating new row....");

	   Grid grid = table.getGrid();
	   ArrayTwoDDataSource source = 
		(ArrayTwoDDataSource)grid.getDataSource();
           // The old totalRowNum is the index of the row just added, so it must not be incremented
           // until after the appearance calls below. Example: with 11 rows the new row is 11, and
           // the arrays grow to length 12.
           source.addRows(totalRowNum, 1);

	   source.setData(FROM_SERIAL_LOV, totalRowNum, "...");
	   source.setData(TO_SERIAL_LOV, totalRowNum, "...");
	   source.setData(PARENT_SERIAL_LOV, totalRowNum, "...");

	   ComplexAppearanceManager manager = 
		(ComplexAppearanceManager)grid.getAppearanceManager();
	   Appearance appearance = null;

	   appearance = manager.getCellAppearance(FROM_SERIAL_LOV, 
                                                  totalRowNum);
	   appearance.setBackground(
			UIManager.getColor(LookAndFeel.CONTROL));
	   manager.setCellAppearance(FROM_SERIAL_LOV, 
				     totalRowNum, appearance);

	   appearance = manager.getCellAppearance(TO_SERIAL_LOV, 
                                                  totalRowNum);
	   appearance.setBackground(
			UIManager.getColor(LookAndFeel.CONTROL));
           manager.setCellAppearance(TO_SERIAL_LOV, 
				     totalRowNum, appearance);

	   appearance = manager.getCellAppearance(PARENT_SERIAL_LOV, 
                                                  totalRowNum);
	   appearance.setBackground(
			UIManager.getColor(LookAndFeel.CONTROL));
           manager.setCellAppearance(PARENT_SERIAL_LOV, totalRowNum, 
				     appearance);

	   /** In individual mode the to serial cell is disabled, so it is grey */
	   appearance = manager.getCellAppearance(TO_SERIAL, 
                                                  totalRowNum);
	   // The new to cell matches the mode: grey in individual mode, tool-tip color in range mode.
	   if (serialMode == INDIVIDUAL)
	       appearance.setBackground(
			UIManager.getColor(LookAndFeel.CONTROL));
	   else
	       appearance.setBackground(
			UIManager.getColor(LookAndFeel.TOOL_TIP));

	   manager.setCellAppearance(TO_SERIAL, 
				     totalRowNum, appearance);

	   totalRowNum++;
	   /*
	    * expand memory 
	    */
	   int[] qty = new int[totalRowNum];
	   // rowQty and serials are copied into arrays one longer, keeping them parallel to the table;
	   // the new slot holds 0 and null.
	   Serial[] sArray = new Serial[totalRowNum];

	   int i = 0; 
	   while (i < (totalRowNum -1))
           {
	      qty[i] = rowQty[i];
	      sArray[i] = serials[i];
	      i++;
	   }

	   qty[totalRowNum-1] = 0;
	   rowQty = qty;
	   serials = sArray;
	}
    }

    /**
     * Called just before the window closes on Done and Cancel.
     */
    private void releaseResource()
    {
       rowQty = null;
       serials = null;
       table = null;
    }
    

    private PushButton          doneButton;
    private PushButton          cancelButton;
    private PushButton          genButton;
    /*
     * individualBox is used to copy from serial to To Serial
     * rangeBox is used to keep from serial and To serial separate
     */
    private LWCheckbox          individualBox;
    private LWCheckbox          rangeBox;
    private LWTextField         enteredQtyField;
    
    private LWTextField         dummyField;
    /**
     * Holds INDICATOR, equal to RANGE (0), for from-to ranges, or INDIVIDUAL (1) for one serial
     * per row.
     */
    private int                 serialMode;
    private CheckBoxListener    checkBoxListener;
    /**
     * Kept so CheckBoxListener can reattach the to-serial LOV when switching back to range mode.
     */
    private LovButtonInputHandler 
                                toSHandler;
    private ShopfloorUserPage    leaderPage;
    private ControlBoard        cb;
    private TransactionItem     item;
    private Lot		        lot;

    //table
    private SpreadTable         table;
    /**
     * Current table row count, always the length of rowQty and serials; createNewRow raises it by
     * one.
     */
    private int                 totalRowNum;
    /**
     * Item quantity in the primary UOM, truncated to an int; Done requires enteredQty to equal it.
     */
    private int                 totalQty;
    /**
     * Running sum of rowQty, shown in enteredQtyField.
     */
    private int                 enteredQty;


    /**
     * Quantity each row contributes to enteredQty; rows without a validated range hold 0.
     */
    private int                 rowQty[];
    private Serial              serials[];   // temporarily keep the 
                                             // successful entered serials
	
    private String              wmsInstalled;

    
    /**
     * Row and column of the cell last given focus, both -1 until the first focus change into the
     * table.
     */
    private int                 currentRow = -1;
    private int                 currentCol = -1;

    /**
     * Column definitions
     */
    public static final int     
            INDICATOR         = 0,
	    FROM_SERIAL       = 1,
	    FROM_SERIAL_LOV   = FROM_SERIAL + 1,
	    TO_SERIAL         = FROM_SERIAL_LOV + 1, 
            TO_SERIAL_LOV     = TO_SERIAL + 1,
	    PARENT_SERIAL     = TO_SERIAL_LOV + 1,
	    PARENT_SERIAL_LOV = PARENT_SERIAL + 1,
            TOTAL_COLUMN      = PARENT_SERIAL_LOV + 1;

    /**
     * RANGE shares its value with INDICATOR, so comparisons of serialMode against INDICATOR test
     * for range mode.
     */
    private static final int 
            RANGE             = INDICATOR,
	    INDIVIDUAL        = FROM_SERIAL;

    /*
     * member variable used for logging purpose
     */
    private ListenerManager    listenerManager;
    private Log                logger;
    private boolean            logEnabled;
    /**
     * Set once in the constructor and read only when the Generate button is built.
     */
    private boolean            isBackflush; 

    public static final String RCS_ID = "$Header: SerialUserInterface.java 120.1 2005/06/07 19:26:17 appldev  $";
} // SerialUserInterface
