/*
 * Keeps metric rows in insertion order and prints them, one output line per row, through
 * printMetric.
 */
package oracle.sysman.core.agent.ohinv.engine;

import java.util.ArrayList;

class MetricResultSet
{
  private ArrayList<BaseMetric> rows;

  public MetricResultSet()
  {
    rows = new ArrayList<BaseMetric>();
  }

  public void addRow(BaseMetric row)
  {
    rows.add(row);
  }

  public void printRows()
  {
    for (BaseMetric row : rows) {
      row.printMetric();
    }
  }
}
