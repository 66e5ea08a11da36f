/* Stand-in for the application server's service that tells a client whether its copy of an operation is stale, of the resource workbench, which this repository does not hold. */
package oracle.apps.wps.resgantt.server.service;

import java.util.Hashtable;

import oracle.apps.wip.tcf.common.Messenger;
import oracle.apps.wip.tcf.common.Request;
import oracle.apps.wip.tcf.server.Service;
import oracle.apps.wps.components.common.cache.GeneralChunk;
import oracle.apps.wps.resgantt.common.data.OpResourcePrimaryKey;
import oracle.apps.wps.resgantt.common.service.CheckUpdateReply;
import oracle.apps.wps.resgantt.common.service.CheckUpdateRequest;

/** Compares the last update date of the client's operation chunk with the operation's own. */
public class CheckUpdateService implements Service
{
  public void run(Request request, Messenger messenger, Hashtable session) throws Exception
  {
    GeneralChunk chunk = ((CheckUpdateRequest) request).chunk;
    OpResourcePrimaryKey key = (OpResourcePrimaryKey) chunk.getPrimaryKey();
    ShopData shop = ShopData.get();
    CheckUpdateReply reply = new CheckUpdateReply();
    synchronized (shop)
    {
      ShopData.Op o = shop.op(key.wipEntityID, key.operationSeqNum, key.resourceSeqNum);
      Object lastUpdate = chunk.getProperty(shop.index(GeneralChunk.OP_RESOURCE, 44));
      reply.needUpdate = !(lastUpdate instanceof Number) || ((Number) lastUpdate).longValue() != o.lastUpdate;
    }
    messenger.send(reply);
  }
}
