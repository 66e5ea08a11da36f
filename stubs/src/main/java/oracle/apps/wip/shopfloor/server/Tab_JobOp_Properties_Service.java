/* Stand-in for the application server's shop-floor service of that name, which this repository does not hold. */
package oracle.apps.wip.shopfloor.server;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * A job operation's properties: request {ORG_ID, DEPT_ID, WIP_ENTITY_ID, OP_SEQ_NUM}; reply a
 * Vector of one Hashtable of texts (empty for no such operation).
 */
public class Tab_JobOp_Properties_Service implements ShopfloorService
{
  public Serializable serve(Serializable request, ShopfloorServer server)
  {
    Hashtable in = (Hashtable) request;
    ShopfloorData data = server.getData();
    int org = ((Integer) in.get("ORG_ID")).intValue(), jobId = ((Integer) in.get("WIP_ENTITY_ID")).intValue();
    ShopfloorData.Job job = data.getJob(org, jobId);
    ShopfloorData.Op op = data.getOp(org, jobId, ((Integer) in.get("OP_SEQ_NUM")).intValue());
    Vector rows = new Vector();
    if (op == null)
      return rows;
    List ops = data.getOps(org, jobId);
    int at = ops.indexOf(op);
    Hashtable row = new Hashtable();
    row.put("ASSEMBLY", job.assembly);
    row.put("ASSEMBLY_DESC", job.description);
    row.put("OPERATION_CODE", op.code);
    row.put("DESCRIPTION", op.description);
    row.put("SCHEDULED_QUANTITY", ShopfloorData.format(job.startQuantity));
    String[] steps = {"QUEUE", "RUN", "TO_MOVE", "REJECT", "SCRAP"};
    for (int s = 0; s < steps.length; s++)
      row.put(steps[s], ShopfloorData.format(op.steps[s]));
    row.put("COMPLETE", ShopfloorData.format(op.completed));
    row.put("NEXT_OP", (at + 1 < ops.size()) ? String.valueOf(((ShopfloorData.Op) ops.get(at + 1)).seq) : "");
    row.put("PREVIOUS_OP", (at > 0) ? String.valueOf(((ShopfloorData.Op) ops.get(at - 1)).seq) : "");
    row.put("MIN_TRANSFER_QTY", ShopfloorData.format(op.minTransfer));
    rows.add(row);
    return rows;
  }
}
