/* Stand-in for the application server's job exception service of the resource workbench, which this repository does not hold. */
package oracle.apps.wps.resgantt.server.service;

import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.wip.tcf.common.Messenger;
import oracle.apps.wip.tcf.common.Request;
import oracle.apps.wip.tcf.server.Service;
import oracle.apps.wps.resgantt.common.service.JobViolationReply;
import oracle.apps.wps.resgantt.common.service.JobViolationRequest;

/** Answers the exceptions of a job that are not deleted, with the operation and resource each is on. */
public class JobExceptionService implements Service
{
  public void run(Request request, Messenger messenger, Hashtable session) throws Exception
  {
    ShopData shop = ShopData.get();
    JobViolationReply reply = new JobViolationReply();
    synchronized (shop)
    {
      ShopData.Job j = shop.job(((JobViolationRequest) request).wipEntityId);
      Vector v = new Vector();
      for (int i = 0; i < j.exceptions.size(); i++)
        if (!((ShopData.JobException) j.exceptions.elementAt(i)).deleted)
          v.addElement(j.exceptions.elementAt(i));
      int n = v.size();
      reply.name = j.name;
      reply.sequence = new int[n];
      reply.messageText = new String[n];
      reply.marked = new boolean[n];
      reply.reportedDate = new long[n];
      reply.severity = new int[n];
      reply.resource = new String[n];
      reply.material = new String[n];
      reply.opSeqNum = new long[n];
      reply.resSeqNum = new long[n];
      reply.instance = new String[n];
      reply.instanceId = new long[n];
      reply.serialNum = new String[n];
      reply.startTime = new long[n];
      reply.resourceId = new long[n];
      reply.deptId = new long[n];
      for (int i = 0; i < n; i++)
      {
        ShopData.JobException e = (ShopData.JobException) v.elementAt(i);
        reply.sequence[i] = e.sequence;
        reply.messageText[i] = e.text;
        reply.marked[i] = e.marked;
        reply.reportedDate[i] = e.reported;
        reply.severity[i] = e.severity;
        reply.resource[i] = e.resource.code;
        reply.opSeqNum[i] = e.opSeq;
        reply.instanceId[i] = -1;
        reply.resourceId[i] = e.resource.id;
        reply.deptId[i] = e.resource.dept.id;
        for (int k = 0; k < j.ops.size(); k++)
        {
          ShopData.Op o = (ShopData.Op) j.ops.elementAt(k);
          if (o.opSeq == e.opSeq && o.resource == e.resource)
          {
            reply.resSeqNum[i] = o.resSeq;
            reply.startTime[i] = o.start;
          }
        }
      }
    }
    messenger.send(reply);
  }
}
