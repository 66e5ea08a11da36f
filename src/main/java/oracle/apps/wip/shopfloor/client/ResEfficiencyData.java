/*
 * Supplies resource efficiency figures to a graph. The constructor builds request parameters from
 * the details panel's key values (org at 0, department at 1, and resource at 2 when present) plus
 * the from and to date strings. It loads the rows from the efficiency service once and keeps them.
 * Each row becomes one graph column labelled by its transaction date. There is a single series
 * labelled with resource text, and axis and title text come from cb.getText.
 */
package oracle.apps.wip.shopfloor.client;

import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.wip.graph.PCBGraphDataSource;
import oracle.apps.wip.shopfloor.common.ShopfloorKeyInfo;

public class ResEfficiencyData extends PCBGraphDataSource {

  public static final String RCS_ID =
    "$Header: ResEfficiencyData.java 120.0 2005/05/25 07:40:53 appldev noship $";

  Vector data;

  ResEfficiencyData(DetailsPanel dp, String sfd, String sts) {
    super(dp);
    Hashtable params = new Hashtable();
    ShopfloorKeyInfo keyInfo =
      (ShopfloorKeyInfo)dp.getNodeData().getKeyInfo();
    Object [] keys = keyInfo.getKeyValues();
    if (keys.length >= 3) {
    }
    params.put("ORG_ID",keyInfo.getKeyValue(0));
    params.put("DEPT_ID",
                keyInfo.getKeyValue(1));

    // The resource id is sent only when the key has a third value. A department-level key sends
    // just org and department.
    if (keys.length >= 3) {
      params.put("RESOURCE_ID",
                 keyInfo.getKeyValue(2));
    }


    params.put("FROM_DATE_DISPLAY",sfd);
    params.put("TO_DATE_DISPLAY",sts);

    // Fetched once here, so every later getter reads this same Vector of Hashtable rows.
    data = (Vector)cb.requestService("oracle.apps.wip.shopfloor.server.Tab_Resource_Efficiency_Service",
                                  params);

  }

  /**
   * Asks the time zone service for an offset string, parses it as an int, and subtracts it from
   * the default zone's raw offset in milliseconds. Example: raw offset 3600000 and service
   * "-18000000" give 21600000. A non-numeric reply throws NumberFormatException.
   */
  public int TimeZoneOffset() {
    String tzone = (String)cb.requestService("oracle.apps.wip.shopfloor.server.TimeZoneService",
                                 "");
    int ofl = new Integer(tzone).intValue();
    java.util.TimeZone def = java.util.TimeZone.getDefault();
    return(def.getRawOffset() - ofl);
  }

  /**
   * Despite its name, metricNumber is used as a column index into data.
   */
  public String columnLabel(int metricNumber) {
    Hashtable ht  = (Hashtable)data.elementAt(metricNumber);
    return (String)ht.get("TRANSACTION_DATE_DISPLAY");
  }

  public int getColumns() {
    return data.size();
  }

  public Object getValue(int metricNumber,
                         int columnNumber) {
    Object value;
    Hashtable ht = (Hashtable)data.elementAt(columnNumber);

    // Metrics 0 to 3 map to efficiency, applied hours, standard hours and date. Any other number
    // returns a new, empty Object.
    if (metricNumber == 0)
      value = ht.get("EFFICIENCY");
    else if (metricNumber == 1)
      value = ht.get("APPLIED_HRS");
    else if (metricNumber == 2)
      value = ht.get("STANDARD_HRS");
    else if (metricNumber == 3)
      value = ht.get("TRANSACTION_DATE_DISPLAY");
    else
      value = new java.lang.Object();
    return(value);
  }

  public String rowLabel(int metricNumber) {
    String rowLabels[] =
    {
      cb.getText("BOM","RESOURCE_CAP")
    };
    // The array has one label, so only index 0 is valid; others throw
    // ArrayIndexOutOfBoundsException.
    return rowLabels[metricNumber];
  }

  public int getRows() {
    return 1;
  }

  public String getO1AxisTitle() {
    return cb.getText("WIP","DATE_PROMPT");
  }

  public String getY1AxisTitle() {
    return cb.getText("WIP","PERCENT_PROMPT");
  }

  public String getTitle() {
    return cb.getText("WIP","EFFICIENCY_TITLE");
  }
}
