package oracle.sysman.forms.common.net;

import java.net.URL;

/**
 * Creates HTTPConnection instances, either for a given url or for a host, protocol and port.
 */
public interface ConnectionProvider
{
  /**
   * Returns a connection able to reach the given url.
   */
  HTTPConnection getConnection(URL url) throws HTTPException;

  HTTPConnection getConnection(String host, String protocol, int port) throws HTTPException;
}
