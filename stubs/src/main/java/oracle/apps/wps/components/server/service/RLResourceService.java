/* Stand-in for the application server's resource list service of the scheduling workbenches, which this repository does not hold. */
package oracle.apps.wps.components.server.service;

import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.wip.tcf.common.Messenger;
import oracle.apps.wip.tcf.common.Request;
import oracle.apps.wip.tcf.server.Service;
import oracle.apps.wps.components.common.service.RLResourceReply;
import oracle.apps.wps.resgantt.server.service.ShopData;

/** Answers the departments and, in department order, their resources (the shop data has no instances). */
public class RLResourceService implements Service
{
  public void run(Request request, Messenger messenger, Hashtable session) throws Exception
  {
    ShopData shop = ShopData.get();
    RLResourceReply reply = new RLResourceReply();
    reply.departments = new RLResourceReply.Department[shop.depts.size()];
    Vector resources = new Vector();
    for (int i = 0; i < shop.depts.size(); i++)
    {
      ShopData.Dept d = (ShopData.Dept) shop.depts.elementAt(i);
      reply.departments[i] = new RLResourceReply.Department(d.id, d.code);
      for (int k = 0; k < shop.resources.size(); k++)
      {
        ShopData.Resource r = (ShopData.Resource) shop.resources.elementAt(k);
        if (r.dept == d)
          resources.addElement(new RLResourceReply.Resource(d.id, d.code, d.id, 2, r.id, r.code, r.type, r.description));
      }
    }
    reply.resources = new RLResourceReply.Resource[resources.size()];
    resources.copyInto(reply.resources);
    messenger.send(reply);
  }
}
