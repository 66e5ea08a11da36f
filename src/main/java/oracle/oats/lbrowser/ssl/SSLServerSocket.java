/*
 * Listens for SSL connections through native methods. The constructor builds a server SSLSession
 * from the certificate, key and CA certificate names, resolves the address, and hands both to
 * nativeCreate. accept gives each new SSLSocket the same session and lets nativeAccept complete
 * it. close and finalize release the listener through nativeClose, and the static block loads the
 * native library before any of these can run.
 */
package oracle.oats.lbrowser.ssl;

import java.io.IOException;
import java.net.UnknownHostException;

import oracle.oats.lbrowser.bundles.BrowserResources;
import oracle.oats.lbrowser.exception.SSLException;
import oracle.oats.lbrowser.exception.TCPException;
import oracle.oats.lbrowser.http.HostResolverConfig;

public class SSLServerSocket {
	protected int sfd = -1;
	protected SSLSession sslSession;
	protected String localAddr;
	protected int localPort;

	static {
		SSLSession.loadLibrary();
	}

	public SSLServerSocket(String ip, int port, int backlog, String cert,
			String key, String CACert) throws SSLException {
		sslSession = new SSLSession(cert, key, CACert, 0);
		String host = null;
		try {
			// The name goes through the configured host resolver, and native code receives the
			// numeric address string.
			host = HostResolverConfig.getHostResolver().getByName(ip)
					.getHostAddress();
		} catch (UnknownHostException e) {
			throw new SSLException(new TCPException(
					BrowserResources.getLocalizedMessage(
							"ERROR_INTERNET_NAME_NOT_RESOLVED",
							new Object[] { ip }),
					"ERROR_INTERNET_NAME_NOT_RESOLVED"));
		}

		nativeCreate(host, port, backlog, sslSession);

	}

	/**
	 * Waits for connections and return an accepted connection.
	 * 
	 * @return connected socket
	 * @throws IOException
	 */
	public SSLSocket accept() throws IOException {
		SSLSocket sSocket = new SSLSocket(sslSession);

		nativeAccept(sSocket, sslSession);

		return sSocket;
	}

	/**
	 * Closes connection listener.
	 * 
	 * @throws IOException
	 */
	public void close() throws IOException {
		nativeClose(sslSession);
	}

	public int getLocalPort() {
		return localPort;
	}

	/**
	 * Ensure all native resources will be closed on garbage collection.
	 */
	@Override
	public void finalize() {
		// Errors from nativeClose are swallowed during finalization.
		try {
			close();
		} catch (Exception e) {
		}
	}

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder(128);

		result.append("SSLServerSocket fd=").append(sfd);
		result.append(" localport=").append(localPort);

		return result.toString();
	}

	protected native int nativeCreate(String host, int port, int backlog,
			SSLSession sslSession);

	protected native int nativeAccept(SSLSocket sSocket, SSLSession sslSession);

	protected native int nativeClose(SSLSession sslSession);
}
