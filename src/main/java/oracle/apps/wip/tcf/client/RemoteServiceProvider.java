package oracle.apps.wip.tcf.client;

import java.util.Base64;

import oracle.apps.fnd.tcf.ClientDispatcher;
import oracle.apps.wip.tcf.common.BrokenChannelException;
import oracle.apps.wip.tcf.common.ConnectionFailureException;
import oracle.apps.wip.tcf.common.Messenger;
import oracle.apps.wip.tcf.common.Postmaster;
import oracle.apps.wip.tcf.common.Request;

/**
 * The client end of the service conversations with the TCF server at host:port. The packed
 * message blocks of the postmaster go to the server through the dispatcher's synchronous channel
 * (as Base64 text), and the block that comes back is routed to the waiting messengers. A courier
 * thread keeps the exchange going while conversations are open. When the server cannot be
 * reached the connection goes down and every messenger reports ConnectionFailureException.
 */
public class RemoteServiceProvider extends Postmaster implements ServiceProvider
{
  public static final String RCS_ID = "$Header: RemoteServiceProvider.java $";

  /** The TCF service name the dispatcher opens. */
  public static final String SERVICE_NAME = "tcfServer";

  /** Milliseconds between two exchanges of the courier. */
  public static final int POLL_INTERVAL = 500;

  private ClientDispatcher dispatcher;
  private Object exchangeLock = new Object();

  public RemoteServiceProvider(String host, int port) throws ConnectionFailureException
  {
    dispatcher = new ClientDispatcher(host, String.valueOf(port), SERVICE_NAME);
    if (!dispatcher.isConnected())
    {
      disconnect("Cannot connect to " + host + ":" + port);
      throw new ConnectionFailureException("Cannot connect to " + host + ":" + port);
    }
    Thread courier = new Thread("WPS service courier")
    {
      public void run()
      {
        while (connectionIsLive())
        {
          exchange();
          try
          {
            Thread.sleep(POLL_INTERVAL);
          }
          catch (InterruptedException e)
          {
            return;
          }
        }
      }
    };
    courier.setDaemon(true);
    courier.start();
  }

  public Messenger startService(Request request) throws ConnectionFailureException, BrokenChannelException
  {
    Messenger messenger = enqueueStartServiceRequest(request);
    exchange();
    return messenger;
  }

  public ClientDispatcher getClientDispatcher()
  {
    return dispatcher;
  }

  /** Tells the server the conversations are over and closes the dispatcher. */
  public void disconnect()
  {
    synchronized (exchangeLock)
    {
      byte[] last = disconnect("Disconnected by the client");
      if (last != null && dispatcher.isConnected())
        dispatcher.sendSynch(Base64.getEncoder().encodeToString(last));
      dispatcher.disconnect();
    }
  }

  /** Sends what is packed for the server and routes what it answers. */
  private void exchange()
  {
    synchronized (exchangeLock)
    {
      if (!connectionIsLive())
        return;
      byte[] outgoing = collectOutgoingMessages();
      if (outgoing == null)
        return;
      String reply = dispatcher.sendSynch(Base64.getEncoder().encodeToString(outgoing));
      if (reply == null)
      {
        disconnect("The TCF server did not answer");
        return;
      }
      if (reply.length() > 0)
        routeIncomingMessages(Base64.getDecoder().decode(reply.trim()));
    }
  }
}
