/* Stand-in for the SSL and wallet library oracle.security (outside code with no served artifact): only what this program calls. */
package oracle.security.ssl;

import java.io.IOException;
import java.net.Socket;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocketFactory;

/**
 * An SSL socket factory that takes the protocol version and the trusted certificates to use.
 * It is installed as the default SSLSocketFactory by the SSL library; without that library the
 * JDK's own factory is the default.
 */
public abstract class OracleSSLSocketFactory extends SSLSocketFactory
{
  protected int mProtocolVersion;
  protected OracleSSLCredential mCredential;

  /** @param version 768 is SSL 3.0 */
  public void setSSLProtocolVersion(int version) throws SSLException
  {
    mProtocolVersion = version;
  }

  public void setSSLCredentials(OracleSSLCredential credential) throws SSLException
  {
    mCredential = credential;
  }

  /** An SSL socket layered over an already connected socket. */
  public Socket createSocket(Socket socket) throws IOException
  {
    return createSocket(socket, socket.getInetAddress().getHostName(), socket.getPort(), true);
  }
}
