/* Stand-in for the server side of the TCF channel (the application server's TCF socket server), which this repository does not hold. */
package oracle.apps.fnd.tcf;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Log;

/**
 * A TCF socket server: it takes connections of SocketServerConnection clients, answers their
 * "TCF/SPv1.1" handshake, and hands each request ("A:" asynchronous items, "S:" one synchronous
 * item) to a ServerDispatcher of its own for that connection, which answers "R:" with the items
 * its server proxies wrote back (or "X:" with the failure). Messages are UTF-8, each preceded by
 * its length as a 4-byte integer. Server proxies are made by class name from the clients' peer
 * types (DefaultProxyFactory).
 *
 * Start: java oracle.apps.fnd.tcf.SocketServer [port [dbcPath]] (port 0 picks a free one).
 */
public class SocketServer implements Runnable
{
  private final String mDBCPath;
  private final Log mLog;
  private final ServerSocket mServerSocket;

  public SocketServer(String dbcPath, Log log)
  {
    this(0, dbcPath, log);
  }

  public SocketServer(int port, String dbcPath, Log log)
  {
    mDBCPath = dbcPath;
    mLog = log;
    try
    {
      mServerSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }
    catch (IOException e)
    {
      throw new IllegalStateException("Cannot listen on port " + port + ": " + e);
    }
  }

  public String getDBCPath()
  {
    return mDBCPath;
  }

  public Log getLog()
  {
    return mLog;
  }

  public int getPort()
  {
    return mServerSocket.getLocalPort();
  }

  /** Serves connections in a background thread. */
  public SocketServer start()
  {
    Thread t = new Thread(this, "TCF SocketServer " + getPort());
    t.setDaemon(true);
    t.start();
    return this;
  }

  public void stop()
  {
    try
    {
      mServerSocket.close();
    }
    catch (IOException e)
    {
      // already closed
    }
  }

  public void run()
  {
    while (!mServerSocket.isClosed())
    {
      try
      {
        final Socket s = mServerSocket.accept();
        Thread t = new Thread(new Runnable() { public void run() { serve(s); } }, "TCF connection");
        t.setDaemon(true);
        t.start();
      }
      catch (IOException e)
      {
        // the server socket was closed
      }
    }
  }

  private void serve(Socket s)
  {
    ServerDispatcher disp = new ServerDispatcher(this, new DefaultProxyFactory());
    try
    {
      DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
      DataOutputStream out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
      read(in);                    // the client's protocol and version
      write(out, "TCF/SPv1.1");    // this server's; the client refuses any other
      while (true)
      {
        String msg = read(in);
        String reply;
        try
        {
          reply = disp.answer(msg);
        }
        catch (RuntimeException e)
        {
          reply = "X:" + e;
        }
        write(out, reply);
      }
    }
    catch (EOFException e)
    {
      // the client went away
    }
    catch (IOException e)
    {
      mLog.write(this, "TCF connection failed: " + e, Log.EXCEPTION);
    }
    finally
    {
      disp.connectionClosed();
      try { s.close(); } catch (IOException e) { }
    }
  }

  private static String read(DataInputStream in) throws IOException
  {
    int len = in.readInt();
    byte[] b = new byte[len];
    in.readFully(b);
    return new String(b, "UTF8");
  }

  private static void write(DataOutputStream out, String msg) throws IOException
  {
    byte[] b = msg.getBytes("UTF8");
    out.writeInt(b.length);
    out.write(b);
    out.flush();
  }

  public static void main(String[] args) throws Exception
  {
    int port = (args.length > 0) ? Integer.parseInt(args[0]) : 0;
    SocketServer server = new SocketServer(port, args.length > 1 ? args[1] : null, new AppsLog());
    System.out.println("TCF socket server on localhost:" + server.getPort());
    server.run();
  }

  /** Writes a message of a proxy to the server's log at the given level. */
  public void write(String message, int level)
  {
    mLog.write(this, message, level);
  }
}
