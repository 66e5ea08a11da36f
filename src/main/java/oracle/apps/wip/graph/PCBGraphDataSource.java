/*
 * Supplies an empty data set for a graph: zero rows and zero columns, an empty string for every
 * title and label, and an Integer zero for any cell requested.
 */
package oracle.apps.wip.graph;

import oracle.apps.wip.shopfloor.client.ControlBoard;
import oracle.apps.wip.shopfloor.client.DetailsPanel;

public class PCBGraphDataSource implements GraphDataSource
{

  public static final String RCS_ID = "$Header: PCBGraphDataSource.java 120.0 2005/05/25 08:17:06 appldev noship $";

  protected DetailsPanel dp;
  protected ControlBoard cb;
  
  public PCBGraphDataSource(DetailsPanel dp)
  {
    this.dp = dp;    
    // The control board is fetched once, here, so a null panel fails at construction.
    cb = dp.getControlBoard();
  }
  
  public String columnLabel(int col)
  {
    return "";
  }
  
  public int getColumns()
  {
    return 0;
  }
  
  public String getO1AxisTitle()
  {
    return "";
  }
  
  
  public int getRows()
  {
    return 0;
  }
  
  public String getTitle()
  {
    return "";
  }
  
  public Object getValue(int row, int col)
  {
    return new Integer(0);
  }
  
  public String getY1AxisTitle()
  {
    return "";
  }
  
  public String rowLabel(int row)
  {
    return "";
  }
}
