/* Stand-in for the application server's shop-floor service of that name, which this repository does not hold. */
package oracle.apps.wip.shopfloor.server;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * Whether a job operation has instructions attached and its job a project contract: request
 * {PKEY1 job, PKEY2 op, PKEY3 org, WIP_ENTITY_ID}; reply {HAS_ATTACHMENT, HAS_CONTRACT}. The
 * shop-floor data holds neither, so both are false.
 */
public class CheckAttachmentsAndContractsService implements ShopfloorService
{
  public Serializable serve(Serializable request, ShopfloorServer server)
  {
    Hashtable reply = new Hashtable();
    reply.put("HAS_ATTACHMENT", Boolean.FALSE);
    reply.put("HAS_CONTRACT", Boolean.FALSE);
    return reply;
  }
}
