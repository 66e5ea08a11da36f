/* Stand-in for the application server's shop-floor service of that name, which this repository does not hold. */
package oracle.apps.wip.shopfloor.server;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import oracle.apps.wip.shopfloor.common.InstanceNodeTemplate;
import oracle.apps.wip.shopfloor.common.NodeTemplate;
import oracle.apps.wip.shopfloor.common.ShopfloorKeyInfo;

/**
 * The path to the first instance of a node template under a node: request {node key, template
 * id, flow parameters}; reply the node strings of the instance nodes below that node down to the
 * first instance, top first, or null when there is none.
 */
public class FirstInstanceService implements ShopfloorService
{
  public Serializable serve(Serializable request, ShopfloorServer server)
  {
    Object[] args = (Object[]) request;
    ShopfloorKeyInfo top = (ShopfloorKeyInfo) server.getTemplate().parseKey((String) args[0]);
    NodeTemplate target = server.getTemplate().getNodeTemplate(((Integer) args[1]).intValue());
    NodeTemplate[] path = NodeTemplate.getTemplatePath(top.getNodeTemplate(), target, true);
    String[] nodes = new String[path.length - 1];
    Object[] key = top.getKeyValues();
    for (int i = 1; i < path.length; i++)
    {
      InstanceNodeTemplate nt = (InstanceNodeTemplate) path[i];
      List rows = server.getRows(nt, key);
      if (rows.isEmpty())
        return null;
      nodes[i - 1] = server.node(nt, (Map) rows.get(0)).toString();
      key = ((ShopfloorKeyInfo) server.node(nt, (Map) rows.get(0)).getKeyInfo()).getKeyValues();
    }
    return nodes;
  }
}
