/* Stand-in for the application server's department and resource list service of the resource workbench, which this repository does not hold. */
package oracle.apps.wps.resgantt.server.service;

import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.wip.tcf.common.Messenger;
import oracle.apps.wip.tcf.common.Request;
import oracle.apps.wip.tcf.server.Service;
import oracle.apps.wps.resgantt.common.service.PreferenceResourceReply;

/** Answers the departments and, in department order, their resources. */
public class PreferenceResourceService implements Service
{
  public void run(Request request, Messenger messenger, Hashtable session) throws Exception
  {
    ShopData shop = ShopData.get();
    PreferenceResourceReply reply = new PreferenceResourceReply();
    reply.departments = new PreferenceResourceReply.Department[shop.depts.size()];
    Vector resources = new Vector();
    for (int i = 0; i < shop.depts.size(); i++)
    {
      ShopData.Dept d = (ShopData.Dept) shop.depts.elementAt(i);
      reply.departments[i] = new PreferenceResourceReply.Department();
      reply.departments[i].deptID = d.id;
      reply.departments[i].deptCode = d.code;
      for (int k = 0; k < shop.resources.size(); k++)
      {
        ShopData.Resource r = (ShopData.Resource) shop.resources.elementAt(k);
        if (r.dept != d)
          continue;
        PreferenceResourceReply.DeptResource dr = new PreferenceResourceReply.DeptResource();
        dr.deptID = d.id;
        dr.deptCode = d.code;
        dr.resourceID = r.id;
        dr.resourceCode = r.code;
        dr.resourceDescription = r.description;
        resources.addElement(dr);
      }
    }
    reply.deptResources = new PreferenceResourceReply.DeptResource[resources.size()];
    resources.copyInto(reply.deptResources);
    messenger.send(reply);
  }
}
