/* Stand-in for the application server's shop-floor service of that name, which this repository does not hold. */
package oracle.apps.wip.shopfloor.server;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.wip.shopfloor.common.TransactionItem;

/**
 * What the move tab asks of a job operation, by REQUEST_TYPE (with ORG_ID, WIP_ENTITY_ID and
 * OP_SEQ, CURRENT_OP_SEQ or FROM_OP): OPERATION_QUANTITY (one Hashtable a step: STEP_TYPE,
 * QUANTITY, ALLOW_MOVES), OPERATION_INFO (the operation and its job), COUNT_STATUSES (the
 * shop-floor statuses that forbid the move: the data holds none, so 0) and MIN_TXFR (the next
 * operation's minimum transfer quantity). Other request types answer null.
 */
public class Tab_JobOp_MoveTxn_Service implements ShopfloorService
{
  public Serializable serve(Serializable request, ShopfloorServer server)
  {
    Hashtable in = (Hashtable) request;
    String type = (String) in.get("REQUEST_TYPE");
    ShopfloorData data = server.getData();
    int org = ((Number) in.get("ORG_ID")).intValue(), jobId = ((Number) in.get("WIP_ENTITY_ID")).intValue();
    ShopfloorData.Job job = data.getJob(org, jobId);
    Object seq = in.containsKey("OP_SEQ") ? in.get("OP_SEQ") : in.containsKey("FROM_OP") ? in.get("FROM_OP") : in.get("CURRENT_OP_SEQ");
    ShopfloorData.Op op = (seq == null) ? null : data.getOp(org, jobId, ((Number) seq).longValue());
    if (job == null || op == null)
      return null;
    if ("OPERATION_QUANTITY".equals(type))
    {
      Vector steps = new Vector();
      for (int s = 0; s < op.steps.length; s++)
      {
        Hashtable step = new Hashtable();
        step.put("STEP_TYPE", Integer.valueOf(s + 1));
        step.put("QUANTITY", Double.valueOf(op.steps[s]));
        step.put("ALLOW_MOVES", Integer.valueOf(job.status == 6 ? 0 : 1));
        steps.add(step);
      }
      return steps;
    }
    ShopfloorData.Op next = data.getNextOp(org, jobId, op.seq);
    if ("OPERATION_INFO".equals(type))
    {
      Hashtable info = new Hashtable();
      info.put("OP_SEQ", Integer.valueOf(op.seq));
      info.put("NEXT_OP_SEQ", Integer.valueOf(next == null ? -999 : next.seq));
      info.put("QUANTITY_COMPLETED", Double.valueOf(op.completed));
      info.put("MIN_TXFR_QTY", Double.valueOf(op.minTransfer));
      info.put("JOB_STATUS", Integer.valueOf(job.status));
      info.put("JOB_SERIALIZED", Integer.valueOf(0));
      TransactionItem assembly = new TransactionItem();
      assembly.orgID = org;
      assembly.itemName = job.assembly;
      assembly.primaryUOM = job.uom;
      assembly.serialCtlCode = 1;   // neither serial nor lot controlled
      assembly.lotCtlCode = 1;
      assembly.wipEntityID = jobId;
      assembly.isAssembly = true;
      info.put("ASSEMBLY_INFO", assembly);
      return info;
    }
    if ("COUNT_STATUSES".equals(type))
    {
      Vector count = new Vector();
      count.add(Integer.valueOf(0));
      return count;
    }
    if ("MIN_TXFR".equals(type))
    {
      Vector min = new Vector();
      min.add(Double.valueOf(next == null ? 0 : next.minTransfer));
      return min;
    }
    System.err.println("shop-floor stand-in: Tab_JobOp_MoveTxn_Service has no request " + type);
    return null;
  }
}
