/* Stand-in for the application server's job lock service of the resource workbench, which this repository does not hold. */
package oracle.apps.wps.resgantt.server.service;

import java.util.Hashtable;

import oracle.apps.wip.tcf.common.Messenger;
import oracle.apps.wip.tcf.common.Request;
import oracle.apps.wip.tcf.server.Service;
import oracle.apps.wip.tcf.server.ServicePostmaster;
import oracle.apps.wps.components.common.service.ErrorReply;
import oracle.apps.wps.resgantt.common.service.LockReply;
import oracle.apps.wps.resgantt.common.service.LockRequest;

/**
 * Locks a job for the connection until its transaction ends, keeping the job's operation times
 * for a rollback; a job another connection holds is refused. When the connection ends, its
 * transaction is rolled back.
 */
public class LockService implements Service
{
  public void run(Request request, Messenger messenger, Hashtable session) throws Exception
  {
    final ShopData shop = ShopData.get();
    synchronized (shop)
    {
      ShopData.Job j = shop.job(((LockRequest) request).wipEntityID);
      if (j.lockedBy != null && j.lockedBy != session)
      {
        messenger.send(new ErrorReply(new IllegalStateException("Job " + j.name + " is locked by another user")));
        return;
      }
      if (j.lockedBy == null)
      {
        j.lockedBy = session;
        // a connection that ends leaves its changes, as a database session does
        final Hashtable owner = session;
        session.put(ServicePostmaster.END, new Runnable()
        {
          public void run()
          {
            shop.endTransaction(owner, false);
          }
        });
        j.saved = new long[j.ops.size()][];
        for (int i = 0; i < j.ops.size(); i++)
        {
          ShopData.Op o = (ShopData.Op) j.ops.elementAt(i);
          j.saved[i] = new long[] { o.start, o.end };
        }
      }
    }
    messenger.send(new LockReply());
  }
}
