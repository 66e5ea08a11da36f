/* Stand-in for the application server's shop-floor service of that name, which this repository does not hold. */
package oracle.apps.wip.shopfloor.server;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/** A resource's properties: request {ORG_ID, RESOURCE_ID}; reply a Vector of one Hashtable (empty for no such resource). */
public class Tab_Resource_Properties_Service implements ShopfloorService
{
  public Serializable serve(Serializable request, ShopfloorServer server)
  {
    Hashtable in = (Hashtable) request;
    ShopfloorData data = server.getData();
    List resources = data.getResources(((Integer) in.get("ORG_ID")).intValue(), -1);
    Vector rows = new Vector();
    for (int i = 0; i < resources.size(); i++)
      if (((String[]) resources.get(i))[3].equals(in.get("RESOURCE_ID").toString()))
        rows.add(properties(data, (String[]) resources.get(i)));
    return rows;
  }

  /** The columns both property tabs show of a RESOURCE record. */
  static Hashtable properties(ShopfloorData data, String[] r)
  {
    Hashtable row = new Hashtable();
    row.put("DESCRIPTION", r[5]);
    row.put("UOM", r[6]);
    row.put("SHARE_FROM_DEPT", data.getDept(Integer.parseInt(r[1]), Integer.parseInt(r[2]))[3]);
    row.put("RESOURCE_TYPE", r[7]);
    row.put("24_HRS_FLAG", r[8]);
    row.put("BASIS_TYPE", r[9]);
    return row;
  }
}
