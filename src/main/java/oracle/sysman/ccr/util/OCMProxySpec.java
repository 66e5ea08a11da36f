package oracle.sysman.ccr.util;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * A proxy to reach the collection service through: none ("NONE"), or "[user[/password]@]host:port".
 */
public class OCMProxySpec {

	private boolean m_none = true;
	private boolean m_valid = false;
	private String m_host;
	private int m_port;
	private String m_user;
	private byte[] m_pwd;

	public void validateAndParse(String spec) throws OCMProxySpecException {
		validateAndParse(spec, false);
	}

	/**
	 * Parses a specification; with passwordRequired, one that names a user without a password is
	 * refused (code 4), as no password can be asked for.
	 */
	public void validateAndParse(String spec, boolean passwordRequired) throws OCMProxySpecException {
		m_valid = false;
		String text = spec == null ? "" : spec.trim();
		if (text.equalsIgnoreCase("NONE")) {
			setNoProxy();
			m_valid = true;
			return;
		}
		String user = null;
		byte[] pwd = null;
		int at = text.lastIndexOf('@');
		if (at >= 0) {
			String creds = text.substring(0, at);
			text = text.substring(at + 1);
			int slash = creds.indexOf('/');
			user = slash < 0 ? creds : creds.substring(0, slash);
			pwd = slash < 0 ? null : creds.substring(slash + 1).getBytes();
			if (user.length() == 0)
				throw new OCMProxySpecException("No proxy user in " + spec, 1, creds);
		}
		int colon = text.lastIndexOf(':');
		if (colon <= 0)
			throw new OCMProxySpecException("Not a proxy specification: " + spec, 1, text);
		String host = text.substring(0, colon);
		int port;
		try {
			port = Integer.parseInt(text.substring(colon + 1));
		} catch (NumberFormatException e) {
			throw new OCMProxySpecException("Not a port: " + text.substring(colon + 1), 3, text.substring(colon + 1));
		}
		if (port <= 0 || port > 65535)
			throw new OCMProxySpecException("Not a port: " + port, 3, Integer.toString(port));
		try {
			InetAddress.getByName(host);
		} catch (UnknownHostException e) {
			throw new OCMProxySpecException("Unknown host " + host, 2, host);
		}
		if (passwordRequired && user != null && pwd == null)
			throw new OCMProxySpecException("No password for proxy user " + user, 4, user);
		setProxyHost(host);
		setProxyPort(port);
		setProxyUsername(user);
		setProxyCreds(pwd);
		m_valid = true;
	}

	public boolean isValid() {
		return m_valid;
	}

	public boolean isProxyNone() {
		return m_none;
	}

	public void setNoProxy() {
		m_none = true;
		m_host = null;
		m_port = 0;
		m_user = null;
		m_pwd = null;
	}

	/** A user is named whose password is not known yet. */
	public boolean requiresProxyPwd() {
		return m_user != null && m_pwd == null;
	}

	public void setProxyHost(String host) {
		m_host = host;
		m_none = false;
	}

	public void setProxyPort(int port) {
		m_port = port;
	}

	public void setProxyUsername(String user) {
		m_user = user;
	}

	public void setProxyCreds(byte[] pwd) {
		m_pwd = pwd;
	}

	public String getProxyHost() {
		return m_host;
	}

	public int getProxyPort() {
		return m_port;
	}

	public String getProxyUser() {
		return m_user;
	}

	public byte[] getProxyPwd() {
		return m_pwd;
	}
}
