/* Stand-in for the application server's Gantt data service of the resource workbench, which this repository does not hold. */
package oracle.apps.wps.resgantt.server.service;

import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.wip.tcf.common.Messenger;
import oracle.apps.wip.tcf.common.Request;
import oracle.apps.wip.tcf.server.Service;
import oracle.apps.wps.components.common.cache.GeneralChunk;
import oracle.apps.wps.resgantt.common.data.CapExceptionInfo;
import oracle.apps.wps.resgantt.common.data.ResourcePrimaryKey;
import oracle.apps.wps.resgantt.common.service.DataReply;
import oracle.apps.wps.resgantt.common.service.DataRequest;

/**
 * Answers, for the resources of the request, their chunks and the chunks of their operation
 * resources within the request's dates (of jobs of the statuses the request filters on). The shop
 * data has no resource instances and no capacity changes, so those lists are empty.
 */
public class DataService implements Service
{
  public void run(Request request, Messenger messenger, Hashtable session) throws Exception
  {
    DataRequest r = (DataRequest) request;
    ShopData shop = ShopData.get();
    Vector resources = new Vector(), ops = new Vector();
    synchronized (shop)
    {
      for (int i = 0; r.key != null && i < r.key.length; i++)
      {
        ResourcePrimaryKey key = (ResourcePrimaryKey) r.key[i];
        ShopData.Resource res = shop.resource(key.resourceID, key.deptID);
        if (res == null)
          continue;
        resources.addElement(shop.resourceChunk(res));
        Vector v = shop.ops(res, r.startDate, r.endDate, r.filterStatuses);
        for (int k = 0; k < v.size(); k++)
          ops.addElement(shop.opChunk((ShopData.Op) v.elementAt(k)));
      }
    }
    DataReply reply = new DataReply();
    reply.resourceChunks = new GeneralChunk[resources.size()];
    resources.copyInto(reply.resourceChunks);
    reply.opResourceChunks = new GeneralChunk[ops.size()];
    ops.copyInto(reply.opResourceChunks);
    reply.instanceChunks = new GeneralChunk[0];
    reply.opInstanceChunks = new GeneralChunk[0];
    reply.resourceCapExceptions = new CapExceptionInfo[0];
    reply.instanceCapExceptions = new CapExceptionInfo[0];
    messenger.send(reply);
  }
}
