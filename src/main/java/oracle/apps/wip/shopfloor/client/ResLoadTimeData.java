/*
 * Supplies daily resource load figures to a graph. The constructor sends org, department, optional
 * resource, the date range and GRAPH_INDEX 1 to the resource load service, and keeps the returned
 * rows. Each row is one graph column labelled by its transaction date. Two series, available and
 * required hours, come from AVAILABLE_UNITS and STANDARD_UNITS, and getValue can also return the
 * date string as metric 2.
 */
package oracle.apps.wip.shopfloor.client;

import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.wip.graph.PCBGraphDataSource;
import oracle.apps.wip.shopfloor.common.ShopfloorKeyInfo;

public class ResLoadTimeData extends PCBGraphDataSource {

  public static final String RCS_ID =
    "$Header: ResLoadTimeData.java 120.0 2005/05/25 08:25:46 appldev noship $";

  Vector data;

  ResLoadTimeData(DetailsPanel dp, String sfd, String sts) {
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

    // The resource id is added only when the key has a third value.
    if (keys.length >= 3) {
      params.put("RESOURCE_ID",
                 keyInfo.getKeyValue(2));
    }


    params.put("FROM_DATE_DISPLAY",sfd);
    params.put("TO_DATE_DISPLAY",sts);

    /* init variables for Tab_Resource_Load_Service */
    /* graph index .. 0 for cuml and 1 for daily */
    params.put("GRAPH_INDEX", new Integer(1));

    // Fetched once at construction; later calls do not query again.
    data = (Vector)cb.requestService("oracle.apps.wip.shopfloor.server.Tab_Resource_Load_Service",
                                  params);

  }

  public String columnLabel(int columnNumber) {
    Hashtable ht = (Hashtable)data.elementAt(columnNumber);
    return (String)ht.get("TRANSACTION_DATE_DISPLAY");
  }

  public int getColumns() {
    return data.size();
  }

  public Object getValue(int metricNumber,
                         int columnNumber) {
    Object value;
    Hashtable ht = (Hashtable)data.elementAt(columnNumber);

    // Metrics 0 and 1 are the two plotted series, metric 2 returns the row's date text, and any
    // other number gives a new, empty Object.
    if (metricNumber == 0)
      value = ht.get("AVAILABLE_UNITS");
    else if (metricNumber == 1)
      value = ht.get("STANDARD_UNITS");
    else if (metricNumber == 2)
      value = (String)ht.get("TRANSACTION_DATE_DISPLAY");
    else
      value = new java.lang.Object();
    return(value);
  }

  public String rowLabel(int metricNumber) {
    String rowLabels[] =
    {
      cb.getText("WIP","AVAILABLE_HOURS_PROMPT"),
      cb.getText("WIP","REQUIRED_HOURS_PROMPT")
    };
    // Valid indices are 0 and 1; a larger index throws ArrayIndexOutOfBoundsException.
    return rowLabels[metricNumber];
  }

  public int getRows() {
    // Two series, so metric 2 in getValue lies outside the plotted rows.
    return 2;
  }

  public String getO1AxisTitle() {
    return cb.getText("WIP","DATE_PROMPT");
  }

  public String getY1AxisTitle() {
    return cb.getText("WIP","HOURS_PROMPT");
  }

  public String getTitle() {
    return cb.getText("WIP","DAILY_LOAD_TITLE");
  }

}
