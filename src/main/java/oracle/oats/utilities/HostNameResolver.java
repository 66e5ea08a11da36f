package oracle.oats.utilities;

import java.net.InetAddress;
import java.net.UnknownHostException;

/** Resolves host names, with the name of this machine as the fallback for the local host. */
public final class HostNameResolver {
	private HostNameResolver() {
	}

	/** The name of this machine; "localhost" where it cannot be found. */
	public static String getLocalHostName() {
		try {
			return InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			return "localhost";
		}
	}

	public static InetAddress getByName(String host) throws UnknownHostException {
		return InetAddress.getByName(host);
	}
}
