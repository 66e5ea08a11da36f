// Stand-in for the patch-planning model of the system being patched (not part of this program): the
// management servers of one site. The node-framework stand-in (ProductDriverWrapper) builds it for this
// host alone, with no standby site.
package model;

import java.util.ArrayList;
import java.util.List;

public class SystemInstance {

	private final String oracleHome;
	private final List<String> hosts = new ArrayList<String>();

	public SystemInstance(String oracleHome, String host) {
		this.oracleHome = oracleHome;
		hosts.add(host);
	}

	public String getOracleHome() {
		return oracleHome;
	}

	public List<String> getHosts() {
		return hosts;
	}
}
