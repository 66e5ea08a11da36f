/*
 * Supplies cumulative resource load figures to a graph. The constructor sends org, department,
 * optional resource, the date range and GRAPH_INDEX 0 to the resource load service, and keeps the
 * returned rows. Each row is one graph column labelled by its CODE_PROMPT value. Two series,
 * available and required hours, are read from each row's AVAILABLE_UNITS and STANDARD_UNITS.
 */
package oracle.apps.wip.shopfloor.client;

import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.wip.graph.PCBGraphDataSource;
import oracle.apps.wip.shopfloor.common.ShopfloorKeyInfo;

public class ResLoadCumlData extends PCBGraphDataSource {

  public static final String RCS_ID =
    "$Header: ResLoadCumlData.java 120.0 2005/05/25 07:42:08 appldev noship $";

  Vector data;

  ResLoadCumlData(DetailsPanel dp, String sfd, String sts) {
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

    // The resource id is added only for three-part keys. Two-part keys query at department level.
    if (keys.length >= 3) {
      params.put("RESOURCE_ID",
                 keyInfo.getKeyValue(2));
    }


    params.put("FROM_DATE_DISPLAY",sfd);
    params.put("TO_DATE_DISPLAY",sts);

    /* init variables for Tab_Resource_Load_Service */
    /* graph index .. 0 for cuml and 1 for daily */
    params.put("GRAPH_INDEX", new Integer(0));

    // Loaded once in the constructor; all getters read this snapshot.
    data = (Vector)cb.requestService("oracle.apps.wip.shopfloor.server.Tab_Resource_Load_Service",
                                  params);

  }

  public String columnLabel(int columnNumber) {
    Hashtable ht = (Hashtable)data.elementAt(columnNumber);
    // Columns here are labelled by code, not by date as in the other resource graphs.
    return (String)ht.get("CODE_PROMPT");
  }

  public int getColumns() {
    return data.size();
  }

  public Object getValue(int metricNumber,
                         int columnNumber) {
    Object value;
    Hashtable ht = (Hashtable)data.elementAt(columnNumber);

    // Metric 0 matches the available hours label and metric 1 matches required hours. Any other
    // number gives a new, empty Object.
    if (metricNumber == 0)
      value = ht.get("AVAILABLE_UNITS");
    else if (metricNumber == 1)
      value = ht.get("STANDARD_UNITS");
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
    // Only 0 and 1 are valid, matching getRows returning 2.
    return rowLabels[metricNumber];
  }

  public int getRows() {
    return 2;
  }

  public String getO1AxisTitle() {
    return cb.getText("BOM","RESOURCE_CAP");
  }

  public String getY1AxisTitle() {
    return cb.getText("WIP","HOURS_PROMPT");
  }

  public String getTitle() {
    return cb.getText("WIP","CUMULATIVE_LOAD_TITLE");
  }

}
