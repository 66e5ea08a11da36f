/* Stand-in for the application server's end of the WIP service channel, which this repository does not hold. */
package oracle.apps.wip.tcf.server;

import java.util.Base64;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.wip.tcf.common.Message;
import oracle.apps.wip.tcf.common.Postmaster;
import oracle.apps.wip.tcf.common.Request;

/**
 * The server end of the service conversations of one TCF connection. The client's packed message
 * block (Base64 text, sent by RemoteServiceProvider through the synchronous channel) is routed
 * here: each start request makes the Service its request names and runs it on a thread of its
 * own; the answer is the block of messages packed for the client since the last exchange.
 */
public class ServicePostmaster extends Postmaster
{
  /** How long an exchange waits for the services it started to answer. */
  private static final long ANSWER_WAIT = 5000;

  /** The session entry (a Runnable) that is run when the client ends the connection. */
  public static final String END = "end of connection";

  private final Vector started = new Vector();
  private final Hashtable session = new Hashtable();

  public synchronized String exchange(String block)
  {
    if (block.trim().length() > 0)
      routeIncomingMessages(Base64.getDecoder().decode(block.trim()));
    while (!started.isEmpty())
    {
      try
      {
        ((Thread) started.remove(0)).join(ANSWER_WAIT);
      }
      catch (InterruptedException e)
      {
        break;
      }
    }
    if (!connectionIsLive())
      end();
    byte[] out = collectOutgoingMessages();
    return out == null ? "" : Base64.getEncoder().encodeToString(out);
  }

  /** Runs what the services left to do when the connection ends, once. */
  public synchronized void end()
  {
    Runnable r = (Runnable) session.remove(END);
    if (r != null)
      r.run();
  }

  protected void startService(final Postman postman, Message startMessage)
  {
    final Request request = (Request) startMessage.body;
    Thread t = new Thread("Service " + request.getServiceClassName())
    {
      public void run()
      {
        try
        {
          postman.receive();   // the start request itself
          Service service = (Service) Class.forName(request.getServiceClassName()).getDeclaredConstructor().newInstance();
          service.run(request, postman, session);
        }
        catch (Throwable e)
        {
          postman.dispose(null, e);
        }
      }
    };
    t.setDaemon(true);
    started.addElement(t);
    t.start();
  }
}
