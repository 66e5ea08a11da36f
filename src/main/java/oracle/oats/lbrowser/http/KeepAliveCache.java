package oracle.oats.lbrowser.http;

import java.net.Socket;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * A collection of HTTP/1.1 connections maintained by the system for performance reasons.
 */

final public class KeepAliveCache extends HashMap<String, Deque<Socket>> {
  /**
   * The class is serializable through HashMap, but sockets are not, so only an empty cache can be
   * serialized.
   */
  public static final long serialVersionUID = 1L;

  /**
   * This is a global flag for every cache instance, and it only turns on console tracing.
   */
  public static boolean s_debugKeepAlive = false;
  static final int LIFETIME = 5000;
  static final int PROXY_LIFETIME = 10000;

  /**
   * Adds a keep alive connection to the cache
   * 
   * @param urlProtocol
   *          - Http protocol used (http or https)
   * @param urlHostname
   *          - The host name
   * @param urlPort
   *          - The port
   * @param socket
   *          - Socket used for the connection
   */
  synchronized public void put(String urlProtocol, String urlHostname, int urlPort, Socket socket) {
    // The key joins protocol, host and port with separators, so each server has its own key.
    String key = getKeepAliveKey(urlProtocol, urlHostname, urlPort);
    // Get the list of KeepAlive sockets for a server
    Deque<Socket> keepAliveList = super.get(key);
    // The per-server deque is created lazily and then kept even after it empties.
    if (keepAliveList == null) {
      keepAliveList = new LinkedList<Socket>();
      // Add the new keepAliveList to the Cache
      super.put(key, keepAliveList);
    }
    // Push and pop both act on the head, so the cache is LIFO and the most recently returned
    // socket is reused first.
    keepAliveList.push(socket);

    // Logging happens after the insert and inside the lock.
    if (s_debugKeepAlive == true)
      System.out.println("Add keepalive " + urlProtocol + ":" + urlHostname + ":" + urlPort);
  }

  /**
   * Gets a socket from the keep alive list for the given protocol, host and port
   * 
   * @param urlProtocol
   *          - Http protocol used (http or https)
   * @param urlHostname
   *          - The host name
   * @param urlPort
   *          - The port
   * @return a cached socket, or null if none is available
   */
  synchronized public Socket get(String urlProtocol, String urlHostname, int urlPort) {

    // The key is built exactly as in put, so lookups only hit when protocol, host and port match
    // textually.
    String key = getKeepAliveKey(urlProtocol, urlHostname, urlPort);
    Deque<Socket> l = super.get(key);
    Socket socket = null;

    // An empty deque stays in the map, which is why the emptiness check is needed before pop,
    // since pop throws on an empty deque.
    if (l != null && !l.isEmpty()) {
      // This is very important that we use Pop because we want the list to be
      // empty if there are no more elements in it
      // If we don't use pop then we will have to remove this entry if there
      // are no more elements in it
      socket = l.pop();
    }

    // The missing separator after "Need keepalive" is only cosmetic.
    if (s_debugKeepAlive == true) {
      System.out.println("Need keepalive" + urlProtocol + ":" + urlHostname + ":" + urlPort);
      if (socket != null) System.out.println("Found " + socket.toString());
      else
        System.out.println("Not Found");
    }
    return socket;
  }

  /**
   * Builds the cache key from protocol, host name and port.
   */
  private String getKeepAliveKey(String urlProtocol, String urlHostname, int urlPort) {
    // The capacity of 64 is a sizing hint; longer keys still work.
    StringBuilder sb = new StringBuilder(64);
    sb.append(urlProtocol).append(':').append(urlHostname).append(':').append(urlPort);
    return sb.toString();
  }
}
