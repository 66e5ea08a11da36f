package oracle.oats.lbrowser.http;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Interface to implement for customizing the way an URI is resolved.
 */
public interface IHostResolver {

  /**
   * Returns the IP address(es) of the specified host name. Used by RBrowser to get the version of the hostname according to this resolver.
   * 
   * @param hostname
   *          the host name
   * @return an IP address for the given host name.
   * @throws UnknownHostException
   *           if no IP address for the given host name is found.
   */
  public InetAddress getByName(String hostname) throws UnknownHostException;

  /**
   * Returns the fully qualified domain name for this IP address, or if the operation is not allowed by the security check, the textual representation of
   * the IP address. The returned string is used by RBrowser to build the URL,
   * 
   * @param inetAddress
   *          the IP address (InetAddress) for the host.
   * @return a String representing the host name associated with the InetAddress.
   */
  public String getHostName(InetAddress inetAddress);
}
