/* Stand-in for the application server's shop-floor service of that name, which this repository does not hold. */
package oracle.apps.wip.shopfloor.server;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/** The resources of a department: request {ORG_ID, DEPT_ID}; reply one Hashtable a resource. */
public class Tab_Dept_Properties_Service implements ShopfloorService
{
  public Serializable serve(Serializable request, ShopfloorServer server)
  {
    Hashtable in = (Hashtable) request;
    ShopfloorData data = server.getData();
    List resources = data.getResources(((Integer) in.get("ORG_ID")).intValue(), ((Integer) in.get("DEPT_ID")).intValue());
    Vector rows = new Vector();
    for (int i = 0; i < resources.size(); i++)
    {
      Hashtable row = Tab_Resource_Properties_Service.properties(data, (String[]) resources.get(i));
      row.put("RESOURCE_CODE_PROMPT", ((String[]) resources.get(i))[4]);
      rows.add(row);
    }
    return rows;
  }
}
