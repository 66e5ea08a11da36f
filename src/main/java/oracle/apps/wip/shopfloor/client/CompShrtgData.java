package oracle.apps.wip.shopfloor.client;

import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.wip.graph.PCBGraphDataSource;
import oracle.apps.wip.shopfloor.common.ShopfloorKeyInfo;

/**
 * An implementation of <code>PCBGraphDataSource</code> to fetch component shortage data from the server for a graph.
 *
 * @see oracle.apps.wip.graph.PCBGraphDataSource
 */
public class CompShrtgData extends PCBGraphDataSource
{
   /**
    * Fetches one row per component. Each row is a Hashtable keyed by ITEM_NAME, REQUIRED_QTY,
    * AVAILABLE_QTY and DATE_REQUIRED.
    */
   public static final String RCS_ID = "$Header: CompShrtgData.java 120.0 2005/05/25 08:21:47 builder noship $";

  /**
   * Constructor for the class.  Gets the data from the server.
   *
   * @param dp The <code>DetailsPanel</code> for which to retrieve and display data.
   */
  CompShrtgData(DetailsPanel dp)
  {
    super(dp);
 
    /* Get Selected Row */
    ShopfloorKeyInfo key = (ShopfloorKeyInfo)dp.getNodeData().getKeyInfo();
 
    /* Set Up Query Parameters */
    Hashtable parms = new Hashtable();
    // Key positions 0, 2 and 3 are used; position 1 is not sent.
    parms.put("ORG_ID", key.getKeyValue(0));
    parms.put("WIP_ENTITY_ID", key.getKeyValue(2));
    parms.put("OP_SEQ_NUM", key.getKeyValue(3));

    // The reply is cast to Vector, so a different reply type throws ClassCastException here.
    data = (Vector)cb.requestService("oracle.apps.wip.shopfloor.server.Tab_JobOp_Components_Service", parms);
  }

  /**
   * Returns the label for one of the major categories on the x axis.
   *
   * @param column the index of the column for which to return a label.
   * @return The label for the specified category.
   */
  public String columnLabel(int column)
  { 
    /* Get Info For Column */ 
    Hashtable row = (Hashtable)data.elementAt(column);

    return (String)row.get("ITEM_NAME");
  }

  /**
   * Returns the number of columns in the datasource.
   * @return The number of columns.
   */
  public int getColumns()
  {
    return data.size();
  }

  /**
   * Returns a value for one of the minor categories of a major category.  If the item at the specified coordinates should not exist, a blank <code>Object</code> is returned.
   *
   * @param row the index of the minor category for which to return the value.
   * @param column the index of the major category for which to return the value
   * @return An object representing the value for the specified location.  For a string, <code>String</code> is returned.
   */
  public Object getValue(int row, int column)
  {
    /* Get Info For Column */ 
    Hashtable r = (Hashtable)data.elementAt(column);  

    // Row 0 is the required quantity, row 1 the available quantity and row 2 the required date.
    // Any other row returns a plain Object.
    if (row == 0)
    {
      return r.get("REQUIRED_QTY");
    }
    else if (row == 1)
    {
      return r.get("AVAILABLE_QTY");
    }
    else if (row == 2)
    {
      return (String)r.get("DATE_REQUIRED");
    }
    else
    {
      return new Object();
    }
  }

  /**
   * Returns the label for one of the minor categories on the y axis.
   *
   * @param row the index of the row for which to return a label.
   * @return The label for the specified category.
   */
  public String rowLabel(int row)
  {
    // Only two labels exist, matching getRows; row 2 from getValue has no label, and rowLabel(2)
    // throws.
    String[] rowLabels = new String[2];
    rowLabels[0] = cb.getText("WIP", "REQUIRED_QUANTITY_PROMPT");
    rowLabels[1] = cb.getText("WIP", "ON_HAND_QUANTITY_PROMPT");

    return rowLabels[row];
  }
  
  /**
   * Returns the number of rows in the datasource.
   *
   * @return The number of rows.
   */
  public int getRows()
  {
    return 2;
  }

  /**
   * Returns the title of the o1 axis (columns).
   *
   */
  public String getO1AxisTitle()
  {
    return cb.getText("WIP", "COMPONENT_PROMPT");
  }

  /**
   * Returns the title of the y1 axis (values).
   *
   */

  public String getY1AxisTitle()
  {
    return cb.getText("WIP", "QUANTITY_DIALOG_TITLE");
  }

 /**
  * Returns the title of the graph.
  *
  */
 public String getTitle()
 {
   return cb.getText("WIP", "COMPONENT_SHORTAGES_TITLE");
 }

  /*
   * Returned data sought from server.
   */
  Vector data;
}
