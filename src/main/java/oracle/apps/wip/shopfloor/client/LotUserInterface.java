/*
 * Lets a shop floor user split one transaction item's quantity across lots in an editable table,
 * by typing lot names, choosing them from a list of values, or having the server generate one. A
 * focus listener checks each cell and row as the user moves, and keeps item.qtyNeededFromUser as
 * the quantity still to be assigned: a row's quantity is added back on entering the row and
 * subtracted again on leaving it. The lots array and the isNewLots flags run parallel to the table
 * rows and grow with them. Done rebuilds item.lots from the rows and notifies page listeners.
 * Cancel restores the saved needed quantity and re-marks serials the way the item's lots had them.
 */
package oracle.apps.wip.shopfloor.client;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.wip.shopfloor.client.lov.LotLovExecutor;
import oracle.apps.wip.shopfloor.client.lov.LovButtonInputHandler;
import oracle.apps.wip.shopfloor.client.lov.LovEvent;
import oracle.apps.wip.shopfloor.client.lov.LovListener;
import oracle.apps.wip.shopfloor.client.lov.ShopfloorLov;
import oracle.apps.wip.shopfloor.common.ErrorReply;
import oracle.apps.wip.shopfloor.common.Log;
import oracle.apps.wip.shopfloor.common.Lot;
import oracle.apps.wip.shopfloor.common.MarkSerialServiceRequest;
import oracle.apps.wip.shopfloor.common.Serial;
import oracle.apps.wip.shopfloor.common.ShopfloorUtilAndConstants;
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
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableEvent;
import oracle.ewt.table.TableFocusAdapter;
import oracle.ewt.table.TableScrollBox;

/**
 * Listens to its own four push buttons; the focus listener, the key navigator, the LOV listener
 * and the serial page listener are inner classes sharing currentRow, currentCol, lots and
 * isNewLots with it.
 */
public class LotUserInterface extends AbstractUserInterface implements ActionListener 
{
  public static final String RCS_ID="$Header: LotUserInterface.java 120.1 2005/06/07 18:23:25 appldev  $";
  
  /**
   * Column indexes into the table's data source, header array and appearance manager; TOTAL_COLUMN
   * is the column count.
   */
  public static final int INDICATOR = 0;
  public static final int LOT = 1;
  public static final int LOT_LOV = 2;
  public static final int EXP_DATE = 3;
  public static final int QUANTITY = 4;
  public static final int TOTAL_COLUMN = 5;
  
  
  // placeholder field handed to the lot LOV executor
  private LWTextField dummyField ;

  /**
   * layoutComponents must run before isNewLots is created, because it sets totalRowNum. It also
   * reads item, cb, wmsInstalled and df, so those fields are assigned before the call.
   */
  public LotUserInterface(ShopfloorUserPage leaderPage, TransactionItem item) 
  {
    super();
    
    //for logging
    this.logger = leaderPage.getControlBoard().getLogger();
    this.logEnabled= logger.isEnabled();
    
    this.leaderPage = leaderPage;
    this.cb = leaderPage.getControlBoard();
    this.item = item;        
    // For transaction types 35, 48 and 17 the generate button stays disabled, and validateField
    // rejects lot names the LOV does not know.
    if( item.txnTypeID == 35 || 
        item.txnTypeID == 48 ||
        item.txnTypeID == 17)
    {
      isBackflush = true;
    }
    else
    {
      isBackflush = false;
    }
    // Uses the same serial control codes (2 and 5) that layoutComponents tests when enabling the
    // serial button.
    if( item.serialCtlCode == 2 ||
        item.serialCtlCode == 5)
    {
      isSerialCtl = true;
    }
    else
    {
      isSerialCtl = false;
    }
    if(logEnabled)
      logger.log("isBackflush: "+isBackflush+" is item serial ctl: "+isSerialCtl);
    
    // Kept so that Cancel can undo every add and subtract the row checks make to
    // qtyNeededFromUser.
    originalNeededQty = item.qtyNeededFromUser;
    
    dummyField = new LWTextField();
    this.wmsInstalled = DatabaseUtil.getWMSIntalled(item.orgID, cb);

    this.df = cb.getUserContext().getDateFormat();
    layoutComponents();
    
    // One flag per table row; true marks a lot name that the LOV reported as unknown (a new lot).
    this.isNewLots = new boolean[this.totalRowNum];
    for(int i=0; i<this.isNewLots.length; i++)
      this.isNewLots[i] = false;
      
    this.listenerManager = new ListenerManager();
  }

  protected void _setContentsBusy( boolean arg ) 
  {
  }  

 /* Add Page Event Listener to the listener manager. 
  */ 
  public void addPageEventListener( PageEventListener listener )
  {
    // Registered listeners are told only when Done passes checkTableInfo; the event carries the
    // updated item.
    listenerManager.addListener( listener );
  }
  
  /**
   * Besides building the widgets, this sets totalRowNum and the lots array, and fills the first
   * rows from item.lots.
   */
  private void layoutComponents()
  {
    this.setLayout( new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    
    // HEADER busy plane to disable the whole window during long running tasks
    gbc.gridx = 0;
    gbc.gridy = 0;
    
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.gridheight = GridBagConstraints.REMAINDER;
    gbc.fill = GridBagConstraints.BOTH;
    
    gbc.weightx = 100;
    gbc.weighty = 100;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    
    add(busyPlane, gbc);
    
    /**** INITIALIZE COMPONENTS ****/
    
    // HEADER PANEL
    LWContainer lwcOne = new LWContainer();
    lwcOne.setLayout(new GridBagLayout());
    
    LWLabel lwlComponentPrompt;
    LWTextField lwtItem;
    LWTextField lwtQty;
    LWLabel lwlQtyPrompt;
    LWLabel lwlUOMPrompt;
    LWTextField lwtUOM;
    
    // BODY PANEL
    LWComponent lwcTwo; 
    
    TableScrollBox tableScrollBox;
     
    LWComponent lwcFour;
    
    LWComponent lwcThree; 
 
    
    // The busy plane took the whole grid with REMAINDER spans, so the constraints are reset to
    // single cells before the header fields are placed.
    gbc.gridheight = 1; // All others as per the constraint
    gbc.gridwidth = 1;
    gbc.insets = new Insets(2, 5, 2, 0);
    gbc.fill = GridBagConstraints.NONE;
    gbc.weightx = 1;
    gbc.weighty = 0;
    
    
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.anchor = GridBagConstraints.EAST;
    lwlComponentPrompt = new LWLabel(this.cb.getText("WIP", "COMPONENT_PROMPT"));
    lwcOne.add(lwlComponentPrompt, gbc);
    
    lwtItem = new LWTextField(item.itemName, 13);
    lwtItem.setEditable(false);
    lwtItem.setFocusable(false);
    gbc.gridx = 1;
    gbc.gridy = 0;
    gbc.anchor = GridBagConstraints.WEST;    
    lwcOne.add(lwtItem, gbc);
    
    // The label stored in lwlQtyPrompt carries the UOM prompt text and sits at column 2 of row 1,
    // beside the UOM field; the one stored in lwlUOMPrompt carries the quantity prompt.
    lwlQtyPrompt = new LWLabel(this.cb.getText("MRP", "EC_UOM"));     
    gbc.gridx = 2;
    gbc.gridy = 1;
    gbc.anchor = GridBagConstraints.EAST; 
    lwcOne.add(lwlQtyPrompt, gbc);
    
    lwtUOM = new LWTextField(item.txnUOM, 4);
    lwtUOM.setEditable(false);
    lwtUOM.setFocusable(false);
    gbc.gridx = 3;
    gbc.gridy = 1;
    gbc.anchor = GridBagConstraints.WEST;
    lwcOne.add(lwtUOM, gbc);
    
    
    lwlUOMPrompt = new LWLabel(this.cb.getText("WIP", "WIP_QUANTITY"));      
    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.anchor = GridBagConstraints.EAST; 
    lwcOne.add(lwlUOMPrompt, gbc);
    
    lwtQty = new LWTextField(new Double(item.txnQty).toString(), 13);
    lwtQty.setEditable(false);
    lwtQty.setFocusable(false);
    gbc.gridx = 1;
    gbc.gridy = 1;
    gbc.anchor = GridBagConstraints.WEST;    
    lwcOne.add(lwtQty, gbc);

    // The header panel goes in row 0 of the outer grid and keeps its preferred size; the middle
    // panel below it takes the spare space.
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.gridwidth = 1; // All others as per the constraint
    gbc.gridheight = 1; // All others as per the constraint
    gbc.fill = GridBagConstraints.NONE;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.anchor = GridBagConstraints.CENTER;
    add(lwcOne, gbc);    


    // MIDDLE PANEL
    lwcTwo = new LWComponent();
    lwcTwo.setLayout(new BorderLayout());
    
    
    // column headers
    String[] lotsHeaders = new String[TOTAL_COLUMN];
      lotsHeaders[INDICATOR] = null;
      lotsHeaders[LOT] = this.cb.getText("INV", "INV_LOT"); 
      lotsHeaders[LOT_LOV] = null;
      lotsHeaders[EXP_DATE] = this.cb.getText("POS", "POS_EXPIRATION_DATE");
      lotsHeaders[QUANTITY] = this.cb.getText("WIP", "WIP_QUANTITY"); 
      
    // Leaves eight empty rows after the existing lots; for example, an item with 3 lots gets an
    // 11-row table.
    if(item.lots == null)
    {
      totalRowNum = 8;
    }
    else
    {
      totalRowNum = item.lots.size() + 8;
    }
    
    lots = new Lot[totalRowNum];
    ArrayOneDDataSource headerSource = new ArrayOneDDataSource(lotsHeaders);  
  
    // Create Data Source
    // TOTAL_COLUMN columns by totalRowNum rows.
    ArrayTwoDDataSource dataSource = new ArrayTwoDDataSource(TOTAL_COLUMN,totalRowNum);  
    
    // Each LOT_LOV cell shows the text "..." as the label of its LOV button.
    for(int i=0; i<totalRowNum; i++)
    {
      dataSource.setData(LOT_LOV, i, "...");
    }
    // Existing lots fill rows from 0 in enumeration order, and lots[i] holds the same Lot object,
    // so an unchanged row keeps that lot and its serials.
    if(item.lots != null)
    {
      Enumeration enu = item.lots.elements();
      int i=0;
      while(enu.hasMoreElements())
      {
        Lot lotTemp = (Lot) enu.nextElement();
        
        dataSource.setData(LOT, i, lotTemp.getLotName());
        if(lotTemp.getExpDate() != null)
          dataSource.setData(EXP_DATE, i, df.format(lotTemp.getExpDate()));
        dataSource.setData(QUANTITY, i, new Double(lotTemp.getQty()).toString());
        
        lots[i] = lotTemp;
        i++;
      }
    }     
    
    // Create Spread table
    table = new SpreadTable(dataSource, headerSource, null);
    
    // We are using user provided column widths.
    table.setColumnWidth(INDICATOR, 10); 
    table.setColumnWidth(LOT, 120); 
    table.setColumnWidth(LOT_LOV, 15); 
    table.setColumnWidth(EXP_DATE, 120);
    table.setColumnWidth(QUANTITY, 100);
                
    // Turns off header selection so that clicking a column header selects nothing.
    table.getColumnHeader().setHeaderSelection(NullItemSelection.getHeaderSelection());
    
    table.addFocusListener( new LotTableFocusListener());
    
    // Using the complex appearance manager as it allows each cell's appearance to be 
    // controlled independently.
    Grid grid = table.getGrid();
        
    grid.setAppearanceManager(new ComplexAppearanceManager());    
    
       
    // Set the key navigator 
    grid.setGridKeyNavigator(new LotGridKeyNavigator());
    
    // A null cell input handler makes a column read only.
    grid.setColumnCellInputHandler( INDICATOR, NullInputHandler.getCellInputHandler());
    // Only LOT and QUANTITY start editable; EXP_DATE switches to a text field handler per row in
    // the focus listener and setExpDateFieldAppearance.
    grid.setColumnCellInputHandler( LOT, TextFieldInputHandler.getCellInputHandler());
    grid.setColumnCellInputHandler( EXP_DATE, NullInputHandler.getCellInputHandler());
    grid.setColumnCellInputHandler( QUANTITY, TextFieldInputHandler.getCellInputHandler());

    // Gives the shared edit controls of the editable columns the same highlight colour the focused
    // row's cells use.
    grid.getColumnCellInputHandler(LOT).getEditControl(grid, LOT, 0).
            setBackground(UIManager.getColor(LookAndFeel.TOOL_TIP));
    grid.getColumnCellInputHandler(QUANTITY).getEditControl(grid, QUANTITY, 0).
            setBackground(UIManager.getColor(LookAndFeel.TOOL_TIP));
    
    // The same executor later validates typed lot names in validateField, through
    // lih.getLov().getLovExecutor().
    LotLovExecutor lle = new LotLovExecutor(cb, dummyField, ShopfloorLov.NUMBER_OF_COLUMNS);
    lle.setParameters(item.orgID, item.itemID, item.txnTypeID, this.wmsInstalled, 
                      item.subinv, item.locatorID, item.revision);
    LovButtonInputHandler lih = new LovButtonInputHandler( this.leaderPage, lle );
    
    //column header
    lih.getLov().setColumnHeaders(this.cb.getText("INV", "INV_LOT"), 
                                   this.cb.getText("WPS","DESCRIPTION"));
    lih.getLov().addLovListener(new LotLovHandler());
    
    // Pressing a "..." cell opens the lot LOV; a chosen value reaches
    // LotLovHandler.lovValueApplied.
    grid.setColumnCellInputHandler( LOT_LOV, lih);
   
    // Create and add TableScrollBox to the MainPanel: Also called Spread Panel
    tableScrollBox = new TableScrollBox(table);
    lwcTwo.add( tableScrollBox, BorderLayout.CENTER);
    
    
    // LR PANEL: done, cancel buttons
    lwcFour = new LWComponent();
    lwcFour.setLayout(new FlowLayout(FlowLayout.CENTER));
    
    doneButton = new PushButton(this.cb.getText("ICX", "ICX_DONE"));
    doneButton.addActionListener(this);
    doneButton.setLeftmost(true);
    // Done is the default button.
    doneButton.setDefault(true);
    
    cancelButton = new PushButton(this.cb.getText("WIP", "CANCEL_BUTTON"));
    cancelButton.addActionListener(this);
    cancelButton.setRightmost(true);
    
    lwcFour.add(doneButton);
    lwcFour.add(cancelButton);
    
    // MR PANEL: generate lot & serial button
    lwcThree = new LWComponent();
    FlowLayout fl = new FlowLayout(FlowLayout.RIGHT);
    fl.setHgap(20);
    lwcThree.setLayout(fl);
    
    genButton = new PushButton(this.cb.getText("WIP","WIP_GENERATE_PROMPT"));      
    genButton.setLeftmost(true);

    // In the backflush case the button is disabled and never gets a listener, so actionPerformed
    // never sees it.
    if (isBackflush==false){            
      genButton.addActionListener(this);
    }
    else {
      genButton.setEnabled(false);  
    }
    serialButton = new PushButton(this.cb.getText("INV", "INV_SERIAL"));
    
    // Same test as isSerialCtl; for items without serial control the button is disabled.
    if(item.serialCtlCode == 2 ||
       item.serialCtlCode == 5)
    {
      serialButton.addActionListener(this);
    }
    else
    {
        serialButton.setEnabled(false);
    }
    
    lwcThree.add(genButton);
    lwcThree.add(serialButton);
    // The Done/Cancel panel is nested at the end of this right-aligned row, so all four buttons
    // sit on one line below the table.
    lwcThree.add(lwcFour);
    
    lwcTwo.add(lwcThree, BorderLayout.SOUTH);
    
    // The middle panel takes all extra space, so the table grows with the window.
    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.gridwidth = 1; // All others as per the constraint
    gbc.gridheight = 1; // All others as per the constraint
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weightx = 1;
    gbc.weighty = 1;
    gbc.anchor = GridBagConstraints.NORTH;    
    add(lwcTwo, gbc);
  }
  
  /**
   * Sets the busy cursor first; every branch, including the early returns, resets it before
   * leaving.
   */
  public void actionPerformed(ActionEvent ae)
  {
    Object srcObj = ae.getSource();
    
    ((ShopfloorTreeViewer)cb).setCursorBusy();
    
    if( srcObj == this.doneButton )
    {              
      // On failure checkTableInfo has already alerted or refocused, and the window stays open.
      if(!checkTableInfo())
      {
        ((ShopfloorTreeViewer)cb).resetCursor();
        return;
      }
      
      // item.lots is replaced wholesale by the non-null rows in row order, so cleared rows drop
      // their lots.
      if(item.lots != null)
        item.lots.clear();
      else
        item.lots = new Hashtable();
        
      for(int i=0; i<totalRowNum; i++)
      {        
        if(lots[i] != null)
        {
          item.addLot(lots[i]);
        }        
      }
      
      // Listeners run before releaseResource, while the item and the arrays are still complete.
      Enumeration listeners = listenerManager.getListeners();
      PageEvent pageEvent = new PageEvent(new Integer(1), PageEvent.OK_BUTTON_PRESSED, item);
      while(listeners.hasMoreElements())
      {
        PageEventListener listener = (PageEventListener)listeners.nextElement();
        listener.controlButtonPressed(pageEvent);
      }
      // Clears the arrays and the table reference; nothing on this page should use them after this
      // point.
      releaseResource();
      this.leaderPage.closeWindow();
      ((ShopfloorTreeViewer)cb).resetCursor();
    }
    else if ( srcObj == this.serialButton)
    {
        // Checks the current cell and row without requiring serials. On success validateCurrentRow
        // has subtracted the row's quantity, and the next step adds it back so the serial page
        // sees that quantity as still needed.
        if(!validateField(currentCol, currentRow)|| !validateCurrentRow(false))
        {  
          ((ShopfloorTreeViewer)cb).resetCursor();
          return;
        }
        
        // For a blank row validateCurrentRow set lots[currentRow] to null, so nothing opens.
        if(lots[currentRow]!=null){          
          //re-incorporate qty into the qty input by user
          item.qtyNeededFromUser += lots[currentRow].getQty();
            
          SerialPage serialPage = new SerialPage(leaderPage, this.item, lots[currentRow]);
          serialPage.init();
          SerialUserInterface si = 
               (SerialUserInterface) serialPage.getUserWindow().getUserInterface();
          // That listener writes the returned serials into lots[currentRow], so currentRow must
          // still name this row when the serial page closes.
          si.addPageEventListener( new SerialPageEventListener());
          
          serialPage.openWindow();
        }
    }
    else if ( srcObj == genButton )
    {
      // Asks the server utility service to generate a lot name for this organization, item and
      // job.
      Hashtable requestTable = new Hashtable();
      requestTable.put("REQUEST_TYPE", "GEN_LOT");
      requestTable.put("ORG_ID", new Long(item.orgID));
      requestTable.put("ITEM_ID", new Long(item.itemID));
      requestTable.put("WIP_ENTITY_ID", new Long(item.wipEntityID));
      
      Object replyObj = this.cb.requestService("oracle.apps.wip.shopfloor.server.UtilFunctionService", requestTable );
      // On failure the result is only logged; the table stays unchanged.
      if( replyObj instanceof ErrorReply)
      {
        if(logEnabled)
          logger.log("Fail generating lot: "+ ((ErrorReply)replyObj).getMessage());
      }
      else
      {
        // The generated name replaces the current row's lot; expiration date and quantity are
        // cleared. validateField(LOT) then checks the name against the LOV and sets the new-lot
        // flag and the expiration date cell.
        ArrayTwoDDataSource dataSource = (ArrayTwoDDataSource)table.getGrid().getDataSource();
        dataSource.setData(LOT, currentRow, replyObj);
        dataSource.setData(EXP_DATE, currentRow, null);
        dataSource.setData(QUANTITY, currentRow, null);
        validateField(LOT, currentRow);
      }
    }
    else if ( srcObj == cancelButton )
    {
          //restore qtyNeededFromUser
          item.qtyNeededFromUser = originalNeededQty;
          
          //delete all serial user has entered
          if(isSerialCtl)
          {  
            //unmark every serial entered on this page
            for(int i=0; i<totalRowNum; i++)
            {        
              // First unmarks the serials of every lot now in the table, including serials typed
              // on this page.
              if(lots[i] != null && lots[i].getNumberOfSerialEntry()>0)
              {
                Enumeration enu = lots[i].getSerial();
                while(enu.hasMoreElements())
                {
                  Serial temp = (Serial) enu.nextElement();
                  MarkSerialServiceRequest msr = 
                    new MarkSerialServiceRequest(false,         // unmark 
                                                 item.wipEntityID,     //entity ID                                  
                                                 item.orgID,           //org ID 
                                                 item.itemID,          //item ID
                                                 temp.getFromSerial(), //from serial
                                                 temp.getToSerial());  //to serial    
                  if(logEnabled)
                    logger.log("unmark serial: "+ msr.startSerial + " : " + msr.endSerial);
                  DatabaseUtil.markSerial(cb, msr);
                }
              }
            }
            
            //mark the serials of the item's original lots again
            Enumeration enuLot = item.getLots();
            // Then marks again the serials of the lots the item held when the page opened;
            // item.lots is untouched on Cancel, so it still lists them. getLots may return null,
            // which is checked.
            while(enuLot!=null && enuLot.hasMoreElements())
            {
              Lot lotTemp = (Lot) enuLot.nextElement();
              if(lotTemp.getNumberOfSerialEntry()> 0)
              {
                Enumeration enu = lotTemp.getSerial();
                while(enu.hasMoreElements())
                {
                  Serial temp = (Serial) enu.nextElement();
                  MarkSerialServiceRequest msr = 
                                     new MarkSerialServiceRequest(true,          // mark                                                                                                                
                                                                  item.wipEntityID,      //entity ID                                  
                                                                  item.orgID,            //org ID 
                                                                  item.itemID,           //item ID
                                                                  temp.getFromSerial(),  //from serial
                                                                  temp.getToSerial());   //to serial    
                  if(logEnabled)
                    logger.log("mark serial: "+ msr.startSerial + " : " + msr.endSerial);
                  
                  DatabaseUtil.markSerial(cb, msr);
                }
              }
            }
          }        
          // The window closes without notifying listeners, so the caller sees no OK event.
          releaseResource();
          leaderPage.closeWindow();
        }
    ((ShopfloorTreeViewer)cb).resetCursor();
  }
  
  /**
   * Greys the read-only INDICATOR, LOT_LOV and EXP_DATE cells of every row, then puts focus on the
   * first lot cell, which lets the focus listener highlight row 0.
   */
  public void setInitialAppearance()
  {
    Grid grid = table.getGrid();
    ComplexAppearanceManager mgr = (ComplexAppearanceManager)grid.getAppearanceManager();
    Appearance appr = null;
    for(int i=0; i<totalRowNum; i++)
    {
      appr = mgr.getCellAppearance(INDICATOR, i);
      appr.setBackground(UIManager.getColor(LookAndFeel.CONTROL));
      mgr.setCellAppearance(INDICATOR, i, appr);
      appr = mgr.getCellAppearance(LOT_LOV, i);
      appr.setBackground(UIManager.getColor(LookAndFeel.CONTROL));
      mgr.setCellAppearance(LOT_LOV, i, appr);
      appr = mgr.getCellAppearance(EXP_DATE, i);
      appr.setBackground(UIManager.getColor(LookAndFeel.CONTROL));
      mgr.setCellAppearance(EXP_DATE, i, appr);
    }
    // start on the lot cell of the first row
    grid.requestFocus(LOT, 0, new TableEvent(new LWTextField(), 2001, LOT, 0));
  }
  
  /**
   * Gates every focus move in the table: a cancelled event keeps focus where it is, so a bad cell
   * or row cannot be left.
   */
  private class LotTableFocusListener extends TableFocusAdapter
  {
    public LotTableFocusListener(){}
        
    /**
     * Order matters: cell check, then row check, then the no-new-row check, then appearance, then
     * adding back the target row's quantity. Each earlier step can cancel before any state
     * changes.
     */
    public void focusCellChanging(TableEvent event)
    {
      int col = event.getCell().column;
      int row = event.getCell().row;
      Grid grid = table.getGrid();
      
      // currentRow is -1 before the first focus, so there is nothing yet to check.
      if(currentRow != -1 && !validateField(currentCol, currentRow))
      {
        ((Cancelable)event).cancel();
        return;
      }
      
      // Moving within a row only tracks the column; the row check and quantity bookkeeping run
      // only when the row changes.
      if(row == currentRow)
      {
        currentCol = col;
        return;
      }
      // On success this subtracts the left row's quantity from qtyNeededFromUser and saves its
      // Lot.
      if(currentRow!=-1 && !validateCurrentRow(true))
      {
        ((Cancelable)event).cancel();
        return;
      }
      // if no new empty row, give alarm
      if(currentRow!=-1 && lots[row]==null && 
         ShopfloorUtilAndConstants.compareDoubles(item.qtyNeededFromUser, 0) != 1)
      {
        //reset qty needed
        item.qtyNeededFromUser += (new Double((String)grid.getDataSource().getData(QUANTITY, currentRow))).doubleValue();
        
        // Reached when the target row has no lot yet and compareDoubles of the remaining quantity
        // against 0 is not 1, meaning nothing is left to assign. The left row's quantity, just
        // subtracted, is added back because focus stays on that row.
        Alert errorAlert = new Alert(cb.getFrame(), 
                                     cb.getText("WIP", "WIP_NO_NEW_RECORD"), 
                                     0, 1);
        errorAlert.setTitle(cb.getText("WIP", "ERROR_DIALOG_TITLE"));
        errorAlert.runAlert();
        ((Cancelable)event).cancel();
        return;
      }
      
      /***** Reset appearance of the row being left *******/
      ComplexAppearanceManager mgr = (ComplexAppearanceManager)grid.getAppearanceManager();
      Appearance appr = null;
      // The left row goes back to normal colours; its expiration date cell stays white only if the
      // user could edit it.
      if(currentRow != -1)
      {
        appr = mgr.getCellAppearance(INDICATOR, currentRow);
        appr.setBackground(UIManager.getColor(LookAndFeel.CONTROL));
        mgr.setCellAppearance(INDICATOR, currentRow, appr);
        appr = mgr.getCellAppearance(LOT, currentRow);
        appr.setBackground(UIManager.getColor(LookAndFeel.TEXT));
        mgr.setCellAppearance(LOT, currentRow, appr);
        appr = mgr.getCellAppearance(QUANTITY, currentRow);
        appr.setBackground(UIManager.getColor(LookAndFeel.TEXT));
        mgr.setCellAppearance(QUANTITY, currentRow, appr);
        appr = mgr.getCellAppearance(EXP_DATE, currentRow);
        if(item.shelfLifeCode == 4
         && isNewLots[currentRow])
          appr.setBackground(UIManager.getColor(LookAndFeel.TEXT));
        else
          appr.setBackground(UIManager.getColor(LookAndFeel.CONTROL));
        mgr.setCellAppearance(EXP_DATE, currentRow, appr);
      }
      
      /**** Set appearance of the current cell ******/
      appr = mgr.getCellAppearance(INDICATOR, row);
      appr.setBackground(UIManager.getColor(LookAndFeel.TEXT_HIGHLIGHT));
      mgr.setCellAppearance(INDICATOR, row, appr);
      appr = mgr.getCellAppearance(LOT, row);
      appr.setBackground(UIManager.getColor(LookAndFeel.TOOL_TIP));
      mgr.setCellAppearance(LOT, row, appr);
      appr = mgr.getCellAppearance(QUANTITY, row);
      appr.setBackground(UIManager.getColor(LookAndFeel.TOOL_TIP));
      mgr.setCellAppearance(QUANTITY, row, appr);
      appr = mgr.getCellAppearance(EXP_DATE, row);
      if(item.shelfLifeCode == 4
         && isNewLots[row])
      {
        // The input handler applies to the whole EXP_DATE column, so it is swapped on every row
        // change to suit the row being entered.
        grid.setColumnCellInputHandler( EXP_DATE, TextFieldInputHandler.getCellInputHandler());
        appr.setBackground(UIManager.getColor(LookAndFeel.TOOL_TIP));
        
      }
      else
      {
        grid.setColumnCellInputHandler( EXP_DATE, NullInputHandler.getCellInputHandler());
        appr.setBackground(UIManager.getColor(LookAndFeel.CONTROL));
      }
      mgr.setCellAppearance(EXP_DATE, row, appr);
      
      // adding backup qty back to qty_needed
      if(grid.getDataSource().getData(QUANTITY, row)!= null)
      {
        // Example: with 6 still needed and this row holding 4, entering gives 10; leaving after
        // the user changes it to 7 gives 3.
        item.qtyNeededFromUser += (new Double((String)grid.getDataSource().getData(QUANTITY, row))).doubleValue();
      }
      
      // update global variables
      currentRow = row;
      currentCol = col;
    }
  }
  
  /**
   * Final check for Done: the current cell and row must pass, serials included, and after the
   * row's quantity is subtracted nothing may remain unassigned.
   */
  private boolean checkTableInfo()
  {
    Grid grid = table.getGrid();
    
    if(!validateField(currentCol, currentRow))
    {
      grid.requestFocus(currentCol, currentRow, null);
      return false;
    }
    if(!validateCurrentRow(true))
    {
      return false;
    }
    
    // A non-zero remainder either way fails. Example: 10 needed and rows totalling 8 leave 2, so
    // the alert shows.
    if( ShopfloorUtilAndConstants.compareDoubles(item.qtyNeededFromUser, 0) != 0 )
    {
      // Adds the current row's quantity back, since focus stays there and the row will be
      // subtracted again when next left.
      if(currentRow != -1 && grid.getDataSource().getData(QUANTITY, currentRow)!=null)
        item.qtyNeededFromUser += (new Double((String)grid.getDataSource().getData(QUANTITY, currentRow))).doubleValue();
        
      Alert alert = new Alert(cb.getFrame(), cb.getText("INV", "INV_INVLTPU_LOTTRX_QTY"), 0, 1);
      alert.setTitle(cb.getText("WIP", "ERROR_DIALOG_TITLE"));
      alert.runAlert();
      return false;
    }
    return true;
  }
  /**
   * Checks the focused row when it is left. It requires lot and quantity, and the date for new
   * lots of shelf life code 4. It then subtracts the quantity from qtyNeededFromUser, stores a Lot
   * in lots[currentRow] and, if asked, requires serials. Returns true without changes when no row
   * is focused.
   */
  private boolean validateCurrentRow(boolean bValidateSerial)
  {
    if(currentRow == -1)
    {
      return true;
    }
    Grid grid = table.getGrid();
    ArrayTwoDDataSource dataSource = (ArrayTwoDDataSource)grid.getDataSource();
    
    Object obj = null;
    
    obj = dataSource.getData(LOT, currentRow);
    // Missing cells are read as empty strings, so the emptiness tests below never see null.
    String lotName = obj !=null?(String)obj:"";
    
    obj = dataSource.getData(QUANTITY, currentRow);
    String qtyStr = obj != null?(String)obj:"";
    
    obj = dataSource.getData(EXP_DATE, currentRow);
    String expDateStr = obj != null?(String)obj:"";
    
    boolean isLotEmpty = ("".equals(lotName) || lotName == null)?true:false;
    boolean isQtyEmpty = ("".equals(qtyStr) || qtyStr == null)?true:false;
    boolean isExpDateEmpty = ("".equals(expDateStr) || expDateStr == null)?true:false;
    
    //if all fields are null, then nothing needs to do
    if(isLotEmpty && isQtyEmpty && isExpDateEmpty)
    {
      // A fully blank row drops any lot it held, and qtyNeededFromUser is not changed.
      lots[currentRow]=null;
      return true;
    }
            
    boolean bIsOK = true;
    // Only the first missing field gets focus, in the order lot, quantity, expiration date.
    if(isLotEmpty)
    {
      bIsOK = false;
      grid.requestFocus(LOT, currentRow, null);
    }
    else if(isQtyEmpty)
    {
      bIsOK = false;
      grid.requestFocus(QUANTITY, currentRow, null);
    }
    else if(item.shelfLifeCode == 4 && isNewLots[currentRow] && isExpDateEmpty)
    {
      bIsOK = false;
      grid.requestFocus(EXP_DATE, currentRow, null);
    }
    else if(!isQtyEmpty)
    {
      String quantityStr = (String) grid.getDataSource().getData(QUANTITY, currentRow);

      double val = (new Double(quantityStr)).doubleValue();
      // The limit is the needed quantity, which already includes this row's own quantity added
      // when the row was entered. Example: 10 needed and 12 typed is rejected; 0 is rejected here
      // even though validateField allows it.
      if(val<= 0 || ShopfloorUtilAndConstants.compareDoubles(item.qtyNeededFromUser, val) == -1)
      { 
        Alert errorAlert = new Alert(cb.getFrame(), 
                                     cb.getText("INV", "INV_QUANTITY_TOO_BIG"), 
                                     0, 1);
        errorAlert.setTitle(cb.getText("WIP", "ERROR_DIALOG_TITLE"));
        errorAlert.runAlert();
        bIsOK = false;
      }
      else
      {
        //substract qty needed from user
        item.qtyNeededFromUser -= val;
        if(logEnabled)
          logger.log("qty needed when leaving the row is: "+item.qtyNeededFromUser);        
      }
    }
    if(!bIsOK)
    {
      return false;
    }
    
    // if new lot and user has entered new expiration date, we need to move it
    // from 00:00:00 begin of date to 23:59:59 end of date
    boolean bCreateNewLot = true;
    // expDate stays null for lots that already exist, so their stored date is left unchanged
    // below.
    Date expDate = null; //temp
    if(isNewLots[currentRow] )
    {
      if(dataSource.getData(EXP_DATE, currentRow) != null)
      {
        try
        {     
          java.util.Date temp = df.parse((String)dataSource.getData(EXP_DATE, currentRow));       
          // Adds 86,399,000 ms to the parsed date, so a date parsed as midnight becomes 23:59:59
          // of the same day. An unparsable date becomes null.
          expDate = new Date(temp.getTime()+NUM_OF_MILLISEC_IN_A_DAY);
        }
        catch(java.text.ParseException e)
        {
          if(logEnabled)
            logger.log("expDate parse exception! set it to null!");
          expDate = null;
        }
      }
    }
    
    double qtyDouble = (new Double( (String)dataSource.getData(QUANTITY, currentRow))).doubleValue();
    
    // The existing Lot object, and so its serials, is kept only when the name is unchanged and
    // compareDoubles returns 0 or 1, i.e. the quantity is not lower. Example: a lot of 5 changed
    // to 7 keeps its object; changed to 3, it is replaced.
    if(lots[currentRow] != null &&  lots[currentRow].getLotName().equals((String) dataSource.getData(LOT, currentRow)))
    {       
      if(ShopfloorUtilAndConstants.compareDoubles(qtyDouble, lots[currentRow].getQty()) >= 0)
      {
        bCreateNewLot = false;
        lots[currentRow].setQty(qtyDouble);
        if(expDate!= null)
          lots[currentRow].setExpDate(expDate);
      }
    }
    if(bCreateNewLot)
    {
      if(logEnabled)
        logger.log("Creating a new object for lot: "+(String) dataSource.getData(LOT, currentRow));
      
      //unmark the serials of the lot being replaced
      if(isSerialCtl && lots[currentRow] != null)
      {
        // A replacing Lot starts with no serials, so the old lot's serials are unmarked first.
        Enumeration enu = lots[currentRow].getSerial();
        while(enu!=null && enu.hasMoreElements())
        {
          Serial serial = (Serial) enu.nextElement();
          MarkSerialServiceRequest msr = 
            new MarkSerialServiceRequest(false,         // unmark 
                                         item.wipEntityID,     //entity ID                                  
                                         item.orgID,           //org ID 
                                         item.itemID,          //item ID
                                         serial.getFromSerial(), //from serial
                                         serial.getToSerial());  //to serial    
          DatabaseUtil.markSerial(cb, msr);
        }
      }
      
      lots[currentRow] = new Lot((String) dataSource.getData(LOT, currentRow),
                                          expDate,
                                          (new Double( (String)dataSource.getData(QUANTITY, currentRow))).doubleValue()
                                     );
    }
    
    // When serials are required but none are entered, the subtraction above is undone, because the
    // row check fails and focus stays.
    if(isSerialCtl && bValidateSerial && lots[currentRow].getNumberOfSerialEntry() == 0)
    {
      //reset qtyNeededFromUser
      item.qtyNeededFromUser += lots[currentRow].getQty();
      
      Alert alert = new Alert(cb.getFrame(), cb.getText("INV", "INV_SERIAL_NOT_ENTERED"), 0, 1);
      alert.setTitle(cb.getText("WIP", "ERROR_DIALOG_TITLE"));
      alert.runAlert();
      return false;
    }
    
    return true;
  }
  
  /**
   * Checks one cell when focus leaves it; false keeps focus there. The lot and quantity cells may
   * be rewritten, and cleared values are written to currentRow, not to row.
   */
  private boolean validateField(int col, int row)
  {
    Grid grid = table.getGrid();
    // for lot lov  // if lot is not valid, pop up the lov for user to choose
    if(col == LOT)
    {
      LovButtonInputHandler lovInputHandler = (LovButtonInputHandler)grid.getColumnCellInputHandler(LOT_LOV);
      String lotString = (String) grid.getDataSource().getData(col, row);      
      // A blank lot clears both the lot and expiration date cells, leaving the row blank for
      // validateCurrentRow.
      if(lotString == null || "".equals(lotString))
      {        
        grid.getDataSource().setData(col, currentRow, null);
        grid.getDataSource().setData(EXP_DATE, currentRow, null);
      }
      else
      {
        // Validation reuses the executor behind the LOV column, with the typed name added to the
        // parameters.
        LotLovExecutor executor = (LotLovExecutor) lovInputHandler.getLov().getLovExecutor();
        executor.setValidationParameters(item.orgID, item.itemID, item.txnTypeID,
                                         this.wmsInstalled, item.subinv, item.locatorID,item.revision,
                                         lotString);
        
      
        // An ErrorReply fails; the string "-1" marks a lot the LOV does not know; any other
        // response is taken as the existing lot's expiration date, a Date or null.
        Object response = executor.validateAgainstLov();
                                         
        if(response instanceof ErrorReply)
        {
          Alert alert = new Alert(cb.getFrame(), 
                                  cb.getText("WIP", "WIP_PCB_NO_LOT_ATT_ALLOW"), 
                                  0, 1);
          alert.setTitle(cb.getText("WIP", "ERROR_DIALOG_TITLE"));
          alert.runAlert();
          return false;
        }
        // this is a new lot
        else if( response instanceof String && "-1".equals(response))
        {
          // Unknown lots are refused in the backflush case: the LOV opens so the user can pick an
          // existing one.
          if(isBackflush)
          {
            lovInputHandler.getLov().show();
            return false;
          }
          
          // Unless shelfLifeCode is 1, the expiration date cell is opened for entry (code 4) or
          // filled with a server-computed date (code 2).
          isNewLots[row] = true;
          if(item.shelfLifeCode != 1)
            setExpDateFieldAppearance(true);
        }
        else
        {
          // For a known lot the date cell shows the LOV's expiration date and is locked; with
          // shelfLifeCode 1 nothing here changes.
          if(item.shelfLifeCode != 1)
          {
            isNewLots[row] = false;
            if(response != null)
              grid.getDataSource().setData(EXP_DATE, currentRow, df.format((Date) response));
            else
              grid.getDataSource().setData(EXP_DATE, currentRow, null);
            setExpDateFieldAppearance(false);
          }
        }
      }
    }
    else if(col == EXP_DATE)
    {
      // A NullInputHandler means the date cell is read-only for this row, so its content is not
      // checked.
      Object handler = grid.getColumnCellInputHandler( EXP_DATE);
      if(handler instanceof NullInputHandler)
      {
        return true;
      }
      String expDateStr = (String) grid.getDataSource().getData(col, row); 
       
      if(expDateStr == null ||"".equals(expDateStr))
      {
        grid.getDataSource().setData(EXP_DATE, currentRow, null);
      }
      else
      {
        try
        {
          // Parsing only checks the format; the cell keeps the text. On failure the message line
          // shows the current date as a sample of the expected format.
          df.parse(expDateStr);
        }
        catch(java.text.ParseException e)
        {
          cb.messageLine(cb.getText("WIP", "INVALID_DATE")+" "+
                       df.format(new java.util.Date()));
          return false;
        }
        cb.clearMessageLine();
      }  
    }  
    else if( col == QUANTITY)
    {
      String quantityStr = (String) grid.getDataSource().getData(col, row);
      if(quantityStr == null ||"".equals(quantityStr))
      {
        grid.getDataSource().setData(QUANTITY, currentRow, null);
      }
      else  //check validity of qty
      {
        double val=0;
        try
        {
          val = (new Double(quantityStr)).doubleValue();
          // A negative value is routed into the same catch as unparsable text, so both give one
          // alert; zero passes here.
          if(val<0)
          {
            throw (new NumberFormatException("must be positive number"));
          }
        }
        catch(NumberFormatException ne)
        { 
          Alert alert = new Alert(cb.getFrame(), cb.getText("WIP", "WIP_VALID_POSITIVE_NUMBER"), 
                                  0, 1);
          alert.setTitle(cb.getText("WIP", "ERROR_DIALOG_TITLE"));
          alert.runAlert();
          return false;
        }
        
        //FOR SERIAL ITEM ONLY, BEGIN
        if(isSerialCtl)
        {
          // Serial items must come in whole primary units. The typed quantity is converted when
          // the transaction UOM differs; for example, 1.5 with a conversion rate of 1 fails.
          double primaryQty = val;
          if( ! item.txnUOM.equals(item.primaryUOM))
            primaryQty *= DatabaseUtil.getUOMConversionRate(item.txnUOM, item.primaryUOM, item.itemID, cb);
            
          if(primaryQty!=Math.floor(primaryQty))
          {
            Alert alert = new Alert(cb.getFrame(), 
                                    cb.getText("WIP", "WIP_INTEGER_QTY"), 
                                    0, 1);
            alert.setTitle(cb.getText("WIP", "ERROR_DIALOG_TITLE"));
            alert.runAlert();
            return false;
          }
        }
        //END: SERIAL ITEM ONLY
      }
    }
    return true;
  }
  
  /**
   * Handles the lot LOV: picking a value fills the current row, and LOV lots are known lots, so
   * the new-lot flag is cleared.
   */
  private class LotLovHandler implements LovListener
  { 
    public LotLovHandler(){}
        
    public void lovValueApplied(LovEvent event)
    {
      Grid grid = table.getGrid();
      // A picked value is written to currentRow, the row whose "..." cell was pressed, since that
      // press moved focus there.
      grid.getDataSource().setData(LOT, currentRow, event.getValue());
      if(item.shelfLifeCode != 1)
      {
        String str = event.getGeneralData() != null ? df.format((Date) event.getGeneralData()) : null;
        grid.getDataSource().setData(EXP_DATE, currentRow, str);
        isNewLots[currentRow] = false;
        setExpDateFieldAppearance(false);
      }
    }
     
    public void lovWindowClosed(LovEvent event)
    {
      // Clears the locally busy state of the leader page's user interface when the LOV window
      // closes.
      LotUserInterface.this.leaderPage.getUserWindow().getUserInterface().setRegionLocallyBusy(false);
    }
  }
  
 /*
  * Used for knowing when the SerialPage closes
  */
  private class SerialPageEventListener implements PageEventListener
  {
    public SerialPageEventListener(){}
            
    public void controlButtonPressed(PageEvent event)
    {
      // On OK the current row's Lot gets exactly the non-null serials passed back, replacing any
      // it held.
      if( event.getID() == PageEvent.OK_BUTTON_PRESSED )
      {
        // Update number of serial entered.
        lots[currentRow].clearAllSerials();
        Serial[] serialList = (Serial[]) event.getPassedObject();
        for(int i=0; i<serialList.length; i++)
        {
          if(serialList[i]!=null)
            lots[currentRow].addSerial(serialList[i]);
        }
        
        if(logEnabled)
        {
          logger.log("Coming back from serial page!");
          logger.log(lots[currentRow].toString());
        }
      }
    }
  }
  
  // *****************************************************
  // * INNER CLASS -LotGridKeyNavigator
  // *****************************************************
  private class LotGridKeyNavigator extends StandardNavigator
  {
    public LotGridKeyNavigator(){
      super();  
    }

    /**
     * Tab order within a row is LOT, EXP_DATE, QUANTITY, then LOT of the next row; back-tab runs
     * the reverse way. LOT_LOV moves like LOT forward and back to LOT backward.
     */
    public Cell tab( Grid grid, Cell cell, KeyEvent e, boolean backTab ) {
      Cell tempCell = cell;
      int column = cell.column;
      int row = cell.row;
      
      int newColumn = 0;
      if(backTab == false)
      {
        // LOT, LOT_LOV, EXP_DATE, QUANTITY,
        switch(column)
        {
          case LOT:
          case LOT_LOV:
            newColumn = EXP_DATE;
            break;
            
          case EXP_DATE:
            newColumn = QUANTITY;
            break;
            
          case QUANTITY:
            newColumn = LOT;
            row++;
            break;
            
          // From INDICATOR newColumn keeps its default of 0, so focus stays in that column.
          case INDICATOR:
            break;
        }
      }
      else
      {
        switch(column)
        {
          case LOT:
            newColumn = QUANTITY;
            row--;
            break;
            
          case LOT_LOV:
          case EXP_DATE:
            newColumn = LOT;
            break;
            
          case QUANTITY:
            newColumn = EXP_DATE;
            break;
            
          case INDICATOR:
            break;
        }
      }
      // Tabbing past the last row appends a row, so tab or down from the last row grows the table
      // by one.
      if(row>=totalRowNum)
      {
        createNewRow();        
      }
      if(row<0)
        row=0;  
       
      tempCell = new Cell(newColumn, row);
      // Consumed so the grid's default key handling does not move focus a second time.
      e.consume();
      return tempCell;
    }
    
    /**
     * Moves one row down in the same column and appends a row when moving past the end.
     */
    public Cell down( Grid grid, Cell cell, KeyEvent e ) 
    {
      int row = cell.row;
      int col = cell.column;
      row++;
      if(row>=totalRowNum)
      {
        createNewRow();        
      }
      e.consume();
      return new Cell(col, row);
    }
    
    /**
     * Moves one row up and stays at row 0 at the top.
     */
    public Cell up( Grid grid, Cell cell, KeyEvent e ) 
    {
      int row = cell.row;
      int col = cell.column;
      row--;
      if(row<0)
        row=0;
      e.consume();
      return new Cell(col, row);
    }
  } // EOF Inner Class Row key Navigator class
  
  /**
   * Appends one row and grows lots and isNewLots to match, keeping all three the same length as
   * the table.
   */
  private void createNewRow()
  {
    if(logEnabled)
      logger.log("Creating a new row....");
    Grid grid = table.getGrid();
    ArrayTwoDDataSource dataSource = (ArrayTwoDDataSource)grid.getDataSource();
    
    // Create extra rows fill this with the extra data.
    dataSource.addRows(totalRowNum, 1);
    
    // The new row's index is the old totalRowNum, so it is set up before the count is raised.
    // Example: 11 rows get row 11, and totalRowNum becomes 12.
    dataSource.setData(LOT_LOV, totalRowNum, "...");
    ComplexAppearanceManager mgr = (ComplexAppearanceManager)grid.getAppearanceManager();
    Appearance appr = mgr.getCellAppearance(LOT_LOV, totalRowNum);
    appr.setBackground(UIManager.getColor(LookAndFeel.CONTROL));
    mgr.setCellAppearance(LOT_LOV, totalRowNum, appr);
    appr = mgr.getCellAppearance(EXP_DATE, totalRowNum);
    appr.setBackground(UIManager.getColor(LookAndFeel.CONTROL));
    mgr.setCellAppearance(EXP_DATE, totalRowNum, appr);
    
    // refresh the vars
    totalRowNum++;
    // Copies the old entries into arrays one longer; the new row starts with no lot and not new.
    boolean[]tempFalg = new boolean[totalRowNum];
    Lot[] tempLot = new Lot[totalRowNum];
    for(int i=0; i<totalRowNum-1; i++)
    {
      tempFalg[i]=isNewLots[i];
      tempLot[i] = lots[i];
    }
    tempFalg[totalRowNum-1] = false;
    
    isNewLots = tempFalg;
    lots = tempLot;
  }
  
  /**
   * Asks the server once for the expiration date of a new lot from the item's shelf life days, and
   * caches it as formatted text.
   */
  private String getExpDateForNewLot()
  {
    if(expDateForNewLot == null)
    {
      Hashtable requestTable = new Hashtable();
      requestTable.put("REQUEST_TYPE", "COMPUTE_LOT_EXP_DATE");
      requestTable.put("SHELF_LIFE_DAYS", new Integer(item.shelfLifeDay));
      
      Object temp = cb.requestService("oracle.apps.wip.shopfloor.server.UtilFunctionService", requestTable);
      // Failures are not cached, so the next call asks the server again.
      if(temp instanceof ErrorReply)
      {
        if(logEnabled)
          logger.log("Fail computing lot expiration date: "+ ((ErrorReply)temp).getMessage());
        return null;
      }
      expDateForNewLot = df.format((Date) temp);
    }
    return expDateForNewLot;
  }
  
  /**
   * Called after a lot name is checked. true with shelf life code 4 makes the current row's date
   * cell editable. Any other case locks it, and true with code 2 also fills in the computed date.
   */
  private void setExpDateFieldAppearance(boolean bWhenChangeRow)
  {
    Grid grid = table.getGrid();
    
    ComplexAppearanceManager mgr = (ComplexAppearanceManager)grid.getAppearanceManager();
    Appearance appr = mgr.getCellAppearance(EXP_DATE, currentRow);
    if(bWhenChangeRow && item.shelfLifeCode == 4)
    {
      grid.setColumnCellInputHandler( EXP_DATE, TextFieldInputHandler.getCellInputHandler());
      appr.setBackground(UIManager.getColor(LookAndFeel.TOOL_TIP));
    }
    else
    {
      grid.setColumnCellInputHandler( EXP_DATE, NullInputHandler.getCellInputHandler());
      appr.setBackground(UIManager.getColor(LookAndFeel.CONTROL));
      if(bWhenChangeRow && item.shelfLifeCode == 2)
      {
        grid.getDataSource().setData(EXP_DATE, currentRow, getExpDateForNewLot());
      }
    }
    mgr.setCellAppearance(EXP_DATE, currentRow, appr);
  }
  
  /**
   * Called just before the window closes, on Done and on Cancel.
   */
  private void releaseResource()
  { 
    isNewLots = null;
    lots = null;
    
    table = null;
  }
  
  /**
   * Cache for getExpDateForNewLot; null until a request succeeds.
   */
  private String expDateForNewLot = null;
  /**
   * 23 h 59 min 59 s, i.e. 82,800,000 + 3,540,000 + 59,000 = 86,399,000 ms, one second short of a
   * day.
   */
  private static final long NUM_OF_MILLISEC_IN_A_DAY = 23 * 60*60*1000 + 59*60*1000+59*1000; 
  
  private DateFormat df;
  
  private PushButton doneButton;
  private PushButton cancelButton;
  private PushButton serialButton;
  private PushButton genButton;
  
  // internal use
  private ShopfloorUserPage leaderPage;
  private ControlBoard cb;
  private TransactionItem item;
  
  /**
   * Equals the table's row count and the length of lots and isNewLots; only createNewRow raises
   * it.
   */
  private int totalRowNum;
  private SpreadTable table;
  
  private String wmsInstalled;
  private boolean isBackflush;
  private boolean isSerialCtl;
  private double originalNeededQty;
  
  private boolean[] isNewLots; // indicate if currrent rownum represents a new lot.
  private Lot[] lots;
  
  /**
   * -1 until the first focus change; validateCurrentRow and the focus listener treat it as no row
   * to check.
   */
  private int currentRow = -1;
  private int currentCol = -1;
  
  private ListenerManager listenerManager;
  
  //for logging
  private Log logger;
  private boolean logEnabled;
  
}
