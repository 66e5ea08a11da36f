/* Stand-in for the application server's shop-floor service of that name, which this repository does not hold. */
package oracle.apps.wip.shopfloor.server;

import java.io.Serializable;
import java.util.List;

import oracle.apps.wip.shopfloor.common.ErrorReply;
import oracle.apps.wip.shopfloor.common.MoveTransactionData;

/**
 * Moves assemblies of a job between operation steps in the shop-floor data: type 1 moves the
 * quantity from (fromOp, fromStep) to (toOp, toStep), type 2 moves it to the last operation and
 * completes it, type 3 returns completed assemblies to (toOp, toStep). Operations passed on the
 * way count the quantity as completed (or no longer completed, moving back). Replies the
 * transaction with its id, or an ErrorReply when the job, an operation or the quantity is wrong.
 */
public class ProcessMoveTxnService implements ShopfloorService
{
  private static int sLastTxnID;

  public Serializable serve(Serializable request, ShopfloorServer server)
  {
    MoveTransactionData txn = (MoveTransactionData) request;
    System.out.println("shop-floor stand-in: move job " + txn.wipEntityID + " type " + txn.txnType + ": "
                       + txn.txnQty + " " + txn.txnUOM + " from op " + txn.fromOp + " step " + txn.fromStep
                       + " to op " + txn.toOp + " step " + txn.toStep);
    ShopfloorData data = server.getData();
    int org = (int) txn.orgID, jobId = (int) txn.wipEntityID;
    ShopfloorData.Job job = data.getJob(org, jobId);
    List ops = data.getOps(org, jobId);
    ShopfloorData.Op from = data.getOp(org, jobId, txn.fromOp), to = data.getOp(org, jobId, txn.toOp);
    if (job == null || from == null || to == null || txn.fromStep < 1 || txn.fromStep > 5 || txn.toStep < 1
        || txn.toStep > 5 || txn.txnType < 1 || txn.txnType > 3)
      return new ErrorReply("No such job, operation or step");
    if (job.status == 6)
      return new ErrorReply("Job " + job.name + " is on hold");
    ShopfloorData.Op last = (ShopfloorData.Op) ops.get(ops.size() - 1);
    double available = (txn.txnType == 3) ? last.completed : from.steps[txn.fromStep - 1];
    if (txn.txnQty <= 0 || txn.txnQty > available)
      return new ErrorReply("Quantity " + ShopfloorData.format(txn.txnQty) + " is not within the "
                            + ShopfloorData.format(available) + " available at operation " + txn.fromOp);
    if (txn.txnType == 3)
    {
      last.completed -= txn.txnQty;
      job.completed -= txn.txnQty;
      pass(ops, to.seq, last.seq, -txn.txnQty);
      to.steps[txn.toStep - 1] += txn.txnQty;
    }
    else
    {
      from.steps[txn.fromStep - 1] -= txn.txnQty;
      if (txn.txnType == 2)
      {
        pass(ops, from.seq, last.seq, txn.txnQty);
        last.completed += txn.txnQty;
        job.completed += txn.txnQty;
      }
      else
      {
        pass(ops, Math.min(from.seq, to.seq), Math.max(from.seq, to.seq), (from.seq < to.seq) ? txn.txnQty : -txn.txnQty);
        to.steps[txn.toStep - 1] += txn.txnQty;
      }
    }
    txn.moveTxnID = ++sLastTxnID;
    return txn;
  }

  /** Adds the quantity to the completed quantity of the operations from one up to (not including) another. */
  private static void pass(List ops, int fromSeq, int toSeq, double quantity)
  {
    for (int i = 0; i < ops.size(); i++)
    {
      ShopfloorData.Op op = (ShopfloorData.Op) ops.get(i);
      if (op.seq >= fromSeq && op.seq < toSeq)
        op.completed += quantity;
    }
  }
}
