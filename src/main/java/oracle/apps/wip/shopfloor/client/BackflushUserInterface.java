/*
 * Builds and runs an editable grid with one row per backflush component in the shared vector. For
 * each row the user can adjust UOM, quantity, subinventory, locator and revision, and can open lot
 * or serial entry. Each edit writes both to the grid model and to the row's TransactionItem, so
 * the vector passed to OK listeners carries the user's choices. Grid input handlers are set per
 * column, not per cell. The focus listener therefore swaps the list-of-values and editability
 * handlers each time the focused row changes, taking them from per-row arrays built lazily on
 * first visit. Leaving a cell validates it; leaving a row validates the whole row, and a failure
 * cancels the move.
 */
package oracle.apps.wip.shopfloor.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.wip.shopfloor.client.lov.LocatorLovExecutor;
import oracle.apps.wip.shopfloor.client.lov.LovButtonInputHandler;
import oracle.apps.wip.shopfloor.client.lov.LovEvent;
import oracle.apps.wip.shopfloor.client.lov.LovListener;
import oracle.apps.wip.shopfloor.client.lov.RevisionLovExecutor;
import oracle.apps.wip.shopfloor.client.lov.ShopfloorLov;
import oracle.apps.wip.shopfloor.client.lov.SubinvLovExecutor;
import oracle.apps.wip.shopfloor.client.lov.UOMLovExecutor;
import oracle.apps.wip.shopfloor.common.ErrorReply;
import oracle.apps.wip.shopfloor.common.Log;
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
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableEvent;
import oracle.ewt.table.TableFocusAdapter;
import oracle.ewt.table.TableScrollBox;

/**
 * This class provides the user interface for the backflush page
 */
public class BackflushUserInterface extends AbstractUserInterface
       implements ActionListener
{
  public static final String RCS_ID = "$Header: BackflushUserInterface.java 120.2 2006/03/09 14:51:47 devuser noship $";

  /**
   * Column indexes into the grid model, 0 to 11. Each editable text column is followed directly by
   * its "..." list-of-values button column, and validateField relies on that by reading the
   * handler at column + 1.
   */
  public static final int INDICATOR = 0;
  public static final int OP_SEQ = 1;
  public static final int ITEM = 2;
  public static final int UOM = 3;
  public static final int UOM_LOV = 4;
  public static final int QUANTITY = 5;
  public static final int SUBINV = 6;
  public static final int SUBINV_LOV = 7;
  public static final int LOCATOR = 8;
  public static final int LOCATOR_LOV = 9;
  public static final int REVISION = 10;
  public static final int REVISION_LOV = 11;
  /**
   * Column count; it sizes both the header array and the two-dimensional model.
   */
  public static final int TOTAL_COLUMN = 12;

  /**
   * Owning page; it supplies the control board, parents every LOV and lot/serial page, and is
   * closed on OK or Cancel.
   */
  private ShopfloorUserPage leaderPage;
  /**
   * Shared vector of TransactionItem objects; row i of the grid is element i, and the lot listener
   * may replace an element in place.
   */
  private Vector components;
  private ControlBoard cb;
  /**
   * Read once per organization in the constructor; when false the quantity column keeps a
   * NullInputHandler and its cells are never validated.
   */
  private boolean allowBFQtyChange;
  private SpreadTable table;
  /**
   * Row count, fixed at construction; every per-row array is allocated with this length.
   */
  private int vSize;
  /**
   * Passed unchanged to the subinventory and locator LOV executors, both for querying and for
   * validation.
   */
  private String wmsInstalled;
  /**
   * Single text field shared by every LOV executor this class creates.
   */
  private LWTextField dummyField;
  /**
   * Per-row locator control code. Value 0 means the code must be looked up again
   * (checkItemLocatorControl only queries in that case), and value 1 keeps the locator and its
   * button non-editable. Any other value makes the locator editable and required by
   * validateCurrentRow.
   */
  private int[] itemLocatorCtl;

  /**
   * Needs a non-empty vector, because the organization of element 0 decides both the
   * quantity-change flag and the WMS flag for every row. The table must be built by
   * layoutComponents before setInitialAppearance colours it. listenerManager is created last, so
   * addPageEventListener may only be called after construction.
   */
  public BackflushUserInterface(ShopfloorUserPage leaderPage, Vector components)
  {
    this.leaderPage = leaderPage;
    this.cb = leaderPage.getControlBoard();
    this.components = components;
    this.vSize = components.size();
    this.logger = cb.getLogger();
    this.logEnabled = logger.isEnabled();
    dummyField = new LWTextField();

    /* initialize the itemLocatorCtl codes to no locator */
    itemLocatorCtl = new int[vSize];
    // Every row starts at 1, non-editable, and layoutComponents overwrites this only for items
    // that arrive with a locator ID.
    for (int i = 0; i < vSize; i ++)
    {
      itemLocatorCtl[i] = 1;
    }
    /* set up lov handler array */
    subinvHandlers = new LovButtonInputHandler[vSize];
    locatorHandlers = new LovButtonInputHandler[vSize];
    revHandlers = new LovButtonInputHandler[vSize];
    uomHandlers = new LovButtonInputHandler[vSize];

    // Vector.elementAt(0) throws ArrayIndexOutOfBoundsException when the vector is empty.
    long orgID = ((TransactionItem)components.elementAt(0)).orgID;
    allowBFQtyChange = DatabaseUtil.getAllowBFQtyChange(orgID, cb);
    wmsInstalled = DatabaseUtil.getWMSIntalled(orgID, cb);
    if (logEnabled)
    {
      logger.log("parameter allow bf qty change is: " + allowBFQtyChange);
    }

    layoutComponents();
    setInitialAppearance();

    this.listenerManager = new ListenerManager();
  }

  /**
   * Registers a listener for the OK and Cancel page events fired in actionPerformed.
   */
  public void addPageEventListener(PageEventListener listener)
  {
    listenerManager.addListener(listener);
  }

  protected void _setContentsBusy(boolean isBusy)
  {
  }

  /**
   * Colours every row for its resting state, then asks for focus on row 0. Read-only columns get
   * the CONTROL colour, while UOM and, when changes are allowed, quantity get TEXT. Subinventory,
   * locator and revision get TEXT only when the model already holds a value. A quantity whose
   * qtyNeededFromUser is above zero is painted red, overriding the editable colour.
   */
  private void setInitialAppearance()
  {
    Grid grid = table.getGrid();
    ComplexAppearanceManager gridAppearance = (ComplexAppearanceManager)
                                               grid.getAppearanceManager();
    Appearance cellAp = null;
    ArrayTwoDDataSource tableData = (ArrayTwoDDataSource) grid.getDataSource();
    for (int i = 0; i < vSize; i ++)
    {
      // set indicator field
      cellAp = gridAppearance.getCellAppearance(INDICATOR, i);
      cellAp.setBackground(UIManager.getColor(LookAndFeel.CONTROL));
      gridAppearance.setCellAppearance(INDICATOR, i, cellAp);

      // set operation sequence field
      cellAp = gridAppearance.getCellAppearance(OP_SEQ, i);
      cellAp.setBackground(UIManager.getColor(LookAndFeel.CONTROL));
      gridAppearance.setCellAppearance(OP_SEQ, i, cellAp);

      // set item field
      cellAp = gridAppearance.getCellAppearance(ITEM, i);
      cellAp.setBackground(UIManager.getColor(LookAndFeel.CONTROL));
      gridAppearance.setCellAppearance(ITEM, i, cellAp);

      // set UOM field
      cellAp = gridAppearance.getCellAppearance(UOM, i);
      cellAp.setBackground(UIManager.getColor(LookAndFeel.TEXT));
      gridAppearance.setCellAppearance(UOM, i, cellAp);

      // set UOM lov field
      cellAp = gridAppearance.getCellAppearance(UOM_LOV, i);
      cellAp.setBackground(UIManager.getColor(LookAndFeel.CONTROL));
      gridAppearance.setCellAppearance(UOM_LOV, i, cellAp);

      // set quantity field
      cellAp = gridAppearance.getCellAppearance(QUANTITY, i);
      // Background matches the input handler chosen in layoutComponents, editable only when the
      // organization allows quantity change.
      if (allowBFQtyChange)
      {
        cellAp.setBackground(UIManager.getColor(LookAndFeel.TEXT));
      }
      else
      {
        cellAp.setBackground(UIManager.getColor(LookAndFeel.CONTROL));
      }
      // Red flags a row whose quantity is not yet fully covered by lot or serial entry.
      // checkTableInfo refuses OK while any row is in this state.
      if (ShopfloorUtilAndConstants.compareDoubles(((TransactionItem)
          components.elementAt(i)).qtyNeededFromUser, 0) > 0)
      {
        cellAp.setBackground(Color.red);
      }
      gridAppearance.setCellAppearance(QUANTITY, i, cellAp);

      // set subinventory field
      cellAp = gridAppearance.getCellAppearance(SUBINV, i);
      // The model cell is null here unless layoutComponents copied a value in. Locator is only
      // copied when the item already had a locator ID.
      if ( tableData.getData(SUBINV, i) != null )
      {
        cellAp.setBackground(UIManager.getColor(LookAndFeel.TEXT));
      }
      else
      {
        cellAp.setBackground(UIManager.getColor(LookAndFeel.CONTROL));
      }
      gridAppearance.setCellAppearance(SUBINV, i, cellAp);

      // set subinventory lov field
      cellAp = gridAppearance.getCellAppearance(SUBINV_LOV, i);
      cellAp.setBackground(UIManager.getColor(LookAndFeel.CONTROL));
      gridAppearance.setCellAppearance(SUBINV_LOV, i, cellAp);

      // set locator field
      cellAp = gridAppearance.getCellAppearance(LOCATOR, i);
      if ( tableData.getData(LOCATOR, i) != null )
      {
        cellAp.setBackground(UIManager.getColor(LookAndFeel.TEXT));
      }
      else
      {
        cellAp.setBackground(UIManager.getColor(LookAndFeel.CONTROL));
      }
      gridAppearance.setCellAppearance(LOCATOR, i, cellAp);

      // set locator lov field
      cellAp = gridAppearance.getCellAppearance(LOCATOR_LOV, i);
      cellAp.setBackground(UIManager.getColor(LookAndFeel.CONTROL));
      gridAppearance.setCellAppearance(LOCATOR_LOV, i, cellAp);

      // set revision field
      cellAp = gridAppearance.getCellAppearance(REVISION, i);
      if ( tableData.getData(REVISION, i) != null )
      {
        cellAp.setBackground(UIManager.getColor(LookAndFeel.TEXT));
      }
      else
      {
        cellAp.setBackground(UIManager.getColor(LookAndFeel.CONTROL));
      }
      gridAppearance.setCellAppearance(REVISION, i, cellAp);

      // set revision lov field
      cellAp = gridAppearance.getCellAppearance(REVISION_LOV, i);
      cellAp.setBackground(UIManager.getColor(LookAndFeel.CONTROL));
      gridAppearance.setCellAppearance(REVISION_LOV, i, cellAp);
    }

    // Focus goes to the first editable column. Moving to row 0 also fires focusCellChanging, which
    // installs the row-0 LOV handlers and sets currentRow and currentCol from -1.
    int focusColumn;
    if (allowBFQtyChange)
    {
      focusColumn = QUANTITY;
    }
    else
    {
      focusColumn = SUBINV;
    }
    // The event wraps a throwaway text field as its source, with column and row matching the
    // requested cell.
    grid.requestFocus(focusColumn, 0,
                      new TableEvent (new LWTextField(),
                                      2001,
                                      focusColumn, 0));
  }

  /**
   * Builds the grid model, the column headers and widths, the per-column input handlers and the
   * OK, lot/serial and Cancel buttons. It queries the locator control code for each item that
   * already has a locator.
   */
  private void layoutComponents()
  {
    setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.gridheight = GridBagConstraints.REMAINDER;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weightx = 100.0;
    gbc.weighty = 100.0;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    // busyPlane is added first in the same cell and spans every row and column that remain.
    add(busyPlane, gbc);

    // build table
    LWComponent tableArea = new LWComponent();
    tableArea.setLayout(new BorderLayout());
    // Indicator and button columns have null headers; the other headers are message text looked up
    // through the control board.
    String []colHeaderStrs = new String [TOTAL_COLUMN];
    colHeaderStrs[INDICATOR] = null;
    colHeaderStrs[OP_SEQ] = cb.getText("WIP", "OPERATION_PROMPT");
    colHeaderStrs[ITEM] = cb.getText("WIP", "COMPONENT_PROMPT");
    colHeaderStrs[UOM] = cb.getText("MRP", "EC_UOM");
    colHeaderStrs[UOM_LOV] = null;
    colHeaderStrs[REVISION] = cb.getText("INV", "REVISION");
    colHeaderStrs[REVISION_LOV] = null;
    colHeaderStrs[QUANTITY] = cb.getText("WIP", "WIP_QUANTITY");
    colHeaderStrs[SUBINV] = cb.getText("WIP", "SUBINVENTORY_PROMPT");
    colHeaderStrs[SUBINV_LOV] = null;
    colHeaderStrs[LOCATOR] = cb.getText("INV", "LOCATOR");
    colHeaderStrs[LOCATOR_LOV] = null;

    ArrayOneDDataSource colHeaderModel = new ArrayOneDDataSource(colHeaderStrs);
    // Cells left unset remain null. validateCurrentRow and the appearance code treat null as "no
    // value".
    ArrayTwoDDataSource tableModel =
                               new ArrayTwoDDataSource(TOTAL_COLUMN, vSize);
    for ( int i = 0; i < vSize; i ++ )
    {
      TransactionItem item = (TransactionItem) components.elementAt(i);
      tableModel.setData(OP_SEQ, i, new Long(item.opSeqNum).toString());
      tableModel.setData(ITEM, i, item.itemName);
      tableModel.setData(UOM, i, item.primaryUOM);
      tableModel.setData(QUANTITY, i, new Double(item.txnQty).toString());
      tableModel.setData(SUBINV, i, item.subinv);
      tableModel.setData(REVISION, i, item.revision);
      // Button columns show a fixed label; clicks on them are handled by the LovButtonInputHandler
      // installed for the focused row.
      tableModel.setData(UOM_LOV, i, "...");
      tableModel.setData(SUBINV_LOV, i, "...");
      tableModel.setData(LOCATOR_LOV, i, "...");
      tableModel.setData(REVISION_LOV, i, "...");

      // check item locator control
      if (item.locatorID != -1)
      {
        // Only items that arrive with a locator get their control code from the server at once.
        // Other rows keep 1 until a subinventory change resets them to 0.
        Hashtable params = new Hashtable();
        params.put("REQUEST_TYPE", "SUBINV_LOCATOR_CTL_CODE");
        params.put("ORG_ID", new Long(item.orgID));
        params.put("SUBINVENTORY", item.subinv);
        params.put("ITEM_ID", new Long(item.itemID));
        // The service result is cast to Integer; its int value becomes the row's control code.
        itemLocatorCtl[i] = ((Integer)cb.requestService(
                         "oracle.apps.wip.shopfloor.server.UtilFunctionService", params)).intValue();
        tableModel.setData(LOCATOR, i, item.locatorName);
      }
    }
    // No row header model is supplied.
    table = new SpreadTable(tableModel, colHeaderModel, null);

    // set col width
    table.setColumnWidth(INDICATOR, 10);
    table.setColumnWidth(OP_SEQ, 40);
    table.setColumnWidth(ITEM, 100);
    table.setColumnWidth(UOM, 40);
    table.setColumnWidth(UOM_LOV, 15);
    table.setColumnWidth(REVISION, 40);
    table.setColumnWidth(REVISION_LOV, 15);
    table.setColumnWidth(QUANTITY, 80);
    table.setColumnWidth(SUBINV, 100);
    table.setColumnWidth(SUBINV_LOV, 15);
    table.setColumnWidth(LOCATOR, 100);
    table.setColumnWidth(LOCATOR_LOV, 15);

    // Disables selection through the column header.
    table.getColumnHeader().setHeaderSelection(NullItemSelection.getHeaderSelection());

    table.addFocusListener(new MyFocusListener());

    Grid grid = table.getGrid();
    // A ComplexAppearanceManager is required, because every colouring path in this class casts to
    // it to set per-cell appearances.
    grid.setAppearanceManager(new ComplexAppearanceManager());
    // Installs the custom Tab order defined in MyGridNavigator.
    grid.setGridKeyNavigator(new MyGridNavigator());

    // column 0
    grid.setColumnCellInputHandler(INDICATOR, NullInputHandler.getCellInputHandler());

    // column 1
    grid.setColumnCellInputHandler(OP_SEQ, NullInputHandler.getCellInputHandler());

    // column 2
    grid.setColumnCellInputHandler(ITEM, NullInputHandler.getCellInputHandler());

    // column 3
    grid.setColumnCellInputHandler(UOM, TextFieldInputHandler.getCellInputHandler());

    // column 4
    grid.setColumnCellInputHandler(UOM_LOV, NullInputHandler.getCellInputHandler());

    // column 10
    grid.setColumnCellInputHandler(REVISION, NullInputHandler.getCellInputHandler());

    // column 11
    grid.setColumnCellInputHandler(REVISION_LOV, NullInputHandler.getCellInputHandler());

    // column 5
    if (allowBFQtyChange)
    {
      // Quantity editability is fixed for the life of the page by the organization parameter.
      grid.setColumnCellInputHandler(QUANTITY, TextFieldInputHandler.getCellInputHandler());
    }
    else
    {
      grid.setColumnCellInputHandler(QUANTITY, NullInputHandler.getCellInputHandler());
    }

    // column 6
    grid.setColumnCellInputHandler(SUBINV, TextFieldInputHandler.getCellInputHandler());

    // column 7 is set in focus change

    // column 8
    grid.setColumnCellInputHandler(LOCATOR, NullInputHandler.getCellInputHandler());

    // column 9
    grid.setColumnCellInputHandler(LOCATOR_LOV, NullInputHandler.getCellInputHandler());

    // set subinv color
    grid.getColumnCellInputHandler(SUBINV).
       getEditControl(grid, SUBINV, 0).setBackground(UIManager.getColor(LookAndFeel.TOOL_TIP));

    // The table sits in the centre and the buttons in the south of the same panel.
    tableArea.add(new TableScrollBox(table), "Center");

    /* layout buttons */
    LWComponent buttonArea = new LWComponent();
    buttonArea.setLayout(new FlowLayout(FlowLayout.CENTER));
    // OK is the default button; all three buttons report to actionPerformed.
    okButton = new PushButton(cb.getText("WIP", "OK_BUTTON"));
    okButton.addActionListener(this);
    okButton.setLeftmost(true);
    okButton.setDefault(true);
    lsButton = new PushButton(cb.getText("WIP", "WIP_LOT_SERIAL_PROMPT"));
    lsButton.addActionListener(this);
    cancelButton = new PushButton(cb.getText("WIP", "CANCEL_BUTTON"));
    cancelButton.addActionListener(this);
    cancelButton.setRightmost(true);
    buttonArea.add(okButton);
    buttonArea.add(lsButton);
    buttonArea.add(cancelButton);
    tableArea.add(buttonArea, "South");

    // The table panel takes the first grid cell and fills it; it shares that cell with busyPlane.
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    gbc.anchor = GridBagConstraints.NORTH;
    add(tableArea, gbc);
  }


  /**
   * Shows a busy cursor and resets it on every path. OK validates, notifies the listeners with the
   * component vector, frees resources and closes the page. The lot/serial button validates the
   * current cell and row, then opens either a lot page or a serial page for the current item.
   * Cancel clears lot and serial data for every item, notifies the listeners with a null payload
   * and closes.
   */
  public void actionPerformed(ActionEvent ae)
  {
    Object obj = ae.getSource();
    /* start busy cursor */
    ((ShopfloorTreeViewer)cb).setCursorBusy();

    // Buttons are matched by reference against the event source.
    if (obj == okButton)
    {
      // A failed check has already shown an alert or moved focus, so the handler only restores the
      // cursor and stays open.
      if (!checkTableInfo())
      {
        ((ShopfloorTreeViewer)cb).resetCursor();
        return;
      }
      // Listeners run before releaseResource, so they can still use this page while handling the
      // event.
      Enumeration listeners = listenerManager.getListeners();
      PageEvent pe = new PageEvent (new Integer(1),
                                    PageEvent.OK_BUTTON_PRESSED,
                                    (Object) components);
      while (listeners.hasMoreElements())
      {
        PageEventListener pel = (PageEventListener) listeners.nextElement();
        pel.controlButtonPressed(pe);
      }
      // release leader page resource
      releaseResource();
      // releaseResource sets table to null first, so nothing after this point may touch the grid.
      leaderPage.closeWindow();
    }
    else if (obj == lsButton)
    {
      // Both checks run on the current row before the sub-page opens, so the item it receives has
      // a valid UOM, quantity, subinventory, required locator and required revision.
      if (!validateField(table.getGrid(), currentCol, currentRow))
      {
        ((ShopfloorTreeViewer)cb).resetCursor();
        return;
      }

      if (!validateCurrentRow())
      {
        ((ShopfloorTreeViewer)cb).resetCursor();
        return;
      }

      TransactionItem tItem = (TransactionItem)
                               components.elementAt(currentRow);
      // A lot code of 2 opens a lot page first. Otherwise serial code 2 or 5 opens a serial page.
      // Items matching neither open nothing.
      if (tItem.lotCtlCode == 2)
      {
        LotPage lotPage = new LotPage(leaderPage, tItem);
        lotPage.init();
        LotUserInterface lotUI =
               (LotUserInterface) lotPage.getUserWindow().getUserInterface();
        lotUI.addPageEventListener(new LotPageEventListener());
        lotPage.openWindow();
      }
      else if (tItem.serialCtlCode == 2
          || tItem.serialCtlCode == 5)
      {
        // Passed null as its third argument. The listener below copies the returned serials into
        // the item.
        SerialPage serialPage = new SerialPage(leaderPage, tItem, null);
        serialPage.init();
        SerialUserInterface serialUI =
            (SerialUserInterface) serialPage.getUserWindow().getUserInterface();
        serialUI.addPageEventListener(new SerialPageEventListener());
        serialPage.openWindow();
      }
    }
    else if (obj == cancelButton)
    {
      // delete all items serial and lot
      Enumeration enums = components.elements();
      // DatabaseUtil.clearItemResource is called for every item, whichever rows were edited.
      while (enums.hasMoreElements())
      {
        DatabaseUtil.clearItemResource(cb, (TransactionItem) enums.nextElement(), true);
      }

      // The cancel event carries no payload, unlike the OK event, which passes the component
      // vector.
      Enumeration listeners = listenerManager.getListeners();
      PageEvent pe = new PageEvent(new Integer(1),
                                   PageEvent.CANCEL_BUTTON_PRESSED,
                                   null);
      while (listeners.hasMoreElements())
      {
        PageEventListener pel = (PageEventListener) listeners.nextElement();
        pel.controlButtonPressed(pe);
      }
      // release leader page resource
      releaseResource();
      leaderPage.closeWindow();
    }
    // stop busy cursor
    ((ShopfloorTreeViewer)cb).resetCursor();
  }

  /**
   * Handles each focus move. It validates the cell being left, and on a row change also the whole
   * row, cancelling the move when either check fails. On a row change it then restores the old
   * row's colours, highlights the new row, and installs that row's LOV and editability handlers on
   * the shared columns.
   */
  private class MyFocusListener extends TableFocusAdapter
  {
    /**
     * currentRow of -1 means nothing has had focus yet, so the first move skips validation and
     * colour reset.
     */
    public void focusCellChanging (TableEvent te)
    {
      int newCol = te.getCell().column;
      int newRow = te.getCell().row;

      Grid grid = table.getGrid();

      // check to see if we need cancel event
      if (currentRow != -1)
      {
        // The field check uses the values left over from the previous move, which name the cell
        // that is losing focus.
        if (!validateField(grid, currentCol, currentRow))
        {
          ((Cancelable) te).cancel();
          return;
        }
      }

      // same row, just return
      if (newRow == currentRow)
      {
        // do not cancel the cell, but still need update the current col
        currentCol = newCol;

        // Within the same row the column handlers are already right for this item, so only
        // currentCol is updated.
        return;
      }

       // cancel it
      if (currentRow != -1)
      {
        // The whole row must pass before focus can leave it; validateCurrentRow also moves focus
        // to the first missing field.
        if (!validateCurrentRow())
        {
          ((Cancelable) te).cancel();
          return;
        }
      }

      // The old row falls back to resting colours: quantity red if still under-allocated, locator
      // coloured by its control code, revision TEXT only when the item has one.
      ComplexAppearanceManager gridAppearance = (ComplexAppearanceManager)
                                                 grid.getAppearanceManager();
      Appearance cellAp = null;
      //reset current row appearance
      if (currentRow != -1)
      {
        TransactionItem item = (TransactionItem) components.elementAt(currentRow);

        cellAp = gridAppearance.getCellAppearance(INDICATOR, currentRow);
        cellAp.setBackground(UIManager.getColor( LookAndFeel.CONTROL ));
        gridAppearance.setCellAppearance(INDICATOR, currentRow, cellAp);

        // reset quantity field appearance
        cellAp = gridAppearance.getCellAppearance(QUANTITY,
                                                  currentRow);
        if (allowBFQtyChange)
        {
          cellAp.setBackground(UIManager.getColor( LookAndFeel.TEXT ));
        }
        else
        {
          cellAp.setBackground(UIManager.getColor( LookAndFeel.CONTROL ));
        }
        if (ShopfloorUtilAndConstants.compareDoubles(item.qtyNeededFromUser, 0) > 0)
        {
          cellAp.setBackground(Color.red);
        }
        gridAppearance.setCellAppearance(QUANTITY, currentRow, cellAp);

        // reset uom field appearance
        cellAp = gridAppearance.getCellAppearance(UOM, currentRow);
        cellAp.setBackground(UIManager.getColor( LookAndFeel.TEXT ));
        gridAppearance.setCellAppearance(UOM, currentRow, cellAp);

        // reset sub inventory field appearance
        cellAp = gridAppearance.getCellAppearance(SUBINV, currentRow);
        cellAp.setBackground(UIManager.getColor( LookAndFeel.TEXT ));
        gridAppearance.setCellAppearance(SUBINV, currentRow, cellAp);

        // reset locator field appearance
        cellAp = gridAppearance.getCellAppearance(LOCATOR, currentRow);
        // Code 1 means the locator was non-editable for that row, so it returns to the read-only
        // colour.
        if (itemLocatorCtl[currentRow] == 1)
        {
          cellAp.setBackground(UIManager.getColor( LookAndFeel.CONTROL ));
        }
        else
        {
          cellAp.setBackground(UIManager.getColor( LookAndFeel.TEXT ));
        }
        gridAppearance.setCellAppearance(LOCATOR, currentRow, cellAp);

        // reset revision field appearance
        cellAp = gridAppearance.getCellAppearance(REVISION, currentRow);
        if (item.revision != null)
        {
          cellAp.setBackground(UIManager.getColor( LookAndFeel.TEXT ));
        }
        else
        {
          cellAp.setBackground(UIManager.getColor( LookAndFeel.CONTROL ));
        }
        gridAppearance.setCellAppearance(REVISION, currentRow, cellAp);
      }

      // The new row uses TOOL_TIP on its editable cells and TEXT_HIGHLIGHT on its indicator; red
      // quantity still wins.
      TransactionItem item = (TransactionItem) components.elementAt(newRow);
      // set indicator field
      cellAp = gridAppearance.getCellAppearance(INDICATOR, newRow);
      cellAp.setBackground(UIManager.getColor(LookAndFeel.TEXT_HIGHLIGHT));
      gridAppearance.setCellAppearance(INDICATOR, newRow, cellAp);

      // set quantity cell color
      cellAp = gridAppearance.getCellAppearance(QUANTITY, newRow);
      if (allowBFQtyChange)
      {
        cellAp.setBackground(UIManager.getColor( LookAndFeel.TOOL_TIP ));
      }
      // check qty needed from user
      if (ShopfloorUtilAndConstants.compareDoubles(item.qtyNeededFromUser, 0) > 0)
      {
        cellAp.setBackground(Color.red);
      }
      gridAppearance.setCellAppearance(QUANTITY, newRow, cellAp);

      // set uom color
      cellAp = gridAppearance.getCellAppearance(UOM, newRow);
      cellAp.setBackground(UIManager.getColor(LookAndFeel.TOOL_TIP));
      gridAppearance.setCellAppearance(UOM, newRow, cellAp);

      // set sub inv color
      cellAp = gridAppearance.getCellAppearance(SUBINV, newRow);
      cellAp.setBackground(UIManager.getColor(LookAndFeel.TOOL_TIP));
      gridAppearance.setCellAppearance(SUBINV, newRow, cellAp);

      // set uom handler
      if (uomHandlers[newRow] == null)
      {
        // Each row gets its own UOM LOV, built on first visit for that item's org and item and
        // reused afterwards. A UOMLovHandler reports the chosen value.
        UOMLovExecutor fle = new UOMLovExecutor(cb, dummyField,
                                    ShopfloorLov.NUMBER_OF_COLUMNS);
        fle.setParameters(item.orgID, item.itemID);
        LovButtonInputHandler lovHandler =
                                    new LovButtonInputHandler(leaderPage, fle);
        lovHandler.getLov().setColumnHeaders(cb.getText("INV", "UOM"),
                                             cb.getText("WPS", "DESCRIPTION"));
        lovHandler.getLov().addLovListener(new UOMLovHandler());
        uomHandlers[newRow] = lovHandler;
      }
      // Column handlers are shared by all rows, so the UOM button column is pointed at this row's
      // handler on every row change.
      grid.setColumnCellInputHandler(UOM_LOV, uomHandlers[newRow]);

      // set subinv handler
      if (subinvHandlers[newRow] == null)
      {
        SubinvLovExecutor fle = new SubinvLovExecutor(cb, dummyField,
                                    ShopfloorLov.NUMBER_OF_COLUMNS);
        fle.setParameters(item.orgID, item.itemID, item.restrictSubinvCode,
                      item.txnActionID, item.txnTypeID, wmsInstalled);
        LovButtonInputHandler lovHandler =
                               new LovButtonInputHandler(leaderPage, fle);
        lovHandler.getLov().setColumnHeaders(cb.getText("WIP", "SUBINVENTORY_PROMPT"),
                                               cb.getText("WPS", "DESCRIPTION"));
        lovHandler.getLov().addLovListener(new SubinvLovHandler());
        subinvHandlers[newRow] = lovHandler;
      }
      // The subinventory executor keeps the parameters of the first visit. Typed values are
      // checked later through setValidationParameters.
      grid.setColumnCellInputHandler(SUBINV_LOV, subinvHandlers[newRow]);

      // set locator color for default control 1, no locator
      cellAp = gridAppearance.getCellAppearance(LOCATOR, newRow);
      // Locator and its button become editable only when the row's code is not 1. The executor is
      // built with the subinventory currently in the model.
      if (itemLocatorCtl[newRow] != 1)
      {
        if (locatorHandlers[newRow] == null)
        {
          LocatorLovExecutor fle = new LocatorLovExecutor(cb, dummyField,
                                                      ShopfloorLov.NUMBER_OF_COLUMNS);
          // These parameters are set only when the handler is first created;
          // checkItemLocatorControl sets them again after a subinventory change.
          fle.setParameters(item.orgID, item.itemID,
                             (String) grid.getDataSource().getData(SUBINV, newRow),
                             item.restrictLocatorCode, item.txnTypeID,
                             wmsInstalled, item.projectID, item.taskID);
          LovButtonInputHandler lovHandler =
                          new LovButtonInputHandler(leaderPage, fle);
          lovHandler.getLov().setColumnHeaders(cb.getText("INV", "LOCATOR"),
                                                 cb.getText("WPS", "DESCRIPTION"));
          lovHandler.getLov().addLovListener(new LocatorLovHandler());
          locatorHandlers[newRow] = lovHandler;
        }
        grid.setColumnCellInputHandler(LOCATOR_LOV, locatorHandlers[newRow]);
        grid.setColumnCellInputHandler(LOCATOR, TextFieldInputHandler.getCellInputHandler());
        cellAp.setBackground(UIManager.getColor(LookAndFeel.TOOL_TIP));
      }
      else
      {
        // If no locator is involved, no locator should be set
        grid.setColumnCellInputHandler(LOCATOR_LOV, NullInputHandler.getCellInputHandler());
        grid.setColumnCellInputHandler(LOCATOR, NullInputHandler.getCellInputHandler());
        cellAp.setBackground(UIManager.getColor( LookAndFeel.CONTROL ));
      }
      gridAppearance.setCellAppearance(LOCATOR, newRow, cellAp);

      // set revision color
      cellAp = gridAppearance.getCellAppearance(REVISION, newRow);
      // A revision control code of 2 makes revision and its button editable for this row. Any
      // other value makes both non-editable.
      if (item.revCtlCode == 2)
      {
        if (revHandlers[newRow] == null)
        {
          RevisionLovExecutor fle = new RevisionLovExecutor(cb, dummyField,
                                           ShopfloorLov.NUMBER_OF_COLUMNS);
          fle.setParameters(item.orgID, item.itemID);
          LovButtonInputHandler lovHandler =
                               new LovButtonInputHandler(leaderPage, fle);
          lovHandler.getLov().setColumnHeaders(cb.getText("INV", "REVISION"),
                                                 cb.getText("WPS", "DESCRIPTION"));
          lovHandler.getLov().addLovListener(new RevisionLovHandler());
          revHandlers[newRow] = lovHandler;
        }
        grid.setColumnCellInputHandler(REVISION_LOV, revHandlers[newRow]);
        grid.setColumnCellInputHandler(REVISION, TextFieldInputHandler.getCellInputHandler());
        cellAp.setBackground(UIManager.getColor(LookAndFeel.TOOL_TIP));
      }
      else
      {
        grid.setColumnCellInputHandler(REVISION, NullInputHandler.getCellInputHandler());
        grid.setColumnCellInputHandler(REVISION_LOV, NullInputHandler.getCellInputHandler());
        cellAp.setBackground(UIManager.getColor( LookAndFeel.CONTROL ));
      }
      gridAppearance.setCellAppearance(REVISION, newRow, cellAp);

      // Recorded last, after every early return, so a cancelled move leaves the previous cell as
      // current.
      currentCol = newCol;
      currentRow = newRow;
    }
  }

  /**
   * Receives the subinventory chosen from the LOV for the current row. The applied flag carries
   * over from value selection to window close so focus goes to the right cell.
   */
  private class SubinvLovHandler implements LovListener
  {
    public void lovValueApplied(LovEvent le)
    {
      // The model cell is written even when the value equals the item's current subinventory.
      table.getGrid().getDataSource().setData(SUBINV, currentRow, le.getValue());
      applied = true;
      TransactionItem item = (TransactionItem)
                              components.elementAt(currentRow);
      // A changed subinventory invalidates the lot and serial data and the locator, so both are
      // cleared.
      if (!le.getValue().equals(item.subinv))
      {
        item.subinv = le.getValue();
        clearCurrentItemLSInfo();

        // reset locator ctl code, if changed
        itemLocatorCtl[currentRow] = 0;
        // reset locator related info
        table.getGrid().getDataSource().setData(LOCATOR, currentRow, null);
        // The control code was set to 0 just above. That forces checkItemLocatorControl, run when
        // the window closes, to query the server again for the new subinventory.
        item.locatorID = -1;
        item.locatorName = null;
      }
    }

    /**
     * Called when the LOV window closes, whether or not a value was chosen.
     */
    public void lovWindowClosed(LovEvent le)
    {
      // Clears the busy state of the leader page's interface.
      leaderPage.getUserWindow().getUserInterface().setRegionLocallyBusy(false);
      // With no selection, focus returns to the subinventory cell.
      if (!applied)
      {
        table.getGrid().requestFocus(SUBINV, currentRow, null);
      }
      else
      {
        /* check if the item locator is required */
        checkItemLocatorControl();
        // After the control code is refreshed, focus moves on to the locator when one is needed.
        // Otherwise it stays on the subinventory.
        if (itemLocatorCtl[currentRow] != 1)
        {
          table.getGrid().requestFocus(LOCATOR, currentRow, null);
        }
        else
        {
          table.getGrid().requestFocus(SUBINV, currentRow, null);
        }
      }
      // Reset so the next opening of this reused handler starts clean.
      applied = false;
    }

    /**
     * Set by lovValueApplied and cleared in lovWindowClosed.
     */
    boolean applied = false;
  }

  /**
   * Receives the locator chosen from the LOV. The item stores the locator's internal ID as well as
   * its displayed name.
   */
  private class LocatorLovHandler implements LovListener
  {
    public void lovValueApplied(LovEvent le)
    {
      table.getGrid().getDataSource().setData(LOCATOR, currentRow, le.getValue());

      TransactionItem item = (TransactionItem)
                              components.elementAt(currentRow);
      // The LOV's internal ID is the locator ID. Identity is compared by ID, not by name.
      long newLocID = new Long(le.getInternalID()).longValue();
      // Lot and serial data are cleared only when the ID actually changes.
      if (item.locatorID != newLocID)
      {
        clearCurrentItemLSInfo();
        item.locatorID = newLocID;
        item.locatorName = le.getValue();
      }

      applied = true;
    }

    /**
     * Restores the row's locator highlight. After a selection it moves to revision when the item
     * needs one; otherwise focus goes back to the locator cell.
     */
    public void lovWindowClosed(LovEvent le)
    {
      leaderPage.getUserWindow().getUserInterface().setRegionLocallyBusy(false);
      ComplexAppearanceManager cms = (ComplexAppearanceManager)
               table.getGrid().getAppearanceManager();

      Appearance cellAp = cms.getCellAppearance(LOCATOR, currentRow);
      cellAp.setBackground(UIManager.getColor( LookAndFeel.TOOL_TIP ));
      cms.setCellAppearance(LOCATOR, currentRow, cellAp);

      int targetCol = LOCATOR;

      // Example: a selection for an item with revision control code 2 moves focus to REVISION.
      // Cancelling the window keeps focus on LOCATOR.
      if (applied)
      {
        // move to revision
        if (((TransactionItem) components.elementAt(currentRow)).revCtlCode ==
                2)
        {
          targetCol = REVISION;
        }
      }
      table.getGrid().requestFocus(targetCol, currentRow, null);
      applied = false;
    }

    boolean applied = false;
  }

  /**
   * Receives the revision chosen from the LOV; it keeps no applied flag, so focus always returns
   * to the revision cell.
   */
  private class RevisionLovHandler implements LovListener
  {
    public void lovValueApplied(LovEvent le)
    {
      table.getGrid().getDataSource().setData(REVISION, currentRow, le.getValue());
      TransactionItem item = (TransactionItem)
                              components.elementAt(currentRow);
      // Lot and serial data are cleared before the new revision is stored, and only when it
      // differs.
      if (!le.getValue().equals(item.revision))
      {
        clearCurrentItemLSInfo();

        item.revision = le.getValue();
      }
    }

    /**
     * Restores the TOOL_TIP highlight that the current row uses for editable cells.
     */
    public void lovWindowClosed(LovEvent le)
    {
      leaderPage.getUserWindow().getUserInterface().setRegionLocallyBusy(false);
      ComplexAppearanceManager cms = (ComplexAppearanceManager)
               table.getGrid().getAppearanceManager();

      Appearance cellAp = cms.getCellAppearance(REVISION, currentRow);
      cellAp.setBackground(UIManager.getColor( LookAndFeel.TOOL_TIP ));
      cms.setCellAppearance(REVISION, currentRow, cellAp);
      table.getGrid().requestFocus(REVISION, currentRow, null);
    }
  }

  /**
   * Receives the UOM chosen from the LOV. A change rescales the quantity into the new unit.
   */
  private class UOMLovHandler implements LovListener
  {
    public void lovValueApplied(LovEvent le)
    {
      ArrayTwoDDataSource tableModel = (ArrayTwoDDataSource) table.getGrid().getDataSource();
      tableModel.setData(UOM, currentRow, le.getValue());

      TransactionItem item = (TransactionItem)
                              components.elementAt(currentRow);
      // The comparison is with txnUOM, the transaction unit, not primaryUOM.
      if (!le.getValue().equals(item.txnUOM))
      {
        // Clearing first sets qtyNeededFromUser back to txnQty, so both values scale from the same
        // base below.
        clearCurrentItemLSInfo();

        if (tableModel.getData(QUANTITY, currentRow) != null)
        {
          // The rate runs from the old txnUOM, still stored on the item, to the new value.
          // Example: txnQty 5, rate 12 gives txnQty 60, and qtyNeededFromUser, reset to 5, also
          // becomes 60.
          double conversionRate = DatabaseUtil.getUOMConversionRate(item.txnUOM,
                               le.getValue(), item.itemID, cb);
          item.txnQty *= conversionRate;

          tableModel.setData(QUANTITY, currentRow, new Double(item.txnQty).toString());
          item.qtyNeededFromUser *= conversionRate;
        }

        // Updated last, because the conversion above must read the old unit.
        item.txnUOM = le.getValue();
      }
    }

    public void lovWindowClosed(LovEvent le)
    {
      leaderPage.getUserWindow().getUserInterface().setRegionLocallyBusy(false);

      table.getGrid().requestFocus(UOM, currentRow, null);
    }
  }

  /**
   * Checks required fields of the current row in a fixed order: UOM, quantity, subinventory, then
   * locator when the control code is not 1, then revision when the revision code is 2. It stops at
   * the first null or empty value, moves focus there and returns false. With no current row it
   * returns true.
   */
  private boolean validateCurrentRow()
  {
    if (currentRow == -1)
    {
      return true;
    }

    boolean validate = true;
    Grid grid = table.getGrid();
    Object uom = grid.getDataSource().getData(UOM, currentRow);
    Object subinv = grid.getDataSource().getData(SUBINV, currentRow);
    Object locator = grid.getDataSource().getData(LOCATOR, currentRow);
    Object revision = grid.getDataSource().getData(REVISION, currentRow);
    Object quantity = grid.getDataSource().getData(QUANTITY, currentRow);
    // An empty string counts as missing, the same as null.
    if (uom == null || "".equals(uom))
    {
      validate = false;
      grid.requestFocus(UOM, currentRow, null);
    }
    else if (quantity == null || "".equals(quantity))
    {
      validate = false;
      grid.requestFocus(QUANTITY, currentRow, null);
    }
    else if (subinv == null || "".equals(subinv))
    {
      validate = false;
      grid.requestFocus(SUBINV, currentRow, null);
    }
    else if (itemLocatorCtl[currentRow] != 1 &&
            (locator == null || "".equals(locator)))
    {
      // Locator is required only for rows whose control code is not 1, matching when the locator
      // column is editable.
      validate = false;
      grid.requestFocus(LOCATOR, currentRow, null);
    }
    else if (((TransactionItem) components.elementAt(currentRow)).revCtlCode ==
                2 && (revision == null || "".equals(revision)))
    {
      validate = false;
      grid.requestFocus(REVISION, currentRow, null);
    }

    return validate;
  }

  /**
   * Checks the cell being left and updates the row's TransactionItem. Quantity is checked for
   * being positive, having a unit, being an integer for serial items, and its effect on
   * qtyNeededFromUser. Subinventory, locator, revision and UOM are checked against their LOVs when
   * changed. The parameters shadow the currentCol and currentRow fields. Lines written as
   * this.currentRow read the field; in every caller the two have the same value. Other columns
   * always pass.
   */
  private boolean validateField(Grid grid, int currentCol, int currentRow)
  {
    ArrayTwoDDataSource tableModel = (ArrayTwoDDataSource) grid.getDataSource();
    TransactionItem item = (TransactionItem) components.elementAt(currentRow);

    if (currentCol == QUANTITY)
    {
      // A NullInputHandler means the column is read-only for this organization, so nothing the
      // user typed needs checking.
      if (!(grid.getColumnCellInputHandler(currentCol) instanceof NullInputHandler))
      {
        // only check it when quantity column is editable
        String txtValue = (String) tableModel.getData(currentCol, currentRow);
        double newQty = 0;
        // A blank quantity is stored as null and passes here. validateCurrentRow later rejects it
        // when leaving the row.
        if (txtValue != null && !"".equals(txtValue))
        {
          // first check uom exists, if not, alert warning
          if (tableModel.getData(UOM, currentRow) == null)
          {
            // A quantity cannot be taken without a unit, so the typed value is discarded and the
            // move is refused.
            Alert alert = new Alert(cb.getFrame(),
                                    cb.getText("WIP", "WIP_UOM_MISSING"),
                                    0, 1);
            alert.setTitle(cb.getText("WIP", "ERROR_DIALOG_TITLE"));
            alert.runAlert();
            // Only the missing-UOM case blanks the cell. A number that fails to parse stays in the
            // cell and keeps focus there.
            tableModel.setData(currentCol, currentRow, null);
            return false;
          }

          try
          {
            // Zero, negatives and text that cannot be parsed all lead to the same positive-number
            // alert.
            newQty = new Double(txtValue).doubleValue();
            // should only accept positive number
            if (ShopfloorUtilAndConstants.compareDoubles(newQty, 0) != 1)
            {
              throw new NumberFormatException("must be positive number");
            }
          }
          catch (NumberFormatException nfe)
          {
            Alert alert = new Alert(cb.getFrame(),
                                    cb.getText("WIP", "WIP_VALID_POSITIVE_NUMBER"),
                                    0, 1);
            alert.setTitle(cb.getText("WIP", "ERROR_DIALOG_TITLE"));
            alert.runAlert();
            return false;
          }
          // quantity changed
          if (ShopfloorUtilAndConstants.compareDoubles(newQty, item.txnQty) != 0)
          {
            // serial controlled items need an integer primary quantity
            if (item.serialCtlCode == 2 ||
                item.serialCtlCode == 5)
            {
              // Serial items must come to a whole number in the primary unit. Example: 2.5 in a
              // unit with rate 2 gives 5, which passes; at rate 1 it stays 2.5 and is refused.
              double primaryQty = newQty;
              if (!item.primaryUOM.equals(item.txnUOM))
              {
                primaryQty *= DatabaseUtil.getUOMConversionRate(
                                 item.txnUOM, item.primaryUOM, item.itemID, cb);
              }
              if (primaryQty != Math.floor(primaryQty))
              {
  	      Alert alert = new Alert(cb.getFrame(),
                                        cb.getText("WIP", "WIP_INTEGER_QTY"),
                                        0, 1);
                alert.setTitle(cb.getText("WIP", "ERROR_DIALOG_TITLE"));
                alert.runAlert();
                return false;
              }
            }
            // update the component quantity and qty needed from user field
            item.qtyNeededFromUser = item.qtyNeededFromUser
                                             - (item.txnQty - newQty);
            // qtyNeededFromUser moved by the same amount as the quantity just above. Example:
            // txnQty 10, needed 0, new 12 gives 0 - (10 - 12) = 2, so the cell turns red. A new 8
            // with needed 0 gives -2, which triggers the clear below.
            item.txnQty = newQty;

            // clear current serial/lot info if the needed qty became negative,
            // and change quantity color
            int compareResult = ShopfloorUtilAndConstants.compareDoubles(
                                          item.qtyNeededFromUser, 0);
            // A negative value means more lots or serials were entered than the new quantity, so
            // they are cleared. Clearing sets qtyNeededFromUser to txnQty.
            if (compareResult == -1)
            {
              clearCurrentItemLSInfo();
            }
            ComplexAppearanceManager gridAppearance = (ComplexAppearanceManager)
                                                       table.getGrid().getAppearanceManager();
            Appearance cellAp = gridAppearance.getCellAppearance(QUANTITY, this.currentRow);
            // The colour follows compareResult, which was computed before the clear above.
            if (compareResult == 1)
            {
              cellAp.setBackground(Color.red);
            }
            else
            {
              cellAp.setBackground(UIManager.getColor( LookAndFeel.TEXT ));
            }
            gridAppearance.setCellAppearance(QUANTITY, this.currentRow, cellAp);
          }
        }
        else
        {
          // Stores blank input as null so the null checks elsewhere treat it as missing.
          tableModel.setData(currentCol, currentRow, null);
        }
      }
      return true;
    }
    else if (currentCol == SUBINV || currentCol == LOCATOR ||
             currentCol == REVISION || currentCol == UOM)
    {
      // A read-only column for this row, for example a locator with code 1, is not validated.
      if (grid.getColumnCellInputHandler(currentCol) instanceof NullInputHandler)
      {
        return true;
      }

      boolean invalid = false;
      boolean locatorError = false;
      // The list-of-values handler sits in the next column. Its executor does the validation, and
      // its window opens when a value is rejected.
      LovButtonInputHandler lovHandler = (LovButtonInputHandler)
                                          grid.getColumnCellInputHandler(currentCol + 1);
      String txtValue = (String) tableModel.getData(currentCol, currentRow);
      // Blanking a field clears the matching item data. For SUBINV it also empties the locator and
      // makes it read-only, and for UOM it puts the old unit back, since the unit cannot be blank.
      if (txtValue == null || "".equals(txtValue))
      {
        tableModel.setData(currentCol, currentRow, null);
        switch(currentCol)
        {
          // Without a subinventory no locator can apply, so both locator columns get
          // NullInputHandler until a new subinventory is checked.
          case SUBINV:
            item.subinv = null;
            // set locator to null and not accessible too
            ComplexAppearanceManager cms = (ComplexAppearanceManager)
                                                 grid.getAppearanceManager();
            Appearance cellAp = cms.getCellAppearance(LOCATOR, currentRow);
            cellAp.setBackground(UIManager.getColor(LookAndFeel.CONTROL));
            cms.setCellAppearance(LOCATOR, currentRow, cellAp);
            grid.setColumnCellInputHandler(LOCATOR, NullInputHandler.getCellInputHandler());
            grid.setColumnCellInputHandler(LOCATOR_LOV, NullInputHandler.getCellInputHandler());
            item.locatorName = null;
            item.locatorID = -1;
            tableModel.setData(LOCATOR, currentRow, null);
            break;
          case LOCATOR:
            item.locatorName = null;
            item.locatorID = -1;
            break;
          case REVISION:
            item.revision = null;
            break;
          case UOM:
            // Writes the item's current transaction unit back into the cell in place of the blank.
            tableModel.setData(UOM, currentRow, item.txnUOM);
            break;
          default:
            break;
        }
      }
      else
      {
        // The locator is reset as soon as the typed subinventory differs, even if the LOV then
        // rejects it.
        if (currentCol == SUBINV && !txtValue.equals(item.subinv))
        {
          // reset locator ctl code
          itemLocatorCtl[this.currentRow] = 0;
          // reset locator
          tableModel.setData(LOCATOR, this.currentRow, null);
          // Setting the control code to 0 makes checkItemLocatorControl query the server again
          // once the subinventory is accepted.
          item.locatorID = -1;
          item.locatorName = null;

          SubinvLovExecutor subinv = (SubinvLovExecutor) lovHandler.getLov().getLovExecutor();
          subinv.setValidationParameters(item.orgID, item.itemID,
                             item.restrictSubinvCode, item.txnActionID,
                             item.txnTypeID, wmsInstalled, txtValue);
          // A result of the string "-1" means the LOV rejected the value, so invalid is set and
          // the LOV window opens below.
          if ("-1".equals((String) subinv.validateAgainstLov()))
          {
            invalid = true;
          }
          else
          {
            clearCurrentItemLSInfo();
            item.subinv = txtValue;
            checkItemLocatorControl();
          }
        }
        else if (currentCol == LOCATOR && !txtValue.equals(item.locatorName))
        {
          // Check whether it is dynamic entry issue
          boolean isDynamicEntryIssue = false;
          // Dynamic entry is flagged only when the control code is 3 and the transaction type is
          // 43, 38 or 44. The flag goes to the locator validation call.
          if (itemLocatorCtl[this.currentRow] == 3 &&
             (item.txnTypeID == 43 ||
             item.txnTypeID == 38 ||
             item.txnTypeID == 44))
          {
            isDynamicEntryIssue = true;
          }

          LocatorLovExecutor loc = (LocatorLovExecutor) lovHandler.getLov().getLovExecutor();
          loc.setValidationParameters(item.orgID, item.itemID,
                             (String) grid.getDataSource().getData(SUBINV, this.currentRow),
                             item.restrictLocatorCode, item.txnTypeID,
                             wmsInstalled, item.projectID, item.taskID,
                             txtValue, isDynamicEntryIssue);
          // The result takes three forms. An ErrorReply shows the general locator alert instead of
          // the LOV. The string "-1" opens the LOV. Any other string is the new locator ID.
          Object returnCode = loc.validateAgainstLov();
          if (returnCode instanceof ErrorReply)
          {
            item.locatorID = -1;
            invalid = true;
            locatorError = true;
          }
          else if ("-1".equals((String) returnCode))
          {
            item.locatorID = -1;
            invalid = true;
          }
          else
          {
            // The returned string is parsed as the locator ID; the typed text becomes the locator
            // name.
            long newLocatorID = new Long((String) returnCode).longValue();
            clearCurrentItemLSInfo();

            item.locatorID = newLocatorID;
            item.locatorName = txtValue;
          }
        }
        else if (currentCol == REVISION && !txtValue.equals(item.revision))
        {
          RevisionLovExecutor rev = (RevisionLovExecutor) lovHandler.getLov().getLovExecutor();
          rev.setValidationParameters(item.orgID, item.itemID, txtValue);
          // An accepted revision clears lot and serial data before it is stored; a rejected one
          // leaves the item unchanged.
          if ("-1".equals((String) rev.validateAgainstLov()))
          {
            invalid = true;
          }
          else
          {
            clearCurrentItemLSInfo();
            item.revision = txtValue;
          }
        }
        else if (currentCol == UOM && !txtValue.equals(item.txnUOM))
        {
          UOMLovExecutor uom = (UOMLovExecutor) lovHandler.getLov().getLovExecutor();
          uom.setValidationParameters(item.orgID, item.itemID, txtValue);
          // An accepted unit goes through the same rescaling as UOMLovHandler: clear, convert from
          // the old unit, then store the new one.
          if ("-1".equals((String) uom.validateAgainstLov()))
          {
            invalid = true;
          }
          else
          {
            clearCurrentItemLSInfo();
            // need update txn qty and user defined qty
            if (tableModel.getData(QUANTITY, currentRow) != null)
            {
              // The rate uses item.txnUOM, still the old unit, to txtValue. Example: 3 at rate 0.5
              // gives txnQty 1.5.
              double conversionRate = DatabaseUtil.getUOMConversionRate(item.txnUOM,
                                   txtValue, item.itemID, cb);
              item.txnQty *= conversionRate;
              tableModel.setData(QUANTITY, currentRow, new Double(item.txnQty).toString());
              item.qtyNeededFromUser *= conversionRate;
            }
            // Stored last so the conversion above reads the previous unit.
            item.txnUOM = txtValue;
          }
        }
      }
      // A locator error shows an alert. Any other rejection opens the LOV window so the user can
      // pick a valid value.
      if (invalid)
      {
        if (locatorError)
        {
          Alert alert = new Alert(cb.getFrame(),
                                  cb.getText("WIP", "WIP_GEN_LOCATOR_ERR"),
                                             0, 1);
          alert.setTitle(cb.getText("WIP", "ERROR_DIALOG_TITLE"));
          alert.runAlert();
        }
        else
        {
          lovHandler.getLov().show();
        }
      }
      // Returning false makes callers cancel the focus move or the button action.
      return !invalid;
    }

    return true;
  }

  /**
   * Clear current item serial and lot info
   */
  private void clearCurrentItemLSInfo()
  {
    // Works on the item in the current row, so currentRow must be set.
    TransactionItem item = (TransactionItem)
                               components.elementAt(currentRow);
    // Clears the item's lot and serial data.
    DatabaseUtil.clearItemResource(cb, item, true);

    // revert the qty needed from user field
    item.qtyNeededFromUser = item.txnQty;
  }

  /**
   * When okButton is pressed, we need validate table information
   */
  private boolean checkTableInfo()
  {
    // validate before we continue
    if (!validateField(table.getGrid(), currentCol, currentRow))
    {
      return false;
    }

    // Field and row checks come before the scan of every item, so the row being edited is complete
    // first.
    if (!validateCurrentRow())
    {
      return false;
    }

    // check quantity shouldn't greater 0
    Enumeration enums = components.elements();
    // Every item, not just the current row, must have qtyNeededFromUser at or below zero. One
    // under-allocated item blocks OK with an alert.
    while (enums.hasMoreElements())
    {
      TransactionItem item = (TransactionItem) enums.nextElement();
      if (ShopfloorUtilAndConstants.compareDoubles(item.qtyNeededFromUser, 0) == 1)
      {
        Alert alert = new Alert(cb.getFrame(),
                                cb.getText("INV", "INV_INVLTPU_LOTTRX_QTY"),
                                0, 1);
        alert.setTitle(cb.getText("WIP", "ERROR_DIALOG_TITLE"));
        alert.runAlert();
        return false;
      }
    }

    return true;
  }

  /**
   * Refreshes the current row's locator control after a subinventory change. The row's code must
   * be 0. It queries the server for the code, then either disables the locator or installs the
   * row's locator LOV with parameters for the new subinventory.
   */
  private void checkItemLocatorControl()
  {
    // Any code other than 0 is taken as current. Nothing is queried, and the locator columns keep
    // their handlers.
    if (itemLocatorCtl[currentRow] != 0)
    {
      // no need to set again
      return;
    }

    Grid grid = table.getGrid();
    ComplexAppearanceManager gridAppearance = (ComplexAppearanceManager)
                                                grid.getAppearanceManager();
    Appearance cellAp = gridAppearance.getCellAppearance(LOCATOR, currentRow);
    // check whether locator is required
    TransactionItem item = (TransactionItem) components.elementAt(currentRow);
    // The request uses the subinventory now in the grid model, not item.subinv.
    Hashtable params = new Hashtable();
    params.put("REQUEST_TYPE", "SUBINV_LOCATOR_CTL_CODE");
    params.put("ORG_ID", new Long(item.orgID));
    params.put("SUBINVENTORY", grid.getDataSource().getData(SUBINV, currentRow));
    params.put("ITEM_ID", new Long(item.itemID));
    itemLocatorCtl[currentRow] = ((Integer)(cb.requestService(
                                  "oracle.apps.wip.shopfloor.server.UtilFunctionService",
                                  params))).intValue();
    if (logEnabled)
    {
      logger.log("The locator ctl code is: " + itemLocatorCtl[currentRow]);
    }
    // Code 1 clears any locator data the item held and makes both locator columns read-only.
    if (itemLocatorCtl[currentRow] == 1)
    {
      cellAp.setBackground(UIManager.getColor(LookAndFeel.CONTROL));
      // reset locator field data and set it to not accessible
      grid.getDataSource().setData(LOCATOR, currentRow, null);
      grid.setColumnCellInputHandler(LOCATOR, NullInputHandler.getCellInputHandler());
      grid.setColumnCellInputHandler(LOCATOR_LOV, NullInputHandler.getCellInputHandler());
      // reset item locator info we maintained
      ((TransactionItem) components.elementAt(currentRow)).locatorID = -1;
      ((TransactionItem) components.elementAt(currentRow)).locatorName = null;
    }
    else
    {
      cellAp.setBackground(UIManager.getColor(LookAndFeel.TOOL_TIP));
      // set locator handler
      if (locatorHandlers[currentRow] == null)
      {
        // Created here when the row got its first locator requirement from a subinventory change
        // rather than from the focus listener.
        LocatorLovExecutor fle = new LocatorLovExecutor(cb, dummyField,
                                                    ShopfloorLov.NUMBER_OF_COLUMNS);
        LovButtonInputHandler lovHandler = new LovButtonInputHandler(leaderPage, fle);
        lovHandler.getLov().setColumnHeaders(cb.getText("INV", "LOCATOR"),
                                                 cb.getText("WPS", "DESCRIPTION"));
        lovHandler.getLov().addLovListener(new LocatorLovHandler());
        locatorHandlers[currentRow] = lovHandler;
      }
      grid.setColumnCellInputHandler(LOCATOR_LOV, locatorHandlers[currentRow]);
      // Refreshed every time. A handler created earlier still holds the parameters of a previous
      // subinventory.
      LocatorLovExecutor fle = (LocatorLovExecutor) locatorHandlers[currentRow].getLov().getLovExecutor();
      fle.setParameters(item.orgID, item.itemID,
                             (String) grid.getDataSource().getData(SUBINV, currentRow),
                             item.restrictLocatorCode, item.txnTypeID,
                             wmsInstalled, item.projectID, item.taskID);
      // The locator becomes typeable only after its LOV handler is installed, so validateField can
      // use the handler at column + 1.
      grid.setColumnCellInputHandler(LOCATOR, TextFieldInputHandler.getCellInputHandler());
    }
    gridAppearance.setCellAppearance(LOCATOR, currentRow, cellAp);
  }

  /**
   * Tab moves through the editable columns in a fixed cycle: ITEM, UOM, QUANTITY, SUBINV, LOCATOR,
   * REVISION, then back to ITEM. Shift-Tab runs the cycle in reverse. It always stays in the same
   * row.
   */
  private class MyGridNavigator extends StandardNavigator
  {
    /**
     * A button column maps to the same next column as its text column. For example, Tab on
     * SUBINV_LOV goes to LOCATOR.
     */
    public Cell tab(Grid grid, Cell currentCell, KeyEvent event,
                    boolean moveBackwards)
    {
      int currentColumn = currentCell.column;
      // INDICATOR and OP_SEQ hit the default branch and leave this at 0, the INDICATOR column.
      int nextColumn = 0;

      if (!moveBackwards)
      {
        switch (currentColumn)
        {
            case ITEM:
                nextColumn = UOM;
                break;
            case UOM:
            case UOM_LOV:
                nextColumn = QUANTITY;
                break;
            case QUANTITY:
                nextColumn = SUBINV;
                break;
            case SUBINV:
            case SUBINV_LOV:
                nextColumn = LOCATOR;
                break;
            case LOCATOR:
            case LOCATOR_LOV:
                nextColumn = REVISION;
                break;
            case REVISION:
            case REVISION_LOV:
                nextColumn = ITEM;
                break;
            default:
                break;
        }
      }
      else
      {
        switch (currentColumn)
        {
            case ITEM:
                nextColumn = REVISION;
                break;
            case UOM:
            case UOM_LOV:
                nextColumn = ITEM;
                break;
            case QUANTITY:
                nextColumn = UOM;
                break;
            case SUBINV:
            case SUBINV_LOV:
                nextColumn = QUANTITY;
                break;
            case LOCATOR:
            case LOCATOR_LOV:
                nextColumn = SUBINV;
                break;
            case REVISION:
            case REVISION_LOV:
                nextColumn = LOCATOR;
                break;
            default:
                break;
        }
      }

      // Consumed so the standard navigator does no further handling of the key.
      event.consume();
      return new Cell(nextColumn, currentCell.row);
    }
  }

  /**
   * Takes the item returned by the lot page. On OK the page's object replaces the vector element
   * at the current row.
   */
  private class LotPageEventListener implements PageEventListener
  {
    public void controlButtonPressed(PageEvent pe)
    {
      // Only OK updates the item; any other event leaves the row unchanged.
      if (pe.getID() == PageEvent.OK_BUTTON_PRESSED)
      {
        // update the qty needed from user field
        components.setElementAt(pe.getPassedObject(),
                                 currentRow);
        // The quantity is repainted in its normal colour, dropping the red warning. The value of
        // qtyNeededFromUser is not checked here.
        ComplexAppearanceManager gridAppearance = (ComplexAppearanceManager)
                                                   table.getGrid().getAppearanceManager();
        Appearance cellAp = gridAppearance.getCellAppearance(QUANTITY, currentRow);
        if (allowBFQtyChange)
        {
          cellAp.setBackground(UIManager.getColor( LookAndFeel.TEXT ));
        }
        else
        {
          cellAp.setBackground(UIManager.getColor( LookAndFeel.CONTROL ));
        }
        gridAppearance.setCellAppearance(QUANTITY, currentRow, cellAp);
        if (logEnabled)
        {
          logger.log("***** Item with Lot info ******");
          logger.log(components.elementAt(currentRow).toString());
        }
      }
    }
  }

  /**
   * Takes the serials returned by the serial page. On OK it replaces the item's serial list and
   * marks the quantity as fully covered.
   */
  private class SerialPageEventListener implements PageEventListener
  {
    public void controlButtonPressed(PageEvent pe)
    {
      if (pe.getID() == PageEvent.OK_BUTTON_PRESSED)
      {
        TransactionItem item = (TransactionItem) components.elementAt(currentRow);
        // Existing serials are removed first, so the new array replaces them instead of adding to
        // them.
        item.clearAllSerials();
        Serial[] serials = (Serial[]) pe.getPassedObject();
        // Null entries in the returned array are skipped.
        for (int j = 0; j < serials.length; j ++)
        {
          if (serials[j] != null)
          {
            item.addSerial(serials[j]);
          }
        }
        // reset it to 0
        item.qtyNeededFromUser = 0;
        // With qtyNeededFromUser now 0, the red warning is cleared and checkTableInfo will pass
        // this row.
        ComplexAppearanceManager gridAppearance = (ComplexAppearanceManager)
                                                   table.getGrid().getAppearanceManager();
        Appearance cellAp = gridAppearance.getCellAppearance(QUANTITY, currentRow);
        if (allowBFQtyChange)
        {
          cellAp.setBackground(UIManager.getColor( LookAndFeel.TEXT ));
        }
        else
        {
          cellAp.setBackground(UIManager.getColor( LookAndFeel.CONTROL ));
        }
        gridAppearance.setCellAppearance(QUANTITY, currentRow, cellAp);
        if (logEnabled)
        {
          logger.log("***** Item with Serial info ******");
          logger.log(components.elementAt(currentRow).toString());
        }
      }
    }
  }

  /**
   * Release page resources
   */
  private void releaseResource()
  {
    // Drops the table and per-row arrays just before the window closes. Any later use of these
    // fields would throw NullPointerException.
    itemLocatorCtl = null;
    table = null;
    subinvHandlers = null;
    locatorHandlers = null;
    revHandlers = null;
    uomHandlers = null;
  }

  /**
   * -1 until the first focus change; validateCurrentRow and the focus listener treat -1 as no
   * current row.
   */
  private int currentRow = -1;
  private int currentCol = -1;

  private PushButton okButton;
  private PushButton cancelButton;
  private PushButton lsButton;
  /**
   * One LOV handler per row and column, created on first need and reused so each row keeps its own
   * executor parameters.
   */
  private LovButtonInputHandler[] subinvHandlers;
  private LovButtonInputHandler[] locatorHandlers;
  private LovButtonInputHandler[] revHandlers;
  private LovButtonInputHandler[] uomHandlers;
  /**
   * Created at the end of the constructor, so listeners can be added only after construction.
   */
  private ListenerManager listenerManager;
  private Log logger;
  private boolean logEnabled;
}
