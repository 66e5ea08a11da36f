/* Stand-in for the application server's shop-floor service of that name, which this repository does not hold. */
package oracle.apps.wip.shopfloor.server;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.List;

/**
 * Small look-ups by REQUEST_TYPE: PROFILE_VALUE (PROFILE_NAME: the data's PROFILE record, an
 * Integer), WMS_INSTALLED (ORG_ID: the ORG record's flag), and of a job's operations (ORG_ID, WIP_ENTITY_ID): LAST_OP, NEXT_OP (after
 * OP_SEQ_NUM; the same for the last), ARE_ADJACENT_OPS (FROM_OP, TO_OP: no operation between).
 * Other request types answer null.
 */
public class UtilFunctionService implements ShopfloorService
{
  public Serializable serve(Serializable request, ShopfloorServer server)
  {
    Hashtable in = (Hashtable) request;
    String type = (String) in.get("REQUEST_TYPE");
    ShopfloorData data = server.getData();
    if ("PROFILE_VALUE".equals(type))
    {
      String value = data.getProfile((String) in.get("PROFILE_NAME"));
      return (value == null) ? null : Integer.valueOf(value);
    }
    if ("WMS_INSTALLED".equals(type))
    {
      String[] org = data.getOrg(((Number) in.get("ORG_ID")).intValue());
      return (org == null) ? null : org[4];
    }
    if (!in.containsKey("WIP_ENTITY_ID"))
      return null;
    int org = ((Number) in.get("ORG_ID")).intValue(), job = ((Number) in.get("WIP_ENTITY_ID")).intValue();
    List ops = data.getOps(org, job);
    if (ops.isEmpty())
      return null;
    if ("LAST_OP".equals(type))
      return Long.valueOf(((ShopfloorData.Op) ops.get(ops.size() - 1)).seq);
    if ("NEXT_OP".equals(type))
    {
      long seq = ((Number) in.get("OP_SEQ_NUM")).longValue();
      ShopfloorData.Op next = data.getNextOp(org, job, seq);
      return Long.valueOf(next == null ? seq : next.seq);
    }
    if ("ARE_ADJACENT_OPS".equals(type))
    {
      long from = ((Number) in.get("FROM_OP")).longValue(), to = ((Number) in.get("TO_OP")).longValue();
      for (int i = 0; i < ops.size(); i++)
      {
        int seq = ((ShopfloorData.Op) ops.get(i)).seq;
        if (seq > Math.min(from, to) && seq < Math.max(from, to))
          return Boolean.FALSE;
      }
      return Boolean.TRUE;
    }
    System.err.println("shop-floor stand-in: UtilFunctionService has no request " + type);
    return null;
  }
}
