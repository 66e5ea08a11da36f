package oracle.oats.utilities;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Base of the host authenticators: turns a host name and port into the services (address and
 * port) it stands for, so that one entry matches a host under any of its names.
 */
public abstract class AbstractHostAuthenticator {

	/**
	 * One service per address of the host (all of its addresses, so "localhost" and its
	 * addresses meet).
	 */
	protected Collection<ServiceIdentifier> resolveServices(String host, int port) throws UnknownHostException {
		Collection<ServiceIdentifier> result = new ArrayList<ServiceIdentifier>();
		for (InetAddress address : InetAddress.getAllByName(host))
			result.add(new ServiceIdentifier(address, port));
		return result;
	}

	/**
	 * An address and port; a null address stands for any host.
	 */
	public static class ServiceIdentifier {

		private final InetAddress m_address;
		private final int m_port;

		public ServiceIdentifier(InetAddress address, int port) {
			m_address = address;
			m_port = port;
		}

		public InetAddress getAddress() {
			return m_address;
		}

		public int getPort() {
			return m_port;
		}

		public boolean equals(Object o) {
			if (!(o instanceof ServiceIdentifier))
				return false;
			ServiceIdentifier other = (ServiceIdentifier) o;
			return m_port == other.m_port
					&& (m_address == null ? other.m_address == null : m_address.equals(other.m_address));
		}

		public int hashCode() {
			return (m_address == null ? 0 : m_address.hashCode()) * 31 + m_port;
		}

		public String toString() {
			return (m_address == null ? "*" : m_address.getHostAddress()) + ":" + m_port;
		}
	}
}
