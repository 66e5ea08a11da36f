package oracle.sysman.ccr.common.network;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Properties;

import HTTPClient.AuthorizationInfo;
import HTTPClient.HTTPConnection;
import HTTPClient.HTTPResponse;
import HTTPClient.URI;

/**
 * An HTTP end point of the collection service, reached directly or through the proxy that the
 * properties name (http.proxyHost, http.proxyPort); the authorization handler answers the
 * challenges.
 */
public class EndPoint {

	private static final int TIMEOUT = 30000;

	private final HTTPConnection connection;

	/** The handler that answers the authentication challenges of every connection. */
	public static void setAuthorizationHandler(EndPointAuthHandler handler) {
		AuthorizationInfo.setAuthHandler(handler);
	}

	public EndPoint(URI uri, Properties proxyProperties) throws IOException {
		try {
			connection = new HTTPConnection(uri);
		} catch (Exception e) {
			throw new IOException("Not an HTTP end point: " + uri, e);
		}
		connection.setTimeout(TIMEOUT);
		String proxyHost = proxyProperties == null ? null : proxyProperties.getProperty("http.proxyHost");
		if (proxyHost != null)
			connection.setCurrentProxy(proxyHost, Integer.parseInt(proxyProperties.getProperty("http.proxyPort", "80")));
	}

	public HTTPConnection getConnection() {
		return connection;
	}

	/**
	 * Checks the proxy that a request to the URL would go through: 0 it is reachable, 1 there is
	 * none, 2 its address does not resolve, 3 address lookups are not allowed, 4 it cannot be reached.
	 */
	public static int verifyProxy(String url, String proxyHost, int port) {
		if (proxyHost == null || proxyHost.length() == 0)
			return 1;
		int lookup = resolveAddr(proxyHost);
		if (lookup != 0)
			return lookup == 2 ? 2 : 3;
		try (Socket socket = new Socket()) {
			socket.connect(new InetSocketAddress(proxyHost, port), TIMEOUT);
			return 0;
		} catch (IOException e) {
			return 4;
		}
	}

	/** Resolves a host name: 0 resolved, 1 no name given, 2 it does not resolve, 3 lookups are not allowed. */
	public static int resolveAddr(String hostName) {
		if (hostName == null || hostName.length() == 0)
			return 1;
		try {
			InetAddress.getByName(hostName);
			return 0;
		} catch (UnknownHostException e) {
			return 2;
		} catch (SecurityException e) {
			return 3;
		}
	}

	/**
	 * Connects to the service at the end point (through the proxy when one is given) and gets its
	 * root: 0 it answered, 1 no connection, 2 the request failed, 3 it answered with an error status.
	 */
	public static int testEndPointServiceConnection(String endpoint, String proxyHost, int port) {
		EndPoint ep;
		try {
			Properties props = new Properties();
			if (proxyHost != null) {
				props.setProperty("http.proxyHost", proxyHost);
				props.setProperty("http.proxyPort", Integer.toString(port));
			}
			ep = new EndPoint(new URI(endpoint), props);
		} catch (Exception e) {
			return 1;
		}
		try {
			HTTPResponse response = ep.getConnection().Get("/");
			return response.getStatusCode() >= 400 ? 3 : 0;
		} catch (IOException e) {
			return 1;
		} catch (Exception e) {
			return 2;
		}
	}
}
