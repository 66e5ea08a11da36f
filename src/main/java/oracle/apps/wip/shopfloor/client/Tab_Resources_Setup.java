/*
 * Lists the setup resources of one operation of a job, each with its parent sequence, in a
 * read-only, sortable twelve-column table. Rows come once from the control board's setup service,
 * keyed by organization, job entity and operation sequence. They stay cached in listDatum until
 * clear; tabDeselected drops only the table. The columns match the resources tab shifted right by
 * one for the parent sequence, and here the usage rate stays a FormattedNumber.
 */
package oracle.apps.wip.shopfloor.client;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.wip.shopfloor.common.ShopfloorKeyInfo;
import oracle.apps.wip.util.FormattedNumber;
import oracle.apps.wip.util.OracleNumberFormat;
import oracle.apps.wip.util.RefreshManager;
import oracle.apps.wip.util.SortInputHandler;
import oracle.bali.share.sort.NumberComparator;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.SortableTwoDDataSource;
import oracle.ewt.grid.NullGridSelection;
import oracle.ewt.header.Header;
import oracle.ewt.header.NullItemSelection;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableScrollBox;

public class Tab_Resources_Setup extends ContextAwareTab
{
  public static final String RCS_ID = "$Header: Tab_Resources_Setup.java 120.0 2005/05/25 08:34:48 appldev noship $";

  // *********************************************************************
  // PROPERTIES
  // *********************************************************************

  Object listDatum;
  /**
   * Rebuilt on each createMainRegion call and set to null when the tab is deselected.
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

    // (1) Get the listDatum, if we don't have it yet

    if (listDatum == null)
    {
      ShopfloorKeyInfo keyInfo = getParent().getKeyInfo();
      Hashtable argumentParameters = new Hashtable();
      argumentParameters.put("ORG_ID",       keyInfo.getKeyValue(0));
      argumentParameters.put("WIP_ENTITY_ID", keyInfo.getKeyValue(2));
      argumentParameters.put("OP_SEQ_NUM",   keyInfo.getKeyValue(3));

      // Fetched only while listDatum is null. The result must be a Vector of Hashtable rows, or
      // the casts below fail, and an empty Vector yields an empty table.
      listDatum = getParent().getControlBoard().
        requestService("oracle.apps.wip.shopfloor.server.Tab_Resources_Setup_Service",
        argumentParameters);
    }

    // (2) Extract the data from listDatum, ready to display in the table

    ControlBoard controlBoard = getParent().getControlBoard();
    int size = ((Vector) listDatum).size();

    String[] columnHeaders = new String[
                                        12];
    // The parent sequence takes column 0, so every index below is one higher than in the resources
    // tab.
    columnHeaders[0] = controlBoard.getText("WIP", "PARENT_SEQ_PROMPT");
    columnHeaders[1] = controlBoard.getText("WIP", "SEQUENCE_NUMBER_PROMPT");
    columnHeaders[2] = controlBoard.getText("WIP", "SCHEDULE_NUMBER_PROMPT");
    columnHeaders[3] = controlBoard.getText("BOM", "RESOURCE_CAP");
    columnHeaders[4] = controlBoard.getText("WIP", "ASSIGNED_UNITS_PROMPT");
    columnHeaders[5] = controlBoard.getText("FND", "TYPE");
    columnHeaders[6] = controlBoard.getText("INV", "INV_DESCRIPTION");
    columnHeaders[7] = controlBoard.getText("MRP", "EC_UOM");
    columnHeaders[8] = controlBoard.getText("WIP", "BASIS_TYPE_PROMPT");
    columnHeaders[9] = controlBoard.getText("WIP", "USAGE_RATE_PROMPT");
    columnHeaders[10] = controlBoard.getText("WIP", "START_DATE_PROMPT");
    columnHeaders[11] = controlBoard.getText("MRP", "EC_COMPLETION_DATE");
    
    
    ArrayOneDDataSource cHead = new ArrayOneDDataSource(columnHeaders);
    SortableTwoDDataSource dataTable = new SortableTwoDDataSource(
                                                                  12,
                                                                  size);

    Hashtable rec;

    OracleNumberFormat ftNu =  (OracleNumberFormat)controlBoard.getUserContext().getNumberFormat();
    // Cloning keeps the five-digit fraction limit off the user's format, which still formats the
    // assigned units in column 4.
    OracleNumberFormat ftResRate =  (OracleNumberFormat)ftNu.clone();
    ftResRate.setMaximumFractionDigits(5);

    for (int i = 0; i < size; i++)
    {
      rec = (Hashtable) (((Vector) listDatum).elementAt(i));

      // Missing keys leave null cells, and ASSIGNED_UNITS and USAGE_RATE must hold Double values.
      dataTable.setData(0, i, (String) rec.get("PARENT_SEQ"));
      dataTable.setData(1, i, (String) rec.get("SEQ_NUM"));
      dataTable.setData(2, i, (String) rec.get("SCHED_SEQ"));
      dataTable.setData(3, i, (String) rec.get("CODE"));
      dataTable.setData(4, i, new FormattedNumber((Double) rec.get("ASSIGNED_UNITS"), ftNu));
      dataTable.setData(5, i, (String) rec.get("TYPE_NAME"));
      dataTable.setData(6, i, (String) rec.get("DESCRIPTION"));
      dataTable.setData(7, i, (String) rec.get("UOM"));
      dataTable.setData(8, i, (String) rec.get("BASIS"));
      // The rate is formatted with up to five fraction digits. Unlike the resources tab, this
      // method stores it as a FormattedNumber without rounding it or stripping zeros itself.
      dataTable.setData(9, i, new FormattedNumber((Double) rec.get("USAGE_RATE"), ftResRate));
      dataTable.setData(10, i, (String) rec.get("START_DATE"));
      dataTable.setData(11, i, (String) rec.get("COMPLETION_DATE"));
    }

    // Columns are shifted by one from the resources tab, so these comparators fall on the assigned
    // units and the usage rate.
    dataTable.setColumnComparator(4, NumberComparator.getComparator());
    dataTable.setColumnComparator(9, NumberComparator.getComparator());

    // (3) Display them in the table

    table = new SpreadTable(dataTable, cHead, null);
    // Columns given no width below keep the 80-pixel default.
    table.setDefaultColumnWidth(80);
    table.setRowHeaderWidth(40);
    table.setColumnWidth(0, 100);    // some widths exceptions...
    table.setColumnWidth(1, 100);
    table.setColumnWidth(2, 100);
    table.setColumnWidth(4, 100);
    table.setColumnWidth(6, 100);
    table.setColumnWidth(7, 40);
    table.setColumnWidth(10, 120);
    table.setColumnWidth(11, 120);

    Header cHeader = table.getColumnHeader();
    // Null selections keep the header and grid display-only, and header clicks go to a
    // SortInputHandler over dataTable.
    cHeader.setHeaderSelection(NullItemSelection.getHeaderSelection());
    cHeader.setItemInputHandler(new SortInputHandler(dataTable));

    table.getGrid().setGridSelection(NullGridSelection.getGridSelection());

    mainArea.add(new TableScrollBox(table), BorderLayout.CENTER);

    return mainArea;
  }

  public void clear(RefreshManager listener)
  {
    // Dropping the cached rows makes the next createMainRegion call the service again.
    listDatum = null;
    super.clear(listener);
  }

}
