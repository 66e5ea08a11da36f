/* Stand-in for the application server's shop-floor service of that name, which this repository does not hold. */
package oracle.apps.wip.shopfloor.server;

import java.io.Serializable;
import java.util.Map;

import oracle.apps.wip.shopfloor.common.InstanceNodeTemplate;
import oracle.apps.wip.shopfloor.common.ShopfloorKeyInfo;

/**
 * A node's attributes: request the node key; reply {node string (null for a static node), the
 * values of the template's attribute columns in widget order}.
 */
public class AttributeService implements ShopfloorService
{
  public Serializable serve(Serializable request, ShopfloorServer server)
  {
    ShopfloorKeyInfo key = (ShopfloorKeyInfo) server.getTemplate().parseKey((String) request);
    if (!(key.getNodeTemplate() instanceof InstanceNodeTemplate))
      return new Object[] {null, ShopfloorServer.getAttributes(key.getNodeTemplate(), null)};
    Map row = server.getRow(key);
    if (row == null)
      return null;
    return new Object[] {server.node((InstanceNodeTemplate) key.getNodeTemplate(), row).toString(),
                         ShopfloorServer.getAttributes(key.getNodeTemplate(), row)};
  }
}
