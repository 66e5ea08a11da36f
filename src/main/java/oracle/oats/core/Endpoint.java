package oracle.oats.core;

import java.io.Serializable;

/**
 * One host and port of a server node's address.
 */
public class Endpoint implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String hostname;
	private final int port;

	public Endpoint(String hostname, int port) {
		this.hostname = hostname;
		this.port = port;
	}

	public String getHostname() {
		return hostname;
	}

	public int getPort() {
		return port;
	}
}
