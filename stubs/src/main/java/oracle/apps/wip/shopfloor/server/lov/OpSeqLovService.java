/* Stand-in for the application server's shop-floor list-of-values service of that name, which this repository does not hold. */
package oracle.apps.wip.shopfloor.server.lov;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

import oracle.apps.wip.shopfloor.common.lov.LovReply;
import oracle.apps.wip.shopfloor.common.lov.OpSeqLovRequest;
import oracle.apps.wip.shopfloor.server.ShopfloorData;
import oracle.apps.wip.shopfloor.server.ShopfloorServer;
import oracle.apps.wip.shopfloor.server.ShopfloorService;

/**
 * The operations a job can move to: the count of those whose sequence matches the find text
 * ('%' any characters), the rows startRow to endRow (name and id the sequence, description the
 * operation code and its department), or, for a validation request, LovReply.VALID when the
 * sequence is one of the job's operations and LovReply.INVALID otherwise.
 */
public class OpSeqLovService implements ShopfloorService
{
  public Serializable serve(Serializable request, ShopfloorServer server)
  {
    OpSeqLovRequest r = (OpSeqLovRequest) request;
    ShopfloorData data = server.getData();
    if (r.validationRequired)
      return (data.getOp((int) r.orgID, (int) r.wipEntityID, r.opSeqNum) == null) ? LovReply.INVALID : LovReply.VALID;
    String find = (r.findStr == null || r.findStr.length() == 0) ? "%" : r.findStr;
    String pattern = find.replace(".", "\\.").replace("%", ".*").replace("_", ".");
    List ops = data.getOps((int) r.orgID, (int) r.wipEntityID);
    Vector items = new Vector();
    for (int i = 0; i < ops.size(); i++)
    {
      ShopfloorData.Op op = (ShopfloorData.Op) ops.get(i);
      if (!String.valueOf(op.seq).matches(pattern))
        continue;
      LovReply.LovItem item = new LovReply.LovItem();
      item.name = item.internalID = String.valueOf(op.seq);
      item.description = op.code + " (" + data.getDept(op.org, op.dept)[3] + ")";
      items.add(item);
    }
    if (r.getCount)
      return Integer.valueOf(items.size());
    LovReply reply = new LovReply();
    reply.items = new Vector(items.subList(Math.min(r.startRow, items.size()), Math.min(Math.max(r.endRow, r.startRow), items.size())));
    return reply;
  }
}
