package oracle.oats.core;

import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * How to reach a server node: its URL with the user name and password to sign in with.
 * Two specs are equal when URL and user are.
 */
public class NodeConnectionSpec implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String url;
	private final String username;
	private final String password;

	/** The exceptions are those of a URL that cannot be used; this form takes the URL as it is. */
	public NodeConnectionSpec(String url, String username, String password)
			throws java.net.UnknownHostException, URISyntaxException, java.text.ParseException {
		this.url = url;
		this.username = username;
		this.password = password;
	}

	public String getUrl() {
		return url;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	/** Whether the URL parses as an absolute URI. */
	public boolean hasWellFormedUri() {
		return getWellFormedUri() != null;
	}

	/** The URL as an absolute URI, or null when it is not one. */
	public URI getWellFormedUri() {
		try {
			URI uri = url == null ? null : new URI(url);
			return uri != null && uri.isAbsolute() ? uri : null;
		} catch (URISyntaxException e) {
			return null;
		}
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof NodeConnectionSpec))
			return false;
		NodeConnectionSpec s = (NodeConnectionSpec) o;
		return String.valueOf(url).equals(String.valueOf(s.url)) && String.valueOf(username).equals(String.valueOf(s.username));
	}

	@Override
	public int hashCode() {
		return String.valueOf(url).hashCode() * 31 + String.valueOf(username).hashCode();
	}

	@Override
	public String toString() {
		return username + "@" + url;
	}

	/**
	 * The hosts and ports that the URL names: scheme://host1:port1,host2:port2/... (a cluster
	 * address lists several); a host without a port gets -1. None when the URL is null.
	 */
	public Endpoint[] getEndpoints() {
		if (url == null)
			return new Endpoint[0];
		String rest = url;
		int scheme = rest.indexOf("://");
		if (scheme >= 0)
			rest = rest.substring(scheme + 3);
		int slash = rest.indexOf('/');
		if (slash >= 0)
			rest = rest.substring(0, slash);
		java.util.List<Endpoint> endpoints = new java.util.ArrayList<Endpoint>();
		for (String hostPort : rest.split(",")) {
			hostPort = hostPort.trim();
			if (hostPort.length() == 0)
				continue;
			int colon = hostPort.lastIndexOf(':');
			if (colon > 0 && hostPort.indexOf(']') < colon)
				endpoints.add(new Endpoint(hostPort.substring(0, colon), Integer.parseInt(hostPort.substring(colon + 1))));
			else
				endpoints.add(new Endpoint(hostPort, -1));
		}
		return endpoints.toArray(new Endpoint[endpoints.size()]);
	}

	/** The node at scheme://host:port (a null port leaves the port out). */
	public NodeConnectionSpec(String scheme, String host, String port, String username, String password)
			throws java.net.UnknownHostException, URISyntaxException {
		this.url = scheme + "://" + host + (port == null ? "" : ":" + port);
		this.username = username;
		this.password = password;
	}
}
