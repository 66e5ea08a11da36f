package oracle.apps.wip.shopfloor.client;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.wip.shopfloor.common.ShopfloorKeyInfo;
import oracle.apps.wip.util.RefreshManager;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.ArrayTwoDDataSource;
import oracle.ewt.grid.NullGridSelection;
import oracle.ewt.header.NullItemSelection;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableScrollBox;

/**
 * Tab that shows the selected resource's properties as a single-column table with one row per
 * property.
 */
public class Tab_Resource_Properties extends DetailsPanelTab
{
  /**
   *  RCS ID
   */
  public static final String RCS_ID = 
    "$Header: Tab_Resource_Properties.java 120.0 2005/05/25 07:38:18 appldev noship $";

  /**
   * table that displays properties
   */
  SpreadTable table;

  Object propertiesDatum;

/**
 * initialize tab
 * @param parent - the details panel that this is a tab in
 */

  public void init(DetailsPanel parent)
  {
    super.init(parent);
  }

/**
 * override tabDeselected to return properties table to null. The table is
 * rebuilt whenever the tab content is created again.
 */

  public void tabDeselected()
  {
    // Only the table is dropped, and the superclass is not called; propertiesDatum stays cached
    // until clear.
    table = null;
  }

/**
 * create the panel that has properties table in it.
 * @return   panel with properties table in it
 */

  public Component createContent()
  {
    LWComponent panel = new LWComponent();
    panel.setLayout(new BorderLayout());

    // The properties service is called only when nothing is cached; clear resets the cache.
    if (propertiesDatum == null)
    {
      ShopfloorKeyInfo keyInfo = getParent().getKeyInfo();
      Hashtable inputs = new Hashtable();
      // key values: organization at 0, resource at 2
      inputs.put("ORG_ID", keyInfo.getKeyValue(0));
      inputs.put("RESOURCE_ID", keyInfo.getKeyValue(2));

      // get the datum through the control board
      propertiesDatum = getParent().getControlBoard().requestService
      ("oracle.apps.wip.shopfloor.server.Tab_Resource_Properties_Service", inputs);
    }

    ControlBoard board = getParent().getControlBoard();

    // The service result is cast to a Vector, so the service must return one.
    int count = ((Vector)propertiesDatum).size();

    String headings1[] = new String[1];
    headings1[0]= board.getText ("WIP", "PROPERTY_VALUE_PROMPT");

    String rowHeaders[] = new String[6];
    rowHeaders[0] = board.getText ("INV", "INV_DESCRIPTION");
    rowHeaders[1] = board.getText ("MRP", "EC_UOM");
    rowHeaders[2] = board.getText ("MRP", "EC_OWNING_DEPARTMENT");
    rowHeaders[3] = board.getText ("WIP", "RESOURCE_TYPE_PROMPT");
    rowHeaders[4] = board.getText ("WIP", "IS_AVAIL_24HRS_PROMPT");
    rowHeaders[5] = board.getText ("WIP", "BASIS_TYPE_PROMPT");

    ArrayOneDDataSource colHeader = new ArrayOneDDataSource (headings1);
    ArrayOneDDataSource rowHeader = new ArrayOneDDataSource (rowHeaders);
    // The grid has count columns and six rows, one for each entry in rowHeaders.
    ArrayTwoDDataSource ads = new ArrayTwoDDataSource(count, rowHeaders.length);

    // Values are filled only when the service returns exactly one row; with zero or several rows
    // the cells are left unset.
    if (count==1)
    {
      Hashtable store = (Hashtable) ((Vector)propertiesDatum).elementAt(0);

      // Hand the data over to the table
      ads.setData(0, 0, (String)store.get("DESCRIPTION"));
      ads.setData(0, 1, (String)store.get("UOM"));
      ads.setData(0, 2, (String)store.get("SHARE_FROM_DEPT"));
      ads.setData(0, 3, (String)store.get("RESOURCE_TYPE"));
      ads.setData(0, 4, (String)store.get("24_HRS_FLAG"));
      ads.setData(0, 5, (String)store.get("BASIS_TYPE"));
    }

    table = new SpreadTable(ads, colHeader, rowHeader);

    table.setDefaultColumnWidth(200);
    table.setRowHeaderWidth(150);
    table.getRowHeader().setHeaderSelection (NullItemSelection.getHeaderSelection());
    table.getColumnHeader().setHeaderSelection (NullItemSelection.getHeaderSelection());
    table.getGrid().setGridSelection(NullGridSelection.getGridSelection());

    panel.add (new TableScrollBox(table), "Center");

    return panel;
  }

/**
 * override clear
 * @param refreshManager - manager calling clear
 */

  public void clear(RefreshManager refreshManager)
  {
    // Dropping the cache makes createContent call the service again.
    propertiesDatum = null;
    super.clear(refreshManager);
  }

}
