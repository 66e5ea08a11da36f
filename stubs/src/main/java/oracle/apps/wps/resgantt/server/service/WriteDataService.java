/* Stand-in for the application server's service that writes the client's changed operations, of the resource workbench, which this repository does not hold. */
package oracle.apps.wps.resgantt.server.service;

import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.wip.tcf.common.Messenger;
import oracle.apps.wip.tcf.common.Request;
import oracle.apps.wip.tcf.server.Service;
import oracle.apps.wps.components.common.cache.GeneralChunk;
import oracle.apps.wps.components.common.service.ErrorReply;
import oracle.apps.wps.resgantt.common.data.DirtyData;
import oracle.apps.wps.resgantt.common.data.OpResourcePrimaryKey;
import oracle.apps.wps.resgantt.common.service.WriteDataReply;
import oracle.apps.wps.resgantt.common.service.WriteDataRequest;

/**
 * Writes the start and end of the changed operation resources the request carries, into jobs the
 * connection has locked.
 */
public class WriteDataService implements Service
{
  public void run(Request request, Messenger messenger, Hashtable session) throws Exception
  {
    Vector dirty = ((WriteDataRequest) request).dirtyData;
    ShopData shop = ShopData.get();
    synchronized (shop)
    {
      for (int i = 0; dirty != null && i < dirty.size(); i++)
      {
        Vector added = ((DirtyData) dirty.elementAt(i)).addedChunks;
        for (int k = 0; added != null && k < added.size(); k++)
        {
          GeneralChunk c = (GeneralChunk) added.elementAt(k);
          OpResourcePrimaryKey key = (OpResourcePrimaryKey) c.getPrimaryKey();
          ShopData.Op o = shop.op(key.wipEntityID, key.operationSeqNum, key.resourceSeqNum);
          if (o.job.lockedBy != session)
          {
            messenger.send(new ErrorReply(new IllegalStateException("Job " + o.job.name + " is not locked")));
            return;
          }
          o.start = ((Number) c.getProperty(shop.index(GeneralChunk.OP_RESOURCE, 1))).longValue();
          o.end = ((Number) c.getProperty(shop.index(GeneralChunk.OP_RESOURCE, 2))).longValue();
          o.lastUpdate = System.currentTimeMillis();
        }
      }
    }
    messenger.send(new WriteDataReply());
  }
}
