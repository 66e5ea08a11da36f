package oracle.oats.lbrowser.http;

import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;

/*
 * Cache of connections for the HTTP connection keep-alive feature.
 */

public final class RKeepAliveCache extends HashMap<String, Deque<IRBrowserConnection>>
{
  public static final long serialVersionUID = 1L;
  public static boolean s_debugKeepAlive = false;
  
  final static int LIFETIME = 5000;
  final static int PROXY_LIFETIME = 10000;
  
  public RKeepAliveCache()
  {
    super();
  }

  /**
   * Connections are pooled per protocol, host and port; the newest is pushed to the front so get()
   * reuses it first.
   */
  public synchronized void put(String urlProtocol, String urlHostname, int urlPort,
                               IRBrowserConnection conn)
  {    
    
    String key = getKeepAliveKey(urlProtocol, urlHostname, urlPort);
    
    Deque<IRBrowserConnection> stack = super.get(key);
    if (stack == null)
    {
      //Create a new Stack of connections for this 
      //protocol + hostname + port combination
      stack = new LinkedList<IRBrowserConnection>();
      super.put(key, stack); 
    }
    
    // Last accessed will be stored in top / front of the list 
    // so first check will do LIFO
    stack.push(conn);
    
    if (s_debugKeepAlive)
    {
      System.out.println("Add keepalive " + urlProtocol + ":" + urlHostname + ":" + urlPort);
    }
  }

  public synchronized IRBrowserConnection get(String urlProtocol, String urlHostname, int urlPort)
  {
    IRBrowserConnection result = null;
    String key = getKeepAliveKey(urlProtocol, urlHostname, urlPort);
    Deque stack = super.get(key);
    if (stack != null && stack.isEmpty() == false) {
      // Pops, so a returned connection is removed from the cache and must be put back to be
      // reused.
      result = (IRBrowserConnection) stack.pop();
    }
    
    if (s_debugKeepAlive) 
    {
      System.out.println("Need keepalive" + urlProtocol + ":" + urlHostname + ":" + urlPort);
      if (result != null) 
      {
        System.out.println("Found " + result.toString());
      }
      else
      {
        System.out.println("Not Found");
      }
    }
    
    return result;
    
  }
  
  private String getKeepAliveKey(String urlProtocol, String urlHostname, int urlPort)
  {
    // Parts are joined with ':' separators, e.g. "http", "host1", 80 gives "http:host1:80".
    StringBuilder result = new StringBuilder(64);
    
    result.append(urlProtocol);
    result.append(':');
    result.append(urlHostname);
    result.append(':');
    result.append(urlPort);
    return result.toString();
    
  }

}
