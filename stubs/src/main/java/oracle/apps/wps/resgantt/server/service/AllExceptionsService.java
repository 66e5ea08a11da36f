/* Stand-in for the application server's service listing the jobs with exceptions, of the resource workbench, which this repository does not hold. */
package oracle.apps.wps.resgantt.server.service;

import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.wip.tcf.common.Messenger;
import oracle.apps.wip.tcf.common.Request;
import oracle.apps.wip.tcf.server.Service;
import oracle.apps.wps.resgantt.common.service.AllExceptionsReply;

/** Answers the ids and names of the jobs that have exceptions not deleted. */
public class AllExceptionsService implements Service
{
  public void run(Request request, Messenger messenger, Hashtable session) throws Exception
  {
    ShopData shop = ShopData.get();
    Vector ids = new Vector(), names = new Vector();
    synchronized (shop)
    {
      for (int i = 0; i < shop.jobs.size(); i++)
      {
        ShopData.Job j = (ShopData.Job) shop.jobs.elementAt(i);
        for (int k = 0; k < j.exceptions.size(); k++)
          if (!((ShopData.JobException) j.exceptions.elementAt(k)).deleted)
          {
            ids.addElement(new Long(j.id));
            names.addElement(j.name);
            break;
          }
      }
    }
    AllExceptionsReply reply = new AllExceptionsReply();
    reply.jobs = new Long[ids.size()];
    ids.copyInto(reply.jobs);
    reply.jobName = new String[names.size()];
    names.copyInto(reply.jobName);
    messenger.send(reply);
  }
}
