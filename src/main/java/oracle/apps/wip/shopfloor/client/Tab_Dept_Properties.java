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

/**
 * Department Properties
 */
public class Tab_Dept_Properties extends ContextAwareTab
{
  public static final String RCS_ID = "$Header: Tab_Dept_Properties.java 120.0 2005/05/25 08:37:57 appldev noship $";

  /**
   * Define instance variables
   */
  Object listDatum;
  SpreadTable table;

  /**
   * Clean up the data objects in memory from this tab,
   * but not from the object data cache for future use.
   */
  public void tabDeselected()
  {
    // Only the widget is dropped; listDatum is kept so the next createMainRegion reuses the
    // fetched rows.
    table = null;
  }

  /**
   * Creates the content region for the Department Properties panel and
   * populates the list from the list of values
   */
  public Component createMainRegion()
  {
    // create base component
    LWComponent properties;
    properties = new LWComponent();
    properties.setLayout(new BorderLayout());

    if (listDatum == null)
    {
      ShopfloorKeyInfo ki = getParent().getKeyInfo();
      Hashtable requestInfo = new Hashtable();

      requestInfo.put("ORG_ID", ki.getKeyValue(0));
      requestInfo.put("DEPT_ID", ki.getKeyValue(1));

      // The service result is cached in listDatum and reused on later calls until clear() nulls
      // it, so reselecting the tab rebuilds the table without another server round trip.
      listDatum = getParent().getControlBoard().requestService("oracle.apps.wip.shopfloor.server.Tab_Dept_Properties_Service", requestInfo);
    }

    // Set up the table

    ControlBoard cb = getParent().getControlBoard();
    // The result is treated as a Vector of Hashtables, one per resource row; a null or different
    // type from the service fails here with an exception.
    int listSize = ((Vector)listDatum).size();

    String[] labels = new String[]{
    cb.getText("BOM", "RESOURCE_CAP"),    /* Resource Code */
    cb.getText("INV", "INV_DESCRIPTION"), /* Description */
    cb.getText("MRP", "EC_UOM"),          /* UOM */
    cb.getText("MRP", "EC_OWNING_DEPARTMENT"), /* Share From Department */
    cb.getText("WIP", "RESOURCE_TYPE_PROMPT"), /* Type */
    cb.getText("WIP", "IS_AVAIL_24HRS_PROMPT"), /* 24 Hrs/Day */
    cb.getText("WIP", "BASIS_TYPE_PROMPT")    /* Basis */
    };

    ArrayOneDDataSource tableHeaders = new ArrayOneDDataSource(labels);

    // Dimensions are (columns, rows): seven columns, one row per returned entry. An empty result
    // gives a table with headers and no rows.
    SortableTwoDDataSource properties_dataModel = new SortableTwoDDataSource(labels.length, listSize);

    // Load data
    for (int i = 0; i < listSize; i++)
    {
        Hashtable dept_propertiesHash = (Hashtable)((Vector)listDatum).elementAt(i);

        // Column order here must match the labels array; each key is read as a String, so a
        // non-String value throws ClassCastException and a missing key leaves the cell null.
        properties_dataModel.setData(0, i, (String)dept_propertiesHash.get("RESOURCE_CODE_PROMPT"));
        properties_dataModel.setData(1, i, (String)dept_propertiesHash.get("DESCRIPTION"));
        properties_dataModel.setData(2, i, (String)dept_propertiesHash.get("UOM"));
        properties_dataModel.setData(3, i, (String)dept_propertiesHash.get("SHARE_FROM_DEPT"));
        properties_dataModel.setData(4, i, (String)dept_propertiesHash.get("RESOURCE_TYPE"));
        properties_dataModel.setData(5, i, (String)dept_propertiesHash.get("24_HRS_FLAG"));
        properties_dataModel.setData(6, i, (String)dept_propertiesHash.get("BASIS_TYPE"));
    }

    // set up table
    table = new SpreadTable(properties_dataModel, tableHeaders, null);
    table.setDefaultColumnWidth(80);
    table.setRowHeaderWidth(40);

    Header h = table.getColumnHeader();

    // Override the default header selection model because *any* interaction with the headers
    // will change the selection which is *very* slow to update.  So, the NullItemSelection
    // makes EWT just sort the table, without changing the selection.
    h.setHeaderSelection(NullItemSelection.getHeaderSelection());
    h.setItemInputHandler(new SortInputHandler(properties_dataModel));

    // Grid selection is disabled as well, so clicking cells never triggers a selection update.
    table.getGrid().setGridSelection(NullGridSelection.getGridSelection());

    properties.add(new TableScrollBox(table), BorderLayout.CENTER);

    return properties;
  }

  /**
   * Removes contents from cache to force requery when refresh is
   * called.
   */
  public void clear(RefreshManager rm)
  {
    // Dropping the cached list makes the next createMainRegion query the service again.
    listDatum = null;

    super.clear(rm);
  }
}
