/* Stand-in for the application server's transaction service of the resource workbench, which this repository does not hold. */
package oracle.apps.wps.resgantt.server.service;

import java.util.Hashtable;

import oracle.apps.wip.tcf.common.Messenger;
import oracle.apps.wip.tcf.common.Request;
import oracle.apps.wip.tcf.server.Service;
import oracle.apps.wps.resgantt.common.service.TransactionReply;
import oracle.apps.wps.resgantt.common.service.TransactionRequest;

/** Commits or rolls back the connection's transaction (a post leaves it open). */
public class TransactionService implements Service
{
  public void run(Request request, Messenger messenger, Hashtable session) throws Exception
  {
    int type = ((TransactionRequest) request).getType();
    if (type != TransactionRequest.POST)
      ShopData.get().endTransaction(session, type != TransactionRequest.ROLLBACK);
    messenger.send(new TransactionReply());
  }
}
