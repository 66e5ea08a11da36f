/* Stand-in for the application server's job refresh service of the resource workbench, which this repository does not hold. */
package oracle.apps.wps.resgantt.server.service;

import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.wip.tcf.common.Messenger;
import oracle.apps.wip.tcf.common.Request;
import oracle.apps.wip.tcf.server.Service;
import oracle.apps.wps.resgantt.common.service.JobUpdateReply;
import oracle.apps.wps.resgantt.common.service.JobUpdateRequest;

/** Answers the current chunks of all the operation resources of a job. */
public class JobUpdateService implements Service
{
  public void run(Request request, Messenger messenger, Hashtable session) throws Exception
  {
    ShopData shop = ShopData.get();
    JobUpdateReply reply = new JobUpdateReply();
    reply.chunks = new Vector();
    synchronized (shop)
    {
      ShopData.Job j = shop.job(((JobUpdateRequest) request).wipEntityId);
      for (int i = 0; i < j.ops.size(); i++)
        reply.chunks.addElement(shop.opChunk((ShopData.Op) j.ops.elementAt(i)));
    }
    messenger.send(reply);
  }
}
