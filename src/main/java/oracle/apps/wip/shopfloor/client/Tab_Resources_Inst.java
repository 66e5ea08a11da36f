/*
 * Shows the resource instances assigned to one operation of a job as a read-only, sortable
 * six-column table. createMainRegion fetches the rows once through the control board's server
 * service, keyed by organization, job entity and operation sequence, and caches them in listDatum.
 * Each later call rebuilds the table from that cache until clear empties it. tabDeselected
 * releases only the table, not the cached rows.
 */
package oracle.apps.wip.shopfloor.client;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.wip.shopfloor.common.ShopfloorKeyInfo;
import oracle.apps.wip.util.RefreshManager;
import oracle.apps.wip.util.SortInputHandler;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.SortableTwoDDataSource;
import oracle.ewt.grid.NullGridSelection;
import oracle.ewt.header.Header;
import oracle.ewt.header.NullItemSelection;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableScrollBox;

public class Tab_Resources_Inst extends ContextAwareTab
{
  public static final String RCS_ID = "$Header: Tab_Resources_Inst.java 120.0.12010000.2 2010/02/12 10:25:49 tbaker ship $";

  // *********************************************************************
  // PROPERTIES
  // *********************************************************************

  Object listDatum;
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

    // (1) Get the listDatum, if we don't have it yet

    if (listDatum == null)
    {
      ShopfloorKeyInfo keyInfo = getParent().getKeyInfo();
      Hashtable argumentParameters = new Hashtable();
      argumentParameters.put("ORG_ID",       keyInfo.getKeyValue(0));
      argumentParameters.put("WIP_ENTITY_ID", keyInfo.getKeyValue(2));
      argumentParameters.put("OP_SEQ_NUM",   keyInfo.getKeyValue(3));

      // A fetch happens only while listDatum is null, which is on first use or after clear. The
      // result must be a Vector of Hashtable rows for the casts below, and an empty Vector gives
      // an empty table.
      listDatum = getParent().getControlBoard().
        requestService("oracle.apps.wip.shopfloor.server.Tab_Resources_Inst_Service",
        argumentParameters);
    }

    // (2) Extract the data from listDatum, ready to display in the table

    ControlBoard controlBoard = getParent().getControlBoard();
    int size = ((Vector) listDatum).size();

    String[] columnHeaders = new String[
                                        6];
    columnHeaders[0] = controlBoard.getText("WIP", "SEQUENCE_NUMBER_PROMPT");
    columnHeaders[1] = controlBoard.getText("WIP", "INSTANCE_NAME_PROMPT");
    columnHeaders[2] = controlBoard.getText("WIP", "SERIAL_NUMBER_PROMPT");
    columnHeaders[3] = controlBoard.getText("WIP", "RESOURCE_TYPE_PROMPT");
    columnHeaders[4] = controlBoard.getText("WIP", "START_DATE_PROMPT");
    columnHeaders[5] = controlBoard.getText("WIP", "END_DATE_PROMPT");


    ArrayOneDDataSource cHead = new ArrayOneDDataSource(columnHeaders);
    SortableTwoDDataSource dataTable = new SortableTwoDDataSource(
                                                                  6,
                                                                  size);

    Hashtable rec;

    // Every cell, dates included, is copied as the String found under its key, and a missing key
    // leaves a null cell. None of the six columns gets a column comparator, unlike the resources
    // tab.
    for (int i = 0; i < size; i++)
    {
      rec = (Hashtable) (((Vector) listDatum).elementAt(i));

      dataTable.setData(0, i, (String) rec.get("SEQ_NUM"));
      dataTable.setData(1, i, (String) rec.get("INSTANCE_NAME"));
      dataTable.setData(2, i, (String) rec.get("SERIAL_NUMBER"));
      dataTable.setData(3, i, (String) rec.get("RESOURCE_TYPE"));
      dataTable.setData(4, i, (String) rec.get("START_DATE"));
      dataTable.setData(5, i, (String) rec.get("END_DATE"));

    }

    // (3) Display them in the table

    table = new SpreadTable(dataTable, cHead, null);
    // One 100-pixel width serves all six columns, since no per-column width is set.
    table.setDefaultColumnWidth(100);
    table.setRowHeaderWidth(40);

    Header cHeader = table.getColumnHeader();
    // Null header and grid selections keep the table display-only, and header clicks go to a
    // SortInputHandler over dataTable.
    cHeader.setHeaderSelection(NullItemSelection.getHeaderSelection());
    cHeader.setItemInputHandler(new SortInputHandler(dataTable));

    table.getGrid().setGridSelection(NullGridSelection.getGridSelection());

    mainArea.add(new TableScrollBox(table), BorderLayout.CENTER);

    return mainArea;
  }

  public void clear(RefreshManager listener)
  {
    // Clearing the cache makes the next createMainRegion fetch from the service again.
    listDatum = null;
    super.clear(listener);
  }

}
