package oracle.sysman.core.agent.ohinv.engine;

import java.util.Properties;

/**
 * Prints one row per instance in the order given by the columns array of its metric class.
 */
abstract class BaseMetric
{
  /**
   * Set by each subclass for its own instances, so every metric keeps its own layout.
   */
  protected String[] columns;
  protected Properties values;

  public void printMetric()
  {

    StringBuffer row = null;

    // Columns with no value print as empty, so every row keeps the same number of fields.
    for (int i = 0; i < columns.length; i++) {
      String value = values.getProperty(columns[i]);
      if (null == value) {
        value = "";
      }
      if (null == row) {
        row = new StringBuffer("em_result=" + value);
      }
      else {
        row.append("|" + value);
      }
    }

    System.out.println(row);
  }

  public void addValue(String column, String value)
  {
    values.setProperty(column, value);
  }

}
