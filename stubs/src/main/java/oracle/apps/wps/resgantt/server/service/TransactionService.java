/* Stand-in for the application server's transaction service of the resource workbench, which this repository does not hold. */
package oracle.apps.wps.resgantt.server.service;

import java.util.Hashtable;

import oracle.apps.wip.tcf.common.Messenger;
import oracle.apps.wip.tcf.common.Request;
import oracle.apps.wip.tcf.server.Service;
import oracle.apps.wps.resgantt.common.service.TransactionReply;
import oracle.apps.wps.resgantt.common.service.TransactionRequest;

/**
 * Ends the connection's transaction: a commit keeps the changes to the jobs it locked, a rollback
 * puts their operations back where they were when locked; both release the locks (a post keeps
 * them).
 */
public class TransactionService implements Service
{
  public void run(Request request, Messenger messenger, Hashtable session) throws Exception
  {
    int type = ((TransactionRequest) request).getType();
    ShopData shop = ShopData.get();
    synchronized (shop)
    {
      for (int i = 0; type != TransactionRequest.POST && i < shop.jobs.size(); i++)
      {
        ShopData.Job j = (ShopData.Job) shop.jobs.elementAt(i);
        if (j.lockedBy != session)
          continue;
        if (type == TransactionRequest.ROLLBACK)
          for (int k = 0; k < j.ops.size(); k++)
          {
            ShopData.Op o = (ShopData.Op) j.ops.elementAt(k);
            o.start = j.saved[k][0];
            o.end = j.saved[k][1];
            o.lastUpdate = System.currentTimeMillis();
          }
        j.lockedBy = null;
        j.saved = null;
      }
    }
    messenger.send(new TransactionReply());
  }
}
