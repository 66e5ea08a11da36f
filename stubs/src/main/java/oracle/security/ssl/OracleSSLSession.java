/* Stand-in for the SSL and wallet library oracle.security (outside code with no served artifact): only what this program calls. */
package oracle.security.ssl;

import javax.net.ssl.SSLSession;

/**
 * An SSL session that reports the protocol version it negotiated.
 */
public interface OracleSSLSession extends SSLSession
{
  public int getNegotiatedProtocolVersion();
}
