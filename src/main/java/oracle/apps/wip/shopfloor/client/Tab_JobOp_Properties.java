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
 * Job Operation Properties tab
 */
public class Tab_JobOp_Properties extends DetailsPanelTab
{
  public static final String RCS_ID = "$Header: Tab_JobOp_Properties.java 120.0 2005/05/25 07:39:13 appldev noship $";
  /**
   * Define instance variables
   */
  SpreadTable table;
  Object propertiesDatum;

  /**
   * Initializes the tab with its parent panel
   */
  public void init(DetailsPanel parentPanel)
  {
    super.init(parentPanel);
  }

  /**
   * Clean up the data objects in memory from this tab, 
   * but not from the object data cache for future use.
   */
  public void tabDeselected()
  {
    table = null;
  }

  /**
   * Creates the content region for the Job Operation Properties panel.
   * Sets the Middle Panel Tab layout to BorderLayout.  Uses rowlabels
   * and columnlabels instead of drawings the labels inside the cells.
   */
  public Component createContent()
  {
    // create base component
    LWComponent panel = new LWComponent();
    panel.setLayout(new BorderLayout());
   
    // Fetched once and cached in propertiesDatum until clear drops it.
    if (propertiesDatum == null) {
      ShopfloorKeyInfo ki = getParent().getKeyInfo();
      Hashtable requestInfo = new Hashtable();

      //Key info for Job Ops
      //     0          1           2            3
      // {org_id, dept_id, wip_entity_id, op_seq_num}

      requestInfo.put("ORG_ID",          ki.getKeyValue(0));
      requestInfo.put("DEPT_ID",         ki.getKeyValue(1));
      requestInfo.put("WIP_ENTITY_ID",         ki.getKeyValue(2));
      requestInfo.put("OP_SEQ_NUM",     ki.getKeyValue(3));


      propertiesDatum = getParent().getControlBoard().requestService(
                   "oracle.apps.wip.shopfloor.server.Tab_JobOp_Properties_Service",
                   requestInfo);
    }
 
   ControlBoard cb = getParent().getControlBoard();
   
   int listSize = ((Vector)propertiesDatum).size();
   
   // One value column and seventeen row labels form a transposed layout with one property per row
   // and its value in the single column.
   String[] cblabels = new String[]{
      cb.getText("WIP", "PROPERTY_VALUE_PROMPT")   /* Value */
   };
   
   String[] rblabels = new String[]{
   cb.getText("WIP","ASSEMBLY-CAP"),  /* Assembly */
   cb.getText("WIP","ASSEMBLY_DESCRIPTION_PROMPT"), /* Description */
   cb.getText("BOM", "OPERATION CODE_CAP"),  /* OPERATION CODE */
   cb.getText("WIP","OPERATION_DESCRIPTION_PROMPT"), /* Description */
   cb.getText("WIP", "SCHEDULED_QUANTITY_PROMPT"), /* Schedule Quantity */
   cb.getText("WIP", "QUEUE-CAP"), /* Queue */
   cb.getText("WIP", "RUN"),  /* Run */
   cb.getText("WIP", "TO_MOVE"),  /* To Move */
   cb.getText("WIP", "REJECT"),   /* Reject */
   cb.getText("WIP", "SCRAP"),   /* Scrap */
   cb.getText("WIP", "QUANTITY_COMPLETE_PROMPT"), /* Quantity Complete */
   cb.getText("WIP", "NEXT_OPERATION_PROMPT"),  /* Next Operation */
   cb.getText("WIP", "PREVIOUS_OPERATION_PROMPT"),  /* Previous Operation */
   cb.getText("WIP", "WIP_BACKFLUSH_TRX"),   /* Backflush TRX */
    cb.getText("WIP", "MIN_TRANSFER_QTY_PROMPT"), /* Min Transfer Qty */
    cb.getText("PA", "PA_TKN_PRJ"), /* Project */
    cb.getText("PA", "PA_TKN_TSK") /* Task */
  };
 
    ArrayOneDDataSource columnHeaders = new ArrayOneDDataSource(cblabels);
    ArrayOneDDataSource rowHeaders = new ArrayOneDDataSource(rblabels);
    // The model is built with listSize columns and seventeen rows, so exactly one result fills the
    // single value column; with zero results the table has no value column.
    ArrayTwoDDataSource job_ops_properties_dataModel = new ArrayTwoDDataSource(listSize, rblabels.length);
      
    // Any count other than one leaves the cells empty. Column index 0 is the value column and the
    // second index is the row, which must match the order of rblabels.
    if (listSize == 1) {
      Hashtable job_ops_propertiesHash = (Hashtable)((Vector)propertiesDatum).elementAt(0);
        job_ops_properties_dataModel.setData(0, 0, (String)job_ops_propertiesHash.get("ASSEMBLY"));
        job_ops_properties_dataModel.setData(0, 1, (String)job_ops_propertiesHash.get("ASSEMBLY_DESC"));
        job_ops_properties_dataModel.setData(0, 2, (String)job_ops_propertiesHash.get("OPERATION_CODE"));
        job_ops_properties_dataModel.setData(0, 3, (String)job_ops_propertiesHash.get("DESCRIPTION"));
        job_ops_properties_dataModel.setData(0, 4, (String)job_ops_propertiesHash.get("SCHEDULED_QUANTITY"));
        job_ops_properties_dataModel.setData(0, 5, (String)job_ops_propertiesHash.get("QUEUE"));
        job_ops_properties_dataModel.setData(0, 6, (String)job_ops_propertiesHash.get("RUN"));
        job_ops_properties_dataModel.setData(0, 7, (String)job_ops_propertiesHash.get("TO_MOVE"));
        job_ops_properties_dataModel.setData(0, 8, (String)job_ops_propertiesHash.get("REJECT"));
        job_ops_properties_dataModel.setData(0, 9, (String)job_ops_propertiesHash.get("SCRAP"));
        job_ops_properties_dataModel.setData(0, 10, (String)job_ops_propertiesHash.get("COMPLETE"));
        job_ops_properties_dataModel.setData(0, 11, (String)job_ops_propertiesHash.get("NEXT_OP"));
        job_ops_properties_dataModel.setData(0, 12, (String)job_ops_propertiesHash.get("PREVIOUS_OP"));
        job_ops_properties_dataModel.setData(0, 13, (String)job_ops_propertiesHash.get("BACKFLUSH_FLAG"));
        job_ops_properties_dataModel.setData(0, 14, (String)job_ops_propertiesHash.get("MIN_TRANSFER_QTY"));
        job_ops_properties_dataModel.setData(0, 15, (String)job_ops_propertiesHash.get("PROJECT"));
        job_ops_properties_dataModel.setData(0, 16, (String)job_ops_propertiesHash.get("TASK"));
    }
    table = new SpreadTable(job_ops_properties_dataModel, columnHeaders, rowHeaders);
       table.setDefaultColumnWidth(250);
    
    table.setRowHeaderWidth(200);
    
    // Selection is disabled on both headers and the grid, so the table is read-only for selection.
    table.getRowHeader().setHeaderSelection(NullItemSelection.getHeaderSelection());
    table.getColumnHeader().setHeaderSelection(NullItemSelection.getHeaderSelection());
    
    table.getGrid().setGridSelection(NullGridSelection.getGridSelection());
    
    panel.add(new TableScrollBox(table), BorderLayout.CENTER);

    return panel;
  }

  /**
   * Removes contents from cache to force requery when refresh is
   * called.
   */
  public void clear(RefreshManager refreshManager)
  {
    propertiesDatum = null;
    super.clear(refreshManager);
  }
}
