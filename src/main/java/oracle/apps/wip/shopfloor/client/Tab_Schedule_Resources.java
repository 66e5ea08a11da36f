/*
 * Builds a read-only, sortable table of the resources for the current operation and places it in a
 * scroll box. The resource rows come from a server service and are cached in resourceDatum, so
 * rebuilding the region does not call the server again until clear() empties the cache. The
 * calling mode read from the parent's key info decides two things: the extra request parameter
 * sent, and whether the first column is shown.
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

/**
 * Class for Schedule Resource Tab
 *
 */
public class Tab_Schedule_Resources extends ContextAwareTab
{
  public static final String RCS_ID = "$Header: Tab_Schedule_Resources.java 120.0 2005/05/25 08:24:56 appldev noship $";

  /**
   * Cached service result, a Vector of Hashtables with one row each. Null means the next
   * createMainRegion fetches again.
   */
  Object            resourceDatum;
  /**
   * Rebuilt on every createMainRegion call and dropped again when the tab is deselected.
   */
  SpreadTable table;
  /**
   * Set only while fetching, so a rebuild from cached data keeps the mode of the last fetch.
   */
  int             callingMode;

  public void tabDeselected()
  {
    // Only the table is released here. resourceDatum is kept, so returning to the tab rebuilds it
    // from the cache without a service call.
    table = null;
  }

  public Component createMainRegion()
  {
    LWComponent panel = new LWComponent();
    panel.setLayout(new BorderLayout());

    ControlBoard controlBoard = getParent().getControlBoard();

    // The service is requested only when nothing is cached yet, or after clear() has reset the
    // cache.
    if ( resourceDatum == null )
    {
      ShopfloorKeyInfo keyInfo =
         getParent().getKeyInfo();
        Hashtable params = new Hashtable();
        // key slots: 0 org, 2 wip entity, 3 op seq id, 4 calling mode, 5 op seq num
        params.put("ORG_ID", keyInfo.getKeyValue(0));
        params.put("CALLING_MODE",  keyInfo.getKeyValue(4));
        params.put("WIP_ENTITY_ID", keyInfo.getKeyValue(2));
        params.put("OP_SEQ_ID",     keyInfo.getKeyValue(3));
        // Key slot 4 is cast to Integer. Mode 2 adds the operation sequence number and later hides
        // column 0. Any other value is treated as mode 1.
        if (((Integer)keyInfo.getKeyValue(4)).intValue() == 2)
        {
          callingMode = 2;
          params.put("OP_SEQ_NUM",     keyInfo.getKeyValue(5));
        }
        else
          callingMode = 1;

        resourceDatum = getParent().getControlBoard().requestService("oracle.apps.wip.shopfloor.server.ResourcesService", params);
    }

    // An empty Vector gives zero rows, so the table shows only its headers.
    int itemCount = ((Vector) resourceDatum).size();

    String [] tableHeader = new String[7];

    tableHeader[0] = controlBoard.getText("WIP","EVENT_SEQUENCE_PROMPT");
    tableHeader[1] = controlBoard.getText("WIP","RESOURCE_SEQUENCE_PROMPT");
    tableHeader[2] = controlBoard.getText("WIP","RESOURCE_CODE_PROMPT");
    tableHeader[3] = controlBoard.getText("MRP","EC_UOM");
    tableHeader[4] = controlBoard.getText("WIP", "ASSIGNED_UNITS_PROMPT");
    tableHeader[5] = controlBoard.getText("WIP","USAGE_RATE_PROMPT");
    tableHeader[6] = controlBoard.getText("INV", "INV_DESCRIPTION");

    ArrayOneDDataSource headerDataSource = new ArrayOneDDataSource(tableHeader);
    // The data source holds 7 columns by itemCount rows, and its column indexes match tableHeader.
    SortableTwoDDataSource twoDDS = new SortableTwoDDataSource(7,itemCount);
    OracleNumberFormat numberFormat = (OracleNumberFormat)controlBoard.getUserContext().getNumberFormat();

    for(int i = 0; i < itemCount; ++i)
    {
      Hashtable values = (Hashtable)((Vector)resourceDatum).elementAt(i);
      // Numeric values are wrapped with the user's number format so they display in the user's
      // format. The comparators set below then sort them by value.
      twoDDS.setData(0,i,new FormattedNumber((Integer) values.get("EVENT_SEQ_NUM"), numberFormat));
      twoDDS.setData(1,i,new FormattedNumber((Integer) values.get("RESOURCE_SEQ_NUM"), numberFormat));
      twoDDS.setData(2,i, (String) values.get("RESOURCE_CODE_PROMPT"));
      twoDDS.setData(3,i, (String) values.get("UOM"));
      twoDDS.setData(4,i,new FormattedNumber((Double) values.get("ASSIGNED_UNITS"), numberFormat));
      twoDDS.setData(5,i,new FormattedNumber((Double) values.get("USAGE_RATE"), numberFormat));
      twoDDS.setData(6,i, (String) values.get("DESCRIPTION"));
    }

    // Set-up the table.
    table = new SpreadTable(twoDDS,headerDataSource,null);
    // The default width of 80 applies only to the columns not sized below, which are columns 2 and
    // 5.
    table.setDefaultColumnWidth(80);
    table.setRowHeaderWidth(40);

    table.setColumnWidth(0,60);
    table.setColumnWidth(1,90);
    table.setColumnWidth(3,40);
    table.setColumnWidth(4,95);
    table.setColumnWidth(6,110);

    // In mode 2 the column-0 values are still loaded but the column is hidden.
    if ( callingMode == 2 )
      table.setColumnVisible(0,false);

    // Columns 0, 1, 4 and 5 hold FormattedNumber values and sort numerically. The text columns use
    // the data source's default ordering.
    twoDDS.setColumnComparator(0, NumberComparator.getComparator());
    twoDDS.setColumnComparator(1, NumberComparator.getComparator());
    twoDDS.setColumnComparator(4, NumberComparator.getComparator());
    twoDDS.setColumnComparator(5, NumberComparator.getComparator());

    Header columnHeader = table.getColumnHeader();
    // Null selections turn off header and cell selection, and a header click is handed to
    // SortInputHandler to sort twoDDS.
    columnHeader.setHeaderSelection(NullItemSelection.getHeaderSelection());
    columnHeader.setItemInputHandler(new SortInputHandler(twoDDS));

       table.getGrid().setGridSelection(NullGridSelection.getGridSelection());


    TableScrollBox scrollBox = new TableScrollBox((Component) table);
    panel.add(scrollBox, BorderLayout.CENTER);

    return panel;
  }

  public void clear(RefreshManager rm)
  {
    // Emptying the cache before the parent's clear makes the next build request fresh data from
    // the service.
    resourceDatum = null;
    super.clear(rm);
  }
}
