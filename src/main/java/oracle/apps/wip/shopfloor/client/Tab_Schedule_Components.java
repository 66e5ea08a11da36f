/*
 * Shows the components of a flow schedule, or of one event within it, as a read-only, sortable
 * table with an attachment icon column. createMainRegion reads the component list from the control
 * board's cache for the current key instead of calling a service. It walks that list with its
 * cursor and keeps either every node or only those whose operation sequence matches the chosen
 * event. The kept nodes fill an eleven-column data source, and the same Vector is passed to the
 * attachment input handler on column 0. Data is reread from the cache on each call, so clear has
 * no state of its own to reset.
 */
package oracle.apps.wip.shopfloor.client;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Image;
import java.util.Vector;

import oracle.apps.wip.shopfloor.common.ShopfloorKeyInfo;
import oracle.apps.wip.util.FormattedNumber;
import oracle.apps.wip.util.LinkedList;
import oracle.apps.wip.util.OracleNumberFormat;
import oracle.apps.wip.util.RefreshManager;
import oracle.apps.wip.util.SortInputHandler;
import oracle.bali.share.sort.NumberComparator;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.SortableTwoDDataSource;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.NullGridSelection;
import oracle.ewt.header.Header;
import oracle.ewt.header.NullItemSelection;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.ImagePainter;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableScrollBox;

public class Tab_Schedule_Components extends ContextAwareTab
{
  public static final String RCS_ID = "$Header: Tab_Schedule_Components.java 120.0 2005/05/25 07:53:11 appldev noship $";

  /**
   * Compared with key slot 4 to choose the mode; any value other than EVENT leads to SCHEDULE.
   */
  public static final int SCHEDULE = 1;
  public static final int EVENT = 2;

  // *********************************************************************
  // PROPERTIES
  // *********************************************************************

  int callingMode;
  /**
   * Replaced on each createMainRegion call and set to null when the tab is deselected.
   */
  SpreadTable table;

  // *********************************************************************
  // PUBLIC METHODS
  // *********************************************************************

  public void tabDeselected()
  {
    table = null;
  }

  public Component createMainRegion()
  {
    LWComponent mainArea = new LWComponent();
    mainArea.setLayout(new BorderLayout());

    // (1) Get the list of schedule components from the cached data

    ControlBoard controlBoard = getParent().getControlBoard();
    ShopfloorKeyInfo keyInfo = getParent().getKeyInfo();

    // The cached value must be a LinkedList of FlowComponentNode. Each walk below calls reset
    // first, so it starts at the first node whatever position the cursor was left at.
    LinkedList tree = (LinkedList) controlBoard.getComponentCachedData(keyInfo);

    Vector events = new Vector();

    // (2) Has the user chosen a particular event?

    if (((Integer) keyInfo.getKeyValue(4)).intValue() == EVENT)
    {
      // Key slot 4 must hold an Integer, and in this mode slot 5 must hold the event's operation
      // sequence as an Integer.
      callingMode = EVENT;
      int sequence = ((Integer) keyInfo.getKeyValue(5)).intValue();

      // (3) Then extract all the components for that event ONLY from the tree

      tree.reset();
      while ( tree.hasMoreElements() )
      {
        FlowComponentNode current = (FlowComponentNode) tree.currentElement();
        // Only nodes whose bom operation sequence equals the chosen one are kept; with sequence
        // 30, a node at 20 is skipped.
        if (current.bomNode.opSeqNum == sequence)
          events.addElement(current);

        // The cursor advances after every node, whether it was kept or not.
        tree.nextElement();
      }
    }
    else
    {
      callingMode = SCHEDULE;

      // (3) Otherwise use all the schedule components

      tree.reset();

      while ( tree.hasMoreElements() )
      {
        events.addElement( (FlowComponentNode) tree.currentElement() );
        tree.nextElement();
      }
    }

    // (4) Display them in the table

    String[] columnHeaders = new String[
                                        11];

    // Column 0 has an empty header because it holds only the attachment icon.
    columnHeaders[0] = "";
    columnHeaders[1] = controlBoard.getText("WIP", "EVENT_SEQUENCE_PROMPT");
    columnHeaders[2] = controlBoard.getText("WIP", "COMPONENT_PROMPT");
    columnHeaders[3] = controlBoard.getText("MRP", "EC_UOM");
    columnHeaders[4] = controlBoard.getText("WIP", "QTY_PER_ASSY_PROMPT");
    columnHeaders[5] = controlBoard.getText("WIP", "SUPPLY_LOCATION_QTY_PROMPT");
    columnHeaders[6] = controlBoard.getText("WIP", "DEST_KANBAN_SUBINV_PROMPT");
    columnHeaders[7] = controlBoard.getText("WIP", "DEST_KANBAN_LOCATOR_PROMPT");
    columnHeaders[8] = controlBoard.getText("WIP", "SUPPLY_KB_SUBINV_PROMPT");
    columnHeaders[9] = controlBoard.getText("WIP", "SUPPLY_KB_LOCATOR_PROMPT");
    columnHeaders[10] = controlBoard.getText("INV", "INV_DESCRIPTION");

    ArrayOneDDataSource cHead = new ArrayOneDDataSource(columnHeaders);
    SortableTwoDDataSource dataTable = new SortableTwoDDataSource(
                                                                  11,
                                                                  events.size());

    Image attachmentImage = controlBoard.loadImage("wpattch.gif");

    OracleNumberFormat ftNu =  (OracleNumberFormat)controlBoard.getUserContext().getNumberFormat();
 
    for (int i = 0; i < events.size(); i++)
    {
      FlowComponentNode eachComp = (FlowComponentNode)events.elementAt(i);
      // attachment_flag must not be null; any value other than "Y" leaves the cell unset, so the
      // row shows no icon.
      if (eachComp.attachment_flag.equals("Y"))
      {
        dataTable.setData(0, i, attachmentImage);
      }
      // The operation sequence is cut to an int and wrapped as a FormattedNumber, and column 1's
      // number comparator orders these values.
      dataTable.setData(1, i, new FormattedNumber(new Integer((int)eachComp.bomNode.opSeqNum), ftNu));
      dataTable.setData(2, i, eachComp.item_name);
      dataTable.setData(3, i, eachComp.bomNode.priUomCode);
      dataTable.setData(4, i, new FormattedNumber(new Double(eachComp.bomNode.reqQty), ftNu));
      dataTable.setData(5, i, new FormattedNumber(new Double(eachComp.supply_location_quantity), ftNu));
      dataTable.setData(6, i, eachComp.bomNode.supplySubinv);
      dataTable.setData(7, i, eachComp.dest_kanban_locator);
      dataTable.setData(8, i, eachComp.source_kanban_subinventory);
      dataTable.setData(9, i, eachComp.source_kanban_locator);
      dataTable.setData(10, i, eachComp.item_description);
    }

    table = new SpreadTable(dataTable, cHead, null);
    table.setDefaultColumnWidth(100);
    table.setRowHeaderWidth(80);

    // In event mode every row carries the same sequence, so column 1 is hidden.
    if (callingMode == EVENT)
      table.setColumnVisible(1, false);

    table.setColumnWidth(0, 20);
    table.setColumnWidth(1, 60);
    table.setColumnWidth(3, 40);
    table.setColumnWidth(5, 115);
    table.setColumnWidth(6, 164);
    table.setColumnWidth(7, 165);
    table.setColumnWidth(8, 139);
    table.setColumnWidth(9, 140);
    table.setColumnWidth(10, 110);

    // Number comparators cover the sequence, quantity per assembly and supply-location quantity;
    // the other columns sort with the default.
    dataTable.setColumnComparator(1, NumberComparator.getComparator());
    dataTable.setColumnComparator(4, NumberComparator.getComparator());
    dataTable.setColumnComparator(5, NumberComparator.getComparator());

    Header cHeader = table.getColumnHeader();
    cHeader.setHeaderSelection(NullItemSelection.getHeaderSelection());
    cHeader.setItemInputHandler(new SortInputHandler(dataTable));

    Grid grid = table.getGrid();
    // An ImagePainter draws column 0, so the Image stored in a cell appears as an icon; the cell
    // input handler set next reacts to input on that column.
    grid.setColumnPainter(0, new ImagePainter(0));
    grid.setGridSelection(NullGridSelection.getGridSelection());

    // (5) Set up attachments for the attachments column

    grid.setColumnCellInputHandler(0, new AttachmentInputHandler(
      controlBoard, keyInfo, events, 2));

    // (6) Track mouse movements so that we can show tracking
    grid.addMouseMotionListener(new AttachmentMouseListener(grid));

    mainArea.add(new TableScrollBox(table), BorderLayout.CENTER);

    return mainArea;
  }

  /**
   * Resets the tab.
   */
  public void clear(RefreshManager listener)
  {
    // Nothing is cached in this class, because createMainRegion rereads the components each time,
    // so resetting is left to the superclass.
    super.clear(listener);
  }
}
