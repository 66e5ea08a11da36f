/* Stand-in for the application server's resource load service of the scheduling workbenches, which this repository does not hold. */
package oracle.apps.wps.components.server.service;

import java.util.Calendar;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.wip.tcf.common.Messenger;
import oracle.apps.wip.tcf.common.Request;
import oracle.apps.wip.tcf.server.Service;
import oracle.apps.wps.components.common.service.RLFetchLoadReply;
import oracle.apps.wps.components.common.service.RLFetchLoadRequest;
import oracle.apps.wps.resgantt.server.service.ShopData;

/**
 * Answers the load of the requested resources between the request's dates: first how many
 * resources it answers, then their capacity (the resource's units during its shift on each working
 * day, Monday to Friday) and what is assigned to them (the assigned units of each operation
 * resource on them). The shop data has no resource instances.
 */
public class RLFetchLoadService implements Service
{
  public void run(Request request, Messenger messenger, Hashtable session) throws Exception
  {
    RLFetchLoadRequest r = (RLFetchLoadRequest) request;
    ShopData shop = ShopData.get();
    Vector data = new Vector();
    synchronized (shop)
    {
      for (int i = 0; r.resources != null && i < r.resources.length; i++)
      {
        ShopData.Resource res = shop.resource(r.resources[i].resourceID, r.resources[i].departmentID);
        if (res != null)
          data.addElement(load(shop, res, r.resources[i].aggregateFlag, r.startDate, r.endDate));
      }
    }
    messenger.send(new Integer(data.size()));
    RLFetchLoadReply reply = new RLFetchLoadReply();
    reply.resourceData = new RLFetchLoadReply.ResourceData[data.size()];
    data.copyInto(reply.resourceData);
    reply.resInstanceData = new RLFetchLoadReply.ResInstanceData[0];
    reply.isFinite = shop.finiteScheduling;
    messenger.send(reply);
  }

  private static RLFetchLoadReply.ResourceData load(ShopData shop, ShopData.Resource res, boolean aggregate, long start, long end)
  {
    RLFetchLoadReply.ResourceData d = new RLFetchLoadReply.ResourceData();
    d.departmentID = res.dept.id;
    d.departmentCode = res.dept.code;
    d.resourceID = res.id;
    d.resourceCode = res.code;
    d.resourceDescription = res.description;
    d.resourceType = shop.meaning("resource", res.type);
    d.uom = res.uom;
    d.basis = shop.meaning("basis", 1);
    d.batchable = "";
    d.outProcessing = "";
    d.shareFromDeptID = res.dept.id;
    d.shareCapacityFlag = 2;
    d.shareFromDeptCode = res.dept.code;
    d.aggregateFlag = aggregate;
    d.utilization = 1;
    d.efficiency = 1;
    d.available24hours = res.shiftEnd - res.shiftStart >= ShopData.DAY ? 1 : 2;
    d.scheduledByIns = 2;

    Vector from = new Vector(), to = new Vector();
    Calendar c = Calendar.getInstance();
    c.setTimeInMillis(start);
    c.set(Calendar.HOUR_OF_DAY, 0);
    c.set(Calendar.MINUTE, 0);
    c.set(Calendar.SECOND, 0);
    c.set(Calendar.MILLISECOND, 0);
    for (; c.getTimeInMillis() < end; c.add(Calendar.DATE, 1))
    {
      int day = c.get(Calendar.DAY_OF_WEEK);
      if (day == Calendar.SATURDAY || day == Calendar.SUNDAY)
        continue;
      from.addElement(new Long(c.getTimeInMillis() + res.shiftStart));
      to.addElement(new Long(c.getTimeInMillis() + res.shiftEnd));
    }
    d.availableStart = longs(from);
    d.availableEnd = longs(to);
    d.availableQty = new double[from.size()];
    java.util.Arrays.fill(d.availableQty, res.units);

    Vector ops = shop.ops(res, start, end, null);
    d.assignedStart = new long[ops.size()];
    d.assignedEnd = new long[ops.size()];
    d.assignedQty = new double[ops.size()];
    for (int i = 0; i < ops.size(); i++)
    {
      ShopData.Op o = (ShopData.Op) ops.elementAt(i);
      d.assignedStart[i] = o.start;
      d.assignedEnd[i] = o.end;
      d.assignedQty[i] = o.units;
    }
    return d;
  }

  private static long[] longs(Vector v)
  {
    long[] a = new long[v.size()];
    for (int i = 0; i < a.length; i++)
      a[i] = ((Long) v.elementAt(i)).longValue();
    return a;
  }
}
