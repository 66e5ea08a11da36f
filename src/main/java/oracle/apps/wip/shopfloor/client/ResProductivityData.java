/*
 * Supplies resource productivity figures to a graph. The constructor builds org, department,
 * optional resource and the date range into a request, and keeps the rows returned by the
 * productivity service. Each row is one graph column labelled by its transaction date. A single
 * series labelled with resource text is plotted, and getValue also exposes standard hours,
 * available hours and the date by metric number. TimeZoneOffset compares the local default zone
 * with an offset read from the time zone service.
 */
package oracle.apps.wip.shopfloor.client;

import java.util.Hashtable;
import java.util.SimpleTimeZone;
import java.util.Vector;

import oracle.apps.wip.graph.PCBGraphDataSource;
import oracle.apps.wip.shopfloor.common.ShopfloorKeyInfo;

public class ResProductivityData extends PCBGraphDataSource {

  public static final String RCS_ID =
    "$Header: ResProductivityData.java 120.0 2005/05/25 08:09:07 appldev noship $";

  Vector data;

  ResProductivityData(DetailsPanel dp, String sfd, String sts) {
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

    // The resource id is sent only for three-part keys.
    if (keys.length >= 3) {
      params.put("RESOURCE_ID",
                 keyInfo.getKeyValue(2));
    }


    params.put("FROM_DATE_DISPLAY",sfd);
    params.put("TO_DATE_DISPLAY",sts);

    // Loaded once; getters read this stored Vector.
    data = (Vector)cb.requestService("oracle.apps.wip.shopfloor.server.Tab_Resource_Productivity_Service",
                                  params);

  }

  public int TimeZoneOffset() {
    String tzone = (String)cb.requestService("oracle.apps.wip.shopfloor.server.TimeZoneService",
                                 "");
    // The reply must parse as an int, or NumberFormatException is thrown.
    int ofl = new Integer(tzone).intValue();
    SimpleTimeZone stz = new java.util.SimpleTimeZone(0,"GMT");
    // getDefault is static, so stz has no effect: def is the JVM default zone. The result is its
    // raw offset in milliseconds minus the service value. Example: 0 and "3600000" give -3600000.
    java.util.TimeZone def = stz.getDefault();
    return(def.getRawOffset() - ofl);
  }

  /**
   * metricNumber is used as the column index into data.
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

    // Metrics 0 to 3 map to productivity, standard hours, available hours and date. Any other
    // number gives a new, empty Object.
    if (metricNumber == 0)
      value = ht.get("PRODUCTIVITY");
    else if (metricNumber == 1)
      value = ht.get("STANDARD_HRS");
    else if (metricNumber == 2)
      value = ht.get("AVAILABLE_HRS");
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
    // Only index 0 exists; any other index throws ArrayIndexOutOfBoundsException.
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
    return cb.getText("WIP","PRODUCTIVITY_PROMPT");
  }
}
