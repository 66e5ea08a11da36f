package oracle.oats.lbrowser.http;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Implementation of {@link IHostResolver}. An object of this class will be created by default and used for URI resolving.
 */
public class HostResolver implements IHostResolver {
  /**
   * Creates an instance of this class.
   */
  public HostResolver() {
    // Nothing to do
  }

  /*
   * (non-Javadoc)
   * @see oracle.oats.lbrowser.http.IHostResolver#getByName(java.lang.String)
   */
  public InetAddress getByName(String hostname) throws UnknownHostException {
    // Each call goes to the JDK resolver, which may consult the system DNS and cache results under
    // its own policy.
    return InetAddress.getByName(hostname);
  }

  /*
   * (non-Javadoc)
   * @see oracle.oats.lbrowser.http.IHostResolver#getHostName(java.net.InetAddress)
   */
  public String getHostName(InetAddress inetAddress) {
    // This may do a reverse lookup and fall back to the textual address when that fails.
    return inetAddress.getHostName();
  }
}
