package oracle.apps.wip.tcf.client;

import java.io.Serializable;

import oracle.apps.wip.tcf.common.BrokenChannelException;
import oracle.apps.wip.tcf.common.ConnectionFailureException;
import oracle.apps.wip.tcf.common.Messenger;
import oracle.apps.wip.tcf.common.Request;

/**
 * Calls a service that answers with one reply, then closes the conversation.
 */
public class SingleResponseServiceCaller
{
  public static final String RCS_ID = "$Header: SingleResponseServiceCaller.java $";

  private ServiceProvider provider;

  public SingleResponseServiceCaller(ServiceProvider provider)
  {
    this.provider = provider;
  }

  public Serializable callService(Request request) throws ConnectionFailureException, BrokenChannelException
  {
    Messenger messenger = provider.startService(request);
    try
    {
      return messenger.receive();
    }
    finally
    {
      messenger.dispose();
    }
  }
}
