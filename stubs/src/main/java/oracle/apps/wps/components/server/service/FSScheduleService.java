/* Stand-in for the finite scheduler that the application server runs for the scheduling workbenches, which this repository does not hold. */
package oracle.apps.wps.components.server.service;

import java.util.Hashtable;

import oracle.apps.wip.tcf.common.Messenger;
import oracle.apps.wip.tcf.common.Request;
import oracle.apps.wip.tcf.server.Service;
import oracle.apps.wps.components.common.service.ErrorReply;
import oracle.apps.wps.components.common.service.FSScheduleReply;
import oracle.apps.wps.components.common.service.FSScheduleRequest;
import oracle.apps.wps.resgantt.server.service.ShopData;

/**
 * Schedules an operation resource of a job the connection has locked at the date asked for: it
 * starts at the requested start (or ends at the requested end) and keeps its duration. It does
 * not look at capacity or at the job's other operations.
 */
public class FSScheduleService implements Service
{
  /** The date a request leaves unset. */
  private static final long UNSET = new FSScheduleRequest().requestedStart;

  public void run(Request request, Messenger messenger, Hashtable session) throws Exception
  {
    FSScheduleRequest r = (FSScheduleRequest) request;
    ShopData shop = ShopData.get();
    FSScheduleReply reply = new FSScheduleReply();
    synchronized (shop)
    {
      ShopData.Op o = shop.op(r.wipEntityId, r.operationSeqNum, r.resourceSeqNum);
      if (o.job.lockedBy != session)
      {
        messenger.send(new ErrorReply(new IllegalStateException("Job " + o.job.name + " is not locked")));
        return;
      }
      long duration = o.end - o.start;
      o.start = r.requestedStart != UNSET ? r.requestedStart : r.requestedEnd - duration;
      o.end = o.start + duration;
      o.lastUpdate = System.currentTimeMillis();
      reply.solutionType = 1;
      reply.optimalStart = o.start;
      reply.optimalEnd = o.end;
    }
    messenger.send(reply);
  }
}
