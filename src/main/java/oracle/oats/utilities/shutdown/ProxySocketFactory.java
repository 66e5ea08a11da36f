package oracle.oats.utilities.shutdown;

import java.net.Socket;

/**
 * Creates the unconnected sockets that the browser binds and connects itself.
 */
public class ProxySocketFactory {

	public static Socket createSocket() {
		return new Socket();
	}
}
