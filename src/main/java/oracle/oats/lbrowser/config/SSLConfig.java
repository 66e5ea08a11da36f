package oracle.oats.lbrowser.config;

import java.net.InetAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import oracle.oats.lbrowser.bundles.BrowserResources;
import oracle.oats.lbrowser.exception.SSLException;
import oracle.oats.lbrowser.http.ClientCertificate;
import oracle.oats.lbrowser.ssl.CLIX509TrustManager;
import oracle.oats.lbrowser.ssl.ISSLSocketFactory;
import oracle.oats.lbrowser.ssl.SSLSession;
import oracle.oats.lbrowser.ssl.SSLUtils;

import org.apache.log4j.Logger;

/**
 * Holds a lazily created SSL socket factory and a cache of SSL sessions keyed by server text and
 * port, shared by all sockets created through this instance.
 */
public final class SSLConfig {

	/**
	 * The cached SSL sessions, keyed by server and port.
	 */
	private Map<String, Object> m_sslSessions;

	/**
	 * Determines whether the SSL session should be reused.
	 */
	private boolean m_reuseSSLSession = true;

	/**
	 * Socket factory
	 */
	private ISSLSocketFactory m_factory = null;

	//The logger for this class.
	private Logger m_logger = Logger.getLogger(SSLConfig.class.getName());

	/**
	 * The default socket timeout.
	 */
	private static final int DEFAULT_SOCKET_CONNECT_TIMEOUT = 120000;

	/**
	 * Method for preparing & intializing socket factory
	 *
	 * @throws SSLException
	 */
	private void prepareSocketFactory() throws SSLException {
		// The factory is created once and kept; after a failure it stays null, so the next call
		// tries again.
		if(m_factory == null) {
			try {
				m_logger.debug("prepareSocketFactory()");
				m_factory = SSLUtils.getSSLSocketFactory();
			} catch(Exception e) {
				m_logger.error("Failed to prepareSocketFactory", e);
				throw new SSLException(BrowserResources.getLocalizedMessage("FAILED_TO_PREPARE_SOCKET_FACTORY"), e,"FAILED_TO_PREPARE_SOCKET_FACTORY");
			}
		}
	}

	/**
	 * Create a new SSL socket.
	 *
	 * @param server
	 * 			the server to connect to.
	 * @param serverPort
	 * 			the port to connect to on the server.
	 * @param local
	 * 			the local address to bind to.
	 * @param localPort
	 * 			the local port to bind to on the local address, or zero to allow one to be allocated.
	 * @param clientCert
	 * 			the client certificate to use, or null.
	 * @param keyManagerFactory 
	 * 			the key manager factory to use for this connection
	 * @param trustManager 
	 * 			the trust manager to use for this connection
	 * @return a new connected socket to the specified server.
	 * @throws SSLException
	 * 			if the operation fails to connect to the specified address and port or to bind to the specified local address and local port.
	 */
	public Socket createSocket(InetAddress server, int serverPort, InetAddress local, int localPort, ClientCertificate clientCert, KeyManagerFactory keyManagerFactory, CLIX509TrustManager trustManager)throws SSLException {
		// Uses DEFAULT_SOCKET_CONNECT_TIMEOUT of two minutes.
		return createSocket(server, serverPort, local, localPort, clientCert, keyManagerFactory, trustManager, DEFAULT_SOCKET_CONNECT_TIMEOUT);
	}

	/**
	 * Create a new SSL socket.
	 *
	 * @param server
	 * 			the server to connect to.
	 * @param serverPort
	 * 			the port to connect to on the server.
	 * @param local
	 * 			the local address to bind to.
	 * @param localPort
	 * 			the local port to bind to on the local address, or zero to allow one to be allocated.
	 * @param clientCert
	 * 			the client certificate to use, or null.
	 * @param keyManagerFactory 
	 * 			the key manager factory to use for this connection
	 * @param trustManager 
	 * 			the trust manager to use for this connection
	 * @param timeout 
	 * 			the timeout to wait for a connection.
	 * @return a new connected socket to the specified server.
	 * @throws SSLException
	 * 			if the operation fails to connect to the specified address and port or to bind to the specified local address and local port.
	 */
	public Socket createSocket(InetAddress server, int serverPort, InetAddress local, int localPort, ClientCertificate clientCert, KeyManagerFactory keyManagerFactory, CLIX509TrustManager trustManager, int timeout)throws SSLException {

		// Must run before m_factory is used below, since the factory starts out null.
		prepareSocketFactory();

		if (m_logger.isDebugEnabled()) {
			m_logger.debug("getSSLSession(" + "m_factory=" + ((m_factory == null) ? "null" : m_factory.toString()) + ", " + server.toString() + serverPort + ", clientcert=" + ((clientCert == null) ? "null" : clientCert.toString()) + ")");
		}
		// The key joins the address text, port and client certificate with a separator, so a
		// cached session is only returned for the same server, port and certificate.
		Object sslSession = getSSLSession(m_factory, server.toString() + "|" + serverPort + "|" + clientCert, clientCert);
		if (m_logger.isDebugEnabled()) {
			m_logger.debug("m_factory.createSocket(" + server.toString() + "," + serverPort + "," + local + "," + localPort + "," + ((sslSession == null) ? "no sslSession" : String.valueOf(sslSession.hashCode())) + ",...)");
		}
		if (clientCert != null) {
			// Certificate, key and CA certificate are passed only when a client certificate is
			// given; otherwise all three are null.
			return m_factory.createSocket(server, serverPort, local, localPort, sslSession, clientCert.getCert(), clientCert.getKey(), clientCert.getCACert(), keyManagerFactory, trustManager, timeout);
		} else {
			return m_factory.createSocket(server, serverPort, local, localPort, sslSession, null, null, null, keyManagerFactory, trustManager, timeout);
		}
	}

	/**
	 * Get an SSL context.
	 * 
	 * @param clientCert
	 * 			the client certificate to use, or null.
	 * @param keyManagerFactory 
	 * 			the key manager factory to use for this connection
	 * @param trustManager 
	 * 			the trust manager to use for this connection
	 * 
	 * @return an SSL context.
	 * 
	 * @throws SSLException
	 * 			if the socket factory cannot be prepared or the context cannot be created.
	 */
	public SSLContext getSSLContext(ClientCertificate clientCert, KeyManagerFactory keyManagerFactory, CLIX509TrustManager trustManager) throws SSLException {

		// Prepares the factory here too, so a context can be obtained before any socket has been
		// created.
		prepareSocketFactory();

		if (clientCert != null) {
			return m_factory.getSSLContext(clientCert.getCert(), clientCert.getKey(), clientCert.getCACert(), keyManagerFactory, trustManager);
		} else {
			return m_factory.getSSLContext(null, null, null, keyManagerFactory, trustManager);
		}
	}

	/**
	 * Creates a wrapper socket for an existing socket to connect to the
	 * specified host and port.
	 *
	 * @param socket
	 *            the pre-existing socket to be wrapped.
	 * @param server
	 *            the host name of the "real" host for this socket.
	 * @param serverPort
	 *            the port of the "real" host for this socket.
	 * @param clientCert
	 *            the client certificate to use, or null.
	 * @param keyManagerFactory
	 *            the key manager factory to use for this connection
	 * @param trustManager
	 *            the trust manager to use for this connection
	 * @return the wrapping socket.
	 * @throws SSLException
	 *             if the operation fails to connect to the server specified.
	 */
	public Socket createSocket(Socket socket, String server, int serverPort, ClientCertificate clientCert, KeyManagerFactory keyManagerFactory, CLIX509TrustManager trustManager) throws SSLException {
		return createSocket(socket, server, serverPort, clientCert, keyManagerFactory, trustManager, DEFAULT_SOCKET_CONNECT_TIMEOUT);
	}

	/**
	 * Creates a wrapper socket for an existing socket to connect to the
	 * specified host and port.
	 *
	 * @param socket
	 *            the pre-existing socket to be wrapped.
	 * @param server
	 *            the host name of the "real" host for this socket.
	 * @param serverPort
	 *            the port of the "real" host for this socket.
	 * @param clientCert
	 *            the client certificate to use, or null.
	 * @param keyManagerFactory
	 *            the key manager factory to use for this connection
	 * @param trustManager
	 *            the trust manager to use for this connection
	 * @param timeout
	 *            the timeout to wait for a connection.
	 * @return the wrapping socket.
	 * @throws SSLException
	 *             if the operation fails to connect to the server specified.
	 */
	public Socket createSocket(Socket socket, String server, int serverPort, ClientCertificate clientCert, KeyManagerFactory keyManagerFactory, CLIX509TrustManager trustManager, int timeout) throws SSLException {
		prepareSocketFactory();
		if (m_logger.isDebugEnabled()) {
			m_logger.debug("getSSLSession(" + "m_factory=" + ((m_factory == null) ? "null" : m_factory.toString()) + ", " + server.toString() + serverPort + ", clientcert=" + ((clientCert == null) ? "null" : clientCert.toString()) + ")");
		}
		// This key uses the host name string, not an InetAddress, so it never matches a session
		// cached by the address-based overload for the same server.
		Object sslSession = getSSLSession(m_factory, server + "|" + serverPort + "|" + clientCert, clientCert);
		if (m_logger.isDebugEnabled()) {
			m_logger.debug("m_factory.createSocket(" + socket + "," + server.toString() + "," + serverPort + "," + ((sslSession == null) ? "no sslSession" : String.valueOf(sslSession.hashCode())) + ",...)");
		}
		if (clientCert != null) {
			return m_factory.createSocket(socket, server, serverPort, sslSession, clientCert.getCert(), clientCert.getKey(), clientCert.getCACert(), keyManagerFactory, trustManager, timeout);
		} else {
			return m_factory.createSocket(socket, server, serverPort, sslSession, null, null, null, keyManagerFactory, trustManager, timeout);
		}
	}

	/**
	 * Sets a flag indicating whether the SSL session should be reused or not.
	 *
	 * @param reuseSSLSession
	 *            <code>true</code> if the SSL session should be reused, <code>false</code> otherwise.
	 */
	public void setReuseSSLSession(boolean reuseSSLSession) {
		// Turning reuse off skips both cache lookup and cache storage, but sessions already cached
		// are kept until closeAllSSLSessions runs.
		m_reuseSSLSession = reuseSSLSession;
	}

	/**
	 * Returns an SSL session.
	 *
	 * @param factory
	 *            the socket factory to use.
	 * @param key
	 *            the SSL session key.
	 * @param clientCert
	 *            the client certificate to use, or null.
	 * @return an SSL session.
	 * @throws SSLException
	 */
	public synchronized Object getSSLSession(ISSLSocketFactory factory, String key, ClientCertificate clientCert) throws SSLException {
		Object sslSession = null;
		// The map is created lazily on the first call with reuse enabled. That guarantees it
		// exists before the put below, which also needs reuse to be enabled.
		if (m_reuseSSLSession) {
			if (m_sslSessions != null) {
				sslSession = m_sslSessions.get(key);
			} else {
				m_sslSessions = new HashMap<String, Object>();
			}
		}
		// A null session from the factory is returned as is and is never cached, so the next call
		// tries to create one again.
		if (sslSession == null) {
			try {
				if (clientCert != null) {
					sslSession = factory.createSession(clientCert.getCert(), clientCert.getKey(), clientCert.getCACert());
				} else {
					m_logger.debug("factory.createSession(...)");
					sslSession = factory.createSession(null, null, null);
				}
			} catch (SSLException e) {
				m_logger.error("SSLConfig.getSSLSession() failed: " + e.toString());
				throw e;
			}
			// Only non-null sessions are cached when reuse is on; otherwise each call creates a
			// new session.
			if (m_reuseSSLSession && sslSession != null) {
				m_sslSessions.put(key, sslSession);
			}
		}
		return sslSession;
	}

	/**
	 * Closes any SSLSession resources that were created for this SSLConfig. Should be called for instances of SSLConfig
	 * that may have been configured to reuse the SSLSession with multiple calls to connect or reconnect to the server.
	 */
	public synchronized void closeAllSSLSessions() {
		if (m_sslSessions != null) {
			//Iterate through each session key closing it.
			for (Object sslSession : m_sslSessions.values()) {
				// Only sessions that are SSLSession instances are released; other cached objects
				// are just dropped when the map is cleared.
				if (sslSession instanceof SSLSession) {
					((SSLSession)sslSession).releaseSession();
				}
			}
			//Dispose the sessions to start afresh.
			m_sslSessions = null;
		}
	}
}
