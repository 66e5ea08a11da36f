/*
 * Supplies resource utilization figures to a graph. The constructor sends org, department,
 * optional resource and the date range to the utilization service, and keeps the returned rows.
 * Each row is one graph column labelled by its transaction date. A single series labelled with
 * resource text is plotted, and getValue also returns applied hours, available hours or the date
 * by metric number.
 */
package oracle.apps.wip.shopfloor.client;

import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.wip.graph.PCBGraphDataSource;
import oracle.apps.wip.shopfloor.common.ShopfloorKeyInfo;

public class ResUtilizationData extends PCBGraphDataSource {

  public static final String RCS_ID =
    "$Header: ResUtilizationData.java 120.0 2005/05/25 07:41:24 appldev noship $";

  Vector data;

  ResUtilizationData(DetailsPanel dp, String sfd, String sts) {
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

    // The resource id is included only when the key has a third value.
    if (keys.length >= 3) {
      params.put("RESOURCE_ID",
                 keyInfo.getKeyValue(2));
    }


    params.put("FROM_DATE_DISPLAY",sfd);
    params.put("TO_DATE_DISPLAY",sts);

    // Fetched once; every getter reads this snapshot.
    data = (Vector)cb.requestService("oracle.apps.wip.shopfloor.server.Tab_Resource_Utilization_Service",
                                  params);

  }

  /**
   * metricNumber here selects a column, not a metric.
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

    // Metrics 0 to 3 map to utilization, applied hours, available hours and date. Note that the
    // key for available hours is AVAIL_HRS. Any other number gives a new, empty Object.
    if (metricNumber == 0)
      value = ht.get("UTILIZATION");
    else if (metricNumber == 1)
      value = ht.get("APPLIED_HRS");
    else if (metricNumber == 2)
      value = ht.get("AVAIL_HRS");
    else if (metricNumber == 3)
      value = (String)ht.get("TRANSACTION_DATE_DISPLAY");
    else
      value = new java.lang.Object();
    return(value);
  }

  public String rowLabel(int metricNumber) {
    String rowLabels[] =
    {
      cb.getText("BOM","RESOURCE_CAP")
    };
    // Only index 0 is valid; others throw ArrayIndexOutOfBoundsException.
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
    return cb.getText("WIP","UTILIZATION_PROMPT");
  }
}
