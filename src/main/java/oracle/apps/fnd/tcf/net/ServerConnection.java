package oracle.apps.fnd.tcf.net;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.tcf.ClientDispatcher;
import oracle.apps.fnd.tcf.util.StringRef;

/**
 * Specifies the ServerConnection interface needed by clients to send messages to
 * a server.
 */
public interface ServerConnection
{
  // RCS Id
  public static final String RCS_ID = "$Header: ServerConnection.java 115.7 2001/11/09 18:37:18 pkm ship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.net");


  // Valid Connection States
  public static final String DISCONNECTED = "D";                // Not connected
  public static final String READY        = "R";                // Connected and listening

  // Internal Connection State
  public static final String WAITING      = "W";                // Waiting to send message to server

  // Handshake Fields
  public    static final String TITLE         = "TCF/SP";             // Title should always be as is
  public static final String VERSION_MAJOR = "1";
  public static final String VERSION_MINOR = "1";
  public static final String HANDSHAKE_MSG = TITLE + "v" + VERSION_MAJOR + "." + VERSION_MINOR;

  /**
   * Returns the connection state
   * @return one of the above-defined connection states.
   */
  String getState();

  /**
   * Indicates whether or not this a live connection
   * @return true if this is a a live connection.
   */
  boolean isConnected();

  /**
   * Connects to the server specified by the given parameters.
   * @param host the name of the host to connect to (null if default)
   * @param port name of port on host to connect to (null if default TCF port)
   * @param servletZone the zone of the TCF servlet (null if no servlet context)
   * @param notifier the ClientDispatcher of the client using this server connection.
   * @return true if the connection was made
   */
  boolean connect(String host, String port, String servletZone,
    ClientDispatcher notifier);

  /**
   * Disconnects from the server.
   * @param notifier the ClientDispatcher of the client using this server connection.
   */
  void disconnect(ClientDispatcher notifier);

  /**
   * Sends a message to the server and passes the reply to the client.
   * @param client the name of the client for which the message will be sent
   * @param ref the StringRef that specifies the message as well as the return value
   */
  void receive(String client, StringRef ref);

  /**
   * Sends a message to the server and returns the reply.  This command is similar to
   * receive() except that it is synchronous with respect to the reply
   * @param msg the message in the protocol of the server
   * @param ref the StringRef that specifies the message as well as the return value
   */
  void receiveSynch(String msg, StringRef ref);

}
