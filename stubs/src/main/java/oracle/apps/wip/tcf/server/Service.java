/* Stand-in for the application server's service contract of the WIP service channel, which this repository does not hold. */
package oracle.apps.wip.tcf.server;

import java.util.Hashtable;

import oracle.apps.wip.tcf.common.Messenger;
import oracle.apps.wip.tcf.common.Request;

/**
 * A service of the application server: ServicePostmaster makes one by the class name that the
 * client's request gives and runs it on that conversation, whose replies go back to the client.
 * The session holds what the services keep for the connection (its user, its locks).
 */
public interface Service
{
  public void run(Request request, Messenger messenger, Hashtable session) throws Exception;
}
