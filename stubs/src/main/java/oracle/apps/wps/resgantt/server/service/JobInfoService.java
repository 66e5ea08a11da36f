/* Stand-in for the application server's job information service of the resource workbench, which this repository does not hold. */
package oracle.apps.wps.resgantt.server.service;

import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.wip.tcf.common.Messenger;
import oracle.apps.wip.tcf.common.Request;
import oracle.apps.wip.tcf.server.Service;
import oracle.apps.wps.resgantt.common.service.JobInfoReply;
import oracle.apps.wps.resgantt.common.service.JobInfoRequest;
import oracle.apps.wps.resgantt.common.supportingData.JobInsInfo;
import oracle.apps.wps.resgantt.common.supportingData.JobOpInfo;
import oracle.apps.wps.resgantt.common.supportingData.JobResInfo;

/** Answers a job with its operations (each spanning its resources) and its operation resources. */
public class JobInfoService implements Service
{
  public void run(Request request, Messenger messenger, Hashtable session) throws Exception
  {
    ShopData shop = ShopData.get();
    JobInfoReply reply = new JobInfoReply();
    synchronized (shop)
    {
      ShopData.Job j = shop.job(((JobInfoRequest) request).wipEntityID);
      reply.jobName = j.name;
      reply.jobDesc = j.description;
      reply.assemblyName = j.assembly;
      reply.assemblyDesc = j.assemblyDescription;
      reply.jobRequestedStartTime = j.start;
      reply.jobRequestedEndTime = j.due;
      reply.jobStartingTime = Long.MAX_VALUE;
      reply.jobEndingTime = Long.MIN_VALUE;
      Vector ops = new Vector();
      reply.jobResInfoA = new JobResInfo[j.ops.size()];
      for (int i = 0; i < j.ops.size(); i++)
      {
        ShopData.Op o = (ShopData.Op) j.ops.elementAt(i);
        reply.jobResInfoA[i] = new JobResInfo(j.id, o.opSeq, o.resSeq, o.resource.code, o.resource.dept.code,
                                              o.resource.type, o.usage, o.resource.uom, 1, o.units,
                                              o.resource.id, o.resource.dept.id, 1);
        reply.jobStartingTime = Math.min(reply.jobStartingTime, o.start);
        reply.jobEndingTime = Math.max(reply.jobEndingTime, o.end);
        JobOpInfo op = null;
        for (int k = 0; k < ops.size(); k++)
          if (((JobOpInfo) ops.elementAt(k)).operationSeqNum == o.opSeq)
            op = (JobOpInfo) ops.elementAt(k);
        if (op == null)
          ops.addElement(new JobOpInfo(j.id, o.opSeq, o.resource.dept.code, o.start, o.end, false, 1, 0,
                                       j.quantity, 0, 0, j.quantity, 0, 0, 0));
        else
        {
          op.fromTime = Math.min(op.fromTime, o.start);
          op.toTime = Math.max(op.toTime, o.end);
        }
      }
      reply.jobOpInfoA = new JobOpInfo[ops.size()];
      ops.copyInto(reply.jobOpInfoA);
      reply.jobInsInfoA = new JobInsInfo[0];
    }
    messenger.send(reply);
  }
}
