/* Stand-in for the application server's job exception update service of the resource workbench, which this repository does not hold. */
package oracle.apps.wps.resgantt.server.service;

import java.util.Hashtable;

import oracle.apps.wip.tcf.common.Messenger;
import oracle.apps.wip.tcf.common.Request;
import oracle.apps.wip.tcf.server.Service;
import oracle.apps.wps.resgantt.common.service.JobExceptionUpdateReply;
import oracle.apps.wps.resgantt.common.service.JobExceptionUpdateRequest;

/** Marks and deletes a job's exceptions as the request gives them; answers whether any is left. */
public class JobExceptionUpdateService implements Service
{
  public void run(Request request, Messenger messenger, Hashtable session) throws Exception
  {
    JobExceptionUpdateRequest r = (JobExceptionUpdateRequest) request;
    ShopData shop = ShopData.get();
    JobExceptionUpdateReply reply = new JobExceptionUpdateReply();
    synchronized (shop)
    {
      ShopData.Job j = shop.job(r.wipEntityId);
      for (int i = 0; r.sequence != null && i < r.sequence.length; i++)
        for (int k = 0; k < j.exceptions.size(); k++)
        {
          ShopData.JobException e = (ShopData.JobException) j.exceptions.elementAt(k);
          if (e.sequence == r.sequence[i])
          {
            e.marked = r.marked[i];
            e.deleted = r.deleted[i];
          }
        }
      reply.isNothingLeft = true;
      for (int k = 0; k < j.exceptions.size(); k++)
        if (!((ShopData.JobException) j.exceptions.elementAt(k)).deleted)
          reply.isNothingLeft = false;
    }
    messenger.send(reply);
  }
}
