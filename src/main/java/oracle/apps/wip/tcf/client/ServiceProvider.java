package oracle.apps.wip.tcf.client;

import oracle.apps.wip.tcf.common.BrokenChannelException;
import oracle.apps.wip.tcf.common.ConnectionFailureException;
import oracle.apps.wip.tcf.common.Messenger;
import oracle.apps.wip.tcf.common.Request;

/**
 * Starts services for the client: each request opens a conversation with the service its class
 * name gives, and the returned messenger carries the replies.
 */
public interface ServiceProvider
{
  public static final String RCS_ID = "$Header: ServiceProvider.java $";

  public Messenger startService(Request request) throws ConnectionFailureException, BrokenChannelException;
}
