/* Stand-in for the application server's operation property service of the resource workbench, which this repository does not hold. */
package oracle.apps.wps.resgantt.server.service;

import java.util.Hashtable;

import oracle.apps.wip.tcf.common.Messenger;
import oracle.apps.wip.tcf.common.Request;
import oracle.apps.wip.tcf.server.Service;
import oracle.apps.wps.resgantt.common.data.OpResourcePrimaryKey;
import oracle.apps.wps.resgantt.common.service.FetchPropertiesReply;
import oracle.apps.wps.resgantt.common.service.FetchPropertiesRequest;

/**
 * Answers the properties of an operation resource that its chunk does not carry. The shop data
 * has no setups, projects or batching, so those are empty; utilization and efficiency are whole.
 */
public class FetchPropertiesService implements Service
{
  public void run(Request request, Messenger messenger, Hashtable session) throws Exception
  {
    OpResourcePrimaryKey key = (OpResourcePrimaryKey) ((FetchPropertiesRequest) request).primaryKey;
    ShopData.get().op(key.wipEntityID, key.operationSeqNum, key.resourceSeqNum);
    FetchPropertiesReply reply = new FetchPropertiesReply();
    reply.setupType = "";
    reply.project = "";
    reply.task = "";
    reply.utilization = 1;
    reply.efficiency = 1;
    messenger.send(reply);
  }
}
