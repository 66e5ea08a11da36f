/*
 * Implements the socket factory with the platform's JSSE classes. getSSLContext returns the
 * default context built in the constructor when clientcert, keyManagerFactory and trustManager are
 * all null. Otherwise it builds a context and caches it by client certificate name. getFactory
 * turns that context into an SSLSocketFactory, and each createSocket overload opens or layers a
 * socket with it and sets the read timeout. UnknownHostException and IOException are wrapped in
 * SSLException around a TCPException with a localized message key.
 */
package oracle.oats.lbrowser.ssl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import oracle.oats.lbrowser.bundles.BrowserResources;
import oracle.oats.lbrowser.exception.SSLException;
import oracle.oats.lbrowser.exception.TCPException;
import oracle.oats.utilities.FileUtility;

public final class JSSEWrapper implements ISSLSocketFactory {

	/**
	 * Read when a JSSEWrapper is constructed and on each getSSLContext cache miss. When false,
	 * contexts get RelaxedX509TrustManager; when true, the platform default trust managers are
	 * used unless a trust manager is passed in. Changing it does not affect contexts already built
	 * or cached.
	 */
	public static boolean CheckCertificate = false; // default is false

	private SSLContext m_defaultContext;
	/**
	 * Keyed only by client certificate name. On a cache hit, the key manager factory and trust
	 * manager passed on a later call are ignored.
	 */
	private Map<String, SSLContext> m_contexts = new HashMap<String, SSLContext>();
	/**
	 * Two minutes in milliseconds, used as the read timeout by overloads that take none.
	 */
	private int DEFAULT_SOCKET_CONNECT_TIMEOUT = 2 * 60 * 1000;

	public JSSEWrapper() {
		try {
			// With CheckCertificate the platform's default trust managers are used.
			TrustManager[] tm = CheckCertificate ? null : new TrustManager[] { new RelaxedX509TrustManager() };

			// SSLConstant.SSL_VERSION is read here at construction, so it must be set before the
			// wrapper is created; any value other than TLS selects "SSL".
			if (SSLConstant.SSL_VERSION == SSLConstant.TLS)
				m_defaultContext = SSLContext.getInstance("TLSv1.2");
			else
				m_defaultContext = SSLContext.getInstance("SSL");

			m_defaultContext.init(null, // key manager
					tm, // trust manager
					new SecureRandom()); // random number
											// generator

		} catch (Exception e) {
			// the default context is left unset on failure
		}
	}

	public SSLSocketFactory getFactory(String clientcert, String clientkey,
			String cacert, KeyManagerFactory keyManagerFactory,
			X509TrustManager trustManager) {
		// Returns null when getSSLContext returns null, as it does for the all-null case if the
		// constructor failed to build the default context.
		SSLContext ctx = getSSLContext(clientcert, clientkey, cacert,
				keyManagerFactory, trustManager);

		if (null != ctx) {
			return ctx.getSocketFactory();
		}
		return null;
	}

	/**
	 * Layers an SSL socket over an already connected socket.
	 */
	@Override
	public Socket createSocket(Socket socket, String host, int port,
			Object session, String clientcert, String clientkey, String cacert,
			KeyManagerFactory keyManagerFactory, X509TrustManager trustManager)
			throws SSLException {

		return createSocket(socket, host, port, session, clientcert, clientkey,
				cacert, keyManagerFactory, trustManager,
				DEFAULT_SOCKET_CONNECT_TIMEOUT);
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port,
			Object session, String clientcert, String clientkey, String cacert,
			KeyManagerFactory keyManagerFactory, X509TrustManager trustManager,
			int timeout) throws SSLException {
		try {

			// create SSLSocket
			SSLSocketFactory factory = getFactory(clientcert, clientkey,
					cacert, keyManagerFactory, trustManager);

			// The final true makes closing the SSL socket also close the wrapped socket. No
			// handshake is started here, unlike the host-name overloads.
			Socket s = factory.createSocket(socket, host, port, true);
			s.setSoTimeout(timeout);

			return s; // return the SSLSocket
		} catch (UnknownHostException e) {
			throw new SSLException(new TCPException(
					BrowserResources.getLocalizedMessage(
							"ERROR_INTERNET_NAME_NOT_RESOLVED",
							new Object[] { host }),
					"ERROR_INTERNET_NAME_NOT_RESOLVED"));
		} catch (IOException ie) {
			throw new SSLException(new TCPException(
					BrowserResources.getLocalizedMessage(
							"ERROR_INTERNET_CANNOT_CONNECT", new Object[] {
									host, Integer.toString(port) }), ie,
					"ERROR_INTERNET_CANNOT_CONNECT"));
		}
	}

	@Override
	public Socket createSocket(String server, int port, Object session,
			String clientcert, String clientkey, String cacert)
			throws SSLException {
		return createSocket(server, port, session, clientcert, clientkey,
				cacert, DEFAULT_SOCKET_CONNECT_TIMEOUT);
	}

	@Override
	public Socket createSocket(String server, int port, Object session,
			String clientcert, String clientkey, String cacert, int timeout)
			throws SSLException {
		try {
			// Passes null for the key manager factory and trust manager, so the context chosen
			// depends only on clientcert.
			javax.net.ssl.SSLSocket s = (javax.net.ssl.SSLSocket) getFactory(
					clientcert, clientkey, cacert, null, null).createSocket(
					server, port);
			try {
				s.setSoTimeout(timeout);
				// The handshake runs eagerly so certificate and protocol errors appear here. On
				// failure the socket is closed before the error is rethrown and wrapped below.
				s.startHandshake();
			} catch (IOException he) {
				FileUtility.close(s);
				throw he;
			}
			return s;
		} catch (UnknownHostException e) {
			throw new SSLException(new TCPException(
					BrowserResources.getLocalizedMessage(
							"ERROR_INTERNET_NAME_NOT_RESOLVED",
							new Object[] { server }),
					"ERROR_INTERNET_NAME_NOT_RESOLVED"));
		} catch (IOException ie) {
			throw new SSLException(new TCPException(
					BrowserResources.getLocalizedMessage(
							"ERROR_INTERNET_CANNOT_CONNECT", new Object[] {
									server, Integer.toString(port) }), ie,
					"ERROR_INTERNET_CANNOT_CONNECT"));
		}
	}

	@Override
	public Socket createSocket(InetAddress server, int port,
			InetAddress localaddr, int localport, Object session,
			String clientcert, String clientkey, String cacert,
			KeyManagerFactory keyManagerFactory, X509TrustManager trustManager)
			throws SSLException {
		return createSocket(server, port, localaddr, localport, session,
				clientcert, clientkey, cacert, keyManagerFactory, trustManager,
				DEFAULT_SOCKET_CONNECT_TIMEOUT);
	}

	@Override
	public Socket createSocket(InetAddress server, int port,
			InetAddress localaddr, int localport, Object session,
			String clientcert, String clientkey, String cacert,
			KeyManagerFactory keyManagerFactory, X509TrustManager trustManager,
			int timeout) throws SSLException {
		try {
			javax.net.ssl.SSLSocket s = (javax.net.ssl.SSLSocket) getFactory(
					clientcert, clientkey, cacert, keyManagerFactory,
					trustManager).createSocket(server.getHostName(), port,
					localaddr, localport);
			try {
				s.setSoTimeout(timeout);
				s.startHandshake();
			} catch (IOException he) {
				FileUtility.close(s);
				throw he;
			}
			return s;
		} catch (UnknownHostException e) {
			throw new SSLException(new TCPException(
					BrowserResources.getLocalizedMessage(
							"ERROR_INTERNET_NAME_NOT_RESOLVED",
							new Object[] { server.getHostAddress() }),
					"ERROR_INTERNET_NAME_NOT_RESOLVED"));
		} catch (IOException ie) {
			throw new SSLException(new TCPException(
					BrowserResources.getLocalizedMessage(
							"ERROR_INTERNET_CANNOT_CONNECT", new Object[] {
									server.getHostAddress(),
									Integer.toString(port) }), ie,
					"ERROR_INTERNET_CANNOT_CONNECT"));
		}
	}

	@Override
	public SSLContext getSSLContext(String clientcert, String clientkey,
			String cacert, KeyManagerFactory keyManagerFactory,
			X509TrustManager trustManager) {
		// Only all three being null selects the shared default context; clientkey and cacert play
		// no part in building contexts.
		if (clientcert == null && keyManagerFactory == null
				&& trustManager == null) {
			return m_defaultContext;
		}

		SSLContext context = null;
		try {
			// Without a clientcert there is no cache key, so a context built from a key manager
			// factory or trust manager alone is rebuilt on every call.
			if (clientcert != null)
				context = m_contexts.get(clientcert);
		} catch (Exception e) {
		}

		if (context == null) {
			try {
				// A trust manager passed by the caller takes precedence over CheckCertificate.
				if (trustManager == null && !CheckCertificate) {
					trustManager = new RelaxedX509TrustManager();
				}
				// With CheckCertificate and no trust manager given, the platform's default trust managers are used.
				TrustManager[] tm = trustManager == null ? null : new TrustManager[] { trustManager };

				if (SSLConstant.SSL_VERSION == SSLConstant.TLS)
					context = SSLContext.getInstance("TLSv1.2");
				else
					context = SSLContext.getInstance("SSL");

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
				// On any setup failure the default context is used instead. With a clientcert it
				// is cached under that name, so later calls get it too.
				context = m_defaultContext;
			}
			if (clientcert != null)
				m_contexts.put(clientcert, context);
		}
		return context;
	}

	/**
	 * Just to satisfy the ISSLSocketFactory interface; this factory uses no
	 * session objects and always returns null.
	 */
	@Override
	public Object createSession(String clientcert, String clientkey,
			String cacert) throws SSLException {
		return null;
	}

	/**
	 * Accepts every chain: both check methods return without throwing, and getAcceptedIssuers
	 * returns null. The three boolean methods are not part of X509TrustManager and are reached
	 * only by direct calls. OpenSSLSocketFactory also uses this class.
	 */
	static class RelaxedX509TrustManager implements X509TrustManager {
		public boolean checkClientTrusted(X509Certificate[] chain) {
			return true;
		}

		public boolean isServerTrusted(X509Certificate[] chain) {
			return true;
		}

		public boolean isClientTrusted(X509Certificate[] chain) {
			return true;
		}

		@Override
		public X509Certificate[] getAcceptedIssuers() {
			return null;
		}

		@Override
		public void checkClientTrusted(X509Certificate[] chain, String authType) {
		}

		@Override
		public void checkServerTrusted(X509Certificate[] chain, String authType) {

		}
	}
}
