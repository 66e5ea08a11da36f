/*
 * Implements the socket factory with this package's SSLSocket and SSLSession types instead of JSSE
 * sockets. The session argument is cast to SSLSession on each call and is normally the object from
 * createSession. Certificate names go straight to SSLSocket, and the createSocket methods ignore
 * the key manager factory and trust manager arguments. Overloads with a timeout delegate to the
 * plain ones, then set the read timeout. getSSLContext builds JSSE contexts separately, cached by
 * client certificate name.
 */
package oracle.oats.lbrowser.ssl;

import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import oracle.oats.lbrowser.bundles.BrowserResources;
import oracle.oats.lbrowser.exception.SSLException;
import oracle.oats.lbrowser.exception.TCPException;

public final class OpenSSLSocketFactory implements ISSLSocketFactory {
	/**
	 * Returned by getSSLContext for the all-null case and when context setup fails.
	 */
	private SSLContext m_defaultContext;
	private Map<String, SSLContext> m_contexts = new HashMap<String, SSLContext>();

	@Override
	public Socket createSocket(Socket socket, String host, int port,
			Object session, String clientcert, String clientkey, String cacert,
			KeyManagerFactory keyManagerFactory, X509TrustManager trustManager)
			throws SSLException {
		try {
			// A session that is not an SSLSession throws ClassCastException here rather than
			// SSLException.
			Socket s = new SSLSocket(socket, host, port, (SSLSession) session,
					clientcert, clientkey, cacert);

			return s;
		} catch (UnknownHostException e) {
			throw new SSLException(new TCPException(
					BrowserResources.getLocalizedMessage(
							"ERROR_INTERNET_NAME_NOT_RESOLVED",
							new Object[] { host }),
					"ERROR_INTERNET_NAME_NOT_RESOLVED"));
		}
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port,
			Object session, String clientcert, String clientkey, String cacert,
			KeyManagerFactory keyManagerFactory, X509TrustManager trustManager,
			int timeout) throws SSLException {
		// Errors from building the socket pass through unchanged; only a failure to set the
		// timeout is reported as FAILED_TO_SET_SOCKET_TIMEOUT.
		Socket s = createSocket(socket, host, port, session, clientcert,
				clientkey, cacert, keyManagerFactory, trustManager);

		try {
			s.setSoTimeout(timeout);

			return s;
		} catch (SocketException e) {
			throw new SSLException(
					BrowserResources
							.getLocalizedMessage("FAILED_TO_SET_SOCKET_TIMEOUT"),
					"FAILED_TO_SET_SOCKET_TIMEOUT");
		}
	}

	@Override
	public Socket createSocket(String server, int port, Object session,
			String clientcert, String clientkey, String cacert)
			throws SSLException {
		try {
			Socket s = new SSLSocket(server, port, (SSLSession) session,
					clientcert, clientkey, cacert);

			return s;
		} catch (UnknownHostException e) {
			throw new SSLException(new TCPException(
					BrowserResources.getLocalizedMessage(
							"ERROR_INTERNET_NAME_NOT_RESOLVED",
							new Object[] { server }),
					"ERROR_INTERNET_NAME_NOT_RESOLVED"));
		}
	}

	@Override
	public Socket createSocket(String server, int port, Object session,
			String clientcert, String clientkey, String cacert, int timeout)
			throws SSLException {

		Socket s = createSocket(server, port, session, clientcert, clientkey,
				cacert);

		try {
			s.setSoTimeout(timeout);

			return s;
		} catch (SocketException e) {
			throw new SSLException(
					BrowserResources
							.getLocalizedMessage("FAILED_TO_SET_SOCKET_TIMEOUT"),
					"FAILED_TO_SET_SOCKET_TIMEOUT");
		}
	}

	@Override
	public Socket createSocket(InetAddress remoteAddress, int remotePort,
			InetAddress localAddress, int localport, Object session,
			String clientcert, String clientkey, String cacert,
			KeyManagerFactory keyManagerFactory, X509TrustManager trustManager)
			throws SSLException {
		// Both addresses are already resolved, so no name-resolution error is wrapped here.
		Socket s = new SSLSocket(remoteAddress, remotePort, localAddress,
				localport, (SSLSession) session, clientcert, clientkey, cacert);

		return s;
	}

	@Override
	public Socket createSocket(InetAddress remoteAddress, int remotePort,
			InetAddress localAddress, int localport, Object session,
			String clientcert, String clientkey, String cacert,
			KeyManagerFactory keyManagerFactory, X509TrustManager trustManager,
			int timeout) throws SSLException {
		Socket s = createSocket(remoteAddress, remotePort, localAddress,
				localport, session, clientcert, clientkey, cacert,
				keyManagerFactory, trustManager);

		try {
			s.setSoTimeout(timeout);

			return s;
		} catch (SocketException e) {
			throw new SSLException(
					BrowserResources
							.getLocalizedMessage("FAILED_TO_SET_SOCKET_TIMEOUT"),
					"FAILED_TO_SET_SOCKET_TIMEOUT");
		}
	}

	@Override
	public Object createSession(String clientcert, String clientkey,
			String cacert) throws SSLException {
		// Each call makes a new session, which callers pass back as the session argument of
		// createSocket.
		Object o = new SSLSession(clientcert, clientkey, cacert);
		return o;
	}

	@Override
	public SSLContext getSSLContext(String clientcert, String clientkey,
			String cacert, KeyManagerFactory keyManagerFactory,
			X509TrustManager trustManager) {
		if (clientcert == null && keyManagerFactory == null
				&& trustManager == null) {
			return m_defaultContext;
		}

		SSLContext context = null;

		try {
			// A null clientcert is used as a HashMap key too, unlike in JSSEWrapper. Contexts
			// built without a certificate therefore share one cache entry.
			context = m_contexts.get(clientcert);
		} catch (Exception e) {
		}

		if (context == null) {
			try {
				// Without a caller trust manager this always uses RelaxedX509TrustManager;
				// JSSEWrapper.CheckCertificate is not consulted.
				if (trustManager == null) {
					trustManager = new JSSEWrapper.RelaxedX509TrustManager();
				}

				TrustManager[] tm = new TrustManager[] { trustManager };
				// Always requests the "SSL" protocol from the SunJSSE provider, whatever
				// SSLConstant.SSL_VERSION says; a missing provider lands in the catch.
				context = SSLContext.getInstance("SSL", "SunJSSE");

				if (keyManagerFactory != null) {
					context.init(keyManagerFactory.getKeyManagers(), // key
																		// manager
							tm, // trust manager
							new SecureRandom());// random number
												// generator
				} else {
					context.init(null, // no key manager
							tm, // trust manager
							new SecureRandom());// random number
												// generator
				}
			} catch (Exception e) {
				context = m_defaultContext;
			}
			m_contexts.put(clientcert, context);
		}

		return context;
	}

	/**
	 * Public and settable from outside; nothing in this class reads it.
	 */
	public static String openSSLDir;
}
