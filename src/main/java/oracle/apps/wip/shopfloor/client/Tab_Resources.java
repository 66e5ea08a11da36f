/*
 * Builds a read-only, sortable table of the resources for one operation of a job. createMainRegion
 * asks the control board's server service for a list of row hashtables, keyed by organization, job
 * entity and operation sequence, and caches that list in listDatum. It then copies each row into
 * an eleven-column sortable data source, which a scrolling SpreadTable shows. clear drops the
 * cached list so that the next createMainRegion fetches again. tabDeselected releases only the
 * table, so a tab shown again without clear reuses the cached rows.
 */
package oracle.apps.wip.shopfloor.client;

import java.awt.BorderLayout;
import java.awt.Component;
import java.math.BigDecimal;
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

public class Tab_Resources extends ContextAwareTab
{
  public static final String RCS_ID = "$Header: Tab_Resources.java 120.0 2005/05/25 08:02:30 appldev noship $";

  // *********************************************************************
  // PROPERTIES
  // *********************************************************************

  Object listDatum;
  /**
   * Holds the table from the last createMainRegion call; each call rebuilds it, and deselection
   * sets it to null.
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
      // Key slots 0, 2 and 3 supply the organization, job entity and operation sequence; slot 1 is
      // not read here.
      ShopfloorKeyInfo keyInfo = getParent().getKeyInfo();
      Hashtable argumentParameters = new Hashtable();
      argumentParameters.put("ORG_ID",       keyInfo.getKeyValue(0));
      argumentParameters.put("WIP_ENTITY_ID", keyInfo.getKeyValue(2));
      argumentParameters.put("OP_SEQ_NUM",   keyInfo.getKeyValue(3));

      // The result is kept across calls and must be a Vector of Hashtable rows, or the casts below
      // throw ClassCastException; an empty Vector gives a table with no rows.
      listDatum = getParent().getControlBoard().
        requestService("oracle.apps.wip.shopfloor.server.Tab_Resources_Service",
        argumentParameters);
    }

    // (2) Extract the data from listDatum, ready to display in the table

    ControlBoard controlBoard = getParent().getControlBoard();
    int size = ((Vector) listDatum).size();

    // This header order fixes the column indexes used by every setData, comparator and width call
    // below.
    String[] columnHeaders = new String[
                                        11];
    columnHeaders[0] = controlBoard.getText("WIP", "SEQUENCE_NUMBER_PROMPT");
    columnHeaders[1] = controlBoard.getText("WIP", "SCHEDULE_NUMBER_PROMPT");
    columnHeaders[2] = controlBoard.getText("BOM", "RESOURCE_CAP");
    columnHeaders[3] = controlBoard.getText("WIP", "ASSIGNED_UNITS_PROMPT");
    columnHeaders[4] = controlBoard.getText("FND", "TYPE");
    columnHeaders[5] = controlBoard.getText("INV", "INV_DESCRIPTION");
    columnHeaders[6] = controlBoard.getText("MRP", "EC_UOM");
    columnHeaders[7] = controlBoard.getText("WIP", "BASIS_TYPE_PROMPT");
    columnHeaders[8] = controlBoard.getText("WIP", "USAGE_RATE_PROMPT");
    columnHeaders[9] = controlBoard.getText("WIP", "START_DATE_PROMPT");
    columnHeaders[10] = controlBoard.getText("MRP", "EC_COMPLETION_DATE");
    
    
    ArrayOneDDataSource cHead = new ArrayOneDDataSource(columnHeaders);
    SortableTwoDDataSource dataTable = new SortableTwoDDataSource(
                                                                  11,
                                                                  size);

    Hashtable rec;

    OracleNumberFormat ftNu =  (OracleNumberFormat)controlBoard.getUserContext().getNumberFormat();
    // The clone puts the five-digit fraction limit on a copy, so the user's format stays unchanged
    // for the assigned units in column 3.
    OracleNumberFormat ftResRate =  (OracleNumberFormat)ftNu.clone();
    ftResRate.setMaximumFractionDigits(5);

    for (int i = 0; i < size; i++)
    {
      rec = (Hashtable) (((Vector) listDatum).elementAt(i));

      // A key missing from a row leaves a null cell, and ASSIGNED_UNITS and USAGE_RATE must hold
      // Double values.
      dataTable.setData(0, i, (String) rec.get("SEQ_NUM"));
      dataTable.setData(1, i, (String) rec.get("SCHED_SEQ"));
      dataTable.setData(2, i, (String) rec.get("CODE"));
      dataTable.setData(3, i, new FormattedNumber((Double) rec.get("ASSIGNED_UNITS"), ftNu));
      dataTable.setData(4, i, (String) rec.get("TYPE_NAME"));
      dataTable.setData(5, i, (String) rec.get("DESCRIPTION"));
      dataTable.setData(6, i, (String) rec.get("UOM"));
      dataTable.setData(7, i, (String) rec.get("BASIS"));

      // The rate is rounded half-up to five decimals, and trailing zeros are dropped by swapping
      // zeros for spaces, trimming, and swapping back, so inner zeros survive. For example, 1.25
      // gives "1.25000" and then "1.25", while 10 gives "10.00000", then "1 .", then "10.". For
      // 0.5 the result is ".5", because its leading zero is trimmed as well.
      String str = (new BigDecimal(new FormattedNumber((Double) rec.get("USAGE_RATE"), ftResRate).doubleValue())).
                   setScale(5, BigDecimal.ROUND_HALF_UP).toString().replace('0',' ').trim().replace(' ','0');
      // A trailing point means no fraction is left, so it is cut, as "10." becomes "10"; a lone
      // "." comes from zero and is shown as "0".
      if (str.charAt(str.length()-1)=='.')
      {
        if(str.length()==1)
            str = "0";
        else
            str = str.substring(0, str.length()-1);
      }
      dataTable.setData(8, i, str);

      dataTable.setData(9, i, (String) rec.get("START_DATE"));
      dataTable.setData(10, i, (String) rec.get("COMPLETION_DATE"));
    }

    // Number comparators are set on columns 3 and 8, which hold the assigned units and usage rate;
    // the other columns sort with the default comparator.
    dataTable.setColumnComparator(3, NumberComparator.getComparator());
    dataTable.setColumnComparator(8, NumberComparator.getComparator());

    // (3) Display them in the table

    table = new SpreadTable(dataTable, cHead, null);
    table.setDefaultColumnWidth(80);
    table.setRowHeaderWidth(40);
    table.setColumnWidth(0, 100);    // some widths exceptions...
    table.setColumnWidth(1, 100);
    table.setColumnWidth(3, 100);
    table.setColumnWidth(5, 100);
    table.setColumnWidth(6, 40);
    table.setColumnWidth(9, 120);
    table.setColumnWidth(10, 120);

    Header cHeader = table.getColumnHeader();
    // Null selections on the header and grid keep the table display-only, and header clicks go to
    // a SortInputHandler built over dataTable.
    cHeader.setHeaderSelection(NullItemSelection.getHeaderSelection());
    cHeader.setItemInputHandler(new SortInputHandler(dataTable));

    table.getGrid().setGridSelection(NullGridSelection.getGridSelection());

    mainArea.add(new TableScrollBox(table), BorderLayout.CENTER);

    return mainArea;
  }

  public void clear(RefreshManager listener)
  {
    // Dropping the cached rows makes the next createMainRegion call the service again with the
    // current key.
    listDatum = null;
    super.clear(listener);
  }

}
