/* Stand-in for the application server's lookup service of the scheduling workbenches, which this repository does not hold. */
package oracle.apps.wps.components.server.service;

import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.wip.tcf.common.Messenger;
import oracle.apps.wip.tcf.common.Request;
import oracle.apps.wip.tcf.server.Service;
import oracle.apps.wps.components.common.service.PropertyDefinitionReply;
import oracle.apps.wps.resgantt.server.service.ShopData;

/** Answers the basis types, the resource types and the job statuses, in that order, from the shop data's lookups. */
public class PropertyDefinitionService implements Service
{
  private static final String[] KINDS = { "basis", "resource", "status" };

  public void run(Request request, Messenger messenger, Hashtable session) throws Exception
  {
    ShopData shop = ShopData.get();
    for (int k = 0; k < KINDS.length; k++)
    {
      Vector v = (Vector) shop.lookups.get(KINDS[k]);
      PropertyDefinitionReply reply = new PropertyDefinitionReply();
      reply.definitions = new PropertyDefinitionReply.PropertyDefinition[v == null ? 0 : v.size()];
      for (int i = 0; i < reply.definitions.length; i++)
      {
        String[] l = (String[]) v.elementAt(i);
        reply.definitions[i] = new PropertyDefinitionReply.PropertyDefinition(Integer.parseInt(l[0]), l[1]);
      }
      messenger.send(reply);
    }
  }
}
