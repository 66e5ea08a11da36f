package oracle.oats.lbrowser.config;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.oats.lbrowser.http.HostResolverConfig;

import org.apache.log4j.Logger;

/**
 * Manage all IP address information used for VU's local IP binding
 *
 */
public final class IPManager {

	public static InetAddress[] hostIPs;
	public static Map allowedIP = null;
	
	private final static Logger g_logger = Logger.getLogger(IPManager.class);

	static {
		// Runs when the class loads; with no allowed list and no server name, every local
		// non-loopback IPv4 address is gathered.
		initAvailableIPs(null);
	}

	/**
	 * Initialize the IP list which would be used to bind the local IP to each
	 * VU.
	 *
	 * @param servername
	 */
	public static void initAvailableIPs(String servername) {
		try {
			// An allowed-IP map takes precedence over the server name. Its keys are resolved and
			// kept in the map's iteration order.
			if(allowedIP!=null){
				List<InetAddress> resolved = new ArrayList<InetAddress>();
				for(String ip:(Set<String>)allowedIP.keySet()){
					try {
						resolved.add(InetAddress.getByAddress(ip, HostResolverConfig.getHostResolver().getByName(ip).getAddress()));
					} catch (UnknownHostException e) {
						g_logger.error("Unable to resolve allowed IP: " + ip, e);
					}
				}
				hostIPs = resolved.toArray(new InetAddress[resolved.size()]);
				return;
			}
			InetAddress[] allIps = null;
			if (servername == null)
				allIps = getAllPossibleIPAddresses();
			else {
				try {
					// If the name cannot be resolved, the local host's addresses are used instead.
					allIps = InetAddress.getAllByName(servername);
				} catch (Exception e) {
					allIps = InetAddress.getAllByName(InetAddress
							.getLocalHost().getHostName());
				}
			}

			// Leaves hostIPs empty when no IPv4 address is found; then allocation returns null.
			hostIPs = filterIPv6Addresses(allIps);
		} catch (UnknownHostException e2) {
			// Ignore the exception
		}
	}

	/**
	 * Allocate an IP address for a VU based on the VU ID
	 *
	 * @param offset
	 *            The offset value (distance from 1st VU) to the base VU
	 *            (virtual user group name).
	 * @return The local IP address assigned to this VU.
	 */
	public static InetAddress allocateLocalIPAddress(final int offset) {

		int IPIndex = -1;

		// VU offsets start at 1; zero or negative offsets always get the first address.
		if (offset <= 0 || hostIPs.length == 0)
			return hostIPs.length > 0 ? hostIPs[0] : null;

		IPIndex = offset - 1;

		InetAddress ip = null;
		synchronized (hostIPs) {
			// Addresses are shared round robin, e.g. 3 addresses and offset 5 give index (5-1)%3 =
			// 1.
			IPIndex = IPIndex % hostIPs.length;
			ip = hostIPs[IPIndex];
		}

		return ip;
	}

	/**
	 * Retrieves all possible IPv4 addresses that are bound to the local NICs,
	 * excluding the loopback address
	 *
	 * @return The IP addresses found.
	 */
	public static InetAddress[] getAllPossibleIPAddresses() {

		List<InetAddress> addresses = new ArrayList<InetAddress>();

        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
            	NetworkInterface intf = en.nextElement();
            	g_logger.debug("Find NIC: " + intf.getName() + " " + intf.getDisplayName());
            	Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
            	while (enumIpAddr.hasMoreElements())
            	{
            	    InetAddress addr = enumIpAddr.nextElement();
            	    if(isIPv6Addresses(addr)){
            	    	g_logger.debug('\t' + addr.toString() + "<filtered ipv6>");
            	    	continue;
            	    }
            	    if(addr.getHostAddress().contains("127.0.0.1")){
            	    	g_logger.debug('\t' + addr.toString() + "<filtered>");
            	    	continue;
            	    }
            	    addresses.add(addr);
            	    g_logger.debug('\t' + addr.toString());
            	}
            }
        } catch (SocketException e) {
            g_logger.error("Error retrieving network interface list.");
        }
		InetAddress[] ips = new InetAddress[addresses.size()];
		return addresses.toArray(ips);
	}

	private static boolean isIPv6Addresses(InetAddress ipAddr) {
		if (ipAddr instanceof Inet4Address) {
			return false;
		}
		return true;
	}

	private static InetAddress[] filterIPv6Addresses(InetAddress[] allIPs) {
		List<InetAddress> ipv4List = new ArrayList<InetAddress>();

		for (InetAddress ip : allIPs) {
			if (ip instanceof Inet4Address) {
				ipv4List.add(ip);
			}
		}

		// Returns an empty array when no IPv4 address remains.
		InetAddress[] ips = new InetAddress[ipv4List.size()];
		return ipv4List.toArray(ips);
	}

}
